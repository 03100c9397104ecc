/*
 * Runs the shop screen, which has a row of tabs, each tied to its own sub-screen. It delegates
 * per-frame logic, drawing and touches to whichever sub-screen `state` selects. A tap on a tab
 * calls changeState, which drops the old sub-screen, clears the ImageCreat and ResManager caches,
 * and builds the new one. draw() lays out the tab row and stores its hit areas in
 * pageX/pageY/pageW/pageH/width, which mainKey then tests against. So touch on the tabs depends on
 * draw having run. While the Message is visible, it takes every touch.
 */
package garlaro.gameUI;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.ResManager;

import garlaro.gameBase.DrawBack;
import garlaro.gameShopTeam.Shop_JiNeng;
import garlaro.gameShopTeam.Shop_Pen;
import garlaro.gameShopTeam.Shop_QingHua;
import garlaro.gameShopTeam.Shop_ZaHuo;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class GameShop implements Father {
	/**
	 * tap_X is the selected tab index and is passed straight to changeState as the new state.
	 * tap_Y is set to 1 on a tab switch, and that value lets touches through to the sub-screen.
	 */
	public int tap_X, tap_Y;// 选项卡
	public int xiuGai=30;// 修改的数值
	/**
	 * These are recomputed in draw from jmian09's size, so they stay 0 until the first frame and
	 * no tab can be hit before then.
	 */
	public int pageX, pageY, pageW, pageH, width;// 选项卡按钮的触屏区域

	/**
	 * Starting at -1 means the first changeState finds nothing to tear down.
	 */
	public int state = -1;// 子界面状态
	/**
	 * Tab i becomes state i, so tabs 0, 1 and 2 open ZAHUO, QINGHUA and PEN.
	 */
	public final int ZAHUO = 0;// 杂货
	public final int JINENG = 3;
	public final int PEN = 2;
	public final int QINGHUA = 1;

	public MainCanvas mainCanvas;// 画布
	public Message msg;// 信息
	public DrawBack drawBack;// 背景
	public Shop_ZaHuo zaHuo; // 杂货
	public Shop_JiNeng jiNeng;
	public Shop_Pen pen;
	public Shop_QingHua qingHua;

	private Image[] ziti_title;// 标题文字
	public String[] tuString = { "/ziti/zt01.png", "/ziti/zt110.png", "/ziti/zcm.png" };
	/**
	 * The length of this array sets the tab count in draw and mainKey. tuString holds the title
	 * images in the same order.
	 */
	public String[] nameString = { "杂货", "聚宝盆", "招财猫" };
	private Image jmian04;
	private Image jmian08;
	private Image jmian09;
	private Image jmian03;

	/**
	 * Passed only to the Shop_ZaHuo constructor.
	 */
	public int whsint;

	public GameShop(MainCanvas mainCanvas, int whsint) {
		this.mainCanvas = mainCanvas;
		this.whsint = whsint;
		// init runs first, so the first sub-screen is built before the tab images here are loaded.
		init();
		initData();
	}

	@Override
	public void init() {
		tap_X = mainCanvas.tap_x;
		tap_Y = mainCanvas.tap_y;
		msg = new Message();
		drawBack = new DrawBack("/ziti/zt19.png", 0);
		// Because state is still -1 here, no caches are cleared; only Shop_ZaHuo is built.
		changeState(ZAHUO);
	}

	@Override
	public void initData() {
		ziti_title = new Image[tuString.length];
		for (int i = 0; i < ziti_title.length; i++) {
			ziti_title[i] = ImageCreat.createImage(tuString[i]);
		}
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		jmian08 = ImageCreat.createImage("/ui/jmian08.png");
		jmian09 = ImageCreat.createImage("/ui/jmian09.png");
		jmian03 = ImageCreat.createImage("/ui/jmian03.png");
	}

	@Override
	public void free() {

	}

	@Override
	public void run() {
		// The null checks skip a state for which no sub-screen was built.
		switch (state) {
		case ZAHUO:
			if (zaHuo != null) {
				zaHuo.run();
			}
			break;
		case PEN:
			if (pen != null) {
				pen.run();
			}
			break;
		case QINGHUA:
			if (qingHua != null) {
				qingHua.run();
			}
			break;
		case JINENG:
			if (jiNeng != null) {
				jiNeng.run();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawSquares(g, jmian04, 1116, 543, 80, Tools.OFFSET_Y + 155);// 总画布
		// The QINGHUA sub-screen is drawn without the inner panel behind it.
		if (state != QINGHUA) {
			Tools.drawSquares(g, jmian03, 393, 440, 121, 223
					+ Tools.OFFSET_Y);// 子界面画布
		}
		// Example: if jmian09 is 150 px wide, width is 160, so tab 2 spans x 455 to 605. This
		// matches the drawn position i*(w+10)+135.
		pageX = 135;
		pageY = 95 - jmian09.getHeight() + 60 + Tools.OFFSET_Y;
		pageW = jmian09.getWidth();
		pageH = jmian09.getHeight();
		width = jmian09.getWidth() + 10;
		for (int i = 0; i < nameString.length; i++) {
			// Unselected tabs use jmian08 and are spaced by its width, but mainKey hit-tests every
			// tab using jmian09's width.
			if (i == tap_X) {
				Tools.drawImage(g, jmian09, i * (jmian09.getWidth() + 10) + 40
						+ 95, 95 - jmian09.getHeight() + 60 + Tools.OFFSET_Y,
						false);
			} else {
				Tools.drawImage(g, jmian08, i * (jmian08.getWidth() + 10) + 40
						+ 95, 95 - jmian08.getHeight() + 60 + Tools.OFFSET_Y,
						false);
			}
			// Each title is centred on x = 234 + i*(jmian09 width + 10) and y = 124 + OFFSET_Y.
			// The 234 is 13+95+126.
			Tools.drawImage(g, ziti_title[i],
					13 + 95 - ziti_title[i].getWidth() / 2 + 126
							+ i * (jmian09.getWidth() + 10),
					29 + 95 - ziti_title[i].getHeight() / 2 + Tools.OFFSET_Y, false);
		}
		// The sub-screen is drawn over the frame, and the message is drawn last so it sits on top.
		changeDraw(g);
		if (msg.isShow()) {
			msg.draw(g);
		}
	}

	private void changeDraw(Graphics g) {
		switch (state) {
		case ZAHUO:
			if (zaHuo != null) {
				zaHuo.draw(g);
			}
			break;
		case PEN:
			if (pen != null) {
				pen.draw(g);
			}
			break;
		case QINGHUA:
			if (qingHua != null) {
				qingHua.draw(g);
			}
			break;
		case JINENG:
			if (jiNeng != null) {
				jiNeng.draw(g);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void keyDown(int keyCode) {
		// 返回
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is ignored while a prompt or message is open; otherwise the game returns to
			// GAMEUI_MODE.
			if (MainCanvas.isPrompt == false && !msg.isShow()) {
				mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
			}
		}
	}

	//触屏
	public void keyDown(MotionEvent keyCode) {
		// While the message is visible, neither the tabs nor the sub-screen receive touches.
		if (msg.isShow()) {
			msgKey(keyCode);
		} else {
			mainKey(keyCode);
		}
	}

	// 信息提示
	private void msgKey(MotionEvent event) {
		// A tap on the message button closes it for either reply command. A tips message closes
		// only when its event is 0.
		if (msg.isOnButton(event)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				if (msg.getCmdID() == 0) {
					msg.closeMsg();
				} else {
					msg.closeMsg();
				}
			}
		}
	}

	// 按键控制
	private void mainKey(MotionEvent keyCode) {
	
		// Raw touch coordinates are divided by the scale to get the logical coordinates the layout
		// uses.
		float x = keyCode.getX()/MainMIDlet.scaleX;// 触屏x
		float y = keyCode.getY()/MainMIDlet.scaleY;// 触屏y

		if (MainCanvas.isPrompt == false) {
			// Tabs switch only on release. The strict comparisons exclude the edges, and tapping
			// the current tab rebuilds nothing.
			if (keyCode.getAction()==MotionEvent.ACTION_UP) {
				for (int i = 0; i < nameString.length; i++) {
					if (x > pageX + width * i && x < pageX + width * i + pageW
							&& y > pageY && y < pageY + pageH) {// 选中切换按钮时
						if (tap_X != i) {
							// 播音效
							MainCanvas.playClickSound();
							tap_X = i;
							tap_Y = 1;
							changeState(tap_X);
						}
					}
				}
			}
			// Both drawBack checks run for every action, not only ACTION_UP. Back goes to
			// GAMEUI_MODE; the pay button calls otherFrom with SCREEN_SHOP.
			if (drawBack != null && drawBack.isKeyDown(keyCode)) {
				mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
			}
			if (drawBack != null && drawBack.isKeyDownPay(keyCode)) {
				// 播音效
				MainCanvas.playClickSound();
				mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
			}
		}
		// There is no null check here; this relies on changeState having built the sub-screen for
		// the current state. The touch that switched tabs also reaches the new sub-screen.
		if (tap_Y == 1 || MainCanvas.isPrompt) {// 判断
			switch (state) {
			case ZAHUO:
				zaHuo.keyDown(keyCode);
				break;
			case PEN:
				pen.keyDown(keyCode);
				break;
			case QINGHUA:
				qingHua.keyDown(keyCode);
				break;
			case JINENG:
				jiNeng.keyDown(keyCode);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The current sub-screen is torn down before the new one is built. For a _state matching no
	 * case, every sub-screen stays null and run/draw skip it.
	 */
	public void changeState(int _state) {
		switch (state) {
		case ZAHUO:
			DDeBug.pl("清空zaHuo界面");
			zaHuo = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case QINGHUA:
			DDeBug.pl("清空qingHua界面");
			qingHua = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case JINENG:
			DDeBug.pl("清空jiNeng界面");
			jiNeng = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case PEN:
			DDeBug.pl("清空pen界面");
			pen = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		default:
			break;
		}
		state = _state;
		switch (state) {
		case ZAHUO:
			zaHuo = new Shop_ZaHuo(this, whsint);
			break;
		case PEN:
			pen = new Shop_Pen(this);
			break;
		case QINGHUA:
			qingHua = new Shop_QingHua(this);
			break;
		case JINENG:
			jiNeng = new Shop_JiNeng(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void keyUp(int keyCode) {

	}
}
