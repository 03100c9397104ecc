/*
 * Holds the live Effect list and passes each lifecycle call on to every entry. Effects mark
 * themselves finished inside draw(); the next run() frees and removes those and runs the rest.
 */
package garlaro.pet.effect;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import garlaro.utils.DDeBug;
import garlaro.utils.Father;

public class EffectFactory implements Father {

	public Vector effectVector;

	public EffectFactory() {
		init();
	}

	public void add(Effect effect) {
		effectVector.addElement(effect);
	}

	public void draw(Graphics g) {
		// Finished effects stay in the list until run(); Effect.draw() returns early for them.
		for (int i = 0; i < effectVector.size(); i++) {
			Effect effect = (Effect) effectVector.elementAt(i);
			effect.draw(g);
		}
	}

	public void free() {
		for (int i = 0; i < effectVector.size(); i++) {
			Effect effect = (Effect) effectVector.elementAt(i);
			effect.free();
		}
	}

	public void init() {
		effectVector = new Vector();
	}

	public void initData() {
	}

	public void keyDown(int keyCode) {
	}

	public void keyUp(int keyCode) {
	}

	public void run() {
		if (effectVector == null) {
			return;
		}
		for (int i = 0; i < effectVector.size(); i++) {
			Effect effect = (Effect) effectVector.elementAt(i);
			if (effect.isFree) {
				effect.free();
				// Removal shifts later elements down, so i is decremented to visit the one that
				// moved into this slot.
				effectVector.removeElement(effect);
				i--;
				DDeBug.pl("移除effect");
			} else {
				effect.run();
			}
		}
	}

	public void logic() {
		if (effectVector == null) {
			return;
		}
		for (int i = 0; i < effectVector.size(); i++) {
			Effect effect = (Effect) effectVector.elementAt(i);
			effect.logic();
		}
	}

}
