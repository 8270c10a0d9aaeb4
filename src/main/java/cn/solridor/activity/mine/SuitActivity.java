/*
 * Lets the user pick traits from a grid that mixes preset labels, the incoming comma-separated
 * VALUE and user-typed labels, then returns the checked ones as one string. initView builds items
 * and selected and hands both to SuitCheckAdapter. The custom cell opens a KeywordDialog, and the
 * handler's 531 branch inserts a typed label before that cell. Confirm reads the selection from
 * the adapter, not from selected.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.activity.adapter.SuitCheckAdapter;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.dialog.KeywordDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 特长页面
 * 
 */
public class SuitActivity extends BaseActivity
{
	/**
	 * Grid labels. initView and the handler both keep the custom cell as the last entry.
	 */
	List<String> items = new ArrayList<String>();
	SuitCheckAdapter adapter;
	List<String> selected = new ArrayList<String>();
	private GridView gridView;
	private String traitValue;
	KeywordDialog customDialog;
	

	@Override
	public void initLayout()
	{
		setContentView(R.layout.activity_mine_suit);
		context = this;
		gridView = (GridView) findViewById(R.id.this_gridview);
	}
	
	@Override
	public void initView()
	{
		try
		{
			traitValue = getIntent().getStringExtra("VALUE");
			List<String> presets = Arrays.asList(getResources().getStringArray(R.array.trait_list));
			if(!TextUtils.isEmpty(traitValue))
			{
				if(traitValue.contains(","))
				{
					List<String> needItems = Arrays.asList(traitValue.split(","));
					selected.addAll(needItems);
					// Several values: every piece is marked selected, and the grid labels come
					// from filter2ListSame over the presets and those pieces.
					items = HdUtils.filter2ListSame(presets, needItems);
				}else
				{
					// One value: the presets are copied and the value is appended only if it is
					// missing. For example, a typed label not in trait_list gets its own cell
					// before the custom one.
					items.addAll(presets);
					selected.add(traitValue);
					if(!items.contains(traitValue))
						items.add(traitValue);
				}
			}else
				items.addAll(presets);
			items.add("自定义");
			adapter = new SuitCheckAdapter(context, items, selected);
			gridView.setAdapter(adapter);
		}catch(Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void initListener()
	{
		handler = new Handler()
		{
			@Override
			public void dispatchMessage(Message msg)
			{
				super.dispatchMessage(msg);
				switch (msg.what)
				{
				case 531:
					try
					{
						if(customDialog != null)
							customDialog.dismiss();
						String content = (String) msg.obj;
						selected.add(content);
						// Overwrites the custom cell with the new label and re-appends the custom
						// cell, so [a, b, custom] plus x becomes [a, b, x, custom].
						items.set(items.size() - 1, content);
						items.add("自定义");
						adapter.setData(items, selected);
					}catch(Exception e)
					{
						e.printStackTrace();
					}
					break;

				}
			}
		};
	}

	@Override
	public void initData()
	{
		findViewById(R.id.go_back).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// 若点击是自定义标签，直接编辑
				String text = items.get(position);
				if(text.equals("自定义"))
				{
					// The dialog opens only while MyApp's mode is below 3. It is created once with
					// the handler and items, and later taps re-show its keyboard.
					if(MyApp.instance.getMode() < 3)
					{
						if(customDialog == null)
							customDialog = new KeywordDialog(context, handler, items);
						else
							customDialog.showKeyboard();
						CommonUtils.setBottomDialog(customDialog);
						customDialog.show();
					}else
					{
						Toast.makeText(MyApp.instance.getApplicationContext(), "最多只能选择3个特长哟~", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	
	public void onClick(View v)
	{
		super.onClick(v);
		switch(v.getId())
		{
		case R.id.go_back:
			finish();
			break;
		case R.id.confirm:
			List<String> rs = adapter.getSelected();
			if(rs.size() == 0)
			{
				showProgressToast(context, R.drawable.icon_toast_det, "请先选择至少一项特长");
			}else
			{
				String rets = CommonUtils.transListToString(rs);
				// The result code is 200, not RESULT_OK, so the caller must check for 200.
				setResult(200, new Intent().putExtra("VALUE", rets));
				finish();
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Resets the shared mode, so the next visit starts from 0.
		MyApp.instance.setMode(0);
		super.onDestroy();
	}
}
