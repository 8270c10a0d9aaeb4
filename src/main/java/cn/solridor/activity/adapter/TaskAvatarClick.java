/*
 * Posts message 532 with the uid of the task at this position, read from the adapter's task list
 * at tap time. ReceiverAvatarClick uses the same code for its uid.
 */
package cn.solridor.activity.adapter;

import android.view.View;

class TaskAvatarClick implements View.OnClickListener {
    final TaskListAdapter adapter;
    final int position;

    TaskAvatarClick(TaskListAdapter taskListAdapter, int i) {
        this.adapter = taskListAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        this.adapter.handler.sendMessage(this.adapter.handler.obtainMessage(532, this.adapter.tasks.get(this.position).getUid()));
    }
}
