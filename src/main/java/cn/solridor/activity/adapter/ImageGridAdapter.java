/*
 * Fills a grid with images that Picasso loads from a list of URLs, one cell per URL. The inflater
 * is fetched once in the constructor and used for every cell.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import cn.solridor.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater;
    private List<String> imageUrls;

    public ImageGridAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * imageUrls must not be null, since its size is read directly.
     */
    public int getCount() {
        return imageUrls.size();
    }

    /**
     * Returns the position boxed, not the URL.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new cell is inflated on every call, and convertView is not reused.
        View inflate = inflater.inflate(R.layout.item_grid_image, null);
        Picasso.with(context).load(imageUrls.get(position)).into((ImageView) inflate.findViewById(R.id.iv));
        return inflate;
    }
}
