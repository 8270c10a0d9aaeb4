/*
 * Holds the single text view of a string row, cached as its tag.
 */
package cn.solridor.activity.adapter;

import android.widget.TextView;

public class StringViewHolder {
	final StringAdapter adapter;

	TextView textView;

	public StringViewHolder(StringAdapter stringAdapter) {
		this.adapter = stringAdapter;
	}

}
