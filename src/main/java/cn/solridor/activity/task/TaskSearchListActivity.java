/*
 * Reuses TaskListActivity's task list, adapter and handler with its own layout and list, and loads
 * nothing until the search button is pressed. Each search builds a request from the saved
 * location, the saved city and the trimmed keyword. When the response arrives, the whole result
 * list is replaced.
 */
package cn.solridor.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.solridor.R;
import cn.solridor.activity.adapter.TaskListAdapter;
import cn.solridor.net.BaseNet;
import cn.solridor.net.ErrorType;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResultListener;
import cn.solridor.net.bean.request.HdRqSerachTask;
import cn.solridor.net.bean.response.HdBaseRpBean;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;

/**
 * 搜索任务: searches the tasks of the chosen city by keyword and opens a result's detail. The rows'
 * buttons (500, 501, 502, 532) go to TaskListActivity's handler, as in the user's task lists.
 */
public class TaskSearchListActivity extends TaskListActivity {

	EditText keywordEdit;
	ListView listView;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_task_search);
		context = this;
		activity = this;
		keywordEdit = (EditText) findViewById(R.id.search_keyword);
		listView = (ListView) findViewById(R.id.search_listview);
	}

	@Override
	public void initListener() {
		// Keeps the parent's listeners; onClick below also calls the parent first, so the parent's
		// view ids still work on this screen.
		super.initListener();
		findViewById(R.id.search_back).setOnClickListener(this);
		findViewById(R.id.search_button).setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position can index tasks directly because the adapter is backed by the same
				// list.
				startActivity(new Intent(context, TaskDetailActivity.class).putExtra("TID", tasks.get(position).getTid()));
			}
		});
	}

	@Override
	public void initView() {
		adapter = new TaskListAdapter(context, tasks, handler);
		listView.setAdapter(adapter);
	}

	/**
	 * Left empty so no list is loaded on open; results only ever come from the search button.
	 */
	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.search_back:
			finish();
			break;
		case R.id.search_button:
			HdRqSerachTask rq = new HdRqSerachTask();
			rq.setLocation(HdUtils.getLocation(context));
			// Reads the hand-picked city key and defaults to 北京 when none was saved.
			rq.setCity(SPUtils.getString(context, "hd_city", "北京"));
			rq.setQ(keywordEdit.getText().toString().trim());
			HdNetManager.searchTasks(context, new ResultListener() {

				@Override
				public void onResult(BaseNet action) {
					// Cleared before the result is checked, so a failed search shows an empty list
					// plus the error toast instead of the previous results.
					tasks.clear();
					if (action.isSuccess() && action.getErrorType() == ErrorType.SUCCESS
							&& ((HdBaseRpBean) action.getResult()).getErrno() == 0) {
						tasks.addAll(((HdBaseRpBean) action.getResult()).getT_list());
					} else {
						showShortToast(context, getString(R.string.net_error));
					}
					adapter.notifyDataSetChanged();
					// Attached only after the first response, so the list's empty-state switching
					// starts once a search has actually run.
					listView.setEmptyView(findViewById(R.id.search_empty));
				}
			}, rq);
			break;
		}
	}
}
