/*
 * Buys a pet at the auction house and checks that the offer stays the same until half an hour has
 * passed.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.SavePetData;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class MarketTest extends GameCase {
	@Test
	public void petsAreBoughtAndTheOfferChangesEveryHalfHour() throws Exception {
		village();
		NeedSaveData.SHOP_NUM[0] = 5000;
		host.tap(280, 585);
		assertEquals(MainCanvas.GAMEUI_PAIMAI, mc.screen_index);
		PetData offered = mc.gamePaiMai.petData[0];
		int price = mc.gamePaiMai.money[0];
		host.tap(276, 480);
		host.tap(375, 527); // 购买
		// A second tap before saving finishes must not buy again: crystals drop by one price only
		// and the pet count is 2.
		host.tap(375, 527); // 存完以前又点一次, 不再买
		assertEquals(5000 - price, NeedSaveData.getJinBi());
		assertEquals(2, SavePetData.getNum());
		assertEquals(offered.getPetId(), ((PetData) SavePetData.vector.elementAt(1)).getPetId());

		until(() -> mc.gamePaiMai.msg.isShow());
		host.tap(640, 525); // 购买成功
		host.back();
		host.tap(280, 585); // 半小时内还是同样的宝宝
		assertSame(offered, mc.gamePaiMai.petData[0]);
		// Moving PMTIME back 31 minutes makes the offer expire, so a new pet must appear.
		MainCanvas.PMTIME -= 31 * 60 * 1000;
		until(() -> mc.gamePaiMai.petData[0] != offered);
	}
}
