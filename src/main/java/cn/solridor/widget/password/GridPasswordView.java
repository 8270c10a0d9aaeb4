/*
 * Shows a numeric PIN box with six cells. A 1 px-wide EditText holds the real text, capped at six
 * characters, while six equal TextViews show one dot per typed character. Tapping anywhere focuses
 * that EditText and requests the soft keyboard. afterTextChanged redraws the dots and onDelKey
 * removes the last character. The grey background showing through the padding and margins draws
 * the grid lines.
 */
package cn.solridor.widget.password;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solridor.widget.password.imebugfixer.DelKeyListener;
import cn.solridor.widget.password.imebugfixer.ImeDelBugFixedEditText;

/**
 * 6位密码格子:输入由隐藏的输入框接收,每位显示为一个圆点
 */
public class GridPasswordView extends LinearLayout implements TextWatcher, DelKeyListener, View.OnClickListener {

	private static final int PASSWORD_LENGTH = 6;
	private ImeDelBugFixedEditText inputView;
	private TextView[] cells = new TextView[PASSWORD_LENGTH];

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.parseColor("#BDBDBD"));
		// One dp truncated to whole pixels: density 2.75 gives 2 px, and density 0.75 gives 0,
		// which leaves no lines.
		int line = (int) getResources().getDisplayMetrics().density;
		setPadding(line, line, line, line);
		inputView = new ImeDelBugFixedEditText(context);
		// The number class with the password variation keeps a numeric keypad and marks the value
		// as a password.
		inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// Input beyond six characters is rejected, so afterTextChanged never sees more than six.
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		inputView.addTextChangedListener(this);
		inputView.setDelKeyEventListener(this);
		// One pixel wide, so the real field stays in the layout to take focus and input but uses
		// almost no space.
		addView(inputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.parseColor("#212121"));
			cell.setTextSize(20);
			cell.setBackgroundColor(Color.WHITE);
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			// The first cell has no left margin because the container padding already draws the
			// outer line.
			params.leftMargin = i == 0 ? 0 : line;
			addView(cell, params);
			cells[i] = cell;
		}
		setOnClickListener(this);
	}

	public String getPassWord() {
		return inputView.getText().toString();
	}

	@Override
	public void onClick(View v) {
		// Focus comes first so showSoftInput targets a focused view. SHOW_IMPLICIT is only a
		// request to the input method.
		inputView.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onDelKey() {
		Editable text = inputView.getText();
		// Always removes the last character, wherever the cursor is. Empty text is left alone.
		if (text.length() > 0) {
			text.delete(text.length() - 1, text.length());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			// Cells whose index is below the length show a dot: 3 digits fill cells 0 to 2 and
			// clear cells 3 to 5.
			cells[i].setText(i < s.length() ? "●" : "");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
