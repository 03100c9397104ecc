/*
 * Runs a top-up screen that offers four crystal packages and starts an order for the one the
 * player confirms. draw paints the backdrop, a frame, four priced panels and a blinking button.
 * keyDown turns touches into layout coordinates, hit-tests the button and the panels, and opens a
 * yes/no dialog for the tapped panel. Confirming with command 0 passes the stored index to the
 * activity's pay listener. While the dialog is shown, touches go only to it.
 */
package garlaro.ui;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.gameBase.DrawBack;
import garlaro.main.MainActivity;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class Pay implements Father {
	
	public MainCanvas mc;
	private int mbKeyCount=0;
	/**
	 * Panel i is hit-tested on x from beatX+beatWidth*i to that plus beatW, and y from beatY to
	 * beatY+beatH; panel 2, for example, spans x 656 to 881.
	 */
	public int beatX=120,beatY=206,beatW=225,beatH=387;
	public int beatWidth=268;
	public Image czjm[];
	public Image jmian04,jmian03,czjm5;
	public int fromScreen;
	Image  useKey, useKey_;
	public int xiuGai=30;
	/**
	 * Parallel to shuiJing, so entry i of both describes one package; drawNumber can only render
	 * characters found in its glyph string "0123456789元.".
	 */
	public String pice[] = { "5元", "10元", "15元", "20元" };
	public  String shuiJing[] = { "1000", "2500", "5000", "8000" };
	public DrawBack drawBack;
	public Message msg = new Message();
	/**
	 * Set by the last panel tapped and read by toPay once the dialog is confirmed.
	 */
	public int index;

	public Pay(MainCanvas mc,int fromScreen) {
		this.mc = mc;
		this.fromScreen=fromScreen;
		init();
		initData();
	}

	public void init() {
		drawBack = new DrawBack("/ziti/czmz.png",1);
	}

	public void initData() {
		useKey = ImageCreat.createImage("/fm/sr2.png");
		useKey_ = ImageCreat.createImage("/fm/sr1.png");
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		jmian03 = ImageCreat.createImage("/ui/jmian03.png");
		czjm = new Image[4];
		for (int i = 0; i < czjm.length; i++) {
			czjm[i] = ImageCreat.createImage("/ui/czjm" + (i + 1) + ".png");
		}
		czjm5 = ImageCreat.createImage("/ui/czjm5.png");
	}

	/**
	 * Releases and nulls the two button images, so a second call skips them.
	 */
	public void free() {
		if (useKey!=null) {
			useKey.recycle();
			useKey = null;
		}
		if (useKey_!=null) {
			useKey_.recycle();
			useKey_ = null;
		}
	}

	public void run() {
	
	}
	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawSquares(g, jmian04, 1116, 558, 80, Tools.OFFSET_Y+140);
		drawMain(g);
		if (msg.isShow()) {
			msg.draw(g);
		}
	}


	private void drawMain(Graphics g) {
		for (int i = 0; i < 4; i++) {
			Tools.drawSquares(g, jmian03, 225,387, 120 + 268 * i+5, Tools.OFFSET_Y+206);
			// Centres panel i's picture on the point (237+268*i, 399+OFFSET_Y), since 12+220+5 is
			// 237 and 193+206 is 399.
			Tools.drawImage(g, czjm[i], 12 + 220 + 268 * i-czjm[i].getWidth()/2+5, 193 + 206 -czjm[i].getHeight()/2 +Tools.OFFSET_Y, false);
			Tools.drawNumber(g, shuiJing[i], czjm5, "0123456789元.", 36 + 199
					+ 268 * i+5, 65 + 206-czjm5.getHeight()/2+Tools.OFFSET_Y, -3, 2);
			Tools.drawNumber(g, pice[i], czjm5, "0123456789元.", 36 + 199 + 268 * i+5, 335+206-czjm5.getHeight()/2 +Tools.OFFSET_Y, -3, 2);
		
			}
		// The counter cycles from 0 to 20: old values 0 to 8 show useKey_ for nine frames and 9 to
		// 20 show useKey for twelve, which makes the button blink.
		if (mbKeyCount > 20) {
			mbKeyCount = 0;
		}
		if (mbKeyCount++ > 8) {
			Tools.drawImage(g, useKey, 237,Tools.OFFSET_Y+ 600, Tools.ANCHOR_CENTERTOP);
		} else {
			Tools.drawImage(g, useKey_, 237,Tools.OFFSET_Y+ 600, Tools.ANCHOR_CENTERTOP);
		}

	}

	public void keyDown(MotionEvent event) {
		if (msg.isShow()) {
			msgKey(event);
		}else {
			// Divides by the scale factors so hits compare against the same layout coordinates
			// that drawing uses.
			float xx = event.getX()/MainMIDlet.scaleX;
			float yy =event.getY()/MainMIDlet.scaleY;
			// Panels and the button react only on release; the back check below runs for any
			// action and leaves the decision to drawBack.isKeyDown.
			if (event.getAction()==MotionEvent.ACTION_UP) {
				if (xx < 237 + (useKey.getWidth() >> 1) && xx > 237 - (useKey.getWidth() >> 1)) {
					if (yy > 600 && yy < 600 + useKey.getHeight()) {
						// 使用密保
						useMBKey();
						// Returning here stops the same tap from also selecting a panel or going
						// back.
						return;
					}
				}	
				for (int i = 0; i < 4; i++) {
					if(xx>beatX+beatWidth*i&&xx<beatX+beatWidth*i+beatW&&yy>beatY&&yy<beatY+beatH){
						MainCanvas.playClickSound();
						index=i;
						tiShi(i);
					}
				}	
			}
		
			if (drawBack != null && drawBack.isKeyDown(event)) {
				MainCanvas.playClickSound();
				// From the menu, baoCun is set to 1 before switching; game UI is re-entered
				// directly; any other origin goes through otherBack with SCREEN_SHOP.
				if(fromScreen==MainCanvas.SCREEN_MENU){
				mc.baoCun=1;
				mc.process_set(MainCanvas.SCREEN_MENU);
				}else if(fromScreen==MainCanvas.GAMEUI_MODE){
					mc.process_set(fromScreen);
				}else{
					mc.otherBack(MainCanvas.SCREEN_SHOP,fromScreen);
				}
			
			}
		}
	}
	private void msgKey(MotionEvent event) {
		if (msg.isOnButton(event)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				// For a reply dialog, command 0 closes it and places the order; any other command
				// only closes it.
				if (msg.getMsgEvent() == 0) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						toPay();
					}else{
						msg.closeMsg();
					}
				}
			}
		}			
	}
	public void keyDown(int keycode) {

	}

	public void keyUp(int keycode) {
		
	}
	private void useMBKey() {
		// Posts an empty message with what 0 to the activity's handler.
		MainActivity.gactiviy.handler.sendEmptyMessage(0);
		
	}
	private void tiShi(int index) {
		// The prompt names the crystal count and price of the tapped package and asks for
		// confirmation.
		msg.setMsg("购买"+shuiJing[index]+"水晶,\n信息费"+pice[index]+"(不含通信费)\n是否确认购买?", Message.TYPE_REPLY, 0, 1);

		msg.showMsg();
	}
	public void toPay() {

	MainActivity.gactiviy.payListener.order(index);
	}

}
