/*
 * Runs a capture screen for one pet built from a data string. It draws the pet and three item
 * slots, takes touches, rolls the capture and flee checks, plays a ball animation, and then either
 * records the pet or goes back through GuanKaGame. Each run() tick advances the timers and
 * animations, and turns a pending item use (isLogic) into the DONGHUA state. draw() paints the
 * base scene, then the overlay for stateCatch, then any Message on top. The first tap on a slot
 * selects it and a second tap uses the item, which spends it from PropData.propsNum and stores the
 * outcome in endType. When the ball animation ends, donghuaLogic turns endType into a message or
 * the success panel, and msgKey acts on the reply.
 */
package garlaro.gameFuBen;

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
import garlaro.data.PropData;
import garlaro.data.UIData;
import garlaro.gameBase.BtnFocus;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.pet.PetAttack;
import garlaro.pet.PetImage;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Maths;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * 关卡捕抓画面
 */
public class GuankaCatch implements Father {
	/**
	 * Vertical position of the pet image, passed to PetImage in init.
	 */
	public final int bbY = 500;
	/**
	 * The ball animation is painted 150 below this value.
	 */
	public int qiuY = 315;
	public int cound = 50;
	public boolean drawPet;	
	/**
	 * Failed normal-ball tries; the third sets tiShiTao and the fifth sets tiShiTe.
	 */
	public int ciShu;
	/**
	 * Hit box of slot 0 and the step between slots, written by daojuKuang on each draw and read by
	 * normalkeyDown; they stay zero until the first draw, so earlier taps match no slot.
	 */
	public int menuX;
	public int menuY;
	public int menuW;
	public int menuH;
	public int width;
	/**
	 * Loaded into jmian in this order, and the draw code reads jmian by position, so reordering
	 * changes which image lands where.
	 */
	public String[] xiaKuang = { "jmian35", "jmian38", "jmian39", "jmian40",
			"jmian42" };
	public int right;
	public int leftLoop = 1;
	public int rightLoop = 1;
	/**
	 * One icon per slot, in slot order.
	 */
	private String propStr[] = { "/ui_rollegg/dao07.png",
			"/ui_rollegg/dao08.png", "/ui_rollegg/dao09.png" };
	private Image propTu[];
	public int left;
	/**
	 * Selected slot, 0 to 2.
	 */
	public int index;
	public BtnFocus btnFocus;
	public GuanKaGame guanKaGame;
	private Image jmian[];
	private Image jmian02;
	public Image button_l_1;
	public Image button_l_0;
	/**
	 * True while the back button is held, which swaps its image.
	 */
	public boolean isBeat;
	public Message msg;
	/**
	 * Set by startSend after an item use; blocks all touch and key input until the next run()
	 * turns it into the DONGHUA state.
	 */
	public boolean isLogic;
	public boolean isTwo;
	private Image jmian07;
	private Image jmian12;
	private Image jmian18;
	private Image zt55;
	public Image player;
	public String petDataString;
	public PetImage petImage;
	/**
	 * Threshold for the flee roll; starts at 10 and is raised by addTaoPao up to 90.
	 */
	public int taoPao = 10;
	public int countLv = 0; // 游戏中实时生成的捕抓概率
	public int catchGaiLv; // 游戏中实时产生的数值
	public int taoPaoGaiLv;
	public boolean yiNian;
	/**
	 * Each of these tip flags is cleared by time() after 30 ticks.
	 */
	public boolean tiShiTe;
	public boolean tiShiTao;
	public int timer_1;
	public int timer_2;
	public int timer_3;
	public boolean isUseNian;
	public Image shuzi02;
	private Image gxhd1;
	private Image touXiang;
	private Image skill[];
	/**
	 * When true the pet is neither animated nor drawn.
	 */
	public boolean taobaole;
	public int catchState;
	public int state;
	int yanSe;

	/*
	 * 捕抓画面的状态 NORMAL 正常状态 TISHI NOJINDOU ADDPLACE ADDYES FULLPETBAG
	 * USENIANZHUO SUCCESS ALREADY_USENIANZHUO
	 */

	public static final int NORMAL = 0;
	public static final int TISHI = 6;
	public static final int SUCCESS = 11;
	public static final int NOJINDOU = 7;
	public static final int ADDPLACE = 15;
	public static final int ADDYES = 16;
	public static final int TAOPAO = 12;
	public static final int FAILE = 10;
	public static final int FULLPETBAG = 5;
	public static final int USENIANZHUO = 13;
	public static final int ALREADY_USENIANZHUO = 14;
	public static final int DONGHUA = 20;
	/**
	 * Current screen state; msgKey and shopQiu write 0 directly instead of calling
	 * changeCatchState.
	 */
	public int stateCatch = NORMAL;
	/**
	 * Last item used: 0 normal ball, 1 special ball, 2 nianZhuo item; it picks the animation file,
	 * the resource to free and the shop cursor.
	 */
	public int chooseIndex;
	/**
	 * Set once nianZhuoJi spends an item; from then on every flee roll is 100.
	 */
	public boolean isNianZhuo;
	/**
	 * Outcome of the last ball (SUCCESS, FAILE or TAOPAO), read by donghuaLogic when the animation
	 * ends.
	 */
	public int endType;
	public PetData petData;
	
	/**
	 * petDataString must be stored before init, because init parses it into petData.
	 */
	public GuankaCatch(String petDataString, GuanKaGame guanKaGame) {
		this.guanKaGame = guanKaGame;
		this.petDataString = petDataString;
		init();
		initData();
	}

	@Override
	public void init() {
		msg = new Message();
		btnFocus = new BtnFocus();
		petData = new PetData(petDataString);
		petImage =  new PetImage(MainMIDlet.WIDTH / 2,
				bbY,petData , null,1,1);
		// The capture roll passes only when it is below this value, so a higher value means more
		// catches.
		countLv = PetAttack.catchPetLv(petData,PetDataBase.getJieDuan(petData.getPetId()));
	}

	@Override
	public void initData() {
		propTu = new Image[propStr.length];
		for (int i = 0; i < propTu.length; i++) {
			propTu[i] = ImageCreat.createImage(propStr[i]);
		}
		jmian02 = ImageCreat.createImage("/ui/jmian02.png");
		jmian = new Image[xiaKuang.length];

		for (int i = 0; i < jmian.length; i++) {
			jmian[i] = ImageCreat.createImage("/ui/" + xiaKuang[i] + ".png");
		}
		shuzi02 = ImageCreat.createImage("/ziti/zhuachons.png");
		player = ImageCreat.createImage(UIData.getPlayerIcon());
		button_l_0 = ImageCreat.createImage("/ui/button_l_0.png");
		button_l_1 = ImageCreat.createImage("/ui/button_l_1.png");
	}

	/**
	 * Only btnFocus is released here; the animations are released by faileKey and remove.
	 */
	@Override
	public void free() {
		if (btnFocus != null) {
			btnFocus.free();
			btnFocus = null;
		}
	}

	/**
	 * Created by nianZhuoJi, painted by drawNian, and released by remove after a normal-ball
	 * success.
	 */
	private DCharacter jiao;
	public int frame;

	/**
	 * Cycles 0 to 7, an 8-tick loop; drawSuccess blinks on frame < 4 (4 of 8 ticks) and drawNian
	 * shows text on frame > 4 (3 of 8 ticks).
	 */
	public void setFrame() {
		if (frame > 6) {
			frame = 0;
		} else
			frame++;
	}

	@Override
	public void run() {
		if (!taobaole)
			petImage.run();
		time();
		runFuDong();
		logicSend();
		setFrame();
		setJiao();
		switch (stateCatch) {
		case DONGHUA:
			if (xiyin != null)
				donghuaLogic();
			break;
		}
	}

	/**
	 * Once the jiao animation finishes, it switches to direction 1.
	 */
	private void setJiao() {
		if (jiao != null) {
			if (jiao.isOver()) {
				jiao.setDire((byte) 1);
			}
		}
	}

	/**
	 * Each tip flag stays on for 30 ticks, then clears and resets its counter; while any flag is
	 * on, the slot descriptions are hidden.
	 */
	private void time() {
		if (isUseNian) {
			timer_1++;
			if (timer_1 >= 30) {
				isUseNian = false;
				timer_1 = 0;
			}
		}
		if (tiShiTao) {
			timer_2++;
			if (timer_2 >= 30) {
				tiShiTao = false;
				timer_2 = 0;
			}
		}
		if (tiShiTe) {
			timer_3++;
			if (timer_3 >= 30) {
				tiShiTe = false;
				timer_3 = 0;
			}
		}
	}

	/**
	 * right bounces between -1 and 3 (0,1,2,3, then 2,1,0,-1, then back up); left mirrors it
	 * between -3 and 1.
	 */
	public void runFuDong() {

		right += rightLoop;
		if (right > 2) {
			rightLoop = -1;
		} else if (right < 0) {
			rightLoop = 1;
		}
		left -= leftLoop;
		if (left < -2) {
			leftLoop = -1;
		} else if (left > 0) {
			leftLoop = 1;
		}
	}

	@Override
	public void draw(Graphics g) {
		normalDraw(g);
		switch (stateCatch) {
		case NORMAL:
			// The slot 0 hint is shown only when no other tip banner is up, so texts never
			// overlap.
			if (index == 0 && !isUseNian && !tiShiTao && !tiShiTe) {
				drawTiShi(g);
				Tools.drawString(g, "点击数码球抓取萌兽,普通数码球有几率捕捉到它", 260,
						75, 0xff0000, 35, false, 0, 0);
			}
			break;
		case SUCCESS:
			if (xiyin != null)
				donghuaDraw(g);
			drawSuccess(g);
			break;
		case DONGHUA:
			if (xiyin != null)
				donghuaDraw(g);
			break;
		}
		if (msg.isShow()) {
			msg.draw(g);
		}
	}

	/**
	 * A skill whose id is -1 leaves its icon null; isHaveSkill and drawSuccess both check for
	 * null.
	 */
	private void initSuccess() {
		jmian07 = ImageCreat.createImage("/ui/jmian07.png");
		jmian12 = ImageCreat.createImage("/ui/jmian12.png");
		jmian18 = ImageCreat.createImage("/ui/jmian18.png");
		zt55 = ImageCreat.createImage("/ziti/zt55.png");
		touXiang = ImageCreat
				.createImage(PetDataBase.getPetTouXiang(petData.getPetId()));
		gxhd1 = ImageCreat.createImage("/ui/gxhd1.png");
		skill = new Image[4];
		if (petData.getSkill_1() != -1)
			skill[0] = ImageCreat.createImage("/ui_tubiao/"
					+ UIData.skill(petData.getSkill_1()));
		if (petData.getSkill_2() != -1)
			skill[1] = ImageCreat.createImage("/ui_tubiao/"
					+ UIData.skill(petData.getSkill_2()));
		if (petData.getSkill_3() != -1)
			skill[2] = ImageCreat.createImage("/ui_tubiao/"
					+ UIData.skill(petData.getSkill_3()));
		if (petData.getSkill_4() != -1)
			skill[3] = ImageCreat.createImage("/ui_tubiao/"
					+ UIData.skill(petData.getSkill_4()));
	}

	
	/**
	 * A 700-wide panel centred on screen; skill icons start at x 680, each one icon width plus 15
	 * to the right of the last.
	 */
	private void drawSuccess(Graphics g) {
		int w1 = 700;
		int w2 = w1 - 40;
		Tools.drawSquares(g, jmian07, w1, 350, (MainMIDlet.WIDTH - w1) / 2, 170);
		Tools.drawSquares(g, jmian02, w2, 200, (MainMIDlet.WIDTH - 660) / 2 - 2,
				190);
		Tools.drawImage(g, gxhd1, MainMIDlet.WIDTH / 2 - gxhd1.getWidth() / 2,
				170 - gxhd1.getHeight() / 2, false);
		Tools.drawSquares(g, jmian[0], 120, 122, 345, 230);
		Tools.drawImage(g, touXiang, 405 - touXiang.getWidth() / 2, 291
				- touXiang.getHeight() / 2, false);

		// For pet type 2 the grade and name blink with frame.
		if (petData.getPetTyp() == 2) {
			if (frame < 4) {
				UIData.drawPetPinZhi(g, 520, 240, petData);
				UIData.drawPetName1(g, 650, 240, petData);
			}

		} else {
			UIData.drawPetPinZhi(g, 520, 240, petData);
			UIData.drawPetName1(g, 650, 240, petData);
		}

		if (isHaveSkill()) {
			Tools.drawString(g, "拥有技能", 520, 300, 0xf931401, 35, false, 0, 0);
		} else {
			Tools.drawString(g, "拥有技能：无" , 520,
					300, 0xf931401, 35, false, 0, 0);
		}

		for (int i = 0; i < skill.length; i++) {
			if (skill[i] != null) {
				Tools.drawImage(g, skill[i], (skill[i].getWidth() + 15) * i
						+ 680, 330 - skill[i].getHeight() / 2, false);
			}
		}

		Tools.drawSquares(g, jmian18, w2, 81, (MainMIDlet.WIDTH - 660) / 2 - 2,
				405);

		Tools.drawImage(g, jmian12,
				MainMIDlet.WIDTH / 2 - jmian12.getWidth() / 2, 445
						- jmian12.getHeight() / 2, false);
		Tools.drawImage(g, zt55, MainMIDlet.WIDTH / 2 - zt55.getWidth() / 2,
				445 - zt55.getHeight() / 2, false);
	}

	private boolean isHaveSkill() {
		for (int i = 0; i < skill.length; i++) {
			if (skill[i] != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Banner box behind the tip text at the top of the screen.
	 */
	private void drawTiShi(Graphics g) {
		Tools.drawSquares(g, jmian02, 800, 81, 235, 60);
	}

	public void catchDraw(Graphics g) {

	}

	public DCharacter xiyin;
	public boolean donghuaLock;

	/**
	 * Paints nothing while locked or in phase -1.
	 */
	public void donghuaDraw(Graphics g) {
		if (!donghuaLock) {
			switch (donghuaLoop) {
			case 0:
				xiyin.paint(g, MainMIDlet.WIDTH / 2, qiuY + 150, false);
				break;
			case 1:
				xiyin.paint(g, MainMIDlet.WIDTH / 2, qiuY + 150, false);
				break;
			case 2:
				xiyin.paint(g, MainMIDlet.WIDTH / 2, qiuY + 150, false);
				break;
			}
		}
	}

	/**
	 * Animation phase: -1 idle, 0 ball playing, 1 success tail (direction 1), 2 failure tail
	 * (direction 2).
	 */
	public int donghuaLoop = -1;

	/**
	 * The lock keeps draw and logic from touching xiyin during the swap. Phase 0 builds the
	 * animation only for chooseIndex 0 or 1, and phases 1 and 2 need xiyin to exist already.
	 */
	public void changeDonghuaLoop(int _donghuaLoop) {
		donghuaLock = true;
		donghuaLoop = _donghuaLoop;
		switch (donghuaLoop) {
		case 0:
			switch (chooseIndex) { // 判断是那种数码球被使用了；
			case 0:
				xiyin = new DCharacter(ResManager.getDAnimat(
						"/ui_mode/zhuaqu01.role", 0));
				donghuaLock = false;
				break;
			case 1:
				xiyin = new DCharacter(ResManager.getDAnimat(
						"/ui_mode/zhuaqu02.role", 0));
				donghuaLock = false;
				break;
			default:
				donghuaLock = false;
				break;
			}
			break;
		case 1:
			xiyin.setDire((byte) 1);
			break;
		case 2:
			xiyin.setDire((byte) 2);
			break;
		}
		donghuaLock = false;
	}

	
	/**
	 * Phase 0 ends by branching on endType, and phases 1 and 2 end by moving stateCatch to
	 * endType.
	 */
	public void donghuaLogic() {
		if (!donghuaLock) {
			switch (donghuaLoop) {
			case 0:
				if (xiyin.isOver()) {
					drawPet = true;
					switch (endType) {
					// Failure shows message event 30, as a tip before isPassKaiPian and as a reply
					// after it, then plays phase 2.
					case FAILE:
						if(!NeedSaveData.isPassKaiPian()){
							msg.setMsg("很遗憾,未能抓住它,别泄气,再来一次!", Message.TYPE_TIPS, 30);
						}else{
							msg.setMsg("很遗憾,未能抓住它,别泄气,再来一次!", Message.TYPE_REPLY, 30);
						}
						
						msg.showMsg();
						msg.setCmdID(0);
						if(!NeedSaveData.isPassKaiPian()){
							msg.setCmdID(0);
						}
						changeDonghuaLoop(2);
						break;
					case SUCCESS:
						initSuccess();
						changeDonghuaLoop(1);
						break;
					// A flee ends animation handling (phase -1) and shows message event 20, which
					// returns to the map when confirmed.
					case TAOPAO:
						msg.setMsg("捕捉失败,萌兽逃跑了!", Message.TYPE_TIPS, 20);
						msg.showMsg();
						changeDonghuaLoop(-1);
						changeCatchState(endType);
						break;
					}
				}
				break;
			// Once the success tail ends, SUCCESS shows the panel drawn by drawSuccess.
			case 1:
				if (xiyin.isOver()) {
					changeCatchState(endType);
				}
				break;
			// Once the failure tail ends, clearing drawPet lets normalDraw show the pet again in
			// the FAILE state.
			case 2:
				if (xiyin.isOver()) {
					drawPet = false;
					changeCatchState(endType);
				}
				break;
			}
		}
	}

	private void normalDraw(Graphics g) {
		// The pet is hidden after it has fled, once the ball animation is over, or while drawPet
		// is set.
		if (!taobaole && (xiyin == null || !xiyin.isOver())
				&& !drawPet) {
			petImage.drawYinYing(g);
			petImage.drawRen(g);
		}

		if (!drawPet) {
			if (stateCatch == FAILE) {
				petImage.drawYinYing(g);
				petImage.drawRen(g);
			}

		}

		if (stateCatch != SUCCESS) {
			drawNian(g);
		}
		if (!isUseNian && !tiShiTao && !tiShiTe)
			drawShuoMing(g);

		Tools.drawSquares(g, jmian[0], 120, 122, 75, 40);
		Tools.drawRegion(g, player, 0, 0, player.getWidth(), player.getHeight(),
				2, 135 - player.getWidth() / 2,
				101 - player.getHeight() / 2, 0, false);
		daojuKuang(g);
		if (isBeat) {
			Tools.drawImage(g, button_l_1, MainMIDlet.WIDTH
					- button_l_1.getWidth(), 4, false);
		} else {
			Tools.drawImage(g, button_l_0, MainMIDlet.WIDTH
					- button_l_0.getWidth(), 4, false);
		}

	}

	/**
	 * Bottom bar pieces 278, 280 and 248 wide, then three slots 470 apart starting at x 55.
	 */
	private void daojuKuang(Graphics g) {

		Tools.drawSquares(g, jmian[4], 278, jmian[4].getHeight(), 0,
				MainMIDlet.HEIGHT - jmian[4].getHeight());

		Tools.drawImage(g, jmian[1], 278, MainMIDlet.HEIGHT
				- jmian[1].getHeight(), false);

		Tools.drawImage(g, jmian[3], MainMIDlet.WIDTH - 278
				- jmian[3].getWidth(), MainMIDlet.HEIGHT - jmian[3].getHeight(),
				false);
		Tools.drawSquares(g, jmian[4], 280, jmian[4].getHeight(),
				MainMIDlet.WIDTH - 280, MainMIDlet.HEIGHT
						- jmian[4].getHeight());

		Tools.drawImage(g, jmian[1], (MainMIDlet.WIDTH + 248) / 2,
				MainMIDlet.HEIGHT - jmian[1].getHeight(), false);

		Tools.drawImage(g, jmian[3],
				(MainMIDlet.WIDTH - 248) / 2 - jmian[3].getWidth(),
				MainMIDlet.HEIGHT - jmian[3].getHeight(), false);
		Tools.drawSquares(g, jmian[4], 248, jmian[4].getHeight(),
				(MainMIDlet.WIDTH - 248) / 2, MainMIDlet.HEIGHT
						- jmian[4].getHeight());

		// 道具数量的下标：普通数码球、特殊数码球、粘着剂
		int[] temp = { 2, 6, 3 };

		for (int i = 0; i < 3; i++) {
			Tools.drawSquares(g, jmian[0], 120, 122, i * 470 + 55, 560);
			if (index == i && stateCatch == NORMAL) {
				btnFocus.draw(g, 126, 135, i * 470 + 55 - 3, 560 - 5);
			}
			Tools.drawImage(g, propTu[i],
					115 - propTu[i].getWidth() / 2 + i * 470, 621
							- propTu[i].getHeight() / 2, false);

			// Counts come from propsNum at indices 2, 6 and 3, the same indices the cost methods
			// pass to propsCode.
			Tools.drawNumber(g, "" + PropData.propsNum[temp[i]], shuzi02,
					"0123456789", i * 470 + 210, 640, 0, 0);
		}
		// These values feed the hit test in normalkeyDown.
		menuX = 55;
		menuY = 560;
		menuW = 120;
		menuH = 122;
		width = 470;
	}

	/**
	 * The tip texts blink through the frame check, while the isUseNian tip stays steady.
	 */
	private void drawNian(Graphics g) {
		if (jiao != null) {
			jiao.paint(g, MainMIDlet.WIDTH / 2, 505, false);
		}
		if (isUseNian) {
			drawTiShi(g);
			Tools.drawString(g, "要想捕捉萌兽必须要使用数码球", 260, 75, 0xf931401, 35,
					false, 0, 0);
		}
		if (tiShiTao) {
			drawTiShi(g);
			if (frame > 4) {
				Tools.drawString(g, "使用了粘着剂后萌兽就永远不会出现逃跑的机会",
						260, 75, 0xf931401, 35, false, 0, 0);
			}
		}
		if (tiShiTe) {
			drawTiShi(g);
			if (frame > 4) {
				Tools.drawString(g, "特殊数码球可100%抓取萌兽", 260, 75, 0xf931401,
						35, false, 0, 0);
			}
		}
	}

	/**
	 * Slot 0 has no text here; draw shows its hint in the NORMAL case.
	 */
	private void drawShuoMing(Graphics g) {
		switch (index) {
		case 0:
			break;
		case 1:
			drawTiShi(g);
			Tools.drawString(g, "100%捕捉到萌兽的数码球", 260, 75, 0xf931401, 35,
					false, 0, 0);
			break;
		case 2:
			drawTiShi(g);
			Tools.drawString(g, "用了粘着剂萌兽就不会逃跑了,尽情使用数码球吧", 260, 75,
					0xf931401, 35, false, 0, 0);
			break;
		}
	}

	/**
	 * Maps a slot to its item count; any other value gives 0.
	 */
	public int getShengYuNum(int i) {
		int temp = 0;
		switch (i) {
		case 0:
			temp = comBallNum();
			break;
		case 1:
			temp = speBallNum();
			break;
		case 2:
			temp = nianZhuoJiNum();
			break;
		default:
		}
		return temp;
	}

	/**
	 * Only DONGHUA has a side effect: it starts animation phase 0.
	 */
	public void changeCatchState(int _stateCatch) {
		stateCatch = _stateCatch;
		switch (stateCatch) {
		case NORMAL:
			break;
		case TISHI:
			break;
		case NOJINDOU:
			break;
		case FULLPETBAG:
			break;
		case SUCCESS:
			break;
		case DONGHUA:
			changeDonghuaLoop(0);
			break;
		}
	}

	/**
	 * An open message takes the touch first; nothing is handled while isLogic is set.
	 */
	public void keyDown(MotionEvent keyCode) {
		if (!isLogic) {
			if (msg.isShow()) {
				msgKey(keyCode);
			} else {
				mainKey(keyCode);
			}
		}
	}

	@Override
	public void keyDown(int keyCode) {
		if (!isLogic) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (!msg.isShow()) {
					switch (stateCatch) {
					case NORMAL:
						fanHui();
						break;
					case SUCCESS:
						fanHui();
						addPet();
						break;
					}
				}
			}
		}
	}

	private void mainKey(MotionEvent keyCode) {
		switch (stateCatch) {
		case NORMAL:
			normalkeyDown(keyCode);

			break;
		case SUCCESS:
			if (keyCode.getAction() == MotionEvent.ACTION_UP) {
				MainCanvas.playClickSound();
				successKey();
			}
			break;
		}
	}

	/**
	 * TIPS event 20 (flee) returns to the map, and TIPS event 30 frees the animation and goes back
	 * to NORMAL. For REPLY, cmd 0 is the confirm button; events other than 10 and 30 (the ball and
	 * item shortage prompts) open the shop on confirm.
	 */
	private void msgKey(MotionEvent keyCode) {
		if (msg.isOnButton(keyCode)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 20) { // 逃跑事件
					msg.closeMsg();
					fanHui();
				} else if (msg.getMsgEvent() == 30) {
					msg.closeMsg();
					faileKey();
					changeCatchState(NORMAL);
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				if (msg.getMsgEvent() == 10) {
					if (msg.getCmdID() == 0) { // 确认
						msg.closeMsg();
						stateCatch = 0;
						guanKaGame.mc.otherFrom(MainCanvas.SCREEN_SHOP, 0);
					} else {
						msg.closeMsg();
						changeCatchState(NORMAL);
					}
				} else if (msg.getMsgEvent() == 30) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						faileKey();
						changeCatchState(NORMAL);
					} else {
						msg.closeMsg();
						fanHui();
					}
				} else {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						shopQiu(keyCode);
					} else {
						msg.closeMsg();
						changeCatchState(NORMAL);
					}
				}
			}
		}
	}

	/**
	 * Leaves first, then records and saves the caught pet.
	 */
	public void successKey() {
		fanHui();
		addPet();
	}

	/**
	 * Frees the ball animation and its role resource, so the next ball loads a fresh one.
	 */
	public void faileKey() {
		if (xiyin != null) {
			xiyin.removeAllImage();// 腾出动画占用的内存
			xiyin = null;
		}
		switch (chooseIndex) { // 判断是哪种数码球被使用了；
		case 0:
			ResManager.remove("/ui_mode/zhuaqu01.role");
			break;
		case 1:
			ResManager.remove("/ui_mode/zhuaqu02.role");
			break;
		}
	}

	/**
	 * Places the shop cursor by chooseIndex before opening GAMEUI_SHOP.
	 */
	private void shopQiu(MotionEvent keyCode) {
		stateCatch = 0;
		guanKaGame.mc.tap_y = 1;
		guanKaGame.mc.tap_x = 0;
		switch (chooseIndex) {
		case 0:
			guanKaGame.mc.indexX = 2;
			guanKaGame.mc.indexY = 0;
			break;
		case 1:
			guanKaGame.mc.indexX = 1;
			guanKaGame.mc.indexY = 1;
			break;
		case 2:
			guanKaGame.mc.indexX = 3;
			guanKaGame.mc.indexY = 0;
			break;
		}
		guanKaGame.mc.otherFrom(MainCanvas.GAMEUI_SHOP, 0);
	}

	/**
	 * isAddPage runs only when guanKaGame.enemyNum is 2 or more.
	 */
	public void backToShaPan() {
		if (guanKaGame.enemyNum >= 2) {
			isAddPage();
		}
		guanKaGame.goToShaPan();
	}

	/**
	 * Touch coordinates are scaled into design space; slot i spans x from 55+470i to 175+470i and
	 * y from 560 to 682, so x=600 hits slot 1 (525 < 600 < 645).
	 */
	public void normalkeyDown(MotionEvent keyCode) {
		{
			float x = keyCode.getX() / MainMIDlet.scaleX;
			float y = keyCode.getY() / MainMIDlet.scaleY;
			if (keyCode.getAction() == MotionEvent.ACTION_UP) {
				for (int i = 0; i < 3; i++) {
					if (x > menuX + width * i
							&& x < menuX + width * i + menuW
							&& y > menuY && y < menuY + menuH) {
						MainCanvas.playClickSound();
						// The first tap selects a slot; a second tap on the same slot uses its
						// item.
						if (index != i) {
							index = i;
						} else {
							drawPet = false;
							switch (index) {
							case 0:
								isUseNian = false;
								buZhuoNormalChongWu();

								break;
							case 1:
								isUseNian = false;
								buZhuoSP();
								break;
							case 2:
								nianZhuoJi();
								break;
							}
						}

					}
				}
			}
			// Back button hit box, flush with the top-right corner.
			int backX = MainMIDlet.WIDTH - button_l_1.getWidth();
			int backY = 4;
			int backW = button_l_1.getWidth();
			int backH = button_l_1.getHeight();
			if (!isLogic) {
				if (keyCode.getAction() == MotionEvent.ACTION_DOWN) {

					if (x > backX && x < backX + backW && y > backY
							&& y < backY + backH) {
						MainCanvas.playClickSound();
						isBeat = true;
					}
				}
				if (keyCode.getAction() == MotionEvent.ACTION_UP) {
					if (x > backX && x < backX + backW && y > backY
							&& y < backY + backH) {
						isBeat = false;
						switch (stateCatch) {
						case NORMAL:
							fanHui();
							break;
						case SUCCESS:
							fanHui();
							addPet();
							break;
						}
					}
				}
			}
		}
	}

	public void fanHui() {
		backToShaPan();
	}

	/**
	 * Rolls capture against countLv; on a miss it rolls flee against taoPao. Every outcome spends
	 * one ball and sets isLogic.
	 */
	public void buZhuoNormalChongWu() {
		chooseIndex = 0;
		if (!isFull()) {
			if (comBallNum() > 0) {
				// Before isPassKaiPian the roll is fixed: 100, or 0 once isTwo is set.
				if (!NeedSaveData.isPassKaiPian()) {
					if (!isTwo) {
						catchGaiLv = 100;
					} else {
						catchGaiLv = 0;
					}
				} else {
					catchGaiLv = Maths.nextInt(100);
				}
				// Strict comparison: a roll of 37 against countLv 50 succeeds, while a roll of 50
				// fails.
				if (catchGaiLv < countLv) {
					endType = SUCCESS;
					costComBallNum();
					startSend();
					remove();
				} else { // 逃跑概率
					// A roll of 100 is never below taoPao (at most 90), so the pet cannot flee
					// after the nianZhuo item.
					if (isNianZhuo) {
						taoPaoGaiLv = 100;
					} else {
						if (!NeedSaveData.isPassKaiPian()) {
							taoPaoGaiLv = 100;
						} else {
							taoPaoGaiLv = Maths.nextInt(100);
						}
					}
					if (taoPaoGaiLv < taoPao) {
						tiShiTao = true;
						endType = TAOPAO;
						costComBallNum();
						startSend();
					} else {

						// Each plain miss raises the flee threshold and counts toward the tips.
						addTaoPao();
						ciShu++;
						isTaoPao();
						isTeShu();
						endType = FAILE;
						costComBallNum();
						startSend();
					}
				}

			} else {
				msg.setMsg("普通数码球不足,是否购买", Message.TYPE_REPLY, 20);
				msg.showMsg();
				changeCatchState(TISHI);
			}
		} else {
			changeCatchState(FULLPETBAG);
		}

	}

	/**
	 * Frees the jiao animation and its role resource.
	 */
	private void remove() {
		if (jiao != null) {
			jiao.removeAllImage();
			ResManager.remove("/ui_mode/jiao.role");
			jiao = null;
		}
	}

	/**
	 * No roll here: with one special ball in stock the outcome is always SUCCESS.
	 */
	public void buZhuoSP() {
		chooseIndex = 1;
		if (!isFull()) {
			if (speBallNum() > 0) {
				endType = SUCCESS;
				costSpeBallNum();
				startSend();
			} else {
				msg.setMsg("特殊数码球不足,可在幸运大转盘中获得", Message.TYPE_TIPS, 30);
				msg.showMsg();
				changeCatchState(TISHI);
			}
		} else
			changeCatchState(FULLPETBAG);
	}

	public void isTaoPao() {
		if (ciShu == 3) {
			tiShiTao = true;
		}
	}

	public void isTeShu() {
		if (ciShu == 5) {
			tiShiTe = true;
		}
	}

	/**
	 * Works once per screen; a second use shows TIPS event 30 and nothing is spent.
	 */
	public void nianZhuoJi() {
		if (!isNianZhuo) {
			chooseIndex = 2;
			if (nianZhuoJiNum() > 0) {
				if (jiao == null) {
					jiao = new DCharacter(ResManager.getDAnimat(
							"/ui_mode/jiao.role", 0));
				}
				costNianZhuoJiNum();
				MainCanvas.saveData.start();
				isNianZhuo = true;
				isUseNian = true;
				// NORMAL is 0, so this selects slot 0.
				index = NORMAL;
				changeCatchState(NORMAL);
			} else {
				msg.setMsg("粘着剂不足,是否购买", Message.TYPE_REPLY, 22);
				msg.showMsg();
				changeCatchState(TISHI);
			}
		} else {
			msg.setMsg("粘着剂已使用", Message.TYPE_TIPS, 30);
			msg.showMsg();
			changeCatchState(ALREADY_USENIANZHUO);
		}

	}

	/**
	 * Turns a pending use into DONGHUA, which starts animation phase 0.
	 */
	public void logicSend() {
		if (isLogic) {
			isLogic = false;
			changeCatchState(DONGHUA);
		}
	}

	public int comBallNum() {
		return PropData.propsNum[PropData.ITEM_SHUMABAOXIAO];
	}

	public int speBallNum() {
		return PropData.propsNum[PropData.ITEM_CHAOJIQIU];
	}

	public int nianZhuoJiNum() {
		return PropData.propsNum[PropData.ITEM_NIANXIAO];
	}

	/**
	 * Syncs with propsUpdate_send only after isPassKaiPian; the special ball below always syncs.
	 */
	public void costComBallNum() {
		PropData.propsNum[PropData.ITEM_SHUMABAOXIAO]--;
		if (NeedSaveData.isPassKaiPian()) {
			guanKaGame.mc.propsUpdate_send("" + PropData.propsCode[2] + "-"
					+ PropData.propsNum[PropData.ITEM_SHUMABAOXIAO]);
		}
	}

	public void costSpeBallNum() {
		PropData.propsNum[PropData.ITEM_CHAOJIQIU]--;
		guanKaGame.mc.propsUpdate_send("" + PropData.propsCode[6] + "-"
				+ PropData.propsNum[PropData.ITEM_CHAOJIQIU]);
	}

	public void costNianZhuoJiNum() {
		PropData.propsNum[PropData.ITEM_NIANXIAO]--;
		if (NeedSaveData.isPassKaiPian()) {
			guanKaGame.mc.propsUpdate_send("" + PropData.propsCode[3] + "-"
					+ PropData.propsNum[PropData.ITEM_NIANXIAO]);
		}
	}

	@Override
	public void keyUp(int keyCode) {

	}

	/**
	 * Returns false, so the FULLPETBAG branches are not taken here.
	 */
	public boolean isFull() {
		return false;
	}

	public void isAddPage() {

	}

	/**
	 * Adds the pet through AddPetData, then saves the pet data.
	 */
	public void addPet() {
		AddPetData.catchPetData(petData);
		MainCanvas.saveData.savePetData(0, 0, 0);
	}

	public void startSend() {
		isLogic = true;
	}

	/**
	 * Threshold trace: 10, then 15, 25, 40, 60, 85, then capped at 90.
	 */
	public void addTaoPao() {
		taopaoLoop++;
		taoPao += (taopaoLoop * 5);
		if (taoPao >= 90) {
			taoPao = 90;
		}
	}

	public int taopaoLoop;

	/**
	 * Key code -5 returns to NORMAL.
	 */
	public void key(int keyCode) {
		switch (keyCode) {
		case -5:
			changeCatchState(NORMAL);
			break;
		}
	}
}
