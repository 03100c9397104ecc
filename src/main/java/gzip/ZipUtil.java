/*
 * Gzips a byte array and unzips one, all in memory.
 */
package gzip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtil {
	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(out);
		gz.write(data);
		// close() must come before toByteArray, because it writes the remaining deflate data and
		// the GZIP trailer; without it the output is cut short.
		gz.close();
		return out.toByteArray();
	}

	public static byte[] decompress(byte[] data) throws IOException {
		GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		// read returns -1 at end of stream, which ends the loop; corrupt input throws IOException.
		while ((n = gz.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		gz.close();
		return out.toByteArray();
	}
}
