/*
 * Posts message 505 to the receiver adapter's handler, with the row position as an Integer.
 * ReceiverListAdapter attaches it only when both showAssign and allowAssign are true.
 */
package cn.solridor.activity.adapter;

import android.view.View;

 class ReceiverAssignClick implements View.OnClickListener {
    final ReceiverListAdapter adapter;
    final int position;

    ReceiverAssignClick(ReceiverListAdapter receiverListAdapter, int i) {
        this.adapter = receiverListAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        this.adapter.handler.sendMessage(this.adapter.handler.obtainMessage(505, Integer.valueOf(this.position)));
    }
}
