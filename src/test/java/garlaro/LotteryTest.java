/*
 * Spends crystals on the egg machine and the slot machine and checks costs, the new pet, the task
 * counter and the items paid out.
 */
package garlaro;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class LotteryTest extends GameCase {
	@Test
	public void theEggMachineHatchesAPetAndTheSlotMachinePaysItems() throws Exception {
		village();
		NeedSaveData.TECHE_GUANKA[2] = 1;
		NeedSaveData.SHOP_NUM[0] = 1000;
		host.tap(1000, 235);
		assertEquals(MainCanvas.GAMEUI_CHOU, mc.screen_index);
		host.tap(375, 390);
		host.tap(375, 390); // 扭蛋机
		assertEquals(MainCanvas.GAMEUI_ROLLEGG, mc.screen_index);
		host.tap(1000, 250); // 普通数码蛋
		host.tap(370, 525);
		// One normal egg costs 500: 1000 - 500 = 500.
		assertEquals(500, NeedSaveData.getJinBi());
		until(() -> !mc.gameEgg.isStart);
		assertEquals(2, SavePetData.getNum());
		host.tick(1);
		// After a tick the egg task flag at index 5 becomes claimable.
		assertEquals(2, NeedSaveData.MOVE_CARD[5]); // 每日任务可以领奖
		assertTrue(mc.gameEgg.msg.isShow()); // 获得的宝宝
		host.tap(640, 525);
		host.back();
		assertEquals(MainCanvas.GAMEUI_CHOU, mc.screen_index);

		host.tap(900, 390);
		host.tap(900, 390); // 老虎机
		assertEquals(MainCanvas.GAMEUI_LAOHUJI, mc.screen_index);
		int[] before = PropData.propsNum.clone();
		host.tap(640, 415);
		host.tap(370, 525);
		// One slot spin costs the last 500 crystals; the test waits until any item count changes.
		assertEquals(0, NeedSaveData.getJinBi());
		until(() -> !Arrays.equals(before, PropData.propsNum));
	}
}
