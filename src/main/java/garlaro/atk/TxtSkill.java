/*
 * Turns one numbered skill of a Pet into battle effects on that pet and on the opponent it reaches
 * through getOther(). Skill numbers fall into blocks of 100 (0–99 tongYong, 100–199 tuXi, up to
 * 600–699 fengXi), and every dispatcher routes by block and indexes the block's SkillData tables
 * with the number minus the block base. isShifangSkill stores one roll in the shared temp field
 * and compares it with the block's trigger table; useSkill then applies the effect. An effect may
 * deal damage through PetAttack.getAttackNum, add a buff, debuff, DOT or HOT, set the target with
 * setMuBiao, and seed pet.fightLoop via changeHunHe. Many effects read pet.atkType and skip their
 * extra effect on MISS.
 */
package garlaro.atk;

import garlaro.data.SkillData;
import garlaro.pet.Pet;
import garlaro.pet.PetAttack;
import garlaro.utils.Maths;

public class TxtSkill {
	/**
	 * Result codes that effects compare with pet.atkType or write into it; ATK, MISS, ADDDEBUFF,
	 * ADDDOT and ATK_BAOJI are the ones this class touches.
	 */
	public static final int NO     = 0; 
	public static final int ATK    = 1; 
	public static final int MISS   = 2;
	public static final int ADDHP  = 3;
	public static final int ADDBUFF= 4; 
	public static final int ADDDEBUFF = 5;
	public static final int ADDHOT= 6; 
	public static final int ADDDOT = 7; 
	public static final int ATK_BAOJI = 8;
	public static final int ADDHP_BAOJI = 9;
	public static final int DOT_SHANGHAI = 10;
	public static final int HOT_JIAXUE = 11;
	public static final int QING_CHU = 12;
	
	/**
	 * Series codes; caoXiSkill compares getSeriesNum() + 20 with these, so a series number of 4
	 * matches CAO (24).
	 */
	public static final int TU    = 20; 
	public static final int HUO   = 21;
	public static final int SHUI  = 22; 
	public static final int DIAN = 23;
	public static final int CAO   = 24;
	public static final int FENG   = 25;
	
	/**
	 * The acting pet; every effect reaches its opponent through pet.getOther().
	 */
	public Pet pet;
	/**
	 * Holds the roll drawn by the most recent isShifangSkill call, which the is*Skill helpers
	 * compare against their tables.
	 */
	public int temp;//测算概率用的
	
	public TxtSkill(Pet pet) {
		this.pet = pet;
	}
	/**
	 * 释放技能效果
	 */
	public void useSkill(int skillNum) {
		// Numbers outside 0..699, including negatives, match no branch and do nothing; for example
		// 305 lands in shuiXiSkill.
		if(skillNum >= 0 && skillNum < 100) {
			tongYongSkill(skillNum);
		}else if(skillNum >= 100 && skillNum < 200) {
			tuXiSkill(skillNum);
		}else if(skillNum >= 200 && skillNum < 300) {
			huoXiSkill(skillNum);
		}else if(skillNum >= 300 && skillNum < 400) {
			shuiXiSkill(skillNum);
		}else if(skillNum >= 400 && skillNum < 500) {
			dianXiSkill(skillNum);
		}else if(skillNum >= 500 && skillNum < 600) {
			caoXiSkill(skillNum);
		}else if(skillNum >= 600 && skillNum < 700) {
			fengXiSkill(skillNum);
		}
	}
	
	/**
	 * 释放技能
	 */
	public boolean isShifangSkill(int skillNum) {
		// Stays false when skillNum is outside 0..699, so such a skill never fires.
		boolean tempBoolean = false;
		// The roll is drawn once per call and before routing, because the block helpers read temp
		// rather than drawing their own; each call replaces the previous roll.
		temp = Maths.nextInt(100);
		if(skillNum >= 0 && skillNum < 100) {
			tempBoolean = istongYongSkill(skillNum);
		}else if(skillNum >= 100 && skillNum < 200) {
			tempBoolean = istuXiSkill(skillNum);
		}else if(skillNum >= 200 && skillNum < 300) {
			tempBoolean = ishuoXiSkill(skillNum);
		}else if(skillNum >= 300 && skillNum < 400) {
			tempBoolean = isshuiXiSkill(skillNum);
		}else if(skillNum >= 400 && skillNum < 500) {
			tempBoolean = isdianXiSkill(skillNum);
		}else if(skillNum >= 500 && skillNum < 600) {
			tempBoolean = iscaoXiSkill(skillNum);
		}else if(skillNum >= 600 && skillNum < 700) {
			tempBoolean = isfengXiSkill(skillNum);
		}
		
		return tempBoolean;
	}
	
	/**
	 * 获取技能类型
	 */
	public int getShifangSkillType(int skillNum) {
		int tempXiaoguo = 0;
		if(skillNum >= 0 && skillNum < 100) {
			// Blocks other than tongYong subtract their base, so skill 203 reads
			// huoXiGaiLvType[3]; out-of-range numbers return 0, the same value as NO.
			tempXiaoguo = SkillData.tongYongGaiLvType[skillNum];
		}else if(skillNum >= 100 && skillNum < 200) {
			tempXiaoguo = SkillData.tuXiGaiLvType[skillNum - 100];
		}else if(skillNum >= 200 && skillNum < 300) {
			tempXiaoguo = SkillData.huoXiGaiLvType[skillNum - 200];
		}else if(skillNum >= 300 && skillNum < 400) {
			tempXiaoguo = SkillData.shuiXiGaiLvType[skillNum - 300];
		}else if(skillNum >= 400 && skillNum < 500) {
			tempXiaoguo = SkillData.dianXiGaiLvType[skillNum - 400];
		}else if(skillNum >= 500 && skillNum < 600) {
			tempXiaoguo = SkillData.caoXiGaiLvType[skillNum - 500];
		}else if(skillNum >= 600 && skillNum < 700) {
			tempXiaoguo = SkillData.fengXiGaiLvType[skillNum - 600];
		}
		
		return tempXiaoguo;
	}
	
	/**
	 * 释放技能触发类型概率
	 */
	public int getShifangSkillTypeGaiLv(int skillNum) {
		int tempXiaoguo = 0;
		if(skillNum >= 0 && skillNum < 100) {
			// Same routing and index arithmetic as getShifangSkillType, but reading the
			// ChuFaGaiLvType tables; out-of-range numbers give 0.
			tempXiaoguo = SkillData.tongYongChuFaGaiLvType[skillNum];
		}else if(skillNum >= 100 && skillNum < 200) {
			tempXiaoguo = SkillData.tuXiChuFaGaiLvType[skillNum - 100];
		}else if(skillNum >= 200 && skillNum < 300) {
			tempXiaoguo = SkillData.huoXiChuFaGaiLvType[skillNum - 200];
		}else if(skillNum >= 300 && skillNum < 400) {
			tempXiaoguo = SkillData.shuiXiChuFaGaiLvType[skillNum - 300];
		}else if(skillNum >= 400 && skillNum < 500) {
			tempXiaoguo = SkillData.dianXiChuFaGaiLvType[skillNum - 400];
		}else if(skillNum >= 500 && skillNum < 600) {
			tempXiaoguo = SkillData.caoXiChuFaGaiLvType[skillNum - 500];
		}else if(skillNum >= 600 && skillNum < 700) {
			tempXiaoguo = SkillData.fengXiChuFaGaiLvType[skillNum - 600];
		}
		
		return tempXiaoguo;
	}
	
	/**
	 * 通用技能效果
	 */
	private void tongYongSkill(int skillNum) {
		// Handles only cases 0–10; any other number in 0..99 falls through with no effect and no
		// changeHunHe call.
		switch(skillNum) {
			case 0:
				// With hitSelf set, the pet targets itself and the power-40 hit comes off its own
				// HP.
				if(pet.hitSelf) {//攻击自己
					pet.setMuBiao(pet);
					pet.lesHP(PetAttack.getAttackNum(pet, pet,  skillNum, 40, 7));
					changeHunHe(1);
				}else {//攻击敌人
					pet.setMuBiao(pet.getOther());
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, 40, 7));
					changeHunHe(1);
				}										
				break;
			case 1:
				pet.setMuBiao(pet.getOther());
				// Power rises as the pet's own HP percent falls: 80–100 gives 20, 60–79 gives 60,
				// 40–59 gives 120, 20–39 gives 160, 0–19 gives 200, and any percent outside 0..100
				// gives 20. For example, 45% uses power 120.
				if(pet.getHPPer() >= 80 && pet.getHPPer() <= 100) {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, 20, 7));
				}else if(pet.getHPPer() >= 60 && pet.getHPPer() < 80) {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, 60, 7));
				}else if(pet.getHPPer() >= 40 && pet.getHPPer() < 60) {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, 120, 7));
				}else if(pet.getHPPer() >= 20 && pet.getHPPer() < 40) {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, 160, 7));
				}else if(pet.getHPPer() >= 0 && pet.getHPPer() < 20) {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, 200, 7));
				}else {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, 20, 7));
				}	
				changeHunHe(1);
				break;
			case 2:
				// Works in two uses: the first calls changeToKeZhi, and the next, with isKeZhi
				// set, deals keZhiValue * 150 / 100 and clears the flag. For example, 80 deals
				// 120, and integer division truncates 81 to 121. Neither path calls changeHunHe.
				if(pet.isKeZhi) {
					pet.lesOtherHp(pet.keZhiValue*150/100);
					pet.setMuBiao(pet.getOther());
					pet.isKeZhi = false;
				}else{
					pet.changeToKeZhi();
				}
				break;
			case 3:
				// On a non-MISS result, both pets' HP become their truncated average; 300 and 101
				// both become 200. On MISS nothing happens, not even changeHunHe.
				if(pet.atkType != MISS) {
					pet.setMuBiao(pet.getOther());
					int hp = (pet.getEndHP() + pet.getOther().getEndHP())/2;
					pet.setEndHPSkill(hp);
					pet.getOther().setEndHPSkill(hp);
					changeHunHe(1);
				}
				break;
			case 4:
				// Cases 4 to 8 share one pattern: the opponent gets the debuff numbered by the
				// skill unless the result is MISS, while changeHunHe runs either way.
				pet.setMuBiao(pet.getOther());
				if(pet.atkType != MISS) {
					pet.getOther().addDEBUFF(skillNum);
				}
				
				changeHunHe(1);
				break;
			case 5:			
				pet.setMuBiao(pet.getOther());
				if(pet.atkType != MISS) {
					pet.getOther().addDEBUFF(skillNum);
				}
				changeHunHe(1);
				break;
			case 6:
				pet.setMuBiao(pet.getOther());
				if(pet.atkType != MISS) {
					pet.getOther().addDEBUFF(skillNum);
				}
				changeHunHe(1);
				break;
			case 7:			
				pet.setMuBiao(pet.getOther());
				if(pet.atkType != MISS) {
					pet.getOther().addDEBUFF(skillNum);
				}
				changeHunHe(1);
				break;
			case 8:
				pet.setMuBiao(pet.getOther());
				if(pet.atkType != MISS) {
					pet.getOther().addDEBUFF(skillNum);
				}
				changeHunHe(1);
				break;
			case 9:
				// The buff goes onto the pet itself although the target is the opponent; the
				// FU_ZHI state and loop value 2 apply even on MISS.
				pet.setMuBiao(pet.getOther());
				if(pet.atkType != MISS) {
					pet.addBUFF(skillNum);
				}
				pet.changeATKState(Pet.FU_ZHI);
				changeHunHe(2);
				break;
			case 10:
				// Self-buff with no MISS check.
				pet.setMuBiao(pet);
				pet.addBUFF(skillNum);
				changeHunHe(1);
				break;
		}
	}
	
	/**
	 * 改变动作阶段
	 */
	public void changeHunHe(int hunHe) {
		// Writes only while fightLoop is 0, so the first value set for an action wins until
		// something else resets it to 0; a later changeHunHe(4) cannot replace an earlier 1.
		if(pet.fightLoop == 0) {
			pet.fightLoop = hunHe;
		}
	}
	
	
	private boolean istongYongSkill(int skillNum) {
		// The test uses <=, so a table entry of 30 fires for every temp from 0 through 30, the
		// value 30 included.
		return (temp <= SkillData.tongYongGaiLv[skillNum]);
	}
	
	
	
	private void tuXiSkill(int skillNum) {
		switch(skillNum) {
			case 100:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));				
				changeHunHe(1);
				break;
			case 101:
				pet.setMuBiao(pet.getOther());
				Maths.nextInt(100);
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 33));
				changeHunHe(1);
				break;
			case 102:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				// Sets loop value 4 and then the LIAN_JI state, the multi-hit pairing also used by
				// 501, 601 and 605.
				changeHunHe(4);
				pet.changeATKState(Pet.LIAN_JI);
				break;
			case 103:
				pet.setMuBiao(pet.getOther());
				// Power becomes 150 when current HP is below a third of max HP; with max 300 that
				// means HP under 100, while HP of exactly 100 keeps the skill's own power.
				if(pet.getEndHP() < (pet.getMaxEndHP() / 3)) {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, 150, 7));					
				}else {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				}	
				changeHunHe(1);
				break;
			case 104:
				pet.setMuBiao(pet);
				pet.addBUFF(skillNum);
				changeHunHe(1);
				break;
			case 105:
				pet.setMuBiao(pet.getOther());
				// A roll of 15 or less adds a fifth of the target's max HP to the hit; a max of
				// 500 adds 100.
				if(Maths.nextInt(100) <= 15) {//额外打目标最大血量的五分之一
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7)+ pet.getOther().getMaxEndHP()/5);
				}else {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				}	
				changeHunHe(1);
				break;
			case 106:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				// The roll is drawn even on MISS. On a hit, any result other than a crit becomes
				// ATK, and a roll of 50 or less then overwrites atkType with ADDDEBUFF, crit
				// included, and debuffs the opponent.
				int judge = Maths.nextInt(100);
				if(pet.atkType != MISS) {
					if(pet.atkType != ATK_BAOJI) {
						pet.atkType = ATK;
					}
					
					if(judge <= 50) {
						pet.atkType = ADDDEBUFF;
						pet.getOther().addDEBUFF(skillNum);
					} 
				}
				changeHunHe(1);
				break;
		}
	}
	
	private boolean istuXiSkill(int skillNum) {
		return (temp <= SkillData.tuXiGaiLv[skillNum - 100]);
	}
	
	private void huoXiSkill(int skillNum) {
		int judge;
		switch(skillNum) {
			case 200:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				// Same pattern as 106, but with a threshold of 10 and a DOT on the opponent
				// instead of a debuff.
				judge = Maths.nextInt(100);
				if(pet.atkType != MISS) {
					if(pet.atkType != ATK_BAOJI) {
						pet.atkType = ATK;
					}
					
					if(judge <= 10) {
						pet.atkType = ADDDOT;
						pet.getOther().addDOT(skillNum);
					} 
				}
				changeHunHe(1);
				break;
			case 201:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				judge = Maths.nextInt(100);
				if(pet.atkType != MISS) {
					if(pet.atkType != ATK_BAOJI) {
						pet.atkType = ATK;
					}
					
					if(judge <= 10) {
						pet.atkType = ADDDOT;
						pet.getOther().addDOT(skillNum);
					} 
				}
				changeHunHe(1);
				// LIAN_JI is set after changeHunHe(1), so the loop value here is 1, unlike the 4
				// used by 102.
				pet.changeATKState(Pet.LIAN_JI);
				break;
			case 202:
				pet.setMuBiao(pet);
				pet.addBUFF(skillNum);
				changeHunHe(1);
				break;
			case 203:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				// Adds the DOT on every non-MISS hit, with no roll.
				if(pet.atkType != MISS) {
					pet.getOther().addDOT(skillNum);
				}
				changeHunHe(1);
				break;
			case 204:
				pet.setMuBiao(pet);
				pet.addBUFF(skillNum);
				changeHunHe(1);
				break;
			case 205:
				pet.setMuBiao(pet);
				pet.addBUFF(skillNum);
				changeHunHe(1);
				break;
			case 206:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				judge = Maths.nextInt(100);
				if(pet.atkType != MISS) {
					if(pet.atkType != ATK_BAOJI) {
						pet.atkType = ATK;
					}
					if(judge <= 10) {
						pet.atkType = ADDDOT;
						pet.getOther().addDOT(skillNum);
					} 
					// This debuff lands on the acting pet itself, not the opponent, and only when
					// the hit did not miss.
					pet.addDEBUFF(skillNum);
				}
				
				changeHunHe(1);
				break;
		}
	}
	private boolean ishuoXiSkill(int skillNum) {
		return (temp <= SkillData.huoXiGaiLv[skillNum - 200]);
	}
	
	private void shuiXiSkill(int skillNum) {
		int judge;
		switch(skillNum) {
			case 300:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				judge = Maths.nextInt(100);
				if(pet.atkType != MISS) {
					if(pet.atkType != ATK_BAOJI) {
						pet.atkType = ATK;
					}
					if(judge <= 10) {
						pet.atkType = ADDDOT;
						pet.getOther().addDOT(skillNum);
					} 
				}
				changeHunHe(1);
				break;
			case 301:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				changeHunHe(1);
				if(pet.atkType != MISS) {
					// changeHunHe runs before the debuff check here; both paths still call it
					// exactly once.
					pet.getOther().addDEBUFF(skillNum);
				}
				break;
			case 302:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				// Debuffs the acting pet itself, with no MISS check.
				pet.addDEBUFF(skillNum);
				changeHunHe(1);
				break;
			case 303:
				pet.setMuBiao(pet);
				// Heal-over-time on the pet itself, applied unconditionally.
				pet.addHOT(skillNum);
				changeHunHe(1);
				break;
			case 304://吸血HP
				pet.setMuBiao(pet.getOther());
				// The user heals a quarter of the damage value, truncated; 90 damage heals 22.
				int aa = PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7);
				pet.lesOtherHp(aa);
				pet.addHP(aa / 4);
				changeHunHe(1);
				break;
			case 305:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				judge = Maths.nextInt(100);
				if(pet.atkType != MISS) {
					if(pet.atkType != ATK_BAOJI) {
						pet.atkType = ATK;
					}
					if(judge <= 10) {
						pet.atkType = ADDDOT;
						pet.getOther().addDOT(skillNum);
					}
				}
				changeHunHe(1);
				break;
			case 306:
				pet.setMuBiao(pet.getOther());
				if(pet.atkType != MISS) {
					pet.getOther().addDEBUFF(skillNum);
				}
				changeHunHe(1);
				break;
		}
	}
	
	private boolean isshuiXiSkill(int skillNum) {
		return (temp <= SkillData.shuiXiGaiLv[skillNum - 300]);
	}
	
	private void dianXiSkill(int skillNum) {
		int judge;
		switch(skillNum) {
			case 400:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				// Same roll pattern as 200, but it applies a debuff and sets ADDDEBUFF.
				judge = Maths.nextInt(100);
				if(pet.atkType != MISS) {
					if(pet.atkType != ATK_BAOJI) {
						pet.atkType = ATK;
					}
					if(judge <= 10) {
						pet.atkType = ADDDEBUFF;
						pet.getOther().addDEBUFF(skillNum);
					} 
				}
				changeHunHe(1);
				break;
			case 401:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				if(pet.atkType != MISS) {
					pet.getOther().addDEBUFF(skillNum);
				}
				changeHunHe(1);
				break;
			case 402:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				judge = Maths.nextInt(100);
				if(pet.atkType != MISS) {
					if(pet.atkType != ATK_BAOJI) {
						pet.atkType = ATK;
					}					
					if(judge <= 10) {
						pet.atkType = ADDDEBUFF;
						pet.getOther().addDEBUFF(skillNum);
					} 
				}
				changeHunHe(1);
				break;
			case 403:
				pet.setMuBiao(pet.getOther());
				// The MISS check reads atkType before this case runs its own attack calculation,
				// and both the damage and the debuff are skipped on MISS.
				if(pet.atkType != MISS) {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
					pet.getOther().addDEBUFF(skillNum);
				}
				changeHunHe(1);
				break;
			case 404:
				pet.setMuBiao(pet);
				pet.addBUFF(skillNum);
				changeHunHe(1);
				break;
			case 405:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				judge = Maths.nextInt(100);
				if(pet.atkType != MISS) {
					if(pet.atkType != ATK_BAOJI) {
						pet.atkType = ATK;
					}			
					if(judge <= 10) {
						pet.atkType = ADDDEBUFF;
						pet.getOther().addDEBUFF(skillNum);
					}
				}
			
				changeHunHe(1);
				break;
			case 406:
				pet.setMuBiao(pet.getOther());
				// A roll of 10 or less multiplies the computed hit by four.
				if(Maths.nextInt(100) <= 10) {
					pet.lesOtherHp(4*PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				}else {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				}
				changeHunHe(1);
				break;
		}
	}
	
	private boolean isdianXiSkill(int skillNum) {
		return (temp <= SkillData.dianXiGaiLv[skillNum - 400]);
	}
	
	private void caoXiSkill(int skillNum) {
		switch(skillNum) {
			case 500:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 10));
				changeHunHe(1);
				break;
			case 501:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				changeHunHe(4);
				pet.changeATKState(Pet.LIAN_JI);
				break;			
			case 502://吸血
				pet.setMuBiao(pet.getOther());
				int hit = PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7);
				pet.lesOtherHp(hit);
				pet.addHP(hit/4);
				changeHunHe(1);
				break;
			case 503:
				pet.setMuBiao(pet);
				pet.addBUFF(skillNum);
				changeHunHe(1);
				break;
			case 504:
				pet.setMuBiao(pet.getOther());
				// The first use buffs the pet and sets isHuaBan; every later use deals damage
				// instead, since the flag is not cleared here.
				if(pet.isHuaBan) {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				}else {
					pet.addBUFF(skillNum);
					pet.isHuaBan = true;
				}				
				changeHunHe(1);
				break;
			case 505:
				pet.setMuBiao(pet.getOther());
				// The DOT is skipped on MISS and when the target's series number plus 20 equals
				// CAO; series 4 gives 24, so it is skipped.
				if(pet.atkType != MISS && pet.getOther().getSeriesNum() + 20 != CAO) {//草系目标不会中
					pet.getOther().addDOT(skillNum);
				}
				changeHunHe(1);
				break;
			case 506:
				pet.setMuBiao(pet.getOther());
				if(pet.atkType != MISS) {
					// DOT on the opponent for any non-MISS result.
					pet.getOther().addDOT(skillNum);
				}
				changeHunHe(1);
				break;
		}
	}
	
	private boolean iscaoXiSkill(int skillNum) {
		return (temp <= SkillData.caoXiGaiLv[skillNum - 500]);
	}
	
	private void fengXiSkill(int skillNum) {
		switch(skillNum) {
			case 600:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));				
				changeHunHe(1);
				break;
			case 601:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				// Loop value 5 with LIAN_JI; 605 below uses 6.
				changeHunHe(5);
				pet.changeATKState(Pet.LIAN_JI);
				break;
			case 602:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));		
				changeHunHe(1);
				break;
			case 603:
				pet.setMuBiao(pet.getOther());
				int aa = PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7);
				pet.lesOtherHp(aa);
				// The buff is added to the pet after the hit whatever atkType the hit produced.
				pet.addBUFF(skillNum);
				changeHunHe(1);
				break;
			case 604:
				pet.setMuBiao(pet.getOther());
				if(Maths.nextInt(100) <=15) {
					// A roll of 15 or less adds a fifth of the target's getEndSPEED to the hit; a
					// speed of 75 adds 15.
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7) + pet.getOther().getEndSPEED()/5);	
				}else {
					pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));					
				}
				changeHunHe(1);
				break;
			case 605:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				changeHunHe(6);
				pet.changeATKState(Pet.LIAN_JI);
				break;
			
			case 606:
				pet.setMuBiao(pet.getOther());
				pet.lesOtherHp(PetAttack.getAttackNum(pet, pet.getOther(),  skillNum, pet.getWeiLi(skillNum), 7));
				// The opponent gets this skill's debuff after the hit unless the result is MISS.
				if(Maths.nextInt(100) <= 100) {
					if(pet.atkType != MISS) {
						pet.getOther().addDEBUFF(skillNum);
					}
				}
				changeHunHe(1);
				break;
		}
	}
	
	private boolean isfengXiSkill(int skillNum) {
		// Same inclusive test as the other blocks, indexing fengXiGaiLv by skillNum - 600, so
		// skill 604 reads entry 4.
		return (temp <= SkillData.fengXiGaiLv[skillNum - 600]);
	}
	
}
