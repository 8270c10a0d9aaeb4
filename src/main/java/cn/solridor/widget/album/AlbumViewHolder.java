/*
 * Caches a row's cover, title and count views; stored as the row tag.
 */
package cn.solridor.widget.album;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder {
	public ImageView cover;
	public TextView title;
	public TextView count;
}
