/*
 * One-button notice dialog showing a title and a message. The texts given to the constructor are
 * copied into the views only in onCreate, and null or empty ones are skipped. The button hands the
 * dialog to a SingleButtonListener, or dismisses it when no listener is set.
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
 * 单按钮提示dialog
 * 
 */
public class SingleButtonDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;
	private View contentView;
	private TextView confirmButton;
	private TextView titleView;
	private TextView messageView;
	private String title;
	private String message;
	/**
	 * Optional. When set, it replaces the default dismissal and must close the dialog itself if
	 * that is wanted.
	 */
	private SingleButtonListener listener;

	/**
	 * @param context
	 *            上下文对象
	 * @param title
	 *            标题
	 * @param message
	 *            内容
	 */
	public SingleButtonDialog(Context context, String title, String message) {
		super(context, R.style.dialog_trans);
		this.context = context;
		this.title = title;
		this.message = message;
	}

	private void findViews() {
		titleView = (TextView) contentView.findViewById(R.id.title_text);
		messageView = (TextView) contentView.findViewById(R.id.message_text);
		confirmButton = (TextView) contentView.findViewById(R.id.confirm_button);
	}

	private void fillTexts() {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
	}

	private void refreshTexts() {
		fillTexts();
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Can be called before or after showing, since onClick reads the field at click time.
	 */
	public void setListener(SingleButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			if (listener != null) {
				listener.onClick(this);
			} else {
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
		try {
			// 获取窗口布局
			RelativeLayout layout = (RelativeLayout) ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_single_button, null);
			contentView = layout;
			// The minimum width equals the screen width from CommonUtils, so narrow content still
			// gets a full-width dialog.
			layout.setMinimumWidth(CommonUtils.getScreenWidth(context));
			// 设置布局与样式
			setContentView(layout);
			// findViews fills the fields that refreshTexts and bindListeners use, so it must come
			// first. Any exception here is only printed.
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
