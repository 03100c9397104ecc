/*
 * A capsule-draw screen: the player picks one of three tiers, confirms a cost in a reply dialog,
 * and receives a pet drawn by weighted random tables. Touches go to mainKey for tier selection or
 * to msgKey while a dialog is shown; confirming sets isStart, restarts msgTime and runs
 * settlement, the item unlock and the deduction at once. run then plays the machine animation, the
 * star effect and finally a tips dialog showing the won pet. draw both paints the screen and
 * records the button bounds that the touch hit test reads, so hit testing relies on at least one
 * prior draw.
 */
package garlaro.gameUI;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.AddPetData;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.GameTime;
import garlaro.utils.ImageCreat;
import garlaro.utils.Maths;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * 扭蛋
 */
public class GameEgg implements Father {
	/** 关闭所用时间 */
	public static final int CLOSE_TIME = 1500;
	public BtnFocus btnFocus;
	public DrawBack drawBack;
	public Message msg;
	/** 是否执行游戏 */
	public boolean isStart;
	/**
	 * Frame counter that cycles 0 to 10 while idle and is held at 0 during a draw; drawEgg uses it
	 * to blink the selected tier button.
	 */
	public int play;
	private Image jmian04;
	private Image anni1;
	private Image anni2;
	private Image jmian03a;
	private Image xsj;
	private Image[] ndzt;
	/**
	 * Selected tier, 0 to 2; it indexes money, ji, laBaGailv, pinZhiGailv and the row of the focus
	 * highlight.
	 */
	public int index;
	/**
	 * The menu bounds below are rewritten by drawEgg each frame and read by mainKey's hit test.
	 */
	public int menuX;
	public int menuY;
	public int menuW;
	public int menuH;
	/**
	 * Vertical step between tier buttons, matching the 160 pixel row spacing used in drawEgg.
	 */
	public int width;
	/** 游戏时间的计数器 */
	public GameTime msgTime;
	public DCharacter ndjj;
	private Image ndxct;
	private Image niudan_72;
	private DCharacter shumaqiugunchu;
	/** 提示框 */
	public boolean isTiShi;
	public int xiuGai = 30;
	/** 扭蛋品级名称 */
	public String[] ji = {"普通", "珍品", "史诗"};
	/**
	 * Cost per tier, shown on each button and subtracted in cutProp.
	 */
	public int[] money = {500, 1000, 2500};
	/**
	 * Per-tier weights for choosing the petJie group (str); each row has six entries, one per
	 * petJie row, and sums to 100.
	 */
	public final int[][] laBaGailv = //
	{ { 90, 5, 2, 1, 1, 1 },//
			{ 2, 5, 90, 1, 1, 1 },//
			{ 1, 1, 1, 90, 5, 2 } };

	/**
	 * Candidate base ids per group; jieDuan picks one uniformly and adds a random multiple of 100.
	 */
	public int petJie[][] = {
			{ 0, 1 },//
			{ 2, 3 },//
			{ 4, 5, 6 },//
			{ 7, 8, 9 },//
			{ 10, 11, 12 },//
			{ 13, 14, 15, 16, 17 } };

	/**
	 * Per-tier weights for quality; a zero weight leaves that quality out of reach for that tier.
	 */
	public final int[][] pinZhiGailv = //
	{ { 98, 2, 0 },//
			{ 60, 40, 0 },//
			{ 10, 40, 50 } };
	/**
	 * Group chosen by the latest draw; it must be set before jieSuan, whose switch reads it.
	 */
	public int str;
	private Image touXiang;
	private DCharacter tx_star;
	/**
	 * Guards so the result animation direction is switched to 1 only once per draw.
	 */
	public boolean changeFrame;
	/**
	 * Last pet produced by putInBag; run loads its portrait and draw shows its quality and name.
	 */
	public PetData petData;
	public MainCanvas mainCanvas;

	public GameEgg(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
		init();
		initData();
	}

	@Override
	public void init() {
		isStart = false;
		isTiShi = false;
		msg = new Message();
		msgTime = new GameTime();
		btnFocus = new BtnFocus();
		drawBack = new DrawBack("/ziti/ndbt.png", 0);
	}

	@Override
	public void initData() {
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		jmian35 = ImageCreat.createImage("/ui/jmian35.png");
		anni1 = ImageCreat.createImage("/ui/anni1.png");
		anni2 = ImageCreat.createImage("/ui/anni2.png");
		jmian03a = ImageCreat.createImage("/ui/jmian03.png");
		xsj = ImageCreat.createImage("/ui/xsj.png");
		ndxct = ImageCreat.createImage("/ui/ndxct.png");
		ndzt = new Image[3];
		for (int i = 0; i < ndzt.length; i++) {
			ndzt[i] = ImageCreat.createImage("/ziti/ndzt" + (i + 1) + ".png");
		}
		ndjj = new DCharacter(ResManager.getDAnimat("/ui_mode/ndjj.role", 0));
		shumaqiugunchu = new DCharacter(ResManager.getDAnimat(
				"/ui_mode/shumaqiugunchu.role", 0));
		niudan_72 = ImageCreat.createImage("/ui_mode/niudan_72.png");

	}

	@Override
	public void free() {

	}

	@Override
	public void run() {
		// Idle: 0,1,...,10 then back to 0; during a draw play is forced to 0, so the selected
		// button stays on anni1.
		if (play < 10 && !isStart) {
			play++;
		} else {
			play = 0;
		}
		// Nothing advances until CLOSE_TIME has passed since the draw was confirmed.
		if (checkTime() && isStart) {
			if (!changeFrame) {
				changeFrame = true;
				shumaqiugunchu.setDire((byte) 1);
			}
			// Two-stage ending: the first time the ball animation finishes, the star effect is
			// created; once the stars finish too, the effect is released and the result is shown.
			if (shumaqiugunchu.isOver()) {
				if (tx_star == null) {
					shumaqiugunchu.setDire((byte) 2);
					tx_star = new DCharacter(
							ResManager.getDAnimat("/ui_mode/tx_star.role", 0));
				} else if (tx_star.isOver()) {
					// Resetting isStart, the animation directions and changeFrame here returns the
					// screen to idle so a new draw can begin.
					tx_star.removeAllImage();
					ResManager.remove("/ui_mode/tx_star.role");
					tx_star = null;
					isStart = false;
					isTiShi = true;
					ndjj.setDire((byte) 0);
					shumaqiugunchu.setDire((byte) 0);
					changeFrame = false;
					touXiang = ImageCreat.createImage(PetDataBase
							.getPetTouXiang(petData.getPetId()));
					msg.setMsg("", Message.TYPE_TIPS, 0);
					msg.showMsg();
				}
			}
		}
	}

	/**
	 * True once at least 1500 ms have passed since the last msgTime.restart().
	 */
	public boolean checkTime() {
		return msgTime.getDeltaTime() >= CLOSE_TIME;
	}

	private Image jmian35;

	@Override
	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawSquares(g, jmian04, 1116, 558, 80, Tools.OFFSET_Y + 140);
		for (int i = 0; i < 2; i++) {
			Tools.drawSquares(g, jmian03a, 358, 461, 117 + i * 370,
					Tools.OFFSET_Y + 205);
		}
		Tools.drawImage(g, ndxct, MainMIDlet.WIDTH / 2 - 535, 435 - ndxct.getHeight()
				/ 2 + Tools.OFFSET_Y, false);
		// Painted after the frame and before stars, dialog and result panel so those overlay the
		// machine.
		drawEgg(g);
		drawNiu(g);
		if (tx_star != null) {
			tx_star.paint(g, 620, 300 + Tools.OFFSET_Y, false);
			tx_star.paint(g, 835, 415 + Tools.OFFSET_Y, false);
			tx_star.paint(g, 460, 450 + Tools.OFFSET_Y, false);
		}

		if (msg.isShow()) {
			msg.draw(g);
		}
		// touXiang is assigned in the same run step that sets isTiShi, when the star effect ends.
		if (isTiShi) {
			Tools.drawSquares(g, jmian35, 120, 122, 355, Tools.OFFSET_Y + 245);
			Tools.drawImage(g, touXiang, 415 - touXiang.getWidth() / 2,
					306 - touXiang.getHeight() / 2 + Tools.OFFSET_Y, false);
			Tools.drawString(g, "恭喜您获得:", 600, 250 + Tools.OFFSET_Y,
					0x97011a, 35, false, 0, 1);
			UIData.drawPetPinZhi(g, 500, 320 + Tools.OFFSET_Y, petData);
			UIData.drawPetName1(g, 610, 320 + Tools.OFFSET_Y, petData);
		}
	}

	private void drawNiu(Graphics g) {
		ndjj.paint(g, 662, 565 + Tools.OFFSET_Y, false);
		if (isStart) {
			shumaqiugunchu.paint(g, 662, 360 + Tools.OFFSET_Y, false);
		} else {
			Tools.drawImage(g, niudan_72, 662 - niudan_72.getWidth() / 2,
					222 + Tools.OFFSET_Y, false);
		}
	}

	private void drawEgg(Graphics g) {
		// Buttons are right-aligned at x 1155 and stacked every 160 pixels; these values feed the
		// touch hit test.
		int x = 1155 - anni1.getWidth();
		int y = 200 + Tools.OFFSET_Y;
		this.menuX = x;
		this.menuY = y;
		menuW = anni1.getWidth();
		menuH = anni1.getHeight();
		width = 160;
		for (int i = 0; i < 3; i++) {
			if (i == index) {
				// With play cycling 0 to 10, the selected button shows anni1 for 7 ticks and anni2
				// for 4.
				if (play < 7) {
					Tools.drawImage(g, anni1, x, y + i * 160,
							false);
				} else {
					Tools.drawImage(g, anni2, x, y + i * 160,
							false);
				}
				btnFocus.draw(g, 308, 148, 850, 196 + i * 160
						+ Tools.OFFSET_Y);
			} else {
				Tools.drawImage(g, anni2, x, y + i * 160, false);
			}
			Tools.drawImage(g, ndzt[i], 1010 - ndzt[i].getWidth() / 2, 210
					+ i * 160 + Tools.OFFSET_Y, false);
			Tools.drawRoundRect(g, 940, 268 + i * 160 + 7 + Tools.OFFSET_Y, 150, 40, 15,
					15, 0x870a1a);
			Tools.drawImage(g, xsj, 940 - xsj.getWidth() / 2, 252 + i
					* 160 + 7 + Tools.OFFSET_Y, false);
			Tools.drawString(g, money[i] + "", 1027, 284 - 17 + i
					* 160 + 7 + Tools.OFFSET_Y, 0xffffff, 35,
					false, 0, 1);
		}
	}

	@Override
	public void keyDown(int keyCode) {
		// Back only leaves the screen when no draw is running and no dialog is open.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isStart && !msg.isShow()) {
			mainCanvas.process_set(MainCanvas.GAMEUI_CHOU);
		}
	}

	/**
	 * An open dialog takes every touch; while a draw runs and no dialog is shown, touches are
	 * ignored.
	 */
	public void keyDown(MotionEvent keyCode) {
		if (msg.isShow()) {
			msgKey(keyCode);
		} else {
			if (!isStart) {
				mainKey(keyCode);
			}
		}
	}

	private void msgKey(MotionEvent event) {
		if (msg.isOnButton(event)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
					isTiShi = false;
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				// Event 10 is the insufficient-funds dialog set in mainKey; confirming it opens
				// the shop.
				if (msg.getMsgEvent() == 10) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
					} else {
						msg.closeMsg();
					}
				} else {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						// 开始扭蛋,扣除道具+神兽
						isStart = true;
						// Order matters: str is chosen before jieSuan reads it, and jieSuan sets
						// petData before run later uses it.
						ndjj.setDire((byte) 1);
						msgTime.restart();
						// Until the tutorial is passed, the draw is fixed to group 0, and
						// pinZhiFuse fixes quality at 3.
						if (!NeedSaveData.isPassEggTeach()) {
							str = 0;
						} else {
							str = makeRandom(laBaGailv[index]);
						}
						jieSuan();

						isRoleEgg();
						cutProp();
						DDeBug.pl("概率: " + index + "/" + str);
					} else {
						msg.closeMsg();
					}
				}

			}
		}
	}

	/**
	 * Subtracts the tier cost and persists the shop data.
	 */
	private void cutProp() {
		NeedSaveData.SHOP_NUM[0] -= this.money[index];
		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.start();
	}

	/**
	 * Sets MOVE_CARD[5] to 1 on the first draw and saves; later draws leave it unchanged.
	 */
	private void isRoleEgg() {
		if (NeedSaveData.MOVE_CARD[5] == 0) {
			NeedSaveData.MOVE_CARD[5] = 1;
			MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
			MainCanvas.saveData.start();
		}
	}

	private void mainKey(MotionEvent keyCode) {
		// Touch coordinates are divided by the screen scale to match the logical layout used in
		// draw.
		float x = keyCode.getX() / MainMIDlet.scaleX;
		float y = keyCode.getY() / MainMIDlet.scaleY;
		// 抬起时才处理选择
		if (keyCode.getAction() == 1) {
			// Only a release (action 1) selects: first tap on a tier selects it, a second tap on
			// the selected tier opens the confirm dialog.
			for (int i = 0; i < 3; i++) {
				if (x > this.menuX && x < this.menuX + menuW
						&& y > this.menuY + width * i
						&& y < this.menuY + width * i + menuH) // 选道具
				{
					if (index != i) {
						MainCanvas.playClickSound();
						index = i;
					} else {
						// 判断金币是否够用
						if (NeedSaveData.getJinBi() >= money[index]) {
							// Event 0 marks the normal confirm dialog; msgKey starts the draw when
							// button 0 is pressed.
							msg.setMsg("是否消耗" + money[index] + "水晶\n" + "开启"
									+ ji[index] + "扭蛋", Message.TYPE_REPLY, 0);
							msg.showMsg();
						} else {// 不够的话,提示扭蛋机所需要的
							msg.setMsg("扭蛋机需要" + money[index] + "水晶\n水晶不足,是否购买",
									Message.TYPE_REPLY, 10);
							msg.showMsg();
						}

					}
				}
			}
		}
		// The header back and pay buttons are checked on every touch, not only on release.
		if (drawBack != null && drawBack.isKeyDown(keyCode)) {
			MainCanvas.playClickSound();
			mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
		}
		if (drawBack != null && drawBack.isKeyDownPay(keyCode)) {
			MainCanvas.playClickSound();
			mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
		}

	}

	@Override
	public void keyUp(int keyCode) {
	}

	// =============================================================================================
	/**
	 * 结算
	 */
	public void jieSuan() {
		int pinZhi = pinZhiFuse();
		int random = Maths.nextInt(1000);
		// For the top tier, a random number below 1 out of 1000 gives a fixed pet 318 at quality 3
		// instead of the tables.
		if (random < 1 && (index == 2)) {

			putInBag(318, 3);

		} else {
			// Values of str outside 0 to 5 fall through every case and add no pet.
			switch (str) {
			case 0:
				putInBag(jieDuan(0), pinZhi);
				break;
			case 1:
				putInBag(jieDuan(1), pinZhi);
				break;
			case 2:
				putInBag(jieDuan(2), pinZhi);
				break;
			case 3:
				putInBag(jieDuan(3), pinZhi);
				break;
			case 4:
				putInBag(jieDuan(4), pinZhi);
				break;
			case 5:
				putInBag(jieDuan(5), pinZhi);
				break;
			}
		}
	}

	/**
	 * Weighted pick: sums the weights, draws goal, then returns the first index whose running
	 * total exceeds goal. Example with {90,5,2,1,1,1}: total 100, goal 92 passes 90 and stops at
	 * 95, returning 1.
	 */
	public int makeRandom(int gaiLv[]) {
		int value = 0;
		for (int i = 0; i < gaiLv.length; i++) {
			value += gaiLv[i];
		}
		int goal = Maths.nextInt(value);
		int level = 0;
		value = 0;
		for (int i = 0; i < gaiLv.length; i++) {
			value += gaiLv[i];
			if (goal < value) {
				level = i;
				if (level == gaiLv.length - 1) {

				}
				break;
			}
		}
		return level;
	}

	/**
	 * 获取当前是什么神兽
	 * 
	 * @param id
	 * @return
	 */
	public int jieDuan(int id) {
		// Example: id 2 may pick 5 from {4,5,6}; if the second draw gives 3, the id is 5 + 300 =
		// 305.
		return petJie[id][Maths.nextInt(petJie[id].length)]
				+ Maths.nextInt(7 - 1) * 100;
	}

	/**
	 * 把神兽放入背包
	 * 
	 * @param petId
	 * @param pinzhi
	 */
	public void putInBag(int petId, int pinzhi) {
		// 为神兽添加数据,并放入背包
		petData = AddPetData.normalPetData(petId, pinzhi, 1);
		// 保存神兽数据
		SavePetData.addPetData(petData);
		// Saves pet data right after the pet is added.
		MainCanvas.saveData.savePetData(0, 0, 0);
		MainCanvas.saveData.start();
	}

	/**
	 * Returns 1 to 3 after the tutorial, one above makeRandom's index into the tier row; before
	 * it, always 3.
	 */
	private int pinZhiFuse() {
		int pinZhi;
		if (!NeedSaveData.isPassEggTeach()) {
			pinZhi = 3;
		} else {
			pinZhi = makeRandom(pinZhiGailv[index]) + 1;
		}
		return pinZhi;
	}
}
