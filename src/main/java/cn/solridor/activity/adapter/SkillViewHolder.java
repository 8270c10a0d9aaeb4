/*
 * Caches the eight child views of one skill row so getView finds them once per inflation and
 * reuses them through the row's tag.
 */
package cn.solridor.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SkillViewHolder {
	final SkillAdapter adapter;

	TextView specialityView;

	TextView moneyView;

	TextView callersView;

	TextView titleView;

	TextView descView;

	ImageView coverView;

	TextView firstButton;

	TextView secondButton;

	public SkillViewHolder(SkillAdapter skillAdapter) {
		this.adapter = skillAdapter;
	}
}
