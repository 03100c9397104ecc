/*
 * Shows one skill-name image on a stretched backdrop at the left or right of the screen, and flags
 * itself free once CLOSE_TIME has passed on a timer started at construction.
 */
package garlaro.pet.effect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.UIData;
import garlaro.main.MainMIDlet;
import garlaro.utils.GameTime;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class MoveSkillNameFactor {
	public boolean isFree;
	private GameTime msgTime;
	
	private Image scoreImage;
	public int x, offx;
	private Image jmian02;
	public boolean isWait;

	/** How long the skill name stays shown */
	public static final int CLOSE_TIME = 1500;

	// 0 draws on the left side, any other value on the right side
	public int id;
	public int str;

	public MoveSkillNameFactor(int x, int id,int str) {
		super();
		this.x = x;
		this.id = id;
		this.str=str;
		offx = 0;
		msgTime = new GameTime();
		msgTime.restart();
		scoreImage = ImageCreat.createImage(UIData.getJiNengNAME(this.str));
		jmian02 = ImageCreat.createImage("/ui/jmian02.png");
	}

	public void draw(Graphics g) {
		if (isFree) {
			return;
		}
		int d = 40;
		if (id == 0) {
			// The backdrop is the name image's width plus 80 wide and 72 high; the name sits 40 in
			// from its left edge, which leaves 40 on the right too. The right-hand branch mirrors
			// this from MainMIDlet.WIDTH, so both sides keep 165 from the screen edge.
			Tools.drawSquares(g, jmian02, scoreImage.getWidth() + 80, 72, 165, 510);
			Tools.drawImage(g, scoreImage, 205, 535 - (scoreImage.getHeight() / 2) + 10, false);
		} else {
			Tools.drawSquares(g, jmian02, scoreImage.getWidth() + 80, 72, MainMIDlet.WIDTH
					- 165 - scoreImage.getWidth() - 80, 510);
			Tools.drawImage(g, scoreImage, MainMIDlet.WIDTH - 165 - scoreImage.getWidth()
					- d, 535 - (scoreImage.getHeight() / 2) + 10, false);
		}
	}

	public void free() {
		scoreImage = null;
	}

	public boolean checkTime() {
		return msgTime.getDeltaTime() >= CLOSE_TIME;
	}

	public void run() {
		if (isFree) {
			return;
		}
		if (checkTime()) {
			// Only the flag is set here; the owning list calls free() and removes the entry on its
			// next pass.
			isFree = true;
		}
	}
}
