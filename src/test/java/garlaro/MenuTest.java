/*
 * Checks the main menu's music switch, including that the off setting survives a relaunch. Also
 * checks that help and back lead to the right screens, and that leaving the game needs a
 * confirming tap.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import garlaro.host.GameCase;
import garlaro.main.MainCanvas;
import garlaro.ui.MainMenu;

public class MenuTest extends GameCase {
	@Test
	public void musicOffSilencesTheGameAndIsKept() throws Exception {
		menu();
		assertTrue(MainCanvas.gameMusic.isPlaying());
		host.tap(640, 625);
		assertEquals(1, MainCanvas.isHaveMusic);
		assertFalse(MainCanvas.gameMusic.isPlaying());
		host.tap(640, 295); // 存档选择界面也不放音乐
		assertFalse(MainCanvas.gameMusic.isPlaying());

		// Clearing the static before relaunching proves that the 1 read afterwards was restored by
		// the game rather than left over in memory.
		MainCanvas.isHaveMusic = 0; // 重新启动
		menu();
		assertEquals(1, MainCanvas.isHaveMusic);
		assertFalse(MainCanvas.gameMusic.isPlaying());
		host.tap(640, 625);
		assertTrue(MainCanvas.gameMusic.isPlaying());
	}

	@Test
	public void helpReturnsToTheMenuOrTheVillage() throws Exception {
		village();
		host.tap(1000, 585);
		assertEquals(MainCanvas.SCREEN_HELP, mc.screen_index);
		host.tap(1220, 40);
		assertEquals(MainCanvas.GAMEUI_MODE, mc.screen_index);
		assertNotNull(mc.gameMode);

		host.back();
		host.tap(370, 525); // 返回主菜单
		// Kept so the test can check that opening help from the menu and backing out reuses this
		// MainMenu instance instead of building a new one.
		MainMenu menu = mc.mainMenu;
		host.tap(640, 515);
		assertEquals(MainCanvas.SCREEN_HELP, mc.screen_index);
		host.back();
		assertEquals(MainCanvas.SCREEN_MENU, mc.screen_index);
		assertSame(menu, mc.mainMenu);
		host.back(); // 退出游戏要确认
		// The first back only raises the confirmation; the activity finishes only after the
		// confirming tap.
		assertFalse(host.activity.isFinishing());
		host.tap(370, 525);
		assertTrue(host.activity.isFinishing());
	}
}
