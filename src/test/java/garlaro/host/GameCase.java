/*
 * Base for the game tests. Before each test it resets every static the game keeps to its
 * first-install values. It also offers steps to launch the activity, open the menu, load slot 0
 * into the village, and run frames until a condition holds. Tests advance frames themselves unless
 * they start the game thread.
 */
package garlaro.host;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import garlaro.data.JJCSavePetData;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.main.MainCanvas;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * 测试的共同部分: 每个测试从首次安装的状态启动游戏。游戏的状态是静态的, 同一沙箱里的测试之间要复原。
 */
@RunWith(GameRunner.class)
public abstract class GameCase {
	protected Host host;
	protected MainCanvas mc;

	@Before
	public void firstLaunch() {
		// Resets ten SHOP_NUM entries: 200 crystals at index 0, and the three team slots 4..6
		// empty at -1.
		System.arraycopy(new int[] { 200, 1, 1, 0, -1, -1, -1, 0, 0, 0 }, 0, NeedSaveData.SHOP_NUM, 0, 10);
		java.util.Arrays.fill(NeedSaveData.MOVE_CARD, 0);
		// Stamina starts full at 30.
		NeedSaveData.MOVE_CARD[0] = 30;
		java.util.Arrays.fill(NeedSaveData.TECHE_GUANKA, 0);
		java.util.Arrays.fill(PropData.propsNum, 0);
		SavePetData.removeByAll();
		JJCSavePetData.vector.removeAllElements();
		JJCSavePetData.vectorPaiMai.removeAllElements();
		JJCSavePetData.jjc = JJCSavePetData.pm = false;
		MainCanvas.gameName = new String[] { "无存档", "无存档", "无存档" };
		MainCanvas.gameTime = new String[] { "null", "null", "null", "null" };
		MainCanvas.isHaveMusic = 0;
		MainCanvas.gameLoginNum = 0;
		MainCanvas.g = null;
		MainCanvas.sendLoading = MainCanvas.sendSaving = MainCanvas.isPrompt = false;
		MainCanvas.isBoss = 0;
		// Stamina recovery counts from now, so a test starts with no points owed.
		MainCanvas.MOVETIME = System.currentTimeMillis();
		// Purchases answer unpaid until a test says otherwise.
		SMSPurchase.answerPaid(false);
	}

	protected void launch() {
		host = new Host();
		mc = host.mc;
	}

	@After
	public void stop() {
		// gamedraw is non-null only while the game thread runs, as Host also assumes; tests that
		// stepped frames themselves have no thread to stop.
		if (mc != null && mc.gamedraw != null) {
			host.stopThread();
		}
	}

	/** 逐帧运行直到条件成立 (加载线程在后台) */
	protected void until(BooleanSupplier c) throws InterruptedException {
		// Runs up to 2000 frames, sleeping 2 ms between them so the background loader can
		// progress. On timeout the message names the current screen.
		for (int i = 0; i < 2000 && !c.getAsBoolean(); i++) {
			host.tick(1);
			Thread.sleep(2);
		}
		assertTrue("等待超时, 界面 " + mc.screen_index, c.getAsBoolean());
	}

	/** logo 之后的主菜单 (login_run 之后同样) */
	protected void menu() {
		launch();
		mc.process_set(MainCanvas.SCREEN_MENU);
	}

	/** 一个开篇已完成、带一只出战宠物的存档, 在第一档; 读取它进入村子 */
	protected void village() throws InterruptedException {
		// The statics are set before launching, so the game starts with one pet in team slot 0 and
		// with a name and time that mark slot 0 as used.
		SavePetData.addPetData(new PetData("0,0,0,1,1,8,8,8,8,1,-1,-1,-1,0,0,0,10,0,0,0"));
		NeedSaveData.SHOP_NUM[4] = 0;
		NeedSaveData.SHOP_NUM[7] = 1;
		NeedSaveData.SHOP_NUM[8] = 1;
		MainCanvas.gameName[0] = "龙炎";
		MainCanvas.gameTime[0] = "Thu Dec 10 19:46:31 GMT+08:00 2026";
		menu();
		loadSlot0();
	}

	/** 主菜单 -> 存档选择 -> 第一档 */
	protected void loadSlot0() throws InterruptedException {
		host.tap(640, 295);
		until(() -> !MainCanvas.sendLoading);
		host.tap(600, 250);
		// Done once the village screen is up and its save has finished.
		until(() -> mc.screen_index == MainCanvas.GAMEUI_MODE && !MainCanvas.sendSaving);
	}
}
