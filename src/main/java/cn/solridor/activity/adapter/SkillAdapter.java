/*
 * Binds a list of HdRpSkill entries to skill rows, each showing title, description, speciality,
 * amount, caller count and cover image. Rows are recycled through a SkillViewHolder stored as the
 * view tag, and each bind sets every field again so data from a reused row is overwritten. The
 * per-row click listeners are built new on each bind, each capturing that row's position.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.net.bean.response.HdRpSkill;
import cn.solridor.utils.BaituoClickListener;
import cn.solridor.utils.ChatClickListener;
import cn.solridor.utils.HdUtils;

import java.util.List;

/**
 * showActions decides whether each row shows its two action buttons. Their clicks go to the
 * handler as messages 506 and 509, with the row position as obj.
 */
public class SkillAdapter extends BaseAdapter {
	private Context context;
	private List<HdRpSkill> skills;
	/**
	 * Fixed at construction; no setter changes it later.
	 */
	private boolean showActions;
	private BaituoClickListener baituoListener;
	private ChatClickListener chatListener;
	/**
	 * Package-private so SkillFirstClickListener and SkillSecondClickListener can post to it; it
	 * must be non-null before a button is clicked.
	 */
	Handler handler;

	public SkillAdapter(Context context, List<HdRpSkill> list, boolean showActions, Handler handler) {
		this.skills = list;
		this.context = context;
		this.showActions = showActions;
		this.handler = handler;
	}

	public void setBaituoListener(BaituoClickListener baituoListener) {
		this.baituoListener = baituoListener;
	}

	public void setChatListener(ChatClickListener chatListener) {
		this.chatListener = chatListener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return skills == null ? 0 : skills.size();
	}

	@Override
	public Object getItem(int position) {
		return skills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SkillViewHolder holder;
		if (view == null) {
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vw_row_skill, null);

			holder = new SkillViewHolder(this);
			holder.descView = (TextView) view.findViewById(R.id.text);
			holder.titleView = (TextView) view.findViewById(R.id.tv_name);
			holder.specialityView = (TextView) view.findViewById(R.id.speciality);
			holder.moneyView = (TextView) view.findViewById(R.id.money);
			holder.callersView = (TextView) view.findViewById(R.id.calledNum);
			holder.firstButton = (TextView) view.findViewById(R.id.baitao);
			holder.secondButton = (TextView) view.findViewById(R.id.chat);
			holder.coverView = (ImageView) view.findViewById(R.id.coverImg);
			view.setTag(holder);
		} else {
			holder = (SkillViewHolder) view.getTag();
		}

		try {
			HdRpSkill item = skills.get(position);

			holder.specialityView.setText(item.getSpeciality());

			// The count is followed by a fixed Chinese suffix, e.g. a count of 3 gives 3人拜托过TA.
			holder.callersView.setText(item.getCallers() + "人拜托过TA");

			HdUtils.setTalentMoney(item.getAmount(), holder.moneyView);

			holder.titleView.setText(item.getTitle());

			holder.descView.setText(item.getDesc());

			HdUtils.setCoverImag(context, item.getImageUrl(), holder.coverView);

			// With showActions true, fresh listeners replace those bound for the row's previous
			// position; hidden buttons get no new listeners.
			if (showActions) {
				holder.firstButton.setVisibility(View.VISIBLE);
				holder.secondButton.setVisibility(View.VISIBLE);
				holder.firstButton.setOnClickListener(new SkillFirstClickListener(this, position));
				holder.secondButton.setOnClickListener(new SkillSecondClickListener(this, position));
			} else {
				holder.firstButton.setVisibility(View.GONE);
				holder.secondButton.setVisibility(View.GONE);
			}
			HdUtils.setFont((ViewGroup) view, MyApp.instance.getTypeface());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return view;
	}
}
