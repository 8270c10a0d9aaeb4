/*
 * Runs balance, account binding and cash-out screens against StubServer for one user who is logged
 * in fresh before every test. Amounts go into Store in hundredths and are read back from the user
 * object, while the screens get the account through an ACCOUNT extra parsed from the profile, as
 * the mine tab passes it. Static helpers read view text, the shared BaseActivity toast, the
 * loading dialog message, and type into password grids. The other mine tests reuse these helpers,
 * including pull, which starts a pull-to-refresh the way the end of a drag does.
 */
package cn.solridor.activity.mine;

import static cn.solridor.TestLogin.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.bean.response.HdRpPersonAccountInfo;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.utils.Md5Utils;
import cn.solridor.widget.password.GridPasswordView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 11 jobs 1-3: balance and records, binding an account, cashing out with a pay password. */
@RunWith(RobolectricTestRunner.class)
public class MineMoneyTest {

	/**
	 * The logged-in user's server-side JSONObject; tests seed it and read back balance, accounts
	 * and payPwd.
	 */
	JSONObject user;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void login() {
		Store.reset();
		BaseActivity.toast = null;
		user = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000011");
	}

	static HdRpPersonAccountInfo account(JSONObject u) {
		// Parses the profile's accountinfo string into the bean the screens expect in their
		// ACCOUNT extra.
		return JSON.parseObject(Store.profile(u).getString("accountinfo"), HdRpPersonAccountInfo.class);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String toast() {
		// Reads the message text of BaseActivity's custom toast view; it fails if no toast was
		// shown since the field was nulled.
		return ((TextView) BaseActivity.toast.getView().findViewById(R.id.message_tv)).getText().toString();
	}

	static String loading(BaseActivity a) {
		// Server error text for cash-out shows up in the loading dialog, not in a toast.
		return ((TextView) a.loadingDialog.findViewById(R.id.tv_loading_message)).getText().toString();
	}

	static void typePassword(Dialog d, int id, String pwd) {
		((EditText) ((GridPasswordView) d.findViewById(id)).getChildAt(0)).setText(pwd);
	}

	/** A pull down (false) or up (true) as the stand-in takes it at the end of a drag. */
	static void pull(View ptr, boolean up) throws Exception {
		// startRefresh is not public, so it is called through reflection with the direction flag.
		Method m = PullToRefreshBase.class.getDeclaredMethod("startRefresh", boolean.class);
		m.setAccessible(true);
		m.invoke(ptr, up);
	}

	@Test
	public void balanceShowsAndRecordsFilterAndPage() throws Exception {
		String uid = user.getString("uid");
		// 21 incomes of 100 and one expense of -50 leave 2050 hundredths, shown as "20.5", across
		// 22 records.
		for (int i = 0; i < 21; i++) {
			Store.move(uid, 100, "1", "任务收入");
		}
		Store.move(uid, -50, "2", "任务支出");
		BalanceActivity balance = open(BalanceActivity.class, new Intent().putExtra("ACCOUNT", account(user)));
		assertEquals("20.5", text(balance, R.id.activity_mine_balance_view));

		balance.findViewById(R.id.activity_mine_balance_detail).performClick();
		Intent next = Shadows.shadowOf(balance).getNextStartedActivity();
		final InPayoutDetailActivity records = open(InPayoutDetailActivity.class, next);
		// The first page holds 20 records; one pull up loads the other 2, giving 22.
		assertTrue(TestLogin.await(() -> records.adapter.getCount() == 20));
		// pull up: the next page comes in
		pull(records.findViewById(R.id.payments_records_list), true);
		assertTrue(TestLogin.await(() -> records.adapter.getCount() == 22));
		pull(records.findViewById(R.id.payments_records_list), true); // all loaded: nothing more
		// Idling two seconds lets the delayed callback post the system toast that says there is no
		// more data.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		// filter spending: only the one expense row stays
		((android.view.ViewGroup) records.findViewById(R.id.dropDownMenu)).getChildAt(0).performClick();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) popup.getContentView()).performItemClick(null, 2, 2);
		assertEquals(1, records.adapter.getCount());
	}

	@Test
	public void bindChecksIdAndStoresAccount() {
		// A name, a well-formed ID number and a matching account entered twice let confirm finish
		// the screen.
		BindAliAcitivty bind = open(BindAliAcitivty.class, new Intent().putExtra("ACCOUNT", account(user)));
		((EditText) bind.findViewById(R.id.activity_mine_bind_ali_name)).setText("张三");
		((EditText) bind.findViewById(R.id.activity_mine_bind_ali_pid)).setText("11010519491231002X");
		((EditText) bind.findViewById(R.id.activity_mine_bind_ali_account)).setText("zs@alipay.example");
		((EditText) bind.findViewById(R.id.activity_mine_bind_ali_account_confirm)).setText("zs@alipay.example");
		bind.findViewById(R.id.activity_mine_bind_ali_confirm).performClick();
		assertTrue(TestLogin.await(bind::isFinishing));
		assertEquals(200, Shadows.shadowOf(bind).getResultCode());
		// The bound account comes back as VALUE with result 200 and is also stored first in the
		// user's accounts array.
		assertEquals("zs@alipay.example", Shadows.shadowOf(bind).getResultIntent().getStringExtra("VALUE"));
		assertEquals("zs@alipay.example", user.getJSONArray("accounts").getJSONObject(0).getString("accountno"));
	}

	@Test
	public void bindRefusesBadIdNumbers() {
		BindAliAcitivty bind = open(BindAliAcitivty.class, new Intent().putExtra("ACCOUNT", account(user)));
		((EditText) bind.findViewById(R.id.activity_mine_bind_ali_name)).setText("张三");
		EditText pid = (EditText) bind.findViewById(R.id.activity_mine_bind_ali_pid);
		pid.setText("110105194912310021"); // wrong check digit
		bind.findViewById(R.id.activity_mine_bind_ali_confirm).performClick();
		// Each bad ID is refused by a toast, and the screen stays open with no account saved.
		assertEquals("身份证不合法", toast());
		pid.setText("110105491331002"); // 15 digits, month 13
		bind.findViewById(R.id.activity_mine_bind_ali_confirm).performClick();
		assertEquals("身份证不合法", toast());
		pid.setText("1101051949");
		bind.findViewById(R.id.activity_mine_bind_ali_confirm).performClick();
		assertEquals("身份证长度为15位或者18位", toast());
		assertFalse(bind.isFinishing());
		assertTrue(user.getJSONArray("accounts").isEmpty());
	}

	@Test
	public void cashOutChecksAmountSetsPasswordAndPays() {
		String uid = user.getString("uid");
		// 5000 hundredths is a balance of 50, so 60 is refused and 20 (2000) is allowed.
		Store.move(uid, 5000, "1", "任务收入");
		JSONObject acc = new JSONObject();
		acc.put("accountno", "zs@alipay.example");
		// Binds an account straight on the server object, so the cash-out screen has one to pay
		// to.
		user.getJSONArray("accounts").add(acc);
		final DrawingActivity draw = open(DrawingActivity.class, new Intent().putExtra("ACCOUNT", account(user)));
		EditText amount = (EditText) draw.findViewById(R.id.activity_mine_out_amount);
		View confirm = draw.findViewById(R.id.activity_mine_bind_ali_confirm);

		amount.setText("60");
		confirm.performClick();
		assertEquals("提现金额不能高于现有余额", toast());
		// The over-balance refusal happens before any password dialog is shown.
		assertNull(ShadowDialog.getLatestDialog());

		// no pay password yet: set one, the profile reloads with cypt "yes"
		amount.setText("20");
		// With no pay password yet, confirm opens the set-password dialog, which takes the
		// password and its confirmation.
		confirm.performClick();
		Dialog set = ShadowDialog.getLatestDialog();
		typePassword(set, R.id.password_input, "123456");
		typePassword(set, R.id.confirm_password_input, "123456");
		set.findViewById(R.id.confirm_button).performClick();
		// After the set call the profile reloads with cypt "yes", and the server keeps the MD5 of
		// the password.
		assertTrue(TestLogin.await(() -> "yes".equals(draw.accountInfo.getCypt())));
		assertEquals(Md5Utils.MD5Encode("123456"), user.getString("payPwd"));

		// a wrong password is refused by the server
		confirm.performClick();
		Dialog pay = ShadowDialog.getLatestDialog();
		typePassword(pay, R.id.password_input, "654321");
		pay.findViewById(R.id.confirm_button).performClick();
		assertTrue(TestLogin.await(() -> "输入提现密码错误".equals(loading(draw))));
		// The refused payment leaves the balance untouched at 5000.
		assertEquals(5000, user.getLongValue("balance"));

		confirm.performClick();
		pay = ShadowDialog.getLatestDialog();
		typePassword(pay, R.id.password_input, "123456");
		pay.findViewById(R.id.confirm_button).performClick();
		assertTrue(TestLogin.await(draw::isFinishing));
		assertEquals(200, Shadows.shadowOf(draw).getResultCode());
		// The right password pays 2000 and finishes with 200: 5000 - 2000 = 3000.
		assertEquals(3000, user.getLongValue("balance"));
	}
}
