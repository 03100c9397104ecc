/*
 * Runs a scripted conversation: a DiologMain built from a name supplies DiologInfo lines one at a
 * time, and each line chooses the portrait, the speaker name and whether the speaker sits left or
 * right. getNextDiolog is the single step: it fetches the next line and swaps portrait resources,
 * or, once lines run out, ends the dialogue and releases the panel and arrow. Key code -5 triggers
 * that step while isNeedShow is true, and draw paints only then. When a story dialogue ends, it
 * clears the dialogue flag on its ImageFight.
 */
package garlaro.gameBase;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.NeedSaveData;
import garlaro.data.PetDataBase;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.diolog.DiologInfo;
import garlaro.diolog.DiologMain;
import garlaro.game.ImageFight;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.Image8;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class DiologUI implements Father {
	public ImageFight imageFight;
	public DiologInfo diologInfo;
	public DiologMain diologMain;
	public DCharacter icon;
	public Image image;
	/**
	 * Cleared by endDiolog; gates both draw and keyDown.
	 */
	public boolean isNeedShow;
	public int type = 0;// 0 剧情 1 战中


	public DiologUI(ImageFight imageFight, int type, String name) {
		this.type = type;
		this.imageFight = imageFight;
		isNeedShow = true;
		// init must run before getNextDiolog, because an exhausted script frees the panel and
		// arrow that init creates.
		init();
		initData();

		switch (type) {
		case 0:// 剧情
			diologMain = new DiologMain(name);
			break;
		case 1:// 战中
			diologMain = new DiologMain(name);
			break;
		default:
			break;
		}
		diologMain.showAll();
		// Loads the first line at once so draw has a diologInfo; an empty script ends the dialogue
		// right here.
		getNextDiolog();
	}

	public String getDiologName() {
		return "";
	}

	/**
	 * Advances to the next line and loads its portrait, or ends the dialogue and releases every
	 * resource it holds.
	 */
	public void getNextDiolog() {
		if (diologMain.hasNext()) {
			diologInfo = diologMain.getNextInfo();

			addImage(getPlayerNameString());
		} else {
			endDiolog();

			removeImage();

			// For type 0, endDiolog has already freed these, so the null checks avoid a second
			// release; for type 1 this is where they are freed.
			if (imageDown != null) {
				imageDown.free();
				imageDown = null;
			}
			ResManager.remove("/ui_mode/jiantt.role");
			if (jiantt != null) {
				jiantt.removeAllImage();
				jiantt = null;
			}
		}
	}

	public boolean isHaveNext() {
		return diologMain.hasNext();
	}

	/**
	 * Unlike getNextDiolog, it does not check hasNext, so callers check isHaveNext first.
	 */
	public void nextDiolog() {
		diologInfo = diologMain.getNextInfo();

		addImage(getPlayerNameString());
	}

	/**
	 * Releases the portrait, panel and arrow without hiding the dialogue or touching the fight.
	 */
	public void endStartDiolog() {
		removeImage();

		if (imageDown != null) {
			imageDown.free();
			imageDown = null;
		}
		ResManager.remove("/ui_mode/jiantt.role");
		jiantt.removeAllImage();
		jiantt = null;
	}

	/**
	 * type stays 0 and imageFight stays null, so ending only frees resources.
	 */
	public DiologUI(String name) {
		isNeedShow = true;
		init();
		initData();
		diologMain = new DiologMain(name);
		diologMain.showAll();
		getNextDiolog();
		adddd = 0;
	}

	/**
	 * Returns a pair {resource path, kind}, kind being "role" or "png", and sets mingZiString as a
	 * side effect; negative ids pick fixed speakers, and any other id is shifted down by one, so
	 * image name 5 shows pet 4.
	 */
	public String[] getPlayerNameString() {
		String[] name = { "", "" };

		int petId = diologInfo.getImageName();
		switch (petId) {
		case -300:
			name[0] = weiZhi(418);
			name[1] = "role";

			mingZiString = PetDataBase.getPetName(418);
			break;
		case -200: // 玩家图
			name[0] = UIData.getPlayerTu();
			name[1] = "png";

			mingZiString = MainCanvas.gameName[MainCanvas.gameLoginNum];
			break;
		case -100: // 当前出战的宠物
			name[0] = weiZhi(SavePetData
					.getOneByPetAllId(NeedSaveData.getNowChosePet()[0])
					.getPetId());
			name[1] = "role";

			mingZiString = PetDataBase.getPetName(SavePetData
					.getOneByPetAllId(NeedSaveData.getNowChosePet()[0])
					.getPetId());
			break;
		case -1: // 麒麟老人
			name[0] = "/touxiang/rtx0d.png";
			name[1] = "png";

			mingZiString = "麒麟老人";
			break;
		default:// other --- pet
			name[0] = weiZhi(petId - 1);
			name[1] = "role";

			mingZiString = PetDataBase.getPetName(petId - 1);
			break;
		}

		return name;
	}
	
	public int adddd;
	
	/**
	 * The line's side picks the pet's left or right resource; any side other than 0 or 1 yields
	 * "", which addImage treats as no portrait.
	 */
	public String weiZhi(int petId) {
		String string = "";
		switch (diologInfo.getWeiZhi()) {
		case 0:
			string = PetDataBase.getPetChName(petId);
			break;
		case 1:
			string = PetDataBase.getPetChName_2(petId);
			break;
		}
		return string;
	}

	/**
	 * saveName is the path of the portrait now loaded; removeImage releases by it.
	 */
	public String saveName, mingZiString;

	/**
	 * Always releases the old portrait first, because saveName is overwritten afterwards and would
	 * otherwise lose the old path; a kind other than "role" or "png" loads nothing.
	 */
	public void addImage(String[] name) {
		if (name[0].length() <= 0) {
			removeImage();
		} else {
			removeImage();

			saveName = name[0];

			if (name[1].equals("role")) {
				icon = new DCharacter(ResManager.getDAnimat(saveName, 0));
			} else if (name[1].equals("png")) {
				image = ImageCreat.createImage(saveName);
			}
		}
	}

	public void removeImage() {
		if (icon != null) {
			icon.removeAllImage();

			ResManager.remove(saveName);

			icon = null;
		}
		if (image != null) {
			ImageCreat.removeImage(saveName);
			image = null;
		}
	}

	public void init() {
		imageDown = new Image8(0, MainMIDlet.HEIGHT - 233);
		jiantt = new DCharacter(ResManager.getDAnimat(
				"/ui_mode/jiantt.role", 0));
	}

	public void initData() {
	}

	public void free() {
		if (imageDown != null) {
			imageDown.free();
			imageDown = null;
		}
		ResManager.remove("/ui_mode/jiantt.role");
		jiantt.removeAllImage();
		jiantt = null;
	}

	public void run() {
		if (!isNeedShow) {
		}
	}

	public void draw(Graphics g) {
		if (isNeedShow) {
			drawDiologInfo(g);
		}
	}

	public void keyDown(int keyCode) {
		if (isNeedShow) {
			switch (type) {
			case 0:// 剧情
				switch (keyCode) {
				case -5:
					getNextDiolog();
					break;
				default:
					break;
				}
				break;
			case 1:// 战中
				switch (keyCode) {
				case -5:
					getNextDiolog();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Hides the dialogue; only type 0 clears the fight's dialogue flag and frees the panel and
	 * arrow here.
	 */
	public void endDiolog() {
		isNeedShow = false;
		switch (type) {
		case 0:// 剧情
			if (imageFight != null) {// 只有名字构造的对话不在战斗中
				imageFight.isDiolog = false;
			}
			free();
			break;
		default:
			break;
		}
	}

	public void keyUp(int keyCode) {
	}

	public Image8 imageDown;
	public DCharacter jiantt;

	/**
	 * Layout constants: portrait inset from the screen edge, animated-portrait x, name and text x
	 * for left-side and right-side speakers, and text wrap width.
	 */
	public int imageRenWu_X = 35, iconRenWu_X = 175, name_X1 = 535,
			name_X2 = 60, diologW = 720;

	/**
	 * Side 0 puts the speaker on the left, with name and text starting at x 535; side 1 mirrors
	 * it, with the still portrait at x = WIDTH - 35 - image width and text from x 60. A still
	 * image wins over an animated icon.
	 */
	private void drawDiologInfo(Graphics g) {
		int weiZhi = diologInfo.getWeiZhi();
		String diolog = diologInfo.getDiolog();

		imageDown.draw(g);

		if (diologInfo != null) {
			switch (weiZhi) {
			case 0:// 左
				if (image != null) {
					Tools.drawImage(g, image, imageRenWu_X, MainMIDlet.HEIGHT
							- image.getHeight(), 0);
				} else if (icon != null) {
					icon.logicAnimation(iconRenWu_X, MainMIDlet.HEIGHT);
					icon.drawAnimation(g, false);
				}

				Tools.drawString(g, mingZiString + ":", name_X1, 510, 0xf3f32c,
						35, false, 0, 0);

				Tools.drawString(g, diolog, name_X1, 555, diologW, 45, 0xffffff,
						35, false, 0);

				jiantt.paint(g, 1160, MainMIDlet.HEIGHT - 30, false);

				break;
			case 1:// 右
				if (image != null) {
					Tools.drawImage(g, image,
							MainMIDlet.WIDTH - imageRenWu_X - image.getWidth(),
							MainMIDlet.HEIGHT - image.getHeight(), 0);
				} else if (icon != null) {
					icon.logicAnimation(MainMIDlet.WIDTH - iconRenWu_X, MainMIDlet.HEIGHT);
					icon.drawAnimation(g, false);
				}

				Tools.drawString(g, mingZiString + ":", name_X2, 510, 0xf3f32c,
						35, false, 0, 0);

				Tools.drawString(g, diolog, name_X2, 555, diologW, 45, 0xffffff,
						35, false, 0);

				jiantt.paint(g, 710, MainMIDlet.HEIGHT - 30, false);
				break;
			default:
				break;
			}
		}
	}

}
