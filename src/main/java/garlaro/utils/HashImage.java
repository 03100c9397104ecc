/*
 * One cache entry for ImageCreat, holding the image loaded from a resource name and a use count,
 * time, which is 1 after construction.
 */
package garlaro.utils;

import javax.microedition.lcdui.Image;

import scene.ResManager;

import garlaro.main.MainMIDlet;

public class HashImage {
	public static final String TRAN = "_TRAN_";
	public String name;
	public int time;
	public Image image;

	public HashImage(String name) {
		Image i = null;
		try {
			// A name containing the _TRAN_ marker is loaded without the marker, through
			// createImage with a true second argument; a failed load leaves image null.
			if (!name.contains(TRAN)) {
				i = Image.createImage(ResManager.getInputStreamFromRes(name));
			} else {
				name = name.replace(TRAN, "");
				i = Image.createImage(ResManager.getInputStreamFromRes(name),
						true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.name = name;
			this.image = i;
			this.time++;
		} catch (Exception e) {
			MainMIDlet.debugCatch(e);
		}
	}

	public Image getImage() {
		return image;
	}

	public int getTime() {
		return time;
	}

	public void remove() {
		image = null;
	}
}
