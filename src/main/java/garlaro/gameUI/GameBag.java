/*
 * Hosts the bag screen: a row of tab buttons switches between sub-panels, and state also allows a
 * collection panel (3). changeState tears down the current panel and clears the image and resource
 * caches, then builds the panel for the new state, so at most one of the three tab panels exists
 * at a time. run, draw and key handling dispatch on state. A shown message dialog takes touches
 * first; otherwise tabs, back and pay buttons are checked, and the touch is passed to the panel
 * once a tab has been tapped or a prompt is up.
 */
package garlaro.gameUI;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.ResManager;

import garlaro.gameBagTeam.Bag_BaoBao;
import garlaro.gameBagTeam.Bag_BianDui;
import garlaro.gameBagTeam.Bag_RongHe;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class GameBag implements Father {

	public static final int RONGHE = 1;
	public static final int JICUN = 2;
	public static final int COLLECT = 3;
	public static final int BAOBAO = 0;
	/**
	 * Starting at -1 means the first changeState call has no panel to tear down.
	 */
	public int state = -1;
	public int tap_X, tap_Y;
	public Bag_RongHe rongHe;
	public Bag_BianDui bianDui;
	public GameCollect gameCollect;
	public Message msg;
	public MainCanvas mainCanvas;
	public DrawBack drawBack;
	/**
	 * Tab geometry is set in draw and read by mainKey. Before the first draw pageW is 0, so no tab
	 * can be hit.
	 */
	public int pageW, pageH, pageX, pageY, width;
	private Image[] ziti_title;
	private Image jmian04;
	public int xiuGai = 30;
	private Image jmian08;
	private Image jmian09;
	private Image jmian03;
	public String tabStr[] = { "/ziti/zt65.png", "/ziti/zt64.png",
			"/ziti/zt66.png", "/ziti/bbsc1.png" };
	public String nameString[] = { "融合", "宝宝", "寄存" };
	public Bag_BaoBao baoBao;

	public GameBag(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
		init();
		initData();
	}

	public void init() {
		tap_X = mainCanvas.tap_x;
		tap_Y = mainCanvas.tap_y;
		msg = new Message();
		drawBack = new DrawBack("/ziti/zt58.png", 0);
		// The opening tab comes from the canvas's tap_x.
		changeState(tap_X);
	}

	public void initData() {
		// Only the first three tabStr images are loaded as tab titles.
		ziti_title = new Image[3];
		for (int i = 0; i < ziti_title.length; i++) {
			ziti_title[i] = ImageCreat.createImage(tabStr[i]);
		}
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		jmian08 = ImageCreat.createImage("/ui/jmian08.png");
		jmian09 = ImageCreat.createImage("/ui/jmian09.png");
		jmian03 = ImageCreat.createImage("/ui/jmian03.png");
	}

	public void free() {

	}

	public void run() {
		switch (state) {
		case BAOBAO:
			if (baoBao != null) {
				baoBao.run();
			}
			break;
		case RONGHE:
			if (rongHe != null) {
				rongHe.run();
			}
			break;
		case JICUN:
			if (bianDui != null) {
				bianDui.run();
			}
			break;
		case COLLECT:
			if (gameCollect != null) {
				gameCollect.run();
			}
			break;
		}
	}

	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawSquares(g, jmian04, 1116, 543, 80, 155 + Tools.OFFSET_Y);
		// The inner backdrop is skipped for the RONGHE panel.
		if (state != RONGHE) {
			Tools.drawSquares(g, jmian03, 393, 460, 121, 213 + Tools.OFFSET_Y);
		}
		pageX = 40 + 95;
		pageY = 95 - jmian09.getHeight() + 60 + Tools.OFFSET_Y;
		pageW = jmian09.getWidth();
		pageH = jmian09.getHeight();
		// Tab i starts at x = 135 + width * i; e.g. a 200-pixel tab puts tab 1 at 345.
		width = jmian09.getWidth() + 10;
		int temp = nameString.length;
		if ((baoBao != null)) {
			// While the baoBao panel is in its isJiNeng mode, only the first tab is drawn.
			if (baoBao.isJiNeng) {
				temp = 1;
			}
		}
		for (int i = 0; i < temp; i++) {
			if (i == tap_X) {
				Tools.drawImage(g, jmian09,
						(jmian09.getWidth() + 10) * i + 40 + 95, 95
								- jmian09.getHeight() + 60 + Tools.OFFSET_Y,
						false);
			} else {
				Tools.drawImage(g, jmian08,
						(jmian08.getWidth() + 10) * i + 40 + 95, 95
								- jmian08.getHeight() + 60 + Tools.OFFSET_Y,
						false);
			}
			Tools.drawImage(g, ziti_title[i],
					234 - ziti_title[i].getWidth() / 2
							+ (jmian09.getWidth() + 10) * i, 124
							- ziti_title[i].getHeight() / 2 + Tools.OFFSET_Y,
					false);
		}

		changeDraw(g);

		if (msg.isShow()) {
			msg.draw(g);
		}
	}

	private void changeDraw(Graphics g) {
		switch (state) {
		case BAOBAO:
			if (baoBao != null) {
				baoBao.draw(g);
			}
			break;
		case RONGHE:
			if (rongHe != null) {
				rongHe.draw(g);
			}
			break;
		case JICUN:
			if (bianDui != null) {
				bianDui.draw(g);
			}
			break;
		case COLLECT:
			if (gameCollect != null) {
				gameCollect.draw(g);
			}
			break;
		}
	}

	public void keyDown(MotionEvent keyCode) {
		if (msg.isShow()) {
			msgKey(keyCode);
		} else {
			mainKey(keyCode);
		}
	}

	public void keyDown(int keyCode) {
		// The back key leaves the bag only when no prompt and no message are shown. Any other key,
		// or back in those cases, goes to the active panel.
		if (keyCode == KeyEvent.KEYCODE_BACK && !MainCanvas.isPrompt
				&& !msg.isShow()) {
			mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
		} else {
			// 各个类里自己搞健盘监听
			switch (state) {
			case BAOBAO:
				baoBao.keyDown(keyCode);
				break;
			case RONGHE:
				rongHe.keyDown(keyCode);
				break;
			case JICUN:
				bianDui.keyDown(keyCode);
				break;
			case COLLECT:
				gameCollect.keyDown(keyCode);
				break;
			}
		}
	}

	private void msgKey(MotionEvent keyCode) {
		if (msg.isOnButton(keyCode)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				// Both buttons of a reply dialog just close it.
				if (msg.getCmdID() == 0) {
					msg.closeMsg();
				} else {
					msg.closeMsg();
				}
			}
		}
	}

	private void mainKey(MotionEvent keyCode) {
		// 点击
		float pressX = keyCode.getX() / MainMIDlet.scaleX;
		float pressY = keyCode.getY() / MainMIDlet.scaleY;
		if (MainCanvas.isPrompt == false) {
			if (keyCode.getAction() == MotionEvent.ACTION_UP) {
				// A tap on a different tab rebuilds the panel through changeState and sets tap_Y
				// to 1, which lets later touches reach the panel.
				for (int i = 0; i < 3; i++) {
					if (pressX > pageX + width * i
							&& pressX < pageX + width * i + pageW
							&& pressY > pageY && pressY < pageY + pageH) {
						// 第一下点击
						if (tap_X != i) {
							MainCanvas.playClickSound();
							tap_Y = 1;
							tap_X = i;
							changeState(tap_X);
						}
					}
				}
			}

			if (drawBack != null && drawBack.isKeyDown(keyCode)) {
				MainCanvas.playClickSound();
				mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
			}

			if (drawBack != null && drawBack.isKeyDownPay(keyCode)) {
				MainCanvas.playClickSound();
				mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
			}
		}

		// Touches reach the active panel only after a tab tap has set tap_Y, or while a prompt is
		// up, and then even when the dialog or tab checks above also ran.
		if (tap_Y == 1 || MainCanvas.isPrompt) {
			switch (state) {
			case BAOBAO:
				baoBao.keyDown(keyCode);
				break;
			case RONGHE:
				rongHe.keyDown(keyCode);
				break;
			case JICUN:
				bianDui.keyDown(keyCode);
				break;
			case COLLECT:
				gameCollect.keyDown(keyCode);
				break;
			}
		}
	}

	public void keyUp(int keyCode) {

	}

	public void changeState(int state1) {
		// Dropping the old panel and clearing both caches frees its resources before the new panel
		// loads its own.
		switch (state) {
		case BAOBAO:
			DDeBug.pl("清空baoBao界面");
			baoBao = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case RONGHE:
			DDeBug.pl("清空rongHe界面");
			rongHe = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case JICUN:
			DDeBug.pl("清空jiCun界面");
			bianDui = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case COLLECT:
			DDeBug.pl("清空gameCollect界面");
			gameCollect = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		}
		state = state1;
		// No panel is built for COLLECT here; it runs only when gameCollect is set by other code.
		switch (state) {
		case BAOBAO:
			baoBao = new Bag_BaoBao(this, 1);
			break;
		case RONGHE:
			rongHe = new Bag_RongHe(this);
			break;
		case JICUN:
			bianDui = new Bag_BianDui(this);
			break;
		}
	}
}
