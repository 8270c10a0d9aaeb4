/*
 * Caches the child views of one published-task row: text fields, three action buttons, a footer
 * with its two sides, and a follow icon, kept as the row's tag.
 */
package cn.solridor.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TaskViewHolder {
	final PublishedTaskAdapter adapter;

	TextView timeView;

	TextView descView;

	TextView statusView;

	TextView moneyView;

	TextView actorCountView;

	TextView likesView;

	TextView primaryButton;

	TextView secondaryButton;

	TextView tertiaryButton;

	LinearLayout footer;

	View footerRight;

	View footerLeft;

	ImageView followIcon;
	
	public TaskViewHolder(PublishedTaskAdapter publishedTaskAdapter) {
		this.adapter = publishedTaskAdapter;
	}
}
