/*
 * Runs the game loop, ticking logic and drawing one frame per pass while holding the MainCanvas
 * lock, and aims for a 50 ms frame. Calling tstop ends the loop after the current pass.
 */
package garlaro.main;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * 游戏主循环: 逻辑、绘制, 约 50 毫秒一帧
 */
public class GameThread extends Thread {
	public static final int FRAME_TIME = 50;
	private final MainCanvas surface;
	private final SurfaceHolder holder;
	/**
	 * This is volatile so that a tstop call from another thread is seen by the loop.
	 */
	private volatile boolean running = true;

	public GameThread(MainCanvas surface, SurfaceHolder holder) {
		this.surface = surface;
		this.holder = holder;
	}

	public void tstop() {
		running = false;
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			Canvas c = null;
			try {
				// 一帧的逻辑与绘制, 与触摸、按键的处理 (MainCanvas.process_ontouch) 互不重叠
				synchronized (surface) {
					surface.process_tick();
					c = holder.lockCanvas();
					if (c != null) {
						surface.draw(c);
					}
				}
			} catch (Exception e) {
				MainMIDlet.debugCatch(e);
			} finally {
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
			// A 30 ms frame sleeps for 20 ms; a frame over 50 ms does not sleep at all.
			long rest = FRAME_TIME - (System.currentTimeMillis() - start);
			if (rest > 0) {
				try {
					Thread.sleep(rest);
				} catch (InterruptedException e) {
					// An interrupt ends the thread at once instead of continuing the loop.
					return;
				}
			}
		}
	}
}
