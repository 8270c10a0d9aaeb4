/*
 * Shows a list of cities as grid cells labelled with their names, and reuses recycled cells
 * through a CityGridHolder stored as the view tag.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.model.City;
import cn.solridor.utils.HdUtils;

import java.util.List;

public class CityGridAdapter extends BaseAdapter {

	private List<City> cities;

	private Context context;

	public CityGridAdapter(Context context, List<City> list) {
		this.cities = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list must be non-null; it is not checked here.
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the City.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		CityGridHolder holder = null;

		// A fresh cell is inflated and its label looked up once; a recycled cell gets the same
		// holder back from its tag, so only the text changes.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.grid_item, null);
			holder = new CityGridHolder(this);
			holder.nameView = (TextView) rowView.findViewById(R.id.text);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (CityGridHolder) rowView.getTag();
		}

		HdUtils.setFont((ViewGroup) rowView, MyApp.instance.getTypeface());
		holder.nameView.setText(cities.get(position).getName());
		return rowView;
	}
}
