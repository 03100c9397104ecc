/*
 * Wraps a decoded Bitmap. The loader closes the stream in every case and throws IOException when
 * decoding yields null. It can replace the bitmap with a horizontally mirrored copy.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

/**
 * J2ME 图片在 android.graphics.Bitmap 上的移植
 */
public class Image {
	/**
	 * Package-private so Graphics can draw and check the bitmap directly.
	 */
	Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static Image createImage(InputStream is) throws IOException {
		return createImage(is, false);
	}

	/** tran 为 true 时生成水平镜像（敌方朝向） */
	public static Image createImage(InputStream is, boolean tran) throws IOException {
		Bitmap b;
		try {
			b = BitmapFactory.decodeStream(is);
		} finally {
			is.close();
		}
		if (b == null) {
			throw new IOException("图片解码失败");
		}
		if (tran) {
			Matrix m = new Matrix();
			m.setScale(-1, 1);
			Bitmap t = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, false);
			// createBitmap can return the same bitmap, so the source is recycled only when a new
			// one was made.
			if (t != b) {
				b.recycle();
			}
			b = t;
		}
		return new Image(b);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void recycle() {
		bitmap.recycle();
	}
}
