/*
 * Binds a list of image paths to grid cells, each holding a MyImageView and a delete button. Paths
 * for which HdUtils.isNetPic is true are loaded with Picasso, and all others through the
 * LruCacheImgUtils singleton. Tapping delete sends message 525 with the cell's position to the
 * handler given at construction, so removal is left to the owner of that handler. Cells are
 * recycled through an ImageViewHolder kept as the view tag.
 */
package cn.solridor.widget.album;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.solridor.R;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.LruCacheImgUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	private Context context;
	private List<String> items;
	/**
	 * Last width and height reported by any cell's MyImageView; all cells write into this one
	 * Point, so it holds whichever cell measured last.
	 */
	Point measuredSize = new Point(0, 0);
	Handler handler;
	
	public ImageGridAdapter(Context context, List<String> items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	
	}
	
	public List<String> getItems(){
		return items;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		String path = items.get(position);
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.photo_select_gallery_items, null);
			holder = new ImageViewHolder();
			holder.photo = (MyImageView) convertView.findViewById(R.id.photo);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_checkbox);
			// The measure listener is attached only when a cell is first inflated; recycled cells
			// keep the one they already have.
			holder.photo.setOnMeasureListener(new OnMeasureListener() {
				@Override
				public void onMeasured(int width, int height) {
					measuredSize.set(width, height);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
			holder.photo.setImageResource(R.drawable.app_pic_def_icon_more);
		}

		if (!TextUtils.isEmpty(path)) {
			holder.photo.setTag(path);
			if (HdUtils.isNetPic(path)) {
				Picasso.with(context).load(path).into(holder.photo);
			} else {
				LruCacheImgUtils.getLruCacheSingleton().loadBitmap(path, holder.photo);
			}
			// A fresh listener is set on every bind, so the captured position follows the item now
			// shown: a cell rebound from item 2 to item 7 sends 7.
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.sendMessage(handler.obtainMessage(525, position));
				}
			});
		}
		return convertView;
	}
	
}
