/*
 * Lists payment records, and each row shows a date, a type label and a signed amount whose colour
 * depends on the record. The amount is set twice. It is first set from the credit parsed as a
 * double. When the type is non-empty, it is then replaced by a label, colour and sign chosen by
 * type, with the amount formatted by HdUtils.transFen2Yuan. setPayments swaps in a new list and
 * redraws.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.net.bean.response.HdRpPaylist;
import cn.solridor.utils.HDConstants;
import cn.solridor.utils.HdUtils;

import java.util.List;

public class PaymentRecordAdapter extends BaseAdapter {

	private Context context;

	private List<HdRpPaylist> payments;

	public PaymentRecordAdapter(Context context, List<HdRpPaylist> list) {
		this.payments = list;
		this.context = context;
	}

	/**
	 * Replaces the list reference and asks the attached view to redraw; null is allowed and shows
	 * no rows.
	 */
	public void setPayments(List<HdRpPaylist> list) {
		this.payments = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return payments == null ? 0 : payments.size();
	}

	@Override
	public Object getItem(int position) {
		return payments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = null;
		PaymentRecordHolder holder = null;

		// Views are looked up once per inflated row and kept in a PaymentRecordHolder tag for
		// recycled rows.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.payment_record_item, null);
			holder = new PaymentRecordHolder(this);
			holder.dateView = (TextView) rowView.findViewById(R.id.tv_timeItem);
			holder.typeView = (TextView) rowView.findViewById(R.id.text);
			holder.creditView = (TextView) rowView.findViewById(R.id.item_receive_money);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (PaymentRecordHolder) rowView.getTag();
		}

		try {
			HdRpPaylist payment = payments.get(position);
			// A missing credit or one that is not a number counts as 0.
			double credit;
			try {
				credit = Double.parseDouble(payment.getCredit());
			} catch (Exception e) {
				credit = 0;
			}
			// Default display: "150" shows +150.0 in green, "-20" shows -20.0 in red, and zero
			// shows 0.0 in red.
			if (credit > 0) {
				holder.creditView.setText("+" + credit);
				holder.creditView.setTextColor(Color.GREEN);
			} else {
				holder.creditView.setText("" + credit);
				holder.creditView.setTextColor(Color.RED);
			}
			
			// An empty date leaves the date text as it is.
			if (!TextUtils.isEmpty(payment.getDate())) {
				holder.dateView.setText(HdUtils.transTimeLong2Dates(payment.getDate()));
			}

			String type = payment.getType();

			// Types 1 and 41 show a plus sign in MONEY_RED, types 2, 31 and 32 show a minus sign
			// in MONEY_GREEN, and any other type shows no sign in dark grey. The amount text is
			// only replaced when the credit string is non-empty; otherwise the default from above
			// stays.
			if (!TextUtils.isEmpty(type)) {
				// Labels: 1 task income, 2 task expense, 31 withdrawal in progress, 32 withdrawal
				// succeeded, 41 refund income, anything else other.
				if (type.equals("1")) {
					holder.typeView.setText("任务收入");
					holder.creditView.setTextColor(HDConstants.MONEY_RED);
					if (!TextUtils.isEmpty(payment.getCredit())) {
						String money = HdUtils.transFen2Yuan(payment.getCredit());
						holder.creditView.setText("+" + money);
					}
				} else if (type.equals("2")) {
					holder.typeView.setText("任务支出");
					holder.creditView.setTextColor(HDConstants.MONEY_GREEN);
					if (!TextUtils.isEmpty(payment.getCredit())) {
						String money = HdUtils.transFen2Yuan(payment.getCredit());
						holder.creditView.setText("-" + money);
					}
				} else if (type.equals("31")) {
					holder.typeView.setText("余额提现中");
					holder.creditView.setTextColor(HDConstants.MONEY_GREEN);
					if (!TextUtils.isEmpty(payment.getCredit())) {
						String money = HdUtils.transFen2Yuan(payment.getCredit());
						holder.creditView.setText("-" + money);
					}
				} else if (type.equals("32")) {
					holder.typeView.setText("余额提现成功");
					holder.creditView.setTextColor(HDConstants.MONEY_GREEN);
					if (!TextUtils.isEmpty(payment.getCredit())) {
						String money = HdUtils.transFen2Yuan(payment.getCredit());
						holder.creditView.setText("-" + money);
					}
				} else if (type.equals("41")) {
					holder.typeView.setText("退款收入");
					holder.creditView.setTextColor(HDConstants.MONEY_RED);
					if (!TextUtils.isEmpty(payment.getCredit())) {
						String money = HdUtils.transFen2Yuan(payment.getCredit());
						holder.creditView.setText("+" + money);
					}
				} else {
					holder.typeView.setText("其它");
					holder.creditView.setTextColor(Color.DKGRAY);
					if (!TextUtils.isEmpty(payment.getCredit())) {
						String money = HdUtils.transFen2Yuan(payment.getCredit());
						holder.creditView.setText(money);
					}
				}
			} 

			// The app typeface is applied to the row after its content is set; any failure in
			// binding is printed and the row is still returned.
			HdUtils.setFont((ViewGroup) rowView, MyApp.instance.getTypeface());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rowView;
	}

}
