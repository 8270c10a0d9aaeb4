package cn.solridor.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solridor.net.bean.response.HdRpTask;

class TaskFragment$2 implements AdapterView.OnItemClickListener {
    final TaskFragment fragment;

    TaskFragment$2(final TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final Intent intent = new Intent(this.fragment.context, TaskDetailActivity.class);
        // 列表带有头部，位置需减一
        intent.putExtra("TID", this.fragment.tasks.get(position - 1).getTid());
        // Opens the detail screen by TID, with the result delivered to the fragment under request
        // code 0x20B.
        this.fragment.startActivityForResult(intent, 0x20B);
    }
}
