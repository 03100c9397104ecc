/*
 * Maps the J2ME Font onto an anti-aliased Paint and caches one instance per pixel size, ignoring
 * face and style. Ascent and line height come from the paint's font metrics, rounded up. Graphics
 * uses them to turn a top-of-line y into a baseline.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;

import java.util.HashMap;

/**
 * J2ME 字体的移植: 字号为 1280x720 坐标下的像素
 */
public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;

	/**
	 * Keyed only by size. Access goes through the synchronized getFont because HashMap is not
	 * thread-safe.
	 */
	private static final HashMap<Integer, Font> fonts = new HashMap<Integer, Font>();

	final int size;
	final Paint paint;
	/** 行顶到基线的距离 */
	final int ascent;
	private final int height;

	private Font(int size) {
		this.size = size;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Metrics ascent is negative above the baseline, so it is negated before rounding up.
		ascent = (int) Math.ceil(-fm.ascent);
		height = (int) Math.ceil(fm.descent - fm.ascent);
	}

	/** face、style 不区分, size 为像素 */
	public static synchronized Font getFont(int face, int style, int size) {
		Font f = fonts.get(size);
		if (f == null) {
			f = new Font(size);
			fonts.put(size, f);
		}
		return f;
	}

	public int stringWidth(String s) {
		// Measured widths are rounded up, so layout never underestimates the space text needs.
		return (int) Math.ceil(paint.measureText(s));
	}

	public int charWidth(char c) {
		return (int) Math.ceil(paint.measureText(String.valueOf(c)));
	}

	public int getHeight() {
		return height;
	}
}
