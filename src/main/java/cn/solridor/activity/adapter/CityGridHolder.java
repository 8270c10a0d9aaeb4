/*
 * Keeps a grid cell's name label for reuse by CityGridAdapter.
 */
package cn.solridor.activity.adapter;

import android.widget.TextView;

public class CityGridHolder {

	TextView nameView;

	final CityGridAdapter owner;

	public CityGridHolder(CityGridAdapter owner) {
		this.owner = owner;
	}

}
