/*
 * Relies on initLayout running before initView and initData, since it sets the content view and
 * valueEdit, which they use. Subclasses change the header only through title().
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.base.BaseActivity;

/**
 * 修改昵称: edits the extra "VALUE" and returns it with result 200
 */
public class PersonNickActivity extends BaseActivity
{
	EditText valueEdit;

	/**
	 * Overridden by PersonIntroduceActivity and read once, in initLayout.
	 */
	String title()
	{
		return "昵称";
	}

	@Override
	public void initLayout()
	{
		setContentView(R.layout.activity_person_value);
		context = this;
		titleView = (TextView) findViewById(R.id.value_title);
		titleView.setText(title());
		valueEdit = (EditText) findViewById(R.id.value_edit);
	}

	@Override
	public void initListener()
	{
	}

	@Override
	public void initView()
	{
		valueEdit.setText(getIntent().getStringExtra("VALUE"));
	}

	@Override
	public void initData()
	{
		findViewById(R.id.value_back).setOnClickListener(this);
		findViewById(R.id.value_save).setOnClickListener(this);
	}

	public void onClick(View v)
	{
		super.onClick(v);
		switch(v.getId())
		{
		case R.id.value_back:
			finish();
			break;
		case R.id.value_save:
			// The trimmed text goes back under the same "VALUE" key with result code 200; the back
			// button finishes with no result set, which the platform reports as RESULT_CANCELED.
			setResult(200, new Intent().putExtra("VALUE", valueEdit.getText().toString().trim()));
			finish();
			break;
		}
	}
}
