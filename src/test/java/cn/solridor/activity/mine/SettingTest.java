/*
 * Exercises the settings screen, the screens it opens and the service tab of the main screen under
 * Robolectric. Before each test the Store is reset, the first-run flag is cleared, and a user is
 * logged in; that user's server record, me, is read back to see what the screen sent. Each test
 * builds SettingActivity through setup(), clicks one row, and checks the effect in shared
 * preferences, the push agent, the cache directory, the Store, the started intents or the login
 * state.
 */
package cn.solridor.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.application.MyApp;
import cn.solridor.database.AppDataCleaner;
import cn.solridor.model.PushEntity;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 12: settings (do-not-disturb, cache, terms, feedback, log out) and the service tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * The application context shared by preference reads and writes and by the login.
	 */
	Application app;
	/**
	 * The logged-in user's record in the Store; the push tests read its "push" field to see what
	 * the screen sent.
	 */
	JSONObject me;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void setUp() {
		Store.reset();
		app = RuntimeEnvironment.getApplication();
		// Written before the login and before any screen is built, so every screen in these tests
		// reads the flag as false.
		SPUtils.putBoolean(app, "is_first", false);
		me = TestLogin.login(app, "13900000901");
	}

	@Test
	public void pushSwitchRestoresAndTurnsDoNotDisturbOnAndOff() {
		// Stored before the screen is built, so the unchecked toggle shows the screen restoring
		// the saved preference.
		SPUtils.putBoolean(app, "open_push", false);
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ToggleButton push = (ToggleButton) a.findViewById(R.id.push_switch);
		assertFalse(push.isChecked());
		push.performClick();
		// Switching on updates the server record, the saved preference and the push agent's
		// do-not-disturb window.
		assertTrue(TestLogin.await(() -> "on".equals(me.getString("push"))));
		assertTrue(SPUtils.getBoolean(app, "open_push", false));
		assertArrayEquals(new int[] { 22, 0, 8, 0 }, PushAgent.getInstance(app).getNoDisturbMode());
		push.performClick();
		assertTrue(TestLogin.await(() -> "off".equals(me.getString("push"))));
		// Switching off sends "off" and leaves all four values of the window at zero.
		assertArrayEquals(new int[] { 0, 0, 0, 0 }, PushAgent.getInstance(app).getNoDisturbMode());
	}

	@Test
	public void cacheShowsItsSizeAndIsCleared() throws Exception {
		// The file is written before the screen is built, since the size shown is read when the
		// screen sets up.
		FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.cache"));
		// 3 * 1024 * 1024 = 3145728 bytes of zeros, shown as "3.0M". This shows a 1024-based
		// megabyte with one decimal place.
		out.write(new byte[3 * 1024 * 1024]);
		out.close();
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		TextView size = (TextView) a.findViewById(R.id.cache_num);
		assertEquals("3.0M", size.getText().toString());
		a.findViewById(R.id.opera1).performClick();
		assertEquals("暂无缓存", size.getText().toString());
		// Clearing must empty the cache directory itself, not only the label.
		assertEquals(0, app.getCacheDir().list().length);
	}

	@Test
	public void termsOpenTheirPageWithTitleAndBackLeaves() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		a.findViewById(R.id.opera2).performClick();
		Intent terms = shadowOf(a).getNextStartedActivity();
		// The started intent is handed to WebActivity unchanged, so its title and URL come only
		// from that intent's extras.
		WebActivity web = Robolectric.buildActivity(WebActivity.class, terms).setup().get();
		assertEquals("服务声明", ((TextView) web.findViewById(R.id.tv_title_text)).getText().toString());
		assertEquals(terms.getStringExtra("URL"), shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
		web.findViewById(R.id.iv_title_left).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void feedbackRefusesEmptyTextAndStoresText() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		a.findViewById(R.id.opera3).performClick();
		FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		f.findViewById(R.id.commit_feedback).performClick();
		// Lets anything the empty submit posted run before checking that nothing was stored and
		// the screen stayed open.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Store.feedbacks.size());
		assertFalse(f.isFinishing());
		((EditText) f.findViewById(R.id.feedback_edit)).setText("很好用");
		f.findViewById(R.id.commit_feedback).performClick();
		// A non-empty text is sent to the server, and the screen closes only after the reply,
		// hence the wait.
		assertTrue(TestLogin.await(f::isFinishing));
		assertEquals("很好用", Store.feedbacks.get(0).getString("feedback"));
	}

	@Test
	public void logoutSignsOutEverywhereAndRestartsMain() {
		PushEntity entity = new PushEntity();
		entity.setTitle("通知");
		entity.setTid("t1");
		// A saved push entry gives the logout something to clear, checked through getPushEntities.
		AppDataCleaner.savePushEntity(entity);
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		a.findViewById(R.id.logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		// These checks run straight after the confirm click with no wait. Signing out of chat,
		// clearing the login and clearing push entries must therefore all happen within that
		// click.
		assertEquals(null, EMChatManager.getInstance().getCurrentUser());
		assertFalse(HdUtils.hasLogin(app));
		assertEquals(0, AppDataCleaner.getPushEntities(app).size());
		Intent main = shadowOf(a).getNextStartedActivity();
		assertEquals(HdMainActivity.class.getName(), main.getComponent().getClassName());
		// The main screen is started as a new task and the settings screen finishes.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(a.isFinishing());
	}

	@Test
	public void serviceTabShowsItsStatusSpacerOnKitKat() {
		// FLAG 2 opens the main screen on the service tab.
		HdMainActivity main = Robolectric.buildActivity(HdMainActivity.class, new Intent().putExtra("FLAG", 2)).setup().get();
		View status = main.findViewById(R.id.ll_status);
		// The expected visibility follows MyApp.instance.isKitKat(), so the test holds on
		// whichever SDK level Robolectric runs.
		assertEquals(MyApp.instance.isKitKat() ? View.VISIBLE : View.GONE, status.getVisibility());
	}
}
