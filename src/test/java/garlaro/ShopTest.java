/*
 * Buys an item with crystals and spins the lucky cat, then opens the VIP tab and leaves the shop.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.PropData;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class ShopTest extends GameCase {
	@Test
	public void itemsAndTheLuckyCatCostCrystals() throws Exception {
		village();
		NeedSaveData.SHOP_NUM[0] = 1000;
		host.tap(280, 235);
		assertEquals(MainCanvas.GAMEUI_SHOP, mc.screen_index);
		host.tap(770, 267); // 双倍经验卡
		host.tap(770, 267);
		host.tap(370, 525);
		// The double-experience card costs 400, so 1000 becomes 600.
		assertEquals(600, NeedSaveData.getJinBi());
		assertEquals(PropData.propsCount[1], PropData.propsNum[1]);
		host.tap(640, 525); // 购买成功

		host.tap(650, 104); // 招财猫
		host.tap(840, 440);
		host.tap(370, 525);
		// The spin takes 500 of the remaining 600, so the balance minus 100 is the prize, which
		// must be one of four fixed amounts.
		int won = NeedSaveData.getJinBi() - 100;
		assertTrue(won == 300 || won == 500 || won == 1000 || won == 2500);
		host.tick(2);
		assertEquals(2, NeedSaveData.MOVE_CARD[9]); // 每日任务可以领奖

		NeedSaveData.TECHE_GUANKA[7] = 2;
		host.tap(442, 104); // VIP 特权
		assertNotNull(mc.gameShop.qingHua);
		host.back();
		assertEquals(MainCanvas.GAMEUI_MODE, mc.screen_index);
	}
}
