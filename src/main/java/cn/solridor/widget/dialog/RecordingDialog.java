/*
 * Full-window dialog hosting an audio record button, a ripple view and a frame-animation loading
 * icon. onCreate inflates the layout and finds the views. It then registers the dialog as the
 * button's state listener, plus a RecordFinishCallback that posts the result to the caller's
 * Handler and dismisses. onPrepare shows the ripple and runs the loading animation; onRecordStart
 * hides and stops them.
 */
package cn.solridor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.solridor.R;
import cn.solridor.utils.CommonUtils;
import cn.solridor.widget.radar.RippleView;
import cn.solridor.widget.record.AudioRecorderButton;
import cn.solridor.widget.record.RecordStateListener;

/**
 * 录音对话框
 * 
 */
public class RecordingDialog extends Dialog implements RecordStateListener {

	private Context context;
	private View contentView;
	private RippleView rippleView;
	private ImageView loadingIcon;
	private AnimationDrawable loadingAnimation;
	private AudioRecorderButton recordButton;
	/**
	 * Set to this in onCreate. RecordFinishCallback dismisses through it, so it is null until the
	 * dialog has been created.
	 */
	RecordingDialog dialog;
	/**
	 * Receives the finished recording from RecordFinishCallback.
	 */
	Handler handler;

	public RecordingDialog(Context context, Handler handler) {
		super(context, R.style.dialog_trans);
		this.context = context;
		this.handler = handler;
	}

	private void findViews() {
		try {
			rippleView = (RippleView) contentView.findViewById(R.id.ripple_view);
			loadingIcon = (ImageView) contentView.findViewById(R.id.voice_loading);
			recordButton = (AudioRecorderButton) contentView.findViewById(R.id.audio_record_button);
			// The loading icon's background must be an AnimationDrawable, or the cast throws and
			// the exception is caught and printed. The animation stays stopped until onPrepare
			// starts it.
			loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
			loadingAnimation.stop();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void prepare() {

	}

	private void bindRecorder() {
		try {
			recordButton.setHdAudioStateListener(this);
			recordButton.setAudioFinishRecorderListener(new RecordFinishCallback(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取窗口布局
		RelativeLayout layout = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_recording, null);
		dialog = this;
		contentView = layout;
		layout.setMinimumWidth(CommonUtils.getScreenWidth(context));
		// 设置布局与样式
		setContentView(layout);
		// The window fills the screen.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// findViews must run before bindRecorder, which registers listeners on the recordButton it
		// finds.
		findViews();
		prepare();
		bindRecorder();
	}


	@Override
	public void onStateChanged(int state) {
		
	}
	
	// 隐藏波纹并停止加载动画
	@Override
	public void onRecordStart() {
		// Each callback catches its own exceptions, so a missing view or animation only logs a
		// stack trace.
		try {
			rippleView.setVisibility(View.GONE);
			rippleView.stopRipple();
			loadingAnimation.stop();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 显示波纹并开始加载动画
	@Override
	public void onPrepare() {
		try {
			rippleView.setVisibility(View.VISIBLE);
			rippleView.startRipple();
			loadingAnimation.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
}
