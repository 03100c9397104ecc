/*
 * Runs a pay-to-spin shop item. A touch on the panel opens a confirm box, and confirming rolls a
 * payout tier, deducts price, adds the payout to the crystal count in NeedSaveData.SHOP_NUM[0] and
 * saves it. The result is delayed: confirming restarts msgTime and sets onlyOne, and run() shows
 * the tier's message and a header image once CLOSE_TIME has elapsed. With too few crystals, the
 * box instead offers to switch to the shop screen. Message event codes 10, 100 and 0 tie each box
 * to its branch in msgKey.
 */
package garlaro.gameShopTeam;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.NeedSaveData;
import garlaro.gameUI.GameShop;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.GameTime;
import garlaro.utils.ImageCreat;
import garlaro.utils.Maths;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class Shop_Pen implements Father {

	private Image jmian00;
	private Image gxhd1;
	private Image djsm123;

	public Message msg;
	private GameTime msgTime;
	public static final int CLOSE_TIME = 1000;
	public GameShop gameShop;

	private DCharacter zhaocm;

	public int price = 500;
	/**
	 * Touch hit area in unscaled coordinates, exclusive on every edge: x in (563, 1126), y in
	 * (230, 650).
	 */
	public int rectX = 563, rectY = 230, rectW = 563, rectH = 420;

	// 结果只提示一次
	public boolean onlyOne;

	public Shop_Pen(GameShop gameShop) {
		this.gameShop = gameShop;
		init();
		initData();
	}

	@Override
	public void init() {
		msg = new Message();
		msgTime = new GameTime();
	}

	@Override
	public void initData() {
		jmian00 = ImageCreat.createImage("/ui/jmian00.png");
		zhaocm = new DCharacter(ResManager.getDAnimat("/ui_mode/zhaocm.role",
				0));

		djsm123 = ImageCreat.createImage("/ziti/djsm123.png");
	}

	@Override
	public void free() {
	}

	@Override
	public void run() {
		// The first passing check clears onlyOne, so each confirmed spin produces one result
		// message however often run() is called afterwards.
		if (checkTime() && onlyOne) {
			onlyOne = false;
			zhaocm.setDire((byte) 0);
			gxhd1 = ImageCreat.createImage("/ui/gxhd1.png");
			if (random==3) {
				msg.setMsg("您太幸运了,居然触发了猫咪的疯狂招财模式!" + "恭喜您获得水晶2500水晶", Message.TYPE_TIPS,
						0);
			} else {
				msg.setMsg("恭喜您招财成功,\n获得" + shouYi[random] + "水晶", Message.TYPE_TIPS,
						0);
			}
			msg.showMsg();
		}
	}

	public boolean checkTime() {
		return msgTime.getDeltaTime() >= CLOSE_TIME;

	}

	@Override
	public void draw(Graphics g) {
		Tools.drawSquares(g, jmian00, 632, 478, 531, 205);
		zhaocm.paint(g, 845, 430, false);
		Tools.drawString(g, "价格：" + price + "水晶", 158, 290, 340, 45, 0xffffff, 35,
				false, 0);
		Tools.drawString(g, "每次招财都有几率触发疯狂招财模式,收益会翻五倍呦！", 157, 455, 340,
				45, 0xffffff, 35, false, 0);

		Tools.drawImage(g, djsm123, 320 - djsm123.getWidth() / 2,
				225 - djsm123.getHeight() / 2, false);
		if (msg.isShow()) {
			msg.draw(g);
			if (gxhd1 != null) {
				Tools.drawImage(g, gxhd1,
						300 - gxhd1.getWidth() / 2, 120, false);
			}
		}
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

	private void mainKey(MotionEvent keyCode) {
		float x = keyCode.getX() / MainMIDlet.scaleX;
		float y = keyCode.getY() / MainMIDlet.scaleY;
		// Action code 1 is MotionEvent.ACTION_UP, so the panel reacts on release.
		if (keyCode.getAction() == 1) {
			if (x > rectX && x < rectX + rectW && y > rectY
					&& y < rectY + rectH) {
				MainCanvas.playClickSound();
				// random is reset here and is only set for real by judge() after the player
				// confirms.
				random=0;
				if (NeedSaveData.SHOP_NUM[0] >= price) {
					// 水晶足够
					msg.setMsg("是否消耗" + price + "水晶开启疯狂招财", Message.TYPE_REPLY, 10);
					msg.showMsg();
				} else {
					msg.setMsg("招财猫需要" + price + "水晶\n水晶不足,是否购买", Message.TYPE_REPLY,
							100);
					msg.showMsg();
				}
			}
		}
	}

	private void msgKey(MotionEvent keyCode) {
		if (msg.isOnButton(keyCode)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
					if (gxhd1 != null) {
						ImageCreat.removeImage("/ui/gxhd1.png");
						gxhd1 = null;
					}
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				if (msg.getMsgEvent() == 10) {
					if (msg.getCmdID() == 0) {
						judge();// 判断几率
						msg.closeMsg();
						msgTime.restart();
						// Order matters: judge() sets random before cutProp() uses it, and the
						// timer restarts when onlyOne is set, so run() waits a full CLOSE_TIME
						// before showing the result.
						onlyOne = true;
						zhaocm.setDire((byte) 1);
						gameShop.tap_Y = 1;
						isBuyPen();
						cutProp();
					} else {
						msg.closeMsg();
					}
				} else if (msg.getMsgEvent() == 100) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						gameShop.mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
					} else {
						msg.closeMsg();
					}

				}

			}

		}
	}

	public int random;
	/**概率依次为66 26 7 1**/
	
	private void judge() {
		// The thresholds split a draw in 0..99 into 66, 26, 7 and 1 values; e.g. 95 fails < 66 and
		// < 92 but passes < 99, giving random 2.
		int nextInt = Maths.nextInt(100);
			if (nextInt < 66) {
				random = 0 ;
			} else if (nextInt < 92) {
				random = 1 ;
			} else if (nextInt < 99) {
				random = 2 ;
			} else {
				random = 3 ;
			}
	}
	
	/**收益所得:300 500 1000 2500**/
	public int[] shouYi = { 300, 500, 1000, 2500 };

	/** 消耗水晶并发放收益 **/
	private void cutProp() {
		// With price 500 and random 2, the count goes 800 → 300 → 1300, a net gain of 500; the
		// lowest tier (300) is a net loss of 200.
		NeedSaveData.SHOP_NUM[0] -= price;
		NeedSaveData.SHOP_NUM[0] += shouYi[random];
		
		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.start();
	}

	private void isBuyPen() {
		if (NeedSaveData.MOVE_CARD[9] == 0) {
			NeedSaveData.MOVE_CARD[9] = 1;
			MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
		}
	}

	@Override
	public void keyUp(int keyCode) {

	}

}
