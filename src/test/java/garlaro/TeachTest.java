/*
 * Enters the village's places one by one and checks that each first visit runs its tutorial and
 * marks it done in TECHE_GUANKA. After a restart and a reload of slot 0, none of them runs again.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.gameUI.Teach;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class TeachTest extends GameCase {
	/** 点击直到教学结束 */
	private void finishLesson() {
		// At most 12 taps; a lesson that needs more fails the assert below instead of hanging.
		for (int i = 0; i < 12 && mc.isTeach; i++) {
			host.tap(640, 400);
		}
		assertFalse(mc.isTeach);
	}

	@Test
	public void eachLessonRunsOncePerSave() throws Exception {
		village();
		host.tap(1000, 410); // 冒险: 疲劳值教学
		until(() -> mc.guanKaChoose.state != 2);
		assertEquals(Teach.MOVE, mc.teach.state);
		finishLesson();
		assertEquals(1, NeedSaveData.TECHE_GUANKA[0]);
		host.back();

		host.tap(640, 410); // 萌兽中心: 融合教学带进融合界面
		assertEquals(Teach.RONGHEWU, mc.teach.state);
		finishLesson();
		assertEquals(MainCanvas.GAMEUI_BAG, mc.screen_index);
		assertEquals(1, NeedSaveData.TECHE_GUANKA[1]);
		host.back();

		host.tap(1000, 235); // 扭蛋乐园: 扭蛋教学带进扭蛋机
		assertEquals(Teach.EGG, mc.teach.state);
		finishLesson();
		assertEquals(MainCanvas.GAMEUI_ROLLEGG, mc.screen_index);
		assertEquals(1, NeedSaveData.TECHE_GUANKA[2]);
		// The egg machine runs after the lesson. Its result box, if any, is closed before the
		// top-right tap leaves the screen.
		until(() -> !mc.gameEgg.isStart);
		if (mc.gameEgg.msg.isShow()) {
			host.tap(640, 525); // 获得的宝宝
		}
		host.tap(1220, 40);

		host.tap(640, 410); // 宝宝界面: 查看宠物教学
		assertEquals(MainCanvas.GAMEUI_BAG, mc.screen_index);
		assertEquals(Teach.LOOK, mc.teach.state);
		finishLesson();
		assertEquals(1, NeedSaveData.TECHE_GUANKA[4]);
		host.back();

		until(() -> !MainCanvas.sendSaving);
		firstLaunch(); // 重新启动读档: 都学过了
		menu();
		loadSlot0();
		// The wait also passes when guanKaChoose has not been created, since only the adventure
		// entry builds it.
		for (int[] entry : new int[][] { { 1000, 410 }, { 640, 410 }, { 1000, 235 } }) {
			host.tap(entry[0], entry[1]);
			until(() -> mc.guanKaChoose == null || mc.guanKaChoose.state != 2);
			assertFalse(mc.isTeach);
			host.back();
		}
	}
}
