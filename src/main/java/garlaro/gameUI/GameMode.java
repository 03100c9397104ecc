/*
 * Draws the village hub as a three-column grid of nine entry tiles on a panel, plus a fatigue bar,
 * the player avatar and a timer readout, and turns touches and the back key into screen changes on
 * the shared MainCanvas. draw and keyDown use the same arithmetic, menuX + menuWidth * (i % 3) and
 * menuY + menuHeight * (i / 3), so each tile's picture and hit box stay in step. The arena, egg
 * and pet-center entries first check for a pending lesson and hand control to a Teach instead of
 * switching screens. A reply message guards the way back to the main menu, and while it shows it
 * takes every touch.
 */
package garlaro.gameUI;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.NeedSaveData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * 模式界面(村子): 进入各个功能界面
 */
public class GameMode implements Father {
	/**
	 * Each constant is both a tile's position in the grid and its case in enter; e.g. BAG = 4 sits
	 * at column 4 % 3 = 1, row 4 / 3 = 1.
	 */
	public static final int SHOP = 0;
	public static final int PVP = 1;
	public static final int CHOU = 2;
	public static final int RENWU = 3;
	public static final int BAG = 4;
	public static final int GUANKA = 5;
	public static final int PAIMAI = 6;
	public static final int PAY = 7;
	public static final int HELP = 8;
	/**
	 * Order must match the index constants above, since draw and keyDown use the array position as
	 * the entry id.
	 */
	public String[] nameString = { "商店", "竞技场", "扭蛋乐园", "每日任务", "萌兽中心", "野外冒险", "拍卖行", "充值", "帮助" };
	/** 入口格子 */
	public int menuX = 120, menuY = 160, menuW = 320, menuH = 150, menuWidth = 360, menuHeight = 175;

	public MainCanvas mainCanvas;
	public DrawBack drawBack;
	public BtnFocus btnFocus;
	public Message msg;
	/**
	 * Loaded once in initData; draw and drawMove read them on every frame.
	 */
	private Image jmian04;
	private Image jmian03;
	private Image xdlName;
	private Image xdlt1;
	private Image xdlt2;

	/**
	 * init must run before initData.
	 */
	public GameMode(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
		init();
		initData();
	}

	public void init() {
		msg = new Message();
		btnFocus = new BtnFocus();
		drawBack = new DrawBack("/ziti/zt36.png", DrawBack.MODE);
	}

	public void initData() {
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		jmian03 = ImageCreat.createImage("/ui/jmian03.png");
		// The avatar file number is SHOP_NUM[9] + 1, so avatar 0 loads xdl1.png and avatar 2 loads
		// xdl3.png.
		xdlName = ImageCreat.createImage("/touxiang/xdl" + (NeedSaveData.SHOP_NUM[9] + 1) + ".png");
		xdlt1 = ImageCreat.createImage("/fm/xdlt1.png");
		xdlt2 = ImageCreat.createImage("/fm/xdlt2.png");
	}

	public void free() {
	}

	public void run() {
	}

	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawSquares(g, jmian04, 1116, 558, 80, Tools.OFFSET_Y + 140);
		for (int i = 0; i < nameString.length; i++) {
			// Worked example for i = 5: x = 120 + 360 * 2 = 840 and y = 160 + 175 * 1 = 335, the
			// third tile of the second row.
			int x = menuX + menuWidth * (i % 3);
			int y = menuY + menuHeight * (i / 3);
			Tools.drawSquares(g, jmian03, menuW, menuH, x, y);
			Tools.drawString(g, nameString[i], x + menuW / 2, y + menuH / 2 - 20, 0xffffff, 35, true, 0, 1);
		}
		// The focus frame follows mainCanvas.modeIndex, which keyDown sets to the last tapped tile
		// before entering it.
		int i = mainCanvas.modeIndex;
		btnFocus.draw(g, menuW, menuH, menuX + menuWidth * (i % 3), menuY + menuHeight * (i / 3));
		drawMove(g);
		if (msg.isShow()) {
			msg.draw(g);
		}
	}

	/** 疲劳值, 同 GuanKaChoose.drawMove */
	private void drawMove(Graphics g) {
		Tools.drawImage(g, xdlt2, 70, 20 - xdlt2.getHeight() / 2, false);
		// The bar is cut to a width in proportion to fatigue out of 30; with a 300 px image and 15
		// fatigue it shows 300 * 15 / 30 = 150 px. Multiplying before dividing keeps integer
		// precision.
		Tools.drawRegion(g, xdlt1, 0, 0, xdlt1.getWidth() * NeedSaveData.getMove() / 30, xdlt1.getHeight(), 0, 70,
				20 - xdlt1.getHeight() / 2, 0);
		Tools.drawImage(g, xdlName, 45 - xdlName.getWidth() / 2, 40 - xdlName.getHeight() / 2, false);
		Tools.drawString(g, NeedSaveData.getMove() + "/" + 30, 100, 28, 0xffffff, 30, true, 13311, 0);
		Tools.drawString(g, "" + MainCanvas.FEN + ":" + MainCanvas.MIAO, xdlt1.getWidth() + 60, 28, 0xffffff, 30,
				true, 13311, 2);
	}

	/**
	 * While the message is open, a touch on one of its buttons closes it, and command id 0 also
	 * goes to SCREEN_MENU; every other touch is swallowed by the return.
	 */
	public void keyDown(MotionEvent event) {
		if (msg.isShow()) {
			if (msg.isOnButton(event)) {
				boolean back = msg.getCmdID() == 0;
				msg.closeMsg();
				if (back) {
					mainCanvas.process_set(MainCanvas.SCREEN_MENU);
				}
			}
			return;
		}
		// Raw screen pixels are divided by the scale factors to land in the 1280x720 layout that
		// the tile coordinates use.
		float x = event.getX() / MainMIDlet.scaleX;
		float y = event.getY() / MainMIDlet.scaleY;
		// Only a finger lift picks a tile. The strict comparisons leave tile edges and the 40 px
		// gaps between tiles (360 spacing, 320 width) dead.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = 0; i < nameString.length; i++) {
				int ix = menuX + menuWidth * (i % 3);
				int iy = menuY + menuHeight * (i / 3);
				if (x > ix && x < ix + menuW && y > iy && y < iy + menuH) {
					MainCanvas.playClickSound();
					mainCanvas.modeIndex = i;
					enter(i);
					return;
				}
			}
		}
		// Reached only when no tile was hit, so the back button is tested for any action.
		if (drawBack.isKeyDown(event)) {
			MainCanvas.playClickSound();
			askBack();
		}
	}

	private void enter(int i) {
		switch (i) {
		case SHOP:
			// Shop and bag are the only entries that preset tap_x and tap_y before switching.
			mainCanvas.tap_x = 0;
			mainCanvas.tap_y = 1;
			mainCanvas.process_set(MainCanvas.GAMEUI_SHOP);
			break;
		case PVP:
			// The first argument is the TECHE_GUANKA index of that lesson's flag: 3 arena, 2 egg,
			// 1 pet center.
			if (!teach(3, Teach.JJC)) {
				mainCanvas.process_set(MainCanvas.GAMEUI_PVP);
			}
			break;
		case CHOU:
			if (!teach(2, Teach.EGG)) {
				mainCanvas.process_set(MainCanvas.GAMEUI_CHOU);
			}
			break;
		case RENWU:
			mainCanvas.process_set(MainCanvas.GAMEUI_RENWUPAI);
			break;
		case BAG:
			if (!teach(1, Teach.RONGHEWU)) {
				mainCanvas.tap_x = 0;
				mainCanvas.tap_y = 1;
				mainCanvas.process_set(MainCanvas.GAMEUI_BAG);
			}
			break;
		case GUANKA:
			mainCanvas.process_set(MainCanvas.GAMEUI_GUANKA);
			break;
		case PAIMAI:
			mainCanvas.process_set(MainCanvas.GAMEUI_PAIMAI);
			break;
		case PAY:
			mainCanvas.process_set(MainCanvas.SCREEN_SHOP);
			break;
		case HELP:
			mainCanvas.otherFrom(MainCanvas.SCREEN_HELP, 0);
			break;
		}
	}

	/** 开篇之后第一次进入时开始该教学, 教学自己进入界面 */
	private boolean teach(int flag, int teachWho) {
		// A lesson starts only after the opening story is done and while its flag is still 0; the
		// flag is not set here, and the screen switch is left to the Teach.
		if (NeedSaveData.isPassKaiPian() && NeedSaveData.TECHE_GUANKA[flag] == 0) {
			mainCanvas.teach = new Teach(mainCanvas, teachWho);
			mainCanvas.isTeach = true;
			return true;
		}
		return false;
	}

	private void askBack() {
		msg.setMsg("是否返回主菜单", Message.TYPE_REPLY, 0);
		msg.showMsg();
	}

	public void keyDown(int keyCode) {
		// A second back press while the question is open is ignored rather than stacking another
		// message.
		if (keyCode == KeyEvent.KEYCODE_BACK && !msg.isShow()) {
			askBack();
		}
	}

	public void keyUp(int keyCode) {
	}
}
