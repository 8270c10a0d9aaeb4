/*
 * Forwards a click on a published-task row to the adapter's handler as message 502, carrying the
 * row position boxed as the message obj.
 */
package cn.solridor.activity.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
	final int position;
	final PublishedTaskAdapter adapter;

	FollowClickListener(PublishedTaskAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View view) {		
		adapter.handler.sendMessage(adapter.handler.obtainMessage(502, position));
	}
	
}
