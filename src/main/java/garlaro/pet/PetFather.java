/*
 * Holds one pet's stats, growth values and four skill slots, and fills those slots with random
 * skill ids. shengChengSkillAll is the entry point: getJieDuan turns petId into a stage from 0 to
 * 6, and canSuiJiXiSkill checks whether that stage's series pool still has an id the pet lacks.
 * The chosen generator then redraws until isHaveSkill reports a free id and writes it through
 * setSkillShengCheng. An empty slot holds -1, and the static skill and level arrays are shared by
 * every instance.
 */
package garlaro.pet;

import garlaro.data.PetData;
import garlaro.data.SkillDataByJianDuan;
import garlaro.function.ColWithFather;
import garlaro.utils.DDeBug;
import garlaro.utils.Maths;

public class PetFather extends ColWithFather {

	/**
	 * Constants from separate groups share values (BOSS, HUO and XIYOU are all 2), so each one
	 * only means something against the field it is compared with. catchLv matches petTyp against
	 * TONGYONG, PUTONG and BOSS.
	 */
	public static final int BOSS = 2;
	public static final int CAO = 5;
	public static final int DIAN = 4;
	public static final int FENG = 6;
	public static final int HUO = 2;
	public static final int PUTONG = 1;
	public static final int RONGHE = 1;
	public static final int SHUI = 3;
	public static final int TONGYONG = 0;
	public static final int TU = 1;
	public static final int XIYOU = 2;
	public static final int YESHENG = 0;
	public static final int ZHENGUI = 3;

	/** 是否需要更新边框 */
	public static boolean[] skillTrue = new boolean[3];
	/** 更新边框的技能id */
	public static int[] skillNew = new int[3];

	/** 是否需要更新边框 */
	public static boolean[] levelTrue = new boolean[3];
	/** 更新边框的技能id */
	public static int[] levelNew = new int[3];

	/** 宠物基础id 建立索引用 */
	public int petAllId;
	/** 宠物id */
	public int petId;
	/** 宠物存储id */
	public int id;

	/** 宠物 最大血量 */
	public int MaxEndHP;
	/** 宠物 最攻击量 */
	public int MaxEndATK;
	/** 宠物 最大防御 */
	public int MaxEndDEF;
	/** 宠物 最大速度 */
	public int MaxEndSPEED;

	/**** 宠物基础技能 */
	public int skill_1 = -1;
	/**
	 * A value of -1 marks an empty slot. isHaveSkill skips such slots, and setSkillShengCheng maps
	 * slot index 0..3 to skill_1..skill_4.
	 */
	public int skill_2 = -1;
	public int skill_3 = -1;
	public int skill_4 = -1;
	/**** 共六种物种 */
	public int seriesNum;
	/**** 宠物等级 */
	public int level;
	/**** 宠物经验 */
	public int experience;
	/**** 宠物品质 */
	public int quality;
	/**** 体质 */
	public int habitus;
	/**** 敏捷 */
	public int agile;
	/**** 强壮 */
	public int assault;
	/**** 守护 */
	public int defense;
	/**** 成长 */
	public int growUp;

	/**** 配资差 */
	public int zooidHP;
	public int zooidATK;
	public int zooidDEF;
	public int zooidSPEED;
	/**** 最终 */
	public int endHP;
	public int endATK;
	public int endDEF;
	public int endSPEED;

	/** 天生技能类型 */
	public int petTyp;
	/** 觉醒评定 */
	public int pinZhi;

	/** 解锁的技能数量 */
	public int unlockSkill;
	/** 攻击类型 */
	public int atkType;
	/** 伤害系数 */
	public int xiShu = 3;
	/** jjc自己输了 */
	public int jjcLose;
	/** 是否使用胶囊 */
	public int isUseJiaoNang;

	public int getPetTyp() {
		return petTyp;
	}

	public void setPetTyp(int petTyp) {
		this.petTyp = petTyp;
	}

	public int getPinZhi() {
		return pinZhi;
	}

	public void setPinZhi(int pinZhi) {
		this.pinZhi = pinZhi;
	}

	public int getPetAllId() {
		return petAllId;
	}

	public void setPetAllId(int petAllId) {
		this.petAllId = petAllId;
	}

	public int getPetId() {
		return petId;
	}

	public void setPetId(int petId) {
		this.petId = petId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMaxEndHP() {
		return MaxEndHP;
	}

	public void setMaxEndHP(int maxEndHP) {
		MaxEndHP = maxEndHP;
	}

	public int getMaxEndATK() {
		return MaxEndATK;
	}

	public void setMaxEndATK(int maxEndATK) {
		MaxEndATK = maxEndATK;
	}

	public int getMaxEndDEF() {
		return MaxEndDEF;
	}

	public void setMaxEndDEF(int maxEndDEF) {
		MaxEndDEF = maxEndDEF;
	}

	public int getMaxEndSPEED() {
		return MaxEndSPEED;
	}

	public void setMaxEndSPEED(int maxEndSPEED) {
		MaxEndSPEED = maxEndSPEED;
	}

	public int getSkill_1() {
		return skill_1;
	}

	public void setSkill_1(int skill_1) {
		this.skill_1 = skill_1;
	}

	public int getSkill_2() {
		return skill_2;
	}

	public void setSkill_2(int skill_2) {
		this.skill_2 = skill_2;
	}

	public int getSkill_3() {
		return skill_3;
	}

	public void setSkill_3(int skill_3) {
		this.skill_3 = skill_3;
	}

	public int getSkill_4() {
		return skill_4;
	}

	public void setSkill_4(int skill_4) {
		this.skill_4 = skill_4;
	}

	public int getSeriesNum() {
		return seriesNum;
	}

	public void setSeriesNum(int seriesNum) {
		this.seriesNum = seriesNum;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getHabitus() {
		return habitus;
	}

	public void setHabitus(int habitus) {
		this.habitus = habitus;
	}

	public int getAgile() {
		return agile;
	}

	public void setAgile(int agile) {
		this.agile = agile;
	}

	public int getAssault() {
		return assault;
	}

	public void setAssault(int assault) {
		this.assault = assault;
	}

	public int getDefense() {
		return defense;
	}

	public void setDefense(int defense) {
		this.defense = defense;
	}

	public int getGrowUp() {
		return growUp;
	}

	public void setGrowUp(int growUp) {
		this.growUp = growUp;
	}

	public int getZooidHP() {
		return zooidHP;
	}

	public void setZooidHP(int zooidHP) {
		this.zooidHP = zooidHP;
	}

	public int getZooidATK() {
		return zooidATK;
	}

	public void setZooidATK(int zooidATK) {
		this.zooidATK = zooidATK;
	}

	public int getZooidDEF() {
		return zooidDEF;
	}

	public void setZooidDEF(int zooidDEF) {
		this.zooidDEF = zooidDEF;
	}

	public int getZooidSPEED() {
		return zooidSPEED;
	}

	public void setZooidSPEED(int zooidSPEED) {
		this.zooidSPEED = zooidSPEED;
	}

	public int getEndHP() {
		return endHP;
	}

	public void setEndHP(int endHP) {
		this.endHP = endHP;
	}

	public int getEndATK() {
		return endATK;
	}

	public void setEndATK(int endATK) {
		this.endATK = endATK;
	}

	public int getEndDEF() {
		return endDEF;
	}

	public void setEndDEF(int endDEF) {
		this.endDEF = endDEF;
	}

	public int getEndSPEED() {
		return endSPEED;
	}

	public void setEndSPEED(int endSPEED) {
		this.endSPEED = endSPEED;
	}

	/**
	 * Draws a series skill id of (seriesNum+1)*100 plus 0..6, the numbering getPetIsUseBenXi in
	 * PetAttack relies on. Seven candidates against four slots means a free id always exists, so
	 * the loop ends. A seriesNum outside 0..5 matches no case and leaves num at 0.
	 */
	public void shengChengXiSkill(int skillNum) {
		int num = 0;
		do {
			switch (getSeriesNum()) {
			case 0:
				num = Maths.nextInt(7) + 100;
				break;
			case 1:
				num = Maths.nextInt(7) + 200;
				break;
			case 2:
				num = Maths.nextInt(7) + 300;
				break;
			case 3:
				num = Maths.nextInt(7) + 400;
				break;
			case 4:
				num = Maths.nextInt(7) + 500;
				break;
			case 5:
				num = Maths.nextInt(7) + 600;
				break;
			}
		} while (isHaveSkill(num));
		setSkillShengCheng(skillNum, num);
	}

	public void shengChengTongYong(int skillNum) {
		int num = 0;
		do {
			// Ten candidate ids 1..10 against four slots, so the redraw loop always ends.
			num = Maths.nextInt(10) + 1;
		} while (isHaveSkill(num));
		setSkillShengCheng(skillNum, num);
	}

	public void shengChengTongYongJianDuan(int skillNum) {
		int jieDuan = getJieDuan();
		int num = 0;
		do {
			// Redraws from the general pool for this pet's stage until the id is not already held.
			num = getTongYongSkill(jieDuan);
		} while (isHaveSkill(num));
		setSkillShengCheng(skillNum, num);
	}

	public int getTongYongSkill(int jieDuan) {
		int num = 0;
		// Stages 0..5 read the six staged general pools; stage 6 and any other value fall back to
		// ids 1..10.
		switch (jieDuan) {
		case 0:
			num = getRandom(SkillDataByJianDuan.TongYongJianDuan_1);
			break;
		case 1:
			num = getRandom(SkillDataByJianDuan.TongYongJianDuan_2);
			break;
		case 2:
			num = getRandom(SkillDataByJianDuan.TongYongJianDuan_3);
			break;
		case 3:
			num = getRandom(SkillDataByJianDuan.TongYongJianDuan_4);
			break;
		case 4:
			num = getRandom(SkillDataByJianDuan.TongYongJianDuan_5);
			break;
		case 5:
			num = getRandom(SkillDataByJianDuan.TongYongJianDuan_6);
			break;
		default:
			num = Maths.nextInt(10) + 1;
			break;
		}
		return num;
	}

	public int getRandom(int[] values) {
		int length = values.length;
		// Uniform pick, so values must be non-empty.
		int which = Maths.nextInt(length);
		return values[which];
	}

	public int getJieDuan() {
		// The stage comes from the last two digits of petId: 0-1 give 0, 2-3 give 1, 4-6 give 2,
		// 7-9 give 3, 10-12 give 4, 13-17 give 5 and 18 gives 6, while any other remainder stays
		// 0. Example: petId 1215 leaves 15, which is stage 5.
		int temp = getPetId() % 100;
		int jieDuan = 0;
		switch (temp) {
		case 0:
		case 1:
			jieDuan = 0;
			break;
		case 2:
		case 3:
			jieDuan = 1;
			break;
		case 4:
		case 5:
		case 6:
			jieDuan = 2;
			break;
		case 7:
		case 8:
		case 9:
			jieDuan = 3;
			break;
		case 10:
		case 11:
		case 12:
			jieDuan = 4;
			break;
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
			jieDuan = 5;
			break;
		case 18:
			jieDuan = 6;
			break;
		}
		DDeBug.pl("jieduan : " + jieDuan);
		return jieDuan;
	}

	public void shengChengXiSkillJianDuan(int skillNum) {
		int num = 0;
		int jieDuan = getJieDuan();
		do {
			// Stages 0..5 draw from the series pool for the stage, indexed by seriesNum. Stage 6
			// uses the fixed hundred-per-series range, as shengChengXiSkill does.
			switch (jieDuan) {
			case 0:
				num = getRandom(SkillDataByJianDuan.BenXiJianDuan_1[getSeriesNum()]);
				break;
			case 1:
				num = getRandom(SkillDataByJianDuan.BenXiJianDuan_2[getSeriesNum()]);
				break;
			case 2:
				num = getRandom(SkillDataByJianDuan.BenXiJianDuan_3[getSeriesNum()]);
				break;
			case 3:
				num = getRandom(SkillDataByJianDuan.BenXiJianDuan_4[getSeriesNum()]);
				break;
			case 4:
				num = getRandom(SkillDataByJianDuan.BenXiJianDuan_5[getSeriesNum()]);
				break;
			case 5:
				num = getRandom(SkillDataByJianDuan.BenXiJianDuan_6[getSeriesNum()]);
				break;
			case 6:
				switch (getSeriesNum()) {
				case 0:
					num = Maths.nextInt(7) + 100;
					break;
				case 1:
					num = Maths.nextInt(7) + 200;
					break;
				case 2:
					num = Maths.nextInt(7) + 300;
					break;
				case 3:
					num = Maths.nextInt(7) + 400;
					break;
				case 4:
					num = Maths.nextInt(7) + 500;
					break;
				case 5:
					num = Maths.nextInt(7) + 600;
					break;
				}
				break;
			}
		} while (isHaveSkill(num));
		setSkillShengCheng(skillNum, num);
	}

	public void shengChengSkillAll(int skillNum) {
		DDeBug.pl("skillNum " + skillNum);
		// When the series pool still has a free id, a roll below 50 out of 0..99 picks a general
		// skill and anything else picks a series skill; otherwise a general skill is used.
		if (canSuiJiXiSkill()) {
			if (Maths.nextInt(100) < 50) {
				shengChengTongYongJianDuan(skillNum);
			} else shengChengXiSkillJianDuan(skillNum);
		} else shengChengTongYongJianDuan(skillNum);
	}

	public boolean canSuiJiXiSkill() {
		int jieDuan = getJieDuan();
		boolean temp = false;
		// Only stages 0..2 are checked for a free series id. Later stages count as true, so the
		// series generator may be chosen for them without this check.
		switch (jieDuan) {
		case 0:
			temp = canSuiXiSkill(SkillDataByJianDuan.BenXiJianDuan_1[getSeriesNum()]);
			break;
		case 1:
			temp = canSuiXiSkill(SkillDataByJianDuan.BenXiJianDuan_2[getSeriesNum()]);
			break;
		case 2:
			temp = canSuiXiSkill(SkillDataByJianDuan.BenXiJianDuan_3[getSeriesNum()]);
			break;
		default:
			temp = true;
			break;
		}
		return temp;
	}

	public boolean canSuiXiSkill(int[] skillNum) {
		boolean temp = false;
		// Returns true as soon as any id in the array is not held; an empty array gives false.
		for (int i = 0; i < skillNum.length; i++)
			if (!isHaveSkill(skillNum[i])) {
				temp = true;
				break;
			}
		return temp;
	}

	public boolean isHaveSkill(int num) {
		// The -1 guard means isHaveSkill(-1) is false, so empty slots never block a draw.
		return (getSkill_1() != -1 && getSkill_1() == num) || (getSkill_2() != -1 && getSkill_2() == num) || (getSkill_3() != -1 && getSkill_3() == num)
				|| (getSkill_4() != -1 && getSkill_4() == num);
	}

	public void setSkillShengCheng(int skillNum, int num) {
		// Slot index 0..3 maps to skill_1..skill_4; any other index writes nothing.
		switch (skillNum) {
		case 0:
			setSkill_1(num);
			break;
		case 1:
			setSkill_2(num);
			break;
		case 2:
			setSkill_3(num);
			break;
		case 3:
			setSkill_4(num);
			break;
		}
	}

	public int getUnlockSkill() {
		return unlockSkill;
	}

	public void setUnlockSkill(int unlockSkill) {
		this.unlockSkill = unlockSkill;
	}

	public int getAtkType() {
		return atkType;
	}

	public void setAtkType(int atkType) {
		this.atkType = atkType;
	}

	public int getXiShu() {
		return xiShu;
	}

	public void setXiShu(int xiShu) {
		this.xiShu = xiShu;
	}

	public int getJjcLose() {
		return jjcLose;
	}

	public void setJjcLose(int jjcLose) {
		this.jjcLose = jjcLose;
	}

	public int getIsUseJiaoNang() {
		return isUseJiaoNang;
	}

	public void setIsUseJiaoNang(int isUseJiaoNang) {
		this.isUseJiaoNang = isUseJiaoNang;
	}

	public void AddShuXing(PetData petData) {
		// Runs only when isUseJiaoNang is 1. Each end stat becomes 120% of its max, and the max is
		// then overwritten with that value, so HP is refilled and a second call adds another 20%.
		// Example: max HP 250 becomes 300.
		if (getIsUseJiaoNang() == 1) {
			petData.makeAll();
			setEndHP(getMaxEndHP() * 120 / 100);
			setEndATK(getMaxEndATK() * 120 / 100);
			setEndDEF(getMaxEndDEF() * 120 / 100);
			setEndSPEED(getMaxEndSPEED() * 120 / 100);
			setMaxEndHP(getEndHP());
			setMaxEndATK(getEndATK());
			setMaxEndDEF(getEndDEF());
			setMaxEndSPEED(getEndSPEED());
		}
	}

	public void setPetHp(int hp) {
		// Zero or negative HP restores full max HP instead of being stored.
		if (hp <= 0) setEndHP(getMaxEndHP());
		else setEndHP(hp);
	}

	public boolean unlockSkill(int skillNum) {
		// Slot 2 needs at least one unlock and slot 3 at least two; slots 0 and 1, and any other
		// index, are always available.
		if (skillNum == 2) return getUnlockSkill() >= 1;
		else if (skillNum == 3) return getUnlockSkill() >= 2;
		return true;
	}
}
