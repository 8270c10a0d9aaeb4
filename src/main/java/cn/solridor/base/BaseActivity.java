package cn.solridor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.solridor.application.MyApp;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.CustomToast;
import cn.solridor.widget.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

	public static CustomToast toast;

	public Context context;
	
	public boolean isBusy = false;
	
	public Handler handler;

	public TextView titleView;

	public LoadingDialog loadingDialog;

	public abstract void initLayout();

	public abstract void initListener();

	public abstract void initView();

	public abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses run in this order: layout, listener, view, data.
		initLayout();
		initListener();
		initView();
		initData();
		// Registering and applying the font come after the init steps, so setFont reaches the
		// views created in initLayout. This relies on MyApp.instance set in the Application's
		// onCreate.
		MyApp.instance.addActivity(this);
		applyFont(MyApp.instance.getTypeface());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 上下文准备好
	 * 
	 * @param ctx
	 *            上下文
	 */
	public void onContextReady(Context ctx) {
	}

	/**
	 * 消息提示
	 * 
	 * @param ctx
	 *            上下文
	 * @param msg
	 *            提示信息
	 */
	public void onMessage(Context ctx, String msg) {
		showLoadingDialog(ctx, msg);
	}

	/**
	 * 自定义Toast提示
	 * 
	 * @param ctx
	 * @param resId
	 *            图标
	 * @param title
	 */
	public void showProgressToast(Context ctx, int resId, String title) {
		// toast is static, so all activities share one toast, made with the application context so
		// that it holds no activity. Below Android 4.0 the old toast is cancelled before it is
		// shown again.
		if (toast != null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) // 兼容性4.0
			{
				toast.cancel();
			}
		} else {
			toast = CustomToast.makeCustomToast(ctx.getApplicationContext(), title, Toast.LENGTH_SHORT);
		}
		toast.show();
		// The icon and text are updated after show(), so a reused toast shows the new values.
		toast.setIcon(resId);
		toast.setText(title);
	}

	/**
	 * 短时间显示Toast提示信息
	 * 
	 * @param ctx
	 * @param msg
	 */
	public void showShortToast(final Context ctx, final String msg) {
		Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 通过字体对象-对界面上的字体进行设置
	 * 
	 * @param t
	 *            字体对象
	 */
	public void applyFont(Typeface t) {
		HdUtils.setFont((ViewGroup) getWindow().getDecorView(), t);
	}

	/**
	 * 显示非阻塞式载入动画
	 * 
	 * @param msg
	 *            提示内容
	 */
	public void showLoadingNonBlocking(String msg) {
		showLoading(false, msg);
	}

	/**
	 * 显示阻塞式载入动画
	 * 
	 * @param msg
	 *            提示内容
	 */
	public void showLoadingBlocking(String msg) {
		showLoading(true, msg);
	}

	/**
	 * 显示错误信息
	 * 
	 * @param msg
	 *            提示内容
	 */
	public void showError(String msg) {
		showLoading(false, msg);
	}

	/**
	 * 显示加载对话框
	 * 
	 * @param ctx
	 *            上下文
	 * @param tip
	 *            提示信息
	 */
	public void showLoadingDialog(Context ctx, String tip) {
		// Any open dialog is dismissed before a new one replaces the reference, so only one is
		// tracked.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = LoadingDialog.show(ctx, tip);
		loadingDialog.show();
	}

	public void showLoading(boolean isBlocking, String msg) {
		// This does nothing until showLoadingDialog has created a dialog.
		if (loadingDialog == null) {
			return;
		}
		loadingDialog.showResult(isBlocking, msg, 1000);
	}

	public void callPhone(Context ctx, String phoneNum) {
		// A null or empty number does nothing. ACTION_CALL places the call directly instead of
		// opening the dialer.
		if (!TextUtils.isEmpty(phoneNum)) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phoneNum));
			ctx.startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// 释放资源
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		
	}
	
	public void back(View v) {
		finish();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every activity is reported under the same page name.
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}
}
