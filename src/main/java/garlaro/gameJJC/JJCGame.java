/*
 * Runs an arena battle between the player's chosen team and a three-pet opponent team. Each frame,
 * run advances a state machine, draw paints the current state, and input is routed by state. Each
 * duel is a Freestyle built from the front PetData of mc.myTeam and mc.otherTeam. checkIsOver
 * removes the beaten front pet, and once the SHAN transition closes, run either builds the next
 * duel or records the match and points after a team vector has become null. The teams,
 * carried-over HP, scene count and wave counter all live on the shared MainCanvas.
 */
package garlaro.gameJJC;

import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.JJCSavePetData;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.game.Freestyle;
import garlaro.gameBase.DiologUI;
import garlaro.gameBase.MapBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.pet.Pet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class JJCGame implements Father {
	/**
	 * Values of state: changeState does the entry work for each, and run, draw and the key
	 * handlers switch on them.
	 */
	public static final int READY = 0;// 等待
	public static final int FIGHT = 1;// 战斗
	public static final int WIN = 2;// 胜利
	public static final int LOSE = 3;// 失败
	public static final int SHAN = 4;// 闪屏
	// 图片
	public Image jmian07;
	public Image jmian02;
	public Image jmian18;
	public Image jmian12;
	public Image jmian32;
	public Image jmian44;
	public Image jmian31;
	public Image zt55;
	public Image zt62;
	public Image zt75;
	public Image zt77;

	public MainCanvas mc;
	public Freestyle freestyle;// 自由攻防
	public DiologUI diologUI;
	public Pet pet;
	public Message msg;

	public int state = READY;// 初始化战斗状态
	/**
	 * Set by addArena from pet.arenaData when the series ends, and shown on both the win and lose
	 * panels.
	 */
	public int petArena;// 获得的积分
	// 换人
	public int overNum;
	public int index;

	/**
	 * Row of MapBack.string used by freeMap; READY sets it to getAllMissionL() minus 1.
	 */
	public int randomMap;// 当前关卡的背景

	/**
	 * Cycles 0 through 6 and then back to 0, so seven values in all.
	 */
	public int readyFrame;

	public boolean isClick;
	/**
	 * Kept across duels so the surviving enemy is reused with its carried HP when only my side
	 * changes pets.
	 */
	public PetData petEnemy;// 当前挑战的对手
	/**
	 * Mirror of petEnemy: reused as my fighter when only the enemy side changes pets.
	 */
	public PetData petIsMy;// 当前参战的我的宠物

	// 选项
	public int menuX = 210;
	public int menuY = 369 + 8;
	public int menuW = 110;
	public int menuH = 40;
	public int width = 110;

	/**
	 * Selected lose button: a first tap on a different button only selects it, and a tap on the
	 * already selected one activates it.
	 */
	public int loop;
	// 心跳
	public boolean isLogic;
	// 判断是否关闭线程
	public boolean isClose;

	/**
	 * Zeroes the carried HP before READY builds both teams; READY then enters FIGHT, whose
	 * sceneNum of 0 triggers init.
	 */
	public JJCGame(MainCanvas mc) {
		this.mc = mc;
		msg = new Message();
		mc.myHp = 0;
		mc.otherHP = 0;
		changeState(READY);
	}

	@Override
	public void init() {
		// Called only from the FIGHT entry while sceneNum is 0; later duels are built in run
		// instead.
		freestyle = new Freestyle((PetData) mc.otherTeam.elementAt(0),
				(PetData) mc.myTeam.elementAt(0), mc, randomMap, 2);

		petEnemy = ((PetData) mc.otherTeam.elementAt(0));
		petIsMy = ((PetData) mc.myTeam.elementAt(0));
	}

	@Override
	public void initData() {
		// Resetting sceneNum to 0 is what makes the following FIGHT entry call init.
		mc.sceneNum = 0;
		overNum = 0;
		index = 0;
		isClick = false;
		pet = new Pet();
	}

	@Override
	public void free() {
		if (freestyle != null) {
			freestyle.free();

		}

	}

	@Override
	public void run() {
		switch (state) {
		case READY:
			if (readyFrame < 6) {
				readyFrame++;
			} else {
				readyFrame = 0;

			}
			break;
		case FIGHT:// 战斗

			// 开始打了
			if (freestyle != null) {

				// Advance the duel first, then let gameOver check whether its ending animation has
				// finished.
				freestyle.run();
				// 判断是否有人死了
				gameOver();

			}

			break;
		case SHAN:// 闪屏
			if (freestyle != null) {

				freestyle.run();

			}
			// waveOver counts up to 16 frames after gameOver resets it. After that, nothing
			// happens until draw has set isClose.
			if (mc.waveOver < 16) {
				mc.waveOver++;
			} else {
				if (isClose) {
					// My pet lost: the enemy keeps its end HP through mc.otherHP and fights my new
					// front pet. If my team is exhausted, the battle is lost.
					if (overNum == 1) {
						mc.myHp = 0;
						mc.otherHP = freestyle.petOther.getEndHP();
						if (mc.myTeam != null) {
							if (freestyle != null) {
								freestyle.free();
								freestyle = null;
							}
							freestyle = new Freestyle(petEnemy,
									(PetData) mc.myTeam.elementAt(0), mc,
									randomMap, 2);
							petIsMy = (PetData) mc.myTeam.elementAt(0);
						} else {
							pet.isWin = false;
							changeState(LOSE);
						}

					} else if (overNum == 2) {
						// Enemy lost: my pet keeps its end HP through mc.myHp against the next
						// enemy. If the enemy team is exhausted, the battle is won.
						mc.myHp = freestyle.petMy.getEndHP();
						mc.otherHP = 0;
						if (mc.otherTeam != null) {
							if (freestyle != null) {
								freestyle.free();
								freestyle = null;
							}
							freestyle = new Freestyle((PetData) mc.otherTeam
									.elementAt(0), petIsMy, mc, randomMap, 2);
							petEnemy = ((PetData) mc.otherTeam.elementAt(0));
						} else {
							pet.isWin = true;
							changeState(WIN);
						}
					}
					// With both teams left, returning to FIGHT does not rerun init because
					// sceneNum is now nonzero. Otherwise WIN or LOSE was just entered, so this
					// block runs once and records the match and points.
					if (mc.otherTeam != null && mc.myTeam != null) {
						changeState(FIGHT);
					}  else {
						// 结束循环
						mc.waveOver = 0;
						// 结束后加赛事数量
						addMatch();
						// 结束后加积分
						addArena();
					}
				}
			}
			break;
		default:
			break;

		}

		// Runs every frame in every state so a completed revive save can restart the battle even
		// from LOSE.
		logicSend();

	}

	/***
	 * 自由攻防的地图
	 */
	private void freeMap() {
		// Releases the cached background image whose path is built from the current randomMap row.
		if (MainCanvas.map1 != null) {
			String str = "/touxiang/" + MapBack.string[randomMap][0] + ".jpg";
			ImageCreat.removeImage(str);
			MainCanvas.map1 = null;
		}
	}

	public void logicSend() {
		// 心跳
		if (isLogic && MainCanvas.saveData.isSaving && MainCanvas.saveData.stop) {
			if (MainCanvas.saveData.sendType == 1) {
				isLogic = false;
				overNum = 1;
				mc.waveOver = 16;
				changeState(SHAN);

			} else {
				isLogic = false;

			}
		}
	}


	private void gameOver() {
		// A result of 0 means my pet lost and 1 means the enemy lost; resetting waveOver starts
		// the SHAN frame count.
		int is = checkIsOver();
		switch (is) {
		case 0:
			overNum = 1;
			mc.waveOver = 0;
			changeState(SHAN);
			break;
		case 1:
			overNum = 2;
			mc.waveOver = 0;
			changeState(SHAN);
			break;
		default:
			break;
		}

	}

	/*****************************************************************************************************************************************
	 * 判断是否可以结束对战 -1 未结束 0 没有赢 1 赢了
	 ****************************************************************************************************************************************/
	public int checkIsOver() {
		int isover = -1;

		// A result is decided only after the duel reaches its image-fight state and that animation
		// reports isOver. Until then this returns -1 every frame.
		if (freestyle != null && freestyle.state == Freestyle.IMGFIGHT_STATE) {
			if (freestyle.imageFight != null && freestyle.imageFight.isOver) {
				mc.sceneNum++;
				// Only an enemy end HP of exactly 0 counts as my win; any other outcome removes my
				// front pet.
				if (freestyle.petOther.getEndHP() == 0) {
					// 对方挂了
					if (mc.otherTeam != null) {
						mc.otherTeam.removeElementAt(0);
						if (mc.otherTeam.size() == 0) {
							// A null team vector, not an empty one, is what the rest of the class
							// tests for an exhausted side.
							mc.otherTeam = null;
						}
					}
					isover = 1;

				} else {
					if (mc.myTeam != null) {
						mc.myTeam.removeElementAt(0);
						if (mc.myTeam.size() == 0) {
							mc.myTeam = null;
						}
					}
					isover = 0;
				}
			}
		}
		return isover;
	}

	@Override
	public void draw(Graphics g) {
		switch (state) {
		case FIGHT:// 战斗
			drawFight(g);

			break;

		case WIN:
			// 画战斗界面
			drawFight(g);
			drawWin(g);
			break;
		case LOSE:
			drawFight(g);
			drawLose(g);
			break;
		case SHAN:
			drawFight(g);
			// The blind-closing transition is drawn only while both teams remain. When one side is
			// out, isClose is set at once so run can finish.
			if (mc.waveOver >= 16) {
				if (mc.myTeam != null && mc.otherTeam != null) {
					boolean is = Tools.drawBaiYeClose(g);
					if (is) {
						isClose = true;
					}
				} else {
					isClose = true;
				}

			}
			break;
		}

		// The message box is drawn last so it sits over every state's screen.
		if (msg.isShow()) {
			msg.draw(g);
		}

	}

	private void drawWin(Graphics g) {
		int wid = 700;
		// Outer panel 700 wide, centered horizontally, with its top at y 154. The inner 660-wide
		// panel is centered and shifted 2 pixels left.
		int x = (MainMIDlet.WIDTH - wid) / 2;
		int y = 300 - 146;
		// 横向一个
		Tools.drawSquares(g, jmian07, wid, 414, x, y);
		wid = wid - 40;
		int x1 = (MainMIDlet.WIDTH - 660) / 2 - 2;
		// 竖向一个
		Tools.drawSquares(g, jmian02, wid, 280, x1, y + 16);
		x1 = ((MainMIDlet.WIDTH) / 2) - (jmian32.getWidth() / 2);
		Tools.drawImage(g, jmian32, x1, y - 4 - (jmian32.getHeight() / 2),
				false);

		// 排行榜提示字
		String str = "积分上传排行榜\n获得积分:" + petArena;
		Tools.drawString(g, str, 630, 640 / 2, 430, 0x97011a,
				35);

		wid = 700;

		wid = wid - 40;
		x1 = (MainMIDlet.WIDTH - 660) / 2 - 2;
		Tools.drawSquares(g, jmian18, wid, 81, x1, 460);

		// The confirm button and its label are both centered on the screen at y 500.
		x1 = (MainMIDlet.WIDTH - jmian12.getWidth()) / 2;
		// 确定
		Tools.drawImage(g, jmian12, x1, 500 - (jmian12.getHeight() / 2), false);
		x1 = (MainMIDlet.WIDTH - zt55.getWidth()) / 2;
		Tools.drawImage(g, zt55, x1, 500 - (zt55.getHeight() / 2), false);

	}

	private void drawLose(Graphics g) {
		int wid = 700;
		int x = (MainMIDlet.WIDTH - wid) / 2;
		int y = 300 - 146;

		// 横向一个
		Tools.drawSquares(g, jmian07, wid, 414, x, y);
		wid = wid - 40;
		int x1 = (MainMIDlet.WIDTH - 660) / 2 - 2;
		// 竖向一个
		Tools.drawSquares(g, jmian02, wid, 280, x1, y + 16);

		x1 = ((MainMIDlet.WIDTH) / 2) - (jmian44.getWidth() / 2);
		Tools.drawImage(g, jmian44, x1, y - 4 - (jmian44.getHeight() / 2),
				false);

		// 排行榜提示字
		String str = "积分上传排行榜\n获得积分:" + petArena;
		Tools.drawString(g, str, 630, 640 / 2, 430, 0x97011a,
				35);
		wid = 700;

		wid = wid - 40;
		x1 = (MainMIDlet.WIDTH - 660) / 2 - 2;
		Tools.drawSquares(g, jmian18, wid, 81, x1, 460);

		// Three buttons start at x 328, 538 and 748; their labels are centered at 427, 637 and
		// 847.
		for (int i = 0; i < 3; i++) {
			Tools.drawImage(g, jmian12, (i * 210) + 328, 500
					- (jmian12.getHeight() / 2), false);
		}
		// 按钮文字
		x1 = 427;
		Tools.drawImage(g, zt75, (x1 - (zt75.getWidth() / 2)) + 0, 500
				- (zt75.getHeight() / 2), false);
		Tools.drawImage(g, zt62, (x1 - (zt62.getWidth() / 2)) + 210, 500
				- (zt62.getHeight() / 2), false);
		Tools.drawImage(g, zt77, (x1 - (zt77.getWidth() / 2)) + 420, 500
				- (zt77.getHeight() / 2), false);

		// Saves the button geometry for the hit test in keyMain, so taps on these buttons only
		// register after this has drawn at least once.
		menuX = 328;
		menuY = 500 - (jmian12.getHeight() / 2);
		menuW = jmian12.getWidth();
		menuH = jmian12.getHeight();
		width = 210;
	}

	private void drawFight(Graphics g) {
		if (freestyle != null) {

			freestyle.draw(g);

		}
	}

	/***************************************************************************************************************************************************************
	 * 触屏 相当于 键盘事件
	 **************************************************************************************************************************************************************/
	public void keyDown(MotionEvent event) {
		// While a message box is open, every touch goes to it and the battle gets none.
		if (msg.isShow()) {
			keyMsg(event);
		} else {
			keyMain(event);
		}

	}

	@Override
	public void keyDown(int keyEvent) {
		// 返回键
		if (keyEvent == 4) {
			switch (state) {
			case FIGHT:
				if (freestyle != null) {
					freestyle.keyDown(keyEvent);
				}

				break;
			case WIN:
				msg.closeMsg();
				// 销毁图片
				freeMap();
				mc.process_set(MainCanvas.GAMEUI_PVP);

				break;
			case LOSE:
				if (freestyle != null) {
					freestyle.free();
					freestyle = null;
				}
				freeMap();
				mc.process_set(MainCanvas.GAMEUI_PVP);

				break;
			default:
				break;
			}

		}

	}

	private void keyMsg(MotionEvent event) {
		if (msg.isOnButton(event)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				// 单个确认按钮
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
				}
			} else {
				// 胜利失败是否重来场景切换
				if (msg.getMsgEvent() == 2 || msg.getMsgEvent() == 3) {
					msg.closeMsg();
					mc.waveOver = 0;
				}
			// 原地复活
			else if (msg.getMsgEvent() == 0) {
				// Revive confirmed: rebuilds my team from the saved chosen pets, deducts 400 from
				// SHOP_NUM[0] and saves. Setting isLogic lets logicSend restart the battle when
				// the save flags allow.
				if (msg.getCmdID() == 0) {
					msg.closeMsg();
					// 更新数据 并消耗钱
					int sizeMy = NeedSaveData.choosePetNum();
					// 设置自己的出战队伍
					mc.myTeam = new Vector<PetData>();
					// 设置我的队伍
					for (int i = 0; i < sizeMy; i++) {
						PetData pd = SavePetData.getOneByPetAllId(NeedSaveData
								.getNowChosePet()[i]);
						mc.myTeam.addElement(pd);
					}
					isLogic = true;
					// 消耗水晶
					NeedSaveData.SHOP_NUM[0] -= 400;
					MainCanvas.saveData.saveShopData(0, 0, 0);
					MainCanvas.saveData.start();
				} else {
					msg.closeMsg();
					
				}
			}
			// 水晶不足
			else if (msg.getMsgEvent() == 1) {
				if (msg.getCmdID() == 0) {
					msg.closeMsg();
					// Confirming the purchase prompt sends the player to the shop screen.
					mc.otherFrom(MainCanvas.SCREEN_SHOP, 0);

				} else {
					msg.closeMsg();

				}
			}
			}
		}
	}

	private void keyMain(MotionEvent event) {
		switch (state) {
		case FIGHT: // 战斗

			if (freestyle != null) {
				freestyle.keyDown(event);
			}
			break;
		case WIN:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				MainCanvas.playClickSound();
				msg.closeMsg();
				// 销毁图片
				freeMap();
				mc.process_set(MainCanvas.GAMEUI_PVP);
			}
			break;

		case LOSE:
			// Divides the touch position by the scale factors to convert it into the
			// 800-by-480-style design coordinates used for drawing.
			float x = event.getX() / MainMIDlet.scaleX;
			float y = event.getY() / MainMIDlet.scaleY;
			if (event.getAction() == MotionEvent.ACTION_UP) {
				for (int i = 0; i < 3; i++) {
					if (x > menuX + width * i && x < menuX + width * i + menuW
							&& y > menuY && y < menuY + menuH) {
						// loop starts at 0, so the very first tap on button 0 acts at once, while
						// a first tap on button 1 only selects it.
						if (loop != i) {
							MainCanvas.playClickSound();
							loop = i;
						} else {
							switch (loop) {
							case 0:
								// 水晶足够时直接询问复活
								if (NeedSaveData.getJinBi() >= 400) {
									msg.setMsg("是否消耗400水晶原地满血复活继续战斗？",
											Message.TYPE_REPLY, 0);
									msg.showMsg();
								} else {
									msg.setMsg("复活需要400水晶\n水晶不足,是否购买",
											Message.TYPE_REPLY, 1);
									msg.showMsg();
								}
								break;
							case 1:
								// 重来
								MainCanvas.playClickSound();
								mc.tap_y = 1;
								mc.tap_x = 0;
								mc.indexX = 1;
								mc.indexY = 1;
								mc.otherFrom(MainCanvas.GAMEUI_SHOP, 0);
								break;
							case 2:
								// 返回城镇
								MainCanvas.playClickSound();
								if (freestyle != null) {
									freestyle.free();
									freestyle = null;
								}
								freeMap();
								mc.process_set(MainCanvas.GAMEUI_PVP);
								break;

							default:
								break;
							}
						}
					}
				}
			}

			break;
		default:
			break;
		}
	}

	/***************************************************************************************************************************************************************
	 * 游戏中的一系列状态
	 **************************************************************************************************************************************************************/
	public void changeState(int state) {
		// state is assigned before the entry work, so the nested changeState(FIGHT) inside READY
		// leaves state at FIGHT.
		this.state = state;
		switch (this.state) {
		case READY:
			// 初始化数据
			initData();
			// 获得战前对手 和我的主角宠物

			// 获取挑战队伍数量
			int sizeOther = 3;
			int sizeMy = NeedSaveData.choosePetNum();
			mc.otherTeam = new Vector<PetData>();
			mc.myTeam = new Vector<PetData>();
			// 设置挑战者队伍
			for (int i = 0; i < sizeOther; i++) {
				mc.otherTeam.addElement(JJCSavePetData.getOnePet(mc.petAllId
						+ i));

			}
			// 设置我的队伍
			for (int i = 0; i < sizeMy; i++) {
				PetData pd = SavePetData
						.getOneByPetAllId(NeedSaveData.getNowChosePet()[i]);
				// 有胶囊时使用胶囊并附加属性
				if (PropData.propsNum[PropData.ITEM_JIAONANG] > 0) {
					pd.setIsUseJiaoNang(1);
					pd.AddShuXing(pd);
				} else {
					pd.setIsUseJiaoNang(0);
				}
				mc.myTeam.addElement(pd);
			}
			randomMap = NeedSaveData.getAllMissionL() - 1;
			// 消耗胶囊
			cutProp(5);
			changeState(FIGHT);
			break;
		case FIGHT: // 战斗
			// 初始化
			if (mc.sceneNum == 0) {
				init();
			}

			break;
		case WIN:
			// 胜利音效
			MainCanvas.playShengLiSound();
			// 加载界面图片
			jmian07 = ImageCreat.createImage("/ui/jmian07.png");
			jmian02 = ImageCreat.createImage("/ui/jmian02.png");
			jmian18 = ImageCreat.createImage("/ui/jmian18.png");
			jmian12 = ImageCreat.createImage("/ui/jmian12.png");
			jmian32 = ImageCreat.createImage("/ui/jmian32.png");
			zt55 = ImageCreat.createImage("/ziti/zt55.png");

			PetData targetPet;
			// On a win, marks all three opponents with setJjcLose(1).
			for (int i = 0; i < 3; i++) {
				targetPet = JJCSavePetData.getOnePet(mc.petAllId + i);
				targetPet.setJjcLose(1);
			}

			break;
		case LOSE:
			// 失败音效
			MainCanvas.playShiBaiSound();
			// 加载界面图片
			jmian07 = ImageCreat.createImage("/ui/jmian07.png");
			jmian02 = ImageCreat.createImage("/ui/jmian02.png");
			jmian18 = ImageCreat.createImage("/ui/jmian18.png");
			jmian12 = ImageCreat.createImage("/ui/jmian12.png");
			jmian44 = ImageCreat.createImage("/ui/jmian44.png");

			zt75 = ImageCreat.createImage("/ziti/zt700.png");
			zt62 = ImageCreat.createImage("/ziti/zt75.png");
			zt77 = ImageCreat.createImage("/ziti/zt77.png");
			break;
		case SHAN:
			isClose = false;
			break;
		}
	}

	/**
	 * Called with 5. When the count at that index is positive, decrements the capsule count and
	 * reports the code and count at index through propsUpdate_send.
	 */
	private void cutProp(int index) {
		// 消耗胶囊
		if (PropData.propsNum[index] > 0) {
			PropData.propsNum[PropData.ITEM_JIAONANG]--;
			mc.propsUpdate_send(PropData.propsCode[index] + "-"
					+ PropData.propsNum[index]);
		}
	}

	// 结束后加赛事数量
	private void addMatch() {
		// The match counter MOVE_CARD[14] is raised and saved only while getPkNum() is below 2.
		if (NeedSaveData.getPkNum() < 2) {
			// 卡牌 赛事数量
			NeedSaveData.MOVE_CARD[14]++;
			MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
			MainCanvas.saveData.start();
		}
	}

	// 结束后加积分
	private void addArena() {
		// Takes the highest level among pets whose ids sit in SHOP_NUM[4] through [6], skipping -1
		// slots; max stays 0 if all three are -1. The first opponent is then passed to arenaData
		// to compute petArena.
		int max = 0;
		for (int i = 0; i < 3; i++) {
			if (NeedSaveData.SHOP_NUM[i + 4] != -1) {
				PetData pd2 = SavePetData
						.getOneByPetAllId(NeedSaveData.SHOP_NUM[i + 4]);
				if (max < pd2.getLevel()) {
					max = pd2.getLevel();
				}
			}
		}
		PetData pd1 = JJCSavePetData.getOnePet(mc.petAllId);
		petArena = pet.arenaData(max, pd1);

		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.start();
	}

	/***************************************************************************************************************************************************************
	 * 哥布名字标签
	 **************************************************************************************************************************************************************/

	// 0 我 / 1是敌人
	public String getCharacterName(int isID, PetData pet) {
		String str;
		// An isID of 0 looks up the name for my pet, and any other value uses the enemy name
		// table.
		if (isID == 0) {
			str = PetDataBase.getPetChName(pet.getPetId());
		} else {
			str = PetDataBase.getPetChName_2(pet.getPetId());
		}
		return str;
	}

	@Override
	public void keyUp(int keyCode) {
		// Key releases are forwarded only while a duel exists, whatever the state.
		if (freestyle != null) {
			freestyle.keyUp(keyCode);
		}
	}

}
