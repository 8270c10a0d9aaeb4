/*
 * Shows a list of strings as single-text rows, recycling rows through a StringViewHolder tag and
 * applying the app typeface on each bind. Binding is not wrapped in a try block, so an exception
 * in getView reaches the caller.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.utils.HdUtils;

import java.util.List;

public class StringAdapter extends BaseAdapter {

	private List<String> items;

	private Context context;

	public StringAdapter(Context context, List<String> list) {
		this.items = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		StringViewHolder holder;
		if (view == null) {
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vw_row_string, null);

			holder = new StringViewHolder(this);
			holder.textView = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		} else {
			holder = (StringViewHolder) view.getTag();
		}

		String item = items.get(position);
		// Null or empty strings show an empty row.
		if (!TextUtils.isEmpty(item)) {
			holder.textView.setText(item);
		} else {
			// Clearing the text is needed because a recycled row may still show an earlier item.
			holder.textView.setText("");
		}

		HdUtils.setFont((ViewGroup) view, MyApp.instance.getTypeface());
		return view;
	}
}
