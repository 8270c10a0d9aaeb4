package cn.solridor.widget.album;

import android.widget.ImageView;

/**
 * Cached photo and limit-aware checkbox of one picker cell, kept as the cell's tag.
 */
public class SelectViewHolder {
	public ImageView photo;
	public MyCheckBox checkBox;
}
