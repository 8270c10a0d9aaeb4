/*
 * Robolectric tests of the login screen against the stub server. Each test resets the server's
 * Store and the number's chat account, then opens a fresh HdLoginActivity. It clicks through the
 * screen and waits with TestLogin.await() for the loading dialog's text or the screen's result.
 * Server effects are checked in Store, and a new user's path continues into PersonInfoActivity,
 * opened with request code 520.
 */
package cn.solridor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.activity.mine.PersonInfoActivity;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.WeixinModel;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;
import cn.solridor.utils.Md5Utils;
import cn.solridor.utils.SPUtils;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: get a code, log in, a new user's first profile, WeChat sign-in; the code checks and error replies. */
@RunWith(RobolectricTestRunner.class)
public class HdLoginActivityTest {

	static final String PHONE = "13800000001";
	HdLoginActivity login;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void open() {
		Store.reset();
		TestLogin.chatAccounts().remove(PHONE); // the chat service forgets the number with the server
		// Cleared so toastText() reads only this test's toasts; until a toast shows, it throws
		// NullPointerException.
		BaseActivity.toast = null;
		login = Robolectric.buildActivity(HdLoginActivity.class).setup().get();
	}

	/** The code countdown ends with its screen: wait for it, or its last step lays out this screen in the next test's setup. */
	@After
	public void close() throws InterruptedException {
		login.finish();
		// Threads are matched by the task's class name in their stack, and each is waited on for
		// at most 5 s.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (Arrays.toString(t.getStackTrace()).contains("SmsCountdownTask")) {
				t.join(5000);
			}
		}
	}

	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Null when no dialog has shown yet, so the waits call equals() on the expected text.
		return d == null ? null : ((TextView) d.findViewById(R.id.tv_loading_message)).getText().toString();
	}

	static String toastText() {
		// Reads the message view of the app's own toast kept in BaseActivity.toast.
		return ((TextView) BaseActivity.toast.getView().findViewById(R.id.message_tv)).getText().toString();
	}

	void type(int id, String text) {
		((EditText) login.findViewById(id)).setText(text);
	}

	/** Phone, "get code", the SMS code from the server's console (Store), "login". */
	void loginWithCode(String phone) {
		type(R.id.login_phone, phone);
		login.findViewById(R.id.login_getcode_bt).performClick();
		// Waits for this dialog before reading the code, so the request has reached the server.
		assertTrue(TestLogin.await(() -> "发送验证码成功".equals(dialogText())));
		type(R.id.login_password, Store.smsCode(phone));
		login.findViewById(R.id.btn_login_login).performClick();
	}

	@Test
	public void getCodeCountsDown() {
		type(R.id.login_phone, PHONE);
		login.findViewById(R.id.login_getcode_bt).performClick();
		assertTrue(TestLogin.await(() -> "发送验证码成功".equals(dialogText())));
		assertNotNull(Store.smsCode(PHONE));
		// The countdown rewrites the button text asynchronously, so it is awaited rather than read
		// once.
		assertTrue(TestLogin.await(() -> login.getCodeButton.getText().toString().endsWith("秒后重发")));
		assertFalse(login.getCodeButton.isClickable());
		// a second code while the first is unused: the server refuses it (50002)
		login.getCodeButton.setClickable(true);
		login.getCodeButton.performClick();
		assertTrue(TestLogin.await(() -> "多次发送".equals(dialogText())));
	}

	@Test
	public void badPhoneAndShortCodeSendNothing() {
		// Seven digits fail the local format check, and the empty smsCodes shows that no request
		// was sent.
		type(R.id.login_phone, "1380000");
		login.findViewById(R.id.login_getcode_bt).performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(Store.smsCodes.isEmpty());
		type(R.id.login_phone, PHONE);
		// A two-character code is refused before any request, so no session is created.
		type(R.id.login_password, "12");
		login.findViewById(R.id.btn_login_login).performClick();
		assertEquals(login.getString(R.string.weixin_password_is_not_good), toastText());
		assertTrue(Store.sessions.isEmpty());
	}

	@Test
	public void wrongOrExpiredCodeIsRefused() {
		type(R.id.login_phone, PHONE);
		login.findViewById(R.id.login_getcode_bt).performClick();
		assertTrue(TestLogin.await(() -> "发送验证码成功".equals(dialogText())));
		String code = Store.smsCode(PHONE);
		// Picks a code that surely differs from the real one.
		type(R.id.login_password, code.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.btn_login_login).performClick();
		assertTrue(TestLogin.await(() -> "验证码不匹配".equals(dialogText())));
		// Moving the stored send time back ten minutes makes the right code count as expired.
		Store.smsCodes.get(PHONE).put("time", System.currentTimeMillis() - 10 * 60 * 1000);
		type(R.id.login_password, code);
		login.findViewById(R.id.btn_login_login).performClick();
		assertTrue(TestLogin.await(() -> "验证码过期".equals(dialogText())));
		// Neither refusal creates a user or closes the screen.
		assertNull(Store.userByMobile(PHONE));
		assertFalse(login.isFinishing());
	}

	@Test
	public void returningUserLogsIn() {
		// An existing user with a full profile, so login finishes the screen instead of opening
		// the profile form.
		TestLogin.user(PHONE);
		loginWithCode(PHONE);
		assertTrue(TestLogin.await(() -> login.isFinishing()));
		// A finished login leaves result 200, the phone under _person_phone, the chat user and a
		// cn.solridor.loginchange broadcast.
		assertEquals(200, shadowOf(login).getResultCode());
		assertEquals(PHONE, SPUtils.getString(login, "_person_phone", ""));
		assertEquals(PHONE, EMChatManager.getInstance().getCurrentUser());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "cn.solridor.loginchange".equals(i.getAction())));
		assertNull("the code is used up", Store.smsCode(PHONE));
	}

	@Test
	public void newUserFillsProfileWithAvatar() throws Exception {
		// A number without a user leads to the profile form instead of finishing.
		loginWithCode(PHONE);
		ShadowActivity.IntentForResult next = await520();
		assertEquals(PHONE, next.intent.getStringExtra("PHONE"));

		PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, next.intent).setup().get();
		// Submitting checks the nick before the avatar, so each missing field shows its own toast
		// in turn.
		info.findViewById(R.id.activity_person_info_next).performClick();
		assertEquals("昵称不能为空哦", toastText());
		((EditText) info.findViewById(R.id.activity_person_info_nick)).setText("小明");
		info.findViewById(R.id.activity_person_info_next).performClick();
		assertEquals("给自己先选个头像照吧", toastText());

		info.findViewById(R.id.rb_girl).performClick();
		// The picture file is seven bytes long, and that length is checked against the stored
		// upload below.
		File png = File.createTempFile("head", ".png");
		try (FileOutputStream o = new FileOutputStream(png)) {
			o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
		}
		info.findViewById(R.id.activity_person_info_avatar_view).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		// Hands back the picker's result with the file path under VALUE.
		shadowOf(info).receiveResult(pick.intent, 200, new Intent().putExtra("VALUE", png.getPath()));
		info.findViewById(R.id.activity_person_info_next).performClick();
		assertTrue(TestLogin.await(() -> info.isFinishing()));
		assertEquals(200, shadowOf(info).getResultCode());

		JSONObject u = Store.userByMobile(PHONE);
		assertEquals("小明", u.getString("nick"));
		// Choosing rb_girl stores the sex as women.
		assertEquals("women", u.getString("sex"));
		String avatar = u.getString("avatar");
		assertTrue(avatar, avatar.startsWith(StubServer.url() + "file/headicon/"));
		// The Store key is the avatar URL without the server address and file/ prefix.
		assertEquals(7, Store.files.get(avatar.substring((StubServer.url() + "file/").length())).length);
		assertEquals(PHONE, EMChatManager.getInstance().getCurrentUser());

		// Passing the form's 200 result back makes the login screen finish with 200 as well.
		shadowOf(login).receiveResult(next.intent, 200, null);
		assertTrue(login.isFinishing());
		assertEquals(200, shadowOf(login).getResultCode());
	}

	ShadowActivity.IntentForResult await520() {
		// A one-element array lets the lambda hand out the intent it found.
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		// The form opens only after the login reply arrives, so it is awaited; it must come with
		// request code 520.
		assertTrue(TestLogin.await(() -> (next[0] = shadowOf(login).getNextStartedActivityForResult()) != null));
		assertEquals(520, next[0].requestCode);
		assertEquals(PersonInfoActivity.class.getName(), next[0].intent.getComponent().getClassName());
		return next[0];
	}

	@Test
	public void weixinNewUserSignsUpWithPhone() {
		login.findViewById(R.id.weixin_login_btn).performClick();
		// The WeChat check completes before the phone login and hides its button.
		assertTrue(TestLogin.await(() -> "微信验证完成".equals(dialogText())));
		assertEquals(View.GONE, login.findViewById(R.id.weixin_login_btn).getVisibility());
		loginWithCode(PHONE);
		ShadowActivity.IntentForResult next = await520();
		// The WeChat profile reaches the form as VO, and the server has already stored its unionid
		// and nickname on the new user.
		WeixinModel vo = (WeixinModel) next.intent.getSerializableExtra("VO");
		assertEquals(login.getString(R.string.weixin_unionid), vo.getUnionid());
		JSONObject u = Store.userByMobile(PHONE);
		assertEquals(vo.getUnionid(), u.getString("unionid"));
		assertEquals(login.getString(R.string.weixin_nickname), u.getString("nick"));

		// the WeChat profile fills the form: its avatar needs no upload, its sex is kept
		PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, next.intent).setup().get();
		info.findViewById(R.id.activity_person_info_next).performClick();
		assertTrue(TestLogin.await(() -> info.isFinishing()));
		assertEquals(200, shadowOf(info).getResultCode());
		assertEquals("women", u.getString("sex"));
		assertEquals(login.getString(R.string.weixin_headimgurl), u.getString("avatar"));
		assertTrue(u.getBooleanValue("filled"));
	}

	@Test
	public void weixinBoundUserLogsIn() {
		// A user bound by unionid logs in with the WeChat button alone, without a code.
		TestLogin.user(PHONE).put("unionid", login.getString(R.string.weixin_unionid));
		login.findViewById(R.id.weixin_login_btn).performClick();
		assertTrue(TestLogin.await(() -> login.isFinishing()));
		assertEquals(200, shadowOf(login).getResultCode());
		assertEquals(PHONE, SPUtils.getString(login, "_person_phone", ""));
	}

	@Test
	public void newNumbersChatAccountIsNotOpenedByTheNumber() {
		loginWithCode(PHONE);
		await520();
		String made = TestLogin.chatAccounts().get(PHONE);
		assertNotNull(made);
		// The new chat password must be neither the number nor its MD5.
		assertFalse(made.equals(PHONE) || made.equals(Md5Utils.MD5Encode(PHONE)));
	}

	@Test
	public void weixinBoundUserWithoutProfileLogsInWithoutSigningUp() {
		// Store.newUser() alone leaves out the profile that user() fills in, so even a bound user
		// goes through code login to the form.
		Store.newUser(PHONE).put("unionid", login.getString(R.string.weixin_unionid));
		login.findViewById(R.id.weixin_login_btn).performClick();
		assertTrue(TestLogin.await(() -> "微信验证完成".equals(dialogText())));
		loginWithCode(PHONE);
		await520();
	}
}
