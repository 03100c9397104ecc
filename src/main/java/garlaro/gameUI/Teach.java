/*
 * Runs a step-by-step tutorial on top of the main canvas. The constructor picks a lesson through
 * changeState, and the canvas's run, draw and touch calls are routed by the current state to that
 * lesson's handlers. In the filled-in lessons, draw shows a dialog page for the current step
 * counter, and a touch release advances the counter and drops the dialog so the next frame builds
 * the next page; some steps also switch the canvas to another screen. After the last step a lesson
 * sets its slot in NeedSaveData.TECHE_GUANKA to 1, starts a save, and detaches itself by clearing
 * mainCanvas.isTeach and mainCanvas.teach.
 */
package garlaro.gameUI;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

import garlaro.data.NeedSaveData;
import garlaro.gameBase.DiologTwo;
import garlaro.main.MainCanvas;
import garlaro.utils.Father;
import garlaro.utils.Tools;

/**
 * Implements the Father screen contract, but init, initData, free and the int keyDown are empty,
 * so all work goes through changeState and the MotionEvent keyDown.
 */
public class Teach implements Father {
	public MainCanvas mainCanvas;

	/**
	 * state is still 0 here, so changeState matches no free case and only runs the chosen lesson's
	 * init.
	 */
	public Teach(MainCanvas mainCanvas, int teachWho) {
		super();
		this.mainCanvas = mainCanvas;
		changeState(teachWho);
	}

	/**
	 * Lesson ids used as state values; the initial 0 matches no case, so run, draw and key do
	 * nothing until a listed id is set.
	 */
	public static final int MOVE = 1;
	public static final int RONGHEWU = 2;
	public static final int EGG = 3;
	public static final int JJC = 4;
	public static final int LOOK = 5;
	public static final int L = 6;
	public static final int C = 7;
	public static final int V = 8;
	public static final int B = 9;
	public static final int N = 10;

	public int state = 0;

	/**
	 * First runs the free handler of the lesson being left, then stores s and runs the new
	 * lesson's init. For example, changing from MOVE to LOOK calls petFree and then collectInit.
	 * An id outside 1..10 is still stored but runs no init.
	 */
	public void changeState(int s) {
		switch (state) {
		case MOVE:
			petFree();
			break;
		case RONGHEWU:
			rongHeFree();
			break;
		case EGG:
			jJCFree();
			break;
		case LOOK:
			collectFree();
			break;
		case L:
			lFree();
			break;
		case C:
			cFree();
			break;
		case V:
			vFree();
			break;
		case B:
			bFree();
			break;
		case N:
			nFree();
			break;

		}
		state = s;
		switch (state) {
		case MOVE:
			petInit();
			break;
		case RONGHEWU:
			rongHeInit();
			break;
		case EGG:
			rongHeInit();
			break;
		case JJC:
			shuXingInit();
			break;
		case LOOK:
			collectInit();
			break;
		case L:
			lInit();
			break;
		case C:
			cInit();
			break;
		case V:
			vInit();
			break;
		case B:
			bInit();
			break;
		case N:
			nInit();
			break;

		}
	}

	@Override
	public void init() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void free() {

	}

	/**
	 * Per-frame update. For RONGHEWU, EGG and LOOK the handler also runs the bag, egg or
	 * pet-detail screen underneath, so those screens keep animating while the tutorial owns the
	 * frame.
	 */
	@Override
	public void run() {
		switch (state) {
		case MOVE:
			petRun();
			break;
		case RONGHEWU:
			rongHeRun();
			break;
		case EGG:
			jJCRun();
			break;
		case JJC:
			shuXingRun();
			break;
		case LOOK:
			collectRun();
			break;
		case L:
			lRun();
			break;
		case C:
			cRun();
			break;
		case V:
			vRun();
			break;
		case B:
			bRun();
			break;
		case N:
			nRun();
			break;

		}

	}

	/**
	 * Draw handlers both build and paint the dialog, so a new step's text appears on the first
	 * frame after the counter changes.
	 */
	@Override
	public void draw(Graphics g) {
		switch (state) {
		case MOVE:
			petDraw(g);
			break;
		case RONGHEWU:
			rongHeDraw(g);
			break;
		case EGG:
			jJCDraw(g);
			break;
		case JJC:
			shuXingDraw(g);
			break;
		case LOOK:
			collectDraw(g);
			break;
		case L:
			lDraw(g);
			break;
		case C:
			cDraw(g);
			break;
		case V:
			vDraw(g);
			break;
		case B:
			bDraw(g);
			break;
		case N:
			nDraw(g);
			break;

		}

	}

	@Override
	public void keyDown(int c) {

	}

	/**
	 * Touch entry point for the tutorial. In the filled-in lessons only ACTION_UP advances steps,
	 * though shuXingKey and rongHeKey reset timerA on any action.
	 */
	public void keyDown(MotionEvent c) {

		switch (state) {
		case MOVE:
			petKey(c);
			break;
		case RONGHEWU:
			rongHeKey(c);
			break;
		case EGG:
			jJCKey(c);
			break;
		case JJC:
			shuXingKey(c);
			break;
		case LOOK:
			collectKey(c);
			break;
		case L:
			lKey(c);
			break;
		case C:
			cKey(c);
			break;
		case V:
			vKey(c);
			break;
		case B:
			bKey(c);
			break;
		case N:
			nKey(c);
			break;

		}
	}

	/**
	 * Every case is empty, so key release has no effect in any lesson.
	 */
	@Override
	public void keyUp(int c) {
		switch (state) {
		case MOVE:

			break;
		case RONGHEWU:

			break;
		case EGG:

			break;
		case JJC:

			break;
		case LOOK:

			break;
		case L:

			break;
		case C:

			break;
		case V:
			break;
		case B:
			break;
		case N:
			break;

		}

	}

	/**
	 * The dialog currently shown, shared by all lessons; isDrawHuanYing marks it as built so
	 * per-frame draw calls create it only once per step.
	 */
	public DiologTwo diologTwo;
	public boolean isDrawHuanYing;
	/**
	 * Reset to 0 by shuXingKey and rongHeKey on every touch event.
	 */
	public int timerA;

	/**
	 * Builds a dialog only when none is flagged. Calling it every frame keeps the first text, so
	 * removeDiologInfo must run before a step's new text can appear.
	 */
	public void initDiologInfo(String temp) {
		if (isDrawHuanYing == false) {
			diologTwo = new DiologTwo(0, temp);
			isDrawHuanYing = true;
		}
	}

	/**
	 * Frees and nulls the dialog and clears the flag; when the flag is already false a call does
	 * nothing.
	 */
	public void removeDiologInfo() {
		if (isDrawHuanYing) {
			if (diologTwo != null) {
				diologTwo.free();
				diologTwo = null;
			}
			isDrawHuanYing = false;
		}
	}

	// 宠物教学
	public int teachIndex_1;

	public void petInit() {

	}

	public void petFree() {

	}

	public void petDraw(Graphics g) {
		// Steps 0 to 3 each choose a page.
		if (mainCanvas.guanKaChoose == null || mainCanvas.guanKaChoose.state != 2) {// 在game界面，且不是战斗界面
			switch (teachIndex_1) {
			case 0:
				initDiologInfo("呵呵，还有一件事忘记告诉你了。虽然你心急回到那个世界。但你也是普通人，也有疲惫的时候。");
				break;
			case 1:
				initDiologInfo("看到左上角的绿色长条了吗？它代表你的疲劳值，疲劳值为空时无法战斗。");

				break;
			case 2:
				initDiologInfo("当疲劳值为0时，你就不可以再继续战斗了。除非你花费水晶购买行动力。");
				break;
			case 3:
				initDiologInfo("呵呵，好啦少年，开始你的冒险吧。要随时回村子来呦！");
				break;
			}
			diologTwo.draw(g);
		}

	}

	public void petRun() {

	}

	public void petKey(MotionEvent c) {
		if (mainCanvas.guanKaChoose == null || mainCanvas.guanKaChoose.state != 2) {// 在game界面，且不是战斗界面
			if (c.getAction() == MotionEvent.ACTION_UP) {

				// Each release below 4 plays the click sound, advances the step and drops the
				// dialog. The second check runs in the same call, so the release at step 3 takes
				// the counter to 4 and finishes the lesson at once: slot 0 is marked and saved,
				// the tutorial detaches, and the counter returns to 0.
				if (teachIndex_1 < 4) {
					MainCanvas.playClickSound();
					teachIndex_1++;
					removeDiologInfo();
				}
				if (teachIndex_1 >= 4) {
					// 把该值变成已经学习过了
					NeedSaveData.TECHE_GUANKA[0] = 1;
					MainCanvas.saveData.saveTECHE_GUANKA(0, 0, 0);// 把这个值进行保存下去
					MainCanvas.saveData.start();
					mainCanvas.isTeach = false;
					mainCanvas.teach = null;
					teachIndex_1 = 0;
				}
			}

		}
	}

	// 属性教学
	public int teachIndex_2;

	public void shuXingInit() {

	}

	public void shuXingFree() {

	}

	/**
	 * Step 3 draws the Tools play graphic instead of a dialog. Step 4 calls Tools.freePlay before
	 * showing its page, which releases the graphic as soon as the lesson moves on.
	 */
	public void shuXingDraw(Graphics g) {
		switch (teachIndex_2) {
		case 0:
			initDiologInfo("呵呵，少年的实力越发强大了。要不要尝试挑战一下我们村子里的格斗宝宝们？");
			diologTwo.draw(g);
			break;
		case 1:
			initDiologInfo("只要战胜他们，就会获得丰厚的奖励。");
			diologTwo.draw(g);
			break;
		case 2:
			initDiologInfo("点击进入“竞技场”。");
			diologTwo.draw(g);
			break;

		case 3:
			Tools.drawPlay(g);

			break;
		case 4:
			Tools.freePlay();
			initDiologInfo("在竞技场里，会根据你当前最高等级的宝宝为你匹配实力相当的对手。");
			diologTwo.draw(g);
			break;

		case 5:
			initDiologInfo("当然如果少年觉得自己够强的话，可以直接挑战困难级别的宝宝。获胜后奖励相较也会更高。");
			diologTwo.draw(g);
			break;
		case 6:
			initDiologInfo("竞技场里的宝宝每三十分钟会进行一次刷新");
			diologTwo.draw(g);
			break;
		case 7:
			initDiologInfo("只要你获得挑战的胜利，就会获得丰厚的奖励。");
			diologTwo.draw(g);
			break;
		case 8:
			initDiologInfo("来吧少年，迎接挑战吧");
			diologTwo.draw(g);
			break;

		}
	}

	public void shuXingRun() {

	}

	/**
	 * The counter stops at 9 because of the less-than-9 guard. The release at step 3 moves to 4
	 * and switches the canvas to GAMEUI_PVP in the same event; reaching 9 marks slot 3, saves and
	 * detaches.
	 */
	public void shuXingKey(MotionEvent c) {
		timerA = 0;
		if (c.getAction() == MotionEvent.ACTION_UP) {
			if (teachIndex_2 < 9) {
				MainCanvas.playClickSound();
				teachIndex_2++;
				removeDiologInfo();
			}

			if (teachIndex_2 == 4) {
				mainCanvas.process_set(MainCanvas.GAMEUI_PVP);
			}

			if (teachIndex_2 == 9) {
				NeedSaveData.TECHE_GUANKA[3] = 1;
				MainCanvas.saveData.saveTECHE_GUANKA(0, 0, 0);// 把这个值进行保存下去
				MainCanvas.saveData.start();
				mainCanvas.isTeach = false;
				mainCanvas.teach = null;
				teachIndex_2 = 0;
			}
		}
	}

	// 融合雾教学
	public int teachIndex_3;

	public void rongHeInit() {

	}

	public void rongHeFree() {

	}

	/**
	 * Steps are read from teachIndex_2, the counter rongHeKey advances. Step 2 draws the play
	 * graphic, and step 3 frees it before its page.
	 */
	public void rongHeDraw(Graphics g) {
		switch (teachIndex_2) {
		case 0:
			initDiologInfo("呵呵，少年！你身上已经有好多宝宝了");
			diologTwo.draw(g);
			break;
		case 1:
			initDiologInfo("点击进入“宠物中心”，开启萌兽融合教学");
			diologTwo.draw(g);
			break;
		case 2:
			Tools.drawPlay(g);
			break;
		case 3:
			Tools.freePlay();
			initDiologInfo("这里可以进行宝宝融合，将两只宝宝放入下边两个融合槽里，");
			diologTwo.draw(g);
			break;
		case 4:
			initDiologInfo("再加上融合材料，就可以合成一个崭新的宝宝，保准让你大吃一惊。");
			diologTwo.draw(g);
			break;

		case 5:
			initDiologInfo("当然，品质如何还要看你放入的宝宝的品质和等级级而定。");
			diologTwo.draw(g);
			break;
		case 6:
			initDiologInfo("放入越好的宝宝，融合出高品质的宝宝机率就越高。");
			diologTwo.draw(g);
			break;
		case 7:
			initDiologInfo("来吧少年，试着融合一只宝宝吧。");
			diologTwo.draw(g);
			break;

		}
	}

	/**
	 * Keeps the bag screen updating under the tutorial while it exists.
	 */
	public void rongHeRun() {
		if (mainCanvas.gameBag != null)
			mainCanvas.gameBag.run();
	}

	/**
	 * Reaching step 3 sets the canvas tap_x and tap_y to 1 before opening GAMEUI_BAG. Reaching 8
	 * marks slot 1, saves, detaches and resets the counter.
	 */
	public void rongHeKey(MotionEvent c) {
		timerA = 0;
		if (c.getAction() == MotionEvent.ACTION_UP) {
			if (teachIndex_2 < 8) {
				MainCanvas.playClickSound();
				teachIndex_2++;
				removeDiologInfo();
			}

			if (teachIndex_2 == 3) {
				mainCanvas.tap_y = 1;
				mainCanvas.tap_x = 1;
				mainCanvas.process_set(MainCanvas.GAMEUI_BAG);
			}

			if (teachIndex_2 == 8) {
				NeedSaveData.TECHE_GUANKA[1] = 1;
				MainCanvas.saveData.saveTECHE_GUANKA(0, 0, 0);// 把这个值进行保存下去
				MainCanvas.saveData.start();
				mainCanvas.isTeach = false;
				mainCanvas.teach = null;
				teachIndex_2 = 0;
			}

		}
	}

	// egg教学
	public int teachIndex_4;

	public void jJCInit() {

	}

	public void jJCFree() {

	}

	/**
	 * Step 8 draws no dialog; steps 0 to 7 each show one page.
	 */
	public void jJCDraw(Graphics g) {
		switch (teachIndex_4) {
		case 0:
			initDiologInfo("呵呵，相信少年已经了解数码宝宝对于自己的重要了吧。");
			break;
		case 1:
			initDiologInfo("在战斗中，实力固然重要，但是也离不开幸运之神的眷顾。");
			break;
		case 2:
			initDiologInfo("让老夫瞧瞧你的运气如何！");
			break;
		case 3:
			initDiologInfo("点击进入“扭蛋乐园”。");
			break;
		case 4:
			initDiologInfo("点击进入“幸运扭蛋机”界面。");
			break;
		case 5:
			initDiologInfo("这里的扭蛋机可以随机摇出一只数码宝宝，就算你选的是普通数码蛋，仍然有机率摇出史诗级的数码蛋。");
			break;
		case 6:
			initDiologInfo("当然如果你足够水晶的话，可以直接摇史诗数码蛋，会有很高的几率获得史诗级宝宝哦。");
			break;
		case 7:
			initDiologInfo("扭一次普通数码蛋让老夫看看你运气如何。");
			break;

		}
		if (teachIndex_4 != 8)
			diologTwo.draw(g);
	}

	/**
	 * Drives the egg screen each frame while it exists.
	 */
	public void jJCRun() {
		if (mainCanvas.gameEgg != null)
			mainCanvas.gameEgg.run();
	}

	public void jJCKey(MotionEvent c) {
		if (c.getAction() == MotionEvent.ACTION_UP) {

			if (teachIndex_4 < 9) {
				MainCanvas.playClickSound();
				teachIndex_4++;
				removeDiologInfo();
			}
			// Case 4 sets the counter to 5 and falls through into case 5, so a release at step 3
			// lands on step 5 and opens GAMEUI_ROLLEGG.
			switch (teachIndex_4) {
			case 4:
				teachIndex_4 = 5;
			case 5:
				mainCanvas.process_set(MainCanvas.GAMEUI_ROLLEGG);
				break;
			// At step 8 the tutorial drives the egg screen itself: it sets isStart, direction 1,
			// restarts msgTime, sets str to 5 and calls jieSuan. These calls dereference
			// mainCanvas.gameEgg.
			case 8:
				mainCanvas.gameEgg.isStart = true;
				mainCanvas.gameEgg.ndjj.setDire((byte) 1);
				mainCanvas.gameEgg.msgTime.restart();
				mainCanvas.gameEgg.str = 5;
				mainCanvas.gameEgg.jieSuan();
				break;
			// Marks slot 2 and saves, then clears the egg screen's isTiShi flag and closes its
			// message before detaching. The counter is left at 9.
			case 9:
				NeedSaveData.TECHE_GUANKA[2] = 1;
				MainCanvas.saveData.saveTECHE_GUANKA(0, 0, 0);// 把这个值进行保存下去
				MainCanvas.saveData.start();
				mainCanvas.gameEgg.isTiShi = false;
				mainCanvas.gameEgg.msg.closeMsg();
				mainCanvas.isTeach = false;
				mainCanvas.teach = null;
				break;
			}
		}
	}

	// 采集教学
	public int teachIndex_5;

	public void collectInit() {

	}

	public void collectFree() {

	}

	/**
	 * Steps 0 to 5 each show a page, and step 6 draws nothing.
	 */
	public void collectDraw(Graphics g) {
		switch (teachIndex_5) {
		case 0:
			initDiologInfo("想了解自己的宝宝信息，只要打开这个界面就可以了。点击萌兽呼出菜单。");
			diologTwo.draw(g);
			break;
		case 1:
			initDiologInfo("选择查看，可以查看当前宝宝的详细资料。");
			diologTwo.draw(g);
			break;
		case 2:
			initDiologInfo("宝宝的战斗属性需要您精心的培养，属性越高越厉害。");
			diologTwo.draw(g);
			break;
		case 3:
			initDiologInfo("重置资质是提升实力的重要途径，下面尝试一下重置资质吧。");
			diologTwo.draw(g);
			break;
		case 4:
			initDiologInfo("每次重置资质都会得到一个随机资质点数，祝你好运！点击重置资质。");
			diologTwo.draw(g);
			break;
		case 5:
			initDiologInfo("如果觉得资质不满意，您可以点击取消，再次重置资质。");
			diologTwo.draw(g);
			break;
		case 6:
			break;

		}
	}

	/**
	 * Runs the pet-detail screen only when both the bag and its baoBao exist.
	 */
	public void collectRun() {
		if (mainCanvas.gameBag != null && mainCanvas.gameBag.baoBao != null)
			mainCanvas.gameBag.baoBao.run();
	}

	public void collectKey(MotionEvent c) {

		if (c.getAction() == MotionEvent.ACTION_UP) {
			if (teachIndex_5 < 6) {
				MainCanvas.playClickSound();
				teachIndex_5++;
				removeDiologInfo();
			}

			// Step 1 sets the bag's tap_Y to 1 and starts the baoBao hint with loop 0. Step 2
			// calls figure and ends the hint. Step 5 sets addSuccess, stores the result of
			// petDataSkill.addPinZhi in add, calls getOld and getNew, and sets choose to 0. Step 6
			// marks slot 4, saves and detaches without resetting the counter.
			switch (teachIndex_5) {
			case 1:
				mainCanvas.gameBag.tap_Y = 1;
				mainCanvas.gameBag.baoBao.isTiShi = true;
				mainCanvas.gameBag.baoBao.loop = 0;
				mainCanvas.gameBag.baoBao.initTiShi();
				break;
			case 2:
				mainCanvas.gameBag.baoBao.figure();
				mainCanvas.gameBag.baoBao.isTiShi = false;
				mainCanvas.gameBag.baoBao.freeTiShi();
				mainCanvas.gameBag.baoBao.loop = 0;
				break;
			case 5:
				mainCanvas.gameBag.baoBao.addSuccess = true;
				mainCanvas.gameBag.baoBao.initAdd();
				mainCanvas.gameBag.baoBao.add = mainCanvas.gameBag.baoBao.petDataSkill.addPinZhi();
				mainCanvas.gameBag.baoBao.getOld();
				mainCanvas.gameBag.baoBao.getNew();
				mainCanvas.gameBag.baoBao.choose = 0;
				break;
			case 6:
				NeedSaveData.TECHE_GUANKA[4] = 1;
				MainCanvas.saveData.saveTECHE_GUANKA(0, 0, 0);// 把这个值进行保存下去
				MainCanvas.saveData.start();
				mainCanvas.isTeach = false;
				mainCanvas.teach = null;
				break;

			}
		}
	}

	// l教学
	public int teachIndex_6;

	/**
	 * The L, C, V, B and N handlers have empty bodies, so in those states the tutorial draws
	 * nothing and ignores touches.
	 */
	public void lInit() {

	}

	public void lFree() {

	}

	public void lDraw(Graphics g) {

	}

	public void lRun() {

	}

	public void lKey(MotionEvent c) {

	}

	// c教学
	public int teachIndex_7;

	public void cInit() {

	}

	public void cFree() {

	}

	public void cDraw(Graphics g) {

	}

	public void cRun() {

	}

	public void cKey(MotionEvent c) {

	}

	// V教学
	public int teachIndex_8;

	public void vInit() {

	}

	public void vFree() {

	}

	public void vDraw(Graphics g) {

	}

	public void vRun() {

	}

	public void vKey(MotionEvent c) {

	}

	// b教学
	public int teachIndex_9;

	public void bInit() {

	}

	public void bFree() {

	}

	public void bDraw(Graphics g) {

	}

	public void bRun() {

	}

	public void bKey(MotionEvent c) {

	}

	// n教学
	public int teachIndex_10;

	public void nInit() {

	}

	public void nFree() {

	}

	public void nDraw(Graphics g) {

	}

	public void nRun() {

	}

	/**
	 * No handler in these states clears mainCanvas.teach, so such a tutorial stays attached until
	 * changeState selects a filled-in lesson.
	 */
	public void nKey(MotionEvent c) {

	}
}
