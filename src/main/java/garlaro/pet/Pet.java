/*
 * Models one pet taking part in a battle and its growth afterwards. The constructor copies stats
 * and skills from a PetData, and the per-turn flow then runs through useSkill. startFight sets
 * CHECK_BUFF, checkBuff either ends the turn or moves to START_ATK, and each attack step fills a
 * fresh Attack with the skill id, hit type and damage before handing it to txtFight. Damage,
 * healing, buffs, debuffs, DOTs and HOTs are applied to this pet or to getOther(). They are
 * recorded into the caster's Attack, and the amounts pass through the shared hitNum field.
 * endFight counts fightLoop down and calls txtFight.nextAtk when it reaches zero. Experience gain,
 * level-ups with random skill learning, and arena or reward-point sums are also here.
 */
package garlaro.pet;

import javax.microedition.lcdui.Graphics;

import garlaro.atk.Attack;
import garlaro.atk.TxtSkill;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.PetExp;
import garlaro.data.PropData;
import garlaro.data.SkillData;
import garlaro.function.Buff;
import garlaro.function.BuffFactory;
import garlaro.game.TxtFight;
import garlaro.main.MainCanvas;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.Maths;

/**
 * Combat state is held in public fields that TxtFight, TxtSkill and the buff code can read and
 * write directly.
 */
public class Pet extends PetFather implements Father {
	/**
	 * Values of atkState, which useSkill dispatches on; CHECK_BUFF is set by startFight, and
	 * START_ATK follows from checkBuff when no status stops the turn.
	 */
	public static final int START_ATK = 1;
	public static final int CHECK_BUFF = 0;
	public static final int LIAN_JI = 2;
	public static final int FU_ZHI = 3;

	/**
	 * -1 matches no case in useSkill, so nothing runs until startFight sets CHECK_BUFF.
	 */
	public int atkState = -1;
	public Attack attack;
	/**
	 * Filled by getCanUseSkill with only the non-empty skill slots; startATK picks one at random
	 * from it.
	 */
	public int[] skill;
	public int skillNum;
	public TxtSkill txtSkill;
	/**
	 * Steps left in this pet's turn; endFight decrements it, and lianJi reads the current value to
	 * decide which follow-up hits happen.
	 */
	public int fightLoop;
	/**
	 * Last damage or heal amount applied; the attacker copies the target's value into
	 * Attack.harmNum in getAtkInfo, so it must be set before showAtkInfo runs.
	 */
	public int hitNum;
	public boolean fightOver;
	public PetData petData;
	public TxtFight txtFight;
	/**
	 * Current target, set by setMuBiao; getAtkInfo reads its hitNum.
	 */
	public Pet miBiao;
	/**
	 * True only for the self-hit branch of a confused turn in checkBuff; it makes showAtkInfo use
	 * getAtkInfoHiMy.
	 */
	public boolean hitSelf;
	public int buffInfoType;
	/**
	 * Percent scale on the skill trigger chance in startATK; at 100 the chance from TxtSkill is
	 * used unchanged.
	 */
	public int mingzhong = 100;
	public final int mingzhongJiChu = 100;
	/**
	 * Percent multipliers on fire-series and electric-series skill power in getWeiLi, divided by
	 * jiachengJIChu, so 100 means no change.
	 */
	public int huoShangHaiJiaCheng = 100;
	public int dianShangHaiJiaCheng = 100;
	public final int jiachengJIChu = 100;
	public boolean isHuaBan;
	public boolean isKeZhi;
	/**
	 * While true, biZhongBiShan skips both hit and dodge rolls; miaoZhunLoop counts turns so
	 * endFight can clear it.
	 */
	public boolean isMiaoZhun;
	/**
	 * Counted up in useSkill's CHECK_BUFF step while isMiaoZhun holds; endFight clears the flag
	 * once it is at least 1.
	 */
	public int miaoZhunLoop;
	/**
	 * Damage taken while in the KeZhi state, summed by addKeZhiValue during the first two counted
	 * loops.
	 */
	public int keZhiValue;
	public int keZhiLoop;
	/**
	 * Series number saved in the constructor after fuzhi, so reBackXi can undo changeXi.
	 */
	public int tempXi;
	public BuffFactory buffFactory;
	/**
	 * Thresholds for learning skill slots 1 to 4 in lingWu; a slot is learned when the random draw
	 * is at or below its entry.
	 */
	private final int[] lingWuGailv = { 15, 10, 4, 2 };
	/**
	 * When true, addDEBUFF ignores every debuff request.
	 */
	public boolean isNuHou;
	/**
	 * Results of the last hit and dodge rolls in biZhongBiShan.
	 */
	public boolean myBiZhong;
	public boolean otherBiShan;
	/**
	 * Read by arenaData and shuMaDouData; with false, arenaData returns 1 and shuMaDouData returns
	 * 0.
	 */
	public boolean isWin;

	public Pet() {
		
	}

	/**
	 * Order matters here: petData must be assigned before fuzhi, because jisuanEnd reads the field
	 * rather than the argument. tempXi is taken only after fuzhi has copied the series number.
	 */
	public Pet(PetData _pet1, TxtFight txtFight, int id, int initHp) {
		this.txtFight = txtFight;
		buffFactory = new BuffFactory();
		setId(id);
		petData = _pet1;
		fuzhi(_pet1);
		setPetHp(initHp);
		init();
		txtSkill = new TxtSkill(this);
		tempXi = getSeriesNum();
	}
	
	/**
	 * Copies level, quality, stats and the four skill slots from the given data. It then loads the
	 * base table row for this series and pet id, in the order habitus, assault, defense, agile.
	 * The End values come through jisuanEnd, which reads the petData field, so they come from
	 * petData even if another object is passed in.
	 */
	public void fuzhi(PetData _pet1) {
		setPinZhi(_pet1.getPinZhi());
		setSeriesNum(_pet1.getSeriesNum());
		setPetId(_pet1.getPetId());
		setLevel(_pet1.getLevel());
		setQuality(_pet1.getQuality());
		setZooidHP(_pet1.getZooidHP());
		setZooidATK(_pet1.getZooidATK());
		setZooidDEF(_pet1.getZooidDEF());
		setZooidSPEED(_pet1.getZooidSPEED());

		setSkill_1(_pet1.getSkill_1());
		setSkill_2(_pet1.getSkill_2());
		setSkill_3(_pet1.getSkill_3());
		setSkill_4(_pet1.getSkill_4());
		int[] temp = PetDataBase.getPetDataBase(getSeriesNum(), getPetId());

		setHabitus(temp[0]);
		setAssault(temp[1]);
		setDefense(temp[2]);
		setAgile(temp[3]);

		jisuanEnd();
		setExperience(_pet1.getExperience());
	}

	/**
	 * Each max value is set equal to its End value here, so later add and subtract calls have a
	 * ceiling to cap HP against. The call to getCanUseSkill is made for its side effect of
	 * rebuilding this.skill.
	 */
	public void jisuanEnd() {
	PetData	_pet1 = petData;

		setEndHP(_pet1.getEndHP());
		setEndATK(_pet1.getEndATK());
		setEndDEF(_pet1.getEndDEF());
		setEndSPEED(_pet1.getEndSPEED());

		setMaxEndHP(getEndHP());
		setMaxEndATK(getEndATK());
		setMaxEndDEF(getEndDEF());
		setMaxEndSPEED(getEndSPEED());

		getCanUseSkill();
	}

	/**
	 * The Father lifecycle, drawing and key hooks do nothing in this class; battle behaviour lives
	 * in useSkill and the methods it calls.
	 */
	@Override
	public void init() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void free() {

	}

	@Override
	public void run() {

	}

	@Override
	public void draw(Graphics g) {

	}

	@Override
	public void keyDown(int keyCode) {

	}

	@Override
	public void keyUp(int keyCode) {

	}

	/**
	 * The full amount goes to addKeZhiValue before HP is clamped, so overkill damage still counts
	 * toward keZhiValue. HP never stays below 0.
	 */
	public void lesHP(int koulu) {
		hitNum = koulu;
		endHP -= koulu;
		addKeZhiValue(koulu);
		if (endHP <= 0) {
			endHP = 0;
		}
	}

	/**
	 * Heals but caps at max HP, and hitNum keeps the requested amount. For example, with max 100,
	 * HP 90 and koulu 20, HP becomes 100 while hitNum is 20.
	 */
	public void addHP(int koulu) {
		hitNum = koulu;
		if (endHP + koulu >= getMaxEndHP()) {
			setEndHP(getMaxEndHP());
		} else {
			setEndHP(getEndHP() + koulu);
		}
	}

	/**
	 * Deals koulu to the opponent, adjusted by the first matching buff in the order shown, and
	 * does nothing on MISS. For plain attacks, the opponent's ZHUOYAN may burn the attacker
	 * through addDOT on this pet, and NUHOU halves damage. GUANGHUAN reflects a third, and this
	 * pet's FENGYI heals a tenth. Non-ATK types skip the ZHUOYAN and NUHOU checks.
	 */
	public void lesOtherHp(int koulu) {
		if (atkType != TxtSkill.MISS) {
			if (atkType == TxtSkill.ATK) {
				if (getOther().checkHasBuff(Buff.BU_ZHUOYAN) != null) {
					hitNum = koulu;
					getOther().lesHP(koulu);
					if (Maths.nextInt(100) <= 50) {
						DDeBug.pl("烧伤");
						addDOT(202);
					}
				} else if (getOther().checkHasBuff(Buff.BU_NUHOU) != null) {
					// Halves damage but keeps a 1-point hit at 1: koulu 1 gives 1, koulu 7 gives
					// 3, and koulu 0 gives 0.
					hitNum = koulu > 0 && koulu / 2 == 0 ? 1 : koulu / 2;
					getOther().lesHP(hitNum);
				} else if (getOther().checkHasBuff(Buff.BU_GUANGHUAN) != null) {
					hitNum = koulu;
					getOther().lesHP(koulu);
					if (koulu > 0) {
						// Reflects a third back to the attacker, at least 1 when damage is
						// positive: koulu 10 costs the attacker 3, and koulu 2 costs 1.
						lesHP(koulu / 3 != 0 ? koulu / 3 : 1);
					} else
						lesHP(koulu / 3);
					// The reflected amount is recorded as positive hitNum, the full damage dealt,
					// while the FENGYI branch records a negative value to mark a heal.
					attack.setIsFanHarm(hitNum);
					attack.setFanHarmNum(hitNum);
				} else if (checkHasBuff(Buff.BU_FENGYI) != null) {
					if (!getOther().fightOver) {

						hitNum = koulu;
						getOther().lesHP(hitNum);
						// Heal is a tenth of the damage with a floor of 1, so koulu 45 heals 4 and
						// koulu 0 still heals 1.
						int temp = koulu / 10 > 0 ? koulu / 10 : 1;
						DDeBug.pl("疾风之翼////////");
						addHP(temp);
						attack.setIsFanHarm(-temp);
						attack.setFanHarmNum(temp);
					}
				} else {
					hitNum = koulu;
					getOther().lesHP(koulu);
				}
			} else {
				if (getOther().checkHasBuff(Buff.BU_GUANGHUAN) != null) {
					hitNum = koulu;
					getOther().lesHP(koulu);
					if (koulu > 0) {
						lesHP(koulu / 3 != 0 ? koulu / 3 : 1);
					} else
						lesHP(koulu / 3);
					attack.setIsFanHarm(hitNum);
					attack.setFanHarmNum(hitNum);
				} else if (checkHasBuff(Buff.BU_FENGYI) != null) {
					if (!getOther().fightOver) {

						hitNum = koulu;
						getOther().lesHP(hitNum);
						int temp = koulu / 10 > 0 ? koulu / 10 : 1;
						DDeBug.pl("疾风之翼////////");

						addHP(temp);

						attack.setIsFanHarm(-temp);
						attack.setFanHarmNum(temp);
					}
				} else {
					hitNum = koulu;
					getOther().lesHP(koulu);
				}
			}
		}
	}

	/**
	 * Writes buff details into the caster's Attack. If the buffed pet is the caster, the main buff
	 * slot is used; if it is another pet, the Fan slot is used. setHotInfo follows the same rule,
	 * while setDeBuffInfo and setDotInfo do the reverse, because debuffs normally land on the
	 * other pet.
	 */
	public void setBuffInfo(int buffId, int roundLoop, Pet shiFaZhe, int per) {
		if (getShiFaZhe() != this) {
			getShiFaZhe().attack.setIsHasFanBuff(1);
			getShiFaZhe().attack.setFanBuffMuBiao(getId());
			getShiFaZhe().attack.setFanBuffType(Buff.BUFF);
			getShiFaZhe().attack.setFanBuffId(buffId);
			getShiFaZhe().attack.setFanBuffTime(roundLoop);
			getShiFaZhe().attack.setFanPer(per);
		} else {
			getShiFaZhe().attack.setIsBuff(1);
			getShiFaZhe().attack.setBuffmuBiao(getId());
			getShiFaZhe().attack.setBuffType(Buff.BUFF);
			getShiFaZhe().attack.setBuffId(buffId);
			getShiFaZhe().attack.setBuffTime(roundLoop);
			getShiFaZhe().attack.setPer(per);
		}
	}

	/**
	 * A debuff on the caster itself goes to the Fan slot, and a debuff on another pet goes to the
	 * main slot.
	 */
	public void setDeBuffInfo(int buffId, int roundLoop, int per) {
		if (getShiFaZhe() == this) {
			getShiFaZhe().attack.setIsHasFanBuff(1);
			getShiFaZhe().attack.setFanBuffMuBiao(getId());
			getShiFaZhe().attack.setFanBuffType(Buff.DEBUFF);
			getShiFaZhe().attack.setFanBuffId(buffId);
			getShiFaZhe().attack.setFanBuffTime(roundLoop);
			getShiFaZhe().attack.setFanPer(per);
		} else {
			getShiFaZhe().attack.setIsBuff(1);
			getShiFaZhe().attack.setBuffmuBiao(getId());
			getShiFaZhe().attack.setBuffType(Buff.DEBUFF);
			getShiFaZhe().attack.setBuffId(buffId);
			getShiFaZhe().attack.setBuffTime(roundLoop);
			getShiFaZhe().attack.setPer(per);
		}
	}

	/**
	 * Same slot rule as setDeBuffInfo, but the type is recorded as DOT.
	 */
	public void setDotInfo(int buffId, int roundLoop, int per) {
		if (getShiFaZhe() == this) {
			getShiFaZhe().attack.setIsHasFanBuff(1);
			getShiFaZhe().attack.setFanBuffMuBiao(getId());
			getShiFaZhe().attack.setFanBuffType(Buff.DOT);
			getShiFaZhe().attack.setFanBuffId(buffId);
			getShiFaZhe().attack.setFanBuffTime(roundLoop);
			getShiFaZhe().attack.setFanPer(per);
		} else {
			getShiFaZhe().attack.setIsBuff(1);
			getShiFaZhe().attack.setBuffmuBiao(getId());
			getShiFaZhe().attack.setBuffType(Buff.DOT);
			getShiFaZhe().attack.setBuffId(buffId);
			getShiFaZhe().attack.setBuffTime(roundLoop);
			getShiFaZhe().attack.setPer(per);
		}
	}

	/**
	 * Same slot rule as setBuffInfo, but the type is recorded as HOT.
	 */
	public void setHotInfo(int buffId, int roundLoop, int per) {
		if (getShiFaZhe() != this) {
			getShiFaZhe().attack.setIsHasFanBuff(1);
			getShiFaZhe().attack.setFanBuffMuBiao(getId());
			getShiFaZhe().attack.setFanBuffType(Buff.HOT);
			getShiFaZhe().attack.setFanBuffId(buffId);
			getShiFaZhe().attack.setFanBuffTime(roundLoop);
			getShiFaZhe().attack.setFanPer(per);
		} else {
			getShiFaZhe().attack.setIsBuff(1);
			getShiFaZhe().attack.setBuffmuBiao(getId());
			getShiFaZhe().attack.setBuffType(Buff.HOT);
			getShiFaZhe().attack.setBuffId(buffId);
			getShiFaZhe().attack.setBuffTime(roundLoop);
			getShiFaZhe().attack.setPer(per);
		}
	}

	public Pet getShiFaZhe() {
		return txtFight.getShiFaZhe();
	}

	/**
	 * 添加BUFF
	 */
	public void addBUFF(int hitNum) {
		Buff buff;
		int loop = 1;
		switch (hitNum) {
		case 2:
			buff = checkHasBuff(Buff.BU_KEZHI);
			if (buff == null) {
				loop = 3;
				buff = new Buff(Buff.BU_KEZHI, Buff.BUFF, this, loop, true, 30, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_KEZHI, loop, getShiFaZhe(), 30);
			break;
		case 4:
			buff = checkHasBuff(Buff.BU_FANU);
			if (buff == null) {
				loop = 1;
				buff = new Buff(Buff.BU_FANU, Buff.BUFF, this, loop, true, 30, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_FANU, loop, getShiFaZhe(), 30);
			break;
		case 9:
			buff = checkHasBuff(Buff.BU_FUZHI);
			if (buff == null) {
				loop = 1;
				buff = new Buff(Buff.BU_FUZHI, Buff.BUFF, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_FUZHI, loop, getShiFaZhe(), 0);
			break;
		case 10:
			// 必中
			isMiaoZhun = true;
			buff = checkHasBuff(Buff.BU_MIAOZHUN);
			if (buff == null) {
				loop = 1;
				// This buff's owner is the opponent, but it is stored in this pet's own
				// BuffFactory.
				buff = new Buff(Buff.BU_MIAOZHUN, Buff.BUFF, getOther(), loop, true, 30, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_MIAOZHUN, loop, getShiFaZhe(), 30);
			break;
		case 104:
			buff = checkHasBuff(Buff.BU_NUHOU);
			if (buff == null) {
				loop = 3;
				buff = new Buff(Buff.BU_NUHOU, Buff.BUFF, this, loop, true, 50, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_NUHOU, loop, getShiFaZhe(), 50);
			break;
		case 202:
			buff = checkHasBuff(Buff.BU_ZHUOYAN);
			if (buff == null) {
				loop = Maths.nextInt(2) + 2;
				buff = new Buff(Buff.BU_ZHUOYAN, Buff.BUFF, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_ZHUOYAN, loop, getShiFaZhe(), 0);
			break;
		case 204:
			buff = checkHasBuff(Buff.BU_BAOJI);
			if (buff == null) {
				loop = 2;
				buff = new Buff(Buff.BU_BAOJI, Buff.BUFF, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_BAOJI, loop, getShiFaZhe(), 0);
			break;
		case 205:
			buff = checkHasBuff(Buff.BU_ZIRAN);
			if (buff == null) {
				loop = 5;
				buff = new Buff(Buff.BU_ZIRAN, Buff.BUFF, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_ZIRAN, loop, getShiFaZhe(), 0);
			break;
		case 404:
			buff = checkHasBuff(Buff.BU_CHONGDIAN);
			if (buff == null) {
				loop = 3;
				buff = new Buff(Buff.BU_CHONGDIAN, Buff.BUFF, this, loop, true, 15, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_CHONGDIAN, loop, getShiFaZhe(), 15);
			break;
		case 503:
			buff = checkHasBuff(Buff.BU_GUANGHUAN);
			if (buff == null) {
				loop = Maths.nextInt(2) + 2;
				buff = new Buff(Buff.BU_GUANGHUAN, Buff.BUFF, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_GUANGHUAN, loop, getShiFaZhe(), 0);
			break;
		case 504:
			buff = checkHasBuff(Buff.BU_HUABAN);
			if (buff == null) {
				loop = Maths.nextInt(2) + 2;
				buff = new Buff(Buff.BU_HUABAN, Buff.BUFF, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_HUABAN, loop, getShiFaZhe(), 0);
			break;
		case 603:
			buff = checkHasBuff(Buff.BU_FENGYI);
			if (buff == null) {
				loop = 3;
				buff = new Buff(Buff.BU_FENGYI, Buff.BUFF, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setBuffInfo(Buff.BU_FENGYI, loop, getShiFaZhe(), 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Removes every debuff and DOT; BUFF and HOT entries are kept.
	 */
	public void quSan() {
		buffFactory.removeByType(Buff.DEBUFF);
		buffFactory.removeByType(Buff.DOT);
	}

	/**
	 * Only skill 303 creates a heal-over-time; other ids do nothing.
	 */
	public void addHOT(int hitNum) {
		Buff buff;
		int loop = 1;
		switch (hitNum) {
		case 303:
			buff = checkHasHOT(Buff.HOT_YETAIQUAN);
			if (buff == null) {
				loop = 3;
				buff = new Buff(Buff.HOT_YETAIQUAN, Buff.HOT, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setHotInfo(Buff.HOT_YETAIQUAN, loop, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Each check returns the matching buff by category and id, or null when it is missing; callers
	 * treat non-null as present.
	 */
	public Buff checkHasBuff(int type) {
		return buffFactory.getOBTypeAndId(Buff.BUFF, type);
	}

	public Buff checkHasDeBuff(int type) {
		return buffFactory.getOBTypeAndId(Buff.DEBUFF, type);
	}

	public Buff checkHasDOT(int type) {
		return buffFactory.getOBTypeAndId(Buff.DOT, type);
	}

	public Buff checkHasHOT(int type) {
		return buffFactory.getOBTypeAndId(Buff.HOT, type);
	}

	/**
	 * Several skill ids share one debuff. Skills 7 and 206 both lower attack, with values 15 and
	 * 30, and skills 302 and 403 both stop the pet, for 1 and 2 rounds. If the debuff already
	 * exists, only its roundLoop is reset, so a new skill does not replace the stored value.
	 */
	public void addDEBUFF(int hitNum) {
		if (!isNuHou) {
			Buff buff;
			int loop = 1;
			switch (hitNum) {
			case 4:
				buff = checkHasDeBuff(Buff.DE_ZHUAKUANG);
				if (buff == null) {
					loop = Maths.nextInt(2) + 2;
					buff = new Buff(Buff.DE_ZHUAKUANG, Buff.DEBUFF, this, loop, true, 30, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_ZHUAKUANG, loop, 30);
				break;
			case 5:
				buff = checkHasDeBuff(Buff.DE_LESDEF);
				if (buff == null) {
					loop = 3;
					buff = new Buff(Buff.DE_LESDEF, Buff.DEBUFF, this, loop, true, 15, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_LESDEF, loop, 15);
				break;
			case 6:
			case 106:
				buff = checkHasDeBuff(Buff.DE_LESSPEED);
				if (buff == null) {
					loop = 3;
					buff = new Buff(Buff.DE_LESSPEED, Buff.DEBUFF, this, loop, true, 15, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_LESSPEED, loop, 15);
				break;
			case 7:
				buff = checkHasDeBuff(Buff.DE_LESATK);
				if (buff == null) {
					loop = 3;
					buff = new Buff(Buff.DE_LESATK, Buff.DEBUFF, this, loop, true, 15, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_LESATK, loop, 15);
				break;
			case 8:
				buff = checkHasDeBuff(Buff.DE_SLEEP);
				if (buff == null) {
					loop = Maths.nextInt(2) + 2;
					buff = new Buff(Buff.DE_SLEEP, Buff.DEBUFF, this, loop, true, 0, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_SLEEP, loop, 0);
				break;
			case 206:
				buff = checkHasDeBuff(Buff.DE_LESATK);
				if (buff == null) {
					loop = 3;
					buff = new Buff(Buff.DE_LESATK, Buff.DEBUFF, this, loop, true, 30, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_LESATK, loop, 30);
				break;
			case 301:
			case 401:
				buff = checkHasDeBuff(Buff.DE_LESMINGZHONG);
				if (buff == null) {
					loop = 3;
					buff = new Buff(Buff.DE_LESMINGZHONG, Buff.DEBUFF, this, loop, true, 0, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_LESMINGZHONG, loop, 0);
				break;
			case 302:
				buff = checkHasDeBuff(Buff.DE_STOP);
				if (buff == null) {
					loop = 1;
					buff = new Buff(Buff.DE_STOP, Buff.DEBUFF, this, loop, true, 0, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_STOP, loop, 0);
				break;
			case 306:
				buff = checkHasDeBuff(Buff.DE_CHANGE_SHUI);
				if (buff == null) {
					loop = 3;
					buff = new Buff(Buff.DE_CHANGE_SHUI, Buff.DEBUFF, this, loop, true, 0, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_CHANGE_SHUI, loop, 0);
				break;
			case 400:
			case 402:
			case 405:
				buff = checkHasDeBuff(Buff.DE_MABI);
				if (buff == null) {
					loop = Maths.nextInt(2) + 2;
					buff = new Buff(Buff.DE_MABI, Buff.DEBUFF, this, loop, true, 0, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_MABI, loop, 0);
				break;
			case 403:
				buff = checkHasDeBuff(Buff.DE_STOP);
				if (buff == null) {
					loop = 2;
					buff = new Buff(Buff.DE_STOP, Buff.DEBUFF, this, loop, true, 0, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_STOP, loop, 0);
				break;
			case 504:
			case 606:
				buff = checkHasDeBuff(Buff.DE_HUNLUAN);
				if (buff == null) {
					loop = Maths.nextInt(2) + 2;
					buff = new Buff(Buff.DE_HUNLUAN, Buff.DEBUFF, this, loop, true, 0, hitNum);
					buffFactory.add(buff);
				} else {
					buff.roundLoop = 0;
				}
				setDeBuffInfo(Buff.DE_HUNLUAN, loop, 0);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Skills 200, 201, 202, 206 and 305 all add the same burn. Freeze length comes from
	 * getBingDongRound, and the other DOTs use fixed or random lengths.
	 */
	public void addDOT(int hitNum) {
		Buff buff;
		int loop = 1;
		switch (hitNum) {
		case 200:
		case 201:
		case 202:
		case 206:
		case 305:
			buff = checkHasDOT(Buff.DOT_SHAOSHANG);
			if (buff == null) {
				loop = Maths.nextInt(2) + 2;
				buff = new Buff(Buff.DOT_SHAOSHANG, Buff.DOT, this, loop, true, 50, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setDotInfo(Buff.DOT_SHAOSHANG, loop, 50);
			break;
		case 203:
			buff = checkHasDOT(Buff.DOT_XUANWO);
			if (buff == null) {
				loop = Maths.nextInt(2) + 2;
				buff = new Buff(Buff.DOT_XUANWO, Buff.DOT, this, loop, true, 50, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setDotInfo(Buff.DOT_XUANWO, loop, 50);
			break;
		case 300:
			buff = checkHasDOT(Buff.DOT_BINGDONG);
			if (buff == null) {
				loop = getBingDongRound();
				buff = new Buff(Buff.DOT_BINGDONG, Buff.DOT, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setDotInfo(Buff.DOT_BINGDONG, loop, 0);
			break;
		case 505:
			buff = checkHasDOT(Buff.DOT_ZHONGZI);
			if (buff == null) {
				loop = 3;
				buff = new Buff(Buff.DOT_ZHONGZI, Buff.DOT, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setDotInfo(Buff.DOT_ZHONGZI, loop, 0);
			break;
		case 506:
			buff = checkHasDOT(Buff.DOT_ZHONGDU);
			if (buff == null) {
				loop = Maths.nextInt(4) + 2;
				buff = new Buff(Buff.DOT_ZHONGDU, Buff.DOT, this, loop, true, 0, hitNum);
				buffFactory.add(buff);
			} else {
				buff.roundLoop = 0;
			}
			setDotInfo(Buff.DOT_ZHONGDU, loop, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * hitNum is set on this pet, the healer, while addHP sets the same amount on the healed
	 * opponent.
	 */
	public void addOtherHp(int koulu) {
		hitNum = koulu;
		getOther().addHP(koulu);
	}

	public Pet getOther() {
		return txtFight.getOther(this);
	}

	/**
	 * 攻击流程开始
	 */
	public void useSkill() {
		if (!fightOver) {
			switch (atkState) {
			case CHECK_BUFF:
				if (isMiaoZhun) {
					// Counts turns under MIAOZHUN so endFight can clear the flag after at least
					// one full turn.
					miaoZhunLoop++;
				}
				checkBuff();
				break;
			case START_ATK:
				atkAll();
				break;
			case LIAN_JI:
				makeAtkType();
				lianJi();
				break;
			case FU_ZHI:
				fuZhi();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 切换到克制状态
	 */
	public void changeToKeZhi() {
		isKeZhi = true;
		keZhiLoop = 0;
		keZhiValue = 0;
	}

	/**
	 * 攻击开始
	 */
	public void atkAll() {
		if (isKeZhi) {
			keZhiLoop++;
			if (keZhiLoop >= 2) {
				attack = new Attack();
				skillNum = 2;
				biZhongBiShan();
				showAtkInfo();
				addAttack(attack);
			}
			endFight();
		} else {

			startATK();
			showAtkInfo();
			addAttack(attack);
			endFight();
		}
	}

	/**
	 * Status checks run in a fixed priority. KEZHI, stop, sleep, freeze, whirlpool and DOT id 8
	 * all end the turn without attacking. MABI may skip the turn. HUNLUAN or ZHUAKUANG either hit
	 * this pet itself or make a basic attack. HUABAN forces skill 504. Otherwise the state moves
	 * to START_ATK.
	 */
	public void checkBuff() {
		hitSelf = false;
		if (checkHasBuff(Buff.BU_KEZHI) != null) {
			endFight();
		} else if (checkHasDeBuff(Buff.DE_STOP) != null) {
			endFight();
		} else if (checkHasDeBuff(Buff.DE_SLEEP) != null) {
			endFight();
		} else if (checkHasDOT(Buff.DOT_BINGDONG) != null) {
			endFight();
		} else if (checkHasDOT(Buff.DOT_XUANWO) != null) {
			endFight();
		} else if (checkHasDOT(8) != null) {
			endFight();
		} else if (checkHasDeBuff(Buff.DE_MABI) != null) {
			if (Maths.nextInt(100) <= 25) {
				endFight();
			} else {
				changeATKState(START_ATK);
			}
		} else if (checkHasDeBuff(Buff.DE_HUNLUAN) != null
				|| checkHasDeBuff(Buff.DE_ZHUAKUANG) != null) {
			// The self-hit path calls txtSkill.useSkill directly with atkType ATK, so it never
			// rolls for miss or dodge.
			if (Maths.nextInt(100) <= 50) {
				attack = new Attack();
				skillNum = 0;
				hitSelf = true;
				atkType = TxtSkill.ATK;
				txtSkill.useSkill(skillNum);
				showAtkInfo();
				addAttack(attack);
			} else {
				attack = new Attack();
				hitNum = 0;
				getOther().hitNum = 0;
				hitSelf = false;
				skillNum = 0;
				biZhongBiShan();
				showAtkInfo();
				addAttack(attack);
			}
			endFight();
		} else if (checkHasBuff(Buff.BU_HUABAN) != null) {
			attack = new Attack();
			hitNum = 0;
			getOther().hitNum = 0;
			skillNum = 504;
			biZhongBiShan();
			showAtkInfo();
			addAttack(attack);
			endFight();
		} else {
			changeATKState(START_ATK);
		}
	}

	/**
	 * 是否处在克制状态
	 */
	public boolean keZhiXianChuShou() {
		return isKeZhi && keZhiLoop == 1;
	}

	/**
	 * Adds damage taken while keZhiLoop is at most 2; outside KeZhi, hits are not counted.
	 */
	public void addKeZhiValue(int hitNum) {
		if (isKeZhi && keZhiLoop <= 2) {
			keZhiValue += hitNum;
			DDeBug.pl("克制伤害" + keZhiValue);
		}
	}

	/**
	 * 复制
	 */
	public void fuZhi() {
		if (getOther().attack == null || getOther().attack.getHarm() == 0
				|| getOther().attack.getHarm() == 9) {
			DDeBug.pl("复制失败");
		} else {
			fightLoop--;
			attack = new Attack();
			hitNum = 0;
			getOther().hitNum = 0;
			skillNum = getOther().attack.getHarm();
			skillAtk();
			showAtkInfo();
			addAttack(attack);
		}
		endFight();
	}

	/**
	 * 技能类型判断
	 */
	public void skillAtk() {
		atkType = txtSkill.getShifangSkillType(skillNum);
		switch (atkType) {
		case TxtSkill.ATK:
			biZhongBiShan();
			break;
		case TxtSkill.ADDHP:
			txtSkill.useSkill(skillNum);
			break;
		case TxtSkill.ADDBUFF:
			txtSkill.useSkill(skillNum);
			break;
		case TxtSkill.ADDHOT:
			txtSkill.useSkill(skillNum);
			break;
		case TxtSkill.ADDDEBUFF:
		case TxtSkill.ADDDOT:
			biZhongBiShan();
			break;
		default:
			biZhongBiShan();
			break;
		}
	}

	/**
	 * 状态转换
	 * 
	 * @param _atkState
	 */
	public void changeATKState(int _atkState) {
		if (atkState != _atkState) {
			atkState = _atkState;
			switch (atkState) {
			case CHECK_BUFF:
				DDeBug.pl("CHECK_BUFF");
				break;
			case START_ATK:
				DDeBug.pl("START_ATK");
				break;
			case LIAN_JI:
				DDeBug.pl("连击");
				break;
			case FU_ZHI:
				DDeBug.pl("复制");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 技能连击
	 */
	public void lianJi() {
		int gailv = Maths.nextInt(100);
		switch (skillNum) {
		case 102:
		case 201:
		case 501:
			switch (fightLoop) {
			case 3:
				attack = new Attack();
				attack.setLianJi(2);
				txtSkill.useSkill(skillNum);
				showAtkInfo();
				addAttack(attack);
				break;
			case 2:
				if (gailv <= 25) {
					attack = new Attack();
					attack.setLianJi(2);
					txtSkill.useSkill(skillNum);
					showAtkInfo();
					addAttack(attack);
				}
				break;
			case 1:
				if (gailv <= 13) {
					attack = new Attack();
					attack.setLianJi(2);
					txtSkill.useSkill(skillNum);
					showAtkInfo();
					addAttack(attack);
				}
				break;
			default:
				break;
			}
			endFight();
			break;
		case 504:
			switch (fightLoop) {
			case 2:
				attack = new Attack();
				attack.setLianJi(2);
				txtSkill.useSkill(skillNum);
				showAtkInfo();
				addAttack(attack);
				break;
			case 1:
				if (gailv <= 30) {
					attack = new Attack();
					attack.setLianJi(2);
					txtSkill.useSkill(skillNum);
					showAtkInfo();
					addAttack(attack);
				}
				break;
			default:
				break;
			}
			endFight();
			break;
		case 601:
			switch (fightLoop) {
			case 4:
			case 3:
				attack = new Attack();
				attack.setLianJi(2);
				txtSkill.useSkill(skillNum);
				showAtkInfo();
				addAttack(attack);
				break;
			case 2:
				if (gailv <= 25) {
					attack = new Attack();
					attack.setLianJi(2);
					txtSkill.useSkill(skillNum);
					showAtkInfo();
					addAttack(attack);
				}
				break;
			case 1:
				if (gailv <= 10) {
					attack = new Attack();
					attack.setLianJi(2);
					txtSkill.useSkill(skillNum);
					showAtkInfo();
					addAttack(attack);
				}
				break;
			default:
				break;
			}
			endFight();
			break;
		case 605:
			switch (fightLoop) {
			case 5:
			case 4:
			case 3:
				attack = new Attack();
				attack.setLianJi(2);
				txtSkill.useSkill(skillNum);
				showAtkInfo();
				addAttack(attack);
				break;
			case 2:
				if (gailv <= 25) {
					attack = new Attack();
					attack.setLianJi(2);
					txtSkill.useSkill(skillNum);
					showAtkInfo();
					addAttack(attack);
				}
				break;
			case 1:
				if (gailv <= 13) {
					attack = new Attack();
					attack.setLianJi(2);
					txtSkill.useSkill(skillNum);
					showAtkInfo();
					addAttack(attack);
				}
				break;
			default:
				break;
			}
			endFight();
		default:
			break;
		}
	}

	/**
	 * 普通攻击
	 */
	public void startATK() {
		attack = new Attack();
		hitNum = 0;
		getOther().hitNum = 0;
		if (skill.length == 0) {
			skillNum = 0;
			makeAtkType();
			txtSkill.useSkill(skillNum);
		} else {
			int gailv = Maths.nextInt(100);
			skillNum = skill[Maths.nextInt(skill.length)];
			// Skill 602, and skill 402 when this pet is the one txtFight says attacks, are used
			// directly without any trigger or hit roll.
			if (skillNum == 602
					|| (skillNum == 402 && getId() == txtFight
							.getWhoAtk())) {
				txtSkill.useSkill(skillNum);
				atkType = txtSkill.getShifangSkillType(skillNum);
			} else {
				if (gailv <= txtSkill.getShifangSkillTypeGaiLv(skillNum)
						* mingzhong / 100) {
					DDeBug.pl("gailv : " + gailv);
					skillAtk();
				} else {
					skillNum = 0;
					biZhongBiShan();
				}
			}
		}

	}

	/**
	 * Sets atkType and then always applies the skill. With MIAOZHUN, the skill's own type is used.
	 * Otherwise, hit plus dodge falls back to makeAtkType, hit alone uses the skill type, dodge
	 * alone misses, and neither falls back to makeAtkType.
	 */
	public void biZhongBiShan() {
		if (!isMiaoZhun) {
			myBiZhong = biZhong();
			otherBiShan = biShan();
			if (myBiZhong) {
				if (otherBiShan) {
					makeAtkType();
				} else {
					atkType = txtSkill.getShifangSkillType(skillNum);
				}
			} else {
				if (otherBiShan) {
					atkType = TxtSkill.MISS;
				} else {
					makeAtkType();
				}
			}
		} else {
			atkType = txtSkill.getShifangSkillType(skillNum);
			DDeBug.pl("必中");
		}
		txtSkill.useSkill(skillNum);
	}

	/**
	 * 攻击结束时调用
	 */
	public void endFight() {
		fightLoop--;
		if (fightLoop <= 0) {
			fightLoop = 0;
			fightOver = true;
			if (miaoZhunLoop >= 1) {
				miaoZhunLoop = 0;
				isMiaoZhun = false;
			}
			txtFight.nextAtk();
		}
	}

	/**
	 * 攻击开始时调用
	 */
	public void startFight() {
		changeATKState(CHECK_BUFF);
		fightOver = false;
		fightLoop = 0;
	}

	/**
	 * 添加攻击
	 * 
	 * @param attack
	 */
	public void addAttack(Attack attack) {
		txtFight.addAttack(attack);
		DDeBug.pl(attack.toString());
	}

	/**
	 * 显示攻击信息
	 */
	public void showAtkInfo() {
		if (hitSelf) {
			getAtkInfoHiMy();
		} else {
			getAtkInfo();
		}
	}

	/**
	 * 获取攻击信息
	 */
	public String getAtkInfo() {
		attack.setMyPlayer(getId());

		attack.setHarm(skillNum);
		attack.setCondition(atkType);
		if (miBiao != null) {
			attack.setHarmNum(miBiao.hitNum);
		}
		return attack.toString();
	}

	public String getAtkInfoHiMy() {
		attack.setMyPlayer(getId());
		attack.setHarm(skillNum);
		attack.setCondition(atkType);
		if (miBiao != null) {
			attack.setHarmNum(miBiao.hitNum);
		}
		return attack.toString();
	}

	/**
	 * 设置敌方信息
	 * 
	 * @param miBiao
	 */
	public void setMuBiao(Pet miBiao) {
		this.miBiao = miBiao;
		attack.setOtherPlayer(miBiao.getId());
	}

	/**
	 * Decides the skill outcome through txtSkill.isShifangSkill. Until
	 * NeedSaveData.isPassKaiPian() is true, every skill counts as a hit.
	 */
	public void makeAtkType() {

		boolean temp = txtSkill.isShifangSkill(skillNum);
		if (!NeedSaveData.isPassKaiPian()) {
			temp = true;
		}
		if (temp) {
			atkType = txtSkill.getShifangSkillType(skillNum);
			DDeBug.pl("技能命中");
		} else {
			DDeBug.pl("技能未命中");
			atkType = TxtSkill.MISS;
		}
	}

	public void getSkillType() {

	}

	/**
	 * 是否命中
	 */
	public boolean biZhong() {
		return Maths.nextInt(100) <= 5;
	}

	/**
	 * 是否闪避
	 */
	public boolean biShan() {
		int temp = Maths.nextInt(100);
		return NeedSaveData.isPassKaiPian() && temp <= 5;
	}

	/**
	 * Two passes: count the slots that are not -1, then fill them in slot order. For example,
	 * slots 101, -1, 205, -1 give the array [101, 205]. With no skills the result is an empty
	 * array, which startATK treats as basic attack only.
	 */
	public int[] getCanUseSkill() {
		int[] skill;
		int temp = 0;
		if (getSkill_1() != -1) {
			temp++;
		}
		if (getSkill_2() != -1) {
			temp++;
		}
		if (getSkill_3() != -1) {
			temp++;
		}
		if (getSkill_4() != -1) {
			temp++;
		}
		this.skill = new int[temp];
		if (temp > 0) {
			int i = 0;
			if (getSkill_1() != -1) {
				this.skill[i] = getSkill_1();
				i++;
			}
			if (getSkill_2() != -1) {
				this.skill[i] = getSkill_2();
				i++;
			}
			if (getSkill_3() != -1) {
				this.skill[i] = getSkill_3();
				i++;
			}
			if (getSkill_4() != -1) {
				this.skill[i] = getSkill_4();
				i++;
			}
			skill = this.skill;
		} else {
			skill = this.skill;
		}
		return skill;
	}

	/**
	 * Integer percent that rounds down: 33 HP of 70 gives 47. Max HP must be non-zero.
	 */
	public int getHPPer() {
		return getEndHP() * 100 / getMaxEndHP();
	}

	/**
	 * 回合结束时调用
	 */
	public void roundEndBuff() {
		buffFactory.roundEnd();
	}

	/**
	 * 设置技能的HP
	 * 
	 * @param HP
	 */
	public void setEndHPSkill(int HP) {
		setEndHP(HP);
		if (getEndHP() >= getMaxEndHP()) {
			setEndHP(getMaxEndHP());
		}
	}

	/**
	 * The adders accept negative values to lower a stat, and none of them clamp the result.
	 */
	public void addEndDEF(int temp) {
		int tempDeF = getEndDEF() + temp;
		setEndDEF(tempDeF);
	}

	public void addEndSPEED(int temp) {
		int tempSpeef = getEndSPEED() + temp;
		setEndSPEED(tempSpeef);
	}

	public void addEndATK(int temp) {
		int tempATK = getEndATK() + temp;
		setEndATK(tempATK);
	}

	/**
	 * Stores xi minus 20, so xi 23 sets series 3; reBackXi restores the saved value.
	 */
	public void changeXi(int xi) {
		setSeriesNum(xi - 20);
	}

	public void reBackXi() {
		setSeriesNum(tempXi);
	}

	/**
	 * The hundreds range selects the series table, and the index is skillNum minus the range
	 * start. Ids 0 to 99 have flat power 60. Fire and electric are scaled by percent, so base 80
	 * with huoShangHaiJiaCheng 150 gives 120. Ids below 0 or at 700 and above give 0.
	 */
	public int getWeiLi(int skillNum) {
		int tempXiaoguo = 0;
		if (skillNum >= 0 && skillNum < 100) {
			tempXiaoguo = 60;
		} else if (skillNum >= 100 && skillNum < 200) {
			tempXiaoguo = SkillData.tuXiWeiLi[skillNum - 100];
		} else if (skillNum >= 200 && skillNum < 300) {
			tempXiaoguo = SkillData.huoXiWeiLi[skillNum - 200]
					* huoShangHaiJiaCheng / jiachengJIChu;
		} else if (skillNum >= 300 && skillNum < 400) {
			tempXiaoguo = SkillData.shuiXiWeiLi[skillNum - 300];
		} else if (skillNum >= 400 && skillNum < 500) {
			tempXiaoguo = SkillData.dianXiWeiLi[skillNum - 400]
					* dianShangHaiJiaCheng / jiachengJIChu;
		} else if (skillNum >= 500 && skillNum < 600) {
			tempXiaoguo = SkillData.caoXiWeiLi[skillNum - 500];
		} else if (skillNum >= 600 && skillNum < 700) {
			tempXiaoguo = SkillData.fengXiWeiLi[skillNum - 600];
		}
		return tempXiaoguo;
	}

	/**
	 * Counts rounds until a draw falls at or below a threshold that grows by 10 each round: 25 on
	 * the first, 35 on the second, and so on. The returned count is the freeze length.
	 */
	public int getBingDongRound() {
		int temp = 0;
		boolean flag = true;
		while (flag) {
			temp++;
			int random = Maths.nextInt(100);
			if (random <= temp * 10 + 15) {
				flag = false;
			}
		}
		return temp;
	}

	/**
	 * 在练级处获取经验
	 * 
	 * @param level
	 *            等级
	 */
	public int experience(int level) {
		return lianJiExperience(level);
	}

	/**
	 * 练级经验值
	 * 
	 * @param level
	 *            等级
	 */
	public int lianJiExperience(int level) {
		return PetExp.addExp()[level - 1];
	}

	/**
	 * 练级获得经验
	 */
	public int setLevelAdd(PetData life, int i, int i2) {
		int gainsExe = -1;
		if (life.getLevel() < 90) {
			if (PropData.propsNum[PropData.ITEM_SHUANGBEI] > 0) {
				gainsExe = experience(i) * 2;
			} else {
				gainsExe = experience(i);
			}
			// 经验*2
			if (MainCanvas.isBoss == 1) {
				gainsExe *= 2;
			}
			addExp(gainsExe, life, i2);
			if (life.getLevel() >= 90) {
				life.setExperience(0);
				life.setLevel(90);
			}
		}
		return gainsExe;
	}

	/**
	 * 对战获得经验
	 */
	public void setLevelAdd(PetData life, int level) {
		int gainsExe = life.getLevel() * 20;
		addExp(gainsExe, life, level);
	}

	/**
	 * 添加经验
	 */
	public void addExp(int _certainExp, PetData life, int level) {
		life.setExperience(life.getExperience() + _certainExp);
		while (life.getExperience() >= getUpExp(life)) {
			life.setExperience(life.getExperience() - getUpExp(life));
			addLevel(1, life);
			PetFather.levelTrue[level] = true;
			PetFather.levelNew[level] = life.getLevel();
			// 领悟概率
			lingWu(life, level);
		}
	}

	/**
	 * 升级需要的经验
	 * 
	 * @param life
	 */
	public int getUpExp(PetData life) {
		int exp;
		exp = PetExp.levelExp()[life.getLevel() - 1];
		return exp;
	}

	/**
	 * 添加等级
	 */
	public void addLevel(int getLevel, PetData life) {
		life.setLevel(life.getLevel() + getLevel);
	}

	/**
	 * 领悟
	 */
	private void lingWu(PetData life, int i) {
		int random = Maths.nextInt(100);
		DDeBug.pl(random + ":  领悟技能概率");
		if (life.skill_1 == -1 && life.getQuality() == 1) {
			if (random <= lingWuGailv[0]) {
				life.shengChengSkillAll(0);
				PetFather.skillTrue[i] = true;
				PetFather.skillNew[i] = life.getSkill_1();
			}
		}

		else if (life.skill_2 == -1) {
			if (random <= lingWuGailv[1]) {
				life.shengChengSkillAll(1);
				PetFather.skillTrue[i] = true;
				PetFather.skillNew[i] = life.getSkill_2();
			}
		}

		else if (life.skill_3 == -1 && life.unlockSkill(2)) { // 三级技能开启
			if (random <= lingWuGailv[2]) {
				life.shengChengSkillAll(2);
				PetFather.skillTrue[i] = true;
				PetFather.skillNew[i] = life.getSkill_3();
			}
		}

		else if (life.skill_4 == -1 && life.getQuality() != 1
				&& life.unlockSkill(3)) { // 四级技能开启
			if (random <= lingWuGailv[3]) {
				life.shengChengSkillAll(3);
				PetFather.skillTrue[i] = true;
				PetFather.skillNew[i] = life.getSkill_4();
			}
		}

	}

	/**
	 * Base points come from the guest's level band and type, and guests below level 17 give 0. A
	 * win with a level lead of 5 to 9 pays 10 times half the base, so 25 gives 120. A win with a
	 * smaller lead, or against a higher-level guest, pays 10 times the base. A lead of 10 or more,
	 * or a loss, returns 1.
	 */
	public int arenaData(int selfLevel, PetData guest) {
		int jiFen = 0;
		int jiFenRe = 1;
		int level = selfLevel;
		int level2 = guest.getLevel();
		if (level2 >= 17 && level2 < 30) {
			switch (guest.getPetTyp()) {
			case 0:
				jiFen = 3;
				break;
			case 1:
				jiFen = 5;
				break;
			case 2:
				jiFen = 10;
				break;

			default:
				break;
			}
		} else if (level2 >= 30 && level2 < 40) {
			switch (guest.getPetTyp()) {
			case 0:
				jiFen = 13;
				break;
			case 1:
				jiFen = 15;
				break;
			case 2:
				jiFen = 20;
				break;

			default:
				break;
			}
		} else if (level2 >= 40 && level2 < 50) {
			switch (guest.getPetTyp()) {
			case 0:
				jiFen = 23;
				break;
			case 1:
				jiFen = 25;
				break;
			case 2:
				jiFen = 30;
				break;

			default:
				break;
			}
		} else if (level2 >= 50) {
			switch (guest.getPetTyp()) {
			case 0:
				jiFen = 33;
				break;
			case 1:
				jiFen = 35;
				break;
			case 2:
				jiFen = 40;
				break;

			default:
				break;
			}
		}
		if (level - level2 >= 5 && level - level2 < 10) {
			if (isWin) {
				jiFenRe = 10 * (jiFen / 2);
			}
		} else if (level - level2 < 10) {
			if (isWin) {
				jiFenRe = 10 * jiFen;
			}
		}

		return jiFenRe;
	}

	/**
	 * Only a win pays. A lead of 5 to 9 needs summonRandomID at most 25, a lead of 10 or more pays
	 * nothing, and any smaller lead needs at most 50.
	 */
	public int shuMaDouData(PetData self, PetData guest, int summonRandomID) {
		int petLevel = self.getLevel();
		int eLevel = guest.getLevel();
		int num = 0;
		if (isWin) {
			if (petLevel - eLevel >= 5 && petLevel - eLevel < 10) {
				if (summonRandomID <= (100 * 1 / 4)) {
					num = jiChu(guest);
				}
			} else if (petLevel - eLevel >= 10) {
				num = 0;
			} else if (summonRandomID <= (100 * 1 / 2)) {
				num = jiChu(guest);
			}

		}
		return num;
	}

	/**
	 * Guest type 0, 1 and 2 give 1, 2 and 3 points; any other type gives 0.
	 */
	public int jiChu(PetData guest) {
		int countNum = 0;
		switch (guest.getPetTyp()) {
		case 0:
			countNum = 1;
			break;
		case 1:
			countNum = 2;
			break;
		case 2:
			countNum = 3;
			break;

		default:
			break;
		}
		return countNum;
	}
}
