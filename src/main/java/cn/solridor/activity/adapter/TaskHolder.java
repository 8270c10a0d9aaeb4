/*
 * Keeps one task row's text views, its avatar, its reject and confirm buttons, and the two views
 * TaskAdapter shows or hides together with them; the holder is stored as the row's tag.
 */
package cn.solridor.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solridor.widget.roundhead.RoundImageView;

public class TaskHolder {

	TextView timeView;

	TextView descView;

	TextView statusView;

	TextView moneyView;

	RoundImageView avatarView;

	TextView rejectView;

	TextView confirmView;

	View actionsView;

	LinearLayout actionsLayout;

	final TaskAdapter owner;

	public TaskHolder(TaskAdapter owner) {
		this.owner = owner;
	}

}
