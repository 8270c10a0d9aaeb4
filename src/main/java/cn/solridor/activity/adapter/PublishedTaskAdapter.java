/*
 * Binds each HdRpTask to a recycled vw_row_mytask row. Empty values get fallback text, and the
 * numeric task state picks the status text, which footer buttons show and what they say. Four
 * click listeners are rebuilt for the row on every bind. They receive this adapter and the
 * position, and two of them also receive the state. The list is held by reference, and setTasks
 * swaps it and redraws.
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
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.net.bean.response.HdRpTaskActor;
import cn.solridor.utils.HdUtils;

import java.util.List;

/**
 * List adapter for task rows. Button clicks are not handled here; they go to the handler as
 * messages whose obj is the row position.
 */
public class PublishedTaskAdapter extends BaseAdapter {
	/**
	 * Public and held by reference, so code that changes the list in place must call
	 * notifyDataSetChanged itself; setTasks does this only when it swaps the whole list.
	 */
	public List<HdRpTask> tasks;
	Handler handler;

	private Context context;

	public PublishedTaskAdapter(Context context, List<HdRpTask> list, Handler handler) {
		this.tasks = list;
		this.context = context;
		this.handler = handler;
	}

	public void setTasks(List<HdRpTask> list) {
		this.tasks = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount there is no null check, so with a null list this throws.
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled: the holder is built once per inflated view and kept as its tag.
		View view = convertView;
		TaskViewHolder holder;
		if (view == null) {
			// Inflated with a null parent, so layout_ attributes on the row root are not applied
			// from the ListView.
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vw_row_mytask, null);

			holder = new TaskViewHolder(this);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.descView = (TextView) view.findViewById(R.id.desc);
			holder.statusView = (TextView) view.findViewById(R.id.status);
			holder.moneyView = (TextView) view.findViewById(R.id.money);
			holder.actorCountView = (TextView) view.findViewById(R.id.actorCounter);
			holder.likesView = (TextView) view.findViewById(R.id.likesCounter);
			holder.primaryButton = (TextView) view.findViewById(R.id.primAction);
			holder.secondaryButton = (TextView) view.findViewById(R.id.secondAction);
			holder.tertiaryButton = (TextView) view.findViewById(R.id.tertiaryAction);
			holder.footer = (LinearLayout) view.findViewById(R.id.footer);
			holder.footerLeft = view.findViewById(R.id.footerLeft);
			holder.footerRight = view.findViewById(R.id.footerRight);
			holder.followIcon = (ImageView) view.findViewById(R.id.followIcon);
			view.setTag(holder);
		} else {
			holder = (TaskViewHolder) view.getTag();
		}

		// An exception while binding is printed, and the view is returned only partly bound.
		try {
			HdRpTask item = tasks.get(position);

			holder.timeView.setText(HdUtils.transTimeLong2Date(item.getTime()));

			String desc = item.getDesc();
			if (!TextUtils.isEmpty(desc)) {
				holder.descView.setText(desc);
			} else {
				holder.descView.setText("语音任务");
			}

			if (!TextUtils.isEmpty(item.getLikes())) {
				holder.likesView.setText(item.getLikes());
			} else {
				holder.likesView.setText("0");
			}

			// isActored is true only when there is at least one actor; in state 1 it decides
			// whether the footer shows.
			boolean isActored = false;
			HdRpTaskActor[] actors = item.getActors();
			if (actors != null && actors.length > 0) {
				// For example, three actors show "3" and open the footer in state 1.
				holder.actorCountView.setText("" + actors.length);
				isActored = true;
			} else {
				holder.actorCountView.setText("0");
			}

			// The money text is left entirely to HdUtils.setTaskMoney, which gets the whole task
			// and the view.
			HdUtils.setTaskMoney(item, holder.moneyView);
			
			String follow = item.getFollow();
			// The icon is selected only when follow is exactly "0"; null or empty leaves it
			// unselected.
			if(!TextUtils.isEmpty(follow)){
				// For example, "0" selects the icon and "1" clears it; the else branch matters
				// because a recycled row may still be selected.
				holder.followIcon.setSelected(follow.equals("0"));
			}else{
				holder.followIcon.setSelected(false);
			}

			// A null or non-numeric state counts as -1, an unknown state.
			String state = item.getState();
			// For example, "2" gives 2, while "", null or "2a" give -1 and fall to the
			// hidden-footer branch.
			int st = TextUtils.isEmpty(state) || !TextUtils.isDigitsOnly(state) ? -1 : Integer.parseInt(state);
			holder.statusView.setText(HdUtils.transTaskStatus(st, 0));
			// States 1 to 4 each choose which footer parts show and what the buttons say; any
			// other state hides the footer.
			holder.tertiaryButton.setVisibility(View.VISIBLE);
			// The VISIBLE reset just above is needed because state 3 hides tertiaryButton; a
			// recycled row that last showed state 3 would otherwise keep it hidden in states 1, 2
			// and 4.
			if (st == 1) {
				if (isActored) {
					holder.footer.setVisibility(View.VISIBLE);
					holder.secondaryButton.setVisibility(View.GONE);
					holder.footerRight.setVisibility(View.GONE);
					holder.footerLeft.setVisibility(View.VISIBLE);
					holder.primaryButton.setText("选择竞标人");
					holder.tertiaryButton.setText("关闭任务");
				} else {
					// Without actors the whole footer is hidden, so none of its inner parts show.
					holder.footer.setVisibility(View.GONE);
					holder.secondaryButton.setVisibility(View.GONE);
					holder.footerLeft.setVisibility(View.GONE);
				}
			} else if (st == 2) {
				holder.footer.setVisibility(View.VISIBLE);
				holder.footerLeft.setVisibility(View.VISIBLE);
				holder.secondaryButton.setVisibility(View.GONE);
				holder.footerRight.setVisibility(View.GONE);
				holder.primaryButton.setText("确认服务");
				holder.tertiaryButton.setText("申请退款");
			} else if (st == 3) {
				holder.footer.setVisibility(View.VISIBLE);
				holder.tertiaryButton.setVisibility(View.GONE);
				holder.footerRight.setVisibility(View.GONE);
				holder.secondaryButton.setVisibility(View.VISIBLE);
				holder.footerLeft.setVisibility(View.VISIBLE);
				holder.primaryButton.setText("评价");
				holder.secondaryButton.setText("重新发布");
			} else if (st == 4) {
				holder.footer.setVisibility(View.VISIBLE);
				holder.secondaryButton.setVisibility(View.GONE);
				holder.footerRight.setVisibility(View.GONE);
				holder.footerLeft.setVisibility(View.VISIBLE);
				holder.primaryButton.setText("重新发布");
				holder.tertiaryButton.setText("删除");
			} else {
				// Unknown states, including -1, hide the whole footer; the inner visibilities keep
				// their earlier values but cannot be seen.
				holder.footer.setVisibility(View.GONE);
			}

			// Listeners are replaced on every bind, because a recycled view must carry this row's
			// position and state.
			holder.followIcon.setOnClickListener(new FollowClickListener(this, position));
			holder.secondaryButton.setOnClickListener(new SecondaryClickListener(this, position));
			// Primary and tertiary take st as well as position, the state whose labels were set
			// above.
			holder.primaryButton.setOnClickListener(new PrimaryClickListener(this, st, position));
			holder.tertiaryButton.setOnClickListener(new TertiaryClickListener(this, st, position));

			// The cast requires the root of vw_row_mytask to be a ViewGroup.
			HdUtils.setFont((ViewGroup) view, MyApp.instance.getTypeface());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return view;
	}
}
