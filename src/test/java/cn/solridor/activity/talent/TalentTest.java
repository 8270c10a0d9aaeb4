/*
 * Tests the talent tab of the main screen, the talent search screen and a talent's detail screen
 * against the stub server. talent() seeds users with a city and skills into the Store.
 * Pull-to-refresh lists are read through rows(), which unwraps the header adapter, and pull()
 * sends a synthetic drag to reload or to load the next page. next() takes the next started intent.
 * Results arrive asynchronously, so every row count is awaited with TestLogin.await before it is
 * asserted.
 */
package cn.solridor.activity.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.activity.task.PostTaskAcitivty;
import cn.solridor.activity.task.TaskListActivity;
import cn.solridor.im.huanxin.activity.ChatActivity;
import cn.solridor.net.bean.response.HdRpSearchTalent;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.utils.SPUtils;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the talent tab, talent search with suggestions, a talent's skills and actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class TalentTest {

	@BeforeClass
	public static void server() {
		// Started once for the whole class; the Store is reset per test.
		StubServer.start();
	}

	@Before
	public void setUp() {
		Store.reset();
		// Cleared before any screen is built, so the main screen reads the first-run flag as
		// false.
		SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first", false);
	}

	/** A user of the city with the given skills. */
	static JSONObject talent(String mobile, String city, String... titles) {
		// The user record for this mobile; calling talent() again with the same mobile adds
		// further skills, as the detail test does.
		JSONObject u = TestLogin.user(mobile);
		// Holds the Store.class lock while the shared records change, so code locking on the same
		// monitor sees the user and all of its skills together.
		synchronized (Store.class) {
			u.put("city", city);
			u.put("intro", "简介" + mobile);
			for (String title : titles) {
				JSONObject s = new JSONObject();
				// Each skill gets its own id, and its title doubles as the keyword the search and
				// suggestion tests type.
				s.put("id", Store.id("s"));
				s.put("uid", u.getString("uid"));
				s.put("title", title);
				s.put("desc", title + "说明");
				s.put("speciality", "专业");
				s.put("amount", "5000");
				s.put("mobile", mobile);
				Store.skills.add(s);
			}
		}
		return u;
	}

	static ListAdapter rows(PullToRefreshListView list) {
		// The refreshable ListView wraps the row adapter in a HeaderViewListAdapter for its
		// header. Unwrapping gives counts and items of data rows only.
		return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	/** A finger drag over the list: down to reload, up for the next page. */
	static void pull(PullToRefreshBase<?> v, boolean up) {
		// An upward drag moves the finger from y 1200 to 100, which pulls from the list's end for
		// the next page. A downward drag runs from 100 to 1200 and pulls from the top to reload.
		float from = up ? 1200 : 100, to = up ? 100 : 1200;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		// Events are spaced 10 ms apart, with one move halfway, at y 650, so the list sees a drag
		// rather than a jump.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
	}

	static Intent next(android.app.Activity a) {
		// Pops the intent, so each call returns the next activity started after the previous one.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void talentTabListsCityTalentsPagesToTheEndAndOpensOne() {
		// Twelve talents in one city. The "0" pad keeps every mobile the same length: i = 3 gives
		// 139000007003 and i = 11 gives 139000007011. The talent in the other city must never
		// appear in this list.
		for (int i = 0; i < 12; i++) talent("1390000070" + (i < 10 ? "0" : "") + i, "北京", "家教" + i);
		talent("13900000799", "上海", "上海家教");
		HdMainActivity main = Robolectric.buildActivity(HdMainActivity.class, new Intent().putExtra("FLAG", 1)).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.talent_pugc_view);
		// The first page holds 10 rows, so two talents are left for the next page.
		assertTrue(TestLogin.await(() -> rows(list) != null && rows(list).getCount() == 10 && !list.isRefreshing()));
		pull(list, true);
		assertTrue(TestLogin.await(() -> rows(list).getCount() == 12 && !list.isRefreshing()));
		// no more pages: nothing is asked, the list says so after a second
		pull(list, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(12, rows(list).getCount());
		assertTrue(!list.isRefreshing());
		// A downward pull reloads from the start and drops back to one page of 10.
		pull(list, false);
		assertTrue(TestLogin.await(() -> rows(list).getCount() == 10 && !list.isRefreshing()));

		// Position 1 is the first data row, behind the header at position 0. The opened detail has
		// FLAG 0 and the first row's talent.
		list.getRefreshableView().performItemClick(null, 1, 0);
		Intent open = next(main);
		assertEquals(TalentDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(0, open.getIntExtra("FLAG", -1));
		HdRpSearchTalent first = (HdRpSearchTalent) open.getSerializableExtra("TALENT");
		assertEquals(((HdRpSearchTalent) rows(list).getItem(0)).getUid(), first.getUid());
		// Tapping the avatar of the second row opens that row's talent. Its start is awaited
		// before the intent is read.
		rows(list).getView(1, null, list.getRefreshableView()).findViewById(R.id.head).performClick();
		assertTrue(TestLogin.await(() -> shadowOf(main).peekNextStartedActivity() != null));
		assertEquals(((HdRpSearchTalent) rows(list).getItem(1)).getUid(),
				((HdRpSearchTalent) next(main).getSerializableExtra("TALENT")).getUid());
	}

	@Test
	public void typingSuggestsAPickSearchesAndTypingAgainSuggestsAgain() {
		talent("13900000711", "北京", "钢琴课");
		talent("13900000712", "北京", "吉他课");
		TalentListAcitivity a = Robolectric.buildActivity(TalentListAcitivity.class, new Intent().putExtra("FLAG", 0)).setup().get();
		// In the default FLAG 0 mode the screen lists the city's talents at once: both seeded
		// ones.
		assertTrue(TestLogin.await(() -> rows(a.refreshList).getCount() == 2));
		// A single character that begins only one of the two skill titles, so that title is the
		// first suggestion.
		a.keywordEdit.setText("钢");
		assertTrue(TestLogin.await(() -> a.suggestList.getVisibility() == View.VISIBLE));
		assertEquals("钢琴课", a.suggestList.getAdapter().getItem(0));
		a.suggestList.performItemClick(null, 0, 0);
		assertEquals("钢琴课", a.keywordEdit.getText().toString());
		// Picking a suggestion both fills the box and runs the search, leaving the single matching
		// talent.
		assertTrue(TestLogin.await(() -> rows(a.refreshList).getCount() == 1));
		assertEquals("13900000711", ((HdRpSearchTalent) rows(a.refreshList).getItem(0)).getMobile());
		// Typing after a pick must bring the suggestions back.
		a.keywordEdit.setText("吉");
		assertTrue(TestLogin.await(() -> a.suggestList.getVisibility() == View.VISIBLE));
		assertEquals("吉他课", a.suggestList.getAdapter().getItem(0));
		// Clearing empties the box and the rows and hides the suggestions together.
		a.findViewById(R.id.clearButton).performClick();
		assertEquals("", a.keywordEdit.getText().toString());
		assertEquals(0, rows(a.refreshList).getCount());
		assertEquals(View.GONE, a.suggestList.getVisibility());
	}

	@Test
	public void searchButtonSearchesMoreAppendsAndTaskModeOpensWithTheTask() {
		// Twelve matching talents for two pages, plus one in the same city whose skill does not
		// match the keyword.
		for (int i = 0; i < 12; i++) talent("1390000072" + (i < 10 ? "0" : "") + i, "上海", "摄影" + i);
		talent("13900000740", "上海", "做饭");
		HdRpTask task = new HdRpTask();
		task.setTid("t1");
		task.setCity("上海");
		task.setLocation("31.23,121.47");
		TalentListAcitivity a = Robolectric.buildActivity(TalentListAcitivity.class,
				new Intent().putExtra("FLAG", 1).putExtra("TASK", task)).setup().get();
		// In task mode (FLAG 1 with a TASK) nothing is listed until a search runs, so the idle
		// shows zero rows.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, rows(a.refreshList).getCount());
		a.keywordEdit.setText("摄影");
		a.findViewById(R.id.searchButton).performClick();
		assertTrue(TestLogin.await(() -> rows(a.refreshList).getCount() == 10 && !a.refreshList.isRefreshing()));
		pull(a.refreshList, true);
		assertTrue(TestLogin.await(() -> rows(a.refreshList).getCount() == 12 && !a.refreshList.isRefreshing()));
		// With the header at 0, position 12 is the last of the 12 data rows. Task mode opens the
		// detail with FLAG 2 and passes the task through.
		a.refreshList.getRefreshableView().performItemClick(null, 12, 0);
		Intent open = next(a);
		assertEquals(TalentDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2, open.getIntExtra("FLAG", -1));
		assertEquals("t1", ((HdRpTask) open.getSerializableExtra("TASK")).getTid());
	}

	/** The detail screen of a talent found by the search (FLAG as given, TASK when FLAG 2). */
	static TalentDetailActivity detail(String mobile, int flag) {
		// Builds the talent as the search would return it, from the Store user for this mobile;
		// the sex is set to "women".
		JSONObject u = Store.userByMobile(mobile);
		HdRpSearchTalent t = new HdRpSearchTalent();
		t.setUid(u.getString("uid"));
		t.setName(u.getString("nick"));
		t.setMobile(mobile);
		t.setSex("women");
		t.setPersonal(u.getString("intro"));
		// The task with tid t9 is always attached. The tests expect it to reach the post screen
		// only when flag is 2.
		HdRpTask task = new HdRpTask();
		task.setTid("t9");
		return Robolectric.buildActivity(TalentDetailActivity.class,
				new Intent().putExtra("TALENT", t).putExtra("FLAG", flag).putExtra("TASK", task)).setup().get();
	}

	static View skillRow(TalentDetailActivity a, int i) {
		ListView skills = (ListView) a.findViewById(R.id.list_items);
		// A freshly inflated row for skill i, bound through the list's own adapter.
		return skills.getAdapter().getView(i, null, skills);
	}

	@Test
	public void detailShowsTheTalentFetchesItsSkillsAndReloadsOnPull() {
		talent("13900000731", "北京", "修电脑", "装系统");
		TalentDetailActivity a = detail("13900000731", 0);
		// The name is the nick the Store gave this user, which ends in the mobile's last four
		// digits, and the summary is the intro written by talent().
		assertEquals("用户0731", ((TextView) a.findViewById(R.id.tv_talent_name)).getText().toString());
		assertEquals("简介13900000731", ((TextView) a.findViewById(R.id.tv_person_summary)).getText().toString());
		ListView skills = (ListView) a.findViewById(R.id.list_items);
		assertTrue(TestLogin.await(() -> skills.getAdapter().getCount() == 2));
		assertEquals("修电脑", ((TextView) skillRow(a, 0).findViewById(R.id.tv_name)).getText().toString());
		// A third skill is added on the server only; it shows after the pull-to-refresh reload
		// started by setRefreshing.
		talent("13900000731", "北京", "修手机");
		((PullToRefreshBase<?>) a.findViewById(R.id.scrollview)).setRefreshing();
		assertTrue(TestLogin.await(() -> skills.getAdapter().getCount() == 3));

		a.findViewById(R.id.iv_person_share).performClick();
		assertTrue(TestLogin.await(() -> shadowOf(a).peekNextStartedActivity() != null));
		Intent share = next(a);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// Sharing opens a chooser, and the wrapped intent's text must end with share/talent/
		// followed by the talent's uid.
		String link = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(link.endsWith("share/talent/" + Store.userByMobile("13900000731").getString("uid")));
		a.findViewById(R.id.iv_person_icon).performClick();
		Intent person = next(a);
		assertEquals(PersonDetailActivity.class.getName(), person.getComponent().getClassName());
		assertEquals(Store.userByMobile("13900000731").getString("uid"), person.getStringExtra("UID"));
		a.findViewById(R.id.item_show_task_layout).performClick();
		// The task entry opens with FLAG 2, and the task count opens TaskListActivity with FLAG 1.
		assertEquals(2, next(a).getIntExtra("FLAG", -1));
		a.findViewById(R.id.talent_task_count).performClick();
		Intent joined = next(a);
		assertEquals(TaskListActivity.class.getName(), joined.getComponent().getClassName());
		assertEquals(1, joined.getIntExtra("FLAG", -1));
	}

	@Test
	public void skillButtonsNeedLoginThenAskForTheServiceOrChatButNotOnOwnProfile() {
		talent("13900000732", "北京", "遛狗");
		TalentDetailActivity a = detail("13900000732", 0);
		assertTrue(TestLogin.await(() -> ((ListView) a.findViewById(R.id.list_items)).getAdapter().getCount() == 1));
		// Without a login, a skill's request button opens the login screen. The idle lets the
		// posted start run first.
		skillRow(a, 0).findViewById(R.id.baitao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HdLoginActivity.class.getName(), next(a).getComponent().getClassName());

		TestLogin.login(a, "13900000733");
		TalentDetailActivity b = detail("13900000732", 0);
		assertTrue(TestLogin.await(() -> ((ListView) b.findViewById(R.id.list_items)).getAdapter().getCount() == 1));
		// Logged in as a different user, the request button opens the post form with FLAG 1, and
		// chat opens with the talent's mobile as userId.
		skillRow(b, 0).findViewById(R.id.baitao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent post = next(b);
		assertEquals(PostTaskAcitivty.class.getName(), post.getComponent().getClassName());
		assertEquals(1, post.getIntExtra("FLAG", -1));
		skillRow(b, 0).findViewById(R.id.chat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chat = next(b);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("13900000732", chat.getStringExtra("userId"));

		TalentDetailActivity forTask = detail("13900000732", 2);
		assertTrue(TestLogin.await(() -> ((ListView) forTask.findViewById(R.id.list_items)).getAdapter().getCount() == 1));
		// From a detail opened for a task (FLAG 2), the request opens the post form with FLAG 3
		// and carries that task's tid.
		skillRow(forTask, 0).findViewById(R.id.baitao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent postTask = next(forTask);
		assertEquals(3, postTask.getIntExtra("FLAG", -1));
		assertEquals("t9", ((HdRpTask) postTask.getSerializableExtra("TASK")).getTid());

		// Logged in as the talent itself, the request button is hidden on its own skills.
		TestLogin.login(a, "13900000732");
		TalentDetailActivity own = detail("13900000732", 0);
		assertTrue(TestLogin.await(() -> ((ListView) own.findViewById(R.id.list_items)).getAdapter().getCount() == 1));
		assertEquals(View.GONE, skillRow(own, 0).findViewById(R.id.baitao).getVisibility());
	}

	@Test
	public void talentWithoutSexIsBoundIntoARecycledRow() {
		talent("13900000701", "北京", "家教");
		talent("13900000702", "北京", "钢琴");
		HdMainActivity main = Robolectric.buildActivity(HdMainActivity.class, new Intent().putExtra("FLAG", 1)).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.talent_pugc_view);
		assertTrue(TestLogin.await(() -> rows(list) != null && rows(list).getCount() == 2 && !list.isRefreshing()));
		HdRpSearchTalent bare = (HdRpSearchTalent) rows(list).getItem(1);
		// The item is changed in place, so the next bind reads a null sex.
		bare.setSex(null);
		View row = rows(list).getView(0, null, list.getRefreshableView());
		// Binding the sexless talent into the row already used for the first talent must still set
		// the name. This shows that the null sex does not stop the bind.
		rows(list).getView(1, row, list.getRefreshableView());
		assertEquals(bare.getName(), ((TextView) row.findViewById(R.id.realname)).getText().toString());
	}
}
