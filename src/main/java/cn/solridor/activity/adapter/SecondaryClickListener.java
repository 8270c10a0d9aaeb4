package cn.solridor.activity.adapter;

import android.view.View;

/**
 * Sends message 519 with the row position. The primary button in state 4 sends the same code.
 */
class SecondaryClickListener implements View.OnClickListener {
	final int position;

	final TaskAdapter2 adapter;

	SecondaryClickListener(TaskAdapter2 taskAdapter2, int position) {
		this.adapter = taskAdapter2;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.handler.sendMessage(adapter.handler.obtainMessage(519, position));
	}
	
}
