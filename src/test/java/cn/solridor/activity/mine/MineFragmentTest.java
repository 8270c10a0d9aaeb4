/*
 * Runs the mine tab of HdMainActivity (FLAG 4) against StubServer: profile display and
 * pull-to-reload, the rows that open other screens, the logged-out login request, and the photo
 * wall's limit of five photos. Profile changes are made by editing the JSONObject that TestLogin
 * returns, and a later load shows them. started and startedOf drain the activity's queue of
 * started intents. Tests therefore call started(main) first to throw away the intents setup
 * produced, and each startedOf call consumes everything queued up to that point.
 * BaseActivity.toast is static, so it is cleared before each test.
 */
package cn.solridor.activity.mine;

import static cn.solridor.activity.mine.MineMoneyTest.pull;
import static cn.solridor.activity.mine.MineMoneyTest.text;
import static cn.solridor.activity.mine.MineMoneyTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.activity.task.MultiPicOneActivity;
import cn.solridor.base.BaseActivity;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.utils.SPUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Issue 10 job 1 (the mine tab) and the wall's add path with its limit. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void reset() {
		Store.reset();
		// The toast field is shared by all screens and tests, so it is nulled to keep one test's
		// toast out of the next test's checks.
		BaseActivity.toast = null;
		SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first", false);
	}

	static HdMainActivity mineTab() {
		return Robolectric.buildActivity(HdMainActivity.class, new Intent().putExtra("FLAG", 4)).setup().get();
	}

	/** The intents the screen started, oldest first. */
	static List<Intent> started(HdMainActivity main) {
		List<Intent> l = new ArrayList<>();
		// getNextStartedActivity removes what it returns, so the loop ends with the queue empty.
		for (Intent i; (i = Shadows.shadowOf(main).getNextStartedActivity()) != null;) {
			l.add(i);
		}
		return l;
	}

	/**
	 * Drains the whole queue and returns the first intent for class c, or null. Implicit intents
	 * have no component and are skipped, and any later intents are lost.
	 */
	static Intent startedOf(HdMainActivity main, Class<?> c) {
		for (Intent i : started(main)) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
		}
		return null;
	}

	@Test
	public void showsProfileReloadsAndOpensEntries() throws Exception {
		final JSONObject user = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000066");
		// A comma-separated skill list; the second entry is expected in the second skill slot.
		user.put("skill", "跑腿,代购");
		final HdMainActivity main = mineTab();
		assertTrue(TestLogin.await(() -> user.getString("nick").equals(text(main, R.id.mone_cardname_tv))));
		assertEquals("代购", text(main, R.id.tv_skill_2));

		user.put("nick", "改过的");
		// A pull down (false) reloads the profile, which shows the nick changed on the server-side
		// object above.
		pull(main.findViewById(R.id.mone_scrollview), false);
		assertTrue(TestLogin.await(() -> "改过的".equals(text(main, R.id.mone_cardname_tv))));

		// Throws away the intents from setup and loading, so each startedOf below sees only the
		// intent from its click.
		started(main);
		main.findViewById(R.id.share_task_layout).performClick();
		assertEquals(0, startedOf(main, MyTaskListActivity.class).getIntExtra("FLAG", -1));
		main.findViewById(R.id.mine_waitxecuteg).performClick();
		assertEquals(1, startedOf(main, MyTaskListActivity.class).getIntExtra("FLAG", -1));
		main.findViewById(R.id.mine_balance_rl).performClick();
		// A fresh account is expected to reach BalanceActivity with a remaining balance of "0".
		assertEquals("0", ((cn.solridor.net.bean.response.HdRpPersonAccountInfo) startedOf(main, BalanceActivity.class)
				.getSerializableExtra("ACCOUNT")).getRemaining());
		main.findViewById(R.id.callcenterl).performClick();
		// The call intent has no component, so startedOf would skip it; it is read straight from
		// the queue instead.
		Intent call = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-00000000", call.getDataString());
	}

	@Test
	public void loggedOutOpensLoginAndLoadsAfterIt() {
		final HdMainActivity main = mineTab();
		Intent login = null;
		for (ShadowActivity.IntentForResult i; (i = Shadows.shadowOf(main).getNextStartedActivityForResult()) != null;) {
			// Requests started from a fragment carry extra bits above the low 16, so only the low
			// 16 bits are compared with the tab's code 520.
			if ((i.requestCode & 0xffff) == 520) login = i.intent;
		}
		assertEquals(HdLoginActivity.class.getName(), login.getComponent().getClassName());
		// The login happens while the login screen is open, so the result 200 is what makes the
		// tab load the profile.
		final JSONObject user = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000077");
		Shadows.shadowOf(main).receiveResult(login, 200, new Intent());
		assertTrue(TestLogin.await(() -> user.getString("nick").equals(text(main, R.id.mone_cardname_tv))));
		// and the skills: none on the server hides their line
		assertTrue(TestLogin.await(() -> main.findViewById(R.id.mone_line_skills).getVisibility() == View.GONE));
	}

	@Test
	public void wallAddsAPhotoUpToFive() throws Exception {
		final JSONObject user = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000088");
		// Four photos on the server, so one add brings the wall to exactly five.
		user.put("imagewall", "u1,u2,u3,u4");
		final HdMainActivity main = mineTab();
		assertTrue(TestLogin.await(() -> user.getString("nick").equals(text(main, R.id.mone_cardname_tv))));
		started(main);
		main.findViewById(R.id.add_pic_layout).performClick();
		Intent pick = startedOf(main, MultiPicOneActivity.class);
		assertEquals(1, pick.getIntExtra("FLAG", 0));
		// Blanking the shared toast means the wait below ends on the toast shown after the add,
		// not on one left over from the first load.
		BaseActivity.toast.setText("");
		Shadows.shadowOf(main).receiveResult(pick, 200, new Intent().putExtra("VALUE", MineProfileTest.picture()));
		assertTrue(TestLogin.await(() -> "加载完毕".equals(toast()))); // added, then the profile reloaded
		assertEquals(5, Store.split(user.getString("imagewall")).size());

		main.findViewById(R.id.add_pic_layout).performClick();
		// With five photos, a click on add shows the limit toast and starts no picker.
		assertEquals("个人照片墙最多5张照片", toast());
		assertNull(startedOf(main, MultiPicOneActivity.class));
	}

	@Test
	public void loggedOutBackFromLoginDoesNotReopenIt() {
		ActivityController<HdMainActivity> c = Robolectric.buildActivity(HdMainActivity.class, new Intent().putExtra("FLAG", 4)).setup();
		// Takes the screen through pause, stop and restart as a return from the login screen
		// would; only the single request from the first resume may remain.
		c.pause().stop().restart().start().resume(); // back from the login screen without logging in
		int logins = 0;
		for (ShadowActivity.IntentForResult i; (i = Shadows.shadowOf(c.get()).getNextStartedActivityForResult()) != null;) {
			if ((i.requestCode & 0xffff) == 520) logins++;
		}
		assertEquals(1, logins);
	}

	@Test
	public void profileWithoutSexStillFillsTheTab() {
		final JSONObject user = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000067");
		// The profile loads with no sex field at all and must still fill the nick.
		user.remove("sex");
		final HdMainActivity main = mineTab();
		assertTrue(TestLogin.await(() -> user.getString("nick").equals(text(main, R.id.mone_cardname_tv))));
	}

	@Test
	public void wallEmptiedByTheEditorFreesItsPlaces() {
		final JSONObject user = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000089");
		user.put("imagewall", "u1,u2,u3,u4,u5");
		final HdMainActivity main = mineTab();
		assertTrue(TestLogin.await(() -> user.getString("nick").equals(text(main, R.id.mone_cardname_tv))));
		started(main);
		main.findViewById(R.id.edit_pic_layout).performClick();
		Intent edit = startedOf(main, UpdateMyPicActivity.class);
		// Emptied after the editor opened, so the reload triggered by its result finds no photos.
		user.put("imagewall", ""); // the editor deleted every photo
		// Nulled so the wait ends only on a toast created after the editor's result.
		BaseActivity.toast = null;
		Shadows.shadowOf(main).receiveResult(edit, 200, new Intent());
		assertTrue(TestLogin.await(() -> BaseActivity.toast != null && "加载完毕".equals(toast())));
		assertEquals(0, ((ViewPager) main.findViewById(R.id.adv_pager)).getAdapter().getCount());
		main.findViewById(R.id.add_pic_layout).performClick();
		// The add path now counts the reloaded empty wall rather than the old five, so the picker
		// opens with FLAG 1.
		assertEquals(1, startedOf(main, MultiPicOneActivity.class).getIntExtra("FLAG", 0));
	}
}
