/*
 * Reads one animation frame from a stream: a short-prefixed list of DSprite modules followed by
 * two four-short boxes. The copy constructor deep-copies everything so tran can rotate a copy in
 * place. tran maps each module's offset and transform, and both boxes, through one 2x2 matrix from
 * L.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 帧: 模块列表、受击框 bea 与攻击框 att {左, 上, 右, 下}
 */
public class DFrame {
	public DSprite[] sprite;
	public short[] bea = new short[4];
	public short[] att = new short[4];

	/** 各变换 (MIDP 0-7) 对 (u,v) 的线性映射 {xu, xv, yu, yv} */
	private static final int[][] L = { { 1, 0, 0, 1 }, { 1, 0, 0, -1 }, { -1, 0, 0, 1 }, { -1, 0, 0, -1 },
			{ 0, 1, 1, 0 }, { 0, -1, 1, 0 }, { 0, 1, -1, 0 }, { 0, -1, -1, 0 } };

	public DFrame(DataInputStream dis) throws IOException {
		sprite = new DSprite[dis.readShort()];
		for (int i = 0; i < sprite.length; i++) {
			sprite[i] = new DSprite(dis);
		}
		for (int i = 0; i < 4; i++) {
			bea[i] = dis.readShort();
		}
		for (int i = 0; i < 4; i++) {
			att[i] = dis.readShort();
		}
	}

	public DFrame(DFrame f) {
		sprite = new DSprite[f.sprite.length];
		for (int i = 0; i < sprite.length; i++) {
			sprite[i] = new DSprite(f.sprite[i]);
		}
		bea = f.bea.clone();
		att = f.att.clone();
	}

	/** 将朝上的帧转向 dire (1左 2下 3右), 绕锚点旋转 */
	public void tran(int dire, short[][] Modules) {
		if (dire < 1 || dire > 3) {
			return;
		}
		// The direction picks its matrix through DElement.transformMaping.
		int[] r = L[DElement.transformMaping[dire]];
		for (int i = 0; i < sprite.length; i++) {
			DSprite s = sprite[i];
			int x = s.x, y = s.y;
			s.x = (short) (r[0] * x + r[1] * y);
			s.y = (short) (r[2] * x + r[3] * y);
			int[] t = L[s.trans];
			// m is r times the module's own matrix. Signed permutations are closed under products,
			// so the loop below always finds a match when trans is 0-7.
			int[] m = { r[0] * t[0] + r[1] * t[2], r[0] * t[1] + r[1] * t[3], r[2] * t[0] + r[3] * t[2],
					r[2] * t[1] + r[3] * t[3] };
			for (short k = 0; k < 8; k++) {
				if (java.util.Arrays.equals(L[k], m)) {
					s.trans = k;
				}
			}
		}
		tranBox(bea, r);
		tranBox(att, r);
	}

	/**
	 * Both corners are mapped, then ordered with min and max. With r {0,-1,1,0}, box
	 * {-10,-20,10,0} becomes {0,-10,20,10}.
	 */
	private static void tranBox(short[] box, int[] r) {
		int x1 = r[0] * box[0] + r[1] * box[1], y1 = r[2] * box[0] + r[3] * box[1];
		int x2 = r[0] * box[2] + r[1] * box[3], y2 = r[2] * box[2] + r[3] * box[3];
		box[0] = (short) Math.min(x1, x2);
		box[1] = (short) Math.min(y1, y2);
		box[2] = (short) Math.max(x1, x2);
		box[3] = (short) Math.max(y1, y2);
	}
}
