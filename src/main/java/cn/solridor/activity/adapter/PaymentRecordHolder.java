/*
 * Keeps a payment row's credit, type and date views, stored as the row's tag by
 * PaymentRecordAdapter.
 */
package cn.solridor.activity.adapter;

import android.widget.TextView;

public class PaymentRecordHolder {

	TextView creditView;

	TextView typeView;

	TextView dateView;

	final PaymentRecordAdapter owner;

	public PaymentRecordHolder(PaymentRecordAdapter owner) {
		this.owner = owner;
	}

}
