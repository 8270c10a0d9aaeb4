package cn.solridor.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Splits a multipart/form-data body into its named parts (for the Qiniu form upload). */
class Multipart {

	static Map<String, byte[]> parse(byte[] body, String contentType) {
		Map<String, byte[]> parts = new HashMap<>();
		if (contentType == null || !contentType.contains("boundary=")) return parts;
		String b = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
		if (b.contains(";")) b = b.substring(0, b.indexOf(';'));
		byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2; // skip CRLF
			int next = indexOf(body, delim, start);
			if (next < 0) break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0 || headEnd > next) break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int n = head.indexOf("name=\"");
			if (n >= 0) {
				String name = head.substring(n + 6, head.indexOf('"', n + 6));
				parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
			}
			pos = next;
		}
		return parts;
	}

	static int indexOf(byte[] a, byte[] p, int from) {
		outer:
		for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
			for (int j = 0; j < p.length; j++) {
				if (a[i + j] != p[j]) continue outer;
			}
			return i;
		}
		return -1;
	}
}
