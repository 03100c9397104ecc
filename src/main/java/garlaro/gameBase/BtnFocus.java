/*
 * Draws a framed highlight whose two side markers bob a few pixels each frame, and separately
 * holds one button image loaded from a path given at construction. The no-argument constructor
 * loads only the three frame images, and the string constructor loads only the button image. draw
 * advances the bobbing before painting, and free and freeAnNiu each release what one constructor
 * loaded.
 */
package garlaro.gameBase;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class BtnFocus {
	public Image jmian27;
	public Image jmian28;
	public Image jmian29;
	public int right;
	public int left;
	/**
	 * Per-frame steps for left and right; runFuDong flips their sign to reverse the motion.
	 */
	public int leftLoop = 1;
	public int rightLoop = 1;
	public String str;
	public boolean isTitle;
	private Image anNiu;
	
	public BtnFocus() {
		init();
	}

	public void init() {
		jmian27 = ImageCreat.createImage("/ui/jmian27.png");
		jmian28 = ImageCreat.createImage("/ui/jmian28.png");
		jmian29 = ImageCreat.createImage("/ui/jmian29.png");
	}

	public void draw(Graphics g, int ww, int hh, int xx, int yy) {
		runFuDong();
		Tools.drawSquares(g, jmian27, ww, hh, xx, yy);
		Tools.drawImage(g, jmian28, xx + 20 + left, yy + 15, 40);
		Tools.drawImage(g, jmian29, xx + ww - 20 + right, yy + 15, Tools.ANCHOR_LEFTCENTER);
	}
	
	public BtnFocus(String str) {
		this.str = str;
		
		initAnNiu();
		
		// Only this exact path marks the button as a title.
		if(str.equals("/ui/taitou1.png")) {
			isTitle = true;
		} else {
			isTitle = false;
		}
	}
	
	
	/**
	 * right runs 0,1,2,3, then the step turns to -1 and it runs 2,1,0,-1, then turns back, so it
	 * swings over -1..3; left mirrors this over -3..1.
	 */
	public void runFuDong() {
		right += rightLoop;
		if (right > 2) {
			rightLoop = -1;
		} else if (right < 0) {
			rightLoop = 1;
		}

		left -= leftLoop;
		if (left < -2) {
			leftLoop = -1;
		} else if (left > 0) {
			leftLoop = 1;
		}
	}
	

	public void free() {
		ImageCreat.removeImage("/ui/jmian27.png");
		ImageCreat.removeImage("/ui/jmian28.png");
		ImageCreat.removeImage("/ui/jmian29.png");
		jmian27 = null;
		jmian28 = null;
		jmian29 = null;
	}

	private void initAnNiu() {
		anNiu = ImageCreat.createImage(str);
	}
	
	public void freeAnNiu() {
		ImageCreat.removeImage(str);
		anNiu = null;
	}
	
	/**
	 * A zero height hands the image to Tools.drawFrames with w instead of sizing it as a w by h
	 * box through Tools.drawSquares.
	 */
	public void drawAnNiu(Graphics g, int x, int y, int w, int h) {
		if(h == 0) {
			Tools.drawFrames(g, anNiu, w, x, y, 1);
		} else {
			Tools.drawSquares(g, anNiu, w, h, x, y);
		}
	}
	
	
}
