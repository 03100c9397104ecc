/*
 * Checks that every village tile except help opens its screen and comes back, and that the arena
 * lesson runs only on the first visit.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.gameUI.Teach;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class HubTest extends GameCase {
	@Test
	public void eachEntryOpensItsScreenAndBackComesToTheVillage() throws Exception {
		village();
		java.util.Arrays.fill(NeedSaveData.TECHE_GUANKA, 0, 5, 1); // 教学都已学过
		// Each row is tap x, tap y and expected screen id; the recharge tile expects SCREEN_SHOP
		// (3).
		int[][] entries = { { 280, 235, 10 }, { 640, 235, 12 }, { 1000, 235, 13 }, { 280, 410, 14 }, { 640, 410, 11 },
				{ 1000, 410, 18 }, { 280, 585, 15 }, { 640, 585, 3 } };
		for (int[] e : entries) {
			host.tap(e[0], e[1]);
			assertEquals(e[2], mc.screen_index);
			// Waits until loading ends and the adventure map has left state 2 before going back.
			until(() -> !MainCanvas.sendLoading && (mc.guanKaChoose == null || mc.guanKaChoose.state != 2));
			if (e[2] == MainCanvas.SCREEN_SHOP) {
				host.tap(1220, 40); // 充值界面只有返回按钮
			} else {
				host.back();
			}
			assertEquals(MainCanvas.GAMEUI_MODE, mc.screen_index);
		}
		host.back();
		host.tap(370, 525);
		assertEquals(MainCanvas.SCREEN_MENU, mc.screen_index);
	}

	@Test
	public void firstArenaEntryTeachesTheArenaOnce() throws Exception {
		village();
		host.tap(640, 235);
		assertTrue(mc.isTeach);
		assertEquals(Teach.JJC, mc.teach.state);
		assertEquals(MainCanvas.GAMEUI_MODE, mc.screen_index);
		Teach lesson = mc.teach;
		for (int i = 0; i < 8; i++) {
			host.tap(640, 400);
		}
		assertTrue(mc.isTeach);
		assertEquals(8, lesson.teachIndex_2); // 最后一句“来吧少年，迎接挑战吧”
		host.tap(640, 400);
		assertFalse(mc.isTeach);
		assertEquals(1, NeedSaveData.TECHE_GUANKA[3]);
		assertEquals(MainCanvas.GAMEUI_PVP, mc.screen_index);
		host.back();
		host.tap(640, 235);
		assertFalse(mc.isTeach);
		assertEquals(MainCanvas.GAMEUI_PVP, mc.screen_index);
	}
}
