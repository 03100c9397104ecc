/*
 * Computes battle damage from level, skill power, attack, defence, series matchup and a random
 * roll, and computes a capture value from monster data. getAttackNum and getAttackNumNoBaoji both
 * get a 200 or 130 multiplier from getPetIsUseBenXi, a matchup percent from PetRestrain.isRestrain
 * and a roll from getRandomHarm. Only getAttackNum then passes its result through baoji, which may
 * set the attacker's atkType. catchPetLv combines catchLv and getPinZhi, and every member is
 * static with no per-call state.
 */
package garlaro.pet;

import garlaro.atk.TxtSkill;
import garlaro.data.PetData;
import garlaro.function.Buff;
import garlaro.utils.Maths;

public class PetAttack {

	/** 系数200 */
	public static final int XIU200 = 0;
	/** 系数130 */
	public static final int XIU130 = 1;

	public static final int xiShu = 6;

	/** 远品攻防系数 */
	public static final int xiuZheng200 = 200;

	/** 基础伤害公式系数 */

	public static final int xiuzheng130 = 130;

	/**
	 * 威力 伤害＝（等级*6/10+2）*威力*物攻/防御/50+2
	 */
	public static int getAttackNum(Pet petATK, Pet petDEF, int skillNum, int weiLi, int baoJiGaiLv) {
		long temp = 0;

		int type = getPetIsUseBenXi(skillNum, petATK);
		switch (type) {
		case XIU200:
			// The bracketed base is int arithmetic and the 1L makes the rest long; dividing by
			// 255*100*100 removes the roll's 255 scale and the two percent factors. Example: level
			// 10, weiLi 50, ATK 100, DEF 50 gives base 8*50*100/50/50+2 = 18, and with 200, a
			// neutral 100 and a roll of 240, 18*200*100*240/2550000 = 33.
			temp = ((petATK.getLevel() * 6 / 10 + 2) * weiLi * petATK.getEndATK() / petDEF.getEndDEF() / 50 + 2) * 1L * xiuZheng200 * (PetRestrain.isRestrain(petATK, petDEF)) * (getRandomHarm())
					/ (255 * 100 * 100);
			break;
		case XIU130:
			temp = ((petATK.getLevel() * 6 / 10 + 2) * weiLi * petATK.getEndATK() / petDEF.getEndDEF() / 50 + 2) * 1L * xiuzheng130 * (PetRestrain.isRestrain(petATK, petDEF)) * (getRandomHarm())
					/ (255 * 100 * 100);
			break;
		}
		return (int) (baoji(petATK, temp, baoJiGaiLv));
	}

	/**
	 * Variant with no critical roll: the base uses level*6+2 and divisor 30, and it divides by 100
	 * after each percent factor, all in int.
	 */
	public static int getAttackNumNoBaoji(Pet petATK, Pet petDEF, int skillNum, int weiLi) {
		int temp = 0;

		int type = getPetIsUseBenXi(skillNum, petATK);
		switch (type) {
		case XIU200:
			temp = ((petATK.getLevel() * 6 + 2) * weiLi * petATK.getEndATK() / petDEF.getEndDEF() / 30 + 2) * xiuZheng200 / 100 * (PetRestrain.isRestrain(petATK, petDEF)) / 100 * (getRandomHarm())
					/ 255;
			break;
		case XIU130:
			temp = ((petATK.getLevel() * 6 + 2) * weiLi * petATK.getEndATK() / petDEF.getEndDEF() / 30 + 2) * xiuzheng130 / 100 * (PetRestrain.isRestrain(petATK, petDEF)) / 100 * (getRandomHarm())
					/ 255;
			break;
		}
		return temp;
	}

	/** 暴击处理 */
	public static long baoji(Pet atk, long value, int baoJiGaiLv) {

		// A critical buff forces the 150% boost; otherwise a roll of 0..99 is checked against
		// baoJiGaiLv, so 0 never crits and 100 or more always does. atkType is set only on a crit
		// and is left as it was otherwise. Example: 33*150/100 = 49.
		if (atk.checkHasBuff(Buff.BU_BAOJI) != null) {
			value = (value * 150L / 100L);
			atk.atkType = TxtSkill.ATK_BAOJI;
		} else {
			int temp = Maths.nextInt(100);
			if (temp < baoJiGaiLv) {
				value = (value * 150L / 100L);
				atk.atkType = TxtSkill.ATK_BAOJI;
			}
		}
		return value;
	}

	/****
	 * 随机伤害217～254
	 */
	public static int getRandomHarm() {
		// Callers divide by 255, so the roll scales damage to between 217/255 and 254/255.
		return Maths.nextInt(38) + 217;
	}

	/** 是否使用本系技能 */
	public static int getPetIsUseBenXi(int skillNum, Pet petATK) {
		// Series skills are numbered in hundreds from 100 upward. A pet of series 2 gets XIU200
		// for ids 300 to 399 and XIU130 for any other id.
		return skillNum / 100 == petATK.getSeriesNum() + 1 ? XIU200 : XIU130;
	}

	/***
	 * 捕获等级的计算
	 * 
	 * @param petData
	 *            怪物数据
	 * @param pinJie
	 *            品阶
	 * @return 此时捕获的等级
	 */
	public static int catchPetLv(PetData petData, int pinJie) {
		int xiShu = 1000;
		// The local xiShu hides the class field, and max HP must be non-zero. Example: max HP 500,
		// pinJie 0, TONGYONG, quality 1 gives 1000/500*2/3 = 1, then (999*255+1000)/256 = 999,
		// then 999*100/1000 = 99. A catchLv or getPinZhi of 0 makes the result 0.
		return (((xiShu - (1000 / petData.getMaxEndHP()) * 2 / 3) * catchLv(pinJie, petData)) + xiShu) / 256 * getPinZhi(petData) / 1000;
	}

	/***
	 * 捕获难度系数的计算
	 * 
	 * @param pinJie
	 *            品阶
	 * @param petData
	 *            怪物数据
	 * @return 宠物难度系数
	 */
	public static int catchLv(int pinJie, PetData petData) {
		int lv = 0;
		// Table keyed by rank pinJie and then petTyp. Ranks 5 and 6 share a row, and only that row
		// gives BOSS a value; any rank or type not listed leaves 0.
		switch (pinJie) {
		case 0:
			switch (petData.getPetTyp()) {
			case PetFather.TONGYONG:
				lv = 255;
				break;
			case PetFather.PUTONG:
				lv = 190;
				break;
			}
			break;
		case 1:
			switch (petData.getPetTyp()) {
			case PetFather.TONGYONG:
				lv = 220;
				break;
			case PetFather.PUTONG:
				lv = 170;
				break;
			}
			break;
		case 2:
			switch (petData.getPetTyp()) {
			case PetFather.TONGYONG:
				lv = 195;
				break;
			case PetFather.PUTONG:
				lv = 150;
				break;
			}
			break;
		case 3:
			switch (petData.getPetTyp()) {
			case PetFather.TONGYONG:
				lv = 175;
				break;
			case PetFather.PUTONG:
				lv = 120;
				break;
			}
			break;
		case 4:
			switch (petData.getPetTyp()) {
			case PetFather.TONGYONG:
				lv = 155;
				break;
			case PetFather.PUTONG:
				lv = 90;
				break;
			}
			break;
		case 5:
		case 6:
			switch (petData.getPetTyp()) {
			case PetFather.TONGYONG:
				lv = 135;
				break;
			case PetFather.PUTONG:
				lv = 30;
				break;
			case PetFather.BOSS:
				lv = 20;
				break;
			}
			break;
		}
		return lv;
	}

	public static int getPinZhi(PetData petData) {
		int i = 0;
		// Quality 1, 2 and 3 give 100, 70 and 30 percent; any other quality gives 0, which makes
		// catchPetLv return 0.
		switch (petData.getQuality()) {
		case 1:
			i = 100;
			break;
		case 2:
			i = 70;
			break;
		case 3:
			i = 30;
			break;
		}
		return i;
	}
}
