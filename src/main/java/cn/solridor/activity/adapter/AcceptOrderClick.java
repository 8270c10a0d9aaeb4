/*
 * Handles a tap on a task row's status button by posting message 500 to the adapter's handler,
 * with the row position boxed as an Integer as its object.
 */
package cn.solridor.activity.adapter;

import android.text.TextUtils;
import android.view.View;

class AcceptOrderClick implements View.OnClickListener {
    final TaskListAdapter adapter;
    final String text;
    final int position;

    AcceptOrderClick(final TaskListAdapter adapter, final String text, final int position) {
        this.adapter = adapter;
        this.text = text;
        this.position = position;
    }

    public void onClick(final View view) {
        // The label is the one TaskListAdapter wrote before attaching this listener. Any other
        // label, such as the grey ones, posts nothing.
        if (!TextUtils.isEmpty(this.text) && this.text.equals("\u63a5\u5355")) {
            this.adapter.handler.sendMessage(this.adapter.handler.obtainMessage(500, Integer.valueOf(this.position)));
        }
    }
}
