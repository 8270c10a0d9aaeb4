/*
 * Shows a fixed short-duration toast saying the network connection failed, using the given
 * context.
 */
package cn.solridor.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtils {

	public static void showNetErrorToast(Context context) {
		Toast.makeText(context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}
}
