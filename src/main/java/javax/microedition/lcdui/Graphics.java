/*
 * Implements J2ME drawing calls on an Android Canvas with one shared Paint. Colour and alpha are
 * kept apart and merged into the Paint before each draw, and anchor bits shift the origin by the
 * full or half width or height. setClip owns one canvas save level and replaces it each call.
 * clipRect pushes save counts that restore pops in reverse order. A clipRect made after setClip
 * lies above that save level, so the next setClip's restoreToCount discards it too.
 */
package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayDeque;

/**
 * J2ME Graphics 在 android.graphics.Canvas 上的移植。
 * 锚点用游戏自己的位 (Tools.ANCHOR_*): 0x04 左, 0x08 右, 0x40 水平居中; 0x10 上, 0x20 垂直居中, 0x02 下。
 */
public class Graphics {
	private final Canvas canvas;
	private final Paint paint;
	private int rgb = 0;
	private int alpha = 255;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 35);
	/** clipRect 的 save 计数, restore() 依次弹出 */
	private final ArrayDeque<Integer> clipSaves = new ArrayDeque<Integer>();
	/** 上一次 setClip 的 save 计数, -1 为无 */
	private int setClipSave = -1;

	public Graphics(Canvas canvas, Paint paint) {
		this.canvas = canvas;
		this.paint = paint;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/** 忽略高字节: J2ME 的颜色不透明 */
	public void setColor(int color) {
		rgb = color & 0xFFFFFF;
	}

	/** 移植扩展: 之后绘制的内容(含图片)的透明度 0-255 */
	public void setAlpha(int a) {
		alpha = a & 0xFF;
	}

	public void setFont(Font f) {
		if (f != null) {
			font = f;
		}
	}

	public Font getFont() {
		return font;
	}

	/** 替换当前裁剪区 (J2ME 语义) */
	public void setClip(int x, int y, int w, int h) {
		// The saved level is unwound only while it still exists on the canvas.
		if (setClipSave > 0 && canvas.getSaveCount() > setClipSave) {
			canvas.restoreToCount(setClipSave);
		}
		setClipSave = -1;
		// A rectangle covering the whole 1280x720 area, such as setClip(0, 0, 1280, 720), leaves
		// the canvas unclipped with no save.
		if (x <= 0 && y <= 0 && x + w >= 1280 && y + h >= 720) {
			return;
		}
		setClipSave = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	/** 与当前裁剪区求交, 由 restore() 撤销 */
	public void clipRect(int x, int y, int w, int h) {
		// save returns the count before saving, so restoring to it undoes exactly this clip.
		clipSaves.push(canvas.save());
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void restore() {
		if (!clipSaves.isEmpty()) {
			canvas.restoreToCount(clipSaves.pop());
		}
	}

	private void fill(Paint.Style style) {
		paint.setStyle(style);
		// With alpha 128 and rgb 0xFF0000 the paint gets 0x80FF0000.
		paint.setColor((alpha << 24) | rgb);
	}

	private static int dx(int anchor, int w) {
		// The centre bit takes precedence over right. For width 100, 0x40 gives 50, 0x08 gives
		// 100, and anything else gives 0.
		return (anchor & 0x40) != 0 ? w / 2 : (anchor & 0x08) != 0 ? w : 0;
	}

	private static int dy(int anchor, int h) {
		// Middle takes precedence over bottom: for height 60, 0x20 gives 30, 0x02 gives 60, and
		// top gives 0.
		return (anchor & 0x20) != 0 ? h / 2 : (anchor & 0x02) != 0 ? h : 0;
	}

	private static boolean usable(Image img) {
		return img != null && img.bitmap != null && !img.bitmap.isRecycled();
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		if (!usable(img)) {
			return;
		}
		fill(Paint.Style.FILL);
		canvas.drawBitmap(img.bitmap, x - dx(anchor, img.getWidth()), y - dy(anchor, img.getHeight()), paint);
	}

	/** MIDP 的变换编号 0-7 (顺时针), 锚定变换后的区域 */
	public void drawRegion(Image img, int xSrc, int ySrc, int w, int h, int transform, int x, int y, int anchor) {
		if (!usable(img)) {
			return;
		}
		// A negative source origin shrinks the region: xSrc -10 with w 50 becomes xSrc 0 with w
		// 40. The destination is not shifted.
		if (xSrc < 0) {
			w += xSrc;
			xSrc = 0;
		}
		if (ySrc < 0) {
			h += ySrc;
			ySrc = 0;
		}
		// The region is clamped to the image edge; if nothing is left, nothing is drawn.
		w = Math.min(w, img.getWidth() - xSrc);
		h = Math.min(h, img.getHeight() - ySrc);
		if (w <= 0 || h <= 0) {
			return;
		}
		// Transforms 4-7 turn the region sideways, so the anchor uses h as the width and w as the
		// height.
		boolean swap = transform >= 4 && transform <= 7;
		int ox = x - dx(anchor, swap ? h : w);
		int oy = y - dy(anchor, swap ? w : h);
		Matrix m = new Matrix();
		switch (transform) {
		case 2: // MIRROR
			// x' = -u + ox + w, so source column 0 lands at ox + w and column w at ox.
			m.setValues(new float[] { -1, 0, ox + w, 0, 1, oy, 0, 0, 1 });
			break;
		case 1: // MIRROR_ROT180
			m.setValues(new float[] { 1, 0, ox, 0, -1, oy + h, 0, 0, 1 });
			break;
		case 3: // ROT180
			m.setValues(new float[] { -1, 0, ox + w, 0, -1, oy + h, 0, 0, 1 });
			break;
		case 5: // ROT90
			// x' = -v + ox + h and y' = u + oy, so a w by h region occupies h columns from ox and
			// w rows from oy.
			m.setValues(new float[] { 0, -1, ox + h, 1, 0, oy, 0, 0, 1 });
			break;
		case 6: // ROT270
			m.setValues(new float[] { 0, 1, ox, -1, 0, oy + w, 0, 0, 1 });
			break;
		case 7: // MIRROR_ROT90
			m.setValues(new float[] { 0, -1, ox + h, -1, 0, oy + w, 0, 0, 1 });
			break;
		case 4: // MIRROR_ROT270
			m.setValues(new float[] { 0, 1, ox, 1, 0, oy, 0, 0, 1 });
			break;
		default:
			m.setTranslate(ox, oy);
			break;
		}
		fill(Paint.Style.FILL);
		// save and restore keep the matrix from affecting later draws.
		canvas.save();
		canvas.concat(m);
		// The bitmap is drawn at a local origin of (0, 0), and the matrix alone places it.
		canvas.drawBitmap(img.bitmap, new Rect(xSrc, ySrc, xSrc + w, ySrc + h), new Rect(0, 0, w, h), paint);
		canvas.restore();
	}

	/** y 为文字行的顶部 */
	public void drawString(String s, int x, int y, int anchor) {
		fill(Paint.Style.FILL);
		// The Paint is shared with other draws, so the text size is set again on every call.
		paint.setTextSize(font.size);
		// Adding the ascent moves a top y to the baseline: y 100 with a top anchor and ascent 33
		// draws at 133.
		canvas.drawText(s, x - dx(anchor, font.stringWidth(s)), y - dy(anchor, font.getHeight()) + font.ascent, paint);
	}

	public void fillRect(int x, int y, int w, int h) {
		if (w <= 0 || h <= 0) {
			return;
		}
		fill(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		if (w <= 0 || h <= 0) {
			return;
		}
		fill(Paint.Style.FILL);
		// J2ME arcs are diameters, and Android expects radii, so each is halved.
		canvas.drawRoundRect(new RectF(x, y, x + w, y + h), arcW / 2f, arcH / 2f, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		// Unlike the fill methods, a zero width or height still draws a line here.
		if (w < 0 || h < 0) {
			return;
		}
		fill(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		fill(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
}
