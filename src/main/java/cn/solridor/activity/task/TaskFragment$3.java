package cn.solridor.activity.task;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * a() and b() both call searchTasks with an empty first argument. Only the boolean differs: false
 * for a, true for b.
 */
class TaskFragment$3 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final TaskFragment fragment;

    TaskFragment$3(final TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.searchTasks("", false);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.searchTasks("", true);
    }
}
