/*
 * Reads and writes string, boolean and int values in one app-private SharedPreferences file, which
 * is looked up by FILE_NAME on every call. Each put uses commit(), so the caller's thread blocks
 * until the value is written.
 */
package cn.solridor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存(SharedPreferences)读写
 */
public class SPUtils {

	public static final String FILE_NAME = "hd_share_data";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		// commit() writes before it returns, so a getString made right after sees the new value.
		// The boolean it returns is ignored.
		getSp(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return getSp(context).getString(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSp(context).getBoolean(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		getSp(context).edit().putInt(key, value).commit();
	}
}
