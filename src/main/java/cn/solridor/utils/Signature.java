/*
 * Signs a parameter map. Keys are sorted in natural String order, entries whose value is null or
 * prints as an empty string are dropped, the rest are joined as key=value with & between them, and
 * the MD5 hex of that text is returned.
 */
package cn.solridor.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 请求参数签名：按键名排序拼接 key=value&... 后取MD5
 */
public class Signature {

	public static String getSign(HashMap<String, Object> map) {
		List<String> keys = new ArrayList<String>(map.keySet());
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			Object value = map.get(key);
			// For example, {b=2, a=1, c=""} is hashed as "a=1&b=2". Only the value is checked, not
			// the key.
			if (value == null || "".equals(value.toString())) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(key).append("=").append(value);
		}
		return Md5Utils.MD5Encode(sb.toString());
	}
}
