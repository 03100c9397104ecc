/*
 * Contract for game objects that are set up, stepped, drawn, fed key events and freed.
 */
package garlaro.utils;

import javax.microedition.lcdui.Graphics;

public interface Father {

	public void init();

	public void initData();

	public void free();

	public void run();

	public void draw(Graphics g);

	public void keyDown(int keyCode);

	public void keyUp(int keyCode);

}
