/*
 * Static helpers store user settings, flags, counters and timestamps in one private
 * SharedPreferences file named by USER_SETTING. Each read and each write opens that file again, so
 * the methods share no state of their own beyond what SharedPreferences keeps. Writers create an
 * Editor, put a single value and call commit(), which writes synchronously; some return commit's
 * boolean result and others drop it. Several keys are built by appending an id, uuid or url to a
 * prefix, so one prefix holds many separate entries. getTimer reads what saveTimer and
 * saveLastTime wrote for the same url.
 */
package cn.solridor.utils.cache;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.Date;

public class SettingPreference {

	/**
	 * Name of the preferences file that every method opens; changing it leaves all previously
	 * stored values unreachable.
	 */
	private static final String USER_SETTING = "user_setting";

	private static final String USER_SETTING_TOKEN = "user_setting_token";

	private static final String USER_SETTING_VIDEO_ADDED = "user_setting_video_added";

	/**
	 * Used only as a prefix: the stored key is this string followed by the id given to
	 * getNewMsgRemind or saveNewMsgRemind.
	 */
	private static final String USER_SETTING_REMIND = "user_setting_remind";

    private static final String USER_SETTING_LOGIN_FLAG = "user_setting_login_flag";

	/**
	 * Prefix for per-id mute flags, combined with the id in saveVideoMute and getVideoMute.
	 */
	private static final String USER_SETTING_MUTE = "user_setting_mute";

	private static final String USER_SETTING_USERINGO = "user_setting_userinfo";

	/**
	 * Prefix for per-id entries, combined with the id passed to saveWifiAutoPlay.
	 */
	private static final String USER_SETTING_VIDEO_WIFI_AUTO_PLAY = "user_setting_video_wifi_auto_play";

	private static final String USER_SETTING_ISONE = "user_setting_isone";

	private static final String SUBSCRIBE_VIDEO_STOP = "subscribe_video_stop";

	private static final String DYNAMIC_VIDEO_STOP = "dynamic_video_stop";

	private static final String SUBSCRIBE_VIDEO_REF = "subscribe_video_ref";

	private static final String DYNAMIC_VIDEO_REF = "dynamic_video_ref";

	private static final String MESSAGE_DATA_REF = "message_data_ref";

	private static final String IS_HAS_COMMENT_MSG = "is_has_comment_msg";

	private static final String IS_HAS_FOCUS_MSG = "is_has_focus_msg";

	private static final String IS_HAS_PRAISE_MSG = "is_has_praise_msg";

	private static final String IS_HAS_SYS_MSG = "is_has_sys_msg";

	private static final String IS_HAS_WELCOME_MSG = "is_has_welcome_msg";

	private static final String IS_HAS_FORWARD_MSG = "is_has_forward_msg";

	private static final String IS_HAS_NEW_MSG = "is_has_new_msg";

	private static final String IS_AUTO_PLAY = "is_auto_play";

	private static final String IS_PUSH = "is_push";

	private static final String IS_DAN_SHOW = "is_dan_show";

	/**
	 * Key lookups match exact text, including the uppercase ending, so readers and writers must
	 * use this same constant.
	 */
	private static final String USER_SETTING_NEW_REFRESH = "user_setting_new_REFRESH";

	private static final String USER_SETTING_HOT_REFRESH = "user_setting_hot_REFRESH";

	private static final String USER_INTEGRAL = "user_integral";

	private static final String LIST_NEEDREFRESH="list_needrefresh";

	private static final String SIGN_TODAY_DATE = "sign_today_date";

	/**
	 * Prefix for per-uuid recommendation flags, combined with the uuid in setRecommendState and
	 * isRecommended.
	 */
	private static final String USER_ISRECOMMENDED = "user_isRecommended";

	/**
	 * An unset flag reads as false, so before any write no comment messages are reported.
	 */
	public static boolean isHasCommentMsg(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(IS_HAS_COMMENT_MSG, false);
	}

	public static void setIsHasCommentMsg(Context context, boolean isHasComment) {
		setBoolean(context, IS_HAS_COMMENT_MSG, isHasComment);
	}

	public static boolean isHasFouseMsg(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(IS_HAS_FOCUS_MSG, false);
	}

	public static void setIsHasFocusMsg(Context context, boolean isHasFocus) {
		setBoolean(context, IS_HAS_FOCUS_MSG, isHasFocus);
	}

	public static boolean isHasPraiseMsg(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(IS_HAS_PRAISE_MSG, false);
	}

	public static void setIsHasPraiseMsg(Context context, boolean isHasPraise) {
		setBoolean(context, IS_HAS_PRAISE_MSG, isHasPraise);
	}

	public static boolean isHasSysMsg(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(IS_HAS_SYS_MSG, false);
	}

	public static void setIsHasSysMsg(Context context, boolean isHasSys) {
		setBoolean(context, IS_HAS_SYS_MSG, isHasSys);
	}

	public static void setDanShow(Context context, boolean isDanShow) {
		setBoolean(context, IS_DAN_SHOW, isDanShow);
	}

	public static boolean getIsDanShow(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(IS_DAN_SHOW, false);
	}

	public static void setIsPush(Context context, boolean isPush) {
		setBoolean(context, IS_PUSH, isPush);
	}

	/**
	 * Defaults to true, unlike the message flags, so push counts as enabled until false is saved.
	 */
	public static boolean getIsPush(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(IS_PUSH, true);
	}

	public static void setIsAutoPlay(Context context, boolean isAutoPlay) {
		setBoolean(context, IS_AUTO_PLAY, isAutoPlay);
	}

	/**
	 * Also defaults to true when the key has never been written.
	 */
	public static boolean getIsAutoPlay(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(IS_AUTO_PLAY, true);
	}

	public static boolean isHasForwardMsg(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(IS_HAS_FORWARD_MSG, false);
	}

	public static void setIsHasForwardMsg(Context context, boolean isHasForward) {
		setBoolean(context, IS_HAS_FORWARD_MSG, isHasForward);
	}

	/**
	 * Combines the comment, focus, praise and forward flags; the system-message flag is not part
	 * of the test. Example: only praise saved as true gives true.
	 */
	public static boolean isHasNewMsg(Context context) {
		if (isHasCommentMsg(context) || isHasFouseMsg(context)
				|| isHasPraiseMsg(context) || isHasForwardMsg(context)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes LIST_NEEDREFRESH directly instead of through setBoolean, with the same synchronous
	 * commit; needRefreshCountList reads it with default false.
	 */
	public static void setAttentionListNeedRefresh(Context context,boolean isRefresh){
		context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit().putBoolean(LIST_NEEDREFRESH, isRefresh).commit();
	}
	public static boolean needRefreshCountList(Context context){
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(LIST_NEEDREFRESH, false);
	}

	/**
	 * Shared by the boolean setters; commit blocks until the write is done, and its success result
	 * is dropped.
	 */
	private static void setBoolean(Context context, String key, boolean value) {
		Editor editor = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * String counterpart of setBoolean, used for the device id, the device config and the timer
	 * entries.
	 */
	private static void setString(Context context, String key, String value) {
		Editor editor = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns an empty string, not null, when the key is absent; getTimer's TextUtils.isEmpty
	 * checks depend on this.
	 */
	public static String getString(Context context, String key) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getString(key, "");
	}


	/**
	 * Returns commit's result so callers can tell whether the token was stored; getToken returns
	 * "" until then.
	 */
	public static boolean saveToken(Context context, String token) {
		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putString(USER_SETTING_TOKEN, token);
		return edit.commit();
	}

	public static String getToken(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getString(USER_SETTING_TOKEN, "");
	}

	public static boolean isVideoAdded(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(USER_SETTING_VIDEO_ADDED, false);
	}

	public static boolean saveVideoAdded(Context context, boolean isVideoAdded) {
		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(USER_SETTING_VIDEO_ADDED, isVideoAdded);
		return edit.commit();
	}

	/**
	 * Reminders default to on: an id never saved reads true. Example: id "42" uses key
	 * "user_setting_remind42".
	 */
	public static boolean getNewMsgRemind(Context context, String id) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(USER_SETTING_REMIND + id, true);
	}

	public static boolean saveNewMsgRemind(Context context, String id,
										   boolean isAdd) {

		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(USER_SETTING_REMIND + id, isAdd);
		return edit.commit();
	}

	/**
	 * Stored as a long; getHotRefresh returns 0 when nothing was saved.
	 */
	public static boolean saveHotRefresh(Context context, long hot_refresh) {

		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putLong(USER_SETTING_HOT_REFRESH, hot_refresh);
		return edit.commit();
	}

	public static long getHotRefresh(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getLong(USER_SETTING_HOT_REFRESH, 0);
	}

	/**
	 * Same pattern as the hot value under its own key, with 0 as the default in getNewRefresh.
	 */
	public static boolean saveNewRefresh(Context context, long new_refresh) {

		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putLong(USER_SETTING_NEW_REFRESH, new_refresh);
		return edit.commit();
	}

	public static long getNewRefresh(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getLong(USER_SETTING_NEW_REFRESH, 0);
	}

	public static boolean saveVideoMute(Context context, String id, boolean isMute) {

		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(USER_SETTING_MUTE + id, isMute);
		return edit.commit();
	}

	/**
	 * Per-id mute reads false for any id that has not been saved.
	 */
	public static boolean getVideoMute(Context context, String id) {

		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(USER_SETTING_MUTE + id, false);
	}
	public static boolean saveWifiAutoPlay(Context context, String id, boolean isAutoPlay) {

		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(USER_SETTING_VIDEO_WIFI_AUTO_PLAY + id, isAutoPlay);
		return edit.commit();
	}

	public static boolean saveLoginFlag(Context context, boolean flag) {

		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(USER_SETTING_LOGIN_FLAG, flag);
		return edit.commit();
	}

	public static void saveDynamicViewoStop(Context context, boolean isStop) {
		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(DYNAMIC_VIDEO_STOP, isStop);
		edit.commit();
	}

	public static void saveSubscribeViewoStop(Context context, boolean isStop) {
		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(SUBSCRIBE_VIDEO_STOP, isStop);
		edit.commit();
	}


	public static void saveDynamicVideoRef(Context context, boolean isRef) {
		// A null context is skipped here and nothing is written.
		if (context != null) {
			Editor edit = context.getSharedPreferences(USER_SETTING,
					Context.MODE_PRIVATE).edit();
			edit.putBoolean(DYNAMIC_VIDEO_REF, isRef);
			edit.commit();
		}
	}


	public static void saveSubscribeVideoRef(Context context, boolean isRef) {
		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(SUBSCRIBE_VIDEO_REF, isRef);
		edit.commit();
	}

	public static void saveMessageDataRef(Context context, boolean isRef) {
		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(MESSAGE_DATA_REF, isRef);
		edit.commit();
	}

	public static void saveUserIntegral(Context context, int integral) {
		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putInt(USER_INTEGRAL, integral);
		edit.commit();
	}

	/**
	 * Converts the stored int to text by concatenation, so an unset value yields "0".
	 */
	public static String getUserIntegral(Context context) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getInt(USER_INTEGRAL, 0) + "";
	}

	public static void saveUUID(Context context, String deviceId) {
		// Stored under the literal key "device_uuid", so getUUID returns "" before the first save.
		setString(context, "device_uuid", deviceId);
	}

	public static String getUUID(Context context) {
		return getString(context, "device_uuid");
	}

	public static String getDevlceCfg(Context context) {
		// Reads the same "deviceCfgUrl" key that saveDeviceCfg writes.
		return getString(context, "deviceCfgUrl");
	}

	public static void saveDeviceCfg(Context context, String mobileCfg) {
		setString(context, "deviceCfgUrl", mobileCfg);
	}

	/**
	 * 保存url对应的timer值
	 */
	public static void saveTimer(Context context, long timerValue, String url) {
		// Key is url + "Time" and the value is decimal text: url "a" and 3000 give key "aTime"
		// with value "3000". getTimer reads it back with Integer.parseInt, so a value outside int
		// range fails there.
		setString(context, url + "Time", timerValue + "");
	}

	public static void saveLastTime(Context context, String url) {
		// Records the current epoch milliseconds under url + "lastDateTimer"; getTimer measures
		// elapsed time from this value.
		setString(context, url + "lastDateTimer", new Date().getTime() + "");
	}

	/**
	 * 获取timer值
	 */
	public static int getTimer(Context context, String url, int timerValue) {

		// 设置值等于当前时间，可以获取正常的值。
		long lastDateTimer = new Date().getTime();
		// Starting from now makes elapsed 0 when no last time was saved, so a stored timer is used
		// whenever one exists.
		String lastTimerText = getString(context, url + "lastDateTimer");

		if (!TextUtils.isEmpty(lastTimerText)) {
			// Long.parseLong throws NumberFormatException if the stored text is not a number.
			lastDateTimer = Long.parseLong(lastTimerText);
		}

		//当前时间-上次更新时间，判断是否需要更新
		long elapsed = new Date().getTime() - lastDateTimer;
		// Example: saved at 10000 ms and now 12000 ms gives elapsed 2000; with timerValue 5000 the
		// stored url + "Time" value replaces it, while with timerValue 1000 the caller's value is
		// returned as is.
		if (elapsed <= timerValue) {
			String timerText = getString(context, url + "Time");
			if (!TextUtils.isEmpty(timerText)) {
				timerValue = Integer.parseInt(timerText);
			}
		}

		return timerValue;
	}


	/**
	 * The key is USER_ISRECOMMENDED + uuid, so each uuid keeps its own state; isRecommended
	 * returns false for a uuid never saved.
	 */
	public static void setRecommendState(Context context, String uuid,boolean isRecommd) {
		Editor edit = context.getSharedPreferences(USER_SETTING,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(USER_ISRECOMMENDED+uuid, isRecommd);
		edit.commit();
	}

	public static boolean isRecommended(Context context, String uuid) {
		return context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
				.getBoolean(USER_ISRECOMMENDED+uuid, false);
	}
}
