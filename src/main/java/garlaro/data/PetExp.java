/*
 * Builds two 90-entry experience tables once at class load, indexed by level minus one; the
 * accessors return the shared arrays themselves.
 */
package garlaro.data;

/**
 * 经验表, 下标为等级-1
 */
public class PetExp {
	private static final int[] LEVEL_EXP = new int[90];
	private static final int[] ADD_EXP = new int[90];
	static {
		for (int i = 0; i < 90; i++) {
			LEVEL_EXP[i] = 50 + 30 * i + 2 * i * i;
			ADD_EXP[i] = 20 + 6 * i;
		}
		// The top level's threshold becomes Integer.MAX_VALUE.
		LEVEL_EXP[89] = Integer.MAX_VALUE;
	}

	/** 升到下一级所需经验 */
	public static int[] levelExp() {
		return LEVEL_EXP;
	}

	/** 通关该等级关卡的基础经验 */
	public static int[] addExp() {
		return ADD_EXP;
	}
}
