/*
 * Renders a city picker list in which each AllCity row is drawn in one of three layouts, chosen by
 * its city type: a header showing a name, a grid of cities, or a single city with an optional
 * letter header. Taps in a grid are posted to the supplied Handler rather than handled here.
 * getSectionLetter and getPositionForLetter together decide which city row shows its letter. They
 * expect each row from index 2 on to hold at least one City with a letter.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.model.AllCity;
import cn.solridor.model.City;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.MyGridView;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private Context context;

	private List<AllCity> cities;

	/**
	 * Receives grid taps as messages; it must be non-null whenever a type-1 row has cities.
	 */
	Handler handler;

	LayoutInflater inflater;

	public CityAdapter(Context context, List<AllCity> list, Handler handler) {
		this.cities = list;
		this.context = context;
		this.handler = handler;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the first character of the row's first city letter as an int, for example 66 for a
	 * letter starting with B.
	 */
	public int getSectionLetter(int position) {
		return cities.get(position).getDatas().get(0).getLetter().charAt(0);
	}

	/**
	 * Scans from row 2 for the first row whose first city letter begins with the given character
	 * and returns its index, or -1 if no row does; rows 0 and 1 are never matched.
	 */
	public int getPositionForLetter(int letter) {
		for (int i = 2; i < getCount(); i++) {
			if (cities.get(i).getDatas().get(0).getLetter().charAt(0) == letter) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AllCity allCity = cities.get(position);
		int cityType = allCity.getCityType();
		List<City> datas = allCity.getDatas();
		View rowView = null;

		// Each call inflates a new layout and ignores convertView, so a row's layout always
		// matches its own type.
		try {
			if (cityType == 0) {
				final LinearLayout hotlayout = (LinearLayout) inflater.inflate(
						R.layout.hotcity, null);
				TextView headView = (TextView) hotlayout
						.findViewById(R.id.text);
				if (datas.size() > 0) {
					headView.setText(datas.get(0).getName());
				}
				rowView = hotlayout;
			} else if (cityType == 1) {
				final LinearLayout gridlayout = (LinearLayout) inflater
						.inflate(R.layout.grid, null);
				MyGridView gridView = (MyGridView) gridlayout
						.findViewById(R.id.hotCityGridview);
				if (datas.size() > 0) {
					gridView.setAdapter(new CityGridAdapter(context, datas));
					gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// This position is the tapped grid cell, which shadows the row
							// position; message 498 carries it as its object.
							handler.sendMessage(handler.obtainMessage(
									498, position));
						}
					});
				}
				rowView = gridlayout;
			} else {
				final LinearLayout citylayout = (LinearLayout) inflater
						.inflate(R.layout.city, null);
				TextView cityView = (TextView) citylayout
						.findViewById(R.id.text);
				TextView tvLetter = (TextView) citylayout
						.findViewById(R.id.alpha);
				if (datas.size() > 0) {
					City data = datas.get(0);
					cityView.setText(data.getName());
					// City rows (from 2 on) get a letter header, shown on the first row for its letter
					// and hidden on the rest. For example, if rows 3 and 4 both start with B, row
					// 3 shows B and row 4 hides it.
					if (position >= 2) {
						int section = getSectionLetter(position);
						int pos = getPositionForLetter(section);
						if (position == pos) {
							tvLetter.setVisibility(View.VISIBLE);
							tvLetter.setText(data.getLetter());
						} else {
							tvLetter.setVisibility(View.GONE);
						}
					}
				}
				rowView = citylayout;
			}
			HdUtils.setFont((ViewGroup) rowView,
					MyApp.instance.getTypeface());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rowView;
	}

}
