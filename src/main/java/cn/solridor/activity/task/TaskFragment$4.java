package cn.solridor.activity.task;

class TaskFragment$4 implements Runnable {
    final TaskFragment fragment;

    TaskFragment$4(final TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Calls listView.j() first when listView.i() is true, then shows the no-more-data message.
        if (this.fragment.listView.i()) {
            this.fragment.listView.j();
        }
        this.fragment.showMessage("暂无更多数据");
    }
}
