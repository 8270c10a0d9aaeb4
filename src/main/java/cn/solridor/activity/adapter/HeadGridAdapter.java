/*
 * Shows up to nine round avatars loaded from URLs with Picasso, and the ninth cell is a fixed
 * "more" image.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.solridor.R;
import cn.solridor.widget.roundhead.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class HeadGridAdapter extends BaseAdapter {

	private Context context;

	List<String> urls;

	public HeadGridAdapter(Context context, List<String> urls) {
		this.urls = urls;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Capped at nine: 12 URLs give 9 cells, and 5 URLs give 5.
		if (urls.size() <= 9) {
			return urls.size();
		} else {
			return 9;
		}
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
		View inflate = View.inflate(context, R.layout.task_head_grid_item, null);
		RoundImageView headView = (RoundImageView) inflate
				.findViewById(R.id.iv_head_item);
		// The cell at index 8 always shows the more drawable, so with 9 or more URLs only the
		// first 8 are loaded. Each call inflates a new cell.
		if (position == 8) {
			headView.setImageResource(R.drawable.hd_head_more);
		} else {
			Picasso.with(context).load(urls.get(position)).into(headView);
		}
		return inflate;
	}
}
