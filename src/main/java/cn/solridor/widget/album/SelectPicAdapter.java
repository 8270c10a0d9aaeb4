/*
 * Binds a list of image paths to grid cells with a photo and a MyCheckBox for choosing pictures.
 * Each cell's check state comes from whether its path is in selectedPics, and when selectedPics is
 * null the checkbox is hidden. A user toggle sends message 526 carrying a SelectPicVo of position,
 * new state and albumIndex to the handler. The owner can pass an updated list back through
 * setSelectedPics, which rebinds all visible cells.
 */
package cn.solridor.widget.album;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.model.SelectPicVo;
import cn.solridor.utils.LruCacheImgUtils;

import java.util.HashMap;
import java.util.List;

public class SelectPicAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	private Context context;
	private List<String> items;
	Handler handler;
	private List<String> selectedPics;
	/**
	 * Index of the album this grid shows, copied into every SelectPicVo alongside the position.
	 */
	int albumIndex;
	private HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	public SelectPicAdapter(Context context, List<String> items, List<String> selectedPics, Handler handler, int albumIndex) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.albumIndex = albumIndex;
		this.selectedPics = selectedPics;
		inflater = LayoutInflater.from(context);
	}

	public List<String> getItems() {
		return items;
	}

	public void setSelectedPics(List<String> selectedPics) {
		// Notifying rebinds the visible cells, so each box is re-checked against the new list.
		this.selectedPics = selectedPics;
		this.notifyDataSetChanged();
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
		String path = items.get(position);
		SelectViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.photo_select_grid_items, null);
			holder = new SelectViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.checkBox = (MyCheckBox) convertView.findViewById(R.id.item_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (SelectViewHolder) convertView.getTag();
			holder.photo.setImageResource(R.drawable.app_pic_def_icon_more);
		}

		if (!TextUtils.isEmpty(path)) {
			holder.photo.setTag(path);
			if(selectedPics == null){
				holder.checkBox.setVisibility(View.GONE);
			}else {
				holder.checkBox.setVisibility(View.VISIBLE);
				// No listener while the state is restored, so a recycled box posts no 526 that the
				// user never made, and never reports under its old position.
				holder.checkBox.setOnCheckedChangeListener(null);
				// Selection is matched by path while messages report position. The count is
				// lifted while the state is restored, so MyCheckBox does not refuse a listed path.
				int count = MyApp.instance.getState();
				// With the state at 0, MyCheckBox accepts setChecked(true) even when 5 or more
				// pictures are already chosen.
				MyApp.instance.setState(0);
				if(selectedPics.contains(path)){
					holder.checkBox.setChecked(true);
				}else {
					holder.checkBox.setChecked(false);
				}
				// The real value goes back before the listener is attached, so later taps by the
				// user are limited again.
				MyApp.instance.setState(count);
				holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// position is captured at bind time; because the listener is replaced on
						// every bind, a recycled cell reports the item it currently shows.
						SelectPicVo picVo = new SelectPicVo(position, isChecked, albumIndex);
						handler.sendMessage(handler.obtainMessage(526, picVo));
					}
				});
			}
			// The bitmap is loaded whether or not the checkbox is shown.
			LruCacheImgUtils.getLruCacheSingleton().loadBitmap(path, holder.photo);
		}
		return convertView;
	}

}
