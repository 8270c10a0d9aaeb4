/*
 * Drives the task-posting screens end to end under Robolectric against the in-process stub server.
 * Each test fills PostTaskAcitivty, submits it to reach ConfirmOrderActivity, pays, and then
 * checks the task, balance and uploaded files that the server's Store recorded. The server is
 * started once per class, but Store is reset and the poster logged in again before every test, so
 * no test sees another's tasks or files. The helpers read the shared BaseActivity toast and each
 * activity's loading dialog text. submit waits for the balance reply before returning, so callers
 * can read the balance and pay fields straight away.
 */
package cn.solridor.activity.task;

import static cn.solridor.TestLogin.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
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
import cn.solridor.activity.adapter.TaskListAdapter;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.bean.response.HdRpSearchTalent;
import cn.solridor.net.bean.response.HdRpSkill;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.utils.SPUtils;
import cn.solridor.widget.dialog.ConfirmDialog;
import cn.solridor.wxapi.WXPayEntryActivity;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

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

/** Issue 7: posting a task through the form, the confirm/pay screen and the waiting radar, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PostTaskTest {

	/**
	 * The poster's user record on the server side. Tests set its balance in fen and read the
	 * deducted balance back from the same object after paying.
	 */
	JSONObject poster;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void setUp() {
		Store.reset();
		// Each test uses its own mobile number. 13900000702 is the second user who views the
		// posted task or receives it as a talent.
		poster = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000701");
	}

	/**
	 * The FLAG extra picks the form's mode as these tests use it: 1 for a talent's skill, 2 for a
	 * repost and 3 for forwarding an open task to a talent.
	 */
	static PostTaskAcitivty form(Intent i) {
		return open(PostTaskAcitivty.class, i);
	}

	/**
	 * The amount is typed in yuan. The server stores fen, so "12.5" here becomes amount "1250" in
	 * Store.
	 */
	static void fill(PostTaskAcitivty f, String desc, String yuan) {
		f.descEdit.setText(desc);
		((EditText) f.findViewById(R.id.post_amount_text_id)).setText(yuan);
	}

	/**
	 * BaseActivity keeps the last toast in a static field, so this returns the most recent message
	 * from whichever activity raised it.
	 */
	static String toast() {
		return ((TextView) BaseActivity.toast.getView().findViewById(R.id.message_tv)).getText().toString();
	}

	/**
	 * Payment and posting outcomes such as "发布成功", "支付失败" or a server error text end up as this
	 * dialog's message.
	 */
	static String loading(BaseActivity a) {
		return ((TextView) a.loadingDialog.findViewById(R.id.tv_loading_message)).getText().toString();
	}

	/** Submits the form and opens the confirm screen it asks for; the balance reply has arrived. */
	static ConfirmOrderActivity submit(PostTaskAcitivty f) {
		f.findViewById(R.id.book_post_button_id).performClick();
		// Taking the start off the queue lets later getNextStartedActivity calls see only starts
		// that happen after this one.
		ShadowActivity.IntentForResult next = shadowOf(f).getNextStartedActivityForResult();
		assertEquals(ConfirmOrderActivity.class.getName(), next.intent.getComponent().getClassName());
		ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class, next.intent).setup().get();
		// Until accountInfo arrives, the balance and pay-amount fields may still be empty.
		assertTrue(TestLogin.await(() -> c.accountInfo != null));
		return c;
	}

	/**
	 * Fails if a post created no task or more than one, for example a duplicate caused by a
	 * resend.
	 */
	static JSONObject onlyTask() {
		assertEquals(1, Store.tasks.size());
		return Store.tasks.values().iterator().next();
	}

	@Test
	public void textTaskIsPostedPaidFromTheBalanceAndOpensTheRadar() {
		// 5000 fen is 50 yuan, which covers the 12.5 yuan task. The confirm screen therefore shows
		// a balance of "50" and a remaining payment of "0元".
		poster.put("balance", 5000L);
		PostTaskAcitivty f = form(new Intent());
		assertEquals("北京", ((TextView) f.findViewById(R.id.post_address_text_id)).getText().toString());
		fill(f, "帮我取快递", "12.5");
		ConfirmOrderActivity c = submit(f);
		assertEquals("12.5元", ((TextView) c.findViewById(R.id.totalAmountText)).getText().toString());
		assertEquals("50", c.balanceText.getText().toString());
		assertEquals("0元", c.payAmountText.getText().toString());

		// The task is paid entirely from the balance, so no payment entry is started and the
		// screen finishes by itself.
		c.findViewById(R.id.submitBtn).performClick();
		assertTrue(TestLogin.await(c::isFinishing));
		assertEquals("发布成功", loading(c));
		JSONObject t = onlyTask();
		assertEquals("帮我取快递", t.getString("desc"));
		assertEquals("1250", t.getString("amount"));
		// State "1" is a paid, open task. The 1250 fen are deducted from the balance: 5000 - 1250
		// = 3750.
		assertEquals("1", t.getString("state"));
		assertEquals(3750L, poster.getLongValue("balance"));
		// After a normal post the confirm screen opens the waiting radar, passing the new task's
		// tid as TID.
		Intent radar = shadowOf(c).getNextStartedActivity();
		assertEquals(PushTaskMapActivity.class.getName(), radar.getComponent().getClassName());
		assertEquals(t.getString("tid"), radar.getStringExtra("TID"));

		// another user nearby sees it in the task tab
		TestLogin.login(RuntimeEnvironment.getApplication(), "13900000702");
		SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first", false);
		// A different user opens the main screen to check that the new task reaches the shared
		// task list.
		HdMainActivity main = Robolectric.buildActivity(HdMainActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvTasks)).getRefreshableView();
		// The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter, so the
		// TaskListAdapter has to be unwrapped to count its rows.
		TaskListAdapter rows = (TaskListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertTrue(TestLogin.await(() -> rows.getCount() == 1));
		assertEquals(t.getString("tid"), rows.getItem(0).getTid());
	}

	@Test
	public void formRefusesMissingOrLowInputAndLeavingAsksFirst() {
		PostTaskAcitivty f = form(new Intent());
		fill(f, "帮我取快递", "");
		f.findViewById(R.id.book_post_button_id).performClick();
		assertEquals("加价不能为空", toast());
		fill(f, "帮我取快递", "0.5");
		f.findViewById(R.id.book_post_button_id).performClick();
		assertEquals("加价不能低于1元", toast());
		fill(f, "", "5");
		f.findViewById(R.id.book_post_button_id).performClick();
		assertEquals("描述内容不能为空", toast());
		// Setting voice mode directly switches the check from the description text to the
		// recording.
		f.isVoiceMode = true;
		f.findViewById(R.id.book_post_button_id).performClick();
		assertEquals("没有录音内容", toast());
		// None of the refused submissions may start the confirm screen.
		assertNull(shadowOf(f).getNextStartedActivity());

		// Back does not leave the form straight away. It shows a ConfirmDialog, and the form
		// finishes only after its confirm button is clicked.
		f.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(f.isFinishing());
		dialog.findViewById(R.id.confirm_button).performClick();
		assertTrue(f.isFinishing());
	}

	@Test
	public void theRestIsPaidThroughThePaymentEntry() {
		// 500 fen covers 5 of the 12 yuan. The remaining 7 yuan goes to the payment entry as a 700
		// fen charge with request code 516.
		poster.put("balance", 500L);
		PostTaskAcitivty f = form(new Intent());
		fill(f, "帮我取快递", "12");
		ConfirmOrderActivity c = submit(f);
		assertEquals("7元", c.payAmountText.getText().toString());
		c.findViewById(R.id.submitBtn).performClick();
		assertTrue(TestLogin.await(() -> shadowOf(c).peekNextStartedActivityForResult() != null));
		ShadowActivity.IntentForResult pay = shadowOf(c).getNextStartedActivityForResult();
		assertEquals(WXPayEntryActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals(516, pay.requestCode);
		assertEquals("700", JSONObject.parseObject(pay.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("amount"));

		// Without payNextCharge, the entry activity reports a failed payment.
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, pay.intent).setup().get();
		// Feeds the entry's result back to the confirm screen, just as the platform would deliver
		// it.
		shadowOf(c).receiveResult(pay.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
		assertEquals("支付失败", loading(c));
		assertFalse(c.isFinishing());
		// The task already exists but stays unpaid in state "0", and the balance is untouched
		// after the failed charge.
		assertEquals("0", onlyTask().getString("state"));
		assertEquals(500L, poster.getLongValue("balance"));

		// Lets the next charge succeed. Rebuilding the entry with the same intent retries the
		// payment, and the post completes and opens the radar.
		WXPayEntryActivity.payNextCharge();
		entry = Robolectric.buildActivity(WXPayEntryActivity.class, pay.intent).setup().get();
		shadowOf(c).receiveResult(pay.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
		assertEquals("发布成功", loading(c));
		assertEquals(PushTaskMapActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutTheBalanceTheWholeAmountIsChargedAndNoLoginAsksForIt() {
		poster.put("balance", 5000L);
		PostTaskAcitivty f = form(new Intent());
		fill(f, "帮我取快递", "12");
		ConfirmOrderActivity c = submit(f);
		// Unticking the balance option makes the whole 12 yuan (1200 fen) a charge and leaves the
		// 5000 fen balance alone.
		c.findViewById(R.id.useBalanceCheck).performClick();
		assertEquals("12元", c.payAmountText.getText().toString());
		c.findViewById(R.id.submitBtn).performClick();
		assertTrue(TestLogin.await(() -> shadowOf(c).peekNextStartedActivityForResult() != null));
		String charge = shadowOf(c).getNextStartedActivityForResult().intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
		assertEquals("1200", JSONObject.parseObject(charge).getString("amount"));
		assertEquals(5000L, poster.getLongValue("balance"));

		// With every session removed, a fresh confirm screen with the same intent gets no balance
		// and asks for HdLoginActivity instead.
		Store.sessions.clear();
		ConfirmOrderActivity anonymous = Robolectric.buildActivity(ConfirmOrderActivity.class, c.getIntent()).setup().get();
		assertTrue(TestLogin.await(() -> shadowOf(anonymous).peekNextStartedActivityForResult() != null));
		assertEquals(HdLoginActivity.class.getName(), shadowOf(anonymous).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/**
	 * Down time and event time are the same instant, at point (10, 10) inside the button.
	 */
	static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	@Test
	public void voiceTaskWithAPhotoUploadsBothBeforePosting() throws Exception {
		poster.put("balance", 5000L);
		PostTaskAcitivty f = form(new Intent());
		f.findViewById(R.id.voice_check_id).performClick();
		assertTrue(f.isVoiceMode);
		assertTrue(f.recordingDialog.isShowing());
		View record = f.recordingDialog.findViewById(R.id.audio_record_button);
		touch(record, MotionEvent.ACTION_DOWN);
		// Holding the button for just over a second gives a recording that the form shows as
		// "1''".
		Thread.sleep(1100);
		touch(record, MotionEvent.ACTION_UP);
		assertTrue(TestLogin.await(() -> !f.audioPath.isEmpty()));
		assertEquals("1''", f.durationText.getText().toString());
		// Writes bytes into the recording path so the file exists and can be uploaded.
		try (FileOutputStream o = new FileOutputStream(f.audioPath)) {
			o.write("#!AMR\n".getBytes());
		}
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.jpg");
		try (FileOutputStream o = new FileOutputStream(photo)) {
			o.write(new byte[] {1, 2, 3});
		}
		f.findViewById(R.id.post_duration_image).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(f).getNextStartedActivityForResult();
		// 501 is the photo picker's request code. The result is code 200 with the chosen paths in
		// the LIST extra.
		assertEquals(501, pick.requestCode);
		shadowOf(f).receiveResult(pick.intent, 200,
				new Intent().putExtra("LIST", new ArrayList<String>(Arrays.asList(photo.getAbsolutePath()))));
		assertEquals(1, f.picAdapter.getCount());
		((EditText) f.findViewById(R.id.post_amount_text_id)).setText("10");

		ConfirmOrderActivity c = submit(f);
		c.findViewById(R.id.submitBtn).performClick();
		assertTrue(TestLogin.await(c::isFinishing));
		JSONObject t = onlyTask();
		// Both uploads land under the stub server's file/ path: the audio under audio/ and the
		// photo under headicon/. A voice task carries no description.
		String files = StubServer.url() + "file/";
		assertTrue(t.getString("audioUrl").startsWith(files + "audio/"));
		assertTrue(t.getString("images").startsWith(files + "headicon/"));
		assertTrue(t.getString("desc") == null || t.getString("desc").isEmpty());
		assertEquals(2, Store.files.size());
	}

	@Test
	public void recordingPlaysAndDeletingItGoesBackToText() throws Exception {
		PostTaskAcitivty f = form(new Intent());
		f.findViewById(R.id.play_voice_button).performClick();
		assertEquals("暂无录音内容", toast());
		// The path needs no real file. ShadowMediaPlayer is given a 1000 ms clip for it, so idling
		// 1500 ms lets playback end and the playing animation go away.
		f.audioPath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.amr").getAbsolutePath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.audioPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
		f.findViewById(R.id.play_voice_button).performClick();
		assertTrue(f.findViewById(R.id.voice).getBackground() instanceof AnimationDrawable);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(f.findViewById(R.id.voice).getBackground() instanceof AnimationDrawable);

		// Switching back to voice opens the recording dialog. Dismissing it leaves the delete
		// button on the form.
		f.findViewById(R.id.voice_check_id).performClick();
		f.recordingDialog.dismiss();
		// Deleting the recording clears audioPath and returns the form to text mode, so a text
		// task can be submitted again.
		f.findViewById(R.id.delete_voice_button_id).performClick();
		assertEquals("", f.audioPath);
		assertFalse(f.isVoiceMode);
		assertEquals(View.VISIBLE, f.descEdit.getVisibility());
		fill(f, "改成文字", "5");
		f.findViewById(R.id.book_post_button_id).performClick();
		assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds the talent extra from a stored user's uid, with a fixed name and sex.
	 */
	static HdRpSearchTalent talent(JSONObject u) {
		HdRpSearchTalent who = new HdRpSearchTalent();
		who.setUid(u.getString("uid"));
		who.setName("达人");
		who.setSex("women");
		return who;
	}

	static HdRpSkill skill() {
		HdRpSkill skill = new HdRpSkill();
		skill.setId("s1");
		// 2000 fen is the skill's starting price, 20 yuan. The form prefills "20" and refuses
		// anything lower, such as 15.
		skill.setAmount("2000");
		skill.setDesc("修电脑");
		return skill;
	}

	@Test
	public void talentSkillFillsTheFormAndTheAppointmentGoesWithTheTask() {
		poster.put("balance", 5000L);
		JSONObject talent = TestLogin.user("13900000702");
		PostTaskAcitivty f = form(new Intent().putExtra("FLAG", 1).putExtra("TALENT", talent(talent)).putExtra("SKILL", skill()));
		assertEquals("我想拜托您修电脑", f.descEdit.getText().toString());
		assertEquals("20", ((EditText) f.findViewById(R.id.post_amount_text_id)).getText().toString());
		((EditText) f.findViewById(R.id.post_amount_text_id)).setText("15");
		f.findViewById(R.id.book_post_button_id).performClick();
		assertEquals("加价不能低于达人技能起步价", toast());
		((EditText) f.findViewById(R.id.post_amount_text_id)).setText("25");

		ConfirmOrderActivity c = submit(f);
		c.findViewById(R.id.submitBtn).performClick();
		assertTrue(TestLogin.await(c::isFinishing));
		JSONObject t = onlyTask();
		assertEquals(talent.getString("uid"), t.getString("target"));
		assertEquals("s1", t.getString("skillid"));
		// State "21" is a task appointed to the target talent. Paying 2500 fen leaves 2500, and
		// the flow returns to HdMainActivity instead of the radar.
		assertEquals("21", t.getString("state"));
		assertEquals(2500L, poster.getLongValue("balance"));
		assertEquals(HdMainActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anOpenTaskForwardedToATalentPaysOnlyTheRaise() {
		poster.put("balance", 5000L);
		JSONObject talent = TestLogin.user("13900000702");
		// An open task already paid at 1000 fen. Forwarding it to a talent whose skill starts at
		// 20 yuan needs only the 1000 fen difference, leaving 4000.
		JSONObject open = new JSONObject().fluentPut("tid", "t9").fluentPut("uid", poster.getString("uid")).fluentPut("state", "1")
				.fluentPut("amount", "1000").fluentPut("paid", "1000").fluentPut("desc", "遛狗").fluentPut("location", "39.9,116.4");
		Store.tasks.put("t9", open);
		// Round-trips the stored JSON into an HdRpTask to pass it as the TASK extra.
		HdRpTask task = JSONObject.parseObject(open.toJSONString(), HdRpTask.class);
		PostTaskAcitivty f = form(new Intent().putExtra("FLAG", 3).putExtra("TALENT", talent(talent)).putExtra("SKILL", skill())
				.putExtra("TASK", task));
		assertEquals("遛狗", f.descEdit.getText().toString());
		f.findViewById(R.id.book_post_button_id).performClick();
		assertEquals("加价不能低于达人技能起步价", toast());
		((EditText) f.findViewById(R.id.post_amount_text_id)).setText("20");

		ConfirmOrderActivity c = submit(f);
		c.findViewById(R.id.submitBtn).performClick();
		assertTrue(TestLogin.await(c::isFinishing));
		// No new task is created. The existing entry is switched to state "21" with the talent as
		// its target.
		assertEquals(open, onlyTask());
		assertEquals("21", open.getString("state"));
		assertEquals(talent.getString("uid"), open.getString("target"));
		assertEquals(4000L, poster.getLongValue("balance"));
	}

	@Test
	public void repostFillsTheFormFromTheTask() {
		// A repost copies the description, amount and address, and splits the comma-separated
		// images into one picture per URL. 1500 fen is shown as "15".
		HdRpTask task = new HdRpTask();
		task.setDesc("遛狗");
		task.setAmount("1500");
		task.setCity("北京");
		task.setAddress("国贸大厦");
		task.setLocation("39.915176,116.465405");
		task.setImages("http://x/a.png,http://x/b.png");
		PostTaskAcitivty f = form(new Intent().putExtra("FLAG", 2).putExtra("TASK", task));
		assertEquals("遛狗", f.descEdit.getText().toString());
		assertEquals("15", ((EditText) f.findViewById(R.id.post_amount_text_id)).getText().toString());
		assertEquals("国贸大厦", ((TextView) f.findViewById(R.id.post_address_text_id)).getText().toString());
		assertEquals(2, f.picAdapter.getCount());
		assertFalse(f.isVoiceMode);
		f.findViewById(R.id.voice_check_id).performClick();
		assertTrue(f.isVoiceMode);
	}

	@Test
	public void aRefusedPostIsSentAgainWithItsPhotoUploadedOnce() throws Exception {
		poster.put("balance", 5000L);
		PostTaskAcitivty f = form(new Intent());
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p2.jpg");
		try (FileOutputStream o = new FileOutputStream(photo)) {
			o.write(new byte[] {1, 2, 3});
		}
		f.findViewById(R.id.post_duration_image).performClick();
		shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, 200,
				new Intent().putExtra("LIST", new ArrayList<String>(Arrays.asList(photo.getAbsolutePath()))));
		fill(f, "帮我取快递", "10");
		ConfirmOrderActivity c = submit(f);
		String location = c.taskRequest.getLocation();
		c.taskRequest.setLocation(""); // the server refuses a post without a location
		c.findViewById(R.id.submitBtn).performClick();
		assertTrue(TestLogin.await(() -> "字段不完整".equals(loading(c))));
		c.taskRequest.setLocation(location);
		c.findViewById(R.id.submitBtn).performClick();
		assertTrue(TestLogin.await(c::isFinishing));
		assertEquals(1, Store.files.size());
		assertEquals(StubServer.url() + "file/" + Store.files.keySet().iterator().next(), onlyTask().getString("images"));
	}
}
