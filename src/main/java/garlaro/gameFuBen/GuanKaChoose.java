/*
 * Runs the stage-selection screen in three states: a loading screen with a progress bar, a large
 * map of regions, and a small map of the stages inside one region. Each frame, run() advances the
 * progress counter jiaZai, starts a background loader thread at 220, and ten frames after the
 * thread reaches 860 switches to SMALL or LARGE depending on mainCanvas.tempGo. draw() and the
 * touch handlers branch on state, and both do nothing while isCanDraw is set by the loader.
 * Choosing a stage reads and writes the static progress in MainCanvas and NeedSaveData, decrements
 * the move count and calls MainCanvas.saveData before switching to the game screen.
 */
package garlaro.gameFuBen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.ChoseMapData;
import garlaro.data.NeedSaveData;
import garlaro.data.PropData;
import garlaro.game.MapSprite;
import garlaro.gameBase.DrawBack;
import garlaro.gameUI.Teach;
import garlaro.main.MainActivity;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class GuanKaChoose implements Father {
	private DCharacter zhibiao;// 指标
	public MainCanvas mainCanvas;

	/**
	 * Every instance starts in LOADING, so the region and stage images are only created by the
	 * loader thread that run() starts later.
	 */
	public GuanKaChoose(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
		changeState(LOADING);
	}

	public int petX, petY, petW, petH;
	public int largeLoop, smallLoop;
	public int jiLuLoop;
	public int jiaZai;
	public DrawBack drawBack;
	public Message msg;
	public String judge;
	public int state = 0;
	public final static int LARGE = 0;
	public final static int SMALL = 1;
	public final static int LOADING = 2;

	/**
	 * largeLoop is the highlighted region index: after the opening it is guanKaNumDa, or 1 when
	 * that is 0 or less, otherwise always 1; e.g. guanKaNumDa 3 gives region 3. jmian51 is
	 * reloaded on every call because freeSmall releases it. LARGE needs no setup of its own
	 * because the loader has already created its images.
	 */
	public void changeState(int _state) {
		if (NeedSaveData.isPassKaiPian()) {
			largeLoop = MainCanvas.guanKaNumDa > 0 ? MainCanvas.guanKaNumDa : 1;
		} else {
			largeLoop = 1;
		}
		jmian51 = ImageCreat.createImage("/touxiang/dhbjk.png");
		state = _state;
		switch (state) {
			case LARGE :
				break;
			case SMALL :
				initSmall();
				break;
			case LOADING :
				initLoading();
				break;
		}
	}

	private Image jmian04;
	private Image img_progress_bar;
	private Image img_progress_bg;
	private Image img_mssj;
	int wait;

	public void initLoading() {
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		img_mssj = ImageCreat.createImage("/ui/mssj.png");
		img_progress_bar = ImageCreat.createImage("/ui/loading1.png");
		img_progress_bg = ImageCreat.createImage("/ui/loading2.png");
		// Sends message 5 to the activity handler only when SHOP_NUM[2] is above 1 and SHOP_NUM[1]
		// leaves 1 when divided by 5, e.g. 6 or 11.
		if (NeedSaveData.SHOP_NUM[2] > 1
				&& NeedSaveData.SHOP_NUM[1] % 5 == 1) {
			MainActivity.gactiviy.handler.sendEmptyMessage(5);
		}
	}

	/**
	 * Called once the loading bar finishes, releasing the loading-screen images and clearing
	 * chongWu.
	 */
	private void freeLoDing() {
		chongWu = null;
		ImageCreat.removeImage("/gameui/ui_zd06.png");
		ImageCreat.removeImage("/ui/loading1.png");
		ImageCreat.removeImage("/ui/loading2.png");
		ImageCreat.removeImage("/ui/mssj.png");
		ImageCreat.removeImage("/ui/jmian04.png");
	}

	public DCharacter chongWu;
	public boolean isCanDraw;

	/**
	 * isCanDraw makes draw() and keyDown(MotionEvent) skip their work until the thread ends.
	 * jiaZai is set to 230 before the thread starts, so the next run() frame no longer sees 220
	 * and does not start a second loader.
	 */
	private void loDing() {
		isCanDraw = true;
		jiaZai = 230;// 下一帧不再开加载线程
		new Thread(new Runnable() {
			public void run() {
				jiaZai = 230;
				init();
				jiaZai = 380;
				initData();
				jiaZai = 430;
				jiaZai = 630;
				jiaZai = 860;
				
				isCanDraw = false;
			}
		}).start();
	}

	public void freeLarge() {
	}

	private void initLarge() {
		dashanpand1 = ImageCreat.createImage("/fm/dashanpand1.png");
		dtm = new Image[8];
		for (int i = 0; i < dtm.length; i++) {
			dtm[i] = ImageCreat.createImage(dtmPath[i]);
		}
		xdlName = ImageCreat
				.createImage("/touxiang/xdl" + (NeedSaveData.SHOP_NUM[9] + 1)
						+ ".png");
		xdlt1 = ImageCreat.createImage("/fm/xdlt1.png");
		xdlt2 = ImageCreat.createImage("/fm/xdlt2.png");
		shapan = ImageCreat.createImage("/ui/shapan1.png");
		jmian19 = ImageCreat.createImage("/ui/jmian19.png");
		img_bg1 = ImageCreat.createImage("/ui/b1.png");
		img_bg2 = ImageCreat.createImage("/ui/b2.png");
		img_bg3 = ImageCreat.createImage("/ui/b3.png");
		img_bg4 = ImageCreat.createImage("/ui/b4.png");
	}

	public MapSprite[] mapSprite;
	private Image img_bg1, img_bg2, img_bg3, img_bg4;
	public Image zt123;

	/**
	 * Creates one MapSprite per point that ChoseMapData gives for region guanKaNumDa - 1. Stages
	 * 4, 9, 14, 19, 24 and 29 (every fifth one) get type 1 and the rest type 0. setDire must run
	 * last because it indexes mapSprite.
	 */
	private void initSmall() {
		int[][] temp1 = ChoseMapData.getBigPoint(MainCanvas.guanKaNumDa - 1);
		mapSprite = new MapSprite[temp1.length];
		for (int i = 0; i < temp1.length; i++) {
			if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29) {
				mapSprite[i] = new MapSprite(temp1[i], 1);
			} else {
				mapSprite[i] = new MapSprite(temp1[i], 0);
			}
		}
		zt123 = ImageCreat.createImage("/ziti/chwjz.png");
		setDire();
	}

	/**
	 * Clears the marker on the previous stage, then picks the new one. In boss mode it is the last
	 * open stage, getLoopNow() - 1. Otherwise it is guanKaNumXiao - 1, floored at 0; e.g.
	 * guanKaNumXiao 7 gives 6.
	 */
	private void setDire() {
		mapSprite[smallLoop].shaoDa.setDire((byte) 0);
		smallLoop = MainCanvas.isBoss == 1 ? (getLoopNow() - 1)
				: (MainCanvas.guanKaNumXiao > 0 ? MainCanvas.guanKaNumXiao - 1
						: 0);
		mapSprite[smallLoop].shaoDa.setDire((byte) 1);
	}

	private void freeSmall() {
		ImageCreat.removeImage("/touxiang/dhbjk.png");
		jmian51 = null;
	}

	public Image xdlName;
	public Image dtm[];
	public Image dashanpand1;
	private Image shapan;
	public Image jmian19;
	public Image jmian51;

	/**
	 * Draws the region map with each region image centred on its dashPositions point. draw() also
	 * uses it as the backdrop behind the small map.
	 */
	private void drawLarge(Graphics g) {
		if (drawBack != null) {
			drawBack.draw(g);
			Tools.drawImage(g, dashanpand1, 0, 0, false);
			for (int i = 0; i < dashp.length; i++) {
				Tools.drawImage(g, dashp[i], dashPositions[i][0]
						- dashp[i].getWidth() / 2, dashPositions[i][1]
						- dashp[i].getHeight() / 2, false);
			}
		}
	}

	/**
	 * jmian51 is tiled upward from the bottom edge. Only the first getLoopNow() stage sprites are
	 * drawn, which hides locked stages. The pet icon's position and size are stored here for the
	 * hit test in keySmall. The pointer sits 20 px above the selected stage.
	 */
	private void drawSmall(Graphics g) {
		int height = MainMIDlet.HEIGHT;
		for (int i = 0; i < 4; i++) {
			if (jmian51 != null) {
				Tools.drawImage(g, jmian51, 0, height - jmian51.getHeight()
						* (i + 1), false);
				Tools.drawImage(g, jmian51, 0, height - jmian51.getHeight()
						* (i + 1), false);
			}
		}
		Tools.drawImage(g, img_bg1, 0, 0, Tools.ANCHOR_LEFTTOP);
		Tools.drawImage(g, img_bg2, MainMIDlet.WIDTH >> 1, MainMIDlet.HEIGHT,
				Tools.ANCHOR_CENTERBOM);
		Tools.drawImage(g, img_bg3, MainMIDlet.WIDTH, 0, Tools.ANCHOR_RIGHTTOP);
		Tools.drawImage(g, img_bg4, MainMIDlet.WIDTH >> 1, 0, Tools.ANCHOR_CENTERTOP);
		for (int i = 0; i < getLoopNow(); i++) {
			mapSprite[i].draw(g);
		}
		Tools.drawImage(g, zt123, 890, 20, false);
		petX = 890;
		petY = 20;
		petW = zt123.getWidth();
		petH = zt123.getHeight();
		if (zhibiao != null) {
			zhibiao.paint(g, mapSprite[smallLoop].getBigX(),
					mapSprite[smallLoop].getBigY() - 20, false);
		}
	}

	public String petTu[] = { "/pet/gm5.role" };

	public void init() {
		msg = new Message();
		drawBack = new DrawBack("", 1);
		initLarge();
	}

	public Image xdlt1, xdlt2;

	/**
	 * Runs on the loader thread after init(), creating the pointer animation, the top banner and
	 * the eight region images that drawLarge needs.
	 */
	public void initData() {
		zhibiao = new DCharacter(ResManager.getDAnimat("/ui_mode/shapan2.role",
				0));
		jmian01 = ImageCreat.createImage("/ui/jmian01.png");
		dashp = new Image[8];
		for (int i = 0; i < dashp.length; i++) {
			dashp[i] = ImageCreat.createImage("/fm/dashp" + (i + 1) + ".png");
		}
	}

	public Image dashp[];
	public Image jmian01;
	public String[] dtmPath = { "/ziti/zt36.png", "/fm/dtm1.png",
			"/fm/dtm2.png", "/fm/dtm3.png", "/fm/dtm4.png", "/fm/dtm5.png",
			"/fm/dtm6.png", "/fm/dtm7.png" };

	public void free() {
	}

	/**
	 * The counter grows by 20 per frame, so from 0 it reaches 220 after 11 frames and starts the
	 * loader. After the loader sets 860, wait counts up to 10 frames before the screen changes.
	 * The move tutorial is started only after the opening is passed and before the move tutorial
	 * is passed.
	 */
	public void run() {
		if (state == LOADING) {
			if (jiaZai < 220) {
				jiaZai += 20;
			} else if (jiaZai == 220) {
				loDing();
			}
			if (jiaZai >= 860) {
				wait++;
			}
			if (wait == 10) {
				jiaZai = wait = 0;
				freeLoDing();
				if (mainCanvas.tempGo != 9) {
					changeState(SMALL);
				} else {
					changeState(LARGE);
				}
				if (NeedSaveData.isPassKaiPian()
						&& !NeedSaveData.isPassMoveTeach()) {
					mainCanvas.teach = new Teach(mainCanvas, 1);
					mainCanvas.isTeach = true;
				}
			}
		}
	}

	// big
	private int[][] suoBiao = { { 795, 225 }, { 705, 450 }, { 425, 630 },
			{ 810, 620 }, { 1105, 520 }, { 1095, 300 } };
	/**
	 * Each row is x, y, width and height of a region's tap area, in the same index order as
	 * dashPositions, dtm and largeLoop.
	 */
	public int menuXY[][] = { { 44, 298, 290, 234 }, { 334, 132, 229, 188 },
			{ 685, 105, 245, 190 }, { 529, 353, 368, 153 },
			{ 276, 537, 292, 171 }, { 648, 535, 292, 166 },
			{ 982, 405, 272, 181 }, { 1008, 125, 250, 240 } };
	// big
	private int[][] dashPositions = { { 245, 445 }, { 465, 280 },
			{ 795, 225 }, { 705, 450 }, { 425, 630 }, { 810, 620 },
			{ 1105, 520 }, { 1095, 300 } };

	/**
	 * The bar's width is jiaZai * 998 / 860, so 430 fills 499 of 998 pixels and 860 fills it. The
	 * bar is centred horizontally at y 560.
	 */
	public void draw(Graphics g) {
		if (state == LOADING) {
			Tools.fillRect(g, 0, 0, MainMIDlet.WIDTH, MainMIDlet.HEIGHT, 0);
			Tools.drawSquares(g, jmian04, 1280, 720, 0, 0);
			Tools.drawImage(g, img_mssj, MainMIDlet.WIDTH >> 1,
					MainMIDlet.HEIGHT >> 1, Tools.ANCHOR_CENTER);
			Tools.drawImage(g, img_progress_bg, MainMIDlet.WIDTH >> 1, 550, Tools.ANCHOR_CENTERTOP);
			Tools.drawRegion(g, img_progress_bar, 0, 0, jiaZai * 998 / 860, 26,
					0, (MainMIDlet.WIDTH - 998) >> 1, 560, 20);
		} else {
			if (isCanDraw) {
			} else {
				drawLarge(g);
				switch (state) {
					case LARGE :
						// The pointer is drawn 65 px above the centre of the highlighted region.
						drawSuo(g);
						zhibiao.paint(g, dashPositions[largeLoop][0],
								dashPositions[largeLoop][1] - 65, false);
						break;
					case SMALL :
						drawSmall(g);
						break;
				}
				drawMove(g);
				if (jmian01 != null) {
					Tools.drawImage(g, jmian01,
							MainMIDlet.WIDTH / 2 - jmian01.getWidth() / 2,
							0, false);
					// The region title dtm[largeLoop] is centred horizontally and vertically
					// around y 35, over the jmian01 banner.
					Tools.drawImage(
							g,
							dtm[largeLoop],
							MainMIDlet.WIDTH / 2 - dtm[largeLoop].getWidth()
									/ 2,
							35 - dtm[largeLoop].getHeight() / 2, false);
				}
				if (drawBack.isBeat) {
					Tools.drawImage(g, drawBack.button_l_1,
							MainMIDlet.WIDTH - drawBack.button_l_1.getWidth(),
							4, false);
				} else {
					Tools.drawImage(g, drawBack.button_l_0,
							MainMIDlet.WIDTH - drawBack.button_l_0.getWidth(),
							4, false);
				}
				if (msg != null && msg.isShow()) {
					msg.draw(g);
				}
			}
		}
	}

	private void drawSuo(Graphics g) {
		// Draws one lock for each region beyond the unlocked count, starting from the last entry
		// of suoBiao. For example, getAllMissionL() 3 gives 4 locks at suoBiao[5] down to
		// suoBiao[2], which are the points of regions 7 down to 4 in dashPositions.
		int temp = 7 - NeedSaveData.getAllMissionL();
		for (int i = 0; i < temp; i++) {
			Tools.drawImage(g, shapan, suoBiao[5 - i][0] - shapan.getWidth()
					/ 2, suoBiao[5 - i][1] - shapan.getHeight() / 2 - 60, false);
		}
	}

	private void drawMove(Graphics g) {
		// 动作
		if (xdlName != null) {
			Tools.drawImage(g, xdlt2, 70, 20 - xdlt2.getHeight() / 2, false);
			// The bar shows getMove() out of 30, multiplied before dividing so integer math keeps
			// precision; e.g. 15 moves on a 200 px bar shows 100 px.
			Tools.drawRegion(g, xdlt1, 0, 0, xdlt1.getWidth()
					* NeedSaveData.getMove() / 30, xdlt1.getHeight(), 0, 70,
					20 - xdlt1.getHeight() / 2, 0);
			Tools.drawImage(g, xdlName,
					45 - xdlName.getWidth() / 2, 40
							- xdlName.getHeight() / 2, false);

			Tools.drawString(g, NeedSaveData.getMove() + "/" + 30, 100, 28,
					0xffffff, 30, true, 13311, 0);
			Tools.drawString(g, "" + MainCanvas.FEN + ":" + MainCanvas.MIAO,
					xdlt1.getWidth() + 60, 28, 0xffffff, 30, true,
					13311, 2);
		}
	}

	/**
	 * Touches are ignored while the loader runs or before init() creates msg. An open message
	 * takes every touch ahead of the map.
	 */
	public void keyDown(MotionEvent event) {
		if (isCanDraw || msg == null) {// 加载线程还没建好界面
		} else {
			if (msg.isShow()) {
				msgKey(event);
			} else {
				switch (state) {
					case LARGE :
						keyLarge(event);
						break;
					case SMALL :
						keySmall(event);
						break;
				}
			}
		}
	}

	/**
	 * Back from the region map leaves to GAMEUI_MODE, and back from a stage map returns to the
	 * region map. Nothing happens while a message is shown.
	 */
	public void keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK && msg != null) {
			if (msg.isShow()) {

			} else if (msg.isShow()) {

			} else {
				switch (state) {
					case LARGE :
						mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
						break;
					case SMALL :
						freeSmall();
						changeState(LARGE);
						break;
				}
			}
		}
	}

	/**
	 * Event 10 comes from keySmall when there are enough crystals: it restores MOVE_CARD[0] to 30,
	 * subtracts PropData.move from SHOP_NUM[0] and saves both. Event 30 comes when there are too
	 * few crystals, and opens the shop.
	 */
	private void msgKey(MotionEvent event) {
		if (msg.isOnButton(event)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				if (msg.getCmdID() == 1) {
					msg.closeMsg();
				} else if (msg.getMsgEvent() == 10) {
					msg.closeMsg();
					NeedSaveData.MOVE_CARD[0] = 30;
					NeedSaveData.SHOP_NUM[0] -= PropData.move;
					if (NeedSaveData.MOVE_CARD[8] == 0) NeedSaveData.MOVE_CARD[8] = 1;	// 每日任务: 疲劳值为0时购买
					MainCanvas.saveData.saveShopData(0, 0, 0);
					MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
					MainCanvas.saveData.start();
				} else if (msg.getMsgEvent() == 30) {
					msg.closeMsg();
					mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
				}
			}
		}
	}

	/**
	 * Touch coordinates are divided by the scale factors to map them to the layout's fixed pixel
	 * grid. A region is open when its index is at most getPageNow(). Region 0 returns to
	 * GAMEUI_MODE. Reopening the current region keeps its stage, and choosing another one resets
	 * the stage to 0. The region recorded in SHOP_NUM[2] then takes its stage from SHOP_NUM[1].
	 */
	private void keyLarge(MotionEvent event) {
		float x = event.getX() / MainMIDlet.scaleX;
		float y = event.getY() / MainMIDlet.scaleY;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = 0; i < menuXY.length; i++) {
				if (x > menuXY[i][0] && x < menuXY[i][0] + menuXY[i][2]
						&& y > menuXY[i][1]
						&& y < menuXY[i][1] + menuXY[i][3]) {
					MainCanvas.playClickSound();
					largeLoop = i;
					if (largeLoop >= getPageNow() + 1) {
						msg.setMsg("该区域未开启", Message.TYPE_TIPS, 0);
						msg.showMsg();
					} else {
						if (largeLoop == 0) {
							mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
						} else {
							if (MainCanvas.guanKaNumDa == largeLoop) {
								smallLoop = MainCanvas.guanKaNumXiao > 0 ? MainCanvas.guanKaNumXiao
										- 1
										: 0;
							} else {
								MainCanvas.guanKaNumDa = largeLoop;
								MainCanvas.guanKaNumXiao = 0;
							}
							if (MainCanvas.guanKaNumDa == NeedSaveData.SHOP_NUM[2]) {
								MainCanvas.guanKaNumXiao = NeedSaveData.SHOP_NUM[1];
							}
							freeLarge();
							MainCanvas.isBoss = 0;
							changeState(SMALL);
						}
					}
				}
			}
		}
		if (drawBack != null && drawBack.isKeyDown(event)) {
			MainCanvas.playClickSound();
			mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
		}
	}

	/**
	 * A tap within 30 px of a stage point selects that stage. A second tap on the already selected
	 * stage enters it if there are moves left, or otherwise offers a refill by message event 10 or
	 * 30.
	 */
	private void keySmall(MotionEvent event) {
		float x = event.getX() / MainMIDlet.scaleX;
		float y = event.getY() / MainMIDlet.scaleY;
		if (drawBack != null && drawBack.isKeyDown(event)) {
			MainCanvas.playClickSound();
			freeSmall();
			changeState(LARGE);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (x > petX && x < petX + petW && y > petY && y < petY + petH) {
				MainCanvas.playClickSound();
				mainCanvas.modeIndex = 4;
				mainCanvas.tap_y = 1;
				mainCanvas.tap_x = 0;
				mainCanvas.indexX = 0;
				mainCanvas.indexY = 0;
				mainCanvas.process_set(MainCanvas.GAMEUI_BAG);
			}
			// 判断指标
			for (int i = 0; i < getLoopNow(); i++) {
				if (Math.abs(x
						- mapSprite[i].mapShuZu[mapSprite[i].xiaoLength][0]) < 30
						&& Math.abs(y
								- mapSprite[i].mapShuZu[mapSprite[i].xiaoLength][1]) < 30) {
					jiLuLoop = smallLoop;
					if (i != smallLoop) {
						MainCanvas.playClickSound();
						smallLoop = i;
						mapSprite[jiLuLoop].shaoDa.setDire((byte) 0);
						mapSprite[smallLoop].shaoDa.setDire((byte) 1);
					} else {
						MainCanvas.guanKaNumXiao = smallLoop + 1;

						if (NeedSaveData.getMove() > 0) {

							// 限制boss模式每天清理次数
							if (MainCanvas.isBoss == 1
									&& NeedSaveData.MOVE_CARD[MainCanvas.guanKaNumDa
											+ 14] > 29) {
								msg.setMsg("每个区域的英雄模式每天只能挑战一次",
										Message.TYPE_TIPS, 0);
								msg.showMsg();
							} else {
								MainCanvas.playClickSound();
								cutProp();
								mainCanvas.process_set(MainCanvas.SCREEN_GAME);
							}
						} else {
							// 提示购买动作
							// 判断金币是否够
							if (NeedSaveData.getJinBi() >= PropData.move) {
								msg.setMsg("疲劳值不足,是否购买\n是否消耗"
										+ PropData.move + "水晶恢复疲劳值",
										Message.TYPE_REPLY, 10);
								msg.showMsg();
							} else {
								msg.setMsg("恢复疲劳值需要" + PropData.move
										+ "水晶\n水晶不足,是否购买", Message.TYPE_REPLY, 30);
								msg.showMsg();
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Spends one move. MOVE_CARD[10] is set to 1 the first time the remaining moves are 5 or
	 * fewer, and is never reset here.
	 */
	private void cutProp() {
		NeedSaveData.MOVE_CARD[0]--;
		if (NeedSaveData.getMove() <= 5 && NeedSaveData.MOVE_CARD[10] == 0) {
			NeedSaveData.MOVE_CARD[10] = 1;
		}
		MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
		MainCanvas.saveData.start();
	}

	/**
	 * In normal mode a region below the unlocked count shows all 30 stages, and the current
	 * frontier region shows getAllMissionS(). In boss mode it is that region's getMission() + 1,
	 * capped at 30; e.g. 29 gives 30 and 40 also gives 30.
	 */
	public int getLoopNow() {
		int loop_now;
		if (MainCanvas.isBoss == 0) {
			if (MainCanvas.guanKaNumDa < NeedSaveData.getAllMissionL()) {
				loop_now = 30;
			} else {
				loop_now = NeedSaveData.getAllMissionS();
			}
		} else {
			loop_now = NeedSaveData.getMission(MainCanvas.guanKaNumDa) + 1;
			if (loop_now > 30) {
				loop_now = 30;
			}
		}
		return loop_now;
	}

	/**
	 * Returns true only when the current region lies below the unlocked region count, whatever
	 * index is passed.
	 */
	public boolean getLoopNow(int index) {
		boolean isUsed;
		if (MainCanvas.guanKaNumDa < NeedSaveData.getAllMissionL()) {
			isUsed = true;
		} else {
			isUsed = false;
		}
		return isUsed;
	}

	/**
	 * keyLarge treats this value as the highest region index that can be opened.
	 */
	public int getPageNow() {
		return NeedSaveData.getAllMissionL();
	}

	public void keyUp(int keyCode) {
	}
}
