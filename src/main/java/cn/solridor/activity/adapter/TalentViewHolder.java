package cn.solridor.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solridor.widget.roundhead.RoundImageView;

/**
 * Caches the child views of one talent row, found once when the row is inflated and reused through
 * its tag on later binds, with three fixed slots for skill titles.
 */
public class TalentViewHolder {
	final TalentAdapter adapter;

	LinearLayout skillsLayout;

	TextView nameView;

	TextView distanceView;

	TextView callersView;

	TextView spareView;

	TextView industryView;

	TextView moneyView;

	TextView skillView1;

	TextView skillView2;

	TextView skillView3;

	RoundImageView avatarView;

	ImageView sexIcon;

	public TalentViewHolder(TalentAdapter talentAdapter) {
		this.adapter = talentAdapter;
	}
}
