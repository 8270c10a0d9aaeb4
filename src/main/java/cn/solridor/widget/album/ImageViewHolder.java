/*
 * Caches a grid cell's photo view and its delete button view.
 */
package cn.solridor.widget.album;

import android.widget.ImageView;

public class ImageViewHolder {
	public MyImageView photo;
	public ImageView deleteButton;
}
