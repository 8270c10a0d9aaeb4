/*
 * Drives the my-tasks screen under Robolectric against the stub server. Each test clears the
 * shared Store, logs a user in, and seeds task records straight into Store.tasks with task(). It
 * then opens MyTaskListActivity with FLAG 0 for the posted list or FLAG 1 for the joined list, and
 * waits with TestLogin.await until the adapter holds the seeded rows. Rows are clicked or rebuilt
 * through getView, a confirmation dialog is accepted with confirmDialog, and the outcome is
 * checked in both the adapter and the Store.
 */
package cn.solridor.activity.mine;

import static cn.solridor.TestLogin.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Issue 11 job 4: my posted and joined tasks, tabs, rows and row buttons. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskListTest {

	/**
	 * The user logged in for the current test, replaced before every test by login(). Tasks use it
	 * as their poster, or as the target of an appointment.
	 */
	JSONObject user;

	@BeforeClass
	public static void server() {
		// Started once for the whole class, while the Store it serves is reset before every test.
		StubServer.start();
	}

	@Before
	public void login() {
		// Clearing first drops tasks left by earlier tests, so the exact counts awaited below,
		// such as 3 posted rows, hold.
		Store.reset();
		user = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000044");
	}

	/**
	 * Builds a task carrying the fields the list rows read and copies the poster's uid, nick,
	 * avatar and sex into it. It stores the task under a fresh id from Store.id("t"). The stored
	 * object itself is returned, so a later put on it, such as a target, changes the task the
	 * server sees. A null state is passed through as given; the tests use it for a row without a
	 * state.
	 */
	JSONObject task(JSONObject poster, String state, String desc) {
		JSONObject t = new JSONObject();
		t.put("tid", Store.id("t"));
		t.put("uid", poster.getString("uid"));
		t.put("state", state);
		t.put("desc", desc);
		t.put("amount", "1000");
		// Both timestamps come from Store.now(), so sorting by either cannot tell these tasks
		// apart.
		t.put("time", Store.now());
		t.put("createtime", Store.now());
		t.put("likes", "0");
		t.put("nick", poster.getString("nick"));
		t.put("avatar", poster.getString("avatar"));
		t.put("sex", poster.getString("sex"));
		t.put("location", "39.9,116.4");
		Store.tasks.put(t.getString("tid"), t);
		return t;
	}

	static void confirmDialog() {
		ShadowLooper.idleMainLooper(); // the row button posts to the screen's handler
		// Takes the most recently shown dialog and accepts it. This only works after the looper
		// idle above has let the button's posted work show that dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
	}

	@Test
	public void postedTabsFilterRowsOpenTheirTaskAndButtonsAct() {
		// The three states give one task per filter case: the state-3 task is the only row under
		// tab_four, and the state-4 task carries the delete button used below.
		task(user, "1", "一");
		JSONObject done = task(user, "3", "二");
		JSONObject closed = task(user, "4", "三");
		final MyTaskListActivity a = open(MyTaskListActivity.class, new Intent().putExtra("FLAG", 0));
		assertTrue(TestLogin.await(() -> a.publishAdapter != null && a.publishAdapter.getCount() == 3));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.mission_list)).getRefreshableView();

		a.findViewById(R.id.tab_four).performClick();
		assertEquals(1, a.publishAdapter.getCount());
		// Position 1 is the first data row because the refreshable view has a header at position
		// 0. After filtering, that row is the state-3 task, as the TID extra confirms.
		list.performItemClick(null, 1, 1);
		Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(done.getString("tid"), detail.getStringExtra("TID"));

		// Back on tab_one all three rows return, in an order the test does not fix. findTask
		// therefore locates the closed task by its tid.
		a.findViewById(R.id.tab_one).performClick();
		int row = a.publishAdapter.tasks.indexOf(findTask(a, closed));
		// A row built with a null convertView is bound to that position, so its button acts on the
		// closed task.
		a.publishAdapter.getView(row, null, list).findViewById(R.id.tertiaryAction).performClick();
		confirmDialog();
		// Both waits go through await because the delete reaches the Store through the stub server
		// and the list reloads afterwards.
		assertTrue(TestLogin.await(() -> a.publishAdapter.getCount() == 2));
		assertFalse(Store.tasks.containsKey(closed.getString("tid")));
	}

	/**
	 * Searches publishAdapter.tasks linearly for the element whose tid matches. It returns that
	 * element itself, so indexOf gives its row. A missing row fails the test with an
	 * AssertionError carrying the record.
	 */
	static Object findTask(MyTaskListActivity a, JSONObject t) {
		for (Object o : a.publishAdapter.tasks) {
			if (t.getString("tid").equals(((cn.solridor.net.bean.response.HdRpTask) o).getTid())) return o;
		}
		throw new AssertionError(t);
	}

	@Test
	public void joinedAppointmentIsAccepted() {
		JSONObject poster = TestLogin.user("13900000055");
		// A task of another user in the state asserted as an appointment; the target set on the
		// next line makes it show in this user's joined list.
		JSONObject t = task(poster, "21", "指派给我");
		t.put("target", user.getString("uid"));
		final MyTaskListActivity a = open(MyTaskListActivity.class, new Intent().putExtra("FLAG", 1));
		assertTrue(TestLogin.await(() -> a.joinAdapter != null && a.joinAdapter.getCount() == 1));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.mission_list)).getRefreshableView();
		View row = a.joinAdapter.getView(0, null, list);
		// An appointment row must show its action bar before the agree button can be used.
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout_deleteItem).getVisibility());
		row.findViewById(R.id.agree).performClick();
		confirmDialog();
		// The first wait sees the state change in the Store, the second in the reloaded adapter.
		// Either may lag the click, so both are awaited.
		assertTrue(TestLogin.await(() -> !"21".equals(t.getString("state"))));
		assertTrue(TestLogin.await(() -> !"21".equals(a.joinAdapter.tasks.get(0).getState())));
	}

	@Test
	public void recycledPostedRowShowsItsOwnFooter() {
		// One task each with state 3, state 4 and no state, so a single recycled row can pass
		// through all three footer cases.
		JSONObject done = task(user, "3", "一");
		JSONObject closed = task(user, "4", "二");
		JSONObject bare = task(user, null, "三");
		final MyTaskListActivity a = open(MyTaskListActivity.class, new Intent().putExtra("FLAG", 0));
		assertTrue(TestLogin.await(() -> a.publishAdapter != null && a.publishAdapter.getCount() == 3));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.mission_list)).getRefreshableView();
		View row = a.publishAdapter.getView(a.publishAdapter.tasks.indexOf(findTask(a, done)), null, list);
		assertEquals(View.GONE, row.findViewById(R.id.tertiaryAction).getVisibility());
		// Rebinding the same row object to the state-4 task must make the button visible again.
		// This shows that getView sets visibility on every bind rather than only when inflating.
		a.publishAdapter.getView(a.publishAdapter.tasks.indexOf(findTask(a, closed)), row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tertiaryAction).getVisibility());
		// A task without a state hides the whole footer, not just the button.
		a.publishAdapter.getView(a.publishAdapter.tasks.indexOf(findTask(a, bare)), row, list);
		assertEquals(View.GONE, row.findViewById(R.id.footer).getVisibility());
	}

	@Test
	public void recycledJoinedRowWithoutStateHidesTheActions() {
		JSONObject poster = TestLogin.user("13900000055");
		task(poster, "21", "指派给我").put("target", user.getString("uid"));
		task(poster, null, "无状态").put("target", user.getString("uid"));
		final MyTaskListActivity a = open(MyTaskListActivity.class, new Intent().putExtra("FLAG", 1));
		assertTrue(TestLogin.await(() -> a.joinAdapter != null && a.joinAdapter.getCount() == 2));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.mission_list)).getRefreshableView();
		// The order of the two rows is not fixed, so bare is the index of the stateless row and 1
		// - bare is the appointment. For example, a null state at index 0 gives bare 0, and the
		// appointment is row 1.
		int bare = a.joinAdapter.tasks.get(0).getState() == null ? 0 : 1;
		View row = a.joinAdapter.getView(1 - bare, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout_deleteItem).getVisibility());
		// Recycling the appointment's row for the stateless task must hide the action bar that was
		// shown a step earlier.
		a.joinAdapter.getView(bare, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.layout_deleteItem).getVisibility());
	}

	@Test
	public void deletingTheLastTaskEmptiesTheList() {
		// The only task, so the delete leaves the adapter with zero rows.
		JSONObject closed = task(user, "4", "三");
		final MyTaskListActivity a = open(MyTaskListActivity.class, new Intent().putExtra("FLAG", 0));
		assertTrue(TestLogin.await(() -> a.publishAdapter != null && a.publishAdapter.getCount() == 1));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.mission_list)).getRefreshableView();
		a.publishAdapter.getView(0, null, list).findViewById(R.id.tertiaryAction).performClick();
		confirmDialog();
		// Store removal and the empty adapter are awaited together, since both follow the server
		// reply.
		assertTrue(TestLogin.await(() -> !Store.tasks.containsKey(closed.getString("tid")) && a.publishAdapter.getCount() == 0));
	}
}
