/*
 * Dialog for adding one keyword: the user types into an edit field and presses confirm. The entry
 * is trimmed and rejected with a toast when it is empty or already in the given list. Otherwise it
 * goes to the caller's Handler as a message, and the dialog itself stays open.
 */
package cn.solridor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;

import java.util.List;

public class KeywordDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private Handler handler;
	private EditText inputEdit;
	/**
	 * Checked with contains, so a duplicate is detected by exact, case-sensitive string equality
	 * after trimming; the list must not be null.
	 */
	private List<String> keywords;
	private View contentView;
	/**
	 * Set to this in onCreate and null until then.
	 */
	KeywordDialog dialog;

	public KeywordDialog(Context context, Handler handler, List<String> keywords) {
		super(context, R.style.dialog_trans);
		this.context = context;
		this.handler = handler;
		this.keywords = keywords;
	}

	/**
	 * 初始化
	 */
	private void prepare() {
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		contentView.findViewById(R.id.confirm_button).setOnClickListener(this);
	}

	// 打开软键盘
	public void showKeyboard() {
		CommonUtils.openKeybord(inputEdit, context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			String input = inputEdit.getText().toString().trim();
			if (TextUtils.isEmpty(input)) {
				Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
			} else if (keywords.contains(input)) {
				Toast.makeText(context, "该特长已存在,请换个姿势", Toast.LENGTH_SHORT).show();
			} else {
				// 关闭键盘
				CommonUtils.closeKeybord(inputEdit, context);
				// The message carries what code 531 and the trimmed text as obj, and is delivered
				// on the Handler's own thread.
				handler.sendMessage(handler.obtainMessage(531, input));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_keyword, null);
		dialog = this;
		contentView = layout;
		// inputEdit must be found before showKeyboard uses it. Exceptions in this setup are not
		// caught.
		inputEdit = (EditText) contentView.findViewById(R.id.input_edit);
		layout.setMinimumWidth(CommonUtils.getScreenWidth(context));
		setContentView(layout);
		prepare();
		showKeyboard();
		bindListeners();
		HdUtils.setFont((ViewGroup) contentView, MyApp.instance.getTypeface());
	}
}
