/*
 * Draws the battle HUD: mirrored health bars, portraits and names for both sides, the bottom frame
 * with its centre button, team icon rows and buffs. Team sizes and icons are fixed when it is
 * built, from freestyle.game's two teams, and both teams need at least one pet because draw reads
 * index 0. drawShan matches the current Attack's harm value against each side's four skill slots
 * and queues one skill-name animation per side through moveSkillName. run only advances the shan
 * counter. drawDiBian stores the centre button's hit area in key1X/key1Y/keyW/keyH on every frame.
 */
package garlaro.gameUI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.atk.Attack;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.UIData;
import garlaro.game.Freestyle;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.pet.PetImage;
import garlaro.pet.effect.MoveSkillName;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class GameUI implements Father {
	/**
	 * Index 0 is the portrait frame, while indexes 2 and 4 are the grey lower frames under the
	 * left and right bars.
	 */
	public String[] kuang = { "jmian35", "jmian36", "jmian37", "jmian49",
			"jmian50" };
	private Image[] jmianXueKuang, jmianXiaKuang;
	public Image vs;
	public Image player;
	private Image kszd;
	private Image jmianXueKuang1, jmianXueKuang2;

	public Image[] iconMy, iconEnemy, iconMyXiao, iconEnemyXiao;
	/**
	 * Both values are read once in init, and every icon array is sized to them.
	 */
	public int mySize, otherSize;

	public int skillLeftX = 48;
	/**
	 * These are set on the first matching skill in drawShan and nothing in this class clears them,
	 * so each side queues at most one name animation while they stay true.
	 */
	public boolean isAddPetMySkill, isAddPetOtherSkill;
	/**
	 * The hit area of the centre kszd button, rewritten in every drawDiBian call and 0 until the
	 * first frame.
	 */
	public int key1X, key1Y, keyW, keyH;
	public int color;// 放技能的颜色

	/**
	 * Cycles through 0 to 4 in run.
	 */
	public int shan;
	/**
	 * One flag per skill slot, skill_1 to skill_4.
	 */
	public boolean flag[];// 我方是否增加放技能

	// 初始数据
	public PetImage petMy;
	public PetImage petEnemy;
	public Attack attack;
	public MoveSkillName moveSkillName;
	public Freestyle freestyle;

	public GameUI(PetImage petMy, PetImage petEnemy, Attack attack,
			MoveSkillName moveSkillName, Freestyle freestyle) {
		this.petMy = petMy;
		this.petEnemy = petEnemy;
		this.attack = attack;
		this.moveSkillName = moveSkillName;
		this.freestyle = freestyle;
		init();
		initData();
	}

	@Override
	public void init() {
		// Teams are read through elementAt, so each icon is looked up by its pet's id in team
		// order.
		mySize = freestyle.game.myTeam.size();
		otherSize = freestyle.game.otherTeam.size();
		iconMy = new Image[mySize];// 我方头像
		iconEnemy = new Image[otherSize];
		iconMyXiao = new Image[mySize];// 我方小头像
		iconEnemyXiao = new Image[otherSize];
		for (int i = 0; i < mySize; i++) {
			iconMy[i] = ImageCreat.createImage(PetDataBase
					.getPetTouXiang(((PetData) freestyle.game.myTeam
							.elementAt(i)).getPetId()));
		}
		for (int i = 0; i < otherSize; i++) {
			iconEnemy[i] = ImageCreat.createImage(PetDataBase
					.getPetTouXiang(((PetData) freestyle.game.otherTeam
							.elementAt(i)).getPetId()));
		}
		for (int i = 0; i < mySize; i++) {
			iconMyXiao[i] = ImageCreat.createImage(PetDataBase
					.getPetTouXiangXiao(((PetData) freestyle.game.myTeam
							.elementAt(i)).getPetId()));
		}
		for (int i = 0; i < otherSize; i++) {
			iconEnemyXiao[i] = ImageCreat.createImage(PetDataBase
					.getPetTouXiangXiao(((PetData) freestyle.game.otherTeam
							.elementAt(i)).getPetId()));
		}
	}

	@Override
	public void initData() {
		// Four entries, matching the four skill slots compared in drawShan.
		flag = new boolean[4];
		vs = ImageCreat.createImage("/ui/jmian33.png");
		// 血条的
		jmianXueKuang = new Image[kuang.length];
		for (int i = 0; i < jmianXueKuang.length; i++) {
			jmianXueKuang[i] = ImageCreat.createImage("/ui/" + kuang[i]
					+ ".png");
		}
		// 下框
		jmianXiaKuang = new Image[5];
		for (int i = 0; i < jmianXiaKuang.length; i++) {
			jmianXiaKuang[i] = ImageCreat.createImage("/ui/jmian"
					+ (38 + i) + ".png");
		}
		//玩家头像
		player = ImageCreat.createImage(UIData.getPlayerIcon());
		kszd = ImageCreat.createImage("/ziti/kszd.png");
		
		jmianXueKuang1 = ImageCreat.createImage("/ui/jmian36.png");
		jmianXueKuang2 = ImageCreat.createImage("/ui/jmian49.png");
	}

	@Override
	public void free() {

	}

	@Override
	public void run() {
		if (attack != null) {
			// While an attack exists, shan runs 0,1,2,3,4,0, a period of five calls; with no
			// attack it stays put.
			if (shan < 4) {
				shan++;
			} else {
				shan = 0;
			}
		}
	}

	@Override
	public void draw(Graphics g) {
		// drawShan draws nothing itself. It only sets flags and queues skill-name animations
		// before the rest of the frame.
		drawShan(g);// 头像闪动
		drawBlood(g, 1);// 左边血条
		drawBlood(g, 0);// 右边血条

		// 显示左上角我的第一个宠物，图片水平居中，垂直居中0y
		Tools.drawImage(g, iconMy[0], 90 - iconMy[0].getWidth() / 2, 70
				- iconMy[0].getHeight() / 2, false);
		// 显示右上角对方队伍的第一个宠物,图片水平居中，垂直居中0y
		Tools.drawRegion(g, iconEnemy[0], 0, 0, iconEnemy[0].getWidth(),
				iconEnemy[0].getHeight(), 2, MainMIDlet.WIDTH - 90
						- iconEnemy[0].getWidth() / 2, 70
						- iconEnemy[0].getHeight() / 2, 0, false);

		// VS位置
		Tools.drawImage(g, vs, MainMIDlet.WIDTH / 2 - vs.getWidth() / 2, 70
				- vs.getHeight() / 2, false);
		// 底部的框
		drawDiBian(g);
		drawTouXiang(g);
		drawBuff(g);
	}

	public void drawBuff(Graphics g) {
		petMy.buffFactory.drawAllIcon(g);
	}

	// 头像闪动的动画位置
	public void drawShan(Graphics g) {
		// temp holds my four skill ids and skills holds the enemy's, indexed alike.
		int[] temp = new int[] { petMy.skill_1, petMy.skill_2, petMy.skill_3,
				petMy.skill_4 };
		int[] skills = new int[] { petEnemy.skill_1, petEnemy.skill_2,
				petEnemy.skill_3, petEnemy.skill_4 };
		for (int i = 0; i < temp.length; i++) {
			if (attack != null) {
				// 攻击方是我
				if (attack.getMyPlayer() == 0) {
					// 技能是攻击方攻击的技能
					if (attack.getHarm() == temp[i] && isAddPetMySkill == false) {
						// 头像闪动开始
						flag[i] = true;
						// This is set on the first match, so a later slot with the same id, or a
						// later frame, adds nothing more.
						isAddPetMySkill = true;
						// 技能名字动画
						moveSkillName.add(0, 0, temp[i]);
					}
				}
				// 攻击方是敌方
				if (attack.getMyPlayer() != 0) {
					// 技能是攻击方攻击的技能
					if (attack.getHarm() == skills[i] && isAddPetOtherSkill == false) {
						// The enemy side sets no flag[] entry; its animation is queued with 644
						// and 1 instead of 0 and 0.
						isAddPetOtherSkill = true;// 只能走一次
						// 技能名字动画
						moveSkillName.add(644, 1, skills[i]);
					}
				}
			}
		}
	}

	// 左右的血条条的长短还有框
	public void drawBlood(Graphics g, int anchor) {
		// anchor 1 draws the left (mine) bar and anchor 0 the right (enemy) bar; any other value
		// draws nothing.
		int length;
		switch (anchor) {
		case 1:
			// Example: at 60 percent, length is 60*375/100 = 225. The black rect then starts at x
			// 375 with width 150, so the remaining health stays beside the left portrait. A
			// negative result is clamped to 0, which blacks out the whole bar.
			length = petMy.getHPPer() * 375 / 100;// 血大小
			if (length <= 0) {
				length = 0;
			}
			// Four stacked fills cover y 29 to 69, the same 40 px height that the black overlay
			// uses.
			Tools.fillRect(g, 150, 29, 375, 5, 0xC71402);// 血条红色背景
			Tools.fillRect(g, 150, 34, 375, 5, 0xFDD383);// 血条淡黄色背景
			Tools.fillRect(g, 150, 39, 375, 25, 0xFB7600);// 血条金色背景
			Tools.fillRect(g, 150, 64, 375, 5, 0xC71402);// 血条红色下框
			Tools.fillRect(g, length + 150, 29, 375 - length, 40, 0x0);// 血条下降
			Tools.drawImage(g, jmianXueKuang[2], 100, 73, false);// 血条灰色下框
			Tools.drawSquares(g, jmianXueKuang1, 395, 54, 140, 22);// 血条黑色一框
			Tools.drawImage(g, jmianXueKuang[0], 90 - jmianXueKuang[0]
					.getWidth() / 2,// 血条头像框
					70 - jmianXueKuang[0].getHeight() / 2, false);
			 // 昵称和等级
			if(freestyle.game.myTeam!=null){
				// The name and level come from the first pet, matching the portrait.
				UIData.drawPetName2(g, 245, 76, (PetData)freestyle.game.myTeam.elementAt(0));
				
			}
			break;
		case 0:
			length = petEnemy.getHPPer() * 375 / 100;// 血条长度
			if (length < 0) {
				length = 0;
			}
			Tools.fillRect(g, MainMIDlet.WIDTH - 150 - 375, 29, 375, 5,
					0xC71402);// 血条背景
			Tools.fillRect(g, MainMIDlet.WIDTH - 150 - 375, 34, 375, 5,
					0xFDD383);// 血条背景
			Tools.fillRect(g, MainMIDlet.WIDTH - 150 - 375, 39, 375, 25,
					0xFB7600);// 血条背景
			Tools.fillRect(g, MainMIDlet.WIDTH - 150 - 375, 64, 375, 5,
					0xC71402);// 血条红色下框
			// Mirrored: the bar starts at WIDTH-525 and black covers its left 375-length px, so
			// the right bar drains toward the screen centre.
			Tools.fillRect(g, MainMIDlet.WIDTH - 150 - 375, 29, 375 - length,
					40, 0x0);// 血条下降
			Tools.drawImage(g, jmianXueKuang[4],// 血条灰色下框
					MainMIDlet.WIDTH - 100 - jmianXueKuang[4].getWidth(), 73,
					false);
			Tools.drawSquares(g, jmianXueKuang2, 395, 54, MainMIDlet.WIDTH - 140 - 395,// 血条黑色一框
					22);
			Tools.drawImage(g, jmianXueKuang[0], MainMIDlet.WIDTH - 90-// 血条头像框
					jmianXueKuang[0].getWidth() / 2, 70
					- jmianXueKuang[0].getHeight() / 2, false);

			// 对方的等级和昵称
			if(freestyle.game.otherTeam!=null){
			UIData.drawPetName2(g, MainMIDlet.WIDTH - 245, 76, (PetData)freestyle.game.otherTeam.elementAt(0));
			}
			break;
		}
	}

	// 框框
	private void drawDiBian(Graphics g) {
		// 左边框
		Tools.drawSquares(g, jmianXiaKuang[4], 437, jmianXiaKuang[4]
				.getHeight(), 0, MainMIDlet.HEIGHT - jmianXiaKuang[4].getHeight());
		// 右边框
		Tools.drawSquares(g, jmianXiaKuang[4], 437, jmianXiaKuang[4]
				.getHeight(), MainMIDlet.WIDTH - 437, MainMIDlet.HEIGHT
				- jmianXiaKuang[4].getHeight());
		// The centre strip sits at the fixed point (490, 630), which, unlike the side strips, is
		// not derived from WIDTH or HEIGHT.
		Tools.drawSquares(g, jmianXiaKuang[3], 300, 60, 490,630);
		Tools.drawImage(g, jmianXiaKuang[0], 435,
				MainMIDlet.HEIGHT - jmianXiaKuang[0].getHeight(), false);
		Tools.drawImage(g, jmianXiaKuang[2], 725,
				MainMIDlet.HEIGHT - jmianXiaKuang[2].getHeight(), false);
		// Two copies go at x 550 and 630.
		for (int i = 0; i < 2; i++) {
			Tools.drawImage(g, jmianXiaKuang[1], 550 + i * 80,
					MainMIDlet.HEIGHT - jmianXiaKuang[1].getHeight(), false);
		}
		// 底部中间的按钮及其触屏区域
		Tools.drawImage(g, kszd, MainMIDlet.WIDTH / 2 - kszd.getWidth() / 2,
				660 - kszd.getHeight() / 2, false);
		// This is the top-left of the button; keyH extends the touch area 50 px below the image.
		key1X = MainMIDlet.WIDTH / 2 - kszd.getWidth() / 2;
		key1Y = 660 - kszd.getHeight() / 2;
		keyW = kszd.getWidth();
		keyH = kszd.getHeight() + 50;
	}

	// 头像
	public void drawTouXiang(Graphics g) {
		// 右边敌方
		for (int i = otherSize - 1; i > -1; i--) {
			Tools.drawRegion(g, iconEnemyXiao[i], 0, 0, iconEnemyXiao[i]
					.getWidth(), iconEnemyXiao[i].getHeight(), 2,
					MainMIDlet.WIDTH - 405 - i * 45, 80, 24, false);
		}
		// 左边我的
		for (int i = mySize - 1; i > -1; i--) {
			Tools.drawImage(g, iconMyXiao[i], i * 45 + 405, 80, false);
		}
		// The bottom frames are centred at y 625 and x 90 and WIDTH-90: the player icon goes on
		// the left and the enemy's first pet on the right.
		Tools
				.drawImage(g, jmianXueKuang[0], 90 - jmianXueKuang[0]
						.getWidth() / 2, 625 - jmianXueKuang[0].getHeight() / 2,
						false);
		Tools.drawImage(g, jmianXueKuang[0], MainMIDlet.WIDTH - 90
				- jmianXueKuang[0].getWidth() / 2, 625
				- jmianXueKuang[0].getHeight() / 2, false);
		Tools.drawRegion(g, player, 0, 0, player
				.getWidth(), player.getHeight(), 2, 90 - player
				.getWidth() / 2, 625 - player.getHeight() / 2, 0, false);
		Tools.drawRegion(g, iconEnemy[0], 0, 0, iconEnemy[0]
				.getWidth(), iconEnemy[0].getHeight(), 2, MainMIDlet.WIDTH - 90
				- iconEnemy[0].getWidth() / 2, 625
				- iconEnemy[0].getHeight() / 2, 0, false);

				// The player name is gameName indexed by gameLoginNum.
				Tools.drawString(g, MainCanvas.gameName[MainCanvas.gameLoginNum],
						180, 640,
						0xffff00, 35, false, 0, 0);
				
				//对方队伍昵称
				if(freestyle.game.otherTeam!=null){
				// The enemy's first pet name starts 30 px left of the right frame's left edge.
				UIData.drawPetName3(g, MainMIDlet.WIDTH - 90
						- jmianXueKuang[0].getWidth() / 2-30, 640,(PetData) freestyle.game.otherTeam.elementAt(0));
				}
	}

	@Override
	public void keyDown(int keyCode) {

	}

	@Override
	public void keyUp(int keyCode) {

	}

}
