/*
 * Draws a scrollable four-column grid of numbered cells and tracks the selected cell by column
 * (indexX), row (indexY) and first visible row (keyLoop). Row movement goes through cutIndexY and
 * addIndexY. They clamp indexY to 0..allNum and move keyLoop so the selected row stays among the
 * four rows drawn. The selection frame appears only while the owning GameShop's tap_Y is 1. A
 * shown Message box is drawn over the grid and takes touch input first.
 */
package garlaro.gameShopTeam;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.gameBase.BtnFocus;
import garlaro.gameUI.GameShop;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class Shop_JiNeng implements Father {

	private Image zt32, jmian00;
	public Message msg;

	public GameShop gameShop;

	/** 光标 **/
	public BtnFocus btnFocus;

	// 接收玩家选中的位置
	public int indexX, indexY;
	// 当前显示的第一行
	public int keyLoop;
	public final int numPrePage = 3, allNum = 10, pageMax = 3;

	/**
	 * Indexed as str[column][row], with four columns of eleven rows; each label equals
	 * getIndexXY() + 1, e.g. row 2, column 1 holds "10" = 2*4 + 1 + 1.
	 */
	String[][] str = { { "1", "5", "9", "13", "17", "21", "25", "29", "33",
			"37", "41" },
			{ "2", "6", "10", "14", "18", "22", "26", "30", "34", "38", "42" },
			{ "3", "7", "11", "15", "19", "23", "27", "31", "35", "39", "43" },
			{ "4", "8", "12", "16", "20", "24", "28", "32", "36", "40", "44" }, };

	public Shop_JiNeng(GameShop gameShop) {
		this.gameShop = gameShop;
		init();
		initData();
	}

	@Override
	public void init() {
		msg = new Message();
		btnFocus = new BtnFocus();
	}

	@Override
	public void initData() {
		zt32 = ImageCreat.createImage("/ziti/zt32.png");
		jmian00 = ImageCreat.createImage("/ui/jmian00.png");
	}

	@Override
	public void free() {
	}

	@Override
	public void run() {
	}

	@Override
	public void draw(Graphics g) {
		drawZiTi(g);
		drawRenWu(g);
		if (msg.isShow())
			msg.draw(g);
	}

	/** 绘制格子和编号 **/
	private void drawRenWu(Graphics g) {
		// The backgrounds are a fixed 4x4 block at an 82-pixel pitch. Labels over them come from
		// rows keyLoop..keyLoop+3, so keyLoop must stay at most 7 to keep row indices inside str's
		// 11 rows.
		for (int i = 0; i < 16; i++) {
			Tools.drawSquares(g, jmian00, 77, 77, 266 + i % 4 * 82, 113
					+ Tools.OFFSET_Y + i / 4 * 82);
		}
		for (int i = keyLoop, row = 0; i < keyLoop + 4; i++, row++) {
			for (int j = 0; j < 4; j++) {
				int white = 16777215;
				int yse = 0;
				if (i == indexY && j == indexX
						&& gameShop.tap_Y == 1) {
					btnFocus.draw(g, 82, 82, 264 + j * 82, 111
							+ Tools.OFFSET_Y + row * 82);
					yse = 65280;
				}
				Tools.drawString(g, str[j][i], 304 + j * 82, 138
						+ +Tools.OFFSET_Y + row * 82, yse, 35, true,
						white, 1);
			}
		}
	}

	private void drawZiTi(Graphics g) {
		Tools.drawImage(g, zt32, 50, 428 + Tools.OFFSET_Y, false);
	}

	@Override
	public void keyDown(int keyCode) {

	}

	public void keyDown(MotionEvent keyCode) {
		if (msg.isShow()) {
			msgKey(keyCode);
		} else {
			mainKey(keyCode);
		}
	}

	private void msgKey(MotionEvent keyCode) {
		if (msg.isOnButton(keyCode)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				msg.closeMsg();
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				if (msg.getCmdID() == 0) {
					msg.closeMsg();
				} else {
					msg.closeMsg();
				}

			}

		}
	}

	private void mainKey(MotionEvent keyCode) {
		switch (0) {
		case -7:
			this.gameShop.tap_Y = 0;
			indexY = 0;
			indexX = 0;
			keyLoop=0;
			break;
		case -4:
			// 右
			if (indexX < 3) {
				indexX++;
			} else if (indexY < 10) {
				addIndexY();
				indexX = 0;
			}
			break;
		case -3:
			// 左
			if (indexX > 0) {
				indexX--;
			} else if (indexY > 0) {
				cutIndexY();
				indexX = 3;
			}
			break;
		case -2:
			// 下
			addIndexY();
			break;
		case -1:
			// 上
			if (indexY > 0) {
				cutIndexY();
			} else {
				this.gameShop.tap_Y = 0;
			}
			break;
		}
	}
	/** 选中行上移 **/
	private void cutIndexY() {
		indexY--;
		indexY = indexY < 0 ? 0 : indexY;
		// Keeps the selected row visible by making it the top row once it moves above keyLoop.
		if (indexY < keyLoop) {
			keyLoop = indexY;
		}
	}
	public void addIndexY() {
		indexY++;
		indexY = indexY <= allNum ? indexY : allNum;
		// Scrolls only once the selection passes the fourth visible row: going from indexY 3 to 4
		// with keyLoop 0 gives 4 - 0 > 3, so keyLoop becomes 1 and rows 1..4 show; at indexY 10,
		// keyLoop tops out at 7.
		if (indexY > pageMax && (indexY - keyLoop) > pageMax) {
			keyLoop = indexY - pageMax;
		}

	}
	public int getIndexXY() {
		return indexY * 4 + indexX;
	}


	@Override
	public void keyUp(int keyCode) {

	}

}
