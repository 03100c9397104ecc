/*
 * Drives a MainActivity under Robolectric in one of two ways. Either tests step frames themselves
 * through tick, tap and back, or startThread runs the game thread, which draws into the shared
 * 1280x720 bitmap through a proxy SurfaceHolder. A lock held for each drawn frame and by draw()
 * keeps screenshots from catching a half-drawn frame. Taps are given in 1280x720 coordinates and
 * scaled to the view size.
 */
package garlaro.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import garlaro.main.MainActivity;
import garlaro.main.MainCanvas;

/**
 * Robolectric 上的宿主: 启动 MainActivity, 把触摸与返回键交给游戏, 取屏幕画面与新的 Toast。
 * 画面: Robolectric 的 SurfaceHolder.lockCanvas() 返回 null, 这里换成画在 1280x720 位图上的 holder。
 */
public class Host {
	public final MainActivity activity;
	public final MainCanvas mc;
	public final Bitmap screen = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);
	/** GameThread 画一帧时持有 */
	private final ReentrantLock frame = new ReentrantLock();
	/**
	 * Position in the shown-toast list up to which newToasts has already reported.
	 */
	private int toastsSeen;

	public Host() {
		// 声音文件是空的占位: 宿主把每个声音当作一分钟的静音
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity publishes its canvas view in a static field once setup has run.
		mc = MainActivity.gsurface;
	}

	/** 启动真正的 GameThread: 每帧 process_tick 然后画到 screen 上 */
	public void startThread() {
		// Only lockCanvas and unlockCanvasAndPost do anything; every other SurfaceHolder call
		// returns null.
		mc.mSurfaceHolder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, m, args) -> {
					if (m.getName().equals("lockCanvas")) {
						// The frame lock is taken here and released in unlockCanvasAndPost, so the
						// two calls must pair on the game thread.
						frame.lock();
						canvas.save();
						return canvas;
					}
					if (m.getName().equals("unlockCanvasAndPost")) {
						// Restoring to count 1, the canvas's starting count, drops any clip or
						// transform the game left on it, along with the save made in lockCanvas.
						canvas.restoreToCount(1);
						frame.unlock();
					}
					return null;
				});
		// Handing the holder to surfaceCreated starts the game thread, which draws through the
		// proxy above.
		mc.surfaceCreated(mc.mSurfaceHolder);
	}

	public void stopThread() {
		mc.surfaceDestroyed(mc.mSurfaceHolder);
	}

	/** 没有 GameThread 时由测试自己走帧: 逻辑、绘制, 再运行主线程消息 */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			mc.process_tick();
			draw();
			idle();
		}
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 1280x720 坐标的一次点击; 没有 GameThread 时先走帧到游戏又接受触摸 (存档、加载结束) */
	public void tap(int x, int y) {
		// Without a game thread nothing advances by itself. So while a save or load is under way,
		// up to 200 frames run first, else the tap could land on a screen that ignores touches.
		for (int i = 0; i < 200 && mc.gamedraw == null && (MainCanvas.sendSaving || MainCanvas.sendLoading); i++) {
			tick(1);
		}
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Scales 1280x720 coordinates to the view size; down and up share one timestamp.
			MotionEvent e = MotionEvent.obtain(t, t, action, x * mc.getWidth() / 1280f, y * mc.getHeight() / 720f, 0);
			mc.dispatchTouchEvent(e);
			e.recycle();
		}
		if (mc.gamedraw == null) {
			tick(1);
		}
		// Running the main looper delivers anything the touch posted, such as purchase callbacks.
		idle();
	}

	public void back() {
		// Only the key-down event is sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		if (mc.gamedraw == null) {
			tick(1);
		}
		idle();
	}

	public void waitMs(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			// Sleeps in 20 ms steps and runs the main looper between them, so posted messages keep
			// flowing while the game thread works.
			Thread.sleep(20);
			idle();
		}
	}

	/** 当前画面: 有 GameThread 时取它画好的帧, 否则在此画一帧 */
	public Bitmap draw() {
		// Holding the frame lock means a running game thread is between frames; without a thread a
		// frame is drawn here first. A copy is returned so that later frames do not change it.
		frame.lock();
		try {
			if (mc.gamedraw == null) {
				canvas.save();
				mc.draw(canvas);
				canvas.restoreToCount(1);
			}
			return screen.copy(Bitmap.Config.ARGB_8888, false);
		} finally {
			frame.unlock();
		}
	}

	public void save(String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** 上次调用以后新显示的 Toast 文字 */
	public String newToasts() {
		List<Toast> shown = shadowOf(activity.getApplication()).getShownToasts();
		StringBuilder s = new StringBuilder();
		for (; toastsSeen < shown.size(); toastsSeen++) {
			// The toast text is read from the shadow's private field by reflection.
			s.append((String) ReflectionHelpers.getField(shadowOf(shown.get(toastsSeen)), "text")).append('\n');
		}
		return s.toString();
	}
}
