/*
 * Fights in the arena from the village and checks rewards, counters and revival, including a trip
 * to the recharge screen and back into the same fight.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.JJCSavePetData;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.SavePetData;
import garlaro.gameJJC.JJCGame;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class ArenaTest extends GameCase {
	/**
	 * (640, 235) is the arena tile (x 480-800, y 160-310); setting flag 3 first skips the arena
	 * lesson.
	 */
	private void arena() throws Exception {
		village();
		NeedSaveData.TECHE_GUANKA[3] = 1;
		host.tap(640, 235);
		assertEquals(MainCanvas.GAMEUI_PVP, mc.screen_index);
	}

	@Test
	public void beatingAnEasyOpponentMarksItAndScores() throws Exception {
		// A level-90 pet put into slot 0 makes the easy fight a sure win.
		PetData pet = new PetData("0,0,0,90,3,30,30,30,30,1,-1,-1,-1,0,0,0,10,0,0,0");
		arena();
		SavePetData.vector.setElementAt(pet, 0);
		host.tap(515, 539); // 容易
		host.tap(515, 539);
		assertEquals(MainCanvas.SCREEN_JJCGAME, mc.screen_index);
		assertEquals(29, NeedSaveData.getMove());
		JJCGame fight = mc.jjcGame;
		until(() -> fight.state == JJCGame.WIN);
		// A win costs one fatigue, adds arena score, counts one fight and records a loss for
		// opponent 24.
		assertTrue(fight.petArena > 0);
		assertEquals(1, NeedSaveData.getPkNum());
		assertEquals(1, JJCSavePetData.getOnePet(24).getJjcLose());
		host.tap(640, 400);
		assertEquals(MainCanvas.GAMEUI_PVP, mc.screen_index);
	}

	@Test
	public void aLostFightIsRevivedWithCrystalsEvenAfterRecharging() throws Exception {
		arena();
		host.tap(515, 279); // 困难
		JJCGame fight = mc.jjcGame;
		until(() -> fight.state == JJCGame.LOSE);
		for (int i = 0; i < 2 && !fight.msg.isShow(); i++) {
			host.tap(430, 500); // 复活
		}
		// With only 200 crystals, revival sends the player to recharge; back from there must
		// return to the same fight instance.
		host.tap(370, 525); // 水晶不足, 去充值
		assertEquals(MainCanvas.SCREEN_SHOP, mc.screen_index);
		host.tap(1220, 40);
		assertEquals(MainCanvas.SCREEN_JJCGAME, mc.screen_index);
		assertSame(fight, mc.jjcGame);

		NeedSaveData.SHOP_NUM[0] = 1000;
		host.tap(430, 500);
		// After the top-up, revival costs 400: 1000 - 400 = 600.
		host.tap(370, 525);
		assertEquals(600, NeedSaveData.getJinBi());
		until(() -> fight.state == JJCGame.FIGHT);
	}
}
