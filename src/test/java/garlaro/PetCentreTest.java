/*
 * Drives the pet centre with four pets: it builds a team, then fuses two pets. It checks the
 * crystal price, the consumed stone and how the team is rearranged. A second test opens a pet's
 * details and checks that its unlocked skill slots are untouched.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.fuse.FuseMaybe;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class PetCentreTest extends GameCase {
	@Test
	public void aTeamOfUpToThreeAndAFusionOfTwoPets() throws Exception {
		for (int i = 1; i <= 3; i++) {
			SavePetData.addPetData(new PetData(i + "," + (i * 100 + 2) + "," + i + ",10,1,8,8,8,8,1,-1,-1,-1,0,0,0,10,0,0,0"));
		}
		village();
		// Set to 4; the fused pet later shows up in the team as number 4.
		NeedSaveData.SHOP_NUM[8] = 4;
		NeedSaveData.SHOP_NUM[0] = 1000;
		// Marking lessons 1 and 4 as done keeps the fusion and pet-view tutorials from taking over
		// the taps.
		NeedSaveData.TECHE_GUANKA[1] = NeedSaveData.TECHE_GUANKA[4] = 1;
		PropData.propsNum[4] = 1; // 普通强化石
		host.tap(640, 410);
		assertEquals(MainCanvas.GAMEUI_BAG, mc.screen_index);

		host.tap(650, 104); // 编队
		// Pet 0 is already in the team from village(), so of the three pets tapped here only two
		// fit, and the third raises the limit message.
		for (int i = 1; i <= 3; i++) {
			host.tap(610 + 160 * i, 267);
			host.tap(610 + 160 * i, 267);
		}
		assertEquals(3, NeedSaveData.choosePetNum());
		assertTrue(mc.gameBag.bianDui.msg.getMsgInfo().contains("最多为3个"));
		host.tap(640, 525);

		host.tap(442, 104); // 融合
		for (int slot = 0; slot < 2; slot++) {
			host.tap(230 + 660 * slot, 350);
			host.tap(230 + 660 * slot, 350); // 仓库
			host.tap(610 + 160 * slot, 267);
			host.tap(610 + 160 * slot, 267);
		}
		assertNotNull(mc.gameBag.rongHe.fuseWu.petData[1]);
		// Read before confirming, so the price can be checked against the balance: starting from
		// 1000, the balance must drop by exactly this amount.
		int rongCount = mc.gameBag.rongHe.fuseWu.rongCount;
		assertTrue(rongCount > 0);
		host.tap(636, 360);
		host.tap(370, 525);
		assertEquals(3, SavePetData.getNum());
		assertEquals(1000 - rongCount, NeedSaveData.getJinBi());
		assertEquals(0, PropData.propsNum[4]);
		assertEquals(1, NeedSaveData.getFuseNum());
		assertArrayEquals(new int[] { 4, 1, -1 }, NeedSaveData.getNowChosePet()); // 融掉的 0 与 2 出队, 新宠顶替 0
		int[] chances = new FuseMaybe().compute(80, 3, 50, 3); // 两只三品, 一只 75 级以上
		assertTrue(chances[0] >= 0 && chances[1] >= 0 && chances[2] >= 0);
		// For these inputs the three outcome chances are non-negative percentages that add up to
		// 100.
		assertEquals(100, chances[0] + chances[1] + chances[2]);
	}

	@Test
	public void viewingAPetKeepsTheSkillSlotsItUnlocked() throws Exception {
		village();
		PetData pet = SavePetData.getOneByPetAllId(0);
		pet.setSkill_3(102); // 只领悟了第三个技能, 两个技能孔都已开启
		pet.setUnlockSkill(2);
		NeedSaveData.TECHE_GUANKA[1] = NeedSaveData.TECHE_GUANKA[4] = 1;
		host.tap(640, 410);
		host.tap(610, 267);
		host.tap(660, 162); // 查看
		assertTrue(mc.gameBag.baoBao.isJiNeng);
		// Opening the view must not lower the unlock count to match the single learned skill.
		assertEquals(2, pet.getUnlockSkill());
	}
}
