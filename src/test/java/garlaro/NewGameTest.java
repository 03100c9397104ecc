package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.data.NeedSaveData;
import garlaro.data.SavePetData;
import garlaro.host.GameCase;
import garlaro.main.MainCanvas;

public class NewGameTest extends GameCase {
	private String where() {
		String s = "screen " + mc.screen_index + " start " + mc.isGameStart + " teach " + mc.isTeach;
		if (mc.gameStart != null) {
			s += " gs " + mc.gameStart.state + "/" + mc.gameStart.tablets + " dio " + (mc.gameStart.diologUI != null ? mc.gameStart.diologUI.diologInfo.getId() : -1);
		}
		if (mc.game != null) {
			s += " game " + mc.game.state;
		}
		return s + " pets " + SavePetData.getNum() + " team " + NeedSaveData.choosePetNum();
	}

	@Test
	public void newGameReachesTheVillage() throws Exception {
		menu();
		host.tap(640, 295);
		until(() -> !MainCanvas.sendLoading);
		host.tap(600, 250);
		until(() -> mc.voluation.state == 3);
		host.tap(740, 270);
		host.tap(740, 270);
		assertTrue(mc.isGameStart);
		String last = "";
		for (int i = 0; i < 400 && !(NeedSaveData.isPassKaiPian() && !mc.isGameStart); i++) {
			host.tick(10);
			String w = where();
			if (!w.equals(last)) {
				System.out.println("NG " + i + " " + w);
				last = w;
			}
			if (mc.gameStart != null && mc.gameStart.state == 1 && mc.gameStart.tablets == 1) {
				if (mc.gameStart.isTiShi) {
					host.tap(640, 400);
				} else if (mc.gameStart.msg.isShow()) {
					host.tap(370, 525);
				} else {
					host.tap(265, 290);
				}
			} else {
				host.tap(640, 400);
			}
		}
		assertEquals(MainCanvas.GAMEUI_MODE, mc.screen_index);
	}
}
