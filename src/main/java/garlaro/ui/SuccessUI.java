/*
 * Shows a paged screen whose two side arrows sway and hide at the ends of the range. drawBB moves
 * xloop one step per frame, reversing past ±1, so the arrows drift between -2 and 2 in opposite
 * directions. keyDown(int) moves page within 0 to 2 or returns to the menu. isHave reads saved
 * progress for one entry.
 */
package garlaro.ui;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.ResManager;

import garlaro.data.NeedSaveData;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

//成就界面
public class SuccessUI implements Father {

	public int page, jianJu = 86,xloop,xSpeed=1;
	public MainCanvas mc;

	public DrawBack drawBack;
	public Image cj_2, cj_1, cj_4,cj_21;


	

	public SuccessUI(MainCanvas mc) {
		this.mc = mc;
		init();
		initData();
	}

	public void init() {
		drawBack = new DrawBack("/success/cj_3.png",1);
		cj_1 = ImageCreat.createImage("/success/cj_1.png");
		cj_2 = ImageCreat.createImage("/success/cj_2.png");
		cj_4 = ImageCreat.createImage("/success/cj_4.png");
		cj_21 = ImageCreat.createImage("/success/cj_21.png");
	}

	public void initData() {
		
		
	}

	public void free() {
		// Clears both shared image and resource caches instead of releasing only this screen's
		// images.
		ImageCreat.removeAllImage();
		ResManager.removeAll();
	}

	public void run() {
	
	}

	public void draw(Graphics g) {
			drawBack.draw(g);
			for (int i = 0; i < 4; i++) {
			}

			drawInfo(g);
			drawBB(g);

		}

		public void drawInfo(Graphics g) {
			
		}
		public void drawBB(Graphics g) {
			xloop+=xSpeed;
			// Tracing from 0 gives 1, 2, then reversal: 1, 0, -1, -2, then forward again, so xloop
			// stays within -2 to 2.
			if(xloop<-1){
				xSpeed=1;
			}else if(xloop >1){
				xSpeed=-1;
			}
			// The left arrow is hidden on the first page and the right arrow on the last page.
			if(page==0){
			}else{
				Tools.drawImage(g, cj_2, 250 - Tools.getChu2W(cj_2)+xloop,454 - Tools.getChu2H(cj_2), false);		
			}
			if(page==2){
			}else{
				Tools.drawImage(g, cj_1, 394 - Tools.getChu2W(cj_1)-xloop,454 - Tools.getChu2H(cj_1), false);				
			}
		}
	
		public boolean isHave(int id) {
		// An entry counts as earned whenever its saved value is anything other than -1.
		return NeedSaveData.SUCCESS[id] == -1 ? false : true;
	}

	public void keyDown(MotionEvent event) {
		

	}

	public void keyDown(int keycode) {
		switch (keycode) {
		// Keycode -4 advances and -3 goes back, each clamped so page stays between 0 and 2.
		case -4:
			page++;
			if (page >= 2) {
				page = 2;
			}
			break;
		case -7:
			mc.process_set(MainCanvas.SCREEN_MENU);
			break;
		case -3:
			page--;

			if (page <= 0) {
				page = 0;
			}
			break;
		default:
			break;
		}
		DDeBug.pl("page" + page);
	}

	public void keyUp(int keycode) {

	}
	public void drawBack(Graphics g) {
	
	}

}
