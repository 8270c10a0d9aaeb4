/*
 * Shows the trade_array resource as a single-choice list with the incoming VALUE marked. A tapped
 * row is returned as VALUE with result code 200 before the screen finishes, and the back button
 * finishes without setting a result.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.adapter.ChoiceListAdapter;
import cn.solridor.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class TradeActivity extends BaseActivity
{
	List<String> items;
	private ListView listView;
	private ChoiceListAdapter adapter;
	private String tradeValue;
	
	@Override
	public void initLayout()
	{
		setContentView(R.layout.activity_trade);
		context = this;
		titleView = (TextView) findViewById(R.id.title_center);
		titleView.setText("行业");
		listView = (ListView) findViewById(R.id.this_listview);
		tradeValue = getIntent().getStringExtra("VALUE");
	}
	
	@Override
	public void initView()
	{
		String[] trades = getResources().getStringArray(R.array.trade_array);
		// An empty array leaves no adapter and no rows, so the click listener never fires and
		// items stays null.
		if(trades == null || trades.length <= 0)
			return;
		items = Arrays.asList(trades);
		adapter = new ChoiceListAdapter(context, items, tradeValue);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void initListener()
	{
	}
	
	@Override
	public void initData()
	{
		findViewById(R.id.go_back).setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// position indexes items directly, because the adapter was built from the same
				// list.
				setResult(200, new Intent().putExtra("VALUE", items.get(position)));
				finish();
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
		}
	}

}
