/*
 * Keeps a row's name label and check box, plus its fixed ChoiceListAdapter.
 */
package cn.solridor.activity.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class CheckableViewHolder {
	TextView nameView;
	CheckBox checkBox;
	final ChoiceListAdapter parent;

	public CheckableViewHolder(ChoiceListAdapter parent) {
		this.parent = parent;
	}
}
