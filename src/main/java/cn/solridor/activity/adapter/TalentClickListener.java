/*
 * Sends message 532 with the HdRpSearchTalent at the stored position as obj, read at click time,
 * so the list must still hold that index.
 */
package cn.solridor.activity.adapter;

import android.view.View;

class TalentClickListener implements View.OnClickListener {
		final int position;

		final TalentAdapter adapter;

		TalentClickListener(TalentAdapter talentAdapter, int position) {
			this.adapter = talentAdapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			adapter.handler.sendMessage(adapter.handler.obtainMessage(532, adapter.talents.get(position)));
		}
	}
