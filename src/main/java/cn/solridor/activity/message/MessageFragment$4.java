package cn.solridor.activity.message;

import android.widget.ListView;

import cn.solridor.database.AppDataCleaner;
import cn.solridor.activity.adapter.PushAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MessageFragment$4 implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	MessageFragment$4(MessageFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Pull-from-start callback: reloads the push entities from storage, replaces the adapter and
	 * ends the refresh.
	 */
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.pushEntities = AppDataCleaner
				.getPushEntities(fragment.context);
		fragment.pushAdapter = new PushAdapter(fragment.context,
				fragment.pushEntities);
		fragment.pullToRefreshList.setAdapter(fragment.pushAdapter);
		fragment.pullToRefreshList.onRefreshComplete();
	}

	/**
	 * Left empty because pulling from the end is not enabled.
	 */
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
	}

	final MessageFragment fragment;
}
