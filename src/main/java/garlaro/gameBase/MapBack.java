/*
 * Loads the full-screen ground picture for an index 0 to 6 into the shared MainCanvas.map1, then
 * draws it from the top-left corner; indices 4 and 5 load the same picture. The static draw skips
 * when map1 is null, and any index outside the table throws ArrayIndexOutOfBoundsException.
 */
package garlaro.gameBase;

import javax.microedition.lcdui.Graphics;

import garlaro.main.MainCanvas;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class MapBack {
	
	public int color1, color2;

	public int spriveNum;
	public static String[][] string = { 
		{ "dadi1" }, 
		{ "dadi2" }, 
		{ "dadi3" }, 
		{ "dadi4" },
		{ "dadi5" }, 
		{ "dadi5" }, 
		{ "dadi6" },
	};

	public MapBack(int spriveNum) {
		this.spriveNum = spriveNum;
		init();
	}

	/**
	 * 初始化方法
	 */
	private void init() {
		MainCanvas.map1 = ImageCreat.createImage("/touxiang/" + string[spriveNum][0]+".jpg");
	}

	public void free() {
	}

	public void run() {
	}

	public boolean isCanDraw;

	public static void draw(Graphics g) {
		if(MainCanvas.map1  != null){
			Tools.drawImage(g, MainCanvas.map1, 0, 0, false);
		}
		
	}


}
