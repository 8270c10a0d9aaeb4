/*
 * Shows a list of labels as checkbox rows whose checked state mirrors membership in the selected
 * list, a list shared by reference with the caller, SuitCheckChangeListener and getSelected. The
 * label 自定义 gets a different layout with no checkbox binding. Each checkbox change adds or removes
 * its label in selected and reports the new count to MyApp.setMode.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.MySuitCheckBox;

import java.util.List;

public class SuitCheckAdapter extends BaseAdapter {

	private List<String> items;

	List<String> selected;

	LayoutInflater inflater;

	private Context context;

	public SuitCheckAdapter(Context context, List<String> items, List<String> selected) {
		this.items = items;
		this.context = context;
		this.selected = selected;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<String> getSelected() {
		return selected;
	}

	/**
	 * Replaces both lists by reference and redraws; the old selected list is no longer updated.
	 */
	public void setData(List<String> items, List<String> selected) {
		this.items = items;
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: every call inflates a new row and attaches a new listener,
		// so a row scrolled back into view is rebuilt from selected.
		View view = null;
		final String label = items.get(position);
		if (label.equals("自定义")) {
			view = inflater.inflate(R.layout.vw_row_suit_input, null);
		} else {
			view = inflater.inflate(R.layout.vw_row_suit, null);
			MySuitCheckBox checkBox = (MySuitCheckBox) view.findViewById(R.id.checkbox);
			checkBox.setText(label);
			// The checked state is set before the listener is attached, so binding never adds or
			// removes labels. It is a restored state, not a new choice, so the limit is lifted
			// for it.
			MyApp.instance.setMode(0);
			checkBox.setChecked(selected.contains(label));
			MyApp.instance.setMode(selected.size());
			int size = selected.size();
			if (position == (items.size() - 2)) {
				MyApp.instance.setMode(size);
			}
			checkBox.setOnCheckedChangeListener(new SuitCheckChangeListener(this, label));
		}
		HdUtils.setFont((ViewGroup) view, MyApp.instance.getTypeface());
		return view;
	}
}
