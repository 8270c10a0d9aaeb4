/*
 * Shows a list of PushEntity items as text rows, one row per entry. getView reuses a recycled row
 * when given one, finding its three text views through the PushViewHolder stored as the row's tag,
 * then fills title, time and text and applies the app typeface. Binding errors are printed and the
 * row is still returned.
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
import cn.solridor.model.PushEntity;
import cn.solridor.utils.HdUtils;

import java.util.List;

public class PushAdapter extends BaseAdapter {

	private List<PushEntity> pushes;

	private Context context;

	public PushAdapter(Context context, List<PushEntity> list) {
		this.pushes = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return pushes == null ? 0 : pushes.size();
	}

	@Override
	public Object getItem(int position) {
		return pushes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PushViewHolder holder;
		// Views are looked up only when a row is first inflated; later binds use the cached
		// holder.
		if (view == null) {
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vw_row_push, null);

			holder = new PushViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.desc);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.textView = (TextView) view.findViewById(R.id.text);

			view.setTag(holder);
		} else {
			holder = (PushViewHolder) view.getTag();
		}
		try {
			PushEntity item = pushes.get(position);

			holder.textView.setText(item.getText());
			holder.timeView.setText(item.getTime());
			holder.titleView.setText(item.getTitle());

			HdUtils.setFont((ViewGroup) view, MyApp.instance.getTypeface());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return view;
	}
}
