/*
 * Lists points of interest by name and address, and highlights at most one selected row with a
 * pink colour and a check icon. setSelectedPosition stores the index and redraws, and getView
 * compares each position against it.
 */
package cn.solridor.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.model.PoiInfos;
import cn.solridor.utils.HdUtils;

import java.util.List;

public class PoiAdapter extends BaseAdapter {

	private Context context;

	private List<PoiInfos> pois;
	
	/**
	 * Index of the highlighted row; -1 highlights none.
	 */
	private int selectedPosition = -1;
	
	public PoiAdapter(Context context, List<PoiInfos> list) {
		this.pois = list;
		this.context = context;
	}
	
	/**
	 * Any index outside the list simply highlights nothing.
	 */
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pois == null ? 0 : pois.size();
	}

	@Override
	public Object getItem(int position) {
		return pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = null;
		PoiHolder holder = null;

		// A new row is inflated only when there is no recycled view; its child views are found
		// once and kept in a PoiHolder tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.poi_item, null);
			holder = new PoiHolder(this);
			holder.nameView = (TextView) rowView.findViewById(R.id.text);
			holder.addressView = (TextView) rowView.findViewById(R.id.address);
			holder.containerView = (RelativeLayout) rowView.findViewById(R.id.ll_poi_item);
			holder.checkView = (ImageView) rowView.findViewById(R.id.poi_check);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (PoiHolder) rowView.getTag();
		}

		try {
			PoiInfos poiInfos = pois.get(position);
			
			holder.nameView.setText(poiInfos.getName());
			holder.addressView.setText(poiInfos.getAddress());
			
			// Both branches set colour and check visibility, so a recycled row that was
			// highlighted is reset when it shows an unselected item.
			if (selectedPosition == position) {
				holder.nameView.setTextColor(Color.rgb(254, 103, 113));
				holder.addressView.setTextColor(Color.rgb(254, 103, 113));
				holder.checkView.setVisibility(View.VISIBLE);
			} else {
				holder.nameView.setTextColor(Color.BLACK);
				holder.addressView.setTextColor(Color.GRAY);
				holder.checkView.setVisibility(View.GONE);
			}

			// Applies the app typeface to the whole row; any exception while binding is printed
			// and the row is returned as is.
			HdUtils.setFont((ViewGroup) rowView, MyApp.instance.getTypeface());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rowView;
	}

}
