/*
 * Plays a new game from the menu through the opening story into the village, then checks the team,
 * pets, stages and stored record. A second test saves a village slot, resets the statics as a new
 * process would, and reloads the slot.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.SavePetData;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class NewGameTest extends GameCase {
	@Test
	public void newGamePlaysTheOpeningToTheVillage() throws Exception {
		menu();
		host.tap(640, 295);
		until(() -> !MainCanvas.sendLoading);
		host.tap(600, 250); // 空档
		until(() -> mc.voluation.state == mc.voluation.NAME);
		host.tap(740, 270);
		host.tap(740, 270); // 选定人物
		assertTrue(mc.isGameStart);
		// 剧情、选宠物、第一场战斗、捕捉、编队: 点击推进
		for (int i = 0; i < 300 && (mc.isGameStart || !NeedSaveData.isPassKaiPian()); i++) {
			host.tick(10);
			if (mc.gameStart != null && mc.gameStart.state == 1 && mc.gameStart.tablets == 1) {
				// While gameStart is in state 1 with tablets 1, the tap target depends on whether
				// a hint or a message box is up; otherwise a plain tap advances the story.
				host.tap(mc.gameStart.isTiShi ? 640 : mc.gameStart.msg.isShow() ? 370 : 265, mc.gameStart.msg.isShow() ? 525 : 290);
			} else {
				host.tap(640, 400);
			}
		}
		assertEquals(MainCanvas.GAMEUI_MODE, mc.screen_index);
		assertEquals("龙炎", MainCanvas.gameName[0]);
		assertEquals(2, SavePetData.getNum()); // 初始宠物与捕获的宠物
		assertEquals(2, NeedSaveData.choosePetNum());
		assertEquals(2, NeedSaveData.getAllMissionS()); // 1-2 开启
		until(() -> !MainCanvas.sendSaving);
		assertTrue(host.activity.getSharedPreferences("MSSJ", 0).getString("MSSJ", "").contains("2==0,0,"));
	}

	@Test
	public void aSavedSlotContinuesAfterARestart() throws Exception {
		village();
		NeedSaveData.SHOP_NUM[0] += 50;
		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.start();
		until(() -> !MainCanvas.sendSaving);

		firstLaunch(); // 新的进程: 静态数据回到初值, 存档还在
		menu();
		loadSlot0();
		// 250 is the 200 crystals of a fresh village save plus the 50 added before saving, so the
		// value came back from storage, not from the statics that firstLaunch reset.
		assertEquals(250, NeedSaveData.getJinBi());
		assertEquals(1, SavePetData.getNum());
		assertEquals(1, NeedSaveData.choosePetNum());
	}
}
