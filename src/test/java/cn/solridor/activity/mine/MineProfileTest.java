/*
 * Runs the profile editor, the photo-wall editor, the skill picker and another user's profile page
 * against StubServer, logging one user in fresh before each test. Child screens are opened from
 * the intent their parent queued; they are then driven and finished, and their result is handed
 * back to the parent through answer. Most checks read the user's server-side JSONObject after a
 * save. The photo wall allows five photos at most and the skill picker three skills.
 */
package cn.solridor.activity.mine;

import static cn.solridor.TestLogin.open;
import static cn.solridor.activity.mine.MineMoneyTest.text;
import static cn.solridor.activity.mine.MineMoneyTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.activity.task.TaskListActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.widget.wheel.WheelView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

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

/** Issue 10 jobs 2-4 and the photo and skill limits. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

	JSONObject user;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void login() {
		Store.reset();
		BaseActivity.toast = null;
		user = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000022");
	}

	/**
	 * Writes a small temp file with a .png suffix and returns its path, for use as the VALUE of a
	 * picker result.
	 */
	static String picture() throws Exception {
		File f = File.createTempFile("pic", ".png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			o.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		}
		return f.getPath();
	}

	/** Finishes the screen a click opened with VALUE and hands its result back. */
	static void answer(Activity from, Intent value) {
		// Pops the intent the last click queued and returns result 200 with value to from; a click
		// that starts a screen must come first.
		Shadows.shadowOf(from).receiveResult(Shadows.shadowOf(from).getNextStartedActivity(), 200, value);
	}

	static Intent returned(Activity screen) {
		// A child screen that has not finished, or finished with another code, fails here before
		// its result is passed on.
		assertTrue(screen.isFinishing());
		assertEquals(200, Shadows.shadowOf(screen).getResultCode());
		return Shadows.shadowOf(screen).getResultIntent();
	}

	@Test
	public void photoWallDeletesBySwipeAndAdds() throws Exception {
		user.put("imagewall", StubServer.url() + "file/a.png," + StubServer.url() + "file/b.png");
		final UpdateMyPicActivity a = open(UpdateMyPicActivity.class,
				new Intent().putExtra("LIST", new java.util.ArrayList<>(Store.split(user.getString("imagewall")))));
		ListView list = (ListView) a.findViewById(R.id.listView);
		((com.baoyz.swipemenulistview.SwipeMenuListView) list).openMenu(0);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		row.getChildAt(1).performClick();
		assertTrue(TestLogin.await(() -> a.picList.size() == 1));
		// Deleting sends the shorter list to the server at once, so only b.png remains and result
		// 200 is already set.
		assertEquals(StubServer.url() + "file/b.png", user.getString("imagewall"));
		assertEquals(200, Shadows.shadowOf(a).getResultCode());

		a.findViewById(R.id.addpic).performClick();
		answer(a, new Intent().putExtra("VALUE", picture()));
		// The added picture is uploaded and appended, which gives two entries both on screen and
		// on the server.
		assertTrue(TestLogin.await(() -> a.picList.size() == 2));
		assertEquals(2, Store.split(user.getString("imagewall")).size());
	}

	@Test
	public void photoWallTakesAtMostFive() {
		user.put("imagewall", "u1,u2,u3,u4,u5");
		UpdateMyPicActivity a = open(UpdateMyPicActivity.class,
				new Intent().putExtra("LIST", new java.util.ArrayList<>(Store.split(user.getString("imagewall")))));
		a.findViewById(R.id.addpic).performClick();
		// At five photos the add click shows the limit toast and queues no picker.
		assertEquals("个人照片最多5张", toast());
		assertNull(Shadows.shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void editProfileSavesEachFieldAndReturns201() throws Exception {
		final UpdateAcitivity a = open(UpdateAcitivity.class, new Intent());
		assertTrue(TestLogin.await(() -> user.getString("nick").equals(text(a, R.id.nick_tv))));

		a.findViewById(R.id.nick_rl).performClick();
		// peek leaves the intent queued, so answer can pop it once the child screen has finished.
		PersonNickActivity nick = open(PersonNickActivity.class, Shadows.shadowOf(a).peekNextStartedActivity());
		((EditText) nick.findViewById(R.id.value_edit)).setText("新昵称");
		nick.findViewById(R.id.value_save).performClick();
		answer(a, returned(nick));

		a.findViewById(R.id.intro_rl).performClick();
		PersonIntroduceActivity intro = open(PersonIntroduceActivity.class, Shadows.shadowOf(a).peekNextStartedActivity());
		((EditText) intro.findViewById(R.id.value_edit)).setText("会修电脑");
		intro.findViewById(R.id.value_save).performClick();
		answer(a, returned(intro));

		a.findViewById(R.id.industry_rl).performClick();
		TradeActivity trade = open(TradeActivity.class, Shadows.shadowOf(a).peekNextStartedActivity());
		ListView trades = (ListView) trade.findViewById(R.id.this_listview);
		// Row 1 of the trade list is expected to save the industry "教育".
		trades.performItemClick(null, 1, 1);
		answer(a, returned(trade));

		a.findViewById(R.id.skill_rl).performClick();
		SuitActivity suit = open(SuitActivity.class, Shadows.shadowOf(a).peekNextStartedActivity());
		GridView grid = (GridView) suit.findViewById(R.id.this_gridview);
		// Idling lets the grid lay out its cells, because box only searches children that already
		// exist.
		ShadowLooper.idleMainLooper();
		box(grid, "跑腿").performClick();
		suit.findViewById(R.id.confirm).performClick();
		answer(a, returned(suit));

		a.findViewById(R.id.sex_rl).performClick();
		Dialog sex = ShadowDialog.getLatestDialog();
		((WheelView) sex.findViewById(R.id.sex)).setCurrentItem(1);
		sex.findViewById(R.id.sure).performClick();

		a.findViewById(R.id.birthday_rl).performClick();
		// The birthday dialog is accepted with its first value, and the saved birthday must match
		// the label it filled.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();

		a.findViewById(R.id.head_rl).performClick();
		// A new head picture is uploaded; the saved avatar then points under the app's server_url
		// at file/.
		answer(a, new Intent().putExtra("VALUE", picture()));

		a.findViewById(R.id.update).performClick();
		assertTrue(TestLogin.await(a::isFinishing));
		// One save sends every changed field and finishes with 201.
		assertEquals(201, Shadows.shadowOf(a).getResultCode());
		assertEquals("新昵称", user.getString("nick"));
		assertEquals("会修电脑", user.getString("intro"));
		assertEquals("教育", user.getString("industry"));
		assertEquals("跑腿", user.getString("skill"));
		assertEquals("women", user.getString("sex"));
		assertEquals(text(a, R.id.birthday_tv), user.getString("birthday"));
		assertTrue(user.getString("avatar").startsWith(MyApp.instance.getString(R.string.server_url) + "file/"));
		HdMainActivity main = MineFragmentTest.mineTab();
		// A fresh mine tab loads the saved profile; its sign and age labels are checked against
		// fixed values, which depend on the birthday accepted above.
		assertTrue(TestLogin.await(() -> "摩羯座".equals(text(main, R.id.mone_sign_tv))));
		assertEquals("属马", text(main, R.id.mone_personinfo_age));
	}

	@Test
	public void editProfileWithoutChangesJustCloses() {
		String nick = user.getString("nick");
		UpdateAcitivity a = open(UpdateAcitivity.class, new Intent());
		a.findViewById(R.id.update).performClick();
		assertTrue(a.isFinishing());
		// With no edits the save finishes at once with RESULT_CANCELED and changes nothing on the
		// server.
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(a).getResultCode());
		assertEquals(nick, user.getString("nick"));
	}

	@Test
	public void otherUsersProfileShowsAndOpensTheirTasks() {
		JSONObject other = TestLogin.user("13900000033");
		// Two skills fill the second slot and hide the third; an empty intro is replaced by the
		// fixed placeholder text.
		other.put("skill", "跑腿,代购");
		other.put("intro", "");
		final PersonDetailActivity a = open(PersonDetailActivity.class, new Intent().putExtra("UID", other.getString("uid")));
		assertTrue(TestLogin.await(() -> other.getString("nick").equals(text(a, R.id.person_nick))));
		assertEquals("代购", text(a, R.id.person_skill2));
		assertEquals(View.GONE, a.findViewById(R.id.person_skill3).getVisibility());
		assertEquals("这个人太懒了,连自我介绍都没有~", text(a, R.id.person_claim));

		a.findViewById(R.id.btn_deal).performClick();
		Intent tasks = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(TaskListActivity.class.getName(), tasks.getComponent().getClassName());
		// The task list opens in mode FLAG 2 for the viewed user's uid.
		assertEquals(2, tasks.getIntExtra("FLAG", 0));
		assertEquals(other.getString("uid"), tasks.getStringExtra("UID"));

		a.findViewById(R.id.btn_share).performClick();
		// Sharing starts asynchronously, so the test waits for the chooser before it reads the
		// link.
		assertTrue(TestLogin.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null));
		Intent share = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		String link = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(link.endsWith("share/person/" + other.getString("uid")));
	}

	static CheckBox box(GridView grid, String label) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Each grid cell's first child is its CheckBox; a label missing from the laid-out
			// cells throws an AssertionError that names it.
			View c = ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
			if (c instanceof CheckBox && label.equals(((CheckBox) c).getText().toString())) return (CheckBox) c;
		}
		throw new AssertionError(label);
	}

	@Test
	public void skillsTakeAtMostThree() {
		// Three skills come in through VALUE and start checked; requestLayout and an idle create
		// the cells.
		SuitActivity a = open(SuitActivity.class, new Intent().putExtra("VALUE", "跑腿,代购,家教"));
		GridView grid = (GridView) a.findViewById(R.id.this_gridview);
		grid.requestLayout();
		ShadowLooper.idleMainLooper();
		assertTrue(box(grid, "跑腿").isChecked() && box(grid, "代购").isChecked() && box(grid, "家教").isChecked());

		box(grid, "维修").performClick();
		// A fourth pick is undone and shows a toast; the last, custom item then opens no dialog
		// while three are chosen.
		assertFalse(box(grid, "维修").isChecked());
		assertEquals("最多只能选择3个特长哟~", ShadowToast.getTextOfLatestToast());
		grid.performItemClick(null, grid.getCount() - 1, grid.getCount() - 1); // 自定义
		assertNull(ShadowDialog.getLatestDialog());

		box(grid, "跑腿").performClick();
		box(grid, "维修").performClick();
		a.findViewById(R.id.confirm).performClick();
		// Unchecking the first skill frees a place, so the result keeps the remaining two in their
		// order and appends the new one.
		assertEquals(Arrays.asList("代购", "家教", "维修"), Store.split(returned(a).getStringExtra("VALUE")));
	}

	@Test
	public void editProfileWithoutUserOrLoadedProfileStillEditsARow() {
		// Clearing the sessions means neither the user nor the profile loads, yet the industry row
		// still takes a result and shows it.
		Store.sessions.clear(); // the profile does not load either
		UpdateAcitivity a = open(UpdateAcitivity.class, new Intent());
		a.findViewById(R.id.industry_rl).performClick();
		answer(a, new Intent().putExtra("VALUE", "教育"));
		assertEquals("教育", text(a, R.id.industry_tv));
	}
}
