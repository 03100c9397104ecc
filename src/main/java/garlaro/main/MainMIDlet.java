/*
 * Fixed 1280x720 design size, the per-axis factors that map touch coordinates back into it, and a
 * debug switch.
 */
package garlaro.main;

/**
 * 屏幕尺寸与调试开关
 */
public class MainMIDlet {
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;
	/** 实际屏幕与 1280x720 的比例 */
	public static float scaleX = 1f;
	public static float scaleY = 1f;
	public static boolean debug = false;

	public static void debugCatch(Exception e) {
		e.printStackTrace();
	}
}
