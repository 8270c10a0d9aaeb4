package cn.solridor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

/** Stub-server endpoints of sign-in, profile, uploads, push switch, feedback and chat persons. */
class UserApi {

	/** How long an SMS code stays valid, and how soon a new one may be asked for while the last is unused (ms). */
	static long codeLife = 5 * 60 * 1000, codeGap = 60 * 1000;
	static final Random random = new Random();
	static final String[] EDITABLE = {"nick", "sex", "birthday", "intro", "industry", "skill", "avatar", "city", "starsign",
			"yearsign", "slient"};

	static void register() {
		StubServer.on("getCode", UserApi::getCode);
		StubServer.on("localLogin", UserApi::localLogin);
		StubServer.on("signUp", UserApi::signUp);
		StubServer.on("weixinCheck", UserApi::weixinCheck);
		StubServer.on("getPersonProfile", c -> {
			JSONObject u = c.user();
			if (u == null) return c.fail("53000");
			if (c.p("location", "").contains(",")) u.put("location", c.p("location"));
			if (!c.p("deviceToken", "").isEmpty()) u.put("deviceToken", c.p("deviceToken"));
			return c.ok(Store.profile(u));
		});
		StubServer.on("fillPersonData", UserApi::fillPersonData);
		StubServer.on("updatePersonData", c -> {
			JSONObject u = c.user();
			if (u == null) return c.fail("53000");
			if (c.p("nick", "").trim().isEmpty()) return c.fail("50001", "nick missing");
			for (String k : EDITABLE) {
				if (c.p(k) != null) u.put(k, c.p(k));
			}
			signs(u);
			return c.ok();
		});
		StubServer.on("getOtherPersonDetails", c -> {
			JSONObject u = Store.user(c.p("uid"));
			if (u == null) return c.fail("50001", "no such user");
			JSONObject d = new JSONObject();
			d.put("userInfo", Store.userInfo(u));
			return c.ok(d);
		});
		StubServer.on("getUuId", UserApi::uploadToken);
		StubServer.on("getAudioUuId", UserApi::uploadToken);
		StubServer.on("openPush", UserApi::push);
		StubServer.on("closePush", UserApi::push);
		StubServer.on("feedBack", c -> {
			JSONObject u = c.user();
			if (u == null) return c.fail("53000");
			if (c.p("feedback", "").trim().isEmpty()) return c.fail("50001", "empty");
			JSONObject f = new JSONObject();
			f.put("uid", u.getString("uid"));
			f.put("feedback", c.p("feedback"));
			f.put("time", Store.now());
			Store.feedbacks.add(f);
			return c.ok();
		});
		StubServer.on("getImPersons", c -> {
			JSONArray list = new JSONArray();
			for (String mobile : Store.split(c.p("users"))) {
				JSONObject u = Store.userByMobile(mobile);
				JSONObject p = new JSONObject();
				p.put("mobile", mobile);
				p.put("uid", u == null ? "" : u.getString("uid"));
				p.put("nick", u == null ? mobile : u.getString("nick"));
				p.put("avatar", u == null ? "" : u.getString("avatar"));
				p.put("sex", u == null ? "man" : u.getString("sex"));
				list.add(p);
			}
			return c.ok(list);
		});
	}

	static boolean isMobile(String m) {
		return m != null && m.matches("1\\d{10}");
	}

	/** {state: "3" profile complete / "1" new, hxbinding: "1" chat account made / "0"} */
	static JSONObject state(JSONObject u) {
		JSONObject d = new JSONObject();
		d.put("state", u != null && u.getBooleanValue("filled") ? "3" : "1");
		d.put("hxbinding", u != null && "1".equals(u.getString("hx")) ? "1" : "0");
		return d;
	}

	static Object getCode(Call c) {
		String mobile = c.p("mobile");
		if (!isMobile(mobile)) return c.fail("50001", "bad mobile");
		JSONObject last = Store.smsCodes.get(mobile);
		long now = System.currentTimeMillis();
		if (last != null && now - last.getLongValue("time") < codeGap) return c.fail("50002", "sent already");
		String code = String.format("%06d", random.nextInt(1000000));
		JSONObject s = new JSONObject();
		s.put("code", code);
		s.put("time", now);
		Store.smsCodes.put(mobile, s);
		System.out.println("[sms] to " + mobile + ": 验证码 " + code);
		return c.ok(state(Store.userByMobile(mobile)));
	}

	static Object localLogin(Call c) {
		String mobile = c.p("mobile");
		JSONObject s = Store.smsCodes.get(mobile);
		if (s == null || !s.getString("code").equals(c.p("rcode", "").trim())) return c.fail("50001", "code mismatch");
		if (System.currentTimeMillis() - s.getLongValue("time") > codeLife) {
			Store.smsCodes.remove(mobile);
			return c.fail("50003", "code expired");
		}
		Store.smsCodes.remove(mobile);
		JSONObject u = Store.userByMobile(mobile);
		if (u == null) u = Store.newUser(mobile);
		if (!c.p("ivtcode", "").isEmpty() && u.get("ivtcode") == null) u.put("ivtcode", c.p("ivtcode"));
		c.login(u);
		return c.ok(state(u));
	}

	static JSONObject byUnionid(String unionid) {
		for (JSONObject u : Store.users.values()) {
			if (unionid.equals(u.getString("unionid"))) return u;
		}
		return null;
	}

	static Object signUp(Call c) {
		String mobile = c.p("mobile"), unionid = c.p("identifyid");
		if (!isMobile(mobile) || unionid == null || unionid.isEmpty()) return c.fail("50001", "missing");
		if (byUnionid(unionid) != null) return c.fail("50003", "bound already");
		JSONObject u = Store.userByMobile(mobile);
		if (u == null) u = Store.newUser(mobile);
		u.put("unionid", unionid);
		u.put("type", c.p("type"));
		for (String k : new String[]{"nick", "sex", "avatar", "city", "birthday"}) {
			if (u.getString(k) == null || u.getString(k).isEmpty()) u.put(k, c.p(k, ""));
		}
		return c.ok();
	}

	static Object weixinCheck(Call c) {
		String unionid = c.p("identifyid");
		if (unionid == null || unionid.isEmpty()) return c.fail("50001", "missing");
		JSONObject u = byUnionid(unionid);
		if (u == null) return c.fail("50003", "not registered");
		c.login(u);
		JSONObject d = state(u);
		d.put("mobile", u.getString("mobile"));
		return c.ok(d);
	}

	static Object fillPersonData(Call c) {
		JSONObject u = c.user();
		if (u == null || !u.getString("mobile").equals(c.p("mobile"))) return c.fail("53000");
		if (c.p("nick", "").trim().isEmpty() || c.p("sex", "").isEmpty()) return c.fail("50001", "nick/sex missing");
		for (String k : new String[]{"nick", "sex", "birthday", "city"}) u.put(k, c.p(k, ""));
		signs(u);
		String avatar = c.p("avatar", "");
		u.put("avatar", "default".equals(avatar) ? "" : avatar);
		if (c.p("location", "").contains(",")) u.put("location", c.p("location"));
		if (!c.p("deviceToken", "").isEmpty()) u.put("deviceToken", c.p("deviceToken"));
		if (!c.p("identifyid", "").isEmpty()) u.put("unionid", c.p("identifyid"));
		u.put("hxpwd", c.p("hxpwd"));
		u.put("states", "3");
		u.put("hx", "1");
		u.put("filled", true);
		return c.ok();
	}

	/** The star sign (e.g. 金牛座) and year sign (e.g. 属马) of the user's birthday "yyyy-MM-dd"; kept as they were for another text. */
	static void signs(JSONObject u) {
		String b = u.getString("birthday");
		if (b == null || !b.matches("\\d{4}-\\d{2}-\\d{2}")) return;
		int md = Integer.parseInt(b.substring(5, 7) + b.substring(8)), i = 0;
		int[] from = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
		while (i < from.length && md >= from[i]) i++;
		String[] stars = {"摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯"};
		u.put("starsign", stars[i] + "座");
		u.put("yearsign", "属" + "鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt((Integer.parseInt(b.substring(0, 4)) - 4) % 12));
	}

	/** A Qiniu-form upload token: "ak:sign:base64url(policy)", known to the upload host. */
	static Object uploadToken(Call c) {
		if (c.user() == null) return c.fail("53000");
		JSONObject policy = new JSONObject();
		policy.put("scope", "hdhd");
		policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
		Base64.Encoder b64 = Base64.getUrlEncoder();
		// The middle part is only the URL-safe Base64 of a fresh Store.id, whereas a Qiniu upload
		// token carries there the URL-safe Base64 of an HMAC-SHA1 of the encoded policy under a
		// secret key. Qiniu itself would therefore reject this token. It is recorded in
		// Store.uploadTokens so that it can be recognised later.
		String token = "stubak:" + b64.encodeToString(Store.id("sig").getBytes(StandardCharsets.UTF_8)) + ":"
				+ b64.encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
		Store.uploadTokens.add(token);
		return c.ok(token);
	}

	static Object push(Call c) {
		JSONObject u = c.user();
		if (u == null) return c.fail("53000");
		u.put("push", c.p("push", "on"));
		return c.ok();
	}
}
