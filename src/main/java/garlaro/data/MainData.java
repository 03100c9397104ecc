/*
 * Holds two fixed {x, y} screen positions for battle, one per side.
 */
package garlaro.data;

/**
 * 战斗中我方与敌方宠物的位置
 */
public class MainData {
	public static final int[][] PLAYER_PLACE = { { 315, 500 }, { 965, 500 } };
}
