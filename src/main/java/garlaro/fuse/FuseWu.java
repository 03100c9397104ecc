/*
 * Runs a two-slot pet fusion screen, from choosing the two source pets through the fusion
 * animation to a result panel that offers a paid re-roll. The constructor takes both PetData
 * slots, loads art and lets setIndex choose the focused slot and fill Bag_RongHe's counters. Touch
 * input is routed to msgKey, resKey or mainKey depending on whether a dialog or the result panel
 * is showing. Confirming builds the result pet into temp and raises isRongHeing, then run() locks
 * input, plays the star animation, frees the source art and loads the result panel. The flags
 * isCanNotKey, isRongHeing and isRongHeed, together with petData and temp, are the state these
 * steps share.
 */
package garlaro.fuse;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.AddPetData;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.PetExp;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.gameBagTeam.Bag_RongHe;
import garlaro.gameBase.BtnFocus;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.GameTime;
import garlaro.utils.ImageCreat;
import garlaro.utils.Maths;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class FuseWu implements Father {

	public int xiuGai = 30;
	public BtnFocus btnFocus;
	public int rongCount = 0;// 融合需要的水晶数
	public int goleCount = 0;// 选中强化药剂的个数
	public int resCount = 30;// 洗练需要的金币个数
	private Image jmian03;

	public Image jmian07;
	private Image jmian02;
	public Image jmian12;
	public Image jmian18;
	private Image jmian033;
	public String characterName;
	private Image[] jmian45;
	/**
	 * Text colour for the attribute and stat lines in drawShuXing.
	 */
	public int color = 0x931401;
	/**
	 * Slot (0 or 1) that has focus; its empty label blinks in drawFuse and the focus frame is
	 * drawn on it in drawMain.
	 */
	public int index = 1;
	
	
	public DCharacter rohe01;
	/**
	 * Blink frame counter for the focused empty slot, cycling through 0..6.
	 */
	public int play;
	String[] petName = { "选择萌兽A", "选择萌兽B" };
	public Image shuXing;
	private Image[] shuImage;
	/**
	 * The two source slots, indexed 0 and 1; a null entry is an empty slot.
	 */
	public PetData[] petData;
	public Bag_RongHe rongHeWu;
	/**
	 * Picks the case in isHaveYao and the isEnter entry used by mainKey and confirmFuse; isHaveYao
	 * handles only case 0.
	 */
	public int loop = 0;
	public String[] pinZhiName = { "普通：", "珍品：", "史诗：" };

	/**
	 * Hit box of slot 0, set by drawFuse on every frame and read by mainKey; slot i is offset
	 * rhWidth * i to the right.
	 */
	public int rhX, rhY, rhW, rhH;
	public int rhWidth;
	public int addX = 495, addY = 560, addW = 120, addH = 122;
	public int addHeight = 125;

	/**
	 * Hit box of the centre fuse button, tested in mainKey.
	 */
	public int key1rhX = 485, key1rhY = 225, key1rhW = 302, key1rhH = 275;
	public int downX = 120, downY = 122, downW = 495, downH = 560;
	public int space = 0;

	public final int main = 0;
	public int state = 0;

	public int choose;
	public boolean[] isEnter;
	/**
	 * Item selection flags; initYao sets [0][1], which picks the dao01 icon in drawYao, and [0][2]
	 * shifts the odds in getGaiLv.
	 */
	public boolean[][] chooseEnter;// 点击出现刀标识
	public FuseMaybe fuseMaybe;

	public boolean isUp;
	private Image dao01, dao04;
	private Image lvsj;
	private Image ronghcl;

	private Image zhuachons;
	public Message msg;
	public GameTime gameTime;
	public DCharacter tx_star;
	/**
	 * Blocks all touch input while the fusion or re-roll animation runs.
	 */
	public boolean isCanNotKey;
	/**
	 * One-shot request set by msgKey after a confirmed fusion and consumed by the next run() call.
	 */
	public boolean isRongHeing;
	/**
	 * True while the result panel is shown instead of the slot selection.
	 */
	public boolean isRongHeed;
	public DCharacter[] petImage;
	public DCharacter character;
	/**
	 * The fused result pet, created in putInBag and re-rolled in place by reset.
	 */
	public PetData temp;
	/**
	 * Hit boxes of the two result-panel buttons, set in drawXinXi and read by resKey; the second
	 * button is offset rongHeWith to the right.
	 */
	public int rongHeX, rongHeY, rongHeW, rongHeH, rongHeWith;

	/**
	 * Threshold that checkTime compares with gameTime.getDeltaTime() before the star animation
	 * starts.
	 */
	public static final int CLOSE_TIME = 1000;

	public Image skill_1;
	public Image skill_2;
	public Image skill_3;
	public Image skill_4;
	public Image name_1;
	public Image name_2;
	public Image name_3;
	public Image name_4;
	public Image[] zt;

	public void changeState(int _state) {
		state = _state;
		switch (state) {
		case main:
			break;
		}
	}

	/**
	 * petData must be assigned before initFuse, because setIndex and the attribute image loop both
	 * read it.
	 */
	public FuseWu(Bag_RongHe _rongHeWu, PetData[] data) {
		rongHeWu = _rongHeWu;
		petData = data;
		changeState(main);
		initFuse();
	}

	/**
	 * rohe01 is created before init() because setIndex may call rohe01.setDire; attribute images
	 * are loaded only for filled slots.
	 */
	private void initFuse() {
		rohe01 = new DCharacter(
				ResManager.getDAnimat("/ui_mode/rohe01.role", 0));
		rohe01.setDire((byte) 2);
		init();

		jmian03 = ImageCreat.createImage("/ui/xzdk.png");
		jmian45 = new Image[4];
		for (int i = 0; i < jmian45.length; i++) {
			jmian45[i] = ImageCreat.createImage("/ui/jmian" + (45 + i) + ".png");
		}
		shuImage = new Image[2];
		for (int i = 0; i < shuImage.length; i++) {
			if (petData[i] != null) {
				shuImage[i] = ImageCreat.createImage(UIData
						.getShuXingTu(petData[i]));
			}
		}
		dao01 = ImageCreat.createImage("/ui_rollegg/dao01.png");
		dao04 = ImageCreat.createImage("/ui_rollegg/dao02.png");
		lvsj = ImageCreat.createImage("/ui_rollegg/lvsj.png");
		ronghcl = ImageCreat.createImage("/ziti/ronghcl.png");
		zhuachons = ImageCreat.createImage("/ziti/zhuachons.png");

	}

	/**
	 * True only when both slots are empty.
	 */
	public boolean isNull() {
		for (int i = 0; i < 2; i++) {
			if (petData[i] != null) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void init() {
		initYao();
		msg = new Message();
		btnFocus = new BtnFocus();
		fuseMaybe = new FuseMaybe();
		gameTime = new GameTime();
		petImage = new DCharacter[2];
		setIndex();
	}

	/**
	 * Resets the item counters and selection for a new fusion; chooseEnter[0][1] starts true, so
	 * drawYao shows the dao01 icon and its count.
	 */
	private void initYao() {
		rongCount = 0;
		goleCount = 0;

		isUp = true;
		choose = 0;

		isEnter = new boolean[2];
		chooseEnter = new boolean[3][3];
		chooseEnter[0][1] = true;
	}

	/**
	 * Handles four cases. With both slots filled it computes the crystal cost, restores focus from
	 * rongHeWu.indexID, sets countInt to 2 and loads both slot animations. With both empty,
	 * petImage is dropped. With one pet, focus moves to the empty slot and petID[0] holds the
	 * present pet. The loop runs over rongHeWu.petID.length, so that array must have at most two
	 * entries here.
	 */
	private void setIndex() {
		if (petData[0] != null && petData[1] != null) {
			rongCount = getCount(petData[0], petData[1]);
			goleCount = 1;
			if (rongHeWu.indexID == 1) {
				index = 1;
			} else {
				index = 0;
			}
			rohe01.setDire((byte) 1);
			rongHeWu.countInt = 2;

			for (int i = 0; i < rongHeWu.petID.length; i++) {
				rongHeWu.petID[i] = petData[i].getPetAllId();
				petImage[i] = new DCharacter(ResManager.getDAnimat(
						getCharacterName(petData[i], i), 0));
			}

		} else if (petData[0] == null && petData[1] == null) {
			index = 0;
			rongHeWu.countInt = 0;
			petImage = null;

		} else if (petData[0] == null) {
			index = 0;
			rongHeWu.countInt = 1;
			rongHeWu.petID[0] = petData[1].getPetAllId();
			petImage[1] = new DCharacter(ResManager.getDAnimat(
					getCharacterName(petData[1], 1), 0));
			petImage[0] = null;

		} else if (petData[1] == null) {
			index = 1;
			rongHeWu.countInt = 1;
			rongHeWu.petID[0] = petData[0].getPetAllId();
			petImage[0] = new DCharacter(ResManager.getDAnimat(
					getCharacterName(petData[0], 0), 0));
			petImage[1] = null;
		}
	}

	/**
	 * Crystal cost is the average level times 50, using integer division: levels 10 and 20 give
	 * (30*50)/2 = 750, and levels 3 and 4 give 350/2 = 175.
	 */
	private int getCount(PetData petData1, PetData petData2) {
		return ((petData1.getLevel() + petData2.getLevel()) * 50) / 2;
	}

	@Override
	public void initData() {

	}

	@Override
	public void free() {
		if (btnFocus != null) {
			btnFocus.free();
			btnFocus = null;
		}
	}

	@Override
	public void run() {
		switch (state) {
		case main:
			if (isRongHeing) {
				isRongHeing = false;
				isCanNotKey = true;
				rohe01.setDire((byte) 0);
				gameTime.restart();
			}
			if (checkTime() && isCanNotKey && tx_star == null) {
				tx_star = new DCharacter(ResManager.getDAnimat(
						"/ui_mode/tx_star.role", 0));
			}
			if (tx_star != null && tx_star.isOver()) {
				tx_star.removeAllImage();
				ResManager.remove("/ui_mode/tx_star.role");
				tx_star = null;
				isRongHeed = true;
				MainCanvas.isPrompt = true;
				isCanNotKey = false;
				removePet();
				rohe01.setDire((byte) 1);
				initImage();
				initSkill();
			}
			break;
		}
	}

	/**
	 * Loads the result panel art for temp, so temp must already be set; removeImage later frees
	 * the same paths.
	 */
	private void initImage() {
		jmian07 = ImageCreat.createImage("/ui/jmian07.png");
		jmian02 = ImageCreat.createImage("/ui/jmian02.png");
		jmian12 = ImageCreat.createImage("/ui/jmian12.png");
		jmian18 = ImageCreat.createImage("/ui/jmian18.png");
		characterName = getCharacterName(temp);
		character = new DCharacter(ResManager.getDAnimat(characterName, 0));
		shuXing = ImageCreat.createImage(UIData.getShuXingTu(temp));
		jmian033 = ImageCreat.createImage("/ui/jmian03.png");

		zt = new Image[2];
		for (int i = 0; i < zt.length; i++) {
			zt[i] = ImageCreat
					.createImage("/ziti/zt" + (120 + i) + ".png");
		}

	}

	/**
	 * Same lookup as getCharacterName(petData, 0).
	 */
	public String getCharacterName(PetData petData) {
		return PetDataBase.getPetChName(petData.getPetId());
	}

	/**
	 * 确定点击按钮后,是否满足时间间隔
	 */
	public boolean checkTime() {
		if (isCanNotKey) {
		}
		return gameTime.getDeltaTime() >= CLOSE_TIME;
	}

	/**
	 * Only the main state draws anything.
	 */
	@Override
	public void draw(Graphics g) {
		switch (state) {
		case main:
			drawFuse(g);
			break;

		}
	}

	/**
	 * Before fusion it draws both slot frames 660 px apart, with each pet's attribute icon,
	 * animation and name, or a placeholder label for an empty slot. The slot hit boxes are also
	 * assigned here, so mainKey relies on at least one frame having been drawn.
	 */
	private void drawFuse(Graphics g) {
		if (!isRongHeed) {
			for (int i = 0; i < 2; i++) {
				Tools.drawImage(g, jmian03, 130 + 660 * i, Tools.OFFSET_Y + 180,
						false);
				if (petData[i] != null) {
					if (petImage[i] != null) {
						Tools.drawImage(g, shuImage[i], 155 + 660 * i, Tools.OFFSET_Y + 185,
								false);

						petImage[i].paint(g, 320 + 640 * i, Tools.OFFSET_Y + 455, false);
					}
					UIData.drawPetName2(g, 310 + 660 * i, Tools.OFFSET_Y + 497, petData[i]);
				} else {
					if (i == index) {
						// play is incremented before the test, so the label shows while play is 1,
						// 2, 3 and again on the wrap to 0, which is 4 of every 7 frames.
						if (play < 6) {
							play++;
						} else {
							play = 0;
						}

						if (play < 4) {
							Tools.drawString(g, petName[i], 310 + 660 * i, Tools.OFFSET_Y + 307,
									0xffffff, 35, false, 0,
									1);
						}
					} else {
						Tools.drawString(g, petName[i], 310 + 660 * i, Tools.OFFSET_Y + 307, 0xffffff,
								35, false, 0,
								1);
					}
				}
			}
		} else {
			drawXinXi(g);
		}
		rhX = 130;
		rhY = Tools.OFFSET_Y + 180;
		rhW = 352;
		rhH = 383;
		rhWidth = 660;
		if (isRongHeed) {
			drawXinXi(g);
		} else {
			drawRongHe(g);
		}
		
		if (tx_star != null) {
			tx_star.paint(g, 620, Tools.OFFSET_Y + 300, false);
			tx_star.paint(g, 835, Tools.OFFSET_Y + 415, false);
			tx_star.paint(g, 460, Tools.OFFSET_Y + 450, false);
		}
		// An empty message text marks the confirm dialog from confirmFuse (event 10), and the
		// three odds lines are drawn over it, each clamped to 0..100.
		if (msg.isShow()) {
			msg.draw(g);
			if (msg.getMsgInfo().equals("")) {
				Tools.drawString(g, "是否融合,概率如下:", 547, 230, 460, 0x97011a,
						35);
				Tools.drawString(g, pinZhiName[0] + limitGaiLv(getGaiLv()[0])
						+ "%", 547, 290, 450, UIData.color(1), 35);
				Tools.drawString(g, pinZhiName[1] + limitGaiLv(getGaiLv()[1])
						+ "%", 547, 335, 450, UIData.color(2), 35);
				Tools.drawString(g, pinZhiName[2] + limitGaiLv(getGaiLv()[2])
						+ "%", 547, 380, 450, UIData.color(3), 35);
			}
		}

	}

	private void drawRongHe(Graphics g) {
		drawMain(g);
		drawYao(g);
	}

	/**
	 * The focus frame appears only on the focused slot, only when the bag's tap_Y is 1 and only
	 * while input is not locked.
	 */
	private void drawMain(Graphics g) {
		Tools.drawImage(g, jmian45[0], 556, Tools.OFFSET_Y + 310, 40);
		Tools.drawImage(g, jmian45[2], 718, Tools.OFFSET_Y + 310, Tools.ANCHOR_LEFTCENTER);
		Tools.drawImage(g, jmian45[1], 561, Tools.OFFSET_Y + 362,
				Tools.ANCHOR_RIGHTTOP);
		Tools.drawImage(g, jmian45[3], 713, Tools.OFFSET_Y + 362,
				Tools.ANCHOR_LEFTTOP);
		rohe01.paint(g, 637, Tools.OFFSET_Y + 355, false);

		for (int i = 0; i < 2; i++) {
			if (i == index && rongHeWu.gameBag.tap_Y == 1) {
				if (!isCanNotKey) {
					btnFocus.draw(g, 358, 389, 127 + 660 * i, Tools.OFFSET_Y + 177);
				}
			}
		}

	}

	/**
	 * Icons are centred vertically on y = 621 by subtracting half their height; the counts are
	 * drawn from the zhuachons digit strip, mapped by the string "0123456789".
	 */
	private void drawYao(Graphics g) {
		Tools.drawImage(g, ronghcl, 470 - ronghcl.getWidth(), 621
				- ronghcl.getHeight() / 2 + Tools.OFFSET_Y, false);
		Tools.drawImage(g, lvsj, 670, 621 - lvsj.getHeight() / 2 + Tools.OFFSET_Y, false);
		// Graphics g, String str, int x, int y, int color,int space,boolean
		// isBorder, int borderColor,int anchor
		Tools.drawString(g, "x ", 780, Tools.OFFSET_Y + 640, 0xffffff, 35,
				true, 0x870A1A, 0);
		Tools.drawNumber(g, "" + rongCount, zhuachons, "0123456789", 805,
				Tools.OFFSET_Y + 640, 0, 0, false);

		if (chooseEnter[0][1]) {
			Tools.drawImage(g, dao01, 555 - dao01.getWidth() / 2, 621
					- dao01.getHeight() / 2 + Tools.OFFSET_Y, false);
			Tools.drawString(g, "x ", 595, Tools.OFFSET_Y + 640, 0xffffff, 35,
					true, 0x870A1A, 0);
			Tools.drawNumber(g, "" + goleCount, zhuachons, "0123456789", 620,
					Tools.OFFSET_Y + 640, 0, 0, false);
		} else {
			Tools.drawImage(g, dao04, 555 - dao04.getWidth() / 2, 621
					- dao04.getHeight() / 2 + Tools.OFFSET_Y, false);
		}

	}

	/**
	 * Draws the result panel and, for each frame, sets the two button hit boxes that resKey tests;
	 * both buttons sit at the same row, 660 px apart.
	 */
	private void drawXinXi(Graphics g) {

		Tools.drawSquares(g, jmian07, 1032, 540, 122, 160 + Tools.OFFSET_Y);
		Tools.drawSquares(g, jmian02, 590, 400, 527, 175 + Tools.OFFSET_Y);
		
		Tools.drawSquares(g, jmian18, 960, 90, 157, 590 + Tools.OFFSET_Y);
		
		for(int i = 0; i < 2; i++){
			Tools.drawSquares(g, jmian12, 220, 65, 195+660*i, 635 - jmian12.getHeight() / 2 + Tools.OFFSET_Y);
			Tools.drawImage(g, zt[i], 305+660*i - zt[i].getWidth() / 2, 635
					- zt[i].getHeight() / 2 + Tools.OFFSET_Y, false);
		}
		
		rongHeX = 250;
		rongHeY = 635 - jmian12.getHeight() / 2 + Tools.OFFSET_Y;
		rongHeW = 220;
		rongHeH = 65;
		rongHeWith = 660;

		Tools.drawSquares(g, jmian033, 340, 400, 156, 175 + Tools.OFFSET_Y);

		drawTu(g);
		drawShuXing(g);

		drawSkill(g);
	}

	private void drawTu(Graphics g) {
		Tools.drawImage(g, shuXing, 175, 195 + Tools.OFFSET_Y, false);
		character.paint(g, 325, Tools.OFFSET_Y + 485, false);
		UIData.drawPetName2(g, 331, Tools.OFFSET_Y + 512, temp);
	}

	/**
	 * Two columns at x = 590 and x = 850, with rows 45 px apart starting at y = 200.
	 */
	private void drawShuXing(Graphics g) {
		int x = 590;
		int y = 200 + Tools.OFFSET_Y;
		int h = 45;
		Tools.drawString(g, "属性:" + UIData.getPetColor(temp)[1], x, y, color,
				35, false, 0, 0);
		Tools.drawString(g, "品质:", 850, y, color, 35, false, 0,
				0);
		UIData.drawPetPinZhi(g, 950, y + 5, temp);
		Tools.drawString(g, "生命:" + temp.getMaxEndHP(), x, y + h, color,
				35, false, 0, 0);
		Tools.drawString(g, "防御:" + temp.getMaxEndDEF(), 850, y + h, color,
				35, false, 0, 0);
		Tools.drawString(g, "攻击:" + temp.getMaxEndATK(), x, y + (h * 2),
				color, 35, false, 0, 0);
		Tools.drawString(g, "速度:" + temp.getMaxEndSPEED(), 850, y + (h * 2),
				color, 35, false, 0, 0);

	}

	/**
	 * True only when both slots are filled; getGaiLv, getLv, putInBag and fixFuse all read both
	 * slots.
	 */
	public boolean isNotNull() {
		for (int i = 0; i < 2; i++) {
			if (petData[i] == null) {
				return false;
			}
		}
		return true;
	}

	// 获取当前融合所产生的几率
	public int[] getGaiLv() {
		int[] gaiLv = fuseMaybe.compute(petData[0].getLevel(),
				petData[0].getQuality(), petData[1].getLevel(),
				petData[1].getQuality());
		// 使用强化石时,把普通的几率转给珍品和史诗
		if (chooseEnter[0][2]) {
			if (gaiLv[0] >= 20) {
				gaiLv[0] -= 20;
				gaiLv[1] += 10;
				gaiLv[2] += 10;
			} else if (gaiLv[0] >= 10) {
				gaiLv[2] += 10;
				gaiLv[1] = gaiLv[1] + gaiLv[0] - 10;
				gaiLv[0] = 0;
			} else if (gaiLv[0] > 0) {
				if (gaiLv[1] >= (10 - gaiLv[0])) {
					gaiLv[1] -= (10 - gaiLv[0]);
					gaiLv[2] += 10;
					gaiLv[0] = 0;
				} else if (gaiLv[1] > 0) {
					gaiLv[2] += gaiLv[1] + gaiLv[0];
					gaiLv[1] = 0;
					gaiLv[0] = 0;
				}
			} else if (gaiLv[1] > 0) {
				if (gaiLv[1] >= 10) {
					gaiLv[1] -= 10;
					gaiLv[2] += 10;
				} else {
					gaiLv[2] += gaiLv[1];
					gaiLv[1] = 0;
				}
			}
		}
		return gaiLv;
	}

	// 品质的融合
	public int pinZhiFuse() {
		int temp = Maths.nextInt(100);
		if (temp <= getGaiLv()[2]) {
			return 3;
		} else if (temp <= getGaiLv()[2]
				|| temp <= getGaiLv()[1] + getGaiLv()[2]) {
			return 2;
		} else {
			return 1;
		}
	}

	// 等级经验融合
	public int[] getLv() {
		int[] lv = new int[] { 0, 0 };
		int[] exp = new int[2];
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < (petData[i].getLevel() - 1); j++) {
				exp[i] += PetExp.levelExp()[j];
			}
			exp[i] = exp[i] + petData[i].getExperience();
			exp[i] = exp[i] * 70 / 100;
		}

		// 取得两者中多经验的值
		if (exp[0] >= exp[1]) {
			lv[0] = setLv(exp[0])[0];
			lv[1] = setLv(exp[0])[1];
		} else {
			lv[0] = setLv(exp[1])[0];
			lv[1] = setLv(exp[1])[1];
		}
		return lv;
	}

	// 逐级扣除升级经验,得到等级和剩余经验
	public int[] setLv(int exp) {
		int[] lv = new int[] { 1, 0 };
		while (exp >= getUpExp(lv[0])) {
			exp -= getUpExp(lv[0]);
			lv[0] += 1;
		}
		lv[1] = exp;
		return lv;
	}

	/**
	 * levelExp is indexed from 0, so level 1 reads entry 0.
	 */
	public int getUpExp(int level) {
		return PetExp.levelExp()[level - 1];
	}

	/**
	 * Takes the higher getPinZhi of the two sources, divides it by 4 and caps it by temp's
	 * quality: 200 gives 50, while 300 gives 75, which quality 1 caps to 60. temp must exist
	 * first, as in putInBag.
	 */
	public int getTempPinZhi() {
		if (petData[0].getPinZhi() >= petData[1].getPinZhi()) {
			return setTempPinZhi(petData[0].getPinZhi() / 4);
		} else {
			return setTempPinZhi(petData[1].getPinZhi() / 4);
		}
	}

	/**
	 * Caps are 60 for quality 1, 120 for 2 and 255 for 3; any other quality yields 0.
	 */
	public int setTempPinZhi(int shu) {
		switch (temp.getQuality()) {
		case 1:
			if (shu < 60) {
				return shu;
			} else {
				return 60;
			}
		case 2:
			if (shu < 120) {
				return shu;
			} else {
				return 120;
			}
		case 3:
			if (shu < 255) {
				return shu;
			} else {
				return 255;
			}
		}
		return 0;
	}

	/**
	 * Slot 0 uses getPetChName and slot 1 uses getPetChName_2, so removePet must pass the same
	 * slot index to free the resource that setIndex loaded.
	 */
	public String getCharacterName(PetData petData, int dir) {
		return dir == 0 ? PetDataBase.getPetChName(petData.getPetId())
				: PetDataBase.getPetChName_2(petData.getPetId());
	}

	/**
	 * skill_1 serves as the marker that initSkill has loaded all eight images.
	 */
	private void drawSkill(Graphics g) {
		if (skill_1 != null) {
			Tools.drawImage(g, name_1, 660, 393 - name_1.getHeight() / 2 + 10
					+ Tools.OFFSET_Y, false);
			Tools.drawImage(g, name_2, 660, 488 - name_2.getHeight() / 2 + 10
					+ Tools.OFFSET_Y, false);
			Tools.drawImage(g, name_3, 935, 393 - name_1.getHeight() / 2 + 10
					+ Tools.OFFSET_Y, false);
			Tools.drawImage(g, name_4, 935, 488 - name_2.getHeight() / 2 + 10
					+ Tools.OFFSET_Y, false);
			Tools.drawImage(g, skill_1, 560, 393 - skill_1.getHeight() / 2 + 10
					+ Tools.OFFSET_Y, false);
			Tools.drawImage(g, skill_2, 560, 488 - skill_2.getHeight() / 2 + 10
					+ Tools.OFFSET_Y, false);
			Tools.drawImage(g, skill_3, 835, 393 - skill_3.getHeight() / 2 + 10
					+ Tools.OFFSET_Y, false);
			Tools.drawImage(g, skill_4, 835, 488 - skill_4.getHeight() / 2 + 10
					+ Tools.OFFSET_Y, false);
		}
	}

	/**
	 * The paths are built the same way as in remSkill, so that each loaded image can be freed by
	 * the same key.
	 */
	public void initSkill() {
		space = 0;

		skill_1 = ImageCreat.createImage("/ui_tubiao/"
				+ UIData.skill(temp.getSkill_1()));
		skill_2 = ImageCreat.createImage("/ui_tubiao/"
				+ UIData.skill(temp.getSkill_2()));
		skill_3 = ImageCreat.createImage("/ui_tubiao/"
				+ UIData.skill(temp.getSkill_3()));
		skill_4 = ImageCreat.createImage("/ui_tubiao/"
				+ UIData.skill(temp.getSkill_4()));
		name_1 = ImageCreat.createImage(UIData.getJiNengNAME(temp
				.getSkill_1()));
		name_2 = ImageCreat.createImage(UIData.getJiNengNAME(temp
				.getSkill_2()));
		name_3 = ImageCreat.createImage(UIData.getJiNengNAME(temp
				.getSkill_3()));
		name_4 = ImageCreat.createImage(UIData.getJiNengNAME(temp
				.getSkill_4()));
	}

	/**
	 * The paths are rebuilt from temp's current skill ids; clearing skill_1 makes a second call do
	 * nothing.
	 */
	public void remSkill() {
		if (skill_1 != null) {
			ImageCreat
					.removeImage("/ui_tubiao/" + UIData.skill(
							temp.getSkill_1()));
			ImageCreat
					.removeImage("/ui_tubiao/" + UIData.skill(
							temp.getSkill_2()));
			ImageCreat
					.removeImage("/ui_tubiao/" + UIData.skill(
							temp.getSkill_3()));
			ImageCreat
					.removeImage("/ui_tubiao/" + UIData.skill(
							temp.getSkill_4()));

			ImageCreat
					.removeImage(UIData.getJiNengNAME(temp.getSkill_1()));
			ImageCreat
					.removeImage(UIData.getJiNengNAME(temp.getSkill_2()));
			ImageCreat
					.removeImage(UIData.getJiNengNAME(temp.getSkill_3()));
			ImageCreat
					.removeImage(UIData.getJiNengNAME(temp.getSkill_4()));
			skill_1 = null;
			skill_2 = null;
			skill_3 = null;
			skill_4 = null;
			name_1 = null;
			name_2 = null;
			name_3 = null;
			name_4 = null;
		}
	}

	/**
	 * Experience needed for temp to leave its current level.
	 */
	public int getShengJiJingYan() {
		return PetExp.levelExp()[temp.getLevel() - 1];
	}

	@Override
	public void keyDown(int keyCode) {
	}

	/**
	 * Dispatch priority is an open dialog first, then the result panel, then slot selection; every
	 * touch is ignored while isCanNotKey is set.
	 */
	public void keyDown(MotionEvent keyCode) {
		if (!isCanNotKey) {
			if (msg.isShow()) {
				msgKey(keyCode);
			} else if (isRongHeed) {
				resKey(keyCode);
			} else {
				mainKey(keyCode);
			}
		}
	}

	/**
	 * Touch coordinates are divided by MainMIDlet's scale to reach layout space. The left button
	 * returns to an empty fusion screen: it clears the flags, frees the result art, resets the
	 * items and empties both slots. The right button opens the re-roll dialog (event 20) when
	 * NeedSaveData.getJinBi() covers PropData.niZhuang, or otherwise the purchase dialog (event
	 * 30).
	 */
	private void resKey(MotionEvent keyCode) {

		float x = keyCode.getX() / MainMIDlet.scaleX;
		float y = keyCode.getY() / MainMIDlet.scaleY;
		if (x > rongHeX && x < rongHeX + rongHeW && y > rongHeY
				&& y < rongHeY + rongHeH) {
			MainCanvas.playClickSound();
			isRongHeed = false;
			MainCanvas.isPrompt = false;
			remSkill();
			removeImage();

			initYao();
			rohe01.setDire((byte) 2);
			petData[0] = petData[1] = null;
		}
		if (x > rongHeX + rongHeWith && x < rongHeX + rongHeWith + rongHeW
				&& y > rongHeY && y < rongHeY + rongHeH) {

			if (NeedSaveData.getJinBi() >= PropData.niZhuang) {
				msg.setMsg("是否消耗" + PropData.niZhuang + "水晶重新融合萌兽",
						Message.TYPE_REPLY, 20);
				msg.showMsg();
			} else {
				msg.setMsg("重新融合需要" + PropData.niZhuang + "水晶\n水晶不足,是否购买",
						Message.TYPE_REPLY, 30);
				msg.showMsg();
			}
		}
	}

	/**
	 * Only cmdID 0 acts; any other button just closes the dialog. Event 10 commits the fusion and
	 * raises isRongHeing for run(). Event 20 re-rolls temp, locks input and starts tx_star at
	 * once. Event 30 opens SCREEN_SHOP. Event 31 sets the canvas tab and indices before opening
	 * GAMEUI_SHOP.
	 */
	private void msgKey(MotionEvent event) {
		if (msg.isOnButton(event)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				if (msg.getMsgEvent() == 10) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						addMatch();
						putInBag();
						isRongHeing = true;
					} else {
						msg.closeMsg();
					}
				} else if (msg.getMsgEvent() == 20) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						reset();
						isCanNotKey = true;
						isRongHeed = false;
						MainCanvas.isPrompt = false;
						tx_star = new DCharacter(ResManager.getDAnimat(
								"/ui_mode/tx_star.role", 0));
						remSkill();
						removeImage();
					} else {
						msg.closeMsg();
					}
				} else {
					if (msg.getCmdID() == 0) {
						if (msg.getMsgEvent() == 30) {
							rongHeWu.gameBag.mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
						} else if (msg.getMsgEvent() == 31) {
							rongHeWu.gameBag.mainCanvas.tap_y = 1;
							rongHeWu.gameBag.mainCanvas.tap_x = 0;
							rongHeWu.gameBag.mainCanvas.indexX = 0;
							rongHeWu.gameBag.mainCanvas.indexY = 1;
							rongHeWu.gameBag.mainCanvas.otherFrom(MainCanvas.GAMEUI_SHOP, 0);
						}
						msg.closeMsg();
					} else {
						msg.closeMsg();
					}
				}
			}
		}
	}

	/**
	 * Re-rolls temp in place: quality comes from pinZhiFuse once the teaching flag is passed, and
	 * is fixed at 3 before that. The species comes from fixFuse, or from suiJiFuse when fixFuse
	 * gives 0, and the series is id/100 (317 gives 3). Skills are reset to -1 before being
	 * generated again. petData still holds both sources here, because only resKey's left button
	 * clears it.
	 */
	private void reset() {

		if (NeedSaveData.isPassRHTeach()) {
			temp.setQuality(pinZhiFuse());
		} else {
			temp.setQuality(3);// 直接变为史诗
		}
		int petID = fixFuse();
		if (petID == 0) {
			petID = suiJiFuse();
		}
		temp.setPetId(petID);
		temp.setSeriesNum(petID/100);
		temp.shengChengGeTi();
		temp
				.setSkill(-1, -1, -1,
						-1);
		temp.shengChengSkill();

		NeedSaveData.SHOP_NUM[0] -= PropData.niZhuang;
		MainCanvas.saveData.savePetData(0, 0, 0);
		MainCanvas.saveData.saveShopData(0, -resCount, 0);
		MainCanvas.saveData.start();
	}

	/**
	 * Opens the confirm dialog as event 10 with empty text, which drawFuse replaces with the odds;
	 * without enough crystals it opens purchase event 30, and the other checks show tip dialogs.
	 */
	private void confirmFuse() {
		if (isNotNull()) {
			isEnter[loop] = false;
			choose = 0;
			if (isHaveQiangHuaShi()) {
				if (isHaveYaoJi()) {
					if (NeedSaveData.getJinBi() >= rongCount) {
						msg.setMsg("", Message.TYPE_REPLY, 10);
						msg.showMsg();
					} else {
						msg.setMsg("萌兽融合需要" + rongCount + "水晶\n水晶不足,是否购买",
								Message.TYPE_REPLY, 30);
						msg.showMsg();
					}
				} else {
					msg.setMsg("请放入融合药剂", Message.TYPE_TIPS, 0);
					msg.showMsg();
				}
			} else {
				msg.setMsg("请放入强化石", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
		} else {
			msg.setMsg("两只萌兽才能进行融合", Message.TYPE_TIPS, 0);
			msg.showMsg();
		}
	}

	/**
	 * Clamps to 0..100: -5 gives 0 and 120 gives 100.
	 */
	public int limitGaiLv(int value) {
		if (value < 0) {
			return 0;
		}
		if (value > 100) {
			return 100;
		}
		return value;
	}

	/**
	 * Reacts only on ACTION_UP. Tapping the unfocused slot moves focus; tapping the focused slot
	 * stores it in rongHeWu.indexID and switches to CANGKU, and setIndex later reads that index.
	 * isHaveYao comes last in the fuse-button test because it may open a buy dialog, so that
	 * dialog appears only after the other checks pass.
	 */
	private void mainKey(MotionEvent keyCode) {

		float x = keyCode.getX() / MainMIDlet.scaleX;
		float y = keyCode.getY() / MainMIDlet.scaleY;
		if (keyCode.getAction() == MotionEvent.ACTION_UP) {
			for (int i = 0; i < 2; i++) {
				if (x > rhX + rhWidth * i
						&& x < rhX + rhWidth * i + rhW
						&& y > rhY
						&& y < rhY + rhH) {
					MainCanvas.playClickSound();
					if (index != i) {
						index = i;
					} else {
						rongHeWu.indexID = index;
						rongHeWu.changeState(Bag_RongHe.CANGKU);
					}
				}
			}

			if (x > key1rhX && x < key1rhX + key1rhW
					&& y > key1rhY && y < key1rhY + key1rhH && !isEnter[loop]
					&& isNotNull() && isHaveYao()) {
				confirmFuse();
			}
		}
	}

	// 判断强化石
	public boolean isHaveQiangHuaShi() {
		for (int i = 0; i < 3; i++) {
			if (chooseEnter[0][i]) {
				return true;
			}
		}
		return true;
	}

	public boolean isHaveYaoJi() {
		for (int i = 0; i < 3; i++) {
			if (chooseEnter[1][i]) {
				return true;
			}
		}
		return true;
	}

	/** 融合次数未满3次时增加MOVE_CARD[13] **/
	private void addMatch() {
		if (NeedSaveData.getFuseNum() < 3) {
			NeedSaveData.MOVE_CARD[13]++;
			MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
		}
	}

	/** 放入宠物背包 **/
	public void putInBag() {
		int pinZhi = 2;
		if (NeedSaveData.isPassRHTeach()) {
			pinZhi = pinZhiFuse();
		}
		int iD = fixFuse();
		if (iD == 0) {
			temp = AddPetData.normalPetData(suiJiFuse() - 1,
					pinZhi, getLv()[0]);// 随机合成
		} else {
			temp = AddPetData.normalPetData(iD - 1, pinZhi,
					getLv()[0]);// 两只特定宠物融合
		}

		temp.setExperience(getLv()[1]);
		// Must follow the creation of temp, because getTempPinZhi reads temp's quality.
		temp.setPinZhi(getTempPinZhi());
		SavePetData.addPetData(temp);
		int a = 0;

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < NeedSaveData.getNowChosePet().length; j++) {
				if (petData[i].getPetAllId() == NeedSaveData.getNowChosePet()[j]) {
					a++;
					if (a == 1) {
						NeedSaveData.SHOP_NUM[4 + j] = temp.getPetAllId();
					} else {
						// 去掉第 j 位, 后面的出战宠物前移
						for (int k = 4 + j; k < 6; k++) {
							NeedSaveData.SHOP_NUM[k] = NeedSaveData.SHOP_NUM[k + 1];
						}
						NeedSaveData.SHOP_NUM[6] = -1;
					}
				}
			}
			SavePetData.removeByOnePet(petData[i]);
		}

		rongHeWu.countInt = 0;
		index = 0;
		cutProp();
		
		MainCanvas.saveData.savePetData(0, 0, 0);
		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.start();
	}

	/**
	 * Spends the rongCount crystals and one ITEM_PUTONGSHI.
	 */
	private void cutProp() {
		NeedSaveData.SHOP_NUM[0] -= rongCount;
		PropData.propsNum[PropData.ITEM_PUTONGSHI] -= 1;
		MainCanvas.saveData.start();
	}

	/**
	 * Frees only the slots that have both data and an animation, passing the slot index so the
	 * name variant matches the one setIndex loaded.
	 */
	private void removePet() {
		for (int i = 0; i < petData.length; i++) {
			if (petData[i] != null && petImage[i] != null) {
				ImageCreat.removeImage(UIData
						.getShuXingTu(petData[i]));
				shuImage[i] = null;
				petImage[i].removeAllImage();
				ResManager.remove(getCharacterName(petData[i], i));
				petImage[i] = null;
			}
		}
	}

	@Override
	public void keyUp(int keyCode) {
	}

	/**
	 * The paths mirror initImage; the attribute image path is derived from temp's current data.
	 */
	private void removeImage() {
		ImageCreat.removeImage("/ui/jmian07.png");
		ImageCreat.removeImage("/ui/jmian02.png");
		ImageCreat.removeImage("/ui/jmian12.png");
		ImageCreat.removeImage("/ui/jmian18.png");
		ImageCreat.removeImage("/ui/jmian03.png");
		ImageCreat.removeImage(UIData.getShuXingTu(temp));
		jmian02 = null;
		jmian07 = null;
		jmian12 = null;
		jmian18 = null;

		jmian033 = null;
		shuXing = null;
		
		for(int i = 0; i < zt.length; i++){
			ImageCreat.removeImage("/ziti/zt" + (120 + i) + ".png");
		}
		zt = null;
		if (character != null) {
			character.removeAllImage();
			ResManager.remove(characterName);
			character = null;
		}
	}

	/**
	 * Flips between the two pools, picks uniformly within the chosen one and repeats until again
	 * accepts the id; an id splits as series = id/100 and character = id%100, so 317 gives 3 and
	 * 17.
	 */
	public int suiJiFuse() {
		int petID;
		int seriesId;
		int characterId;
		do {
			int a = Maths.nextInt(2);

			if (a == 0) {
				petID = FuseMaybe.rongheEnemy[Maths
						.nextInt(FuseMaybe.rongheEnemy.length)];
			} else {
				petID = FuseMaybe.yeshengEnemy[Maths
						.nextInt(FuseMaybe.yeshengEnemy.length)];

			}

			seriesId = petID / 100;
			characterId = petID % 100;
			if (again(seriesId, characterId)) {
				break;
			}
		} while (true);

		return petID;
	}

	/**
	 * Returns false (redraw) for character 16 or 18 in series 0, 4 and 5, for 16 or 17 in series 1
	 * and 2, and for 17 or 18 in series 3. Every id that fixFuse can return falls in this set, so
	 * those pets come only from their specific pair.
	 */
	public boolean again(int seriesId, int characterId) {
		if ((seriesId == 0 || seriesId == 4 || seriesId == 5)
				&& (characterId == 16 || characterId == 18)) {
			return false;
		} else if ((seriesId == 1 || seriesId == 2)
				&& (characterId == 16 || characterId == 17)) {
			return false;
		} else if (seriesId == 3 && (characterId == 18 || characterId == 17)) {
			return false;
		}
		return true;
	}

	// 两只特定萌兽融合得到固定的萌兽,否则返回0
	public int fixFuse() {
		int ID = 0;
		if ((petData[0].getPetId() == 8 && petData[1].getPetId() == 513)
				|| (petData[1].getPetId() == 8 && petData[0].getPetId() == 513)) {
			ID = 16;
		}

		if ((petData[0].getPetId() == 12 && petData[1].getPetId() == 207)
				|| (petData[1].getPetId() == 12 && petData[0].getPetId() == 207)) {
			ID = 18;
		}

		if ((petData[0].getPetId() == 105 && petData[1].getPetId() == 115)
				|| (petData[1].getPetId() == 105 && petData[0].getPetId() == 115)) {
			ID = 117;
		}

		if ((petData[0].getPetId() == 108 && petData[1].getPetId() == 211)
				|| (petData[1].getPetId() == 108 && petData[0].getPetId() == 211)) {
			ID = 116;
		}

		if ((petData[0].getPetId() == 202 && petData[1].getPetId() == 214)
				|| (petData[1].getPetId() == 202 && petData[0].getPetId() == 214)) {
			ID = 217;
		}

		if ((petData[0].getPetId() == 208 && petData[1].getPetId() == 4)
				|| (petData[1].getPetId() == 208 && petData[0].getPetId() == 4)) {
			ID = 216;
		}

		if ((petData[0].getPetId() == 305 && petData[1].getPetId() == 505)
				|| (petData[1].getPetId() == 305 && petData[0].getPetId() == 505)) {
			ID = 317;
		}

		if ((petData[0].getPetId() == 312 && petData[1].getPetId() == 114)
				|| (petData[1].getPetId() == 312 && petData[0].getPetId() == 114)) {
			ID = 318;
		}

		if ((petData[0].getPetId() == 411 && petData[1].getPetId() == 406)
				|| (petData[1].getPetId() == 411 && petData[0].getPetId() == 406)) {
			ID = 418;
		}

		if ((petData[0].getPetId() == 507 && petData[1].getPetId() == 405)
				|| (petData[1].getPetId() == 507 && petData[0].getPetId() == 405)) {
			ID = 416;
		}

		if ((petData[0].getPetId() == 512 && petData[1].getPetId() == 513)
				|| (petData[1].getPetId() == 512 && petData[0].getPetId() == 513)) {
			ID = 518;
		}

		if ((petData[0].getPetId() == 508 && petData[1].getPetId() == 310)
				|| (petData[1].getPetId() == 508 && petData[0].getPetId() == 310)) {
			ID = 516;
		}

		return ID;
	}

	/**
	 * For loop 0 it checks the ITEM_PUTONGSHI stock; when that is empty it opens purchase dialog
	 * 31 as a side effect and returns false. Any other loop value returns false.
	 */
	public boolean isHaveYao() {
		switch (loop) {
		case 0:
			if (PropData.propsNum[PropData.ITEM_PUTONGSHI] > 0) {
				return true;
			} else {
				msg.setMsg("普通强化石不足,是否购买", Message.TYPE_REPLY, 31);
				msg.showMsg();
			}
			break;
		}
		return false;
	}
}
