/*
 * Runs the real game thread through the startup logos into the menu. Then checks that recharging
 * pays out only when the purchase SDK answers paid, and that the bonus gift comes with the first
 * successful purchase only.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.host.GameCase;
import garlaro.main.MainActivity;
import garlaro.main.MainCanvas;
import mm.sms.purchasesdk.SMSPurchase;

public class StartTest extends GameCase {
	@Test
	public void startsWithTwoLogosThenTheMenu() throws Exception {
		launch();
		host.startThread();
		host.waitMs(300);
		assertEquals(MainCanvas.SCREEN_LOGIN, mc.screen_index);
		// The & 0xff keeps the blue channel of the centre pixel, which tells the two logos apart.
		assertTrue((host.draw().getPixel(640, 360) & 0xff) < 0x40); // logo2
		host.waitMs(2200);
		assertTrue((host.draw().getPixel(640, 360) & 0xff) > 0x50); // logo1
		// Waits up to six seconds, in 100 ms steps, for the menu.
		for (int i = 0; i < 60 && mc.screen_index != MainCanvas.SCREEN_MENU; i++) {
			host.waitMs(100);
		}
		assertNotNull(mc.mainMenu);
		host.tap(640, 295);
		assertEquals(MainCanvas.SCREEN_VOLUETION, mc.screen_index);
	}

	@Test
	public void rechargeIsUnpaidUnlessTheSdkSaysPaid() throws Exception {
		menu();
		host.tap(640, 405);
		assertEquals(MainCanvas.SCREEN_SHOP, mc.screen_index);
		host.tap(230, 400);
		host.tap(370, 525);
		// The unpaid answer arrives as a message on the main looper; tap() ends by running the
		// looper, so the toast is already there.
		assertTrue(host.newToasts().startsWith("订购失败"));
		assertEquals(200, NeedSaveData.getJinBi());

		SMSPurchase.answerPaid(true);
		host.tap(230, 400);
		host.tap(370, 525);
		assertEquals("购买成功\n礼包已发放！\n", host.newToasts());
		assertEquals(1200, NeedSaveData.getJinBi());
		assertEquals(5, NeedSaveData.TECHE_GUANKA[6]);
		assertEquals(1, NeedSaveData.TECHE_GUANKA[7]);
		// The first paid purchase includes a gift pet, so the count goes from 0 to 1.
		assertEquals(1, SavePetData.getNum());
		assertEquals(1, PropData.propsNum[5]);
		assertFalse(MainActivity.newBag);

		until(() -> !MainCanvas.sendSaving);
		host.tap(230, 400);
		host.tap(370, 525);
		// A later purchase gives crystals only: no gift message and no further pet.
		assertEquals("购买成功\n", host.newToasts());
		assertEquals(1, SavePetData.getNum());
	}
}
