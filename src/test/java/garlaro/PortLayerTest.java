/*
 * Draws into a 300x200 transparent bitmap through the javax.microedition.lcdui Graphics port and
 * reads pixels back. This pins down anchoring, region transforms, clipping, colour, alpha and text
 * layout. A pixel of 0 means nothing was drawn there. Runs under GameRunner so the port and
 * android.graphics come from the same sandbox.
 */
package garlaro;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

import garlaro.host.GameRunner;

@RunWith(GameRunner.class)
public class PortLayerTest {
	private final Bitmap screen = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
	private final Graphics g = new Graphics(new Canvas(screen), new Paint());

	/** w x h 的图片, 第一列红色, 其余蓝色 */
	private static Image image(int w, int h) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		for (int y = 0; y < h; y++) {
			b.setPixel(0, y, Color.RED);
		}
		// Going through PNG bytes makes Image.createImage build the picture from a stream rather
		// than wrapping the bitmap directly.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Image.createImage(new ByteArrayInputStream(out.toByteArray()));
	}

	@Test
	public void imagesLandWhereTheGameAnchorsThem() throws Exception {
		Image img = image(10, 20);
		// A 10x20 image centred on (100,100) covers x 95..104 and y 90..109. Its red first column
		// starts at (95,90), and (94,100) and (100,110) lie just outside.
		g.drawImage(img, 100, 100, 0x60); // 居中
		assertEquals(Color.RED, screen.getPixel(95, 90));
		assertEquals(Color.BLUE, screen.getPixel(104, 109));
		assertEquals(0, screen.getPixel(94, 100));
		assertEquals(0, screen.getPixel(100, 110));
		// The right edge sits on x=200, so the red column is at x=190 and x=200 stays empty.
		g.drawImage(img, 200, 50, 0x18); // 右上
		assertEquals(Color.RED, screen.getPixel(190, 50));
		assertEquals(0, screen.getPixel(200, 50));
		// The bottom edge sits on y=180, so the image spans y 160..179 and x 45..54.
		g.drawImage(img, 50, 180, 0x42); // 水平居中, 底部
		assertEquals(Color.RED, screen.getPixel(45, 160));
		assertEquals(0, screen.getPixel(45, 180));
	}

	@Test
	public void regionsTurnClockwiseAndMirror() throws Exception {
		Image img = image(4, 2);
		// Turned clockwise, the 4x2 region becomes 2 wide by 4 high and the red left column
		// becomes the top row. So x 10..11 at y=10 is red, and x=12 is outside.
		g.drawRegion(img, 0, 0, 4, 2, 5, 10, 10, 0); // ROT90: 2x4, 红色一行在上
		assertEquals(Color.RED, screen.getPixel(10, 10));
		assertEquals(Color.RED, screen.getPixel(11, 10));
		assertEquals(Color.BLUE, screen.getPixel(10, 13));
		assertEquals(0, screen.getPixel(12, 10));
		g.drawRegion(img, 0, 0, 4, 2, 2, 30, 10, 0); // MIRROR: 红色在右
		assertEquals(Color.RED, screen.getPixel(33, 10));
		assertEquals(Color.BLUE, screen.getPixel(30, 10));
		// After ROT270 the red column becomes the bottom row, y=13. With the right anchor on 60
		// and a width of 2, the image covers x 58..59.
		g.drawRegion(img, 0, 0, 4, 2, 6, 60, 10, 0x08); // ROT270, 右锚点按变换后的宽度 2
		assertEquals(Color.RED, screen.getPixel(58, 13));
		assertEquals(0, screen.getPixel(60, 13));
		g.drawRegion(img, 0, 0, 0, 2, 0, 80, 10, 0); // 宽度 0 什么都不画
		assertEquals(0, screen.getPixel(80, 10));
	}

	@Test
	public void clipRectIsUndoneByRestoreAndSetClipReplaces() {
		g.setColor(0xff0000);
		// clipRect limits the fill to the 10x10 corner, and restore() then removes that clip
		// again.
		g.clipRect(0, 0, 10, 10);
		g.fillRect(0, 0, 300, 200);
		assertEquals(0, screen.getPixel(20, 20));
		g.restore();
		g.restore(); // 多余的 restore 无害
		g.fillRect(0, 0, 300, 200);
		assertEquals(Color.RED, screen.getPixel(20, 20));

		screen.eraseColor(0);
		// setClip replaces the previous clip rather than intersecting with it. Only the second
		// call decides what is filled, and a full-screen clip afterwards reopens the whole bitmap.
		g.setClip(0, 0, 10, 10);
		g.setClip(20, 20, 10, 10);
		g.fillRect(0, 0, 300, 200);
		assertEquals(0, screen.getPixel(5, 5));
		assertEquals(Color.RED, screen.getPixel(25, 25));
		g.setClip(0, 0, 1280, 720);
		g.fillRect(0, 0, 300, 200);
		assertEquals(Color.RED, screen.getPixel(5, 5));
	}

	@Test
	public void colourIsOpaqueAndAlphaFadesImages() throws Exception {
		g.setColor(0x0f931401); // 高字节不是透明度
		g.fillRect(0, 0, 10, 10);
		// The top byte is forced to 0xff, so the fill is opaque with the given RGB.
		assertEquals(0xff931401, screen.getPixel(5, 5));
		g.setAlpha(128);
		// Drawn over transparent pixels at alpha 128, the image's alpha lands within 2 of 128.
		g.drawImage(image(4, 4), 50, 50, 0);
		assertEquals(128, Color.alpha(screen.getPixel(51, 51)), 2);
	}

	@Test
	public void textIsMeasuredAndDrawnBelowItsTop() {
		// getFont hands back a cached instance: the same face, style and size yield the same
		// object, whether given as the MIDP constants or as plain 0.
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 35);
		assertSame(f, Font.getFont(0, 0, 35));
		assertTrue(f.getHeight() >= 35 && f.getHeight() < 60);
		// A string's width is the sum of its characters' widths, to within one pixel.
		assertEquals(2 * f.charWidth('正'), f.stringWidth("正正"), 1);
		g.setFont(f);
		// A null font is ignored and the previous font stays current.
		g.setFont(null);
		assertSame(f, g.getFont());
		g.setColor(0xffffff);
		g.drawString("正正", 100, 100, 0);
		// Scans rows 60..159 across the string's width for drawn pixels. With anchor 0 the glyphs
		// must lie between y=100 and y=100 plus the font height, so y is the top of the text, not
		// its baseline.
		int top = -1, bottom = -1;
		for (int y = 60; y < 160; y++) {
			for (int x = 100; x < 100 + f.stringWidth("正正"); x++) {
				if (screen.getPixel(x, y) != 0) {
					bottom = y;
					if (top < 0) {
						top = y;
					}
				}
			}
		}
		assertTrue(top >= 100 && bottom < 100 + f.getHeight());
	}
}
