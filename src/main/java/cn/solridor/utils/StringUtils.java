/*
 * Holds string helpers: a null-tolerant case-insensitive compare, and a version code built by
 * keeping only the digits of a version name, for either a given name or the running app's own
 * name.
 */
package cn.solridor.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/**
	 * 版本名转成版本号，如 "1.2.3" -> 123
	 */
	public static int getCodeFromVersionName(String versionName) {
		if (TextUtils.isEmpty(versionName)) {
			return 0;
		}
		// All non-digits are dropped, so "1.10" gives 110 and "2.0" gives 20. A name with too many
		// digits overflows int, and parseInt then throws NumberFormatException, which getCode
		// catches and turns into 0.
		String digits = versionName.replaceAll("[^0-9]", "");
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	/**
	 * 当前应用的版本号(由版本名换算)
	 */
	public static int getCode(Context context) {
		try {
			return getCodeFromVersionName(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
