/*
 * Checks stamina: one point comes back every five minutes up to 30, and points are also counted
 * from a time stored before a restart. An empty bar is refilled with crystals, or the player is
 * sent to the recharge shop when crystals are short.
 */
package garlaro;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import garlaro.data.NeedSaveData;
import garlaro.game.MapSprite;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class StaminaTest extends GameCase {
	@Test
	public void staminaComesBackEveryFiveMinutesUpToThirty() throws Exception {
		village();
		NeedSaveData.MOVE_CARD[0] = 28;
		// Backdating by 5 minutes and 2 seconds earns one point; the 2 seconds already spent leave
		// 4 minutes and some seconds, shown as 04.
		MainCanvas.MOVETIME = System.currentTimeMillis() - 5 * 60 * 1000 - 2000;
		host.tick(2);
		assertEquals(29, NeedSaveData.getMove());
		assertEquals("04", MainCanvas.FEN); // 下一点还要 4 分多钟
		// An extra hour would be worth twelve more points, but the value stops at 30.
		MainCanvas.MOVETIME -= 60 * 60 * 1000;
		host.tick(1);
		assertEquals(30, NeedSaveData.getMove());
	}

	@Test
	public void emptyStaminaIsBoughtWithCrystals() throws Exception {
		village();
		// Marks the stamina lesson as done so its tutorial does not open on entering the adventure
		// map.
		NeedSaveData.TECHE_GUANKA[0] = 1;
		NeedSaveData.MOVE_CARD[0] = 0;
		MainCanvas.MOVETIME = System.currentTimeMillis();
		NeedSaveData.SHOP_NUM[0] = 500;
		host.tap(1000, 410);
		until(() -> mc.guanKaChoose.state != 2);
		host.tap(448, 226);
		MapSprite s = mc.guanKaChoose.mapSprite[0];
		// Taps the map position of entry xiaoLength of the first map sprite.
		host.tap(s.mapShuZu[s.xiaoLength][0], s.mapShuZu[s.xiaoLength][1]);
		assertEquals(MainCanvas.GAMEUI_GUANKA, mc.screen_index);
		host.tap(370, 525); // 是否消耗 400 水晶恢复疲劳值: 是
		assertEquals(30, NeedSaveData.getMove());
		// The refill costs 400, so 500 becomes 100.
		assertEquals(100, NeedSaveData.getJinBi());
		assertEquals(2, NeedSaveData.MOVE_CARD[8]); // 每日任务可以领奖

		until(() -> !MainCanvas.sendSaving);
		// Emptied again with only 100 crystals left, the refill is unaffordable and the confirming
		// tap leads to the recharge shop instead.
		NeedSaveData.MOVE_CARD[0] = 0;
		host.tap(s.mapShuZu[s.xiaoLength][0], s.mapShuZu[s.xiaoLength][1]);
		host.tap(370, 525); // 水晶不足, 去充值
		assertEquals(MainCanvas.SCREEN_SHOP, mc.screen_index);
		assertEquals(0, NeedSaveData.getMove());
	}

	@Test
	public void staminaSavedBeforeARestartComesBackByTheClock() throws Exception {
		Calendar c = Calendar.getInstance();
		// Today's date packed as year*10000 + month*100 + day; Calendar months count from 0, hence
		// the +1.
		NeedSaveData.MOVE_CARD[11] = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
		NeedSaveData.MOVE_CARD[0] = 28;
		// 上次运行 (重启手机以前) 存下的时间是 6 分钟前
		RuntimeEnvironment.getApplication().getSharedPreferences("MSSJ_TIME", 0).edit()
				.putLong("TIME", System.currentTimeMillis() - 6 * 60 * 1000).commit();
		village();
		// Six minutes since the stored time are worth one point, so 28 rises to 29 after launch.
		until(() -> NeedSaveData.getMove() == 29);
	}
}
