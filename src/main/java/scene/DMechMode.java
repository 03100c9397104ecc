/*
 * Holds one short-prefixed array of shorts read from a stream; the copy constructor clones it so
 * copies stay independent.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 动作的机械数据
 */
public class DMechMode {
	public short[] data;

	public DMechMode(DataInputStream dis) throws IOException {
		data = new short[dis.readShort()];
		for (int i = 0; i < data.length; i++) {
			data[i] = dis.readShort();
		}
	}

	public DMechMode(DMechMode mode) {
		data = mode.data.clone();
	}
}
