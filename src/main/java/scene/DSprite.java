/*
 * Reads a module index, x and y offsets, and a transform code as four consecutive shorts.
 * DFrame.tran rewrites x, y and trans in place.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 帧中的一个模块: 模块索引、相对锚点的位置与变换 (MIDP 0-7)
 */
public class DSprite {
	public short id;
	public short x;
	public short y;
	public short trans;

	public DSprite(DataInputStream dis) throws IOException {
		id = dis.readShort();
		x = dis.readShort();
		y = dis.readShort();
		trans = dis.readShort();
	}

	public DSprite(DSprite s) {
		id = s.id;
		x = s.x;
		y = s.y;
		trans = s.trans;
	}
}
