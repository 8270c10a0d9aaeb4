/*
 * Posts message 502 to the task adapter's handler, carrying the row position as an Integer.
 * TaskListAdapter attaches it to the row layout it keeps as chatLayout.
 */
package cn.solridor.activity.adapter;

import android.view.View;

class Message502Click implements View.OnClickListener {
    final TaskListAdapter adapter;
    final int position;

    Message502Click(TaskListAdapter taskListAdapter, int i) {
        this.adapter = taskListAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        this.adapter.handler.sendMessage(this.adapter.handler.obtainMessage(502, Integer.valueOf(this.position)));
    }
}
