/*
 * Shows a single fixed dialogue box: a bottom panel, an optional portrait, a fixed speaker label,
 * the given text wrapped to a width, and an animated arrow marker. Both constructors load
 * everything through init before any draw; the two-argument form uses a default portrait path.
 * free releases the panel, arrow and portrait. run and the key handlers do nothing, so the box
 * changes only when its owner replaces it.
 */
package garlaro.gameBase;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.NeedSaveData;
import garlaro.data.PetDataBase;
import garlaro.data.SavePetData;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.Image8;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class DiologTwo implements Father {

	private Image8 imageDown;
	private DCharacter jiantt;
	private Image icon;
	public final int yy = 430;
	private int weiZhi;
	private String info;
	/**
	 * Takes the first entry of the chosen-pet list, finds that saved pet record, and maps its pet
	 * id to a Chinese name through PetDataBase; it uses no instance state.
	 */
	public static String getMyPet() {
		return PetDataBase.getPetChName(SavePetData
				.getOneByPetAllId(NeedSaveData.getNowChosePet()[0]).getPetId());
	}
	private String iconString;

	public DiologTwo(int weiZhi, String info) {
		this.weiZhi = weiZhi;
		this.info = info;
		iconString = "/touxiang/rtx0d.png";

		init();
		initData();

	}

	public DiologTwo(int weiZhi, String info, String iconString) {
		this.weiZhi = weiZhi;
		this.info = info;
		this.iconString = iconString;

		init();
		initData();

	}

	public void init() {
		imageDown = new Image8(0, MainMIDlet.HEIGHT - 233);
		jiantt = new DCharacter(ResManager.getDAnimat(
				"/ui_mode/jiantt.role", 0));
		// A null or empty path leaves icon null, and draw then skips the portrait.
		if (iconString != null && iconString.length() > 0) {
			icon = ImageCreat.createImage(iconString);
		}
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

		// The image cache is keyed by iconString, so the path is cleared only after the removal.
		if (icon != null) {
			ImageCreat.removeImage(iconString);
			icon = null;
			iconString = null;
		}

	}

	public void run() {
	}

	public void draw(Graphics g) {
		imageDown.draw(g);

		int imageRenWu_X = 35, name_X1 = 500, diologW = 720;
		// With no text, only the bottom panel is painted.
		if (info != null) {
			if (icon != null) {
				// The portrait's bottom edge sits on the bottom of the screen.
				Tools.drawImage(g, icon, imageRenWu_X, MainMIDlet.HEIGHT
						- icon.getHeight(), 0);
			}

			Tools.drawString(g, "麒麟老人:", name_X1, 510, 0xf3f32c, 35, false, 0, 0);

			Tools.drawString(g, info, name_X1, 555, diologW, 45, 0xffffff, 35,
					false, 0);

			jiantt.paint(g, 1160, MainMIDlet.HEIGHT - 30, false);
		}
	}

	public void keyDown(int keyCode) {
	}

	public void keyUp(int keyCode) {
	}
}
