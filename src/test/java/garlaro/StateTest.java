/*
 * Checks game rules that need no screen. These are experience and levelling, team counting, the
 * stage enemy tables and boss data, string compression, and the edge cases of small helpers.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.PetExp;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.fuse.FuseMaybe;
import garlaro.gameFuBen.GuanKaEnemy;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;
import garlaro.pet.Pet;
import garlaro.pet.PetFather;
import garlaro.utils.Maths;
import garlaro.utils.Tools;

public class StateTest extends GameCase {
	@Test
	public void stageExpLevelsAPetUp() {
		int[] need = PetExp.levelExp();
		PetData pet = new PetData("0,0,0,1,1,8,8,8,8,1,-1,-1,-1,0,0,0,10,0,0,0");
		// Clearing stage 15 grants addExp()[14], as the table is indexed from 0. That is enough
		// for one level, and the rest carries over as experience at level 2.
		int gained = new Pet().setLevelAdd(pet, 15, 0);
		assertEquals(PetExp.addExp()[14], gained);
		assertTrue(gained >= need[0]);
		assertEquals(2, pet.getLevel());
		assertEquals(gained - need[0], pet.getExperience());

		PropData.propsNum[1] = 1; // 双倍经验卡
		MainCanvas.isBoss = 1; // 英雄模式再加倍
		// Each bonus doubles the gain: with the card and hero mode together, stage 1 gives four
		// times addExp()[0].
		assertEquals(4 * PetExp.addExp()[0], new Pet().setLevelAdd(new PetData("0,0,0,1,1,8,8,8,8,1,-1,-1,-1,0,0,0,10,0,0,0"), 1, 0));

		pet.setLevel(89);
		// need[88] is the experience from level 89 to 90, so 5 more than that reaches level 90.
		new Pet().addExp(need[88] + 5, pet, 0);
		assertEquals(90, pet.getLevel());
		assertEquals(-1, new Pet().setLevelAdd(pet, 90, 0)); // 90 级不再获得经验
	}

	@Test
	public void theTeamIsTheFilledSlots() {
		// firstLaunch leaves all three team slots, SHOP_NUM[4..6], at -1, so the team is empty.
		// Filling two of them gives a count of 2, and the unused slot stays -1.
		assertEquals(0, NeedSaveData.choosePetNum());
		NeedSaveData.SHOP_NUM[4] = 5;
		NeedSaveData.SHOP_NUM[5] = 7;
		assertEquals(2, NeedSaveData.choosePetNum());
		assertArrayEquals(new int[] { 5, 7, -1 }, NeedSaveData.getNowChosePet());
	}

	@Test
	public void everyStageHasEnemiesOfRealPets() {
		// Covers 7 areas of 30 stages each. Every enemy id needs id%100 in 1..19 and id/100 at
		// most 5, and id-1 must name a pet.
		for (int da = 0; da < 7; da++) {
			for (int xiao = 0; xiao < 30; xiao++) {
				int[] enemies = GuanKaEnemy.enemyTable[da][xiao];
				assertTrue(enemies.length >= 1 && enemies.length <= 3);
				for (int id : enemies) {
					assertTrue(id % 100 >= 1 && id % 100 <= 19 && id / 100 <= 5);
					assertNotNull(PetDataBase.getPetName(id - 1));
				}
			}
		}
		// The third boss, built at level 40, comes out as a boss-type pet of quality 3 and series
		// 2.
		PetData boss = GuanKaEnemy.petData(40, FuseMaybe.bossEnemy[2] - 1);
		assertEquals(PetFather.BOSS, boss.getPetTyp());
		assertEquals(3, boss.getQuality());
		assertEquals(40, boss.getLevel());
		assertEquals(2, boss.getSeriesNum());
		PetData first = GuanKaEnemy.petData(1, 500); // 开篇的第一个敌人可以捕捉
		assertEquals(PetFather.YESHENG, first.getPetTyp());
		assertEquals(0, NeedSaveData.SHOP_NUM[8]); // 不占用玩家的宠物编号
	}

	@Test
	public void compressedStringsRoundTrip() {
		String s = "萌兽世界 garlaro 1==200,1,1|2==0,0,0";
		String packed = Tools.getCompressString(s);
		// The packed form must differ, so the round trip really passes through compression.
		assertNotEquals(s, packed);
		assertEquals(s, Tools.getDecompressString(packed));
	}

	@Test
	public void helpersHandleTheEdgesOfTheirInput() {
		for (int i = 0; i < 3; i++) {
			SavePetData.addPetData(new PetData(i + ",1,0,1,1,8,8,8,8,1,-1,-1,-1,0,0,0,10,0,0,0"));
		}
		SavePetData.removeByAllPet();
		assertEquals(0, SavePetData.getNum());
		// Unlike String.split, trailing empty fields are kept, so "," gives two empty strings.
		assertArrayEquals(new String[] { "" }, Tools.split("", ","));
		assertArrayEquals(new String[] { "", "" }, Tools.split(",", ","));
		assertEquals(-Math.PI / 2, Tools.actTan(0, -3), 1e-9);
		// An input of "0" gives {0, 0} rather than failing.
		assertArrayEquals(new int[] { 2, 0 }, Maths.sqrt("4.00", 2));
		assertArrayEquals(new int[] { 0, 0 }, Maths.sqrt("0", 2));
	}
}
