/*
 * Static helpers between Android services and the app's screens: they store session values through
 * SPUtils, test responses, phone numbers and connectivity, format dates, size dialogs and the
 * radar view, and build the Baidu location options. No helper keeps state between calls.
 */
package cn.solridor.utils;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.solridor.net.bean.response.HdRpBasic;

import com.baidu.location.LocationClientOption;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class CommonUtils {

	/**
	 * 保存服务器返回的sessionId和token，下次请求时带上
	 */
	public static void saveST(Context context, String sessionId, String token) {
		// Null or empty values are skipped, so a reply without a sessionId or token keeps the one
		// stored earlier.
		if (!TextUtils.isEmpty(sessionId)) {
			SPUtils.putString(context, "sessionId", sessionId);
		}
		if (!TextUtils.isEmpty(token)) {
			SPUtils.putString(context, "token", token);
		}
	}

	/**
	 * 返回码为空表示请求成功
	 */
	public static boolean isResponseOK(HdRpBasic basic) {
		// A null response counts as failure, and so does any non-empty error_code.
		return basic != null && TextUtils.isEmpty(basic.getError_code());
	}

	/**
	 * 校验手机号，不合法时提示
	 */
	public static boolean checkPhone(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		// The number is trimmed before matching and must be 11 digits starting with 1, so "
		// 10000000000 " passes and 1000000000 (ten digits) fails; a string of only spaces passes
		// the empty check above and gets the format message.
		if (!Pattern.matches("^1[0-9]{10}$", phone.trim())) {
			Toast.makeText(context, "手机号格式不正确", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public static boolean isNetWorkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean iskitkat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean isExitsSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getFormatedDateTime(String pattern, long dateTime) {
		// A fresh SimpleDateFormat on each call means no formatter is shared between threads;
		// formatting uses the device's default time zone.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(dateTime));
	}

	/**
	 * 今天的日期 yyyy-MM-dd
	 */
	public static String getTodayDate() {
		return getFormatedDateTime("yyyy-MM-dd", System.currentTimeMillis());
	}

	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			// 0 means the version could not be read, for example because the package lookup
			// failed.
			return 0;
		}
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static void openKeybord(EditText editText, Context context) {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void closeKeybord(EditText editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the field's window token, so the field must be attached to a window for the
		// keyboard to close.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * 对话框居中显示，宽度为屏幕宽度
	 */
	public static void setMiddleDialog(Dialog dialog) {
		setDialogWindow(dialog, Gravity.CENTER);
	}

	/**
	 * 对话框在底部显示，宽度为屏幕宽度
	 */
	public static void setBottomDialog(Dialog dialog) {
		setDialogWindow(dialog, Gravity.BOTTOM);
	}

	private static void setDialogWindow(Dialog dialog, int gravity) {
		Window window = dialog.getWindow();
		window.setGravity(gravity);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Sets only the width to MATCH_PARENT; the height keeps the dialog's own value.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
	}

	/**
	 * 雷达放在地图中心：宽高都取屏幕宽度
	 */
	public static void setRadarCenter(Context context, View radarView) {
		ViewGroup.LayoutParams lp = radarView.getLayoutParams();
		// Width and height both take the screen width, so 1080 px gives a 1080×1080 square; the
		// view must already have layout params.
		int width = getScreenWidth(context);
		lp.width = width;
		lp.height = width;
		radarView.setLayoutParams(lp);
	}

	/**
	 * 定位参数
	 */
	public static LocationClientOption getOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll is Baidu's lat/lng system, so the results match Baidu map coordinates without
		// conversion.
		option.setCoorType("bd09ll");
		// Repeat interval of 5000 ms between location requests.
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		return option;
	}

	/**
	 * 用逗号连接
	 */
	public static String transListToString(List<String> list) {
		// Same result as HdUtils.transListToString, so null gives an empty string.
		return HdUtils.transListToString(list);
	}
}
