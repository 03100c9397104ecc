/*
 * Runs a screen that offers three randomly generated pets, each with a random crystal price, and
 * lets the player tap one to open a confirm dialog and buy it. The offered pets live in
 * JJCSavePetData.vectorPaiMai and the refresh clock in MainCanvas.PMTIME, so reopening the screen
 * shows the same pets until thirty minutes pass and then makes new ones. run() checks the clock
 * every tick and polls the save worker, and draw() renders the cards, the countdown and any
 * dialog. keyDown sends a touch to the message box, the confirm dialog or the card grid, in that
 * order of priority.
 */
package garlaro.gameUI;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.JJCSavePetData;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.GameTime;
import garlaro.utils.ImageCreat;
import garlaro.utils.Maths;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * 竞技场游戏页面
 * 
 */
public class GamePaiMai implements Father {
	/** 场景背景 **/
	public DrawBack drawBack;
	public MainCanvas mainCanvas;
	/** 游戏状态 **/
	public int state = 0;
	/**游戏逻辑是否进行**/
	public boolean isLogic;
	/**
	 * The only state value; changeState, draw and run all switch on it.
	 */
	public final int mian = 0;
	/**
	 * 随机出现的萌兽
	 */
	public  int[] petAllId = { 0,
		100,
		200,
		300,
		400,
		500,
	};

	/** 竞技场的宠物 **/
	public PetData[] petData;
	/** 属性图片 **/
	public Image[] shuXing;
	/**
	 * Colour of the "tap to buy" hint, picked again by drawTime every eleven frames.
	 */
	private int color = 0xffcc;
	private int count = 0;
	/**
	 * 1000 * 60 * 30 半小时刷新一次
	 */
	public final long reTime = 1000l *60l * 30l;
	/** 单价图片 **/
	private Image jmian03;
	/** 竞技场背景图片 **/
	private Image jmian04;

	private Image jmian31, jmian02, jmian07, img_heiban;
	private Image[] tub;
	private DCharacter[] petImage;

	/**
	 * Prices that run parallel to petData, so money[i] is the price of pet i. They are not saved
	 * with the pets, and each initImage call draws new ones.
	 */
	public int[] money;
	/**
	 * Hit box of the first pet card, assigned in drawKuang. Card i spans x from itemX + width * i
	 * to that plus itemW; for example, card 1 runs from 465 to 817.
	 */
	public int itemW, itemH, itemX, itemY, width;
	public int xiuGai = 30;

	/**
	 * When true, draw shows the stat tooltip over the card at index; initChange clears it.
	 */
	public boolean tishiFlag;// 提示框
	/**
	 * passTime is set by timeOver and read by the countdown getters and by start().
	 */
	public long nowTime, passTime;

	/**
	 * True while the confirm dialog is open; it stops the refresh in run and sends touches to
	 * askKey.
	 */
	public boolean isStop;
	// 确认购买框
	private Image jmian12, jmian14, jmian18;
	private BtnFocus kuangOut, kuangInt;
	/**
	 * index is the selected card (0 to 2); loop is the last dialog button hit (0 confirm, 1
	 * cancel).
	 */
	public int index, loop;
	public Message msg;
	/**
	 * The confirm button spans x 275 to 475 and the cancel button is askWidth further right (820
	 * to 1020), both with y from 495 to 560, matching where drawAsk places jmian12.
	 */
	public int askX = 275, askY = 495, askW = 200, askH = 65, askWidth = 545;
	/**
	 * Top-left corner of the dialog's close button.
	 */
	public int beatX = 1030, beatY = 100;
	private Image button_r_0, button_r_1;
	private GameTime msgTime;
	/**
	 * Milliseconds that checkTime compares against msgTime.
	 */
	public static final int CLOSE_TIME = 1000;
	/** 字体文字 **/
	private Image ziTi_queRen;
	private Image ziTi_quXiao;
	static int id = 0;

	/**
	 * Pressed state of the close button; it picks button_r_1 over button_r_0 when drawing.
	 */
	private boolean isBeat;

	/**
	 * 竞技场的宠物名字
	 */
	public String[] petNameString = { "/ui/ppp1.png", "/ui/ppp3.png", "/ui/ppp2.png" };

	/**
	 * 竞技场构造方法
	 */

	public GamePaiMai(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
		// init must run first, because it fills petData, money and the images that every draw and
		// key handler reads.
		init();
		initData();
		changeState(mian);
	}

	/**
	 * 状态获取
	 */
	public void changeState(int _state) {
		state = _state;

		switch (state) {
		case 0:
			break;
		}
	}

	/**
	 * 按键触发逻辑
	 * 
	 * @param event
	 */
	public void keyDown(MotionEvent event) {
		// The message box outranks the confirm dialog, which outranks the grid, matching the
		// layering in draw.
		if(msg.isShow()){
			msgKey(event);
		}else if(isStop){
			askKey(event);
		}else{
			mainKey(event);	
		}
	}




	public void keyDown(int keyCode) {
		// 竞技场 按返回键跳转页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back leaves the screen only when no dialog or message is open; otherwise the key is
			// ignored.
			if(!isStop&&!msg.isShow())
				// 竞技场跳转的菜单页面
				mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
		}
	}

	public void keyUp(int keyCode) {

	}

	/**
	 * 画界面
	 */
	public void draw(Graphics g) {
		switch (state) {
		case 0:
			// Drawn back to front: background, cards, pets, names, countdown, tooltip, then at
			// most one dialog.
			drawBack.draw(g);
			drawKuang(g);
			drawPet(g);
			drawName(g);
			drawTime(g);
				if(tishiFlag){
					drawTiShi(g);
				}
			if(msg.isShow()){
				msg.draw(g);
			}else if(isStop){
				drawAsk(g);
			}
			break;
		}
	}

	/**
	 * 不动点，用于弹出框
	 * 
	 * @param g
	 */
	private void drawAsk(Graphics g) {
		kuangOut.drawAnNiu(g, 220, 130, 865, 475);
		kuangInt.drawAnNiu(g, 245, 153, 805, 320);
		Tools.drawSquares(g, jmian18, 805, 87, 245, 483);
		Tools.drawImage(g, jmian14, 1080 - jmian14.getWidth(), 470 - jmian14.getHeight(), false);
		for (int i = 0; i < 2; i++) {
			Tools.drawImage(g, jmian12, i * 545 + 275, 495, false);
		}
		Tools.drawImage(g, ziTi_queRen, 375 - ziTi_queRen.getWidth() / 2, 525 - ziTi_queRen.getHeight() / 2, 0);
		Tools.drawImage(g, ziTi_quXiao, 375 - ziTi_quXiao.getWidth() / 2 + 545, 525 - ziTi_quXiao.getHeight() / 2, 0);
		Tools.drawString(g, "是否消耗" + money[index] + "水晶购买", 430+130,410,440, 0x97011a, 35);
		Tools.drawString(g, "萌兽：", 330, 200, 0x97011a, 35, false, 0, 0);
		UIData.drawPetName1(g, 330+100,205, petData[index]);
		Tools.drawString(g, "品质：", 650, 200, 0x97011a, 35, false, 0, 0);
		UIData.drawPetPinZhi(g, 750, 205, petData[index]);
			// 体力
		Tools.drawString(g, petData[index].getMaxEndHP() + "", 430, 260, 0x97011a, 35, false, 0, 0);
		// 攻击
		Tools.drawString(g, petData[index].getMaxEndATK() + "", 430+310, 260, 0x97011a, 35, false, 0, 0);
		// 防御
		Tools.drawString(g, petData[index].getMaxEndDEF() + "", 430, 320, 0x97011a, 35, false, 0, 0);
		// 速度
		Tools.drawString(g, petData[index].getMaxEndSPEED() + "", 430+310, 320, 0x97011a, 35, false, 0, 0);
		// Draws the four stat icons in a 2x2 grid: i % 2 picks the column (350 or 670) and i / 2
		// picks the row (260 or 320), matching the HP, ATK, DEF, SPEED numbers above.
		for (int i = 0; i < 4; i++) {
			Tools.drawImage(g, tub[i], i % 2 * 320+350, i / 2 * 60+260, false);
		}
		if(isBeat){
			Tools.drawImage(g, button_r_1, beatX, beatY,false);
		}else{
			Tools.drawImage(g, button_r_0, beatX, beatY,false);
		}

	}
	/**
	 * 画界面滚动时间
	 * 
	 * @param
	 */
	private void drawTime(Graphics g) {
		// Counts frames; after eleven it resets and a new hint colour is drawn.
		count++;
		if (count > 10) {
			count = 0;
			color = Tools.getColor(0xffcc, 0x11835f);
		}
		// The countdown comes from passTime as left by the latest timeOver call.
		Tools.drawString(g, "刷新时间：" + getRefFen() + ":" + getRefMiao(), 100, 50, 0xffffff, 35, false, 0, 0);
		Tools.drawString(g, "点击要购买的萌兽", MainMIDlet.WIDTH / 2, 605, color, 45, false, 0, 1);
	}

	/**
	 * 画三只萌兽出来
	 * 
	 * @param
	 */
	private void drawPet(Graphics g) {
		for (int i = 0; i < petData.length; i++) {
			// Cards sit 365 px apart. The series number indexes shuXing, which init fills with six
			// images.
			Tools.drawImage(g, shuXing[petData[i].getSeriesNum()], i * 365+ 70 + 50,Tools.OFFSET_Y + 315 - 80,false);
			petImage[i].paint(g, i * 365 + 300, Tools.OFFSET_Y + 595 - 80, false);
		}
	}

	/**
	 * 画萌兽名字
	 * 
	 * @param g
	 */
	private void drawName(Graphics g) {
		for (int i = 0; i < petData.length; i++) {
			UIData.drawPetName2(g, i * 365 + 150 + 125,Tools.OFFSET_Y + 615 - 80, petData[i]);
		}
	}

	/**
	 * 画宠物框
	 * 
	 * @param
	 */
	private void drawKuang(Graphics g) {
		Tools.drawSquares(g, jmian04, 1156, 570, 60, 130+Tools.OFFSET_Y);
		for (int i = 0; i < 3; i++) {
			// 画黑板
			Tools.drawImage(g, img_heiban,  i * 365 + 50 + 160,Tools.OFFSET_Y + 161, Tools.ANCHOR_LEFTTOP);
			Tools.drawImage(g, jmian31, i * 365 + 100 + 60,Tools.OFFSET_Y + 145,false);
			Tools.drawImage(g, jmian03, i * 365 + 100, Tools.OFFSET_Y + 305 - 80,false);
			Tools.drawString(g, money[i] + "", i * 365 + 305, Tools.OFFSET_Y + 163,
					0xffffff, 35, false, 0, 1);
		}
		// These hit-box values are set on every draw and read by mainKey; they stay zero until the
		// first draw.
		itemX = 100;
		itemY = Tools.OFFSET_Y + 315;
		itemW = 352;
		itemH = 383;
		width = 365;
	}

	/**
	 * 提示框
	 * 
	 * @param g
	 */
	private void drawTiShi(Graphics g) {
			Tools.drawSquares(g, jmian07, 350, 190, index * 365 + 70 + 34,
					Tools.OFFSET_Y + 508);
			Tools.drawSquares(g, jmian02, 300, 153, index * 365 + 100 + 25,
					Tools.OFFSET_Y + 522);
			UIData.drawPetPinZhi(g, index * 365 + 145 + 25,Tools.OFFSET_Y + 530, petData[index]);
			// Same order as the tub icons, so value i is drawn beside icon i.
			int[] temp = { petData[index].getMaxEndHP(), petData[index].getMaxEndATK(), petData[index].getMaxEndDEF(), petData[index].getMaxEndSPEED() };
			for (int i = 0; i < 4; i++) {
				Tools.drawImage(g, tub[i], i % 2 * 130 + 154 + index * 365, i / 2 * 40 + 572 + 2 + Tools.OFFSET_Y,false);
				Tools.drawString(g, temp[i] + "", i % 2 * 130 + 200 + 8 + index* 365, i / 2 * 45 +Tools.OFFSET_Y + 588 - g.getFont().getHeight() / 2,0x931401, 35, false, 0, 0);
			}

	}

	// 提示计时是否到达关闭时间
	public boolean checkTime() {
		// True once at least CLOSE_TIME ms have passed since initChange last restarted msgTime.
		if(msgTime.getDeltaTime()>=CLOSE_TIME){
			 return true;
		}else{
			 return false;
		}
	}

	/**
	 * 时间结束后的可刷新萌兽
	 * 
	 * @return
	 */
	public boolean timeOver() {
		// Example: PMTIME = T and now = T + 4,000,000. passTime is at least 1,800,000, the
		// remainder is 400,000 and PMTIME becomes now - 400,000. The next call then reports
		// passTime 400,000, which keeps refreshes on 30-minute steps from the first start.
		nowTime = System.currentTimeMillis();
		passTime = nowTime - MainCanvas.PMTIME;

		if (passTime >= reTime) {
			// Zero means no start time was recorded, so the clock starts now.
			if (MainCanvas.PMTIME == 0) {
				MainCanvas.PMTIME = nowTime;
			} else {
				long remainder = passTime % reTime;
				MainCanvas.PMTIME = nowTime - remainder;
			}
			return true;
		}
		return false;
	}

	/**
	 * 得到刷新的秒
	 * 
	 * @return
	 */
	public String getRefMiao() {
		long remaining = reTime - passTime;
		// Clamped so that an overdue refresh shows 00:00.
		if (remaining <= 0)
			remaining = 0;
		long remainMin = remaining / 1000 / 60;
		// Example: remaining 1,400,000 gives 23 minutes and (1,400,000 - 1,380,000) / 1000 = 20
		// seconds.
		long remainSec = (remaining - remainMin * 1000 * 60) / 1000;
		String secMinString;
		// Zero-padded to two digits so the display reads mm:ss.
		if (remainSec < 10) {
			secMinString = "0" + remainSec;
		} else {
			secMinString = remainSec + "";
		}
		return secMinString;
	}

	/**
	 * 得到刷新的分
	 * 
	 * @return
	 */
	public String getRefFen() {
		long remaining = reTime - passTime;
		if (remaining <= 0)
			remaining = 0;

		// Whole minutes left; a full period shows "30".
		long remainMin = remaining / 1000 / 60;
		String secMinString;
		if (remainMin < 10) {
			secMinString = "0" + remainMin;
		} else {
			secMinString = remainMin + "";
		}
		return secMinString;
	}

	public void init() {
		drawBack = new DrawBack("/ziti/zt18.png", 0);
		msg = new Message();
		msgTime = new GameTime();
		btnFocus = new BtnFocus();
		petData = new PetData[3];// 随机刷新三只萌兽
		shuXing = new Image[6];
		for (int i = 0; i < shuXing.length; i++) {
			shuXing[i] = ImageCreat.createImage(UIData.getShuXingTu(i));
		}
		// pm marks that a saved offer exists. If it has not expired, the three saved pets are
		// reused, which needs vectorPaiMai to hold at least three elements.
		if (JJCSavePetData.pm) {
			if (timeOver()) {
				refreshEnemy();// 刷新时间已到则重新生成
			} else {
				for (int i = 0; i < petData.length; i++) {
					petData[i] = (PetData) JJCSavePetData.vectorPaiMai.elementAt(i);
				}
			}
		} else {
			// 第一次打开这个页面
			JJCSavePetData.pm = true;
			// On the first visit the clock is set before refreshEnemy, so the countdown starts
			// full.
			MainCanvas.PMTIME = System.currentTimeMillis();// 刷新时间
			refreshEnemy();
		}
		// Must follow the filling of petData, since initImage loads an animation and a price for
		// each pet.
		initImage();
		initChange();
		index = 0;
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		jmian03 = ImageCreat.createImage("/ui/xzdk.png");
		jmian31 = ImageCreat.createImage("/ui/sjs.png");
		jmian02 = ImageCreat.createImage("/ui/jmian02.png");
		jmian07 = ImageCreat.createImage("/ui/jmian07.png");
		img_heiban = ImageCreat.createImage("/ui/heiban.png");
		tub = new Image[4];
		for (int i = 0; i < tub.length; i++) {
			tub[i] = ImageCreat.createImage("/ui/tub0" + (i + 1) + ".png");
		}
	
	}

	/**
	 * 置入图片公共部分
	 */
	public void initAsk() {
		// Dialog images are loaded each time the dialog opens and released in freeAsk.
		loop = 1;
		btnFocus = new BtnFocus();
		jmian12 = ImageCreat.createImage("/ui/jmian12.png");
		kuangOut = new BtnFocus("/ui/jmian07.png");
		kuangInt = new BtnFocus("/ui/jmian02.png");
		ziTi_queRen = ImageCreat.createImage("/ziti/zt55.png");
		ziTi_quXiao = ImageCreat.createImage("/ziti/zt56.png");
		jmian14 = ImageCreat.createImage("/ui/jmian14.png");
		jmian18 = ImageCreat.createImage("/ui/jmian18.png");
		button_r_0 = ImageCreat.createImage("/ui/button_r_0.png");
		button_r_1 = ImageCreat.createImage("/ui/button_r_1.png");
	}

	public BtnFocus btnFocus;

	public void run() {
		switch (state) {
		case 0:// 刷新萌兽
			if(!tishiFlag)checkTime();
			// 重新到这一页面或者一半小时
			if (!isStop && timeOver()) {
				freeImage();
				refreshEnemy();
			}
			break;

		}
		// 逻辑处理
		logicSend();
	}

	/**
	 * Polls the save begun by a purchase in askKey. Once saveData reports saving and stopped, it
	 * clears isLogic so another purchase may start, and shows "购买成功" when sendType is 1.
	 */
	public void logicSend() {
		if (isLogic) {
			if (MainCanvas.saveData.isSaving) {
				if (MainCanvas.saveData.stop) {
					if (MainCanvas.saveData.sendType == 1) {
						isLogic = false;
						msg.setMsg("购买成功", Message.TYPE_TIPS, 10);
						msg.showMsg();
					}else{
						isLogic = false;
					}
				}
			}
		}
	}

	/**
	 * 竞技场刷新 换萌兽
	 */
	private void refreshEnemy() {
		// Old animations are released first, because freeImage looks up resource names through the
		// current petData ids.
		freeImage();
		// Clears the saved list so that addPaiMai rebuilds it with exactly these three pets.
		if (JJCSavePetData.vectorPaiMai != null) {
			JJCSavePetData.vectorPaiMai.removeAllElements();
		}
		int[] petId = new int[3];
		petData = new PetData[3];
		// Ids are drawn one at a time, so the same pet can appear more than once.
		for (int i = 0; i < petId.length; i++) {
			petId[i] = getPetId();
		}
		for (int i = 0; i < petData.length; i++) {
			// Series comes from the hundreds digit, quality from getPinZhi, and the level is 1.
			petData[i] = new PetData(petId[i] / 100, getPinZhi(), 1);
			petData[i].setPetId(petId[i]);
			petData[i].shengChengGeTi();
			petData[i].shengChengSkill();
			JJCSavePetData.addPaiMai(petData[i]);
		}
		initImage();

	}

	public void initImage() {
		petImage = new DCharacter[3];
		money = new int[3];
		for (int i = 0; i < petData.length; i++) {
			// The animation resource is looked up by the pet's name and played at frame speed 3.
			petImage[i] = new DCharacter(ResManager.getDAnimat(PetDataBase.getPetChName(petData[i].getPetId()), 0));
			petImage[i].setFrameSpeed((byte) 3);
			money[i] = getMoney(petData[i]);
		}

	}

	/**
	 * 获得宠物的价格
	 * 
	 * @param petData
	 */
	public int getMoney(PetData petData) {
		// A quality outside 1 to 3 leaves the price at 0.
		int money = 0;
		int pinZhi = petData.getQuality();
		// nextInt(n) is exclusive, so prices fall in 200 to 499, 800 to 1199 or 1500 to 1999;
		// quality 2 might give 800 + 237 = 1037.
		Random ran = new Random();
		switch (pinZhi) {
		case 1:
			money = 200 + ran.nextInt(300);
			break;
		case 2:
			money = 800 + ran.nextInt(400);
			break;
		case 3:
			money = 1500 + ran.nextInt(500);
			break;
		}
		return money;
	}

	/**
	 * 得到宠物ID
	 * 
	 * @return
	 */
	public int getPetId() {
		int petId = 0;
		// ran is sorted into bands by the thresholds 15, 30, 50, 70, 80, 90 and 100, each giving a
		// base id. An offset from petAllId is then added: base 18 plus 300 gives 318, which is
		// series 3.
		int ran = Maths.nextInt(100);
		if (ran < 15) {
			petId = Tools.nextInt(1, 0);
		} else if (ran < 30) {
			petId = Tools.nextInt(3, 2);
		} else if (ran < 50) {
			petId = Tools.nextInt(6, 4);
		} else if (ran < 70) {
			petId = Tools.nextInt(9, 7);
		} else if (ran < 80) {
			petId = Tools.nextInt(12, 10);
		} else if (ran < 90) {
			petId = Tools.nextInt(17, 13);
		} else if (ran < 100) {
			petId = 18;
		}
		int systemId = petAllId[Maths.nextInt(petAllId.length)];
		return petId + systemId;
	}

	/**
	 * 品质随机值
	 * @return
	 */
	public int getPinZhi() {
		int pinZhi = 0;
		int ran = Maths.nextInt(100);
		// Below 40 gives quality 3, below 70 gives 2 and below 100 gives 1; any other value leaves
		// 0.
		if (ran < 40) {
			pinZhi = 3;
		} else if (ran < 70) {
			pinZhi = 2;
		} else if (ran < 100) {
			pinZhi = 1;
		}
		return pinZhi;
	}

	/**
	 * 回收背景图片
	 */
	public void freeAsk() {
		// Both frames are created together in initAsk, so testing one is enough.
		if (kuangOut != null) {
			kuangOut.freeAnNiu();
			kuangInt.freeAnNiu();
			kuangInt = null;
			kuangOut = null;
		}
		// Cached images are dropped by path and the fields nulled, so the next initAsk loads them
		// again.
		ImageCreat.removeImage("/ziti/zt55.png");
		ImageCreat.removeImage("/ziti/zt56.png");
		ImageCreat.removeImage("/ui/jmian14.png");
		ImageCreat.removeImage("/ui/jmian18.png");
		ImageCreat.removeImage("/ui/jmian12.png");
		ziTi_queRen = null;
		ziTi_quXiao = null;
		jmian14 = null;
		jmian18 = null;
		jmian12 = null;
	}

	public void initData() {
		
	}

	/**
	 * Releases only btnFocus.
	 */
	public void free() {
		if (btnFocus != null) {
			btnFocus.free();
			btnFocus = null;
		}
	}
	
	/**
	 * 重新开始游戏
	 */
	private void start(){
		freeAsk();
		isStop = false;
		// passTime was frozen while the dialog was open, because run skipped timeOver. Moving
		// PMTIME back by that amount resumes the countdown where it paused; for example, passTime
		// 600,000 sets PMTIME to now - 600,000.
		MainCanvas.PMTIME = System.currentTimeMillis()-passTime;
	}
	
	/**
	 * Walks the three slots and reads petData[i] for resource names, so it must run before petData
	 * is replaced.
	 */
	private void freeImage(){
		if(petImage!= null){
			for (int i = 0; i < 3; i++) {
				if(petImage[i] != null){
					petImage[i].removeAllImage();
					ResManager.remove(PetDataBase.getPetChName(petData[i].getPetId()));
					petImage[i] = null;
				}
			}
		}
	}
	private void mainKey(MotionEvent event){
		// 坐标值
		float _x = event.getX()/MainMIDlet.scaleX;
		float _y = event.getY()/MainMIDlet.scaleY;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 游戏页面
			for(int i=0;i<3;i++){
				// Releasing a touch inside a card selects it, hides the tooltip, opens the dialog
				// and loads its images.
				if (_x > itemX + width * i && _x < itemX + width * i + itemW && _y > itemY && _y < itemY + itemH) {
					MainCanvas.playClickSound();
					index = i;
					initChange();
					isStop = true;
					initAsk();
				}
			}
		}
		// drawBack's back and pay buttons are checked for every action type.
		if(drawBack!=null&&(drawBack.isKeyDown(event))){
			MainCanvas.playClickSound();
			mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
		}
		if(drawBack!=null&&(drawBack.isKeyDownPay(event))){
			MainCanvas.playClickSound();
			mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
		}
	}
	private void msgKey(MotionEvent event){
		if(msg.isOnButton(event)){
			if(msg.getMsgType() == Message.TYPE_REPLY){
				//确认 取消框
				if(msg.getCmdID() == 0){
					msg.closeMsg();
					loop = 1;
					mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
				}else{
					msg.closeMsg();
					start();
				}
			}else if(msg.getMsgType() == Message.TYPE_TIPS){
				// After the success tip, the dialog closes and the clock resumes.
				msg.closeMsg();
				start();
			}
		}
	}
	private void askKey(MotionEvent event){
		// 坐标值
		float _x = event.getX()/MainMIDlet.scaleX;
		float _y = event.getY()/MainMIDlet.scaleY;
		// The close button's hit box uses the size of the unpressed image.
		int w = button_r_0.getWidth();
		int h =  button_r_0.getHeight();
		// Pressing highlights the close button, and releasing inside it closes the dialog.
		if (event.getAction() == MotionEvent.ACTION_DOWN && _x > beatX && _x < beatX + w && _y > beatY
				&& _y < beatY + h) {
			MainCanvas.playClickSound();
			isBeat = true;
		}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 游戏页面
				if (_x > beatX && _x < beatX+w && _y > beatY
						&& _y < beatY+ h) {
					//处理逻辑
					isBeat = false;
					//返回游戏页面
					start();
				}
				// The confirm and cancel buttons are tested only on release.
				for(int j=0;j<2;j++){
						if (_x > askX + askWidth * j && _x < askX + askWidth * j + askW && _y > askY
								&& _y < askY + askH) {
							loop = j;
							//返回游戏页面
							switch (loop) {
							case 0:
								// Too few crystals opens a reply box offering the shop instead of
								// buying.
								if(NeedSaveData.getJinBi()<money[index]){
									msg.setMsg("该萌兽需要"+money[index]+"水晶\n水晶不足,是否购买", Message.TYPE_REPLY, 10);
									msg.showMsg();
								}else if(!isLogic){// 上一次购买还在存储
									MainCanvas.playClickSound();
										isLogic = true;
										//购买成功
										//储存数据
										PetData petDataOne = new PetData();
										// The fields are copied into a new PetData, so the owned
										// pet is a separate object from the offer.
										petDataOne.setPetId(petData[index].getPetId());
										petDataOne.setSeriesNum(petData[index].getSeriesNum());
										petDataOne.setLevel(petData[index].getLevel());
										petDataOne.setQuality(petData[index].getQuality());
										petDataOne.setGeTi(petData[index]);
										petDataOne.setSkill_1(petData[index].getSkill_1());
										petDataOne.setSkill_2(petData[index].getSkill_2());
										// Adds the pet to the owned list, then queues the shop and
										// pet saves and starts the saver. The dialog stays open
										// until logicSend shows the success tip, whose button
										// calls start.
										SavePetData.addPetData(petDataOne);
										SavePetData.showAllString();
										//扣除水晶
										NeedSaveData.SHOP_NUM[0]-=money[index];
										//存储 水晶 和宠物信息
										MainCanvas.saveData.saveShopData(0, 0, 0);
										MainCanvas.saveData.savePetData(0, 0, 0);
										MainCanvas.saveData.start();
								}
								break;
							case 1:
								start();
								break;
								
							}
						}
				}
			}
	}
	/**
	 * 消除提示怪
	 */
	private void initChange() {
		// Restarts msgTime so that checkTime measures from now.
		tishiFlag = false;
		msgTime.restart();
	}
}
