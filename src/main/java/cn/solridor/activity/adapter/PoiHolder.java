/*
 * Keeps a POI row's name, address, check icon and container views, stored as the row's tag by
 * PoiAdapter.
 */
package cn.solridor.activity.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PoiHolder {

	TextView nameView;
	
	TextView addressView;
	
	ImageView checkView;
	
	RelativeLayout containerView;

	final PoiAdapter owner;

	public PoiHolder(PoiAdapter owner) {
		this.owner = owner;
	}

}
