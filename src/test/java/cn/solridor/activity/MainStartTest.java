/*
 * Robolectric tests of the main screen. On a first start the guide opens and hands back to
 * HdMainActivity. The tab bar shows one fragment at a time, routes a city pick back, and sends 发布
 * to the login screen until a user is logged in. Back closes the screen. Each tab action is
 * followed by ShadowLooper.idleMainLooper() before the shown fragment is checked.
 */
package cn.solridor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import cn.solridor.R;
import cn.solridor.activity.message.MessageFragment;
import cn.solridor.TestLogin;
import cn.solridor.activity.task.CityListActivity;
import cn.solridor.activity.task.PostTaskAcitivty;
import cn.solridor.activity.task.TaskFragment;
import cn.solridor.activity.talent.TalentFragment;
import cn.solridor.model.City;
import cn.solridor.server.StubServer;
import cn.solridor.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Issue 2: the launcher shows the guide on the first start, then the main screen; its tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	static Fragment shown(HdMainActivity main) {
		// Fails if two added fragments are visible at once; returns null when none is.
		Fragment visible = null;
		for (Fragment f : main.fragments) {
			if (f.isAdded() && !f.isHidden()) {
				assertNull("only one tab shows", visible);
				visible = f;
			}
		}
		return visible;
	}

	static void swipe(ViewPager pager, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// A down and then a move 50 ms later at the same height, with no up; going from 600 to 50
		// is a 550-pixel drag to the left.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 100, 0));
	}

	@Test
	public void firstStartShowsGuideThenMain() {
		// On a fresh start the main screen opens the guide at once.
		HdMainActivity main = Robolectric.buildActivity(HdMainActivity.class).setup().get();
		Intent guideIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vPager);
		assertEquals(3, pager.getAdapter().getCount());
		// a long swipe on the first page only pages on
		swipe(pager, 600, 50);
		assertFalse(guide.isFinishing());
		// From the last of the three pages the same swipe closes the guide and starts the main
		// screen with FLAG 0.
		pager.setCurrentItem(2);
		swipe(pager, 600, 50);
		assertTrue(guide.isFinishing());
		Intent back = shadowOf(guide).getNextStartedActivity();
		assertEquals(HdMainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(0, back.getIntExtra("FLAG", -1));
		assertFalse(SPUtils.getBoolean(guide, "is_first", true));

		// The guide's intent is delivered by hand, as it would be to a running main screen.
		main.onNewIntent(back);
		ShadowLooper.idleMainLooper();
		assertTrue(shown(main) instanceof TaskFragment);

		// the next start goes straight to the main screen
		HdMainActivity again = Robolectric.buildActivity(HdMainActivity.class).setup().get();
		// is_first is now false, so no guide starts.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void tabsSwitchAndBackClosesMain() {
		// Marks the guide as seen so the main screen opens directly.
		SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first", false);
		ActivityController<HdMainActivity> controller = Robolectric.buildActivity(HdMainActivity.class).setup();
		HdMainActivity main = controller.get();
		assertTrue(shown(main) instanceof TaskFragment);
		// The selected tab label follows the shown fragment.
		assertTrue(main.findViewById(R.id.tv_task).isSelected());

		main.findViewById(R.id.tv_talent).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shown(main) instanceof TalentFragment);
		assertTrue(main.findViewById(R.id.tv_talent).isSelected());
		assertFalse(main.findViewById(R.id.tv_task).isSelected());

		main.findViewById(R.id.tv_message).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shown(main) instanceof MessageFragment);

		// "go home" with FLAG 0 comes back to the task tab
		main.onNewIntent(new Intent(main, HdMainActivity.class).putExtra("FLAG", 0));
		ShadowLooper.idleMainLooper();
		assertTrue(shown(main) instanceof TaskFragment);

		// a tab's own request gets its result back through the main screen (city picker)
		main.findViewById(R.id.btnCity).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(CityListActivity.class.getName(), pick.getComponent().getClassName());
		// Result 200 with a City under CITY; the city name ends up stored as hd_city.
		shadowOf(main).receiveResult(pick, 200, new Intent().putExtra("CITY", new City("上海", "31.23", "121.47")));
		ShadowLooper.idleMainLooper();
		assertEquals("上海", SPUtils.getString(main, "hd_city", ""));

		// 发布: the login screen first, the post form once logged in
		main.findViewById(R.id.tv_release).performClick();
		assertEquals(HdLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Logs in directly through TestLogin rather than through the login screen that was just
		// started.
		TestLogin.login(main, "13800000077");
		main.findViewById(R.id.tv_release).performClick();
		assertEquals(PostTaskAcitivty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}
}
