/*
 * Robolectric tests that drive the main activity's task tab and the task list screens against an
 * in-process stub server whose shared Store holds tasks, bids and likes. Each test seeds the Store
 * through task(), opens a screen, then acts through touches, clicks, broadcasts and hand-fed
 * activity results. Server replies arrive asynchronously, so results are polled with
 * TestLogin.await until the adapter or the Store reaches the expected state. setUp restores the
 * Store and the reported server version before every test, so seeds and version bumps never leak
 * into later list counts.
 */
package cn.solridor.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.activity.UpdateDialog;
import cn.solridor.activity.adapter.TaskListAdapter;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.model.City;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.server.TaskApi;
import cn.solridor.service.UpdataService;
import cn.solridor.utils.SPUtils;
import cn.solridor.widget.dialog.ConfirmDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Issue 5: the task tab, its city, location, search, version check and a user's task lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class TaskTabTest {

	/**
	 * The user who posts every seeded task; a fresh one is made in setUp.
	 */
	JSONObject poster;
	/**
	 * openTab sets main, list and adapter, and replaces all three on each call, so after a second
	 * openTab they refer only to the newest activity.
	 */
	HdMainActivity main;
	PullToRefreshListView list;
	TaskListAdapter adapter;

	@BeforeClass
	public static void server() {
		// Started once for the whole class, before the first setUp.
		StubServer.start();
	}

	@Before
	public void setUp() {
		// Reset before each test so tasks, bids or likes seeded by an earlier test never show up
		// in this test's counts.
		Store.reset();
		// Baseline version; tests that set "2.0" before opening the tab expect a ConfirmDialog
		// offering the update.
		TaskApi.version = "1.0";
		SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first", false);
		// task() copies this user's uid, nick, avatar and sex into every seeded task.
		poster = TestLogin.user("13900000501");
	}

	/** A paid task of another user in the city, near the stub location. */
	static JSONObject task(JSONObject poster, String state, String city, String desc) {
		// Builds and inserts under the Store class lock, so taking the new id and putting the task
		// are not interleaved with other code locking on Store.class.
		synchronized (Store.class) {
			JSONObject t = new JSONObject();
			t.put("tid", Store.id("t"));
			t.put("uid", poster.getString("uid"));
			t.put("type", "1");
			t.put("state", state);
			t.put("desc", desc);
			t.put("amount", "1000");
			t.put("time", Store.now());
			t.put("createtime", Store.now());
			t.put("duration", "1");
			t.put("likes", "0");
			t.put("city", city);
			t.put("location", "39.91,116.41");
			t.put("nick", poster.getString("nick"));
			t.put("avatar", poster.getString("avatar"));
			t.put("sex", poster.getString("sex"));
			// The returned object is the one put into Store.tasks, and tests rely on that: they
			// add audioUrl, move the location or remove sex after seeding, and the stub server
			// serves the edited task.
			Store.tasks.put(t.getString("tid"), t);
			return t;
		}
	}

	/**
	 * loaded is the adapter count expected once the first load and the reload after the first fix
	 * have both settled.
	 */
	void openTab(int loaded) {
		main = Robolectric.buildActivity(HdMainActivity.class).setup().get();
		list = (PullToRefreshListView) main.findViewById(R.id.lvTasks);
		// The pull-to-refresh ListView wraps its adapter in a HeaderViewListAdapter, so it is
		// unwrapped to reach the TaskListAdapter whose items the tests read.
		adapter = (TaskListAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
		// the first fix reloads the list too: wait for that reply as well, or it lands after the test's next step
		assertTrue(TestLogin.await(() -> TestLogin.replied() && adapter.getCount() == loaded && !list.isRefreshing()));
	}

	/** The next screen the activity starts (row clicks reach the tab's handler through the looper). */
	static Intent started(Activity a) {
		// The await result is ignored; if nothing starts in time, getNextStartedActivity returns
		// null and the caller fails when it reads the intent.
		TestLogin.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	View row(int i) {
		// Each call inflates a new, detached row bound to item i's current state, so a test that
		// reads a row after clicking it (the audio check) must keep the same returned view.
		return adapter.getView(i, null, list.getRefreshableView());
	}

	/** A finger drag over the list: down to reload, up for the next page. */
	static void pull(PullToRefreshBase<?> v, boolean up) {
		// The drag endpoint is 1200 px when the list is tall, as with the class's 3000dp-high
		// screen; on a list 800 px high it becomes 800 − 100 = 700, so the drag stays inside the
		// view.
		float end = Math.min(1200, v.getHeight() - 100); // inside a short list too
		// Up drags from the endpoint to y=100, so the finger moves up and asks for the next page;
		// down drags from y=100 to the endpoint and asks for a reload.
		float from = up ? end : 100, to = up ? 100 : end;
		long t = SystemClock.uptimeMillis();
		// One down, a move to the midpoint, a move to the end and an up, 10 ms apart, all at x=50,
		// make up the drag.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
	}

	@Test
	public void cityTasksLoadPageByScrollIdUntilTheEnd() {
		// Twelve tasks in one city and one in another; only the first city's tasks may be counted.
		for (int i = 0; i < 12; i++) task(poster, "1", "北京", "北京任务" + i);
		task(poster, "1", "上海", "上海任务");
		// The first page holds 10 of the 12.
		openTab(10);
		pull(list, true);
		// The second page adds the remaining 2, giving 12.
		assertTrue(TestLogin.await(() -> adapter.getCount() == 12 && !list.isRefreshing()));
		// The loading dialog must already be closed once the page has arrived.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		pull(list, true);
		// A third page is empty: the bottom toast appears and the count stays at 12.
		assertTrue(TestLogin.await(() -> "已到底部".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(12, adapter.getCount());
		// A new task placed exactly at the stub location; pulling down reloads from the first
		// page, so the count drops back to 10 and the new task is the first item.
		task(poster, "1", "北京", "新任务").put("location", main.getString(R.string.stub_location_latitude) + "," + main.getString(R.string.stub_location_longitude));
		pull(list, false);
		assertTrue(TestLogin.await(() -> adapter.getCount() == 10 && "新任务".equals(adapter.getItem(0).getDesc()) && !list.isRefreshing()));
	}

	@Test
	public void emptyCityShowsItsEmptyText() {
		task(poster, "1", "上海", "上海任务");
		// Only a task in another city exists, so the tab loads no rows.
		openTab(0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.tvEmpty).getVisibility());
	}

	@Test
	public void rowButtonsJoinLikeShareAvatarAudioAndDetail() throws Exception {
		// Empty description; the audio URL is added after seeding so the served task carries
		// audio.
		JSONObject t = task(poster, "1", "北京", "");
		t.put("audioUrl", StubServer.url() + "file/a.amr");
		openTab(1);
		row(0).findViewById(R.id.viewBtn).performClick();
		// Without a logged-in user, the join button leads to the login screen.
		assertEquals(HdLoginActivity.class.getName(), started(main).getComponent().getClassName());

		JSONObject me = TestLogin.login(main, "13900000502");
		TaskApi.version = "2.0";
		// A new activity is built; the one task is still the only row.
		openTab(1);
		row(0).findViewById(R.id.viewBtn).performClick();
		// the update prompt was shown first: joining still asks its own question
		assertTrue(TestLogin.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
				&& "你确认接受这个订单吗".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text)).getText().toString())));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		// Confirming the join question stores exactly one bid for the task in the Store.
		assertTrue(TestLogin.await(() -> Store.bidsOf(t.getString("tid")).size() == 1));
		assertTrue(TestLogin.await(() -> "1".equals(adapter.getItem(0).getJoined())));

		// The chat button toggles a like: the first click adds "tid:uid" to Store.likes and sets
		// follow and likes to "1".
		row(0).findViewById(R.id.chat).performClick();
		assertTrue(TestLogin.await(() -> Store.likes.contains(t.getString("tid") + ":" + me.getString("uid"))));
		assertTrue(TestLogin.await(() -> "1".equals(adapter.getItem(0).getFollow()) && "1".equals(adapter.getItem(0).getLikes())));
		// A second click on a freshly bound row removes the like again.
		row(0).findViewById(R.id.chat).performClick();
		assertTrue(TestLogin.await(() -> Store.likes.isEmpty() && "0".equals(adapter.getItem(0).getFollow())));
		row(0).findViewById(R.id.love).performClick();
		// The love button starts a chooser intent.
		assertEquals(Intent.ACTION_CHOOSER, started(main).getAction());
		row(0).findViewById(R.id.avatar).performClick();
		Intent profile = started(main);
		assertEquals(PersonDetailActivity.class.getName(), profile.getComponent().getClassName());
		// The avatar opens the poster's profile, passing the poster's uid as UID.
		assertEquals(poster.getString("uid"), profile.getStringExtra("UID"));

		// Registers the audio URL with the shadow media player as 1000 ms long with no preparation
		// delay, so playback can start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(t.getString("audioUrl")), new ShadowMediaPlayer.MediaInfo(1000, 0));
		View audioRow = row(0);
		audioRow.findViewById(R.id.audioLayout).performClick();
		// The same row view is checked, because the playing animation is set on the row that was
		// clicked.
		assertTrue(audioRow.findViewById(R.id.ivVoicePlaying).getBackground() instanceof AnimationDrawable);

		// Position 1, because the list's header occupies position 0.
		list.getRefreshableView().performItemClick(null, 1, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(t.getString("tid"), detail.getStringExtra("TID"));
	}

	@Test
	public void chosenCityIsSavedAndLoaded() {
		// Only a Shanghai task exists, so the tab opens empty until that city is chosen.
		task(poster, "1", "上海", "上海任务");
		openTab(0);
		main.findViewById(R.id.btnCity).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		// The picker is built from the intent the tab started, so it gets the same extras.
		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
		// The scan begins at row 2 and walks forward until the row's first City is 上海.
		int row = 2;
		while (!"上海".equals(((City) cities.items.get(row).getDatas().get(0)).getName())) row++;
		cities.listView.performItemClick(null, row, row);
		// The picker finishes with result code 200, which is handed back to the tab by hand.
		assertEquals(200, shadowOf(cities).getResultCode());
		shadowOf(main).receiveResult(pick, 200, shadowOf(cities).getResultIntent());
		// With the new city the tab reloads and shows the one Shanghai task.
		assertTrue(TestLogin.await(() -> adapter.getCount() == 1));
		// The choice is saved under hd_city and shown in the action bar.
		assertEquals("上海", SPUtils.getString(main, "hd_city", ""));
		assertEquals("上海", ((TextView) main.findViewById(R.id.tvCityActionBar)).getText().toString());
	}

	@Test
	public void firstFixIsStoredAndSetsTheCity() {
		// No tasks; openTab still waits for the reload that follows the first location fix.
		openTab(0);
		String city = main.getString(R.string.stub_location_city);
		// The stored city is the stub city name without its last character, so a five-character
		// name is expected as its first four.
		city = city.substring(0, city.length() - 1);
		assertEquals(city, SPUtils.getString(main, "hd_city_gps", ""));
		assertEquals(city, SPUtils.getString(main, "hd_city", ""));
		// The latitudes are compared as doubles within 1e-6, so only the value matters, not how
		// the text is formatted.
		assertEquals(Double.parseDouble(main.getString(R.string.stub_location_latitude)), Double.parseDouble(SPUtils.getString(main, "hd_latitude_gps", "0")), 1e-6);
		assertEquals(city, ((TextView) main.findViewById(R.id.tvCityActionBar)).getText().toString());
	}

	@Test
	public void searchFindsByKeywordAndOpensTheDetail() {
		task(poster, "1", "北京", "帮我遛狗");
		JSONObject cat = task(poster, "1", "北京", "帮我喂猫");
		// Two tasks in the tab's city; only the second one's description contains the keyword.
		openTab(2);
		main.findViewById(R.id.ivSearch).performClick();
		TaskSearchListActivity s = Robolectric.buildActivity(TaskSearchListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) s.findViewById(R.id.search_keyword)).setText("喂猫");
		s.findViewById(R.id.search_button).performClick();
		// The search returns only the matching task.
		assertTrue(TestLogin.await(() -> s.tasks.size() == 1));
		s.adapter.getView(0, null, s.listView).findViewById(R.id.avatar).performClick();
		assertEquals(PersonDetailActivity.class.getName(), started(s).getComponent().getClassName());
		// Position 0 here, unlike the tab's list, which has a header at position 0.
		s.listView.performItemClick(null, 0, 0);
		assertEquals(cat.getString("tid"), shadowOf(s).getNextStartedActivity().getStringExtra("TID"));
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() {
		openTab(0);
		// At version "1.0" the tab shows no update prompt.
		assertTrue(!(ShadowDialog.getLatestDialog() instanceof ConfirmDialog));
		TaskApi.version = "2.0";
		openTab(0);
		assertTrue(TestLogin.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog));
		// Confirming the prompt starts UpdateDialog, which is then built from that intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		Intent offer = shadowOf(main).getNextStartedActivity();
		UpdateDialog update = Robolectric.buildActivity(UpdateDialog.class, offer).setup().get();
		// The update screen must open as a floating window.
		assertTrue(update.getWindow().isFloating());
		update.findViewById(R.id.update_ok).performClick();
		Intent start = shadowOf(update).getNextStartedService();
		// Confirming starts UpdataService with the stub server's APK URL as apkUrl.
		assertEquals(StubServer.url() + "file/hdhd.apk", start.getStringExtra("apkUrl"));

		// The service gets start flags 0 and start id 1.
		UpdataService service = Robolectric.buildService(UpdataService.class, start).create().startCommand(0, 1).get();
		DownloadManager dm = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one download is enqueued.
		assertEquals(1, shadowOf(dm).getRequestCount());
		long id = 0;
		while (shadowOf(dm).getRequest(id) == null) id++;
		assertEquals(start.getStringExtra("apkUrl"), shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
		// The download is marked successful and the completion broadcast carries its id; the
		// service must respond by starting an installer.
		shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		TestLogin.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The installer is started through the application with the APK MIME type.
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void userTaskListsPageWithStartAndRows() {
		for (int i = 0; i < 12; i++) task(poster, "1", "北京", "发布" + i);
		// FLAG 2 with the poster's UID lists that user's posted tasks; pages hold 10, so 12 tasks
		// need a second page.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("FLAG", 2).putExtra("UID", poster.getString("uid"));
		TaskListActivity a = Robolectric.buildActivity(TaskListActivity.class, i).setup().get();
		assertTrue(TestLogin.await(() -> a.tasks.size() == 10));
		pull(a.listView, true);
		assertTrue(TestLogin.await(() -> a.tasks.size() == 12));
		JSONObject me = TestLogin.login(a, "13900000503");
		// A bid added straight to the Store, with assigned "0", puts one task in the new user's
		// joined list.
		Store.bids.add(new JSONObject().fluentPut("tid", a.tasks.get(0).getTid()).fluentPut("uid", me.getString("uid")).fluentPut("assigned", "0"));
		// The same intent is reused with FLAG 1 and the other user's UID, listing the tasks that
		// user has bid on.
		TaskListActivity joined = Robolectric.buildActivity(TaskListActivity.class, i.putExtra("FLAG", 1).putExtra("UID", me.getString("uid"))).setup().get();
		assertTrue(TestLogin.await(() -> joined.tasks.size() == 1));
	}

	@Test
	public void poolAndLoginBroadcastsReloadTheTab() {
		openTab(0);
		task(poster, "1", "北京", "新发布");
		// The task-pool broadcast alone must make the tab reload and pick up the new task.
		main.sendBroadcast(new Intent("cn.solridor.takPool.change"));
		assertTrue(TestLogin.await(() -> adapter.getCount() == 1));
		JSONObject me = TestLogin.login(main, "13900000504");
		// The bid is added straight to the Store, so only the login broadcast's reload can mark
		// the row as joined.
		Store.bids.add(new JSONObject().fluentPut("tid", adapter.getItem(0).getTid()).fluentPut("uid", me.getString("uid")).fluentPut("assigned", "0"));
		main.sendBroadcast(new Intent("cn.solridor.loginchange"));
		assertTrue(TestLogin.await(() -> "1".equals(adapter.getItem(0).getJoined())));
	}

	@Test
	public void updateServiceRestartedWithoutIntentOrStartedTwiceInstallsOnce() {
		Context app = RuntimeEnvironment.getApplication();
		// the system restarts the sticky service with no intent
		Robolectric.buildService(UpdataService.class).create().get().onStartCommand(null, 0, 1);
		// Start ids 1 and 2 deliver the same URL twice.
		Intent start = new Intent(app, UpdataService.class).putExtra("apkUrl", StubServer.url() + "file/hdhd.apk");
		UpdataService service = Robolectric.buildService(UpdataService.class, start).create().startCommand(0, 1).startCommand(0, 2).get();
		DownloadManager dm = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
		long id = 0;
		while (shadowOf(dm).getRequest(id) == null) id++;
		shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Idles the main looper so the completion receiver's work runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(service).getNextStartedActivity());
		// Only one installer screen may be started, even though the service was started twice.
		assertNull(shadowOf(service).getNextStartedActivity());
	}

	@Test
	public void taskWithoutSexIsBoundIntoARecycledRow() {
		task(poster, "1", "北京", "有性别");
		// The second task has no sex field at all.
		task(poster, "1", "北京", "无性别").remove("sex");
		openTab(2);
		// The server's order is not fixed, so bare is taken as the index of the task without sex.
		int bare = adapter.getItem(0).getSex() == null ? 0 : 1;
		View recycled = row(1 - bare);
		// The other task's row is recycled to bind the sexless task; the description must still be
		// bound, so binding completes without a sex value.
		adapter.getView(bare, recycled, list.getRefreshableView());
		assertEquals("无性别", ((TextView) recycled.findViewById(R.id.audioTxt)).getText().toString());
	}

	/**
	 * Opens the poster's posted-tasks list (FLAG 2) and waits until loaded tasks have arrived.
	 */
	TaskListActivity posted(int loaded) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("FLAG", 2).putExtra("UID", poster.getString("uid"));
		TaskListActivity a = Robolectric.buildActivity(TaskListActivity.class, i).setup().get();
		assertTrue(TestLogin.await(() -> a.tasks.size() == loaded));
		return a;
	}

	@Test
	public void reloadOfAnEmptiedUserTaskListShowsNoRows() {
		task(poster, "1", "北京", "发布");
		TaskListActivity a = posted(1);
		// The Store is emptied behind the list's back, so the pull-down reload gets no tasks.
		Store.tasks.clear();
		pull(a.listView, false);
		assertTrue(TestLogin.await(() -> a.tasks.isEmpty() && !a.listView.isRefreshing()));
		// The adapter must show no rows either, not just the activity's task list.
		assertEquals(0, a.adapter.getCount());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void nextPageOfTheUserTasksKeepsTheListWhereItWas() {
		for (int i = 0; i < 12; i++) task(poster, "1", "北京", "发布" + i);
		TaskListActivity a = posted(10);
		ListView rows = a.listView.getRefreshableView();
		rows.setSelection(a.tasks.size()); // the last row (after the header)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the list out
		int first = rows.getFirstVisiblePosition();
		// A first visible position above 0 proves the list scrolled.
		assertTrue(first > 0);
		pull(a.listView, true);
		assertTrue(TestLogin.await(() -> a.tasks.size() == 12 && !a.listView.isRefreshing()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// After the next page arrives, the first visible row is the same one, so the list did not
		// jump back to the top.
		assertEquals(first, rows.getFirstVisiblePosition());
	}
}
