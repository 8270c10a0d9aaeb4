/*
 * Abstract base for the app's fragment activities. onCreate calls the subclass hooks in a fixed
 * order (setMyContentView, initHandler, initData, setListener), then registers the activity with
 * MyApp and applies the app typeface to the whole view tree. Resume and pause are reported to
 * MobclickAgent analytics. Subclasses share helpers for a loading dialog that closes with a result
 * message, a reused static toast, empty-data views, phone calls and fonts. The no-data views and
 * status strip are fields that a subclass must assign before the helpers can affect them.
 */
package cn.solridor.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solridor.application.MyApp;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.CustomToast;
import cn.solridor.widget.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFramentActivity extends FragmentActivity implements
		View.OnClickListener {
    public Context mContext; // 上下文对象
    /**
     * Static, so one toast is shared by all activities; it is made with the application context,
     * so it holds no activity. Later showTips calls reuse it and only change its gravity and text.
     */
    public static CustomToast tipsToast; // 提示框
    public LoadingDialog mLoading;
    public ImageView iv_right;
    public RelativeLayout rl_right;
    public ProgressDialog progressDialog;

    public RelativeLayout rl_no_data;// 没有数据时显示
    public TextView tv_error_msg;
    public LinearLayout ll_status;
    public Handler handler;
    public boolean loadingOk=false;

    /**
     * setMyContentView runs first so the views it assigns exist before initData and setListener
     * use them. setFont runs last because it walks the decor view, which must already hold the
     * content.
     */
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView();

		initHandler();
		initData();

		setListener();
		
		MyApp.instance.addActivity(this);
        setFont(MyApp.instance.getTypeface());
	}

	protected void onStart(){
	    super.onStart();
	    
	}
    public abstract void initHandler();
	
	public abstract void setMyContentView();
	
	public abstract void initData();
	
	
	public abstract void setListener();

	public void onClick(View v) {

	}
	public void back(View v){
	    finish();
	}
	
	@Override
    protected void onDestroy() {
	    // Dismisses a loading dialog that is still open before the activity goes away.
	    if (mLoading != null){
            mLoading.dismiss();
	    }
	    super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name is fixed as "SplashScreen", so every subclass reports under that one page.
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}
	
	
	/**
	 * 方法描述：显示提示框
	 * 
	 * @param context 上下文对象
	 * @param desContent 显示内容
	 */
	public void showOperateLoadings(Context context,String desContent){
	    // A dialog that is already showing is dismissed before the reference is replaced, so this
	    // activity keeps at most one of its loading dialogs on screen.
	    if (mLoading != null && mLoading.isShowing()){
	        mLoading.dismiss();
	    }
	    mLoading = LoadingDialog.show(context,desContent);
	    mLoading.show();
	}
	
	/**
	 * 方法描述：关闭对话框，并显示信息
	 * @param msg 提示信息
	 */
	public void closeByFail(String msg){
		closeLoadingByResult(false, msg);
	}
	
	/**
	 * 方法描述：关闭对话框，并显示信息
	 * @param msg  提示信息
	 */
	public  void closeByOk(String msg){
		closeLoadingByResult(true, msg);
	}
	
	/**
	 * 方法描述：关闭对话框
	 * @param result 关闭结果
	 * @param desContent 提示信息，通过result来区分
	 */
	public void closeLoadingByResult(boolean result,String desContent){
	    // Does nothing if showOperateLoadings was never called.
	    if (mLoading != null){
	        mLoading.showResult(result,desContent,1000);
	    }
	}
	
	/**
	 * 方法描述：显示提示框
	 * 
	 * @param context 上下文对象
	 * @param gravity 对齐方式
	 * @param desContent 显示内容
	 */
    public void showTips(Context context,int gravity,final String desContent) {
		// The first call builds the toast with the first text. Later calls reuse the same
		// instance, and before Ice Cream Sandwich they cancel it first. Gravity and text are set
		// after show(), so they update the toast that is already queued.
		if (tipsToast != null) {
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	        	tipsToast.cancel();
	        }
		} else {
			tipsToast = CustomToast.makeCustomToast(context.getApplicationContext(), desContent, Toast.LENGTH_SHORT);
		}
		tipsToast.show();
		
		tipsToast.setGravity(gravity, 0, 0);
		tipsToast.setText(desContent);
	}
	     
    /**
     * 方法描述：弹出提示
     */
    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
	
	/** 
	 * 方法描述：没有数据时显示
	 * 
	 */
	public void noDatas(String error_msg){
	    // Each view stays null unless a subclass assigns it, and then the step for that view is
	    // skipped.
	    if (rl_no_data != null){
	        rl_no_data.setVisibility(View.VISIBLE);
	    }
	    if (tv_error_msg != null){
	        tv_error_msg.setText(error_msg);
	    }
	}
	/** 
     * 方法描述：有数据时显示隐藏
     * 
     */
	public void hasDatas(){
	    if (rl_no_data != null){
            rl_no_data.setVisibility(View.GONE);
        }
	}
	
	/** 
     * 方法描述：加载框，默认为空实现
     */
	public void showLoadings(Context context, String desc) {
	    
	}
	
	/** 
	 * 方法描述：加载数据，默认为空实现
	 * @param context
	 */
	public void showLoadingHdDatas(Context context){
	    
	}
	
	/**
     * 方法描述：打通电话
     */
    public void callPhone(Context context, String phone){
        // Null or empty numbers are ignored. ACTION_CALL dials at once and needs the CALL_PHONE
        // permission; without it, startActivity throws a SecurityException.
        if(!TextUtils.isEmpty(phone)){
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }
    
    /**
     * 方法描述：设置字体
     * 
     * @param typeface
     */
    public void setFont(Typeface typeface) {
        HdUtils.setFont((ViewGroup) getWindow().getDecorView(), typeface);
    }
}
