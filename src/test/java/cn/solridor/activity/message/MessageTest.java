/*
 * Runs the message tab, the chat screen and push notices under Robolectric against a StubServer
 * that is started once for the class. Before each test, Store is reset and the first-run flag is
 * cleared. The chat test logs several users in and out through TestLogin and EMChatManager so that
 * one user ends up with conversations from others. It then checks the order of the conversation
 * list, the unread badge, what the avatar and row clicks open, the assistant entry, and a reload
 * after switching tabs. The push tests hand UMessage objects to PushAgent and follow them into the
 * push list, TaskDetailActivity and MyPushIntentService.
 */
package cn.solridor.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.activity.task.TaskDetailActivity;
import cn.solridor.database.AppDataCleaner;
import cn.solridor.im.huanxin.activity.ChatActivity;
import cn.solridor.model.PushEntity;
import cn.solridor.service.MyPushIntentService;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.utils.SPUtils;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 9: conversations, the chat screen and push notices in the message tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MessageTest {

	/**
	 * Set again before each test and used for preferences, logins, PushAgent, and for reading
	 * activities and services started from the application context.
	 */
	Application app;

	@BeforeClass
	public static void server() {
		// Runs once for all tests; per-test state is dropped by Store.reset in setUp instead.
		StubServer.start();
	}

	@Before
	public void setUp() {
		Store.reset();
		app = RuntimeEnvironment.getApplication();
		// Written before any screen is built, because every test later builds HdMainActivity.
		SPUtils.putBoolean(app, "is_first", false);
	}

	HdMainActivity messageTab() {
		// FLAG 3 selects the message tab, and setup() takes the activity through create, start and
		// resume before the test reads views.
		return Robolectric.buildActivity(HdMainActivity.class, new Intent().putExtra("FLAG", 3)).setup().get();
	}

	/** The logged-in chat user sends text to another user, a second later than the last message. */
	static void send(String text, String to) throws Exception {
		// The clock moves by a full second even when nothing is queued, so two sends in a row
		// never share a time stamp; the newest-first order asserted in the chat test depends on
		// this.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, to));
	}

	@Test
	public void aChatReachesTheOtherUserWhoSeesItNewestFirstAndAnswers() throws Exception {
		// Creates the recipient account without logging in as it, so messages can be addressed to
		// it.
		TestLogin.user("13900000802");
		TestLogin.login(app, "13900000801");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("userId", "13900000802").putExtra("chatType", 1).putExtra("FLAG", 4)).setup().get();
		((EditText) chat.findViewById(R.id.chat_input)).setText("你好");
		chat.findViewById(R.id.chat_send).performClick();
		// After one send the chat screen has set result code 201 and its list holds exactly that
		// one message.
		assertEquals(201, shadowOf(chat).getResultCode());
		assertEquals(1, ((ListView) chat.findViewById(R.id.chat_list)).getAdapter().getCount());

		// The user ending 0803 sends after the user ending 0801, so its conversation is the newer
		// one in the recipient's list.
		TestLogin.login(app, "13900000803");
		send("在吗", "13900000802");
		// Switches the chat login to admin with a callback that ignores every outcome; the next
		// send therefore comes from admin.
		EMChatManager.getInstance().login("admin", "admin", new EMCallBack() {
			public void onSuccess() {
			}

			public void onProgress(int progress, String status) {
			}

			public void onError(int code, String message) {
			}
		});
		send("欢迎", "13900000802");
		// b keeps the recipient's profile, so the last assertion can check that the chat login was
		// switched back to this user's mobile.
		JSONObject b = TestLogin.login(app, "13900000802");
		// Touches a conversation that has no messages; the expected count of two shows that
		// neither it nor the admin conversation becomes a row.
		EMChatManager.getInstance().getConversation("13900000804");

		HdMainActivity main = messageTab();
		ListView list = (ListView) main.findViewById(R.id.list);
		// The list fills asynchronously, so the test waits for an adapter with two rows before it
		// reads any of them.
		assertTrue(TestLogin.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("用户0803", ((TextView) first.findViewById(R.id.name)).getText().toString());
		// Row 0 belongs to the user ending 0803, the most recent sender, and its badge counts the
		// single unread message.
		assertEquals("1", ((TextView) first.findViewById(R.id.unread_msg_number)).getText().toString());
		assertEquals("用户0801", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());

		first.findViewById(R.id.avatar).performClick();
		// Idling runs anything the click posted, so the PersonDetailActivity intent is queued
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent person = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonDetailActivity.class.getName(), person.getComponent().getClassName());
		// The UID extra must be the sender's uid as Store holds it, not the mobile number.
		assertEquals(Store.userByMobile("13900000803").getString("uid"), person.getStringExtra("UID"));

		// Position 1 is the older conversation, from the user ending 0801; the chat intent it
		// starts carries FLAG 0.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(0, open.getIntExtra("FLAG", -1));
		ChatActivity answer = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		assertEquals("用户0801", ((TextView) answer.findViewById(R.id.tv_title_text)).getText().toString());
		// Opening that intent shows the earlier message as "name: text" at index 0, so the
		// recipient sees what the first user sent.
		assertEquals("用户0801: 你好", ((ListView) answer.findViewById(R.id.chat_list)).getAdapter().getItem(0));
		((EditText) answer.findViewById(R.id.chat_input)).setText("你好呀");
		answer.findViewById(R.id.chat_send).performClick();

		main.findViewById(R.id.assistant_entry).performClick();
		Intent assistant = shadowOf(main).getNextStartedActivity();
		assertEquals("admin", assistant.getStringExtra("userId"));
		// -1 is checked against a default of 0, so a missing FLAG extra would fail here.
		assertEquals(-1, assistant.getIntExtra("FLAG", 0));

		// shown again after a new conversation: reloaded
		send("新朋友", "13900000805");
		main.findViewById(R.id.tv_task).performClick();
		main.findViewById(R.id.tv_message).performClick();
		assertTrue(TestLogin.await(() -> list.getAdapter().getCount() == 3));
		// The earlier admin login did not stick: the chat user is still the one last logged in
		// through TestLogin.
		assertEquals(b.getString("mobile"), EMChatManager.getInstance().getCurrentUser());
	}

	/**
	 * Builds a push with extras tid and, unless sendtime is null, sendtime; custom pushes below
	 * leave sendtime out.
	 */
	static UMessage push(String tid, String sendtime) {
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("tid", tid);
		if (sendtime != null) extra.put("sendtime", sendtime);
		return new UMessage("新任务", "有人拜托你" + tid, extra);
	}

	static ListAdapter rows(PullToRefreshListView list) {
		// The pull-to-refresh list wraps its adapter with header views, so unwrapping gives counts
		// and items without the header.
		return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	@Test
	public void deliveredPushesAreListedNewestFirstAndOpenTheirTask() throws Exception {
		TestLogin.login(app, "13900000811");
		HdMainActivity main = messageTab();
		// This click is what shows the push list inside the message tab.
		main.findViewById(R.id.tab_taste).performClick();
		PullToRefreshListView pushes = (PullToRefreshListView) main.findViewById(R.id.practicePullToRefreshListView);
		assertEquals(View.VISIBLE, pushes.getVisibility());
		PushAgent agent = PushAgent.getInstance(app);
		UMessage first = push("t1", "1700000000000");
		agent.deliver(first);
		agent.deliver(push("t2", "1700000001000"));
		agent.deliver(push("t3", "明天"));
		// Three pushes are delivered but two rows are expected: the one whose sendtime is not a
		// number is left out, and t2, 1000 ms newer than t1, comes first.
		assertTrue(TestLogin.await(() -> rows(pushes).getCount() == 2));
		assertEquals("t2", ((PushEntity) rows(pushes).getItem(0)).getTid());

		// Position 1 on the inner ListView is the first data row, after the one header, so it
		// opens t2.
		pushes.getRefreshableView().performItemClick(null, 1, 0);
		Intent task = shadowOf(main).getNextStartedActivity();
		assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
		assertEquals("t2", task.getStringExtra("TID"));
		agent.click(first);
		// Clicking the notice itself starts the task from the application context, not from the
		// main screen.
		assertEquals("t1", shadowOf(app).getNextStartedActivity().getStringExtra("TID"));
		// a custom message reaches MyPushIntentService, which opens its task
		UMessage custom = push("t4", null);
		// A custom display type is delivered as a started service instead of a list row; running
		// that intent through the service opens task t4.
		custom.display_type = "custom";
		agent.deliver(custom);
		Intent body = shadowOf(app).getNextStartedService();
		Robolectric.buildIntentService(MyPushIntentService.class, body).handleIntent();
		assertEquals("t4", shadowOf(app).getNextStartedActivity().getStringExtra("TID"));

		AppDataCleaner.deletePushEntities(app);
		// After the stored pushes are deleted, a refresh empties the list and ends the refreshing
		// state before the next line; nothing here waits.
		pushes.setRefreshing();
		assertEquals(0, rows(pushes).getCount());
		assertTrue(!pushes.isRefreshing());
	}

	@Test
	public void aCustomPushHandledOnAWorkerThreadOpensItsTask() throws Exception {
		UMessage custom = push("t5", null);
		custom.display_type = "custom";
		PushAgent.getInstance(app).deliver(custom);
		Intent body = shadowOf(app).getNextStartedService();
		// create() builds the service without handling the intent, so the worker thread below is
		// the only caller of onHandleIntent.
		MyPushIntentService service = Robolectric.buildIntentService(MyPushIntentService.class, body).create().get();
		// the push service calls onMessage on a worker thread that has no Looper
		Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
				ReflectionHelpers.ClassParameter.from(Intent.class, body)));
		worker.start();
		// join makes the activity start visible before the assertion; the toast, however, is
		// posted to the main looper and only shows after the idle.
		worker.join();
		assertEquals("t5", shadowOf(app).getNextStartedActivity().getStringExtra("TID"));
		shadowOf(Looper.getMainLooper()).idle();
		// The toast shows the extras map, and with no sendtime it holds only the tid.
		assertEquals("{tid=t5}", ShadowToast.getTextOfLatestToast());
	}
}
