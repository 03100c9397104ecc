/*
 * Shows the title menu: four stacked buttons for start, recharge, help and a music toggle, with a
 * focus frame on the last one tapped. Touches are mapped into the 1280x720 layout and tested
 * against each row; the back key opens a reply message, and confirming it ends the activity.
 * Construction clears the save slot number and, when baoCun is 1, triggers one save at once.
 */
package garlaro.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainActivity;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.GameAudio;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * 主菜单: 开始游戏、充值、帮助、音乐开关
 */
public class MainMenu implements Father {
	/**
	 * Values are row indices: row i is drawn at menuY + menuHeight * i and select switches on
	 * them.
	 */
	public static final int START = 0;
	public static final int PAY = 1;
	public static final int HELP = 2;
	public static final int MUSIC = 3;
	/** 按钮位置 */
	public int menuX = 440, menuY = 250, menuW = 400, menuH = 90, menuHeight = 110;

	public MainCanvas mc;
	/** 1: 充值后重新进入, 保存一次 */
	public int baoCun;
	public int index;
	public DrawBack drawBack;
	public Message msg;
	public BtnFocus btnFocus;
	private Image mssj;
	private Image jmian03;

	public MainMenu(MainCanvas mc, int baoCun) {
		this.mc = mc;
		this.baoCun = baoCun;
		init();
		initData();
	}

	public void init() {
		// 主菜单未读取存档, 存储不写入任何档位
		MainCanvas.gameLoginNum = -1;
		msg = new Message();
		btnFocus = new BtnFocus();
		drawBack = new DrawBack("", 3);
		// Runs after gameLoginNum is set to -1.
		if (baoCun == 1) {
			MainCanvas.sendSave();
		}
	}

	public void initData() {
		mssj = ImageCreat.createImage("/ui/mssj.png");
		jmian03 = ImageCreat.createImage("/ui/jmian03.png");
	}

	public void free() {
		msg.free();
		drawBack.free();
	}

	public void run() {
	}

	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawImage(g, mssj, MainMIDlet.WIDTH / 2 - mssj.getWidth() / 2, 120 - mssj.getHeight() / 2, false);
		// isHaveMusic 0 means music is on, so the label shows the current state.
		String[] name = { "开始游戏", "充值", "帮助", MainCanvas.isHaveMusic == 0 ? "音乐：开" : "音乐：关" };
		for (int i = 0; i < name.length; i++) {
			Tools.drawSquares(g, jmian03, menuW, menuH, menuX, menuY + menuHeight * i);
			Tools.drawString(g, name[i], MainMIDlet.WIDTH / 2, menuY + menuHeight * i + 25, 0xffffff, 35, true, 0, 1);
		}
		btnFocus.draw(g, menuW, menuH, menuX, menuY + menuHeight * index);
		if (msg.isShow()) {
			msg.draw(g);
		}
	}

	public void keyDown(MotionEvent event) {
		// Command id 0 on the exit question finishes the activity; any other button only closes
		// the message.
		if (msg.isShow()) {
			if (msg.isOnButton(event)) {
				boolean exit = msg.getCmdID() == 0;
				msg.closeMsg();
				if (exit) {
					MainActivity.gactiviy.finish();
				}
			}
			return;
		}
		float x = event.getX() / MainMIDlet.scaleX;
		float y = event.getY() / MainMIDlet.scaleY;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Worked example: a lift at y = 400 falls in row 1 (250 + 110 = 360 to 450), so PAY is
			// selected; y = 355 lies in the gap after row 0 and hits nothing.
			for (int i = 0; i < 4; i++) {
				if (x > menuX && x < menuX + menuW && y > menuY + menuHeight * i && y < menuY + menuHeight * i + menuH) {
					MainCanvas.playClickSound();
					index = i;
					select(i);
					return;
				}
			}
		}
	}

	private void select(int i) {
		switch (i) {
		case START:
			mc.process_set(MainCanvas.SCREEN_VOLUETION);
			break;
		case PAY:
			mc.process_set(MainCanvas.SCREEN_SHOP);
			break;
		case HELP:
			mc.otherFrom(MainCanvas.SCREEN_HELP, 0);
			break;
		case MUSIC:
			// The toggle flips the flag, stops or restarts music for the current screen, and saves
			// in both cases.
			if (MainCanvas.isHaveMusic == 0) {
				MainCanvas.isHaveMusic = 1;
				MainCanvas.gameMusic.stop();
			} else {
				MainCanvas.isHaveMusic = 0;
				mc.playerMusic(mc.screen_index);
			}
			MainCanvas.sendSave();
			break;
		}
	}

	public void keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !msg.isShow()) {
			msg.setMsg("是否退出游戏", Message.TYPE_REPLY, 0);
			msg.showMsg();
		}
	}

	public void keyUp(int keyCode) {
	}
}
