/*
 * Checks daily tasks: a task flag goes 0 (not met), 1 (claimable), 2 (claimed); a new day resets
 * counters and pays the VIP item once; each claim pays exactly the items its label shows.
 */
package garlaro;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.PropData;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class DailyTaskTest extends GameCase {
	@Test
	public void twentyWildBattlesEarnTaskZeroOnce() throws Exception {
		village();
		NeedSaveData.MOVE_CARD[1] = 19;
		// One tick lets the game re-check the counter: 19 wild battles leave task 0 at 0, 20 make
		// it 1.
		host.tick(1);
		assertEquals(0, NeedSaveData.MOVE_CARD[2]);
		NeedSaveData.MOVE_CARD[1] = 20;
		host.tick(1);
		assertEquals(1, NeedSaveData.MOVE_CARD[2]);
		host.tap(280, 410);
		assertEquals(MainCanvas.GAMEUI_RENWUPAI, mc.screen_index);
		host.tap(610, 276); // 领取
		// Claiming moves the flag to 2 and pays one each of items 4 and 3; a second claim is
		// refused and pays nothing.
		assertEquals(2, NeedSaveData.MOVE_CARD[2]);
		assertEquals(1, PropData.propsNum[4]);
		assertEquals(1, PropData.propsNum[3]);
		until(() -> mc.gameRenWu.msg.isShow());
		host.tap(640, 525); // 领取成功
		host.tap(610, 276);
		assertEquals("任务奖励不能重复领取", mc.gameRenWu.msg.getMsgInfo());
		assertEquals(1, PropData.propsNum[4]);
	}

	@Test
	public void aNewDayResetsTheTasksAndGivesTheVipItemsOnce() throws Exception {
		NeedSaveData.TECHE_GUANKA[7] = 1; // VIP1: 每天普通强化石1个
		NeedSaveData.MOVE_CARD[1] = 25;
		NeedSaveData.MOVE_CARD[2] = 2; // 昨天领过
		NeedSaveData.MOVE_CARD[15] = 3; // 英雄模式进度不重置
		village();
		Calendar c = Calendar.getInstance();
		// The date is stored as year * 10000 + month * 100 + day.
		assertEquals(c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH),
				NeedSaveData.MOVE_CARD[11]);
		assertEquals(0, NeedSaveData.MOVE_CARD[1]);
		assertEquals(0, NeedSaveData.MOVE_CARD[2]);
		// The new day clears the battle count and task flags and refills fatigue to 30, but keeps
		// hero-mode progress at index 15 and pays the VIP1 stone.
		assertEquals(3, NeedSaveData.MOVE_CARD[15]);
		assertEquals(30, NeedSaveData.getMove());
		assertEquals(1, PropData.propsNum[4]);

		host.back();
		host.tap(370, 525); // 回主菜单, 同一天再读档
		// Loading again on the same day must not pay the VIP stone twice.
		loadSlot0();
		assertEquals(1, PropData.propsNum[4]);
	}

	@Test
	public void eachRewardIsTheOneItsTaskShows() throws Exception {
		village();
		NeedSaveData.MOVE_CARD[3] = 1; // 冒险 50 场
		NeedSaveData.MOVE_CARD[8] = 2; // 疲劳值为 0 时购买
		NeedSaveData.MOVE_CARD[9] = 2; // 招财猫招财
		host.tap(280, 410);
		host.tap(770, 276);
		host.tap(770, 276);
		assertEquals("普通数码球x2，黏着剂x2", mc.gameRenWu.jiaoPin[1]);
		// Task 1 pays two balls and two glues, matching its label.
		assertArrayEquals(new int[] { 0, 0, 2, 2, 0, 0, 0 }, PropData.propsNum);
		until(() -> mc.gameRenWu.msg.isShow());
		host.tap(640, 525);
		host.tap(930, 431);
		host.tap(930, 431);
		assertEquals("圣兽丹x3", mc.gameRenWu.jiaoPin[6]);
		assertEquals(3, PropData.propsNum[5]);
		until(() -> mc.gameRenWu.msg.isShow());
		host.tap(640, 525);
		host.tap(1090, 431);
		host.tap(1090, 431);
		assertEquals("圣兽丹x1，普通强化石x2", mc.gameRenWu.jiaoPin[7]);
		assertEquals(4, PropData.propsNum[5]);
		assertEquals(2, PropData.propsNum[4]);
	}
}
