package cn.solridor.activity.task;

class TaskFragment$4 implements Runnable {
    final TaskFragment fragment;

    TaskFragment$4(final TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Calls listView.onRefreshComplete() first when listView.isRefreshing() is true, then shows the no-more-data message.
        if (this.fragment.listView.isRefreshing()) {
            this.fragment.listView.onRefreshComplete();
        }
        this.fragment.showMessage("暂无更多数据");
    }
}
