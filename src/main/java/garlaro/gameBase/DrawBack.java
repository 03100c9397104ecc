/*
 * Paints a shared menu background: a black fill, four background pieces, an optional centred title
 * banner, a back button at top right and, depending on isHavePlay, a coin counter and a pulsing
 * purchase button. initData loads images under the same titleName and isHavePlay tests that draw
 * uses, so the two must change together. Touches are scaled to logical coordinates; ACTION_DOWN on
 * a button sets a pressed flag that swaps its image, and only ACTION_UP inside it returns true.
 */
package garlaro.gameBase;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.ResManager;

import garlaro.data.NeedSaveData;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class DrawBack implements Father {
	public final static int SHOP = 0;
	public final static int MODE = 1;

	private Image img_bg2;
	private Image img_bg4;
	private Image img_bg1;
	private Image img_bg3;
	public Image button_l_0;
	public Image button_l_1;
	private Image jiahao1;
	private Image jiahao2;
	private Image jmian01;
	private Image sjs;
	private Image ziti_Title;

	public String titleName;
	/**
	 * 0 shows coins and the pay button, 1 shows coins only, 2 shows neither, and 3 also hides the
	 * back button; coins need a non-empty title.
	 */
	public int isHavePlay;

	public boolean isBeat;

	public boolean isalpha;

	/**
	 * Opacity of the unpressed pay button, stepped in drawPay.
	 */
	public int alpha;

	public int beatX = 850, beatY = 60;

	private boolean isBeatPay;
	Image img_heiban;

	public DrawBack(String titleName, int isHavePlay) {
		this.titleName = titleName;
		this.isHavePlay = isHavePlay;

		init();
		initData();
	}

	public void init() {
		isalpha = false;
		alpha = 0;
	}

	public void initData() {
		// An empty or null title loads no banner or coin icon, and draw skips them by the same
		// test.
		if (!(titleName == null || titleName.equals(""))) {
			jmian01 = ImageCreat.createImage("/ui/jmian01.png");
			ziti_Title = ImageCreat.createImage(titleName);

			if (isHavePlay != 2) {
				sjs = ImageCreat.createImage("/ui/sjs.png");
			}
		}

		img_bg1 = ImageCreat.createImage("/ui/b1.png");
		img_bg2 = ImageCreat.createImage("/ui/b2.png");
		img_bg3 = ImageCreat.createImage("/ui/b3.png");
		img_bg4 = ImageCreat.createImage("/ui/b4.png");
		button_l_0 = ImageCreat.createImage("/ui/button_l_0.png");
		button_l_1 = ImageCreat.createImage("/ui/button_l_1.png");
		img_heiban = ImageCreat.createImage("/ui/heiban.png");
		if (isHavePlay == 0) {
			jiahao1 = ImageCreat.createImage("/ui/jiahao1.png");
			jiahao2 = ImageCreat.createImage("/ui/jiahao2.png");
		}
	}

	/**
	 * Clears every image and resource cached in ImageCreat and ResManager, not only this screen's.
	 */
	public void free() {
		ImageCreat.removeAllImage();
		ResManager.removeAll();
	}

	public void run() {
	}

	public void draw(Graphics g) {

		Tools.fillRect(g, 0, 0, MainMIDlet.WIDTH, MainMIDlet.HEIGHT, 0xff000000);

		Tools.drawImage(g, img_bg1, 0, 0, Tools.ANCHOR_LEFTTOP);
		Tools.drawImage(g, img_bg2, MainMIDlet.WIDTH >> 1, MainMIDlet.HEIGHT,
				Tools.ANCHOR_CENTERBOM);
		Tools.drawImage(g, img_bg3, MainMIDlet.WIDTH, 0, Tools.ANCHOR_RIGHTTOP);
		Tools.drawImage(g, img_bg4, MainMIDlet.WIDTH >> 1, 0, Tools.ANCHOR_CENTERTOP);

		drawDow(g);
		if (isHavePlay != 3) {
			drawUp(g);
			if (!(titleName == null || titleName.equals(""))) {
				if (isHavePlay != 2) {
					drawMoney(g);
				}
			}
			if (isHavePlay == 0) {
				drawPay(g);
			}
		}

	}

	private void drawMoney(Graphics g) {
		int temp = NeedSaveData.getJinBi();
		int offsetx = 890;
		int offsety = 35;
		Tools.drawImage(g, img_heiban, 950, 58, Tools.ANCHOR_LEFTTOP);
		// Centres the coin icon on x = 890 + 55 = 945.
		Tools.drawImage(g, sjs, 55 - sjs.getWidth() / 2 + offsetx, 41, false);
		// Values above 9999999 are shown as 9999999.
		if (temp >= 9999999) {
			temp = 9999999;
		}
		// y works out to sjs height / 2 + 24.
		Tools.drawString(g, temp + "", 990, sjs.getHeight() / 2 - 17 + offsety
				+ 6, 0xffffff, 35, false, 0, 0);

	}

	public void drawDow(Graphics g) {

		if (!(titleName == null || titleName.equals(""))) {
			Tools.drawImage(g, jmian01, MainMIDlet.WIDTH / 2
					- jmian01.getWidth() / 2, 0, false);

			Tools.drawImage(g, ziti_Title, MainMIDlet.WIDTH / 2
					- ziti_Title.getWidth() / 2, 2, false);
		}
	}

	public void drawUp(Graphics g) {
		if (isBeat) {
			Tools.drawImage(g, button_l_1, MainMIDlet.WIDTH
					- button_l_1.getWidth(), 4, false);
		} else {
			Tools.drawImage(g, button_l_0, MainMIDlet.WIDTH
					- button_l_0.getWidth(), 4, false);
		}
	}

	/**
	 * Alpha climbs by 30 per frame from 0 to 240, then falls to 180 and climbs back, so after the
	 * first fade-in it pulses between 180 and 240; because it steps inside draw, the speed follows
	 * the frame rate.
	 */
	public void drawPay(Graphics g) {
		if (!isalpha) {
			if (alpha < 240) {
				alpha += 30;
			} else {
				isalpha = true;
			}
		} else {
			if (alpha > 180) {
				alpha -= 30;
			} else {
				isalpha = false;
			}
		}
		if (isBeatPay) {
			Tools.drawImage(g, jiahao2, 850, 50, false);
		} else {
			// Alpha is reset to 255 right after, so later drawing is not faded.
			g.setAlpha(alpha);
			Tools.drawImage(g, jiahao1, 850, 50, false);
			g.setAlpha(255);
		}
	}

	public void keyDown(int keyCode) {
	}

	/**
	 * Returns true only for ACTION_UP strictly inside the back button; ACTION_DOWN inside only
	 * sets isBeat and returns false.
	 */
	public boolean isKeyDown(MotionEvent event) {
		boolean result = true;

		// Converts device pixels to the logical coordinates used for drawing.
		float x = event.getX() / MainMIDlet.scaleX;
		float y = event.getY() / MainMIDlet.scaleY;

		// The hit box matches where drawUp places the button, using button_l_1's size.
		int backX = MainMIDlet.WIDTH - button_l_1.getWidth(), backY = 4, backW = button_l_1
				.getWidth(), backH = button_l_1.getHeight();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (x > backX && x < backX + backW && y > backY && y < backY + backH) {
				isBeat = true;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP
				&& x > backX && x < backX + backW && y > backY && y < backY + backH) {
			isBeat = false;
		} else {
			result = false;
		}

		return result;
	}

	/*** 以下是付费vip内容 相关判断 */
	public boolean isKeyDownPay(MotionEvent event) {
		boolean result = true;

		float x = event.getX() / MainMIDlet.scaleX;
		float y = event.getY() / MainMIDlet.scaleY;

		int beatW = 300, beatH = 100;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (x > beatX && x < beatX + beatW && y > beatY && y < beatY + beatH
					&& isHavePlay == 0) {
				isBeatPay = true;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP
				&& x > beatX && x < beatX + beatW && y > beatY && y < beatY + beatH
				&& isHavePlay == 0) {
			isBeatPay = false;
		} else {
			result = false;
		}
		return result;
	}

	public void keyUp(int keyCode) {
	}
}
