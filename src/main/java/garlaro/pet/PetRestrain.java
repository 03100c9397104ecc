/*
 * Holds the 6 by 6 series matchup table of damage percents and looks up entries in it. Rows are
 * indexed by the defender's seriesNum and columns by the attacker's. Each row has 90 on its
 * diagonal, exactly one 120 and exactly one other 90.
 */
package garlaro.pet;

import garlaro.data.PetData;

public class PetRestrain {

	public final static int[][] restrainData = {
			{ 90, 100, 120, 100, 100, 90 },
			{ 100, 90, 90, 100, 120, 100 },
			{ 90, 120, 90, 100, 100, 100 },
			{ 100, 100, 100, 90, 90, 120 },
			{ 100, 90, 100, 120, 90, 100 },
			{ 120, 100, 100, 90, 100, 90 }
	};

	public static int isRestrain(PetFather petOne, PetFather petTwo) {
		// Reads row petTwo and column petOne, and PetAttack passes the attacker first. Example:
		// attacker series 2 against defender series 0 gives restrainData[0][2] = 120.
		return restrainData[petTwo.getSeriesNum()][petOne.getSeriesNum()];
	}

	public static int isRestrainOne(PetData petDataOne) {
		int seriesNum = 0;
		// Returns the column holding 120 in this series' row, which is the series whose attacks
		// get 120% against it. Example: series 0 gives 2.
		for (int i = 0; i < restrainData[petDataOne.getSeriesNum()].length; i++) {
			if (restrainData[petDataOne.getSeriesNum()][i] == 120) {
				seriesNum = i;
			}
		}
		return seriesNum;
	}

	public static int beRestrain(PetFather petOne, PetFather petTwo) {

		// Uses the same table with the roles swapped: row petOne, column petTwo.
		return restrainData[petOne.seriesNum][petTwo.seriesNum];
	}

	public static int beRestrainOne(PetData petDataOne) {
		int seriesNum = 0;
		for (int i = 0; i < restrainData[petDataOne.getSeriesNum()].length; i++) {
			// Skips the diagonal 90 and returns the column of the row's other 90. Example: series
			// 1 has 90 in columns 1 and 2, so it gives 2.
			if (restrainData[petDataOne.getSeriesNum()][i] == 90 && i != petDataOne.getSeriesNum()) {
				seriesNum = i;
			}
		}
		return seriesNum;
	}
}
