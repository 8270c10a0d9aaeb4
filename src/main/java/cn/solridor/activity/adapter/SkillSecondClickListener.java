/*
 * Built anew by SkillAdapter.getView on each bind, so it reports the position the row held when
 * last bound; the handler must already be set.
 */
package cn.solridor.activity.adapter;

import android.view.View;

/**
 * Sends message 509 (chat) with the row position as obj.
 */
class SkillSecondClickListener implements View.OnClickListener {
	final int position;

	final SkillAdapter adapter;

	SkillSecondClickListener(SkillAdapter skillAdapter, int position) {
		this.adapter = skillAdapter;
		this.position= position;
	}

	@Override
	public void onClick(View v) {
		adapter. handler.sendMessage(adapter. handler.obtainMessage(509, position));
	}
}
