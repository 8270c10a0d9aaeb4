package cn.solridor.activity.adapter;

import android.view.View;

/**
 * Sends message 506 (ask for the service) with the row position as obj.
 */
class SkillFirstClickListener implements View.OnClickListener {
	final int position;

	final SkillAdapter adapter;

	SkillFirstClickListener(SkillAdapter skillAdapter, int position) {
		this.adapter = skillAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.sendMessage(adapter.handler.obtainMessage(506, position));
	}
}
