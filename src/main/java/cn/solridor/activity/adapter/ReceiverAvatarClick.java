/*
 * Posts message 532 with the uid of the user at this position. The user is looked up in the
 * adapter's list when the tap happens, not when the row was bound.
 */
package cn.solridor.activity.adapter;

import android.view.View;

class ReceiverAvatarClick implements View.OnClickListener {
    final ReceiverListAdapter adapter;
    final int position;

    ReceiverAvatarClick(ReceiverListAdapter receiverListAdapter, int i) {
        this.adapter = receiverListAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        this.adapter.handler.sendMessage(this.adapter.handler.obtainMessage(532, this.adapter.users.get(this.position).getUid()));
    }
}
