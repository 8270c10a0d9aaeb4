/*
 * Test helpers built on the stub server. user() finds or creates a user with a full profile and
 * registers its chat password. login() adds a server session and stores it as the app stores a
 * login. open(), replied() and await() start screens and wait for network replies by running the
 * main looper.
 */
package cn.solridor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.solridor.net.HdNetManager;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: users with a complete profile on the stub server, logged in the way the app stores a login. */
public class TestLogin {

	/** A user with a complete profile (found or made) and its chat account; a live Store object. */
	public static JSONObject user(String mobile) {
		StubServer.start();
		// Store's class lock is held for the whole find-or-create, so other code that locks on
		// Store.class never sees a half-filled user.
		synchronized (Store.class) {
			JSONObject u = Store.userByMobile(mobile);
			if (u == null) {
				u = Store.newUser(mobile);
				// The nick ends with the last four digits: 13800000001 gives 用户0001.
				u.put("nick", "用户" + mobile.substring(mobile.length() - 4));
				u.put("city", "北京");
				u.put("birthday", "1990-01-01");
				u.put("location", "39.9042,116.4074");
				u.put("avatar", StubServer.url() + "file/headicon/" + mobile + ".png");
				u.put("states", "3");
				u.put("hx", "1");
				u.put("filled", true);
				// A random password, so the chat account is not opened by the number itself.
				u.put("hxpwd", UUID.randomUUID().toString());
			}
			// Registered on every call, also when the user already existed.
			chatAccounts().put(mobile, u.getString("hxpwd"));
			return u;
		}
	}

	/** user(mobile) plus a logged-in session, stored as the app stores a login (session, profile, chat login). */
	public static JSONObject login(Context ctx, String mobile) {
		JSONObject u = user(mobile);
		HdRpProfilePerson profile;
		synchronized (Store.class) {
			JSONObject s = Store.newSession(u);
			CommonUtils.saveST(ctx, s.getString("sessionId"), s.getString("token"));
			// The profile is turned into the app's bean under the lock; the app's own login step
			// then runs outside it.
			profile = Store.profile(u).toJavaObject(HdRpProfilePerson.class);
		}
		HdUtils.loginOperate(ctx, profile);
		// The chat login's outcome is ignored; tests check getCurrentUser() afterwards.
		EMChatManager.getInstance().login(mobile, u.getString("hxpwd"), new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String message) {
			}
		});
		return u;
	}

	/** The chat stand-in's accounts (name to password): they outlive the server's Store, which each test resets. */
	@SuppressWarnings("unchecked")
	public static Map<String, String> chatAccounts() {
		try {
			Field accounts = EMChatManager.class.getDeclaredField("accounts");
			accounts.setAccessible(true);
			// The accounts field is private, so it is read by reflection. A missing field becomes
			// an IllegalStateException that fails the test.
			return (Map<String, String>) accounts.get(EMChatManager.getInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The screen c, started with the extras of i and set up as far as resumed. */
	public static <T extends Activity> T open(Class<T> c, Intent i) {
		// setClass() points the given intent at c and keeps its extras.
		return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
	}

	/** No request of the app is on its way: HdNetManager's workers are idle (their replies wait on the main looper). */
	public static boolean replied() {
		try {
			Field pool = HdNetManager.class.getDeclaredField("pool");
			pool.setAccessible(true);
			// pool is static, hence get(null); the count covers tasks being run, not queued ones.
			return ((ThreadPoolExecutor) pool.get(null)).getActiveCount() == 0;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds (replies arrive from worker threads); false after 5 s. */
	public static boolean await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			// Each pass first runs pending main-looper work, so replies posted by workers reach
			// the screen before the check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				// A short pause gives worker threads time to post their replies.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		// One last run after the deadline still counts a reply that arrived during the final
		// sleep.
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}
}
