/*
 * Caches the three text views of one push row, kept as that row's tag.
 */
package cn.solridor.activity.adapter;

import android.widget.TextView;

public class PushViewHolder {
	final PushAdapter adapter;

	TextView timeView;

	TextView textView;

	TextView titleView;

	public PushViewHolder(PushAdapter pushAdapter) {
		this.adapter = pushAdapter;
	}

}
