/*
 * Binds HdRpReceiveTaskUser entries into rows that show an avatar, a sex icon, a nickname, a line
 * with distance and completed count, a star rating and an optional assign label. Views are found
 * once per inflated row and kept in a ReceiverViewHolder stored as the view's tag. Taps reach the
 * host as messages on the supplied Handler. The avatar sends 532 with the user's uid, and the
 * assign label sends 505 with the position when assigning is allowed. The two flags are fixed at
 * construction and decide how the assign label behaves.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.net.bean.response.HdRpReceiveTaskUser;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.roundhead.RoundImageView;

import java.util.List;

public class ReceiverListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-private so the click classes in this package can post to it.
     */
    Handler handler;
    /**
     * Package-private so ReceiverAvatarClick can read a uid at tap time. A null list yields no
     * rows.
     */
    List<HdRpReceiveTaskUser> users;
    private boolean allowAssign = false;
    private boolean showAssign = false;

    public ReceiverListAdapter(Context context, List<HdRpReceiveTaskUser> users, boolean showAssign, boolean allowAssign, Handler handler) {
        this.users = users;
        this.context = context;
        this.showAssign = showAssign;
        this.handler = handler;
        this.allowAssign = allowAssign;
    }

    public int getCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * Unlike getCount, does not guard against a null list.
     */
    public Object getItem(int i) {
        return users.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ReceiverViewHolder holder;
        View inflate;
        if (convertView == null) {
            inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_receive_user_layout, null);
            holder = new ReceiverViewHolder(this);
            holder.ratingBar = (RatingBar) inflate.findViewById(R.id.ratingBar);
            holder.nickView = (TextView) inflate.findViewById(R.id.tv_nickName);
            holder.infoView = (TextView) inflate.findViewById(R.id.distance);
            holder.assignedView = (TextView) inflate.findViewById(R.id.assign);
            holder.avatarView = (RoundImageView) inflate.findViewById(R.id.avatar);
            holder.sexView = (ImageView) inflate.findViewById(R.id.sex);
            inflate.setTag(holder);
        } else {
            inflate = convertView;
            holder = (ReceiverViewHolder) convertView.getTag();
        }
        // An exception skips the rest of this row's binding, and it is only printed.
        try {
            HdRpReceiveTaskUser hdRpReceiveTaskUser = users.get(position);
            HdUtils.setHeadUrl(context, hdRpReceiveTaskUser.getAvatar(), holder.avatarView);
            holder.sexView.setImageResource("women".equals(hdRpReceiveTaskUser.getSex()) ? R.drawable.pic_big_lady : R.drawable.pic_big_man);
            holder.nickView.setText(hdRpReceiveTaskUser.getNick());
            // The line is built from a fixed prefix, the distance formatted by
            // HdUtils.getDistance, a fixed middle part, the task count tc and a fixed suffix.
            holder.infoView.setText("\u8ddd\u60a8" + HdUtils.getDistance(hdRpReceiveTaskUser.getDistance()) + " \u5df2\u5b8c\u6210" + hdRpReceiveTaskUser.getTc() + "\u4efb\u52a1");
            // A missing score or one that is not a float string shows no stars.
            try {
                holder.ratingBar.setRating(Float.parseFloat(hdRpReceiveTaskUser.getScore().trim()));
            } catch (Exception e) {
                holder.ratingBar.setRating(0);
            }
            String assigned = hdRpReceiveTaskUser.getAssigned();
            // Hidden when showAssign is false. With allowAssign it is shown and tappable.
            // Otherwise the label shows only when assigned is "1".
            if (!showAssign) {
                holder.assignedView.setVisibility(View.GONE);
            } else if (allowAssign) {
                holder.assignedView.setVisibility(View.VISIBLE);
                holder.assignedView.setOnClickListener(new ReceiverAssignClick(this, position));
            } else if (!TextUtils.isEmpty(assigned)) {
                if (assigned.equals("1")) {
                    holder.assignedView.setVisibility(View.VISIBLE);
                    holder.assignedView.setText("\u5df2\u63a5\u5355\u670d\u52a1");
                } else {
                    holder.assignedView.setVisibility(View.GONE);
                }
            } else {
                holder.assignedView.setVisibility(View.GONE);
            }
            // Set on every bind, so a recycled view's avatar reports the current position.
            holder.avatarView.setOnClickListener(new ReceiverAvatarClick(this, position));
            HdUtils.setFont((ViewGroup) inflate, MyApp.instance.getTypeface());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }
}
