/*
 * Checks the animation loader and player on real role files and on hand-built DataOutputStream
 * byte streams, covering sequence expansion, held last frames, frame rotation about the anchor and
 * story files read into dialog lines.
 */
package garlaro;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import garlaro.data.PetDataBase;
import garlaro.diolog.DiologInfo;
import garlaro.diolog.DiologMain;
import garlaro.gameBase.DiologUI;
import garlaro.host.GameCase;
import scene.DAction;
import scene.DAnimat;
import scene.DCharacter;
import scene.DFrame;
import scene.ResManager;

public class AnimationTest extends GameCase {
	@Test
	public void aRoleLoadsAndPlaysAnActionToItsEnd() {
		launch();
		DCharacter pet = new DCharacter(ResManager.getDAnimat("/pet/_TRAN_gt1_2.role", 0));
		assertEquals(3, pet.actions.length);
		assertEquals(160, pet.images[0].getWidth());
		pet.setDire((byte) 2);
		assertFalse(pet.isOver());
		pet.logicAnimation(100, 100);
		assertTrue(pet.isOver());
		// A _TRAN_ path loads the flipped role, which is cached apart from the plain one.
		assertNotSame(ResManager.getDAnimat("/pet/gt1_2.role", 0), ResManager.getDAnimat("/pet/_TRAN_gt1_2.role", 0)); // 翻转的另有缓存
		assertEquals("/pet/_TRAN_gs18_2.role", PetDataBase.getPetChName_2(217));
		assertNotNull(ResManager.getDAnimat(PetDataBase.getPetChName_2(217), 0));
	}

	@Test
	public void sequencesRepeatFramesForTheirDuration() throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		// Two sequence entries expand to 3 + 1 = 4 frames, so seques[2] is still frame 0 and
		// seques[3] is frame 1.
		for (int v : new int[] { 1, 7, 2, 0, 3, 1, 0 }) { // 机械数据 {7}; 两个序列帧: 帧0 3次, 帧1 1次
			d.writeShort(v);
		}
		DAction action = new DAction(new DataInputStream(new ByteArrayInputStream(b.toByteArray())));
		assertEquals(4, action.FrameNum);
		assertEquals(0, action.seques[2].id);
		assertEquals(1, action.seques[3].id);
	}

	@Test
	public void aHeldActionStaysOnItsLastFrame() throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		// Empty UTF strings sit between the sections, where the DAnimat reader expects them.
		d.writeUTF("");
		d.writeShort(0); // 没有位图
		d.writeUTF("");
		d.writeShort(0); // 没有模块
		d.writeUTF("");
		for (int v : new int[] { 1, 0, 2, 0, 1, 1, 1 }) { // 一个动作: 帧0 一次, 帧1 一次
			d.writeShort(v);
		}
		d.writeUTF("");
		for (int v : new int[] { 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }) { // 两个空帧
			d.writeShort(v);
		}
		d.writeUTF("");
		DCharacter c = new DCharacter(new DAnimat(new DataInputStream(new ByteArrayInputStream(b.toByteArray())), "/x.role", 0, false));
		// At speed 2, logic calls 0 and 1 show frame 0, and calls 2 through 7 stay on frame 1 even
		// with circulate on.
		c.setFrameSpeed((byte) 2); // 每帧两次逻辑
		c.setCirculate(true);
		for (int i = 0; i < 8; i++) {
			c.logicAnimation(0, 0);
			assertEquals(i < 2 ? 0 : 1, c.seques.id);
		}
	}

	@Test
	public void framesTurnAboutTheAnchor() throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		for (int v : new int[] { 1, 0, 10, 0, 2, -4, -8, 4, 0, 0, 0, 0, 0 }) { // 一个模块 (10,0) 镜像; 受击框
			d.writeShort(v);
		}
		DFrame frame = new DFrame(new DataInputStream(new ByteArrayInputStream(b.toByteArray())));
		// A 90 degree clockwise turn takes the module at (10, 0) to (0, 10).
		frame.tran(3, null); // 朝右: 顺时针 90 度
		assertEquals(0, frame.sprite[0].x);
		assertEquals(10, frame.sprite[0].y);
		assertEquals(7, frame.sprite[0].trans); // ROT90 * MIRROR = MIRROR_ROT90
		assertArrayEquals(new short[] { 0, -4, 8, 4 }, frame.bea);
	}

	@Test
	public void aStoryFileIsReadIntoMessages() {
		launch();
		DiologMain story = new DiologMain("/diolog/s1.xml");
		assertEquals(10, story.diologs.size());
		DiologInfo four = (DiologInfo) story.diologs.elementAt(4);
		assertEquals(4, four.getId());
		assertEquals(-1, four.getImageName());
		assertEquals(0, four.getWeiZhi());
		assertTrue(four.getDiolog().length() > 0);
		assertEquals(8, ((DiologInfo) story.diologs.elementAt(8)).getId());
		assertEquals(-200, ((DiologInfo) story.diologs.elementAt(9)).getImageName());

		DiologUI ui = new DiologUI("/diolog/s4.xml");
		// Up to 50 confirm presses (key -5) page through s4 until the dialog closes.
		for (int i = 0; i < 50 && ui.isNeedShow; i++) {
			ui.keyDown(-5); // 确认键读到最后一句后结束
		}
		assertFalse(ui.isNeedShow);
	}
}
