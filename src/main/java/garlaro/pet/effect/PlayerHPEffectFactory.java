/*
 * Owns the floating-number list: each add() overload builds a PlayerHPEffect with the matching
 * constructor and appends it, run() frees and removes finished numbers and steps the rest, and the
 * draw() overloads forward the same anchor to every entry.
 */
package garlaro.pet.effect;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import garlaro.pet.PetImage;
import garlaro.utils.Father;

public class PlayerHPEffectFactory implements Father {

	public Vector hpEffect;

	public PlayerHPEffectFactory() {
		hpEffect = new Vector();
		init();
		initData();
	}

	public void add(int number, int type, PetImage pet) {
		PlayerHPEffect playerHPEffect = new PlayerHPEffect(number, type, pet);
		hpEffect.addElement(playerHPEffect);
	}

	public void add(int number, int type, int y) {
		PlayerHPEffect playerHPEffect = new PlayerHPEffect(number, type, y);
		hpEffect.addElement(playerHPEffect);
	}

	public void add(int number, int type, int x, int y) {
		PlayerHPEffect playerHPEffect = new PlayerHPEffect(number, type, x, y);
		hpEffect.addElement(playerHPEffect);
	}

	public void init() {
	}

	public void initData() {
	}

	public void free() {
	}

	public void run() {
		for (int i = 0; i < hpEffect.size(); i++) {
			PlayerHPEffect playerHPEffect = (PlayerHPEffect) hpEffect
					.elementAt(i);
			if (playerHPEffect.isFree) {
				playerHPEffect.free();
				hpEffect.removeElement(playerHPEffect);
				// Decrementing i after removal keeps the element that moved into this index from
				// being skipped.
				i--;
			} else {
				playerHPEffect.run();
			}
		}
	}

	public void draw(Graphics g) {
		for (int i = 0; i < hpEffect.size(); i++) {
			PlayerHPEffect playerHPEffect = (PlayerHPEffect) hpEffect
					.elementAt(i);
			playerHPEffect.draw(g);
		}
	}

	/**
	 * Every entry gets the same x and y, so numbers drawn this way share one anchor and differ
	 * only by their own offsets.
	 */
	public void draw(Graphics g, int x, int y) {
		for (int i = 0; i < hpEffect.size(); i++) {
			PlayerHPEffect playerHPEffect = (PlayerHPEffect) hpEffect
					.elementAt(i);
			playerHPEffect.draw(g, x, y);
		}
	}

	public void draw(Graphics g, int x) {
		for (int i = 0; i < hpEffect.size(); i++) {
			PlayerHPEffect playerHPEffect = (PlayerHPEffect) hpEffect
					.elementAt(i);
			playerHPEffect.draw(g, x);
		}
	}

	public void keyDown(int keyCode) {
	}

	public void keyUp(int keyCode) {
	}

}
