/*
 * A collidable object with an isFree flag; all its hooks have empty bodies, so only the inherited
 * collision state is live.
 */
package garlaro.function;

import javax.microedition.lcdui.Graphics;

import garlaro.utils.Father;

public class Bullet extends ColWithFather implements Father {
	/**
	 * BulletFactory.run frees and removes a bullet once this is true.
	 */
	public boolean isFree;

	@Override
	public void draw(Graphics g) {

	}

	@Override
	public void init() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void free() {

	}

	@Override
	public void keyDown(int keyCode) {

	}

	@Override
	public void keyUp(int keyCode) {

	}

	@Override
	public void run() {

	}

	public void logic(int mapX, int mapY) {
		
	}

}
