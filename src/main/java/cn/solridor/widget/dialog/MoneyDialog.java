/*
 * Dialog for entering a thank-you fee, optionally showing an existing amount. The input field is
 * filtered through HdUtils.filterMoney. On confirm, the trimmed text must be non-empty and at
 * least 1.0 before it is passed to the InputCallback; cancel only forwards to the callback.
 */
package cn.solridor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;

/**
 * 感谢费输入对话框
 * 
 */
public class MoneyDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;
	private View contentView;
	private TextView cancelButton;
	private TextView confirmButton;
	private EditText inputEdit;
	private TextView moneyText;
	private InputCallback callback;
	/**
	 * Shown through HdUtils.setTaskMoney only when it is non-null and non-empty; otherwise the
	 * layout's default text remains.
	 */
	private String money;

	public MoneyDialog(Context context, String money, InputCallback callback) {
		super(context, R.style.dialog_trans);
		this.context = context;
		this.money = money;
		this.callback = callback;
	}

	private void findViews() {
		inputEdit = (EditText) contentView.findViewById(R.id.money_edit);
		cancelButton = (TextView) contentView.findViewById(R.id.cancel_button);
		confirmButton = (TextView) contentView.findViewById(R.id.confirm_button);
		moneyText = (TextView) contentView.findViewById(R.id.money_text);
	}

	private void showMoney() {
		if (!TextUtils.isEmpty(money)) {
			HdUtils.setTaskMoney(money, moneyText);
		}
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		HdUtils.filterMoney(inputEdit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			String input = inputEdit.getText().toString().trim();
			if (TextUtils.isEmpty(input)) {
				Toast.makeText(context, "感谢费不能为空", Toast.LENGTH_SHORT).show();
			} else if (Float.parseFloat(input) * 100 < 100) {
				Toast.makeText(context, "感谢费不能低于1.0元", Toast.LENGTH_SHORT).show();
			} else if (callback != null) {
				// The keyboard is closed before the amount is handed over; dismissing the dialog
				// is left to the callback.
				CommonUtils.closeKeybord(inputEdit, context);
				callback.onInput(input);
			}
			break;
		case R.id.cancel_button:
			if (callback != null) {
				callback.cancel();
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
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_money, null);
			contentView = layout;
			layout.setMinimumWidth(CommonUtils.getScreenWidth(context));
			// 设置布局与样式
			setContentView(layout);
			// findViews runs first because showMoney and bindListeners use the views it finds.
			findViews();
			showMoney();
			bindListeners();
			// 字体改变
			HdUtils.setFont((ViewGroup) contentView, MyApp.instance.getTypeface());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
