/*
 * Reads a stream to its end into memory and decodes it as UTF-8.
 */
package cn.solridor.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流转换
 */
public class InputStreamUtils {

	public static String InputStreamTOString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] data = new byte[4096];
		int count;
		while ((count = in.read(data)) != -1) {
			out.write(data, 0, count);
		}
		in.close();
		// Decoding only after the whole read keeps multi-byte characters that are split across
		// 4096-byte chunks intact.
		return new String(out.toByteArray(), "UTF-8");
	}
}
