/*
 * Owns a Vector of Bullet objects for one Pet. The constructor stores the pet, then runs init and
 * initData. run removes freed bullets and steps the rest, while draw and logic pass to every
 * bullet. Once free has nulled the vector, the null checks make draw, run and logic do nothing.
 */
package garlaro.function;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import garlaro.pet.Pet;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;

public class BulletFactory implements Father {
	public BulletFactory(Pet pet) {
		this.pet = pet;
		init();
		initData();
	}

	public Vector vector;
	public Pet pet;

	public void addBullet(Bullet bullet) {}

	public void addBullet(String boltType, int x, int y, int type) {}

	public void addBullet(int x, int y, int boltTag) {}

	@Override
	public void init() {
		vector = new Vector();
	}

	@Override
	public void initData() {

	}

	/**
	 * After this only init makes a new vector, so bullets cannot be stored until init runs again.
	 */
	@Override
	public void free() {
		vector.removeAllElements();
		vector = null;
	}

	@Override
	public void draw(Graphics g) {
		if (vector != null) {
			for (int i = 0; i < vector.size(); i++) {
				Bullet bullet = (Bullet) vector.elementAt(i);
				bullet.draw(g);
			}
		}
	}

	@Override
	public void keyDown(int keyCode) {

	}

	@Override
	public void keyUp(int keyCode) {

	}

	@Override
	public void run() {
		if (vector != null) {
			for (int i = 0; i < vector.size(); i++) {
				Bullet bullet = (Bullet) vector.elementAt(i);

				// i-- comes first so the loop revisits the index that the next bullet shifts into
				// after removeElement.
				if (bullet.isFree) {
					i--;
					bullet.free();
					vector.removeElement(bullet);
					DDeBug.pl("移除");
				} else {
					bullet.run();
				}
				
			}
		}
	}

	public void logic(int mapX, int mapY) {
		if (vector != null) {
			for (int i = 0; i < vector.size(); i++) {
				Bullet bullet = (Bullet) vector.elementAt(i);
				bullet.logic(mapX, mapY);
				
			}
		}
	}

}
