package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.game.MapSprite;
import garlaro.gameFuBen.GuanKaGame;
import garlaro.gameFuBen.GuankaCatch;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class AdventureTest extends GameCase {
	/** 村子 -> 地图 -> 区域 -> 第 n 关 */
	private void enterStage(int region, int n) throws Exception {
		host.tap(1000, 410);
		until(() -> mc.guanKaChoose.state != 2);
		int[] r = mc.guanKaChoose.menuXY[region];
		host.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
		MapSprite s = mc.guanKaChoose.mapSprite[n - 1];
		for (int i = 0; i < 2 && mc.screen_index != MainCanvas.SCREEN_GAME; i++) { // 选中, 再点进入
			host.tap(s.mapShuZu[s.xiaoLength][0], s.mapShuZu[s.xiaoLength][1]);
		}
	}

	@Test
	public void aWonStageRewardsOpensTheNextAndCatchesAPet() throws Exception {
		village();
		NeedSaveData.TECHE_GUANKA[0] = 1;
		PetData pet = SavePetData.getOneByPetAllId(0);
		pet.setLevel(40);
		PropData.propsNum[6] = 1; // 超级数码球
		enterStage(1, 1);
		assertEquals(MainCanvas.SCREEN_GAME, mc.screen_index);
		assertEquals(29, NeedSaveData.getMove());
		until(() -> mc.game.state == GuanKaGame.WIN);
		assertTrue(NeedSaveData.getJinBi() > 200);
		assertEquals(2, NeedSaveData.getAllMissionS());
		assertEquals(1, NeedSaveData.getMtach());
		assertTrue(pet.getExperience() > 0 || pet.getLevel() > 40);
		for (int i = 0; i < 3 && mc.game.state != GuanKaGame.CATCH; i++) {
			host.tap(640, 400);
		}
		GuankaCatch c = mc.game.guankaCatch;
		until(() -> !c.isLogic);
		host.tap(c.menuX + c.widh + 10, c.menuY + 10);
		host.tap(c.menuX + c.widh + 10, c.menuY + 10);
		until(() -> c.stateCatch == GuankaCatch.SUCCESS);
		host.tap(640, 400);
		until(() -> mc.screen_index == MainCanvas.GAMEUI_GUANKA);
		assertEquals(2, SavePetData.getNum());
		assertEquals(0, PropData.propsNum[6]);
	}

	@Test
	public void aLostStageOffersARevivalOrTheWayBackToTheMap() throws Exception {
		village();
		NeedSaveData.TECHE_GUANKA[0] = 1;
		NeedSaveData.SHOP_NUM[0] = 1000;
		NeedSaveData.SHOP_NUM[2] = 7; // 最后的区域, 等级 90 的首领
		NeedSaveData.SHOP_NUM[1] = 30;
		enterStage(7, 30);
		for (int i = 0; i < 100 && mc.game.state != GuanKaGame.LOSE; i++) {
			host.tap(640, 400); // 关卡开始的剧情
			host.tick(20);
		}
		assertEquals(GuanKaGame.LOSE, mc.game.state);
		host.tap(430, 500); // 原地复活
		host.tap(370, 525);
		assertEquals(600, NeedSaveData.getJinBi());
		until(() -> mc.game.state == GuanKaGame.FIGHT);
		until(() -> mc.game.state == GuanKaGame.LOSE);
		host.tap(850, 500); // 返回地图
		until(() -> mc.screen_index == MainCanvas.GAMEUI_GUANKA);
		assertEquals(30, NeedSaveData.getAllMissionS());
	}
}
