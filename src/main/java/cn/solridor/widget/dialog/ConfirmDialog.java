/*
 * Two-button confirm dialog with a title, a message and configurable button labels. Texts and
 * listeners are held in fields and copied into views only inside onCreate, through findViews,
 * refreshTexts and bindListeners in that order. Text setters therefore must be called before the
 * dialog is first created. Each button hands the dialog to its ConfirmDialogListener, or dismisses
 * it when none is set.
 */
package cn.solridor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;

/**
 * 确认对话框
 * 
 */
public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;
	private View contentView;
	private TextView cancelButton;
	private TextView confirmButton;
	private TextView titleView;
	private TextView messageView;
	private ConfirmDialogListener confirmListener;
	private ConfirmDialogListener cancelListener;
	private String title;
	private String message;
	private String confirmText;
	private String cancelText;

	public ConfirmDialog(Context context, String title, String message) {
		super(context, R.style.dialog_trans);
		this.context = context;
		this.title = title;
		this.message = message;
	}

	/**
	 * Title and message stay null, so the layout's own texts show unless setTitle or setContent
	 * are called before showing.
	 */
	public ConfirmDialog(Context context, ConfirmDialogListener confirmListener) {
		this(context, null, null);
		this.confirmListener = confirmListener;
	}

	public interface ConfirmListener {
		void confirm();
	}

	// 确认后关闭对话框并回调
	public void setConfirmListener(final ConfirmListener listener) {
		this.confirmListener = new ConfirmDialogListener() {
			@Override
			public void onClick(ConfirmDialog dialog) {
				dialog.dismiss();
				listener.confirm();
			}
		};
	}

	/**
	 * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence); a call
	 * with a non-String CharSequence goes to the platform method instead.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String message) {
		this.message = message;
	}

	public void setOkText(String confirmText) {
		setConfirmText(confirmText);
	}

	private void findViews() {
		titleView = (TextView) contentView.findViewById(R.id.title_text);
		cancelButton = (TextView) contentView.findViewById(R.id.cancel_button);
		messageView = (TextView) contentView.findViewById(R.id.message_text);
		confirmButton = (TextView) contentView.findViewById(R.id.confirm_button);
	}

	/**
	 * Null or empty values are skipped, leaving whatever the layout already shows in that view.
	 */
	private void fillTexts() {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
		if (!TextUtils.isEmpty(confirmText)) {
			confirmButton.setText(confirmText);
		}
		if (!TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
		}
	}

	private void refreshTexts() {
		fillTexts();
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	

	/**
	 * A listener set this way must dismiss the dialog itself, since onClick dismisses only when no
	 * listener is set.
	 */
	public void setConfirmListener(ConfirmDialogListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	// 设置取消文字
	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	// 设置确认文字
	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			if(confirmListener != null){
				confirmListener.onClick(this);
			}else{
				dismiss();
			}
			break;
		case R.id.cancel_button:
			if(cancelListener != null){
				cancelListener.onClick(this);
			}else{
				dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception while building the view is only printed, so the dialog can open with
		// missing texts or buttons without listeners.
		try {
			// 获取窗口布局
			RelativeLayout layout = (RelativeLayout) ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_confirm, null);
			contentView = layout;
			// The minimum width is the full screen width, so the dialog spans the screen even when
			// its content is narrow.
			layout.setMinimumWidth(CommonUtils.getScreenWidth(context));
			// 设置布局与样式
			setContentView(layout);
			// findViews must run first, because refreshTexts and bindListeners use the fields it
			// fills.
			findViews();
			refreshTexts();
			bindListeners();
			// 字体改变
			HdUtils.setFont((ViewGroup) contentView, MyApp.instance.getTypeface());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
