/*
 * Backs a grid of pictures with a list of strings. It inflates one item layout for each new row
 * and reuses PicViewHolder through the view tag on recycled rows. Each string is loaded with
 * Picasso into the holder's image.
 */
package cn.solridor.activity.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.solridor.R;

import com.squareup.picasso.Picasso;

import java.util.List;

class UpdateMyPicAdapter extends BaseAdapter {

    final UpdateMyPicActivity activity;
    private List<String> pics;

    public UpdateMyPicAdapter(UpdateMyPicActivity activity, List pics) {
        this.activity = activity;
        // The raw list is kept by reference, not copied, so it must hold only strings; any other
        // element makes getPic throw ClassCastException.
        this.pics = pics;
    }

    public String getPic(int pos) {
        return pics.get(pos);
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int i) {
        return getPic(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PicViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity.getApplicationContext(), R.layout.grid_item_image, null);
            holder = new PicViewHolder(this, convertView);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }
        Picasso.with(activity.context).load(pics.get(i)).into(holder.image);
        return convertView;
    }
}
