/*
 * Draws one fixed image at a stored position as a Father object. The image is taken from the
 * shared ImageCreat cache in the constructor, and free releases that reference and sets image to
 * null. The other Father methods do nothing.
 */
package garlaro.utils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Image8 implements Father {
	public Image image;
	public int x, y;

	public void run() {

	}

	class Image10Sprite {
		public int ih;
		public int iw;
	}

	public Image8(int x, int y) {
		this.x = x;
		this.y = y;
		image = ImageCreat.createImage("/touxiang/dhbjk.png");
	}

	public void initData() {

	}

	public void free() {

		ImageCreat.removeImage("/touxiang/dhbjk.png");
		image = null;
	}

	public void init() {

	}


	public void draw(Graphics g) {
		Tools.drawImage(g, image, x, y, false);
	}

	public void keyDown(int keyCode) {

	}

	public void keyUp(int keyCode) {

	}

}
