/*
 * Plays adventure stages end to end through GameCase's host, tapping 1280x720 layout points,
 * advancing with tick and polling with until, then checks the saved counters in NeedSaveData,
 * PropData and SavePetData. Further cases drive skills, buffs, cooldowns and hit numbers directly
 * on their objects.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import android.view.MotionEvent;

import garlaro.atk.TxtSkill;
import garlaro.cooldown.CoolDown;
import garlaro.cooldown.CoolDownFactory;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.data.SkillData;
import garlaro.function.Buff;
import garlaro.game.MapSprite;
import garlaro.gameFuBen.GuanKaGame;
import garlaro.gameFuBen.GuankaCatch;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;
import garlaro.pet.Pet;
import garlaro.pet.PetAttack;
import garlaro.pet.PetImage;
import garlaro.pet.effect.PlayerHPEffect;

public class AdventureTest extends GameCase {
	/** 村子 -> 地图 -> 区域 -> 第 n 关 */
	private void enterStage(int region, int n) throws Exception {
		host.tap(1000, 410);
		mc.guanKaChoose.keyDown(4); // 地图还在加载: 返回键与触摸都不理会
		mc.guanKaChoose.keyDown(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 640, 360, 0));
		until(() -> mc.guanKaChoose.state != 2);
		// A region's entry is read as x, y, width, height, and its centre is tapped.
		int[] r = mc.guanKaChoose.menuXY[region];
		host.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
		MapSprite s = mc.guanKaChoose.mapSprite[n - 1];
		// The first tap on the stage point selects it and the second enters; the loop stops early
		// once the game screen is up.
		for (int i = 0; i < 2 && mc.screen_index != MainCanvas.SCREEN_GAME; i++) { // 选中, 再点进入
			host.tap(s.mapShuZu[s.xiaoLength][0], s.mapShuZu[s.xiaoLength][1]);
		}
	}

	@Test
	public void aWonStageRewardsOpensTheNextAndCatchesAPet() throws Exception {
		village();
		// Marks the fatigue lesson done so it does not interrupt the stage.
		NeedSaveData.TECHE_GUANKA[0] = 1;
		PetData pet = SavePetData.getOneByPetAllId(0);
		pet.setLevel(40);
		PropData.propsNum[6] = 1; // 超级数码球
		enterStage(1, 1);
		assertEquals(MainCanvas.SCREEN_GAME, mc.screen_index);
		// Entering costs one fatigue: 30 to 29.
		assertEquals(29, NeedSaveData.getMove());
		until(() -> mc.game.state == GuanKaGame.WIN);
		// A win must raise crystals above the starting 200, open stage 2 and count one wild
		// battle.
		assertTrue(NeedSaveData.getJinBi() > 200);
		assertEquals(2, NeedSaveData.getAllMissionS());
		assertEquals(1, NeedSaveData.getMatch());
		assertTrue(pet.getExperience() > 0 || pet.getLevel() > 40);
		// Up to three taps move past the result screens until catching starts.
		for (int i = 0; i < 3 && mc.game.state != GuanKaGame.CATCH; i++) {
			host.tap(640, 400);
		}
		GuankaCatch c = mc.game.guankaCatch;
		until(() -> !c.isLogic);
		host.tap(c.menuX + c.width + 10, c.menuY + 10);
		host.tap(c.menuX + c.width + 10, c.menuY + 10);
		until(() -> c.stateCatch == GuankaCatch.SUCCESS);
		host.tap(640, 400);
		until(() -> mc.screen_index == MainCanvas.GAMEUI_GUANKA);
		// One starting pet plus the caught one makes 2, and the super ball is used up.
		assertEquals(2, SavePetData.getNum());
		assertEquals(0, PropData.propsNum[6]);
	}

	@Test
	public void aLostStageOffersARevivalOrTheWayBackToTheMap() throws Exception {
		village();
		NeedSaveData.TECHE_GUANKA[0] = 1;
		// 1000 crystals, with region 7 and stage 30 unlocked, make a certain loss that can still
		// afford revival.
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
		// Revival costs 400: 1000 - 400 = 600.
		assertEquals(600, NeedSaveData.getJinBi());
		until(() -> mc.game.state == GuanKaGame.FIGHT);
		assertEquals(1, mc.game.enemyString.size()); // 复活后还是同一个敌人
		until(() -> mc.game.state == GuanKaGame.LOSE);
		host.tap(850, 500); // 返回地图
		until(() -> mc.screen_index == MainCanvas.GAMEUI_GUANKA);
		// Losing must not open a further stage.
		assertEquals(30, NeedSaveData.getAllMissionS());
	}

	@Test
	public void skillsPlayAndTriggerByTheirOwnSeries() {
		launch();
		PetData grass = new PetData("0,400,4,10,1,8,8,8,8,504,-1,-1,-1,0,0,0,10,0,0,0");
		PetImage image = new PetImage(0, 0, grass, null, 0, 100);
		image.imgSkill.useSkill(504); // 飞舞: 远程攻击动作
		assertEquals(PetImage.YuanChengGONGJI, image.atkState);

		TxtSkill skill = new TxtSkill(null);
		for (int i = 0; i < 1000; i++) {
			boolean used = skill.isShifangSkill(405);
			// Each call rolls skill.temp and fires only when it is at or below the chance for that
			// skill's series and level, checked on every draw over 1000 draws.
			assertEquals(skill.temp <= SkillData.dianXiGaiLv[5], used);
			used = skill.isShifangSkill(504);
			assertEquals(skill.temp <= SkillData.caoXiGaiLv[4], used);
		}

		Pet earth = new Pet();
		earth.setSeriesNum(0);
		// A series-0 pet gets XIU200 for skill 103 and XIU130 for skill 203.
		assertEquals(PetAttack.XIU200, PetAttack.getPetIsUseBenXi(103, earth));
		assertEquals(PetAttack.XIU130, PetAttack.getPetIsUseBenXi(203, earth));
	}

	@Test
	public void paralysisCostsTurnsAndBuffsWearOff() {
		Pet pet = new Pet(new PetData("0,300,3,10,1,8,8,8,8,400,-1,-1,-1,0,0,0,10,0,0,0"), null, 0, 100);
		pet.buffFactory.add(new Buff(Buff.DE_MABI, Buff.DEBUFF, pet, 3, true, 0, 400));
		int lost = 0;
		// Resets the state each loop so every pass checks the buff afresh; a pass that stays on
		// CHECK_BUFF counts as a lost turn.
		for (int i = 0; i < 400; i++) {
			pet.atkState = Pet.CHECK_BUFF;
			pet.fightLoop = 2; // 本回合还没打完
			pet.checkBuff();
			if (pet.atkState == Pet.CHECK_BUFF) {
				lost++;
			}
		}
		// Over 400 checks, lost turns must fall between 10% and 45%.
		assertTrue("麻痹丢掉的回合 " + lost, lost > 40 && lost < 180);

		Buff def = new Buff(Buff.BU_ADDDEF, Buff.BUFF, pet, 1, true, 15, 0);
		// Constructing the buff raises the bonus from 100 to 130 at once; one round ends its
		// one-round life and sets it back.
		assertEquals(130, pet.dianShangHaiJiaCheng);
		def.addRoundLoop();
		assertTrue(def.isFree);
		assertEquals(100, pet.dianShangHaiJiaCheng);
	}

	@Test
	public void cooldownsKeepTickingWhileTheGameAddsAndClearsThem() throws Exception {
		CoolDownFactory cds = new CoolDownFactory(null);
		// One thread adds and clears cooldowns for 300 ms while this thread keeps running them;
		// the test passes if neither side throws.
		Thread game = new Thread(() -> {
			for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end;) {
				cds.addCoolDown(new CoolDown(null));
				cds.addCoolDown(new CoolDown(null));
				cds.removeAll();
			}
		});
		game.start();
		while (game.isAlive()) {
			cds.run();
		}
		game.join();
	}

	@Test
	public void hitNumbersAtAPlaceAreBuiltAndFloat() {
		launch();
		PlayerHPEffect miss = new PlayerHPEffect(0, PlayerHPEffect.MISS, 300);
		PlayerHPEffect big = new PlayerHPEffect(125, PlayerHPEffect.BIG, 640, 300);
		// 125 is built as three digit images.
		assertEquals(3, big.numImage.length);
		assertNotNull(big.numImage[2]);
		while (!big.isFree) {
			big.run();
			miss.run();
		}
		big.free();
		miss.free();
	}
}
