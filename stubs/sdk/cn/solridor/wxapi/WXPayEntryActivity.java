/*
 * Stand-in for the payment entry screen of the payment SDK (started with the charge in the extra
 * "com.pingplusplus.android.PaymentActivity.CHARGE"): a billing stand-in that takes no money and
 * at once answers RESULT_OK with pay_result "fail". Only a test's own call to payNextCharge()
 * makes the next payment answer "success".
 */
package cn.solridor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {
	private static boolean payNext;

	/** For tests: the next payment is answered as paid. */
	public static void payNextCharge() {
		payNext = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean paid = payNext;
		payNext = false;
		Intent result = new Intent();
		result.putExtra("pay_result", paid ? "success" : "fail");
		result.putExtra("error_msg", paid ? "" : "no payment service");
		setResult(RESULT_OK, result);
		finish();
	}
}
