/*
 * Full-screen dialog with a single grid password input. Confirm shows a toast when the entry is
 * empty or shorter than six characters, and otherwise passes it to the InputCallback. Cancel calls
 * the callback's cancel. Neither path dismisses the dialog, which is left to the callback.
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
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.password.GridPasswordView;

/**
 * 密码输入框
 * 
 */
public class PasswordDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;
	private View contentView;
	private TextView cancelButton;
	private TextView confirmButton;
	private GridPasswordView passwordInput;
	/**
	 * Must be non-null, because onClick calls it without a check.
	 */
	private InputCallback callback;

	public PasswordDialog(Context context, InputCallback callback) {
		super(context, R.style.dialog_fullscreen);
		this.context = context;
		this.callback = callback;
	}

	private void findViews() {
		cancelButton = (TextView) contentView.findViewById(R.id.cancel_button);
		confirmButton = (TextView) contentView.findViewById(R.id.confirm_button);
		passwordInput = (GridPasswordView) contentView.findViewById(R.id.password_input);
	}

	private void prepare() {

	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			// Read at click time, so the value is whatever is in the grid when confirm is pressed.
			String password = passwordInput.getPassWord();
			// Only a minimum of six characters is enforced: "12345" gets the toast and "123456"
			// goes to the callback.
			if (TextUtils.isEmpty(password) || password.length() < 6) {
				Toast.makeText(context, "密码不能为空且长度保持6位", Toast.LENGTH_SHORT).show();
			} else {
				callback.onInput(password);
			}
			break;
		case R.id.cancel_button:
			callback.cancel();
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
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_password, null);
			contentView = layout;
			layout.setMinimumWidth(CommonUtils.getScreenWidth(context));
			// 设置布局与样式
			setContentView(layout);
			// The button and input fields must be found before bindListeners and onClick use them.
			// Exceptions during setup are printed and not rethrown.
			findViews();
			prepare();
			bindListeners();
			// 字体改变
			HdUtils.setFont((ViewGroup) contentView, MyApp.instance.getTypeface());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
