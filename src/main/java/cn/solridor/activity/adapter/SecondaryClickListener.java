/*
 * Forwards a click to the published-task adapter's handler as message 519, with the row position
 * boxed as the message obj.
 */
package cn.solridor.activity.adapter;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
	final int position;

	final PublishedTaskAdapter adapter;

	SecondaryClickListener(PublishedTaskAdapter publishedTaskAdapter, int position) {
		this.adapter = publishedTaskAdapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.handler.sendMessage(adapter.handler.obtainMessage(519, position));
	}
	
}
