/*
 * A plain holder with package-private fields, so TaskListAdapter in this package can fill and read
 * them directly; every view field stays null until the adapter assigns it from the inflated row.
 */
package cn.solridor.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solridor.widget.roundhead.RoundImageView;

/**
 * Holds the child views of item_layout_list so a recycled row skips findViewById; TaskListAdapter
 * stores it as the row view's tag.
 */
public class TaskListViewHolder {

    RoundImageView avatarView;
    TextView nickView;
    TextView tagView;
    TextView durationView;
    TextView moneyView;
    TextView distanceView;
    ImageView sexView;
    ImageView badgeView;
    ImageView followView;
    TextView descView;
    TextView likesView;
    TextView statusButton;
    ImageView coverView;
    View imagesPlaceholder;
    LinearLayout audioLayout;
    LinearLayout chatLayout;
    LinearLayout reportLayout;
    /**
     * Set once in the constructor and never replaced.
     */
    final TaskListAdapter adapter;

    public TaskListViewHolder(TaskListAdapter taskListAdapter) {
        this.adapter = taskListAdapter;
    }
}
