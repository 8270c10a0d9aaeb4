/*
 * Stand-in for the pull-to-refresh library's PullToRefreshListView: a PullToRefreshBase around a
 * ListView whose first row is the pull label, so item positions count it (the first item is 1).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		list.setId(android.R.id.list);
		return list;
	}

	@Override
	void addRefreshableView(ListView list) {
		FrameLayout header = new FrameLayout(getContext());
		header.addView(headerView);
		list.addHeaderView(header, null, false);
		FrameLayout footer = new FrameLayout(getContext());
		footer.addView(footerView);
		list.addFooterView(footer, null, false);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = refreshableView;
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = refreshableView;
		int last = list.getChildCount() - 1;
		return last < 0 || (list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom());
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	public void setEmptyView(View emptyView) {
		// Only the ListView is told, so the empty view must already be in the layout; the library
		// also moves it into a frame over the list.
		refreshableView.setEmptyView(emptyView);
	}
}
