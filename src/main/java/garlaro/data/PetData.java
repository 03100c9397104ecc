/*
 * Builds, saves and randomly rolls one spirit beast's data on top of PetFather's fields. Each
 * construction path sets raw fields such as species, id, level, quality and individual values.
 * makeAll, or setGeTi, then turns them into final and max stats, using base stats from PetDataBase
 * and scaling by count. getAllString writes twenty comma-separated fields in exactly the order the
 * String constructor reads them back. Quality 1 to 3 selects the individual-value range, the
 * skill-chance table, the talent roll and the talent cap, so these must change together.
 */
package garlaro.data;

import garlaro.pet.PetFather;
import garlaro.utils.DDeBug;
import garlaro.utils.Maths;
import garlaro.utils.Tools;

/** 灵兽(延展类) */
public class PetData extends PetFather {
	/**
	 * Individual-value ranges indexed by quality minus one; getRandom(int) draws between row [0]
	 * and row [1].
	 */
	public static final int[][] QuJian = { { 1, 8 }, { 9, 15 }, { 16, 30 } };
	public static final int TUNum = 19, CAONum = 19, FENGNum = 19,
			SHUINum = 19, HUONum = 19, DIANNum = 19;
	/**
	 * Stat multiplier in tenths: makeAll multiplies by count and then divides by 10. The default
	 * 10 leaves stats unscaled, and 15 turns a raw 40 into 40 * 15 / 10 = 60.
	 */
	public int count = 10;
	/**
	 * Per-slot skill thresholds for quality 1; skill compares a fresh draw against entry i for
	 * slot i. The next two tables serve qualities 2 and 3.
	 */
	private final int[] puTongGailv = { 70, 30, 5, 0 };
	private final int[] xiYouGailv = { 100, 40, 10, 3 };
	private final int[] zhenGuiGailv = { 100, 50, 20, 6 };

	/**
	 * 根据数值计算出各项值
	 */
	public PetData(int zhongzu, int id, int level, int quality, int zooidHP,
			int zooidATK, int zooidDEF, int zooidSPEED) {
		// All inputs are stored before makeAll, which reads them; count keeps its default 10 on
		// this path.
		setSeriesNum(zhongzu);
		setPetId(id);
		setLevel(level);
		setQuality(quality);
		setZooidHP(zooidHP);
		setZooidATK(zooidATK);
		setZooidDEF(zooidDEF);
		setZooidSPEED(zooidSPEED);
		makeAll();
	}

	/** 创建一个灵兽,根据灵兽总属性 */
	public PetData(String allValue) {
		// Expects the twenty fields getAllString writes, in the same order. A shorter string
		// throws ArrayIndexOutOfBoundsException, and a non-integer field throws
		// NumberFormatException.
		String[] data = Tools.split(allValue, ",");
		setPetAllId(Integer.parseInt(data[0]));
		setPetId(Integer.parseInt(data[1]));
		setSeriesNum(Integer.parseInt(data[2]));
		setLevel(Integer.parseInt(data[3]));
		setQuality(Integer.parseInt(data[4]));
		setZooidHP(Integer.parseInt(data[5]));
		setZooidATK(Integer.parseInt(data[6]));
		setZooidDEF(Integer.parseInt(data[7]));
		setZooidSPEED(Integer.parseInt(data[8]));
		setSkill_1(Integer.parseInt(data[9]));
		setSkill_2(Integer.parseInt(data[10]));
		setSkill_3(Integer.parseInt(data[11]));
		setSkill_4(Integer.parseInt(data[12]));
		setPetTyp(Integer.parseInt(data[13]));
		setPinZhi(Integer.parseInt(data[14]));
		setExperience(Integer.parseInt(data[15]));
		// count is restored before makeAll so the saved scaling applies to the recomputed stats.
		setCount(Integer.parseInt(data[16]));
		setIsUseJiaoNang(Integer.parseInt(data[17]));
		setJjcLose(Integer.parseInt(data[18]));
		setUnlockSkill(Integer.parseInt(data[19]));
		makeAll();
	}

	/** 创建一个新的灵兽,分配其总id */
	public PetData() {
		// Only the total id is assigned here; every other field is left for the caller to set.
		setPetAllId(SavePetData.usePetAllid());
	}

	/**
	 * 创建一个以元数据为基础的灵兽
	 * 
	 * @param zhongzu
	 * @param quality
	 * @param level
	 */
	public PetData(int zhongzu, int quality, int level) {
		// No final stats are computed here; shengChengGeTi ends with makeAll, so call it or
		// makeAll before reading them.
		setSeriesNum(zhongzu);
		setLevel(level);
		setQuality(quality);
	}

	/**
	 * 将灵兽的所有信息序列化为字符串
	 */
	public String getAllString() {
		// Field order must match the String constructor's indices 0 to 19; adding a field on one
		// side only breaks loading.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(getPetAllId());
		stringBuffer.append(",");
		stringBuffer.append(getPetId());
		stringBuffer.append(",");
		stringBuffer.append(getSeriesNum());
		stringBuffer.append(",");
		stringBuffer.append(getLevel());
		stringBuffer.append(",");
		stringBuffer.append(getQuality());
		stringBuffer.append(",");
		stringBuffer.append(getZooidHP());
		stringBuffer.append(",");
		stringBuffer.append(getZooidATK());
		stringBuffer.append(",");
		stringBuffer.append(getZooidDEF());
		stringBuffer.append(",");
		stringBuffer.append(getZooidSPEED());
		stringBuffer.append(",");
		stringBuffer.append(getSkill_1());
		stringBuffer.append(",");
		stringBuffer.append(getSkill_2());
		stringBuffer.append(",");
		stringBuffer.append(getSkill_3());
		stringBuffer.append(",");
		stringBuffer.append(getSkill_4());
		stringBuffer.append(",");
		stringBuffer.append(getPetTyp());
		stringBuffer.append(",");
		stringBuffer.append(getPinZhi());
		stringBuffer.append(",");
		stringBuffer.append(getExperience());
		stringBuffer.append(",");
		stringBuffer.append(getCount());
		stringBuffer.append(",");
		stringBuffer.append(getIsUseJiaoNang());
		stringBuffer.append(",");
		stringBuffer.append(getJjcLose());
		stringBuffer.append(",");
		stringBuffer.append(getUnlockSkill());
		return stringBuffer.toString();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 根据另一灵兽的种族和id的基础数据计算各项值
	 * 
	 * @param petData
	 */
	public void setGeTi(PetData petData) {
		// Only the base stats come from the other pet's species and id; level, individual values,
		// pinZhi and count are still this pet's own.
		int temp[] = PetDataBase.getPetDataBase(petData.getSeriesNum(),
				petData.getPetId());
		setHabitus(temp[0]);
		setAssault(temp[1]);
		setDefense(temp[2]);
		setAgile(temp[3]);
		setEndHP((getHabitus() * 2 * getLevel() / 100 + getLevel() + 10
				+ getZooidHP() / xiShu + getPinZhi() / 6) * getCount() / 10);
		setEndATK((getAssault() * 2 * getLevel() / 100 + getLevel() + 10
				+ getZooidATK() / xiShu + getPinZhi() / 6) * getCount() / 10);
		setEndDEF((getDefense() * 2 * getLevel() / 100 + getLevel() + 10
				+ getZooidDEF() / xiShu + getPinZhi() / 6) * getCount() / 10);
		setEndSPEED((getAgile() * 2 * getLevel() / 100 + getLevel() + 10
				+ getZooidSPEED() / xiShu + getPinZhi() / 6) * getCount() / 10);
		setMaxEndHP(getEndHP());
		setMaxEndATK(getEndATK());
		setMaxEndDEF(getEndDEF());
		setMaxEndSPEED(getEndSPEED());
	}

	/** 根据基础数据计算最终属性及其最大值 */
	public void makeAll() {
		int temp[] = PetDataBase.getPetDataBase(getSeriesNum(), getPetId());
		setHabitus(temp[0]);
		setAssault(temp[1]);
		setDefense(temp[2]);
		setAgile(temp[3]);
		// Integer formula per stat: base*2*level/100 + level + 10 + individual/xiShu + pinZhi/6,
		// then *count/10. With base 50, level 10, pinZhi 60 and count 10, this gives 10 + 10 + 10
		// + 10 = 40 plus the individual term, unchanged by count.
		setEndHP((getHabitus() * 2 * getLevel() / 100 + getLevel() + 10
				+ getZooidHP() / xiShu + getPinZhi() / 6) * getCount() / 10);
		setEndATK((getAssault() * 2 * getLevel() / 100 + getLevel() + 10
				+ getZooidATK() / xiShu + getPinZhi() / 6) * getCount() / 10);
		setEndDEF((getDefense() * 2 * getLevel() / 100 + getLevel() + 10
				+ getZooidDEF() / xiShu + getPinZhi() / 6) * getCount() / 10);
		setEndSPEED((getAgile() * 2 * getLevel() / 100 + getLevel() + 10
				+ getZooidSPEED() / xiShu + getPinZhi() / 6) * getCount() / 10);
		// Max values are reset to the fresh finals, so calling this also restores any lowered
		// current value.
		setMaxEndHP(getEndHP());
		setMaxEndATK(getEndATK());
		setMaxEndDEF(getEndDEF());
		setMaxEndSPEED(getEndSPEED());
	}

	/** 设置灵兽的技能 */
	public void setSkill(int skill_1, int skill_2, int skill_3, int skill_4) {
		setSkill_1(skill_1);
		setSkill_2(skill_2);
		setSkill_3(skill_3);
		setSkill_4(skill_4);
		// Logs the full serialized record after the skills are set.
		DDeBug.pl(this.getAllString());
	}

	/** 根据资质随机生成个体值 */
	public void shengChengGeTi() {
		// Quality 1, 2 or 3 picks QuJian row 0, 1 or 2; any other quality keeps the individual
		// values but still recomputes stats.
		switch (getQuality()) {
		case 1:
			setZooidHP(getRandom(0));
			setZooidATK(getRandom(0));
			setZooidDEF(getRandom(0));
			setZooidSPEED(getRandom(0));
			break;
		case 2:
			setZooidHP(getRandom(1));
			setZooidATK(getRandom(1));
			setZooidDEF(getRandom(1));
			setZooidSPEED(getRandom(1));
			break;
		case 3:
			setZooidHP(getRandom(2));
			setZooidATK(getRandom(2));
			setZooidDEF(getRandom(2));
			setZooidSPEED(getRandom(2));
			break;
		}
		makeAll();
	}

	/** 开始生成灵兽的技能 */
	public void shengChengSkill() {
		// Qualities outside 1 to 3 get no skills rolled.
		switch (getQuality()) {
		case 1:
			skill(puTongGailv);
			break;
		case 2:
			skill(xiYouGailv);
			break;
		case 3:
			skill(zhenGuiGailv);
			break;
		}
	}

	/**
	 * Slots are tried in order and the first failure stops the loop, so a slot is reached only if
	 * every earlier one succeeded. For example, with puTongGailv a draw of 40 ≤ 70 generates slot
	 * 0, then a draw of 35 > 30 returns, so slots 2 and 3 are never tried.
	 */
	private void skill(int[] gailv) {
		for (int loop = 0; loop < gailv.length; loop++) {
			int random = Maths.nextInt(100);
			switch (loop) {
			case 0:
			case 1:
				if (random > gailv[loop]) {
					return;
				} else {
					shengChengSkillAll(loop);
				}
				break;
			case 2:
			case 3:
				// Slots 2 and 3 also need unlockSkill(loop) to return true; false ends the rolling
				// just like a failed draw.
				if (random <= gailv[loop] && unlockSkill(loop)) {
					shengChengSkillAll(loop);
				} else {
					return;
				}
				break;

			}
		}
	}

	public int getRandom(int from, int end) {
		// For QuJian row 1 this is Maths.nextInt(7) + 9.
		return Maths.nextInt(end - from + 1) + from;
	}

	public int getRandom(int quJian) {
		return getRandom(QuJian[quJian][0], QuJian[quJian][1]);
	}

	/**
	 * 判断灵兽是否可洗
	 */
	
	public boolean canXi() {
		// Any quality outside 1 to 3 keeps limit 0, so only a negative pinZhi would pass.
		int limit = 0;
		switch (getQuality()) {
		case 1:
			limit = 60;
			break;
		case 2:
			limit = 120;
			break;
		case 3:
			limit = 255;
			break;
		}
		// The last bands of puTong, xiYou and zhenGui start at 56, 116 and 251, just below the
		// caps 60, 120 and 255.
		return (this.getPinZhi() < limit);
	}

	/**
	 * 灵兽洗天赋
	 */
	public int addPinZhi() {
		// Returns the rolled amount without storing it; the caller applies it. A quality outside 1
		// to 3 returns 0.
		int temp = 0;
		switch (getQuality()) {
		case 1:
			temp = puTong();
			break;
		case 2:
			temp = xiYou();
			break;
		case 3:
			temp = zhenGui();
			break;
		}
		return temp;
	}

	/**
	 * A draw from Maths.nextInt(300) is checked against falling thresholds: high draws give the
	 * smallest bands, low draws the largest. For example, judge 260 is not above 272 but is above
	 * 250, giving Maths.nextInt(10) + 21. A judge of 0 matches no branch and returns 0.
	 */
	private int zhenGui() {
		int temp = 0;
		int judge = Maths.nextInt(300);
		if (judge > 272) {
			temp = Maths.nextInt(20) + 1;
		} else if (judge > 250) {
			temp = Maths.nextInt(10) + 21;
		} else if (judge > 232) {
			temp = Maths.nextInt(10) + 31;
		} else if (judge > 217) {
			temp = Maths.nextInt(10) + 41;
		} else if (judge > 206) {
			temp = Maths.nextInt(5) + 51;
		} else if (judge > 200) {
			temp = Maths.nextInt(5) + 56;
		} else if (judge > 170) {
			temp = Maths.nextInt(20) + 61;
		} else if (judge > 145) {
			temp = Maths.nextInt(10) + 81;
		} else if (judge > 127) {
			temp = Maths.nextInt(10) + 91;
		} else if (judge > 114) {
			temp = Maths.nextInt(10) + 101;
		} else if (judge > 104) {
			temp = Maths.nextInt(5) + 111;
		} else if (judge > 100) {
			temp = Maths.nextInt(5) + 116;
		} else if (judge > 75) {
			temp = Maths.nextInt(30) + 121;
		} else if (judge > 52) {
			temp = Maths.nextInt(20) + 151;
		} else if (judge > 32) {
			temp = Maths.nextInt(20) + 171;
		} else if (judge > 19) {
			temp = Maths.nextInt(20) + 191;
		} else if (judge > 11) {
			temp = Maths.nextInt(10) + 211;
		} else if (judge > 6) {
			temp = Maths.nextInt(10) + 221;
		} else if (judge > 3) {
			temp = Maths.nextInt(10) + 231;
		} else if (judge > 1) {
			temp = Maths.nextInt(10) + 241;
		} else if (judge > 0) {
			temp = Maths.nextInt(5) + 251;
		}
		return temp;
	}

	/**
	 * Same banding as zhenGui over Maths.nextInt(200), ending at the 116 band. For example, judge
	 * 120 lands in the > 117 branch, giving Maths.nextInt(10) + 41.
	 */
	private int xiYou() {
		int temp = 0;
		int judge = Maths.nextInt(200);
		if (judge > 172) {
			temp = Maths.nextInt(20) + 1;
		} else if (judge > 150) {
			temp = Maths.nextInt(10) + 21;
		} else if (judge > 132) {
			temp = Maths.nextInt(10) + 31;
		} else if (judge > 117) {
			temp = Maths.nextInt(10) + 41;
		} else if (judge > 106) {
			temp = Maths.nextInt(5) + 51;
		} else if (judge > 100) {
			temp = Maths.nextInt(5) + 56;
		} else if (judge > 70) {
			temp = Maths.nextInt(20) + 61;
		} else if (judge > 45) {
			temp = Maths.nextInt(10) + 81;
		} else if (judge > 27) {
			temp = Maths.nextInt(10) + 91;
		} else if (judge > 14) {
			temp = Maths.nextInt(10) + 101;
		} else if (judge > 4) {
			temp = Maths.nextInt(5) + 111;
		} else if (judge > 0) {
			temp = Maths.nextInt(5) + 116;
		}
		return temp;
	}

	/**
	 * Same banding over Maths.nextInt(100), ending at the 56 band; judge 0 returns 0.
	 */
	private int puTong() {
		int temp = 0;
		int judge = Maths.nextInt(100);
		if (judge > 72) {
			temp = Maths.nextInt(20) + 1;
		} else if (judge > 50) {
			temp = Maths.nextInt(10) + 21;
		} else if (judge > 32) {
			temp = Maths.nextInt(10) + 31;
		} else if (judge > 17) {
			temp = Maths.nextInt(10) + 41;
		} else if (judge > 6) {
			temp = Maths.nextInt(5) + 51;
		} else if (judge > 0) {
			temp = Maths.nextInt(5) + 56;
		}
		return temp;
	}
}
