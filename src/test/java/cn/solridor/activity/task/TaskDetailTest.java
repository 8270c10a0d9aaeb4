/*
 * Exercises TaskDetailActivity and the screens it leads to with an owner and a bidder stored on
 * the stub server. Tasks come from TaskTabTest.task and bids are put straight into Store. as()
 * logs a user in, and detail() opens the screen by tid and waits until the task has loaded. Most
 * tests read the three bottom buttons as one string, click one, confirm its dialog, and then check
 * the state code, the balances in fen or the Store collection the server changed.
 */
package cn.solridor.activity.task;

import static cn.solridor.TestLogin.open;
import static cn.solridor.activity.task.TaskTabTest.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.base.BaseActivity;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.server.TaskApi;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Issue 6: the task detail screen and its actions, two users on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

	/**
	 * The owner creates the tasks and the bidder joins or serves them. Both are only stored by
	 * setUp; a test logs one in with as().
	 */
	JSONObject owner, bidder;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void setUp() {
		Store.reset();
		// One week in milliseconds, 604,800,000. expiredTaskIsReposted backdates a task by this
		// plus 1000 ms so that it is just past expiry.
		TaskApi.expireMs = 7L * 24 * 3600 * 1000;
		owner = TestLogin.user("13900000601");
		bidder = TestLogin.user("13900000602");
	}

	static void as(JSONObject user) {
		TestLogin.login(RuntimeEnvironment.getApplication(), user.getString("mobile"));
	}

	static TaskDetailActivity detail(JSONObject t) {
		TaskDetailActivity a = open(TaskDetailActivity.class, new Intent().putExtra("TID", t.getString("tid")));
		// The tid is filled only once the detail reply has arrived, so the fields checked
		// afterwards are already populated.
		assertTrue(TestLogin.await(() -> a.task.getTid() != null));
		return a;
	}

	/** The visible bottom labels, e.g. "取消|提高感谢费|转发达人". */
	static String buttons(TaskDetailActivity a) {
		String b = "";
		for (TextView v : new TextView[] {a.leftButton, a.middleButton, a.rightButton}) {
			// A hidden button contributes empty text but keeps its separator, so "|接单|" means only
			// the middle button shows.
			b += (v == a.leftButton ? "" : "|") + (v.getVisibility() == View.VISIBLE ? v.getText() : "");
		}
		return b;
	}

	static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
	}

	static String loading(BaseActivity a) {
		return ((TextView) a.loadingDialog.findViewById(R.id.tv_loading_message)).getText().toString();
	}

	/**
	 * Removes the start from the queue, so each call returns the next activity started.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	void bid(JSONObject t, JSONObject u) {
		// Assigned "0" marks a bid that has not been chosen yet.
		Store.bids.add(new JSONObject().fluentPut("tid", t.getString("tid")).fluentPut("uid", u.getString("uid")).fluentPut("assigned", "0"));
	}

	@Test
	public void openFillsTheTaskAndPullReloads() {
		JSONObject t = task(owner, "1", "北京", "帮我取快递");
		bid(t, bidder);
		as(bidder);
		TaskDetailActivity a = detail(t);
		assertEquals(owner.getString("nick"), a.nickText.getText().toString());
		assertEquals("帮我取快递", a.descText.getText().toString());
		assertEquals(1, a.partnersGrid.getAdapter().getCount());
		t.put("desc", "改过了");
		a.refreshScrollView.setRefreshing();
		assertTrue(TestLogin.await(() -> "改过了".equals(a.descText.getText().toString()) && !a.refreshScrollView.isRefreshing()));
	}

	@Test
	public void buttonsFollowRoleAndState() {
		JSONObject open = task(owner, "1", "北京", "a");
		JSONObject busy = task(owner, "2", "北京", "b");
		busy.put("suid", bidder.getString("uid"));
		JSONObject appointed = task(owner, "21", "北京", "c");
		appointed.put("type", "2");
		appointed.put("target", bidder.getString("uid"));
		JSONObject unpaid = task(owner, "0", "北京", "d");
		as(owner);
		assertEquals("取消|提高感谢费|转发达人", buttons(detail(open)));
		assertEquals("申请取消||确认服务完成", buttons(detail(busy)));
		assertEquals("取消||支付", buttons(detail(unpaid)));
		as(bidder);
		assertEquals("|接单|", buttons(detail(open)));
		assertEquals("|服务中|", buttons(detail(busy)));
		assertEquals("拒绝||接单", buttons(detail(appointed)));
		as(TestLogin.user("13900000603"));
		assertEquals("|其他用户服务中|", buttons(detail(busy)));
	}

	@Test
	public void otherUserJoinsLikesSharesAndOpensTheOwner() {
		JSONObject t = task(owner, "1", "北京", "a");
		// No user is logged in yet, so joining asks for HdLoginActivity with request code 520.
		TaskDetailActivity a = detail(t);
		a.middleButton.performClick();
		ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(HdLoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(520, login.requestCode);
		next(a); // the same start, off the started-activities queue too

		as(bidder);
		a = detail(t);
		a.findViewById(R.id.iv_avatar).performClick();
		assertEquals(PersonDetailActivity.class.getName(), next(a).getComponent().getClassName());
		a.findViewById(R.id.btn_send).performClick();
		// a is reassigned later, so it is copied into effectively final locals for the lambdas.
		TaskDetailActivity shared = a;
		assertTrue(TestLogin.await(() -> shadowOf(shared).peekNextStartedActivity() != null));
		assertEquals(Intent.ACTION_CHOOSER, next(a).getAction());
		a.middleButton.performClick();
		confirm();
		TaskDetailActivity joined = a;
		assertTrue(TestLogin.await(joined::isFinishing));
		assertEquals(1, Store.bidsOf(t.getString("tid")).size());

		JSONObject voice = task(owner, "1", "北京", "");
		voice.put("audioUrl", StubServer.url() + "file/v.amr");
		// Registers the clip so that tapping the audio row actually starts playback and its
		// animation.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getString("audioUrl")), new ShadowMediaPlayer.MediaInfo(1000, 0));
		TaskDetailActivity v = detail(voice);
		v.findViewById(R.id.layout_audio).performClick();
		assertTrue(v.audioView.getBackground() instanceof AnimationDrawable);

		TaskDetailActivity b = detail(t);
		b.findViewById(R.id.layout_follow).performClick();
		assertTrue(TestLogin.await(b::isFinishing));
		// Likes are stored as "tid:uid" strings.
		assertTrue(Store.likes.contains(t.getString("tid") + ":" + bidder.getString("uid")));
	}

	@Test
	public void ownerPaysFromTheBalanceAndCancelsAnUnpaidTask() {
		owner.put("balance", 5000L);
		JSONObject t = task(owner, "0", "北京", "a");
		as(owner);
		TaskDetailActivity a = detail(t);
		a.rightButton.performClick();
		assertTrue(TestLogin.await(a::isFinishing));
		assertEquals("1", t.getString("state"));
		// Paying an unpaid task from the balance opens it (state "1") and takes 1000 fen: 5000 -
		// 1000 = 4000.
		assertEquals(4000L, owner.getLongValue("balance"));

		JSONObject other = task(owner, "0", "北京", "b");
		TaskDetailActivity b = detail(other);
		b.leftButton.performClick();
		confirm();
		assertTrue(TestLogin.await(b::isFinishing));
		// Cancelling an unpaid task removes it from Store altogether.
		assertTrue(!Store.tasks.containsKey(other.getString("tid")));
	}

	@Test
	public void ownerRaisesTheRewardAndChoosesABidder() {
		owner.put("balance", 5000L);
		JSONObject t = task(owner, "1", "北京", "a");
		as(owner);
		TaskDetailActivity a = detail(t);
		a.middleButton.performClick();
		assertTrue(TestLogin.await(() -> a.dialog != null && a.dialog.isShowing()));
		((EditText) a.dialog.findViewById(R.id.money_edit)).setText("5");
		a.dialog.findViewById(R.id.confirm_button).performClick();
		assertTrue(TestLogin.await(a::isFinishing));
		// The 5 yuan raise is stored as a 500 fen tip.
		assertEquals(500L, t.getLongValue("tip"));

		bid(t, bidder);
		TaskDetailActivity b = detail(t);
		// Once someone has bid, the owner's right button chooses a server instead of forwarding.
		assertEquals("取消||选择服务者", buttons(b));
		b.rightButton.performClick();
		Intent choose = next(b);
		ReceiveTasksActivity r = Robolectric.buildActivity(ReceiveTasksActivity.class, choose).setup().get();
		assertTrue(TestLogin.await(() -> r.adapter != null && r.adapter.getCount() == 1));
		r.adapter.getView(0, null, r.listView.getRefreshableView()).findViewById(R.id.assign).performClick();
		assertTrue(TestLogin.await(r::isFinishing));
		// Assigning a row ends ReceiveTasksActivity with result 201, sets state "2" and records
		// the bidder as suid.
		assertEquals(201, shadowOf(r).getResultCode());
		assertEquals("2", t.getString("state"));
		assertEquals(bidder.getString("uid"), t.getString("suid"));
		TaskDetailActivity c = detail(t);
		// For a task in service, action B dials the server's mobile and action A passes that
		// mobile as userId.
		c.findViewById(R.id.layout_actionB).performClick();
		assertEquals("tel:" + bidder.getString("mobile"), next(c).getDataString());
		c.findViewById(R.id.layout_actionA).performClick();
		assertEquals(bidder.getString("mobile"), next(c).getStringExtra("userId"));
	}

	@Test
	public void ownerConfirmsTheServiceOrAsksToCancel() {
		JSONObject t = task(owner, "2", "北京", "a");
		t.put("suid", bidder.getString("uid"));
		as(owner);
		TaskDetailActivity a = detail(t);
		a.rightButton.performClick();
		confirm();
		assertTrue(TestLogin.await(() -> "3".equals(t.getString("state"))));
		// Confirming the service completes the task (state "3") and credits the bidder with 1000
		// fen before the rating screen opens.
		assertEquals(1000L, bidder.getLongValue("balance"));
		TestLogin.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(AddAppraiseActivity.class.getName(), next(a).getComponent().getClassName());

		JSONObject other = task(owner, "2", "北京", "b");
		other.put("suid", bidder.getString("uid"));
		TaskDetailActivity b = detail(other);
		b.leftButton.performClick();
		confirm();
		assertTrue(TestLogin.await(b::isFinishing));
		// The owner's request to cancel puts the task in state "12".
		assertEquals("12", other.getString("state"));
	}

	@Test
	public void appointedUserAcceptsAndAgreesToCancel() {
		JSONObject t = task(owner, "21", "北京", "a");
		t.put("type", "2");
		t.put("target", bidder.getString("uid"));
		as(bidder);
		TaskDetailActivity a = detail(t);
		a.rightButton.performClick();
		confirm();
		assertTrue(TestLogin.await(a::isFinishing));
		// The appointed user's accept moves the task from "21" to "2".
		assertEquals("2", t.getString("state"));

		t.put("state", "12");
		TaskDetailActivity b = detail(t);
		assertEquals("拒绝取消||同意取消", buttons(b));
		b.rightButton.performClick();
		confirm();
		assertTrue(TestLogin.await(b::isFinishing));
		// Agreeing to cancel sets state "7" and refunds the owner's 1000 fen.
		assertEquals("7", t.getString("state"));
		assertEquals(1000L, owner.getLongValue("balance"));
	}

	@Test
	public void doneTaskIsRatedAndTheRatingShown() {
		JSONObject t = task(owner, "3", "北京", "a");
		t.put("suid", bidder.getString("uid"));
		as(owner);
		TaskDetailActivity a = detail(t);
		a.middleButton.performClick();
		AddAppraiseActivity rate = Robolectric.buildActivity(AddAppraiseActivity.class, next(a)).setup().get();
		((RatingBar) rate.findViewById(R.id.add_appraise_ratingbar)).setRating(4);
		rate.findViewById(R.id.add_appraise_btn).performClick();
		// A rating without text is not saved.
		assertEquals(0, Store.comments.size());
		((EditText) rate.findViewById(R.id.add_appraise_content)).setText("很准时");
		rate.findViewById(R.id.add_appraise_btn).performClick();
		assertTrue(TestLogin.await(rate::isFinishing));
		assertEquals(201, shadowOf(rate).getResultCode());
		assertEquals("4", t.getString("state"));

		TaskDetailActivity b = detail(t);
		assertEquals("|查看评价|", buttons(b));
		b.middleButton.performClick();
		AppraiseDetailActivity view = Robolectric.buildActivity(AppraiseDetailActivity.class, next(b)).setup().get();
		assertTrue(TestLogin.await(() -> "很准时".equals(((TextView) view.findViewById(R.id.appraise_detail_comment1)).getText().toString())));
	}

	@Test
	public void expiredTaskIsReposted() {
		owner.put("balance", 0L);
		JSONObject t = task(owner, "1", "北京", "a");
		t.put("createtime", String.valueOf(System.currentTimeMillis() - TaskApi.expireMs - 1000));
		as(owner);
		TaskDetailActivity a = detail(t);
		assertEquals("|重新发布|", buttons(a));
		// Merely opening the expired task refunds its 1000 fen to the owner. The only button is a
		// repost, which opens the form with FLAG 2.
		assertEquals(1000L, owner.getLongValue("balance"));
		a.middleButton.performClick();
		Intent post = next(a);
		assertEquals(PostTaskAcitivty.class.getName(), post.getComponent().getClassName());
		assertEquals(2, post.getIntExtra("FLAG", 0));
	}

	@Test
	public void joinRefusedByTheServerShowsItsText() {
		JSONObject t = task(owner, "1", "北京", "a");
		as(bidder);
		TaskDetailActivity a = detail(t);
		// The state changes on the server after the screen has loaded. The join is then refused,
		// its message is shown in the loading dialog, and no bid is recorded.
		t.put("state", "2");
		a.middleButton.performClick();
		confirm();
		assertTrue(TestLogin.await(() -> "接单失败，已经指派他人，无法参与".equals(loading(a))));
		assertEquals(0, Store.bidsOf(t.getString("tid")).size());
	}

	@Test
	public void biddersShowTheirOwnSex() {
		JSONObject t = task(owner, "1", "北京", "a");
		bidder.put("sex", "women");
		bid(t, bidder);
		as(owner);
		ReceiveTasksActivity r = open(ReceiveTasksActivity.class, new Intent().putExtra("TID", t.getString("tid")));
		assertTrue(TestLogin.await(() -> r.adapter != null && r.adapter.getCount() == 1));
		ImageView sex = (ImageView) r.adapter.getView(0, null, r.listView.getRefreshableView()).findViewById(R.id.sex);
		// The row's sex icon comes from the bidder's own sex, "women" giving pic_big_lady.
		assertEquals(R.drawable.pic_big_lady, shadowOf(sex.getDrawable()).getCreatedFromResId());
	}
}
