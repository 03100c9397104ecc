/*
 * Shows a fixed help text on a panel and goes back to whichever screen opened it. The caller
 * passes that screen's id as state; back() either returns through MainCanvas.otherBack when
 * mc.isBack() is true or switches straight to state with process_set. Touch on the back button and
 * the hardware back key both lead to back().
 */
package garlaro.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

/**
 * 帮助: state 为打开帮助的界面
 */
public class Help implements Father {
	public MainCanvas mc;
	/**
	 * Screen id to go back to, given by the opener; both MainMenu and GameMode open help with
	 * otherFrom(SCREEN_HELP, 0).
	 */
	public int state;
	public DrawBack drawBack;
	private Image jmian04;
	public String text = "游戏说明：\n"
			+ "1.在“野外冒险”中选择关卡进行战斗，每次挑战消耗1点疲劳值，疲劳值每5分钟恢复1点，最多30点。\n"
			+ "2.战斗胜利后宝宝获得经验并升级，还可以用数码球捕捉野生宝宝。\n"
			+ "3.在“宠物中心”查看宝宝、编排出战队伍(最多3只)，或将两只宝宝融合成新的宝宝。\n"
			+ "4.在“竞技场”挑战其他宝宝，在“扭蛋乐园”试试手气，完成“每日任务”领取奖励。\n"
			+ "5.水晶可在“商店”购买道具，也可通过充值获得。";

	public Help(MainCanvas mc, int state) {
		this.mc = mc;
		this.state = state;
		init();
		initData();
	}

	public void init() {
		drawBack = new DrawBack("", 2);
	}

	public void initData() {
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
	}

	public void free() {
	}

	public void run() {
	}

	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawSquares(g, jmian04, 1116, 558, 80, Tools.OFFSET_Y + 140);
		Tools.drawString(g, text, 130, Tools.OFFSET_Y + 180, 1020, 45, 0xffffff, 35, false, 0);
	}

	public void keyDown(MotionEvent event) {
		if (drawBack.isKeyDown(event)) {
			MainCanvas.playClickSound();
			back();
		}
	}

	public void keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
	}

	/**
	 * The isBack branch hands SCREEN_HELP and state to otherBack; otherwise state is used directly
	 * as the next screen.
	 */
	private void back() {
		if (mc.isBack()) {
			mc.otherBack(MainCanvas.SCREEN_HELP, state);
		} else {
			mc.process_set(state);
		}
	}

	public void keyUp(int keyCode) {
	}
}
