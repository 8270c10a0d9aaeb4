/*
 * Binds HdRpTask entries into task rows. Each row shows an avatar, a sex icon, a nickname, a
 * publish time, a distance, a follow state, likes, money, either a text description or an audio
 * clip, a cover image and a status button. Views are found once per inflated row and kept in a
 * TaskListViewHolder set as the view's tag. Each bind sets every visibility it uses, so a recycled
 * row does not keep the previous task's layout. Taps reach the host as messages on the supplied
 * Handler: 500 from the status button, 501 and 502 from two row layouts, and 532 with a uid from
 * the avatar. The audio layout instead goes through Mp3ItemClick.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.callback.Mp3ClickListener;
import cn.solridor.callback.Mp3Item;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.roundhead.RoundImageView;

import java.util.List;

public class TaskListAdapter extends BaseAdapter {
    /**
     * Optional. When it is null, Mp3ItemClick plays the clip through AudioPlayer directly. Because
     * Mp3ItemClick reads it at tap time, setting it later through setListener affects rows that
     * are already bound.
     */
    Mp3ClickListener listener;

    private Context context;
    /**
     * Package-private so the click classes in this package can post to it.
     */
    Handler handler;

    /**
     * Package-private because TaskAvatarClick reads it at tap time. A null list yields no rows.
     */
    List<HdRpTask> tasks;

    public TaskListAdapter(Context context, List<HdRpTask> list, Handler handler) {
        this.tasks = list;
        this.context = context;
        this.handler = handler;
    }

    public void setListener(Mp3ClickListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return this.tasks == null ? 0 : this.tasks.size();
    }

    /**
     * Returns the task itself, typed as HdRpTask. Unlike getCount, it does not guard against a
     * null list.
     */
    public HdRpTask getItem(int i) {
        return this.tasks.get(i);
    }

    public long getItemId(int i) {
        return i;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View inflate;
        TaskListViewHolder holder;
        // Only a freshly inflated row looks up its views. A recycled row takes the holder from its
        // tag.
        if (convertView == null) {
            inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_layout_list, null);
            holder = new TaskListViewHolder(this);
            holder.coverView = (ImageView) inflate.findViewById(R.id.iv_pic);
            holder.nickView = (TextView) inflate.findViewById(R.id.tv_nickName);
            holder.durationView = (TextView) inflate.findViewById(R.id.tv_time);
            holder.moneyView = (TextView) inflate.findViewById(R.id.tv_money);
            holder.distanceView = (TextView) inflate.findViewById(R.id.distance);
            holder.tagView = (TextView) inflate.findViewById(R.id.tv_share);
            holder.likesView = (TextView) inflate.findViewById(R.id.tv_zan_count);
            holder.statusButton = (TextView) inflate.findViewById(R.id.viewBtn);
            holder.avatarView = (RoundImageView) inflate.findViewById(R.id.avatar);
            holder.imagesPlaceholder = inflate.findViewById(R.id.iv_line_h);
            holder.sexView = (ImageView) inflate.findViewById(R.id.sex);
            holder.badgeView = (ImageView) inflate.findViewById(R.id.tag);
            holder.followView = (ImageView) inflate.findViewById(R.id.follow);
            holder.descView = (TextView) inflate.findViewById(R.id.audioTxt);
            holder.audioLayout = (LinearLayout) inflate.findViewById(R.id.audioLayout);
            holder.chatLayout = (LinearLayout) inflate.findViewById(R.id.chat);
            holder.reportLayout = (LinearLayout) inflate.findViewById(R.id.love);
            inflate.setTag(holder);
        } else {
            inflate = convertView;
            holder = (TaskListViewHolder) convertView.getTag();
        }
        // Any exception while binding is printed and the view is still returned.
        try {
            HdRpTask hdRpTask = tasks.get(position);
            String nick = hdRpTask.getNick();
            holder.nickView.setText(TextUtils.isEmpty(nick) ? "" : nick);
            String avatar = hdRpTask.getAvatar();
            // Without an avatar URL the default drawable is set, replacing any image a recycled
            // row still holds.
            if (!TextUtils.isEmpty(avatar)) {
                HdUtils.setHeadUrl(this.context, avatar, holder.avatarView);
            } else {
                holder.avatarView.setImageResource(R.drawable.default_avatar);
            }
            // Any value other than "women", null included, selects the male drawable.
            holder.sexView.setImageResource("women".equals(hdRpTask.getSex()) ? R.drawable.pic_big_lady : R.drawable.pic_big_man);
            // The publish text is HdUtils.transHs2S of the raw duration plus a fixed suffix. An
            // empty duration clears the view.
            String duration = hdRpTask.getDuration();
            if (!TextUtils.isEmpty(duration)) {
                holder.durationView.setText(HdUtils.transHs2S(duration) + " \u53d1\u5e03");
            } else {
                holder.durationView.setText("");
            }
            // The distance text is a fixed prefix plus HdUtils.getDistance of the raw value, or
            // empty when there is no distance.
            String distance = hdRpTask.getDistance();
            holder.distanceView.setText(TextUtils.isEmpty(distance) ? "" : "\u8ddd\u6211" + HdUtils.getDistance(distance));
            // The follow icon is selected only when follow is exactly "0". Null or any other value
            // leaves it unselected.
            holder.followView.setSelected("0".equals(hdRpTask.getFollow()));
            holder.likesView.setText(hdRpTask.getLikes());
            // HdUtils.setTaskMoney is given the whole task and writes into the money view.
            HdUtils.setTaskMoney(hdRpTask, holder.moneyView);
            String desc = hdRpTask.getDesc();
            // Each branch sets both visibilities, so a recycled row that showed audio now shows
            // only text, and the reverse.
            if (!TextUtils.isEmpty(desc)) {
                holder.descView.setVisibility(View.VISIBLE);
                holder.audioLayout.setVisibility(View.GONE);
                holder.descView.setText(desc);
            } else {
                holder.descView.setVisibility(View.GONE);
                holder.audioLayout.setVisibility(View.VISIBLE);
                // The Mp3Item is built from the row view, the position and this task's audio URL,
                // and it is rebuilt on each bind.
                holder.audioLayout.setOnClickListener(new Mp3ItemClick(this, new Mp3Item(inflate, position, hdRpTask.getAudioUrl())));
            }
            String images = hdRpTask.getImages();
            // With images, HdUtils.setCoverImag loads them into the cover view and the placeholder
            // is hidden. Without images, only the placeholder shows.
            if (!TextUtils.isEmpty(images)) {
                holder.imagesPlaceholder.setVisibility(View.GONE);
                holder.coverView.setVisibility(View.VISIBLE);
                HdUtils.setCoverImag(context, images, holder.coverView);
            } else {
                holder.imagesPlaceholder.setVisibility(View.VISIBLE);
                holder.coverView.setVisibility(View.GONE);
            }
            String owner = hdRpTask.getOwner();
            // A state that is not a number counts as no state.
            String state = hdRpTask.getState();
            // Hidden unless a branch below shows it, so a missing owner or state hides it too. For
            // an owner of "true", state 2 shows a grey label that is not clickable.
            holder.statusButton.setVisibility(View.GONE);
            // Worked cases: owner "true" with state "2" shows the grey label, and owner "false"
            // with state "1" and no login shows the yellow clickable label. An empty owner leaves
            // the button hidden.
            if (!TextUtils.isEmpty(owner)) {
                if (owner.equals("true")) {
                    if (!TextUtils.isEmpty(state)) {
                        // A digits-only state too long for an int makes parseInt throw, here and
                        // in the branch below. The outer catch then skips the rest of this bind,
                        // listeners included.
                        if (TextUtils.isDigitsOnly(state) && Integer.parseInt(state) == 2) {
                            holder.statusButton.setText("\u670d\u52a1\u4e2d");
                            holder.statusButton.setVisibility(View.VISIBLE);
                            holder.statusButton.setClickable(false);
                            holder.statusButton.setBackgroundResource(R.drawable.bg_btn_task_gray);
                        } else {
                            holder.statusButton.setVisibility(View.GONE);
                        }
                    }
                } else if (!TextUtils.isEmpty(state)) {
                    // States other than 1 and 2 hide the button.
                    int stateCode = TextUtils.isDigitsOnly(state) ? Integer.parseInt(state) : -1;
                    // For state 1 the yellow clickable label shows in every case but one. A
                    // logged-in user whose joined is "1" gets a different grey label instead. For
                    // example, joined "0" still shows the yellow label.
                    if (stateCode == 1) {
                        if (HdUtils.hasLogin(this.context)) {
                            String joined = hdRpTask.getJoined();
                            if (TextUtils.isEmpty(joined)) {
                                holder.statusButton.setText("\u63a5\u5355");
                                holder.statusButton.setVisibility(View.VISIBLE);
                                holder.statusButton.setBackgroundResource(R.drawable.bg_btn_task_yellow);
                                holder.statusButton.setClickable(true);
                            } else if (joined.equals("1")) {
                                holder.statusButton.setText("\u7b49\u5f85\u4e2d");
                                holder.statusButton.setVisibility(View.VISIBLE);
                                holder.statusButton.setClickable(false);
                                holder.statusButton.setBackgroundResource(R.drawable.bg_btn_task_gray);
                            } else {
                                holder.statusButton.setText("\u63a5\u5355");
                                holder.statusButton.setVisibility(View.VISIBLE);
                                holder.statusButton.setBackgroundResource(R.drawable.bg_btn_task_yellow);
                                holder.statusButton.setClickable(true);
                            }
                        } else {
                            holder.statusButton.setText("\u63a5\u5355");
                            holder.statusButton.setVisibility(View.VISIBLE);
                            holder.statusButton.setBackgroundResource(R.drawable.bg_btn_task_yellow);
                            holder.statusButton.setClickable(true);
                        }
                    } else if (stateCode == 2) {
                        // suid is the serving user's uid; the plain serving label shows only when
                        // it equals the logged-in uid or nobody is logged in.
                        String suid = hdRpTask.getSuid();
                        // Worked case: logged-in uid "7" with suid "9" sets the longer grey label,
                        // while suid "7" sets the plain serving label. In every outcome the button
                        // is grey, shown and not clickable.
                        if (HdUtils.hasLogin(this.context)) {
                            String uid = HdUtils.getUid(this.context);
                            if (TextUtils.isEmpty(suid) || TextUtils.isEmpty(uid) || !uid.equals(suid)) {
                                holder.statusButton.setText("\u4ed6\u4eba\u670d\u52a1\u4e2d");
                            } else {
                                holder.statusButton.setText("\u670d\u52a1\u4e2d");
                            }
                        } else {
                            holder.statusButton.setText("\u670d\u52a1\u4e2d");
                        }
                        holder.statusButton.setVisibility(View.VISIBLE);
                        holder.statusButton.setClickable(false);
                        holder.statusButton.setBackgroundResource(R.drawable.bg_btn_task_gray);
                    } else {
                        holder.statusButton.setVisibility(View.GONE);
                    }
                }
            }
            // The listeners on chatLayout and reportLayout are replaced on every bind, so a
            // recycled row posts its current position as message 502 or 501.
            holder.chatLayout.setOnClickListener(new Message502Click(this, position));
            holder.reportLayout.setOnClickListener(new Message501Click(this, position));
            // This must follow the status branch above, because AcceptOrderClick keeps the label
            // as it is at this moment. The listener is attached whatever the label, so it is that
            // label check that decides whether a tap posts 500.
            holder.statusButton.setOnClickListener(new AcceptOrderClick(this, holder.statusButton.getText().toString().trim(), position));
            holder.avatarView.setOnClickListener(new TaskAvatarClick(this, position));
            // Applies the app typeface to the whole row on each bind. The row's root must be a
            // ViewGroup for this cast.
            HdUtils.setFont((ViewGroup) inflate, MyApp.instance.getTypeface());
        } catch (Exception e) {
            // A failure leaves the row partly bound, holding only the values and listeners set
            // before it.
            e.printStackTrace();
        }
        return inflate;
    }
}
