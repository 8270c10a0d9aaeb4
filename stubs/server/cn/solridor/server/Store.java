package cn.solridor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stub server's in-memory data (users, sessions, SMS codes, tasks, bids, likes, records, files). */
public class Store {

	static final String[] USER_KEYS = {"uid", "mobile", "nick", "sex", "birthday", "avatar", "intro", "industry", "skill",
			"imagewall", "city", "states", "starsign", "yearsign", "slient"};

	public static final Map<String, JSONObject> users = new LinkedHashMap<>();
	public static final Map<String, JSONObject> sessions = new HashMap<>();
	/** mobile -> {code, time} */
	public static final Map<String, JSONObject> smsCodes = new HashMap<>();
	public static final Set<String> uploadTokens = new HashSet<>();
	public static final Map<String, byte[]> files = new HashMap<>();
	public static final Map<String, JSONObject> tasks = new LinkedHashMap<>();
	public static final List<JSONObject> bids = new ArrayList<>();
	public static final Set<String> likes = new HashSet<>();
	public static final List<JSONObject> records = new ArrayList<>();
	public static final List<JSONObject> comments = new ArrayList<>();
	public static final List<JSONObject> skills = new ArrayList<>();
	public static final List<JSONObject> feedbacks = new ArrayList<>();
	static long seq = 1000;

	public static synchronized void reset() {
		users.clear();
		sessions.clear();
		smsCodes.clear();
		uploadTokens.clear();
		files.clear();
		tasks.clear();
		bids.clear();
		likes.clear();
		records.clear();
		comments.clear();
		skills.clear();
		feedbacks.clear();
	}

	public static synchronized String id(String prefix) {
		return prefix + (++seq);
	}

	public static String now() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** The session of these request params; a new anonymous one when missing or the token does not match. */
	static JSONObject session(String sessionId, String token) {
		JSONObject s = sessionId == null ? null : sessions.get(sessionId);
		if (s == null || !s.getString("token").equals(token)) {
			s = new JSONObject();
			s.put("sessionId", id("s"));
			s.put("token", id("tk"));
			sessions.put(s.getString("sessionId"), s);
		}
		return s;
	}

	/** A logged-in session for the user: {sessionId, token, uid}. */
	public static synchronized JSONObject newSession(JSONObject user) {
		JSONObject s = session(null, null);
		s.put("uid", user.getString("uid"));
		return s;
	}

	/** The last SMS code sent to this mobile (null if none). */
	public static synchronized String smsCode(String mobile) {
		JSONObject c = smsCodes.get(mobile);
		return c == null ? null : c.getString("code");
	}

	public static JSONObject user(String uid) {
		return uid == null ? null : users.get(uid);
	}

	public static synchronized JSONObject userByMobile(String mobile) {
		for (JSONObject u : users.values()) {
			if (u.getString("mobile").equals(mobile)) return u;
		}
		return null;
	}

	public static synchronized JSONObject newUser(String mobile) {
		JSONObject u = new JSONObject();
		u.put("uid", id("u"));
		u.put("mobile", mobile);
		u.put("nick", "");
		u.put("sex", "man");
		u.put("avatar", "");
		u.put("imagewall", "");
		u.put("states", "1");
		u.put("slient", "0");
		u.put("balance", 0L);
		u.put("accounts", new JSONArray());
		u.put("push", "on");
		u.put("hx", "0");
		u.put("filled", false);
		users.put(u.getString("uid"), u);
		return u;
	}

	/** The HdRpPersonUserInfo part of a user, for replies. */
	public static JSONObject userInfo(JSONObject u) {
		JSONObject r = new JSONObject();
		for (String k : USER_KEYS) {
			if (u.get(k) != null) r.put(k, u.getString(k));
		}
		return r;
	}

	/** The HdRpProfilePerson shape: userInfo, accountinfo, taskinfo, tasklist. */
	public static synchronized JSONObject profile(JSONObject u) {
		String uid = u.getString("uid");
		JSONObject p = new JSONObject();
		p.put("userInfo", userInfo(u));
		p.getJSONObject("userInfo").put("hxpwd", u.getString("hxpwd")); // the chat password: in the owner's own profile only
		JSONObject acc = new JSONObject();
		acc.put("cypt", u.getString("payPwd") == null ? "no" : "yes");
		acc.put("remaining", String.valueOf(u.getLongValue("balance")));
		acc.put("accountlist", u.getJSONArray("accounts"));
		p.put("accountinfo", acc);
		int pub = 0, ser = 0;
		JSONArray list = new JSONArray();
		for (JSONObject t : tasks.values()) {
			boolean mine = uid.equals(t.getString("uid"));
			boolean served = uid.equals(t.getString("suid"));
			if (mine) pub++;
			if (served) ser++;
			if (mine || served) {
				JSONObject e = new JSONObject();
				e.put("tid", t.getString("tid"));
				e.put("state", t.getString("state"));
				e.put("createtime", t.getString("createtime"));
				e.put("direct", t.getString("target") == null ? "0" : "1");
				list.add(e);
			}
		}
		float sum = 0;
		int n = 0;
		for (JSONObject c : comments) {
			if (uid.equals(c.getString("target"))) {
				sum += c.getFloatValue("score");
				n++;
			}
		}
		JSONObject ti = new JSONObject();
		ti.put("pubcount", String.valueOf(pub));
		ti.put("sercount", String.valueOf(ser));
		ti.put("avgscore", String.valueOf(n == 0 ? 0 : sum / n));
		p.put("taskinfo", ti);
		p.put("tasklist", list);
		return p;
	}

	/** A copy of the task with the viewer-dependent keys filled (owner, joined, follow, distance, partners, actors, actornum). */
	public static synchronized JSONObject taskFor(JSONObject task, JSONObject viewer, String location) {
		JSONObject t = new JSONObject(new LinkedHashMap<>(task));
		String tid = t.getString("tid");
		String vid = viewer == null ? null : viewer.getString("uid");
		t.put("owner", String.valueOf(vid != null && vid.equals(t.getString("uid"))));
		List<String> partners = new ArrayList<>();
		JSONArray actors = new JSONArray();
		boolean joined = false;
		for (JSONObject b : bidsOf(tid)) {
			JSONObject bu = users.get(b.getString("uid"));
			if (bu == null) continue;
			partners.add(bu.getString("avatar"));
			JSONObject a = new JSONObject();
			a.put("uid", bu.getString("uid"));
			a.put("avatar", bu.getString("avatar"));
			actors.add(a);
			if (b.getString("uid").equals(vid)) joined = true;
		}
		t.put("joined", joined ? "1" : "0");
		t.put("follow", vid != null && likes.contains(tid + ":" + vid) ? "1" : "0");
		t.put("partners", join(partners));
		t.put("actors", actors);
		t.put("actornum", String.valueOf(actors.size()));
		t.put("distance", String.format("%.1f", km(location, t.getString("location"))));
		return t;
	}

	public static synchronized List<JSONObject> bidsOf(String tid) {
		List<JSONObject> r = new ArrayList<>();
		for (JSONObject b : bids) {
			if (b.getString("tid").equals(tid)) r.add(b);
		}
		return r;
	}

	/** Adds fen (negative = pays) to the user's balance and logs a record; returns the new balance. */
	public static synchronized long move(String uid, long fen, String type, String title) {
		JSONObject u = users.get(uid);
		long b = u.getLongValue("balance") + fen;
		if (b < 0) throw new IllegalStateException("balance too low");
		u.put("balance", b);
		JSONObject r = new JSONObject();
		r.put("uid", uid);
		r.put("type", type);
		r.put("credit", String.valueOf(Math.abs(fen)));
		r.put("date", now());
		r.put("title", title);
		records.add(r);
		return b;
	}

	/** Distance in km between two "lat,lng" texts (0 when either is missing). */
	public static double km(String a, String b) {
		try {
			String[] x = a.split(","), y = b.split(",");
			double la1 = Math.toRadians(Double.parseDouble(x[0].trim())), la2 = Math.toRadians(Double.parseDouble(y[0].trim()));
			double dl = Math.toRadians(Double.parseDouble(y[1].trim()) - Double.parseDouble(x[1].trim()));
			double d = Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
			return d * 6371;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String join(List<String> l) {
		return String.join(",", l);
	}

	public static List<String> split(String s) {
		List<String> r = new ArrayList<>();
		if (s == null) return r;
		for (String x : Arrays.asList(s.split(","))) {
			if (!x.trim().isEmpty() && !x.trim().equals("null")) r.add(x.trim());
		}
		return r;
	}
}
