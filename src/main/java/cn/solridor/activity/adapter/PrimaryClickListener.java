/*
 * Turns a row state, fixed when the listener is built, into a handler message: states 1 to 4 send
 * 514, 516, 518 or 519, each with the row position as obj.
 */
package cn.solridor.activity.adapter;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
		final int state, position;

		final PublishedTaskAdapter adapter;

		PrimaryClickListener(PublishedTaskAdapter adapter, int state, int pos) {
			this.adapter = adapter;
			this.state = state;
			this.position = pos;
		}

		@Override
		public void onClick(View v) {
			// Any other state value falls through every branch and sends no message, so the click
			// is ignored.
			if (state == 1) {
				adapter. handler.sendMessage(adapter. handler.obtainMessage(514, position));
			} else if (state == 2) {
				adapter. handler.sendMessage(adapter. handler.obtainMessage(516, position));
			} else if (state == 3) {
				adapter. handler.sendMessage(adapter. handler.obtainMessage(518, position));
			} else if (state == 4) {
				adapter. handler.sendMessage(adapter. handler.obtainMessage(519, position));
			}
		}
	}
