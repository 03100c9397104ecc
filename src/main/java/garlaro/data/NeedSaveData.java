package garlaro.data;

/**
 * 需要存档的游戏数据, 初值为新游戏的数值 (GameStart.diolog_1_init)
 */
public class NeedSaveData {
	/** 基本信息: 0水晶 1已开小关 2已开大关 3未用 4-6出战宠物(-1为空) 7开篇完成 8宠物编号计数 9头像 */
	public static int[] SHOP_NUM = { 200, 1, 1, 0, -1, -1, -1, 0, 0, 0 };
	/** 0体力 1野外战斗数 2-10,12每日任务 11日期 13融合数 14竞技数 15-21英雄模式 */
	public static int[] MOVE_CARD = { 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/** 0体力 1融合 2扭蛋 3竞技场 4查看宠物 教学; 6累计充值 7 VIP等级 */
	public static int[] TECHE_GUANKA = { 0, 0, 0, 0, 0, 0, 0, 0 };
	/** 每关分数 */
	public static int[][] MISSION_SCORE = new int[6][10];
	/** 成就, -1 为未获得 */
	public static int[] SUCCESS = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

	/** 开篇教学是否完成 */
	public static boolean isPassKaiPian() {
		// Only the exact value 1 counts as finished; any other value reads as not finished.
		return SHOP_NUM[7] == 1;
	}

	/** 出战宠物数量 */
	public static int choosePetNum() {
		int num = 0;
		// Counting stops at the first -1, so a pet placed after an empty slot is not counted. For
		// example, {5, -1, 7} gives 1. The result is never more than 3.
		while (num < 3 && SHOP_NUM[4 + num] != -1) {
			num++;
		}
		return num;
	}

	/** 出战宠物的编号 */
	public static int[] getNowChosePet() {
		// This is a new array each call, so writing to it does not change SHOP_NUM. Empty slots
		// come back as -1.
		return new int[] { SHOP_NUM[4], SHOP_NUM[5], SHOP_NUM[6] };
	}

	public static int getJinBi() {
		return SHOP_NUM[0];
	}

	public static int getAllMissionL() {
		return SHOP_NUM[2];
	}

	public static int getAllMissionS() {
		return SHOP_NUM[1];
	}

	public static int getPlayerTou() {
		return SHOP_NUM[9];
	}

	/** 体力 */
	public static int getMove() {
		return MOVE_CARD[0];
	}

	/** 野外战斗次数 */
	public static int getMatch() {
		return MOVE_CARD[1];
	}

	public static int getFuseNum() {
		return MOVE_CARD[13];
	}

	public static int getPkNum() {
		return MOVE_CARD[14];
	}

	/** 大关的英雄模式通关数 */
	public static int getMission(int bigStage) {
		// Hero-mode counts sit at 15-21, so bigStage 1 to 7 maps onto them. bigStage 0 would read
		// the arena count at 14.
		return MOVE_CARD[bigStage + 14];
	}

	public static boolean isPassMoveTeach() {
		return TECHE_GUANKA[0] == 1;
	}

	public static boolean isPassRHTeach() {
		return TECHE_GUANKA[1] == 1;
	}

	public static boolean isPassEggTeach() {
		return TECHE_GUANKA[2] == 1;
	}

	public static boolean isPassLookTeach() {
		return TECHE_GUANKA[4] == 1;
	}
}
