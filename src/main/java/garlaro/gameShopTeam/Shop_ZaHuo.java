/*
 * Runs a crystal shop page that draws twelve slot frames on a four-column grid, with item icons in
 * the first six. Taps go through keyDown: while a message dialog is shown they reach msgKey,
 * otherwise mainKey handles the grid and back button. A first tap on a cell selects it and a
 * second tap asks for confirmation (event 10). Confirming runs doBuItem, which either deducts the
 * price, adds stock and starts a save, or offers a top-up (event 20) when the balance is short.
 * The shared index field drives the highlight, the info text and the purchase.
 */
package garlaro.gameShopTeam;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PropData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameUI.GameShop;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.pet.Pet;
import garlaro.pet.PetFather;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class Shop_ZaHuo implements Father {

	public Image zt55;
	public int xiuGai = 30;
	public BtnFocus btnFocus;
	public GameShop gameShop;
	public Message msg;
	public int index;
	/**
	 * Hit-test geometry for getContact, matching drawRenWu: cell i sits at column i % 4 (160
	 * apart) and row i / 4 (155 apart), with a 120 by 122 touch box.
	 */
	public int itemX = 550, itemY = 227 + Tools.OFFSET_Y, itemW = 120, itemWidth = 160, itemH = 122, itemHeight = 139 + 16;
	public int fromScreen;
	public PetData petName[];
	public Pet pet;
	public Image[] tuBiao;
	public Image[] skill;
	public Image[] touXiang;
	public Image jmian07;
	public boolean isLogic;
	public Image jmian12;
	public Image jmian18;
	public Image jmian02;
	private Image jmian00;
	private Image djsm123;
	private Image[] dao;

	public Shop_ZaHuo(GameShop gameShop, int fromScreen) {
		this.gameShop = gameShop;
		this.fromScreen = fromScreen;
		init();
		initData();
	}

	public void init() {
		msg = new Message();
		btnFocus = new BtnFocus();
		pet = new Pet();
		// Restores the selection from the canvas's column and row at four cells per row; e.g.
		// indexX 1 and indexY 1 give index 5.
		index = gameShop.mainCanvas.indexX + (gameShop.mainCanvas.indexY)
				* 4;
	}

	public void initData() {
		jmian00 = ImageCreat.createImage("/ui/jmian00.png");
		djsm123 = ImageCreat.createImage("/ziti/djsm123.png");
		dao = new Image[6];
		// Icon i belongs to prop i, so a grid cell, getIndexXY() and every PropData lookup refer
		// to the same item.
		for (int i = 0; i < dao.length; i++) {
			dao[i] = ImageCreat.createImage("/ui_rollegg/" + PropData.propsIcon[i]
					+ ".png");
		}
	}

	public void free() {
		if (btnFocus != null) {
			btnFocus.free();
			btnFocus = null;
		}
	}

	public void run() {
		buyRun();
	}

	public void draw(Graphics g) {
		drawRenWu(g);
		drawXinXi(g);
		if (msg.isShow()) {
			msg.draw(g);
		}
	}

	private void drawXinXi(Graphics g) {
		// 名称
		Tools.drawString(g, PropData.propsName[getIndexXY()], 154 + 4,
				285 + 5 + Tools.OFFSET_Y, 0x00ffff00,
				35, false, 0, 0);
		Tools.drawImage(g, djsm123, 320 - djsm123.getWidth() / 2, 225
				- djsm123.getHeight() / 2 + Tools.OFFSET_Y, false);
		drawYou(g);
		// 价格
		Tools.drawString(g, "价格:", 154 + 4, 375 + 5 + Tools.OFFSET_Y,
				0x00ffffff, 35, false, 0, 0);
		// A price of -1 marks an item that cannot be bought with crystals, and a label says so
		// instead of a price.
		if (PropData.propsMoneyIntJ[getIndexXY()] != -1) {
			Tools.drawString(g, PropData.propsMoneyIntJ[getIndexXY()] + " 水晶", 240
					+ 5, 375 + 5 + Tools.OFFSET_Y, 0x00ffff00,
					35, false, 0, 0);
		} else {
			Tools.drawString(g, "水晶无法购买", 240 + 5, 375 + 5 + Tools.OFFSET_Y,
					0x00ffff00, 35, false, 0,
					0);
		}
		// 介绍
		Tools.drawString(g, PropData.propsDes[getIndexXY()], 155 + 2,
				370 + 30 + 55 + Tools.OFFSET_Y, 340, 45, 0x00ffffff,
				35, false, 0);
	}

	private void drawYou(Graphics g) {
		// Items 5 and 1 show remaining matches, item 0 shows no count, and every other item shows
		// how many are owned.
		if (getIndexXY() == 5) {
			Tools.drawString(g, "剩余场数: " + PropData.propsNum[getIndexXY()], 154
					+ 4, 330 + 5 + Tools.OFFSET_Y, 0x00ffffff,
					35, false, 0, 0);
		} else if (getIndexXY() == 1) {
			Tools.drawString(g, "剩余场数: " + PropData.propsNum[getIndexXY()], 154
					+ 4, 330 + 5 + Tools.OFFSET_Y, 0x00ffffff,
					35, false, 0, 0);
		} else {
			if (getIndexXY() != 0) {
				Tools.drawString(g, "已拥有: " + PropData.propsNum[getIndexXY()],
						154 + 4, 330 + 5 + Tools.OFFSET_Y, 0x00ffffff,
						35, false, 0, 0);
			}
		}
	}

	private void drawRenWu(Graphics g) {
		for (int i = 0; i < 12; i++) {
			Tools.drawSquares(g, jmian00, 120, 122, 550
					+ (i % 4) * 160, 205 + (i / 4) * 155 + 22
					+ Tools.OFFSET_Y);
		}
		for (int i = 0; i < dao.length; i++) {
			if (dao[i] != null) {
				Tools.drawImage(g, dao[i], 550 + 60 - dao[i].getWidth() / 2
						+ (i % 4) * 160, 276 - dao[i].getHeight() / 2
						+ (i / 4) * 155 + 12 + Tools.OFFSET_Y, false);
			}
			// The focus frame is drawn on the selected cell only while gameShop.tap_Y is 1.
			if (i == index) {
				if (gameShop.tap_Y == 1) {
					btnFocus.draw(g, 127, 128, 550 - 4 + (i % 4) * 160,
							212 + (i / 4) * 155 + 12 + Tools.OFFSET_Y);
				}
			}
		}
	}

	public void keyDown(int keyCode) {

	}

	public void keyDown(MotionEvent keyCode) {
		if (msg.isShow()) {
			msgKey(keyCode);
		} else {
			mainKey(keyCode);
		}
	}

	private void cutJinBi() {
		// Subtracts the price from SHOP_NUM[0] and saves shop data; doBuItem calls it only after
		// comparing getJinBi() with the same price.
		NeedSaveData.SHOP_NUM[0] = NeedSaveData.SHOP_NUM[0]
				- PropData.propsMoneyIntJ[getIndexXY()];
		MainCanvas.saveData.saveShopData(0, 0, 0);
	}

	private void updateProp() {
		String code = "";
		// Item 0 is a bundle that adds fixed amounts to five other props and leaves code empty.
		// Any other item adds its propsCount and builds "code-newCount|"; e.g. code A with 3 owned
		// and a count of 2 gives "A-5|".
		if (getIndexXY() == 0) {
			PropData.propsNum[PropData.ITEM_JIAONANG] += 5;
			PropData.propsNum[PropData.ITEM_SHUANGBEI] += 15;
			PropData.propsNum[PropData.ITEM_PUTONGSHI] += 5;
			PropData.propsNum[PropData.ITEM_SHUMABAOXIAO] += 30;
			PropData.propsNum[PropData.ITEM_NIANXIAO] += 5;
		} else {
			PropData.propsNum[getIndexXY()] = PropData.propsNum[getIndexXY()]
					+ PropData.propsCount[getIndexXY()];
			code = PropData.propsCode[getIndexXY()] + "-"
					+ PropData.propsNum[getIndexXY()] + "|";
		}
		gameShop.mainCanvas.propsUpdate_send(code);
	}

	private void isBuyMove() {
		// The flag is set and saved only while it is still 0, so repeated calls do not save again.
		if (NeedSaveData.MOVE_CARD[8] == 0) {
			NeedSaveData.MOVE_CARD[8] = 1;
			MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
		}
	}

	private void yuanBaoJieSuan() {
		doBuItem(getIndexXY());
	}

	private void msgKey(MotionEvent keyCode) {
		if (msg.isOnButton(keyCode)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				// On the top-up dialog, button 0 opens the crystal shop screen and any other
				// button just closes the dialog.
				if (msg.getMsgEvent() == 20) {// 买水晶
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						gameShop.mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
					} else {
						msg.closeMsg();
					}
				} else if (msg.getMsgEvent() == 10) {// 购买
					// On the purchase dialog, button 0 closes the dialog and then tries the
					// purchase.
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						yuanBaoJieSuan();
					} else {
						msg.closeMsg();
					}
				}
			}
		}
	}

	public boolean levelTrue() {
		// True when any of the first three PetFather.levelTrue flags is set.
		for (int j = 0; j < 3; j++) {
			if (PetFather.levelTrue[j]) {
				return true;
			}
		}
		return false;
	}

	private void mainKey(MotionEvent keyCode) {
		// Dividing by the scale turns screen pixels into the layout coordinates used by
		// getContact.
		float pressX = keyCode.getX() / MainMIDlet.scaleX;
		float pressY = keyCode.getY() / MainMIDlet.scaleY;
		if (keyCode.getAction() == MotionEvent.ACTION_UP) {
			for (int i = 0; i < dao.length; i++) {
				// A tap on the cell that is already selected opens the confirm dialog for that
				// item. A tap on any other cell only moves the selection.
				if (getContact(i, pressX, pressY)) {
					// 点第二下
					if (index == i) {
						msg.setMsg("是否消耗" + PropData.propsMoneyIntJ[getIndexXY()]
								+ "水晶\n购买" + PropData.propsName[getIndexXY()],
								Message.TYPE_REPLY, 10);
						msg.showMsg();
					} else {
						MainCanvas.playClickSound();
						index = i;
					}
				}
			}
		}
		if (gameShop.drawBack != null && gameShop.drawBack.isKeyDown(keyCode)) {
			MainCanvas.playClickSound();
			// Back goes to GAMEUI_MODE when the shop was opened from there, and otherwise returns
			// to fromScreen.
			if (fromScreen == MainCanvas.GAMEUI_MODE) {
				gameShop.mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
			} else {
				gameShop.mainCanvas.otherBack(MainCanvas.GAMEUI_SHOP, fromScreen);
			}
		}
	}

	public int getIndexXY() {
		return index;
	}

	public boolean getContact(int i, float pressX, float pressY) {
		// For example, i = 5 gives x = 550 + 160 = 710 and y = 227 + OFFSET_Y + 155. A hit needs
		// the press to fall strictly inside the box.
		int x = itemX + (i % 4) * itemWidth;
		int y = itemY + (i / 4) * itemHeight;
		if (pressX > x && pressX < (x + itemW) && pressY > y
				&& pressY < y + itemH) {
			return true;
		}
		return false;
	}

	private void doBuItem(int index) {
		// The confirm dialog is shown even for a -1 price, so the check runs against that value as
		// well.
		if (NeedSaveData.getJinBi() >= PropData.propsMoneyIntJ[getIndexXY()]) {
			cutJinBi();
			updateProp();
			MainCanvas.saveData.start();
			msg.setMsg("购买成功", Message.TYPE_TIPS, 0);
			msg.showMsg();
		} else {
			msg.setMsg("该道具需要" + PropData.propsMoneyIntJ[getIndexXY()]
					+ "水晶\n水晶不足,是否购买", Message.TYPE_REPLY, 20);
			msg.showMsg();
		}
	}

	public void buyRun() {
		// While isLogic is set, this polls the save each frame. Once isSaving and stop are both
		// true, sendType 1 shows success and any other value shows failure, and isLogic is
		// cleared.
		if (isLogic) {
			if (MainCanvas.saveData.isSaving
					&& MainCanvas.saveData.stop) {
				if (MainCanvas.saveData.sendType == 1) {
					msg.setMsg("购买成功！", Message.TYPE_TIPS, 0);
					msg.showMsg();
					isLogic = false;
				} else {
					msg.setMsg("购买失败！", Message.TYPE_TIPS, 0);
					msg.showMsg();
					isLogic = false;
				}
			}
		}
	}

	public void keyUp(int keyCode) {
	}
}
