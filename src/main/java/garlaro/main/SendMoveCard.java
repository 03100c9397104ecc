/*
 * Updates the daily task array NeedSaveData.MOVE_CARD. On a new day it clears the daily slots and
 * adds the current VIP tier's props. It then marks counter tasks whose count has been reached and
 * promotes event tasks from 1 to 2. The data is saved only when one of these steps changed
 * something.
 */
package garlaro.main;

import java.util.Calendar;

import garlaro.data.NeedSaveData;
import garlaro.data.PropData;

/**
 * 刷新: 每日任务的完成状态, 新的一天重置每日任务并发放 VIP 每日奖励
 */
public class SendMoveCard {
	/** 计数任务: 计数下标, 达到的值, 任务状态下标 */
	private static final int[][] COUNT_TASK = { { 1, 20, 2 }, { 1, 50, 3 }, { 1, 100, 4 }, { 13, 3, 6 }, { 14, 2, 7 } };
	/** 由界面置 1 的事件任务, 完成值为 2 */
	private static final int[] EVENT_TASK = { 5, 8, 9, 10 };
	/** 每天重置的任务状态与计数 */
	private static final int[] DAILY = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14 };
	/** VIP 1-4 每天上线奖励 {道具下标, 数量}, 见 Shop_QingHua.teQuan */
	private static final int[][][] VIP_PROPS = { { { 4, 1 } }, { { 4, 1 }, { 5, 2 }, { 2, 1 } },
			{ { 4, 1 }, { 5, 3 }, { 6, 1 } }, { { 4, 1 }, { 5, 3 }, { 3, 1 }, { 2, 1 }, { 6, 1 } } };

	public void refTime() {
		// Nothing runs until a save has been loaded, which keeps defaults from being reset and
		// saved.
		if (MainCanvas.gameLoginNum == -1 || MainCanvas.saveData.saveStr[0] == null) {
			return; // 未读取存档
		}
		int[] card = NeedSaveData.MOVE_CARD;
		boolean change = false;
		Calendar c = Calendar.getInstance();
		// year*10000 + month*100 + day gives one distinct integer per calendar day.
		int today = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
		// Slot 11 stores the last day seen. It is not in DAILY, so it survives the reset.
		if (card[11] != today) {
			card[11] = today;
			for (int i = 0; i < DAILY.length; i++) {
				card[DAILY[i]] = 0;
			}
			// A tier of 0 gives nothing. Tiers 1-4 index VIP_PROPS at tier minus one, so the value
			// is expected to be at most 4.
			int vip = NeedSaveData.TECHE_GUANKA[7];
			if (vip > 0) {
				for (int[] prop : VIP_PROPS[vip - 1]) {
					PropData.propsNum[prop[0]] += prop[1];
				}
				MainCanvas.saveData.savePROP_NUM(0, 0, 0);
			}
			change = true;
		}
		for (int[] task : COUNT_TASK) {
			// For {1, 20, 2}, once card[1] reaches 20 and card[2] is still 0, card[2] becomes 1.
			// Only a 0 status changes, so a later value is never overwritten.
			if (card[task[2]] == 0 && card[task[0]] >= task[1]) {
				card[task[2]] = 1;
				change = true;
			}
		}
		for (int i : EVENT_TASK) {
			if (card[i] == 1) {
				card[i] = 2;
				change = true;
			}
		}
		if (change) {
			// The task array is written, then start is called, only after a change.
			MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
			MainCanvas.saveData.start();
		}
	}
}
