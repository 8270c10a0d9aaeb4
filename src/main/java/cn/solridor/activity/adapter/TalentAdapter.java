/*
 * Binds HdRpSearchTalent search results to talent rows showing avatar, sex icon, name, industry,
 * distance, caller count, and up to three skill titles with the first skill's amount. Rows are
 * recycled through a TalentViewHolder tag, and each bind rewrites the fields it shows, clearing
 * industry and money when they are absent. A tap on the avatar posts the talent object itself, not
 * its position, through TalentClickListener to the handler.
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
import cn.solridor.net.bean.response.HdRpSearchTalent;
import cn.solridor.net.bean.response.HdRpSkill;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.roundhead.RoundImageView;

import java.util.List;

public class TalentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-private so TalentClickListener can read the talent at a clicked position.
	 */
	List<HdRpSearchTalent> talents;
	Handler handler;

	public TalentAdapter(Context context, List<HdRpSearchTalent> list, Handler handler) {
		this.talents = list;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return talents == null ? 0 : talents.size();
	}

	@Override
	public Object getItem(int position) {
		return talents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TalentViewHolder holder;
		if (view == null) {
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vw_row_talent, null);

			holder = new TalentViewHolder(this);
			holder.skillsLayout = (LinearLayout) view.findViewById(R.id.skillsLayout);
			holder.nameView = (TextView) view.findViewById(R.id.realname);
			holder.distanceView = (TextView) view.findViewById(R.id.distance);
			holder.callersView = (TextView) view.findViewById(R.id.calledNum);
			holder.moneyView = (TextView) view.findViewById(R.id.money);
			holder.spareView = (TextView) view.findViewById(R.id.chat);
			holder.skillView1 = (TextView) view.findViewById(R.id.skillName1);
			holder.skillView2 = (TextView) view.findViewById(R.id.skillName2);
			holder.skillView3 = (TextView) view.findViewById(R.id.skillName3);
			holder.industryView = (TextView) view.findViewById(R.id.tv_job);
			holder.avatarView = (RoundImageView) view.findViewById(R.id.head);
			holder.sexIcon= (ImageView) view.findViewById(R.id.right_top);
			view.setTag(holder);
		} else {
			holder = (TalentViewHolder) view.getTag();
		}
		// A binding failure is printed and the row is still returned.
		try {
			HdRpSearchTalent talent = talents.get(position);
	
			HdUtils.setHeadUrl(context,talent.getAvatar(),holder.avatarView);
			
			// Only the exact string "women" gives the women icon. Anything else, null included,
			// gives the boy icon.
			holder.sexIcon.setImageResource("women".equals(talent.getSex())? R.drawable.womenicon:R.drawable.boyicon);
	
			holder.nameView.setText(talent.getName());
	
			String industry = talent.getIndustry();
			// Cleared when empty so a recycled row does not keep the previous talent's industry.
			if (!TextUtils.isEmpty(industry)) {
				holder.industryView.setText(industry);
			} else {
				holder.industryView.setText("");
			}
			// The text is a fixed prefix followed by whatever HdUtils.getDistance returns for the
			// raw distance.
			holder.distanceView.setText("距您"+HdUtils.getDistance(talent.getDistance()));
			// For a caller count of 5 the text reads 被拜托5次.
			holder.callersView.setText("被拜托" + talent.getCallers() + "次");
	
			List<HdRpSkill> skillList = talent.getSkills();
			// Money comes only from the first skill; with no skills the whole skill area is hidden
			// and the money text cleared.
			if (skillList != null && skillList.size() > 0) {
				HdUtils.setTaskMoney(skillList.get(0).getAmount(), holder.moneyView);
	
				holder.skillsLayout.setVisibility(View.VISIBLE);
				
				int size = skillList.size();
				// Each branch sets all three visibilities, since a recycled row may have shown a
				// different number of skills.
				if(size == 1){
					holder.skillView1.setText(skillList.get(0).getTitle());
					holder.skillView1.setVisibility(View.VISIBLE);
					holder.skillView2.setVisibility(View.GONE);
					holder.skillView3.setVisibility(View.GONE);
				}else if(size == 2){
					holder.skillView1.setText(skillList.get(0).getTitle());
					holder.skillView2.setText(skillList.get(1).getTitle());
					holder.skillView1.setVisibility(View.VISIBLE);
					holder.skillView2.setVisibility(View.VISIBLE);
					holder.skillView3.setVisibility(View.GONE);
				}else{
					holder.skillView1.setText(skillList.get(0).getTitle());
					holder.skillView2.setText(skillList.get(1).getTitle());
					holder.skillView3.setText(skillList.get(2).getTitle());
					holder.skillView1.setVisibility(View.VISIBLE);
					holder.skillView2.setVisibility(View.VISIBLE);
					holder.skillView3.setVisibility(View.VISIBLE);
				}
			} else {
				holder.skillsLayout.setVisibility(View.GONE);
				holder.moneyView.setText("");
			}
	
			// A new listener per bind captures this row's position; the talent itself is looked up
			// only at click time.
			holder.avatarView.setOnClickListener(new TalentClickListener(this, position));
			HdUtils.setFont((ViewGroup) view, MyApp.instance.getTypeface());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return view;
	}
}
