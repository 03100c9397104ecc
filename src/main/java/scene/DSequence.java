/*
 * Reads a frame index and a duration as two shorts widened to int, with a field-by-field copy
 * constructor.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 序列帧: 帧索引与持续的逻辑帧数
 */
public class DSequence {
	public int id;
	public int duration;

	public DSequence(DataInputStream dis) throws IOException {
		id = dis.readShort();
		duration = dis.readShort();
	}

	public DSequence(DSequence seq) {
		id = seq.id;
		duration = seq.duration;
	}
}
