/*
 * Computes a whole battle without animation on a background thread, recording each Attack into a
 * Round and each finished Round into petFightData for later replay. startFight must supply both
 * pets before run, which opens round one and starts FightRunnable. That thread calls runMySelf
 * repeatedly, so the pet named by fightState uses its skill. nextRound picks who strikes first by
 * speed, and nextAtk either hands the turn to the other pet or closes the round. changeIsOver
 * writes the final round and OverData and stops the thread once either HP reaches zero. draw only
 * reports progress through freestyle.jiaZai.
 */
package garlaro.game;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

import garlaro.atk.Attack;
import garlaro.atk.OverData;
import garlaro.atk.Round;
import garlaro.pet.Pet;
import garlaro.pet.PetFightData;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.Maths;

/**
 * 文本战斗
 */
public class TxtFight implements Father {

	public FightRunnable fightRunnable;
	public Thread fightThread;

	/**
	 * Loop flag for FightRunnable; changeIsOver clears it when the battle ends.
	 */
	public boolean isRun = true;

	public TxtFight(Freestyle freestyle) {
		this.freestyle = freestyle;

		petFightData = freestyle.petFightData;
		init();
	}

	/**
	 * 开始战斗
	 */
	public void startFight(Pet petMy, Pet petOther) {
		// 初始化精灵
		this.petMy = petMy;
		this.petOther = petOther;
	}

	public Freestyle freestyle;// 引用

	public PetFightData petFightData;// 临时数据

	public Pet petMy;// 我的精灵

	public Pet petOther;// 对手精灵

	public static final int MY = 0;
	public static final int OTHER = 1;

	// 当前战斗的精灵
	public int fightState;

	// 当前是第几轮
	public int roundLoop;

	// 当前是第几轮的第几次
	public int oneRoundLoop;

	public boolean isOver;

	public boolean isStart;

	public Round round;

	/**
	 * 下一个回合开始
	 */
	public void nextRound() {

		// Both fightOver flags are cleared so that nextAtk can tell when each pet has acted this
		// round.
		oneRoundLoop = 0;
		roundLoop++;
		round = new Round();
		DDeBug.pl("-----" + roundLoop + "------");
		// 设置标志位
		petMy.fightOver = false;
		petOther.fightOver = false;
		// 檢查是不是要先出手
		changePet(getWhoAtk());
	}

	public void addAttack(Attack attack) {
		// 放在攻击里面
		round.addFightData(attack);
	}

	public void addRound(Round round) {
		// 放在展示临时的容器里
		petFightData.addFightData(round);
	}

	/**
	 * Checks for a knockout first. If both pets have acted, the round is stored and a new one is
	 * opened; otherwise the turn passes to the other pet.
	 */
	public void nextAtk() {
		if (!isOver) {

			DDeBug.pl("over");
			// 检测是否能完
			changeIsOver(checkIsOver());
			if (!isOver) {

				if (petMy.fightOver && petOther.fightOver) {
					// 如果双方的结束的是一次攻击那么就直接刷新
					// 进入下一个回合
					// 结束这个回合数据
					roundEnd();
					// 进入下一次回合
					nextRound();
				} else {
					// 先攻打完,换人
					nextPet();
				}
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
		petMy.roundEndBuff();
		petOther.roundEndBuff();
	}

	/**
	 * 换一个宠物
	 */
	public void nextPet() {
		switch (fightState) {
		case MY:

			changePet(OTHER);// 敌方攻击

			break;
		case OTHER:
			// 换我方
			changePet(MY);

			break;

		default:
			break;
		}
	}

	/**
	 * 判断是否要结束
	 * 
	 * @return
	 */
	public boolean checkIsOver() {
		if (petMy.getEndHP() <= 0 || petOther.getEndHP() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 改变完成状态
	 * 
	 * @param isOver
	 */
	public void changeIsOver(boolean isOver) {
		// Only the first true call has any effect. It stores the current round once more and saves
		// each pet's end HP, petMy as ZeroHp and petOther as OneHp.
		if (!this.isOver) {
			if (isOver) {
				// 最后存入多一次
				addRound(round);

				OverData overData = new OverData();
				overData.setZeroHp(petMy.getEndHP());
				overData.setOneHp(petOther.getEndHP());
				petFightData.setOverData(overData);
				petFightData.showAll();
				// 结束
				this.isOver = isOver;
				isRun = false;
			}
		}
	}

	/**
	 * 判断谁先开始
	 */
	public int getWhoAtk() {

		// The result is always the speed roll from isLuanMin; keZhiXianChuShou is called on petMy
		// only when petOther's call returns true.
		int chushou = isLuanMin();

		if (petOther.keZhiXianChuShou()) {
			// 敌克我先出手，再检查我克其先出手
			petMy.keZhiXianChuShou();
		}

		return chushou;

	}

	/**
	 * 乱敏
	 * 
	 * @return
	 */
	public int isLuanMin() {
		// Returns 0 (MY) or 1 (OTHER). A is the higher speed and B the lower. If B*107-A*93 is at
		// most 100, the faster pet goes first and ties go to MY. Otherwise the slower pet goes
		// first when Maths.nextInt(10000) is at most X*Y/2: for speeds 100 and 95 the gap is 865,
		// X is 61, Y is 65 and temp is 1982.
		int atkPet = 0;

		int minMy = petMy.getEndSPEED();
		int minOther = petOther.getEndSPEED();
		int A = 0;
		int B = 0;

		if (minMy >= minOther) {
			A = minMy;
			B = minOther;
		} else {
			A = minOther;
			B = minMy;
		}
		if (B * 107 - A * 93 <= 100) {

			if (minMy < minOther) {
				atkPet = 1;
			} else {
				atkPet = 0;
			}
		} else {
			int X;
			int Y;
			X = (B * 107 - A * 93) * 100 / (A * 14);
			Y = (B * 107 - A * 93) * 100 / (B * 14);

			int temp = X * Y / 2;

			int random = Maths.nextInt(10000);

			if (random <= temp) {
				if (minMy >= minOther) {
					atkPet = 1;
				} else {
					atkPet = 0;
				}
			} else {
				if (minMy < minOther) {
					atkPet = 1;
				} else {
					atkPet = 0;
				}
			}

		}

		return atkPet;

	}

	@Override
	public void init() {
		freestyle.jiaZai = 0;
	}

	@Override
	public void initData() {
	}

	@Override
	public void free() {
	}

	@Override
	public void run() {
		// 开始战斗
		nextRound();

		isStart = true;

		// 开启新线程来刷数据
		fightRunnable = new FightRunnable();
		fightThread = new Thread(fightRunnable);
		fightThread.start();

		// jiaZai tracks progress: init sets it to 0, this adds 10, and draw holds it at 90 until
		// isOver, then sets it to 100.
		freestyle.jiaZai += 10;
	}

	class FightRunnable implements Runnable {

		@Override
		public void run() {
			while (isRun) {
				runMySelf();
			}
		}

	}

	/**
	 * synchronized, so each pass of the loop runs under this object's lock.
	 */
	public synchronized void runMySelf() {
		if (!isOver) {
			if (isStart) {

				// 应该是有一个精靈出手攻擊吧
				switch (fightState) {
				case MY:

					petMy.useSkill();

					break;
				case OTHER:
					petOther.useSkill();

					break;

				default:
					break;
				}

			}
		}
	}

	@Override
	public void draw(Graphics g) {
		if (isOver) {
			freestyle.jiaZai = 100;
		} else {
			if (freestyle.jiaZai > 90) {
				freestyle.jiaZai = 90;
			}
		}
	}

	public void keyDown(MotionEvent keyCode) {
		
	}

	@Override
	public void keyDown(int keyCode) {

	}

	@Override
	public void keyUp(int keyCode) {

	}

	/**
	 * 易主
	 * 
	 * @param petState
	 */
	public void changePet(int petState) {

		fightState = petState;
		switch (fightState) {
		case MY:// 我方攻击

			petMy.startFight();
			break;
		case OTHER:// 敌方攻击

			petOther.startFight();
			break;

		default:
			break;
		}
	}

	public Pet getShiFaZhe() {
		Pet pet = null;
		switch (fightState) {
		case MY:

			pet = petMy;

			break;
		case OTHER:// 敌方攻击
			pet = petOther;
			break;

		default:
			break;
		}
		return pet;
	}

	public Pet getOther(Pet temp) {
		if (temp == petMy) {
			return petOther;
		} else {
			return petMy;
		}
	}

}
