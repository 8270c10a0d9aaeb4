/*
 * Binds a list of Album entries to list rows, each row showing the album name, its photo count in
 * parentheses and a cover image loaded through the shared LruCacheImgUtils singleton. Row views
 * are recycled: an AlbumViewHolder is stored as the row's tag, so the findViewById lookups run
 * once per inflated row and later binds only reset and refill the held views.
 */
package cn.solridor.widget.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.utils.LruCacheImgUtils;

import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	private List<Album> albums;
	
	public AlbumListAdapter(Context context, List<Album> albums) {
		this.albums = albums;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Album album = albums.get(position);
		String path = album.getCoverPath();
		AlbumViewHolder holder = null;
		if (null == convertView) {
			holder = new AlbumViewHolder();
			convertView = inflater.inflate(R.layout.album_item, null);
			holder.cover = (ImageView) convertView.findViewById(R.id.album_cover);
			holder.title = (TextView) convertView.findViewById(R.id.album_name);
			holder.count = (TextView) convertView.findViewById(R.id.photo_count);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
			// A recycled row gets the placeholder first, so the previous album's cover is not
			// shown while the new cover loads.
			holder.cover.setImageResource(R.drawable.app_pic_def_icon_more);
		}

		if (!TextUtils.isEmpty(path)) {
			holder.title.setText(album.getName());
			holder.count.setText("("+album.getCount()+")");
			// The cover's tag is set to the path just before loadBitmap, so the tag always names
			// the path most recently requested for this view.
			holder.cover.setTag(path);
			LruCacheImgUtils.getLruCacheSingleton().loadBitmap(path, holder.cover);
		}
		return convertView;
	}
}
