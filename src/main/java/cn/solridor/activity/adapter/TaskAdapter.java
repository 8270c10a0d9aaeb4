/*
 * Lists tasks with time, description, amount, avatar and status. For two states it also shows a
 * pair of action buttons whose taps are posted to the supplied Handler. The state string is parsed
 * once per row and picks the button labels and visibility. The click listeners capture it together
 * with the position, so each tap reports which row and which action. setTasks swaps in a new list
 * and redraws.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.roundhead.RoundImageView;

import java.util.List;

public class TaskAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Replaced by setTasks; a null list shows no rows.
	 */
	public List<HdRpTask> tasks;

	/**
	 * Target of the button messages 521 to 524, each carrying the row position as its object.
	 */
	Handler handler;

	public TaskAdapter(Context context, List<HdRpTask> tasks, Handler handler) {
		this.tasks = tasks;
		this.context = context;
		this.handler = handler;
	}

	public void setTasks(List<HdRpTask> tasks) {
		this.tasks = tasks;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = null;
		TaskHolder holder = null;

		// Views are looked up once per inflated row and kept in a TaskHolder tag for recycled
		// rows.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.task_item, null);
			holder = new TaskHolder(this);
			holder.timeView = (TextView) rowView.findViewById(R.id.tv_timeItem);
			holder.descView = (TextView) rowView.findViewById(R.id.tv_contentItem);
			holder.statusView = (TextView) rowView.findViewById(R.id.tv_statusItem);
			holder.moneyView = (TextView) rowView.findViewById(R.id.item_receive_money);
			holder.avatarView = (RoundImageView) rowView.findViewById(R.id.riv_head);
			holder.rejectView = (TextView) rowView.findViewById(R.id.status_not);
			holder.confirmView = (TextView) rowView.findViewById(R.id.agree);
			holder.actionsView = rowView.findViewById(R.id.line);
			holder.actionsLayout = (LinearLayout) rowView.findViewById(R.id.layout_deleteItem);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (TaskHolder) rowView.getTag();
		}

		try {
			final HdRpTask task = tasks.get(position);

			holder.timeView.setText(HdUtils.transTimeLong2Date(task.getTime()));
			// An empty description shows the label 语音任务 (voice task).
			if (TextUtils.isEmpty(task.getDesc())) {
				holder.descView.setText("语音任务");
			} else {
				holder.descView.setText(task.getDesc());
			}
			
			HdUtils.setTaskMoney(task, holder.moneyView);
			HdUtils.setHeadUrl(context, task.getAvatar(), holder.avatarView);

			// A null or non-numeric state counts as -1, an unknown state, so the bar is hidden.
			String st = task.getState();
			final int state = TextUtils.isEmpty(st) || !TextUtils.isDigitsOnly(st) ? -1 : Integer.parseInt(st);
			holder.statusView.setText(HdUtils.transTaskStatus(state, 1));
			// State 21 shows 拒绝/确认 (reject/confirm) and state 12 shows 不同意/同意 (disagree/agree),
			// with the action views visible; every other state hides both views. For example, "12"
			// parses to 12 and shows the agree pair.
			if (state == 21) {
				holder.rejectView.setText("拒绝");
				holder.confirmView.setText("确认");
				holder.actionsView.setVisibility(View.VISIBLE);
				holder.actionsLayout.setVisibility(View.VISIBLE);
			} else if (state == 12) {
				holder.rejectView.setText("不同意");
				holder.confirmView.setText("同意");
				holder.actionsView.setVisibility(View.VISIBLE);
				holder.actionsLayout.setVisibility(View.VISIBLE);
			} else if (state == 2) {
				holder.actionsView.setVisibility(View.GONE);
				holder.actionsLayout.setVisibility(View.GONE);
			} else if (state == 11) {
				holder.actionsView.setVisibility(View.GONE);
				holder.actionsLayout.setVisibility(View.GONE);
			} else if (state == 3) {
				holder.actionsLayout.setVisibility(View.GONE);
				holder.actionsView.setVisibility(View.GONE);
			} else if (state == 4) {
				holder.actionsView.setVisibility(View.GONE);
				holder.actionsLayout.setVisibility(View.GONE);
			} else {
				holder.actionsView.setVisibility(View.GONE);
				holder.actionsLayout.setVisibility(View.GONE);
			}
			
			// Listeners are set anew on each bind, so a recycled row reports its current state and
			// position. Reject sends 521 for state 21 or 523 for state 12, and any other state
			// sends nothing.
			holder.rejectView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (state == 21) {
						handler.sendMessage(handler.obtainMessage(
								521, position));
					} else if (state == 12) {
						handler.sendMessage(handler.obtainMessage(
								523, position));
					}
				}
			});

			// Confirm sends 522 for state 21 or 524 for state 12, with the position as the message
			// object.
			holder.confirmView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (state == 21) {
						handler.sendMessage(handler.obtainMessage(
								522, position));
					} else if (state == 12) {
						handler.sendMessage(handler.obtainMessage(
								524, position));
					}
				}
			});

			HdUtils.setFont((ViewGroup) rowView, MyApp.instance.getTypeface());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rowView;
	}

}
