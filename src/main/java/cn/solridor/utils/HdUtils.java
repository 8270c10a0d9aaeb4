/*
 * Static business helpers built on SPUtils keys, MyApp.instance and a person.json file.
 * loginOperate writes the login state, logoutOperate clears it, and hasLogin, getUid and
 * getUserName read the same keys back. Other groups convert money between fen and yuan strings
 * with BigDecimal, turn seconds and milliseconds into display text, split and join comma lists,
 * load images through Picasso or fall back to default drawables, show ConfirmDialog prompts, and
 * measure or empty the cache folders. Nothing is held in this class; every call reads or writes
 * preferences, views or files directly.
 */
package cn.solridor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.application.MyApp;
import cn.solridor.model.City;
import cn.solridor.model.HdNotifyTask;
import cn.solridor.model.WeixinModel;
import cn.solridor.net.bean.request.HdRqFillPersonInfo;
import cn.solridor.net.bean.request.HdRqSignup;
import cn.solridor.net.bean.response.HdRpAccount;
import cn.solridor.net.bean.response.HdRpPersonAccountInfo;
import cn.solridor.net.bean.response.HdRpPersonTask;
import cn.solridor.net.bean.response.HdRpPersonUserInfo;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.net.bean.response.HdRpVersionUpdate;
import cn.solridor.service.UpdataService;
import cn.solridor.widget.dialog.ConfirmDialog;
import cn.solridor.widget.dialog.ConfirmDialogListener;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 业务工具：登录状态、金额、时间、位置、图片、对话框
 */
public class HdUtils {

	/** 个人资料缓存文件 */
	private static final String PERSON_FILE = "person.json";

	/* ---------------- 登录状态 ---------------- */

	public static String getUserName(Context context) {
		// Empty string when nobody is logged in; logoutOperate writes empty strings back to this
		// key and to _person_uid.
		return SPUtils.getString(context, "_person_phone", "");
	}

	public static String getUid(Context context) {
		return SPUtils.getString(context, "_person_uid", "");
	}

	public static boolean hasLogin(Context context) {
		// Uid and phone must both be non-empty, so a half-written login reads as logged out.
		return !TextUtils.isEmpty(getUid(context)) && !TextUtils.isEmpty(getUserName(context));
	}

	/**
	 * 环信密码：每个手机号一个随机密码，存在本机；注册环信账号和提交资料(hxpwd)都用它，
	 * 之后登录用服务器在个人资料里返回的
	 */
	public static String getHxpwd(Context context, String phone) {
		// The key is the phone plus _hxpwd, so each number gets its own entry; once created, the
		// password is reused, and logoutOperate leaves it in place, so the same phone gets it back
		// after logging in again.
		String pwd = SPUtils.getString(context, phone + "_hxpwd", "");
		if (TextUtils.isEmpty(pwd)) {
			pwd = UUID.randomUUID().toString();
			SPUtils.putString(context, phone + "_hxpwd", pwd);
		}
		return pwd;
	}

	/**
	 * 登录成功后保存用户信息
	 */
	public static void loginOperate(Context context, HdRpProfilePerson profile) {
		// profile.getUserInfo() must be non-null. Preferences are written first, then the MyApp
		// fields, then person.json, so hasLogin holds after a restart even if the file write
		// fails.
		HdRpPersonUserInfo userInfo = profile.getUserInfo();
		SPUtils.putString(context, "_person_phone", userInfo.getMobile());
		SPUtils.putString(context, "_person_uid", userInfo.getUid());
		SPUtils.putString(context, "_person_avatar", userInfo.getAvatar());
		MyApp.instance.setHuanxinUsername(userInfo.getMobile());
		MyApp.instance.setUid(userInfo.getUid());
		MyApp.instance.setAvatar(userInfo.getAvatar());
		MyApp.instance.setProfile(profile);
		savePersonFile2Json(context, profile);
	}

	/**
	 * 退出登录，清除用户信息和会话
	 */
	public static void logoutOperate(Context context) {
		// Writes empty strings instead of removing the keys; getUid and getUserName then return
		// empty, and hasLogin gives false.
		SPUtils.putString(context, "_person_phone", "");
		SPUtils.putString(context, "_person_uid", "");
		SPUtils.putString(context, "_person_avatar", "");
		SPUtils.putString(context, "sessionId", "");
		SPUtils.putString(context, "token", "");
		MyApp.instance.setHuanxinUsername(null);
		MyApp.instance.setUid(null);
		MyApp.instance.setAvatar(null);
		MyApp.instance.setProfile(null);
		// Removes the cached profile file; the per-phone hxpwd entry is kept.
		new File(context.getFilesDir(), PERSON_FILE).delete();
	}

	/**
	 * 个人资料保存为json文件
	 */
	public static void savePersonFile2Json(Context context, HdRpProfilePerson profile) {
		try {
			// Writes the whole profile as UTF-8 JSON and replaces any earlier file; failures are
			// only printed, so callers get no signal.
			FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), PERSON_FILE));
			out.write(JSON.toJSONString(profile).getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * finish掉主页面
	 */
	public static void closeMain() {
		for (Activity act : MyApp.instance.getActivities()) {
			if (act instanceof HdMainActivity) {
				act.finish();
			}
		}
	}

	/* ---------------- 位置 ---------------- */

	/**
	 * 当前定位 "lat,lng"
	 */
	public static String getLocation(Context context) {
		// Built from the GPS coordinates only, and gives the fallback pair in these defaults until
		// saveLocations(city, lat, lng) has run; for example, 30.5 and 114.3 saved give
		// "30.5,114.3".
		return SPUtils.getString(context, "hd_latitude_gps", "39.5427") + ","
				+ SPUtils.getString(context, "hd_longitude_gps", "116.2312");
	}

	/**
	 * 保存定位得到的城市和坐标，并作为当前城市
	 */
	public static void saveLocations(Context context, String city, double latitude, double longitude) {
		// hd_city is the current city and hd_city_gps the located one; a location fix sets both,
		// while the City overload below changes only hd_city.
		SPUtils.putString(context, "hd_city", city);
		SPUtils.putString(context, "hd_city_gps", city);
		SPUtils.putString(context, "hd_latitude_gps", String.valueOf(latitude));
		SPUtils.putString(context, "hd_longitude_gps", String.valueOf(longitude));
	}

	/**
	 * 保存选择的城市
	 */
	public static void saveLocations(Context context, City city) {
		// Coordinates are left as they are, so getLocation still reports the last GPS fix after a
		// city is picked.
		SPUtils.putString(context, "hd_city", city.getName());
	}

	public static LocationClientOption getOption() {
		return CommonUtils.getOption();
	}

	/**
	 * 定位参数已是百度坐标(bd09ll)，无需转换
	 */
	public static LatLng transBd(LatLng latLng) {
		// Returns the same object, which matches only while CommonUtils.getOption keeps requesting
		// bd09ll.
		return latLng;
	}

	public static String transLatLng2Locaiton(double latitude, double longitude) {
		return latitude + "," + longitude;
	}

	public static String[] transLocation2LatLng(String location) {
		// Inverse of transLatLng2Locaiton: "39.9,116.4" gives {"39.9", "116.4"}; location must be
		// non-null.
		return location.split(",");
	}

	/**
	 * 距离(公里)显示
	 */
	public static String getDistance(String distance) {
		try {
			double km = Double.parseDouble(distance);
			// Under 1 km it shows whole metres, so 0.4567 gives 457m; otherwise one decimal
			// rounded half up, so 3.25 gives 3.3km; null or non-numeric input shows nothing.
			if (km < 1) {
				return (int) Math.round(km * 1000) + "m";
			}
			return new BigDecimal(km).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "km";
		} catch (Exception e) {
			return "";
		}
	}

	public static void hidenBaiduZoom(MapView mapView) {
		mapView.showZoomControls(false);
	}

	/* ---------------- 金额(分/元) ---------------- */

	public static String transFen2Yuan(String fen) {
		try {
			// Moves the point two places and drops trailing zeros, so "1050" gives "10.5" and
			// "1000" gives "10"; null or non-numeric input gives "0".
			return new BigDecimal(fen.trim()).movePointLeft(2).stripTrailingZeros().toPlainString();
		} catch (Exception e) {
			return "0";
		}
	}

	public static String transYuan2Fen(String yuan) {
		try {
			// Rounds half up to whole fen, so "12.345" gives "1235" and "8" gives "800"; bad input
			// gives "0".
			return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return "0";
		}
	}

	public static void setTaskMoney(HdRpTask task, TextView textView) {
		setTaskMoney(task.getAmount(), textView);
	}

	public static void setTaskMoney(String fen, TextView textView) {
		textView.setText(transFen2Yuan(fen));
	}

	public static void setTalentMoney(String fen, TextView textView) {
		// Appends 元起 after the yuan value, so "5000" gives "50元起".
		textView.setText(transFen2Yuan(fen) + "元起");
	}

	/**
	 * 余额(元)
	 */
	public static void setTextMoney(HdRpPersonAccountInfo accountInfo, TextView textView) {
		// The remaining balance is stored in fen and shown in yuan without a unit.
		textView.setText(transFen2Yuan(accountInfo.getRemaining()));
	}

	/**
	 * 绑定的账户
	 */
	public static void setTextAccountData(HdRpPersonAccountInfo accountInfo, TextView textView) {
		List<HdRpAccount> accounts = accountInfo.getAccountlist();
		if (accounts == null || accounts.isEmpty()) {
			textView.setText("未绑定");
		} else {
			// Only the first bound account is shown; the rest are ignored.
			textView.setText(accounts.get(0).getAccountno());
		}
	}

	/**
	 * 金额输入：只允许数字和两位小数
	 */
	public static void filterMoney(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Edits made here fire this watcher again, so each correction reruns the checks on
				// the new text.
				String text = s.toString();
				int dot = text.indexOf(".");
				// A leading dot gets a 0 before it, so ".5" becomes "0.5".
				if (dot == 0) {
					s.insert(0, "0");
				} else if (dot > 0 && (text.length() - dot - 1 > 2 || text.indexOf(".", dot + 1) > 0)) {
					// Drops the last character when there are more than two decimals or a second
					// dot, so "1.234" becomes "1.23" and "1.2." becomes "1.2".
					s.delete(s.length() - 1, s.length());
				}
			}
		});
	}

	/* ---------------- 时间、状态、列表 ---------------- */

	/**
	 * 发布至今的秒数 -> "x分钟前"
	 */
	public static String transHs2S(String duration) {
		try {
			// Whole units rounded down: 59 gives 刚刚, 150 gives 2分钟前, 7200 gives 2小时前 and 200000
			// gives 2天前.
			long s = Long.parseLong(duration.trim());
			if (s < 60) {
				return "刚刚";
			} else if (s < 3600) {
				return s / 60 + "分钟前";
			} else if (s < 86400) {
				return s / 3600 + "小时前";
			}
			return s / 86400 + "天前";
		} catch (Exception e) {
			// Non-numeric input comes back unchanged, and null comes back as null.
			return duration;
		}
	}

	public static String transTimeLong2Date(String time) {
		try {
			// Milliseconds since the epoch, formatted to the minute in the device time zone;
			// unparsable input gives an empty string.
			return CommonUtils.getFormatedDateTime("yyyy-MM-dd HH:mm", Long.parseLong(time));
		} catch (Exception e) {
			return "";
		}
	}

	public static String transTimeLong2Dates(String time) {
		try {
			return CommonUtils.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(time));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 任务状态文字，role 0 我发布的，1 我参与的
	 */
	public static String transTaskStatus(int state, int role) {
		// Role 1 uses its own table; every other role, 0 included, falls to the second table.
		// State 2 reads 进行中 in both, and unknown states give an empty string.
		if (role == 1) {
			switch (state) {
			case 11:
				return "竞标中";
			case 21:
				return "待确认";
			case 12:
				return "对方申请取消";
			case 2:
				return "进行中";
			case 3:
				return "已服务";
			case 4:
				return "已评价";
			default:
				return "";
			}
		}
		switch (state) {
		case 0:
			return "未支付";
		case 1:
			return "待接单";
		case 2:
			return "进行中";
		case 3:
			return "待评价";
		case 4:
			return "已完成";
		case 5:
			return "申请退款";
		case 6:
			return "退款中";
		default:
			return "";
		}
	}

	/**
	 * 个人任务提醒
	 */
	public static HdNotifyTask transTasks(List<HdRpPersonTask> tasks) {
		// Returns null rather than an empty notice for a null or empty list, so callers must
		// check.
		if (tasks == null || tasks.isEmpty()) {
			return null;
		}
		// Points at the first task's tid and counts all the tasks, so 3 tasks give
		// 您有3个任务需要处理，请及时查看.
		return new HdNotifyTask(tasks.get(0).getTid(), "您有" + tasks.size() + "个任务需要处理，请及时查看");
	}

	/**
	 * 逗号分隔的字符串转列表
	 */
	public static List<String> transStrings2List(String str) {
		List<String> list = new ArrayList<String>();
		// The literal text "null" is treated like an empty string.
		if (TextUtils.isEmpty(str) || "null".equals(str)) {
			return list;
		}
		// Blank pieces are dropped and the rest are trimmed, so "a, ,b," gives [a, b].
		for (String s : str.split(",")) {
			if (!TextUtils.isEmpty(s.trim())) {
				list.add(s.trim());
			}
		}
		return list;
	}

	/**
	 * 列表用逗号连接
	 */
	public static String transListToString(List<String> list) {
		return list == null ? "" : TextUtils.join(",", list);
	}

	/**
	 * 预设项加上已选而预设中没有的项
	 */
	public static List<String> filter2ListSame(List<String> presets, List<String> selected) {
		// Presets stay first in their own order, followed by unseen selected items in theirs:
		// presets [a, b] and selected [c, a, c] give [a, b, c]. selected must not be null.
		List<String> items = new ArrayList<String>(presets);
		for (String s : selected) {
			if (!items.contains(s)) {
				items.add(s);
			}
		}
		return items;
	}

	/* ---------------- 微信资料 ---------------- */

	public static HdRqSignup transWeixinModel2Signup(WeixinModel model) {
		// model must be non-null here, unlike transWeixinModel2FillPersonInfo below, which returns
		// an empty request for null.
		HdRqSignup signup = new HdRqSignup();
		signup.setIdentifyid(model.getUnionid());
		signup.setNick(model.getNickname());
		signup.setSex(model.getSex());
		signup.setAvatar(model.getHeadimgurl());
		signup.setCity(model.getCity());
		return signup;
	}

	public static HdRqFillPersonInfo transWeixinModel2FillPersonInfo(WeixinModel model) {
		HdRqFillPersonInfo info = new HdRqFillPersonInfo();
		if (model != null) {
			info.setIdentifyid(model.getUnionid());
			info.setNick(model.getNickname());
			info.setSex(model.getSex());
			info.setAvatar(model.getHeadimgurl());
			info.setCity(model.getCity());
		}
		return info;
	}

	/* ---------------- 界面 ---------------- */

	/**
	 * 给界面上所有文字设置字体
	 */
	public static void setFont(ViewGroup root, Typeface typeface) {
		// Recurses into every nested ViewGroup; TextView subclasses such as Button and EditText
		// get the typeface too.
		if (root == null || typeface == null) {
			return;
		}
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTypeface(typeface);
			} else if (child instanceof ViewGroup) {
				setFont((ViewGroup) child, typeface);
			}
		}
	}

	public static boolean isNetPic(String path) {
		return path != null && (path.startsWith("http://") || path.startsWith("https://"));
	}

	/**
	 * 头像
	 */
	public static void setHeadUrl(Context context, String url, ImageView imageView) {
		// Picasso shows default_avatar while loading and on failure; values that are not web
		// addresses get it directly, without a request.
		if (isNetPic(url)) {
			Picasso.with(context).load(url).placeholder(R.drawable.default_avatar)
					.error(R.drawable.default_avatar).into(imageView);
		} else {
			imageView.setImageResource(R.drawable.default_avatar);
		}
	}

	/**
	 * 封面：取第一张图片
	 */
	public static void setCoverImag(Context context, String images, ImageView imageView) {
		// images is a comma list and only its first entry is tried, so "u1,u2" loads u1.
		List<String> list = transStrings2List(images);
		if (!list.isEmpty() && isNetPic(list.get(0))) {
			Picasso.with(context).load(list.get(0)).placeholder(R.drawable.home_img_default)
					.error(R.drawable.home_img_default).into(imageView);
		} else {
			imageView.setImageResource(R.drawable.home_img_default);
		}
	}

	public static void setPersonSexImage(Context context, String sex, ImageView imageView) {
		// Any value other than the exact string women, null included, shows the man icon.
		imageView.setImageResource("women".equals(sex) ? R.drawable.ic_women_ioc : R.drawable.ic_man_ioc);
	}

	/**
	 * 确认对话框，确认后关闭并回调
	 */
	public static void showConfirmDialog(Context context, String title, String message,
			final ConfirmDialogListener listener) {
		ConfirmDialog dialog = new ConfirmDialog(context, title, message);
		// Wraps the caller's listener so the dialog is dismissed before the listener runs; callers
		// need not dismiss it.
		dialog.setConfirmListener(new ConfirmDialogListener() {
			@Override
			public void onClick(ConfirmDialog dialog) {
				dialog.dismiss();
				listener.onClick(dialog);
			}
		});
		CommonUtils.setMiddleDialog(dialog);
		dialog.show();
	}

	/**
	 * 版本更新对话框，确认后下载新版本
	 */
	public static void showUpdateDialog(final Context context, final HdRpVersionUpdate update) {
		ConfirmDialog dialog = new ConfirmDialog(context, "版本更新", update.getDescription());
		dialog.setCancelText("以后再说");
		dialog.setConfirmText("立即更新");
		dialog.setConfirmListener(new ConfirmDialogListener() {
			@Override
			public void onClick(ConfirmDialog dialog) {
				dialog.dismiss();
				// The download address reaches UpdataService as the extra apkUrl.
				context.startService(new Intent(context, UpdataService.class).putExtra("apkUrl", update.getApkUrl()));
			}
		});
		CommonUtils.setMiddleDialog(dialog);
		dialog.show();
	}

	/* ---------------- 缓存 ---------------- */

	/**
	 * 缓存大小(M)
	 */
	public static double getCacheSize(Context context) {
		// getExternalCacheDir can return null when external storage is unavailable; getFileSize
		// counts that as 0.
		long size = getFileSize(context.getCacheDir()) + getFileSize(context.getExternalCacheDir());
		// Converts bytes to megabytes at two decimals, half up, so 3,670,016 bytes gives 3.5.
		return new BigDecimal(size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static boolean deleteCache(Context context) {
		// The non-short-circuit & still clears the external cache when the internal one reports a
		// failure.
		return deleteFiles(context.getCacheDir()) & deleteFiles(context.getExternalCacheDir());
	}

	private static long getFileSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles gives null on an I/O error; that folder then adds 0.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getFileSize(f);
			}
		}
		return size;
	}

	/**
	 * 删除目录下的所有文件(保留目录本身)
	 */
	private static boolean deleteFiles(File dir) {
		if (dir == null || !dir.exists()) {
			return true;
		}
		boolean ok = true;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Directories are emptied first because File.delete fails on a non-empty
				// directory.
				if (f.isDirectory()) {
					ok &= deleteFiles(f);
				}
				// A failed delete sets the result to false, but the loop still tries the remaining
				// entries; dir itself is kept.
				ok &= f.delete();
			}
		}
		return ok;
	}
}
