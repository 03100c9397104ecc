/*
 * Replays a battle that has already been computed into PetFightData as on-screen animation. Rounds
 * are pulled one at a time from petFightData, attacks one at a time from the current Round, and
 * each Attack is handed to the attacking PetImage to play. startFight must be called first,
 * because run and draw do nothing until isStart is set. state moves between fight, where the pet
 * named by fightState plays its attack each frame, and roundAdd, a pause between rounds. fastEnd
 * skips the replay by setting both pets to the final HP stored in OverData. Touch and back-key
 * input drive a first-play tutorial, a quit prompt that pauses through freestyle.zanTing, and the
 * quick-fight button.
 */
package garlaro.game;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;

import garlaro.atk.Attack;
import garlaro.atk.Round;
import garlaro.data.NeedSaveData;
import garlaro.gameBase.DiologTwo;
import garlaro.gameBase.DiologUI;
import garlaro.gameBase.MapBack;
import garlaro.gameUI.GameUI;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.pet.PetFightData;
import garlaro.pet.PetImage;
import garlaro.pet.effect.MoveSkillName;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * 动画战斗
 */
public class ImageFight implements Father {

	/**
	 * Takes the battle record already held by freestyle; no pets are set yet, so startFight must
	 * follow before anything can play.
	 */
	public ImageFight(Freestyle freestyle) {
		// 取出临时数据
		this.freestyle = freestyle;
		petFightData = freestyle.petFightData;
		moveSkillName = new MoveSkillName();
		msg = new Message();
	}

	/**
	 * 开始战斗
	 */
	public void startFight(PetImage petMy, PetImage petOther) {
		DDeBug.pl("动画播放开始啦！！！！");
		// 初始化精灵
		this.petMy = petMy;
		this.petOther = petOther;
		// init builds the map and a GameUI with a null attack. nextFight then fetches the first
		// round, because round is still null at this point.
		init();
		nextFight();
		isStart = true;
	}

	public Freestyle freestyle;// 引用

	public GameUI gameUI;

	public PetFightData petFightData;// 临时数据

	public MapBack mapBack;

	public MoveSkillName moveSkillName;

	public PetImage petMy;// 我的精灵

	public PetImage petOther;// 对手精灵

	// 攻击信息
	public Attack attack;

	/**
	 * MY and OTHER are the values of fightState, which is taken from attack.getMyPlayer().
	 */
	public static final int MY = 0;
	public static final int OTHER = 1;
	/**
	 * fight and roundAdd are the values of state. NORMAL and ZANTING are the values of isZanTing,
	 * and keyDown switches to ZANTING when it opens the quit prompt.
	 */
	public final int fight = 0;
	public final int roundAdd = 1;
	public static final int NORMAL = 0;
	public static final int ZANTING = 1;

	// 当前状态
	public int state = fight;

	// 时间
	public int roundTimeAdd = 0;

	// 当前战斗的精灵
	public int fightState = -1;

	public boolean isDiolog;
	public DiologUI diologUI;
	public int diologType;

	public boolean isOver;

	public int roundNum;

	public boolean isStart;

	/**
	 * True while the quick-fight notice is shown; run counts play up to 60 frames and then unloads
	 * jmian02.
	 */
	public boolean isGetColor;

	public Image jmian02;

	public int play;
	public Round round;

	public boolean roundEnd;

	public int isZanTing = NORMAL;

	/**
	 * 得到下一个攻击
	 */
	public void getNextAttack() {
		// A null round means no round was ever fetched, so the replay ends at once with the stored
		// final HP.
		if (round != null) {
			if (round.hasNext()) {
				// 能得到下一次攻击
				DDeBug.pl("下一个攻击");
				attack = round.getNext();
				
				// A new GameUI is built for every attack so the on-screen panel follows the
				// current attack.
				gameUI = new GameUI(petMy, petOther, attack,moveSkillName,freestyle);

				attack.showAll();
				// This runs before fightState is reassigned, so it sends back the pet that made
				// the previous attack; when getLianJi is 2 that pet stays where it is.
				if (attack.getLianJi() != 2) {
					returnBack();
				}
				// 战斗人
				fightState = attack.getMyPlayer();
				startFight();
			} else {
				// 结束了
				// 取得下个回合
				// 如果还有回合的话
				getNextRound();
			}
		} else {
			DDeBug.pl("round為空");
			fastEnd();
		}
	}

	/**
	 * Acts only on the pet named by fightState; the starting value -1 and any other value do
	 * nothing.
	 */
	public void returnBack() {
		switch (fightState) {
		case MY:
			// 我的精灵
			petMy.returnBack();

			break;
		case OTHER:
			// 对方的精灵
			petOther.returnBack();

			break;

		default:
			break;
		}
	}

	public void fastEnd() {
		petMy.returnBack();
		petOther.returnBack();

		// ZeroHp belongs to petMy and OneHp to petOther, matching the order in which
		// TxtFight.changeIsOver fills OverData. Setting isOver stops run from playing further
		// attacks.
		petMy.setEndHP(petFightData.getOverData().getZeroHp());
		petOther.setEndHP(petFightData.getOverData().getOneHp());

		isOver = true;
	}

	public void startFight() {
		switch (fightState) {
		case MY:
			// 我的精灵
			petMy.startFight(attack);
			break;
		case OTHER:
			// 对方的精灵
			petOther.startFight(attack);
			break;

		default:
			break;
		}
	}

	public void nextFight() {
		if (round == null) {
			getNextRound();
		} else {
			getNextAttack();
		}
	}

	/**
	 * 得到下一个回合
	 */
	public void getNextRound() {
		
		// roundEnd runs before round is replaced, so buffs tick and the round just played is
		// stored before the next one is taken.
		if (petFightData.hasNext()) {
			DDeBug.pl("下一个回合");
			roundEnd();
			round = petFightData.getNext();
			// Switching to roundAdd also sends the last attacker back and resets roundTimeAdd for
			// the pause.
			changeState(roundAdd);
		} else {

			// The isOver guard makes the final returnBack happen only once, even if this branch is
			// reached again.
			if (!isOver) {
				isOver =true;
				returnBack();
			}
		}
	}

	public void roundEnd() {
		// 改变回合时间buff状态
		roundEndBuff();
		// 结束这个回合数据
		addRound(round);
	}

	public void roundEndBuff() {
		if (petMy != null) {
			petMy.roundEndBuff();
		}
		if (petOther != null) {
			petOther.roundEndBuff();
		}
	}

	public void addRound(Round round) {
		// 放在展示临时的容器里
		petFightData.addFightData(round);
	}

	@Override
	public void init() {
		// 战斗地图
		mapBack = new MapBack(freestyle.randomMap);
		// 自定义UI
		gameUI = new GameUI(petMy, petOther, attack,moveSkillName,freestyle);

	}

	@Override
	public void initData() {

	}

	@Override
	public void free() {
		if (mapBack != null) {
			mapBack.free();
			mapBack = null;
		}

		if (gameUI != null) {
			gameUI.free();
			gameUI = null;
		}

		if (petMy != null) {
			petMy.free();
		}

		if (petOther != null) {
			petOther.free();
		}
	}

	@Override
	public void run() {
		if (isStart) {

			if (mapBack != null)
				mapBack.run();

			if (gameUI != null) {
				gameUI.run();
			}

			if (petMy != null) {
				petMy.run();
			}

			if (petOther != null) {
				petOther.run();
			}

			if (isDuiHua) {

			} else {

				// 是否对话中
				if (isDiolog) {
					switch (diologType) {

					default:
						break;
					}
				} else {

					// 动画播放完毕之后
					if (!isOver) {
						switch (state) {
						case fight:
							// 战斗人
							switch (fightState) {
							case MY:
								// 我的精灵
								if (petMy != null) {
									petMy.fight();
								}
								break;
							case OTHER:
								// 对方的精灵
								if (petOther != null) {
									petOther.fight();
								}
								break;

							default:
								break;
							}

							break;
						case roundAdd:
							// changeState(roundAdd) resets roundTimeAdd to 0, so this check
							// already passes on the first frame, and the next round's first attack
							// is fetched one frame after the round changes.
							roundTimeAdd++;
							if (roundTimeAdd >= 0) {
								roundNum++;
								changeState(fight);
							}

							break;
						default:
							break;
						}

						if (isGetColor) {
							// 淡入慢出
							if (play < 60) {
								play++;
							} else {
								play = 0;
								isGetColor = false;
								ImageCreat.removeImage("/ui/jmian02.png");
								jmian02 = null;
							}
						}
						moveSkillName.run();
					}
				}

			}
		}
	}

	public void changeState(int state) {
		this.state = state;
		switch (state) {
		case fight:
			// An end HP of zero on either side finishes the replay with the stored values instead
			// of fetching another attack.
			if (petMy.getEndHP() == 0 || petOther.getEndHP() == 0) {
				fastEnd();
			} else {

				// 得到一个攻击继续
				getNextAttack();
			}
			break;
		case roundAdd:

	
			 returnBack();
			// 增加回合
			roundTimeAdd = 0;
			break;

		default:
			break;
		}
	}

	/**
	 * Any pet other than petMy, including null, yields petMy.
	 */
	public PetImage getOther(PetImage pet) {
		return pet == petMy ? petOther : petMy;

	}

	@Override
	public void draw(Graphics g) {
		if (isStart) {

			if (mapBack != null)
				mapBack.draw(g);

			if (petMy != null) {
				huang(g, petMy);
			}
			if (petOther != null) {
				huang(g, petOther);
			}

			drawGameUI(g);

			// 对话
			if (isDiolog) {
				if (diologUI != null)
					diologUI.draw(g);
			}

			drawDuiHua(g);// 圖片

			moveSkillName.draw(g);

			//彈出對話框之類的
			switch (isZanTing) {
			case ZANTING:
				if (msg.isShow()) {
					msg.draw(g);
				}
				break;

			default:
				break;
			}
			
			if (isGetColor) {
				Tools.drawSquares(g, jmian02, 800, 81,
						MainMIDlet.WIDTH / 2 - 400, 540);

				Tools.drawString(g, "已通过的关卡才可以使用快速战斗",
						(MainMIDlet.WIDTH / 2), 549,
						Tools.getColor(0x00ff0000, 0x006666ff), 45, false, 0, 1);
			}

		}
	}

	/**
	 * Draws a pet's shadow, figure and body. A pet with end HP 0 blinks, using
	 * freestyle.game.waveOver as the clock: for waveOver 0 to 14 its shadow and body are drawn and
	 * its figure only at 0, 5 and 10; from 15 on it is not drawn at all.
	 */
	public void huang(Graphics g, PetImage petImage) {

		int temp = freestyle.game.waveOver;
		// 我闪烁
		if (petImage.getEndHP() == 0) {
			if (temp < 15) {
				petImage.drawYinYing(g);
				if (temp % 5 == 0) {
					petImage.drawRen(g);
				}
				petImage.draw(g);
			} else {

			}
		} else {
			petImage.drawYinYing(g);
			petImage.drawRen(g);
			petImage.draw(g);
		}
	}

	/**
	 * 下面的是资源的图片， 主角的对话
	 */
	public DCharacter zhibiao;// 指标

	public int duiHuaLoop;

	public DiologTwo diologTwo;

	public boolean isDrawHuanYing;

	public boolean isDuiHua;

	/**
	 * Shows the tutorial pointer and dialogue only while isPassKaiPian is false. duiHuaLoop 0 is
	 * the only step, and normalKey clears isDuiHua once the count reaches 1.
	 */
	private void drawDuiHua(Graphics g) {
		if (!NeedSaveData.isPassKaiPian()) {
			if (isDuiHua) {

				zhibiao.paint(g, 100, 150,
						false);

				switch (duiHuaLoop) {
				case 0:
					initDiologInfo("主人我的位置始终处于屏幕的左侧，现在指向的就是我方了");
					diologTwo.draw(g);
					break;

				default:
					break;
				}

			}
		}
	}

	/**
	 * isDrawHuanYing stops draw from rebuilding the DiologTwo every frame; removeDiologInfo clears
	 * the flag so the next text can be created.
	 */
	public void initDiologInfo(String temp) {
		if (!isDrawHuanYing) {
			diologTwo = new DiologTwo(0, temp);
			isDrawHuanYing = true;
		}
	}

	public void removeDiologInfo() {
		if (isDrawHuanYing) {
			if (diologTwo != null) {
				diologTwo.free();
				diologTwo = null;
			}
			isDrawHuanYing = false;
		}
	}

	private void drawGameUI(Graphics g) {
		gameUI.draw(g);
	}

	@Override
	public void keyDown(int keyCode) {
		// The back key opens the quit prompt only outside dialogues and the tutorial, when no
		// message is showing, when not already paused, and only after isPassKaiPian.
		// freestyle.zanTing is set here, and every path that closes the prompt clears it.
		if (!isDiolog) {
			if (NeedSaveData.isPassKaiPian() || !isDuiHua) {
				// 返回键
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (!msg.isShow()) {
						switch (isZanTing) {
						case NORMAL:
							if (NeedSaveData.isPassKaiPian()) {
								freestyle.zanTing = true;
								msg.setMsg("是否退出关卡?", Message.TYPE_REPLY, 10);
								msg.showMsg();
								changZanTing(ZANTING);
							}
							break;

						default:
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public void keyUp(int keyCode) {

	}

	/**
	 * 点击
	 * 
	 * @param keyCode
	 */
	public void keyDown(MotionEvent keyCode) {

		// An open message receives every touch. Otherwise, while paused, any finger lift resumes.
		if (msg.isShow()) {
			keyMsg(keyCode);
		} else {
			switch (isZanTing) {
			case NORMAL:
				normalKey(keyCode);
				break;
			case ZANTING:
				if(keyCode.getAction()==MotionEvent.ACTION_UP){
					freestyle.zanTing = false;
					changZanTing(NORMAL);
				}
				break;

			default:
				break;
			}
		}
	}

	/** ！！！提示消息 */
	public Message msg;

	/**
	 * 对话框的！！！！
	 * 
	 * @param keyCode
	 */
	private void keyMsg(MotionEvent keyCode) {
		if (msg.isOnButton(keyCode)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				// 判断点击的是哪个按钮哦
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
					freestyle.zanTing = false;
					changZanTing(NORMAL);
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				// Command 0 confirms leaving: the level portrait is unloaded and the game switches
				// to the level screen. Because guanKaNumDa counts from 1, it is reduced by 1 to
				// index MapBack.string. Any other command resumes the fight.
				if (msg.getCmdID() == 0) {//是开屏幕就行了
					msg.closeMsg();
					if (MainCanvas.map1 != null) {
						ImageCreat.removeImage("/touxiang/"
								+ MapBack.string[MainCanvas.guanKaNumDa - 1][0]
								+ ".jpg");
						MainCanvas.map1 = null;
					}
					freestyle.game.process_set(MainCanvas.GAMEUI_GUANKA);
				} else {
					msg.closeMsg();
					freestyle.zanTing = false;
					changZanTing(NORMAL);
				}
			}
		}
	}

	/**
	 * 對話
	 * 
	 * @param keyCode
	 */
	private void normalKey(MotionEvent keyCode) {
		// 是否对话中
		if (isDiolog) {
			if (keyCode.getAction() == MotionEvent.ACTION_UP) {
				MainCanvas.playClickSound();// 按键音效
				if (diologUI != null) {
					switch (diologType) {
					case 0:
						if (diologUI.isHaveNext()) {
							diologUI.getNextDiolog();
						} else {
							isDiolog = false;
							diologUI.free();
							diologUI = null;
						}
						break;

					default:
						break;
					}
				}

			}
		} else {
			// Each finger lift advances duiHuaLoop and drops the current dialogue; after the first
			// tap duiHuaLoop is 1 and the tutorial ends.
			if (!NeedSaveData.isPassKaiPian() && isDuiHua) {
				if (keyCode.getAction() == MotionEvent.ACTION_UP) {
					MainCanvas.playClickSound();// 按键音效
					duiHuaLoop++;
					removeDiologInfo();
					if (duiHuaLoop == 1) {
						isDuiHua = false;
					}

				}
			} else {
				
				// Touch coordinates are divided by the screen scale so they can be compared with
				// GameUI's button rectangle, which is in unscaled layout units.
				float xx = keyCode.getX() / MainMIDlet.scaleX;
				float yy = keyCode.getY() / MainMIDlet.scaleY;

				if (keyCode.getAction() == MotionEvent.ACTION_UP
						&& xx > gameUI.key1X && xx < gameUI.key1X + gameUI.keyW
						&& yy > gameUI.key1Y
						&& yy < gameUI.key1Y + gameUI.keyH) {
					// 快速战斗按钮
					if (MainCanvas.guanKaNumDa == NeedSaveData.getAllMissionL()
							&& MainCanvas.guanKaNumXiao == NeedSaveData
									.getAllMissionS()) {
						isGetColor = true;
						jmian02 = ImageCreat.createImage("/ui/jmian02.png");
						play = 0;
					} else {
						MainCanvas.playClickSound();// 按键音效
						fastEnd();
					}
				}
			}
		}
	}

	public void changZanTing(int isZanTing) {
		this.isZanTing = isZanTing;
		switch (isZanTing) {
		case ZANTING:

			break;

		default:
			break;
		}
	}
}
