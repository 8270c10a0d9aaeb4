/*
 * Gives the home tabs a fixed setup sequence run from onActivityCreated, one shared loading
 * dialog, toast helpers and ready-made broadcast receivers. Subclasses override only the empty
 * hooks they need. The receivers are plain fields here, so whoever registers them decides which
 * broadcasts reach them. Result messages appear on the open loading dialog when there is one and
 * fall back to a toast otherwise.
 */
package cn.solridor.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.net.ResultListener;
import cn.solridor.widget.CustomToast;
import cn.solridor.widget.LoadingDialog;

/**
 * 主页各个tab的基类：onCreateView之后依次调用各初始化方法，提供加载框、提示和广播接收器
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	public Activity activity;
	public Context context;
	public Context mContext;
	public Handler handler;
	/** 请求结果的处理者 */
	public Handler requestTag;
	public ResultListener netListener;
	public View rootView;
	public View view;
	public LinearLayout ll_status;
	public LoadingDialog loadingDialog;

	/**
	 * 返回键(主页发出 com.hdhd.key.back)：当前显示的tab关闭主页
	 */
	class KeyBackReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			// Only the visible tab finishes the activity, so hidden tabs that get the same
			// broadcast do nothing; getActivity() is null once the fragment is detached.
			if (!isHidden() && getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * 登录状态变化、任务池变化：重新加载
	 */
	class ReloadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			// refresh runs before showLoading, so a subclass's reload starts before its loading
			// state is shown.
			refresh();
			showLoading();
		}
	}

	/**
	 * All three back-key fields are separate instances of the same receiver, so each can be
	 * registered and unregistered on its own.
	 */
	public BroadcastReceiver keyBackReceiver = new KeyBackReceiver();
	public BroadcastReceiver homeKeyReceiver = new KeyBackReceiver();
	public BroadcastReceiver mBroadcastReceiverBack = new KeyBackReceiver();
	/**
	 * Separate instances for the same reason; every one of them triggers refresh followed by
	 * showLoading.
	 */
	public BroadcastReceiver loginChangeReceiver = new ReloadReceiver();
	public BroadcastReceiver loginReceiver = new ReloadReceiver();
	public BroadcastReceiver takePoolReceiver = new ReloadReceiver();

	/**
	 * 收到推送
	 */
	public BroadcastReceiver pushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			onPushReceived();
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// activity, context and mContext all refer to the same object and are set here before any
		// hook runs; before this point they are null.
		activity = getActivity();
		context = activity;
		mContext = activity;
		setMyContentView();
		initViews();
		initView();
		initHandler();
		initAdapter();
		initData();
		loadData();
		bindListeners();
		setListener();
		onReady();
		// refresh runs last, after views, data and listeners are set up, so the first load finds
		// everything in place.
		refresh();
	}

	public void setMyContentView() {
	}

	public void initViews() {
	}

	public void initView() {
	}

	public void initHandler() {
	}

	public void initAdapter() {
	}

	public void initData() {
	}

	public void loadData() {
	}

	public void bindListeners() {
	}

	public void setListener() {
	}

	public void onReady() {
	}

	/** 加载/刷新数据 */
	public void refresh() {
	}

	/** 重新加载(登录状态变化后) */
	public void showLoading() {
	}

	public void onPushReceived() {
	}

	public void onContextReady(Context ctx) {
	}

	@Override
	public void onClick(View v) {
	}

	/* ---------------- 加载框 ---------------- */

	public void showLoadingDialog(Context ctx, String tip) {
		// Only one dialog is kept: an open one is dismissed before a new one replaces it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = LoadingDialog.show(ctx, tip);
		loadingDialog.show();
	}

	public void showLoading(Context ctx) {
		showLoadingDialog(ctx, "加载中...");
	}

	public void showProgress(Context ctx, String tip) {
		showLoadingDialog(ctx, tip);
	}

	public void showMessage(Context ctx, String tip) {
		showLoadingDialog(ctx, tip);
	}

	public void hideProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 在加载框上显示结果后关闭，没有加载框时用Toast
	 */
	private void showResult(boolean ok, String msg) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			// Shows the result on the dialog for 1000 ms. The toast path covers calls made after
			// the dialog was dismissed or when none was ever opened.
			loadingDialog.showResult(ok, msg, 1000);
		} else if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void showMessage(String msg) {
		showResult(true, msg);
	}

	public void showSuccess(String msg) {
		showResult(true, msg);
	}

	public void showError(String msg) {
		showResult(false, msg);
	}

	/* ---------------- 提示 ---------------- */

	public void showToast(String msg) {
		// Any open loading dialog is dismissed before the toast appears.
		hideProgress();
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void showShortToast(String msg) {
		showToast(msg);
	}

	public void showSuccessToast(String msg) {
		hideProgress();
		showProgressToast(getActivity(), R.drawable.yes, msg);
	}

	public void showProgressToast(Context ctx, int resId, String title) {
		// The custom toast is shared through BaseActivity.toast and built once from the
		// application context; later calls reuse it and only change its icon and text.
		if (BaseActivity.toast == null) {
			BaseActivity.toast = CustomToast.makeCustomToast(ctx.getApplicationContext(), title, Toast.LENGTH_SHORT);
		}
		BaseActivity.toast.show();
		BaseActivity.toast.setIcon(resId);
		BaseActivity.toast.setText(title);
	}

	public void callPhone(Context ctx, String phoneNum) {
		if (!TextUtils.isEmpty(phoneNum)) {
			// ACTION_CALL places the call directly instead of opening the dialer; empty or null
			// numbers are ignored.
			ctx.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
		}
	}

	@Override
	public void onDestroy() {
		// Dismisses the dialog so it does not outlive the fragment.
		hideProgress();
		super.onDestroy();
	}
}
