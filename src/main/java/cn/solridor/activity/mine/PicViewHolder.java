/*
 * Holds the image and container views of one grid item and tags the inflated view with itself, so
 * a recycled view hands back its holder through getTag.
 */
package cn.solridor.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.solridor.R;

class PicViewHolder {

    final UpdateMyPicAdapter adapter;
    ImageView image;
    RelativeLayout container;

    public PicViewHolder(UpdateMyPicAdapter adapter, View view) {
        this.adapter = adapter;
        image = (ImageView) view.findViewById(R.id.img);
        container = (RelativeLayout) view.findViewById(R.id.img_container);
        view.setTag(this);
    }
}
