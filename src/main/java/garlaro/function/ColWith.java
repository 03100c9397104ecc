/*
 * Static overlap tests between two ColWithFather objects, using each side's body box (col) or
 * attack box (atk). All comparisons are inclusive, so touching edges count as overlap. The int
 * methods first require an overlap, then classify where me lies relative to he, and return -1 when
 * the boxes do not meet.
 */
package garlaro.function;

public class ColWith {

	/**
	 * 宠物，敌人 碰撞
	 * 
	 * @param he
	 *            ColWithFather 类
	 */
	public static boolean COL_AND_COL(ColWithFather me, ColWithFather he) {

		// Both the x ranges [x, x+w] and the y ranges [y, y+h] must intersect. For example, me at
		// x 0..10 and he at x 10..20 touch, so the x test passes.
		return ( me.getColX() <= (he.getColX() + he.getColW())
				&& (me.getColX() + me.getColW()) >= he.getColX())
				&& (me.getColY() <= (he.getColY() + he.getColH()) && (me
						.getColY() + me.getColH()) >= he.getColY());

	}

	/**
	 * 宠物，宠物 碰撞
	 * 
	 * @param he AI与攻击则可
	 */
	public static boolean AI_AND_ATK(ColWithFather me, ColWithFather he) {

		// Tests only x and shifts he's left edge 40 further left. For example, me at x 0 with w 50
		// and he at x 90 gives 50 >= 50, so the result is true.
		return me.getColX() <= (he.getColX() + he.getColW())
				&& (me.getColX() + me.getColW()) >= (he.getColX() - 40);

	}

	/**
	 * 攻击，敌人 碰撞
	 */

	public static boolean COL_AND_ATK(ColWithFather me, ColWithFather he) {

		// Compares me's body box with he's attack box.
		return ( me.getColX() <= (he.getAtkX() + he.getAtkW())
				&& (me.getColX() + me.getColW()) >= he.getAtkX())
				&& (me.getColY() <= (he.getAtkY() + he.getAtkH()) && (me
						.getColY() + me.getColH()) >= he.getAtkY());

	}

	/**
	 * 宠物，宠物 攻击碰撞
	 */
	public static boolean ATK_AND_ATK(ColWithFather me, ColWithFather he) {

		// Compares the two attack boxes.
		return ( me.getAtkX() <= (he.getAtkX() + he.getAtkW())
				&& (me.getAtkX() + me.getAtkW()) >= he.getAtkX())
				&& (me.getAtkY() <= (he.getAtkY() + he.getAtkH()) && (me
						.getAtkY() + me.getAtkH()) >= he.getAtkY());

	}

	/**
	 * 宠物，敌人碰撞 方位
	 * 
	 * @param he he为主要参考
	 * @return 0上 1下 2左 3右 -1没碰
	 */

	public static int COL_PK_COL(ColWithFather me, ColWithFather he) {
		if (COL_AND_COL(me, he)) {

			// Uses me's center y. If it is above he's top, the result is 0; below the bottom, 1.
			// If it is inside he's height, center x picks 2 or 3. For example, he at y 100 with h
			// 50 and center x 60, and me with center y 120 and center x 30, gives 2.
			if (me.getColCenterY() < he.getColY()) {
				// 上
				return 0;
			} else if (me.getColCenterY() >= he.getColY()
					&& me.getColCenterY() < (he.getColY() + he.getColH())) {
				// 左右
				if (me.getColCenterX() < he.getColCenterX()) {
					return 2;
				} else {
					return 3;
				}
			} else {
				// 下
				return 1;
			}
		}
		return -1;
	}

	/**
	 * 宠物攻击，敌人碰撞 方位
	 * 
	 * @param he he为主要参考
	 * @return 0上 1下 2左 3右 -1没碰
	 */
	public static int COL_PK_ATK(ColWithFather me, ColWithFather he) {
		if (COL_AND_ATK(me, he)) {

			// Same classification as COL_PK_COL, but measured against he's attack box.
			if (me.getColCenterY() < he.getAtkY()) {
				// 上
				return 0;
			} else if (me.getColCenterY() >= he.getAtkY()
					&& me.getColCenterY() < (he.getAtkY() + he.getAtkH())) {
				// 左右
				if (me.getColCenterX() < he.getAtkCenterX()) {
					return 2;
				} else {
					return 3;
				}
			} else {
				// 下
				return 1;
			}
		}
		return -1;
	}

	public static int COL_WZ_COL(ColWithFather me, ColWithFather he) {
		
		int wz = -1;
		if (COL_AND_COL(me, he)) {

			// Integer division splits he's width into thirds, and me's center x picks 0, 1 or 2. A
			// center left of he also gives 0. For example, he at x 0 with w 90 gives temp 30, and
			// a center of 45 gives 1.
			int temp = he.getColW() / 3;

				// 左右
				if (me.getColCenterX() < he.getColX() + temp) {
					wz = 0;
				} else if (me.getColCenterX() < he.getColX() + (temp * 2)) {
					wz = 1;
				} else  {
					wz = 2;
				}
			} 
		return wz;
	}
}
