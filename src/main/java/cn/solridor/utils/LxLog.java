/*
 * Debug logging wrapper that writes a null message as the text null.
 */
package cn.solridor.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LxLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg == null ? "null" : msg);
	}
}
