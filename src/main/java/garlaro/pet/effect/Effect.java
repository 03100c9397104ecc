/*
 * Plays one animation effect that either follows a pet, stays at a point, or flies toward endX,
 * and decides by itself when it is finished. Constructors store placement data and build the
 * animation through init() or initByFrame(); logic() moves it to its anchor, and draw() advances
 * travel, checks the end condition and paints. Finishing only sets isFree; an owner such as
 * EffectFactory then calls free() and drops the effect on its next run().
 */
package garlaro.pet.effect;

import javax.microedition.lcdui.Graphics;

import scene.DCharacter;
import scene.ResManager;

import garlaro.cooldown.CoolDown;
import garlaro.data.MainData;
import garlaro.function.ColWithFather;
import garlaro.main.MainCanvas;
import garlaro.pet.PetImage;
import garlaro.utils.Father;

public class Effect extends ColWithFather implements Father {
	public PetImage heroplayer;
	public boolean isFree;
	public String name;
	public int x = -1, y = -1;
	public int frame;
	public int dir;
	public boolean absolute;
	public int offx, offy;
	public CoolDown coolDown;
	public int length;
	public boolean isChiXu;

	/**
	 * With isChiXu true, draw() skips every end check, so only outside code can set isFree.
	 */
	public Effect(PetImage heroplayer, String name, boolean isChiXu, int dir) {
		super();
		this.heroplayer = heroplayer;
		this.name = name;
		this.isChiXu = isChiXu;
		this.dir = dir;
		init();
	}

	public Effect(PetImage heroplayer, String name, int x, int y, int dir) {
		super();
		this.heroplayer = heroplayer;
		this.name = name;
		this.dir = dir;
		init();
		this.x = x;
		this.y = y;
	}

	/**
	 * Timed variant: the effect ends once the cool-down started here reports isCD() in draw(), not
	 * when the animation finishes.
	 */
	public Effect(PetImage heroplayer, String name, int length, int dir) {
		super();
		this.heroplayer = heroplayer;
		this.name = name;
		this.length = length;
		coolDown = MainCanvas.coolDownThread.makeCoolDown(true);
		coolDown.Start(this.length);
		this.dir = dir;
		init();
	}

	public Effect(PetImage heroplayer, String name, int length, int x, int y, int dir) {
		super();
		this.heroplayer = heroplayer;
		this.name = name;
		this.length = length;
		coolDown = MainCanvas.coolDownThread.makeCoolDown(true);
		coolDown.Start(this.length);
		this.x = x;
		this.y = y;
		this.dir = dir;
		init();
	}

	/**
	 * With absolute true, logic() anchors the animation at the raw x and y, ignoring offx and
	 * offy.
	 */
	public Effect(String name, boolean absolute, int x, int y, int dir) {
		super();
		this.absolute = absolute;
		this.name = name;
		this.x = x;
		this.y = y;
		this.dir = dir;
		init();
	}

	public Effect(String name, boolean absolute, int frame, int x, int y, int dir) {
		super();
		this.absolute = absolute;
		this.name = name;
		this.x = x;
		this.y = y;
		this.frame = frame;
		this.dir = dir;
		initByFrame();
	}

	public Effect(String name, int x, int y, int dir) {
		super();
		this.name = name;
		this.dir = dir;
		init();
		this.x = x;
		this.y = y;
	}

	public Effect(String name, int length, int x, int y, int dir) {
		super();
		this.name = name;
		this.length = length;
		this.dir = dir;
		init();
		this.x = x;
		this.y = y;
		coolDown = MainCanvas.coolDownThread.makeCoolDown(true);
		coolDown.Start(this.length);
	}

	/**
	 * moveSpeedX takes its sign here from endX against x; for example, x 500 and endX 200 give -70
	 * per draw.
	 */
	public Effect(String name, int x, int y, int dir, int endX, int endY, boolean isMove) {
		super();
		this.name = name;
		this.dir = dir;
		this.isMove = isMove;
		init();
		this.x = x;
		this.y = y;
		this.endX = endX;
		this.endY = endY;
		if (endX < x) {
			moveSpeedX = -moveSpeed;
		} else {
			moveSpeedX = moveSpeed;
		}
	}

	public Effect(String name, int x, int y, int dir, int endX, int endY, boolean isMove, boolean isMoveY) {
		super();
		this.name = name;
		this.dir = dir;
		this.isMove = isMove;
		init();
		this.x = x;
		this.y = y;
		this.endX = endX;
		this.endY = endY;
		this.isMoveY = isMoveY;
		if (endX < x) {
			moveSpeedX = -moveSpeed;
		} else {
			moveSpeedX = moveSpeed;
		}
	}

	public void draw(Graphics g) {
		if (isFree) {
			return;
		}
		if (!isChiXu) {
			if (isMove) {
				// Travel advances once per draw() call, not in logic(). For x 500 and endX 200,
				// drawX goes 430, 360, 290, 220, 150; at 150 the end check passes and offx is
				// clamped to -300, so the effect rests exactly on 200.
				offx += moveSpeedX;
				if (moveSpeedX < 0) {
					if (endX >= getDrawX()) {
						offx = endX - x;
						isFree = true;
					}
					if (isMoveY) {
						// The threshold is the x halfway between PLAYER_PLACE[0][0] and
						// PLAYER_PLACE[1][0]. Moving left, the effect rises 7 per draw before it
						// and sinks 4 per draw after it, giving an arc; the right-moving branch
						// mirrors this.
						if (getDrawX() < ((MainData.PLAYER_PLACE[1][0] - MainData.PLAYER_PLACE[0][0]) / 2 + MainData.PLAYER_PLACE[0][0])) {
							offy += 4;
						} else {
							offy -= 7;
						}
					}
				} else {
					if (endX <= getDrawX()) {
						offx = endX - x;
						isFree = true;
					}
					if (isMoveY) {
						if (getDrawX() > ((MainData.PLAYER_PLACE[1][0] - MainData.PLAYER_PLACE[0][0]) / 2 + MainData.PLAYER_PLACE[0][0])) {
							offy += 4;
						} else {
							offy -= 7;
						}
					}
				}
			} else if (coolDown == null) {
				if (character.isOver()) {
					isFree = true;
				}
			} else if (coolDown.isCD()) {
				coolDown.isFree = true;
				isFree = true;
				coolDown = null;
			}
		}

		character.drawAnimation(g, true);
	}

	public void free() {
		// character is nulled here, so draw() must not be called afterwards; logic() checks for
		// null.
		character.removeAllImage();
		ResManager.remove(name);
		character = null;
	}

	public void init() {
		character = new DCharacter(ResManager.getDAnimat(name, 0));
		character.setDire((byte) dir);
	}

	// Same as init(), but the frame value is used as the direction
	public void initByFrame() {
		character = new DCharacter(ResManager.getDAnimat(name, 0));
		character.setDire((byte) frame);
	}

	public void initData() {

	}

	public void keyDown(int keyCode) {

	}

	public void keyUp(int keyCode) {

	}

	public void run() {
		if (isFree) {
			return;
		}

	}

	public final int moveSpeed = 70;
	public int moveSpeedX;
	public int moveSpeedY;
	public boolean isMove;
	public int endX;
	public int endY;
	public boolean isMoveY;

	/**
	 * Anchor priority: flying effects use their moving point, absolute ones the raw x/y, pet-bound
	 * ones the pet's collision centre, and the rest x/y plus offset.
	 */
	public void logic() {
		if (isFree) {
			return;
		}

		if (character != null) {
			if (isMove) {
				character.logicAnimation(getDrawX(), getDrawY());
			} else if (absolute) {
				character.logicAnimation(x, y);
			} else if (heroplayer != null) {
				character.logicAnimation(heroplayer.getColCenterX(), heroplayer.getColCenterY());
			} else {
				character.logicAnimation(getDrawX(), getDrawY());
			}
		}
	}

	public int getDrawX() {
		return x + offx;
	}

	public int getDrawY() {
		return y + offy;
	}

	public boolean hasBoomLessHp;
	public boolean hasCol;
	public boolean hasLess;
	public boolean isNeedEndDiaoyong;

}
