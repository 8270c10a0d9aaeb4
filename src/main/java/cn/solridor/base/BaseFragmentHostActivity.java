/*
 * Gives FragmentActivity screens a fixed init sequence in onCreate, registers each instance with
 * MyApp and applies the app typeface once the layout exists. Analytics page start and end are
 * reported from onResume and onPause. Subclasses must implement the four init methods. The loading
 * helpers act only on a dialog that a subclass assigns.
 */
package cn.solridor.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.solridor.application.MyApp;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * This is the FragmentActivity counterpart of BaseActivity.
 */
public abstract class BaseFragmentHostActivity extends FragmentActivity implements View.OnClickListener {


	public boolean isBusy = false;
	
	public Context context;
	
	public Handler handler;

	public LoadingDialog loadingDialog;

	public abstract void initLayout();

	public abstract void initListener();

	public abstract void initView();

	public abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The init order here is layout, view, listener, data, while BaseActivity runs listener
		// before view.
		initLayout();
		initView();
		initListener();
		initData();
		MyApp.instance.addActivity(this);
		// Runs after the init methods so the typeface reaches the views that the layout and
		// initView created; views added later are not covered here.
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
	 * 通过字体对象-对界面上的字体进行设置
	 * 
	 * @param t
	 *            字体对象
	 */
	public void applyFont(Typeface t) {
		// Passes the window's root view, so the whole view tree is handed to setFont.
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

	public void showLoading(boolean isBlocking, String msg) {
		// loadingDialog is never assigned in this class, so this is a no-op unless a subclass sets
		// it.
		if (loadingDialog == null) {
			return;
		}
		loadingDialog.showResult(isBlocking, msg, 1000);
	}

	@Override
	protected void onDestroy() {
		// 释放资源
		if (loadingDialog != null) {
			// Dismissed so a dialog left open does not outlive the activity.
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Public with a View parameter so a layout's onClick attribute can point at it.
	 */
	public void back(View v) {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every activity is reported under the same page name, as in BaseActivity.
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the page start in onResume and uses the same page name.
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}
}
