/*
 * Like PrimaryClickListener, turns the state captured at bind time into a handler message with the
 * position as obj: state 1 sends 515, 2 sends 517, 4 sends 520.
 */
package cn.solridor.activity.adapter;

import android.view.View;

class TertiaryClickListener implements View.OnClickListener {
		final int state, position;

		final PublishedTaskAdapter adapter;

		TertiaryClickListener(PublishedTaskAdapter adapter, int state, int pos) {
			this.adapter = adapter;
			this.state = state;
			this.position = pos;
		}

		@Override
		public void onClick(View v) {
			// State 3 and any other value send nothing.
			if (state == 1) {
				adapter.handler.sendMessage(adapter.handler.obtainMessage(515, position));
			} else if (state == 2) {
				adapter.handler.sendMessage(adapter.handler.obtainMessage(517, position));
			} else if (state == 4) {
				adapter.handler.sendMessage(adapter.handler.obtainMessage(520, position));
			}
		}
	}
