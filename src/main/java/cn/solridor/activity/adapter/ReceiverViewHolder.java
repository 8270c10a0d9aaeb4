/*
 * Holds the six views of one receiver row, found once when the row is inflated and reused while it
 * is recycled, plus the adapter that created it.
 */
package cn.solridor.activity.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.solridor.widget.roundhead.RoundImageView;

public class ReceiverViewHolder {
    TextView nickView;
    TextView infoView;
    TextView assignedView;
    RoundImageView avatarView;
    ImageView sexView;
    RatingBar ratingBar;
    final ReceiverListAdapter adapter;

    public ReceiverViewHolder(ReceiverListAdapter receiverListAdapter) {
        this.adapter = receiverListAdapter;
    }
}
