package cn.solridor.server;

/*
 * Stands in for the app backend's task endpoints: the task pool by city with scroll-id
 * paging, a user's joined/posted lists with start/rows paging, the detail, bids, likes, shares, and the
 * task state machine the detail screen reads:
 * 0 unpaid, 1 open, 2 in service, 3 done, 4 rated, 7 expired/cancelled, 10 appointment refused,
 * 12 cancel asked, 13 cancel refused (arbitration), 21 appointed to a talent (type 2).
 * Money moves in fen through Store.move: refunds to the poster, the reward to the chosen bidder. deletTask
 * removes the task.
 */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskApi {

	/** Newest app version the server offers (a setting; tests raise it). */
	public static String version = "1.0";
	static String versionDes = "修复已知问题";
	/** An open task older than this expires (state 7, money back to the poster). */
	public static long expireMs = 7L * 24 * 3600 * 1000;
	static final int PAGE = 10;
	/** scrollId -> {q, city, location, offset} */
	static final Map<String, JSONObject> scrolls = new HashMap<>();

	static void register() {
		StubServer.on("searchTasks", c -> {
			JSONObject s = new JSONObject();
			s.put("q", c.p("q"));
			s.put("city", c.p("city", "北京"));
			s.put("location", c.p("location"));
			s.put("offset", 0);
			String id = Store.id("sc");
			scrolls.put(id, s);
			return page(c, id, s);
		});
		StubServer.on("searchTasksMore", c -> {
			JSONObject s = scrolls.get(c.p("scrollId", ""));
			return s == null ? c.fail("50001") : page(c, c.p("scrollId"), s);
		});
		StubServer.on("queryTaskDetail", c -> {
			JSONObject t = task(c);
			return t == null ? c.fail("50003") : c.ok(view(t, c.user(), c.p("location")));
		});
		StubServer.Api join = c -> {
			JSONObject u = c.user(), t = task(c);
			if (u == null) return c.fail("53000");
			if (t == null || !"1".equals(t.getString("state"))) return c.fail("50003", "任务已被指派或关闭");
			if (u.getString("uid").equals(t.getString("uid"))) return c.fail("50005", "不能接自己的单");
			if (bid(t, u.getString("uid")) != null) return c.fail("50002", "已经接过这个单");
			JSONObject b = new JSONObject();
			b.put("tid", t.getString("tid"));
			b.put("uid", u.getString("uid"));
			b.put("time", Store.now());
			b.put("assigned", "0");
			Store.bids.add(b);
			return msg(c.ok(), "接单成功");
		};
		StubServer.on("joinTask", join);
		StubServer.on("participateQuiz", join);
		StubServer.on("likeTask", c -> {
			JSONObject u = c.user(), t = task(c);
			if (u == null) return c.fail("53000");
			if (t == null) return c.fail("50003");
			String key = t.getString("tid") + ":" + u.getString("uid");
			if ("no".equals(c.p("state"))) Store.likes.remove(key);
			else Store.likes.add(key);
			int n = 0;
			for (String l : Store.likes) if (l.startsWith(t.getString("tid") + ":")) n++;
			t.put("likes", String.valueOf(n));
			return c.ok();
		});
		StubServer.on("getTaskShareUrl", c -> {
			JSONObject t = Store.tasks.get(c.p("shareid", ""));
			if (t == null) return c.fail("50003");
			JSONObject e = new JSONObject();
			e.put("title", "帮帮忙: " + t.getString("nick") + "发布的任务");
			e.put("text", t.getString("desc") == null || t.getString("desc").isEmpty() ? "语音任务" : t.getString("desc"));
			e.put("url", StubServer.url() + "share/task/" + t.getString("tid"));
			e.put("imageUrl", t.getString("avatar"));
			return c.ok(e);
		});
		StubServer.on("getReceiveUsers", c -> {
			JSONObject t = task(c);
			if (t == null) return c.fail("50003");
			JSONObject u = c.user();
			JSONArray partners = new JSONArray();
			for (JSONObject b : Store.bidsOf(t.getString("tid"))) {
				JSONObject p = Store.user(b.getString("uid"));
				if (p == null) continue;
				JSONObject r = new JSONObject();
				r.put("uid", p.getString("uid"));
				r.put("nick", p.getString("nick"));
				r.put("avatar", p.getString("avatar"));
				r.put("sex", p.getString("sex"));
				r.put("mobile", p.getString("mobile"));
				r.put("assigned", b.getString("assigned"));
				r.put("distance", String.format("%.1f", Store.km(t.getString("location"), p.getString("location"))));
				r.put("score", score(p.getString("uid")));
				r.put("tc", served(p.getString("uid")));
				partners.add(r);
			}
			JSONObject d = new JSONObject();
			d.put("tid", t.getString("tid"));
			d.put("owner", String.valueOf(u != null && u.getString("uid").equals(t.getString("uid"))));
			d.put("partners", partners);
			return c.ok(d);
		});
		StubServer.on("selectCompete", c -> {
			JSONObject t = owned(c);
			if (t == null) return c.user() == null ? c.fail("53000") : c.fail("50003");
			JSONObject b = bid(t, c.p("target", ""));
			if (!"1".equals(t.getString("state")) || b == null) return c.fail("50003");
			b.put("assigned", "1");
			t.put("suid", b.getString("uid"));
			t.put("tocall", Store.user(b.getString("uid")).getString("mobile"));
			t.put("state", "2");
			return c.ok();
		});
		StubServer.on("acceptAppointTask", c -> {
			JSONObject u = c.user(), t = task(c);
			if (u == null) return c.fail("53000");
			if (t == null || !"21".equals(t.getString("state")) || !u.getString("uid").equals(t.getString("target"))) return c.fail("50003");
			if ("yes".equals(c.p("state"))) {
				t.put("suid", u.getString("uid"));
				t.put("state", "2");
			} else {
				refund(t, "10");
			}
			return c.ok();
		});
		StubServer.on("applyCancelTask", c -> {
			JSONObject t = owned(c);
			if (t == null) return c.user() == null ? c.fail("53000") : c.fail("50003");
			if (!"2".equals(t.getString("state"))) return c.fail("50003");
			t.put("state", "12");
			return c.ok();
		});
		StubServer.on("agreeCancel", c -> {
			JSONObject u = c.user(), t = task(c);
			if (u == null) return c.fail("53000");
			if (t == null || !"12".equals(t.getString("state")) || !u.getString("uid").equals(t.getString("suid"))) return c.fail("50003");
			if ("yes".equals(c.p("state"))) refund(t, "7");
			else t.put("state", "13");
			return c.ok();
		});
		StubServer.on("confirmTask", c -> {
			JSONObject t = owned(c);
			if (t == null) return c.user() == null ? c.fail("53000") : c.fail("50003");
			if (!"2".equals(t.getString("state"))) return c.fail("50005");
			Store.move(t.getString("suid"), reward(t), "1", "任务收入");
			t.put("state", "3");
			return c.ok();
		});
		StubServer.on("deletTask", c -> {
			JSONObject t = owned(c);
			if (t == null) return c.user() == null ? c.fail("53000") : c.fail("50003");
			String s = t.getString("state");
			if (Arrays.asList("2", "12", "13").contains(s)) return c.fail("50003");
			if (Arrays.asList("1", "21").contains(s)) refund(t, "8");
			Store.tasks.remove(t.getString("tid"));
			return c.ok();
		});
		StubServer.on("getTaskMoney", c -> {
			JSONObject t = task(c);
			return t == null ? c.fail("50003") : c.ok(String.valueOf(reward(t)));
		});
		StubServer.on("apprasiseTask", c -> {
			JSONObject u = c.user(), t = task(c);
			if (u == null) return c.fail("53000");
			String uid = u.getString("uid");
			if (t == null || !Arrays.asList("3", "4").contains(t.getString("state"))) return c.fail("50003");
			String target = uid.equals(t.getString("uid")) ? t.getString("suid") : uid.equals(t.getString("suid")) ? t.getString("uid") : null;
			if (target == null || c.p("summary", "").trim().isEmpty()) return c.fail("50001");
			if (comment(t.getString("tid"), uid) != null) return c.fail("50002");
			JSONObject m = new JSONObject();
			m.put("tid", t.getString("tid"));
			m.put("uid", uid);
			m.put("target", target);
			m.put("nick", u.getString("nick"));
			m.put("avatar", u.getString("avatar"));
			m.put("score", c.p("score", "5"));
			m.put("comment", c.p("summary"));
			Store.comments.add(m);
			t.put("state", "4");
			return c.ok();
		});
		StubServer.on("queryAppraise", c -> {
			JSONArray list = new JSONArray();
			for (JSONObject m : Store.comments) if (m.getString("tid").equals(c.p("tid"))) list.add(m);
			JSONObject d = new JSONObject();
			d.put("total", String.valueOf(list.size()));
			d.put("comments", list);
			return c.ok(d);
		});
		StubServer.on("checkVersion", c -> {
			Store.files.put("hdhd.apk", ("apk " + version).getBytes("UTF-8"));
			JSONObject d = new JSONObject();
			d.put("version", version);
			d.put("des", versionDes);
			d.put("description", versionDes);
			d.put("versionCode", version.replace(".", ""));
			d.put("apkUrl", StubServer.url() + "file/hdhd.apk");
			d.put("updateStatus", "1");
			return c.ok(d);
		});
		StubServer.on("getMyJoinTask", c -> mine(c, true));
		StubServer.on("getMyJoinTaskMore", c -> mine(c, true));
		StubServer.on("getMyPublishTask", c -> mine(c, false));
		StubServer.on("getMyPublishTaskMore", c -> mine(c, false));
	}

	/** The next page of a search: open and in-service tasks of the city matching q, nearest first. */
	static Object page(Call c, String id, JSONObject s) {
		expire();
		List<JSONObject> found = new ArrayList<>();
		String q = s.getString("q");
		for (JSONObject t : Store.tasks.values()) {
			if (!Arrays.asList("1", "2").contains(t.getString("state")) || !s.getString("city").equals(t.getString("city"))) continue;
			if (q != null && !q.isEmpty() && !(t.getString("desc") + " " + t.getString("nick")).contains(q)) continue;
			found.add(view(t, c.user(), s.getString("location")));
		}
		String loc = s.getString("location");
		Collections.sort(found, (a, b) -> Double.compare(Store.km(loc, a.getString("location")), Store.km(loc, b.getString("location"))));
		int from = Math.min(s.getIntValue("offset"), found.size()), to = Math.min(from + PAGE, found.size());
		s.put("offset", to);
		JSONObject d = new JSONObject();
		d.put("items", found.subList(from, to));
		d.put("scrollId", id);
		return c.ok(d);
	}

	/** A user's joined (a bid or the server) or posted tasks, newest first, paged with start/rows. */
	static Object mine(Call c, boolean joined) {
		expire();
		String uid = c.p("uid", c.user() == null ? "" : c.user().getString("uid"));
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject t : Store.tasks.values()) {
			boolean hit = joined ? bid(t, uid) != null || uid.equals(t.getString("target")) : uid.equals(t.getString("uid"));
			if (hit) found.add(0, view(t, c.user(), c.user() == null ? null : c.user().getString("location")));
		}
		int start = (int) Math.min(c.fen("start"), found.size()), rows = c.p("rows") == null ? PAGE : (int) c.fen("rows");
		JSONObject d = new JSONObject();
		d.put("total", String.valueOf(found.size()));
		d.put("items", found.subList(start, Math.min(start + rows, found.size())));
		return c.ok(d);
	}

	/**
	 * The task as this viewer sees it: commented tells whether the viewer has rated it, an appointed talent is its suid,
	 * duration is the seconds since it was posted.
	 */
	static JSONObject view(JSONObject t, JSONObject viewer, String location) {
		JSONObject v = Store.taskFor(t, viewer, location);
		if ("21".equals(v.getString("state")) && v.getString("suid") == null) v.put("suid", v.getString("target"));
		String time = t.getString("createtime") != null ? t.getString("createtime") : t.getString("time");
		if (time != null) v.put("duration", String.valueOf((System.currentTimeMillis() - Long.parseLong(time)) / 1000));
		v.put("commented", String.valueOf(viewer != null && comment(t.getString("tid"), viewer.getString("uid")) != null));
		return v;
	}

	static JSONObject task(Call c) {
		expire();
		return Store.tasks.get(c.p("tid", ""));
	}

	/** The task of param tid when the caller posted it, else null. */
	static JSONObject owned(Call c) {
		JSONObject u = c.user(), t = task(c);
		return u == null || t == null || !u.getString("uid").equals(t.getString("uid")) ? null : t;
	}

	static JSONObject bid(JSONObject t, String uid) {
		for (JSONObject b : Store.bidsOf(t.getString("tid"))) if (b.getString("uid").equals(uid)) return b;
		return null;
	}

	static JSONObject comment(String tid, String uid) {
		for (JSONObject m : Store.comments) if (m.getString("tid").equals(tid) && m.getString("uid").equals(uid)) return m;
		return null;
	}

	static long reward(JSONObject t) {
		return t.getLongValue("amount") + t.getLongValue("tip");
	}

	/** Gives the paid reward back to the poster and moves the task to state. */
	static void refund(JSONObject t, String state) {
		Store.move(t.getString("uid"), reward(t), "41", "任务退款");
		t.put("state", state);
	}

	/** Open or appointed tasks past expireMs expire; the poster gets the money back. */
	static void expire() {
		long now = System.currentTimeMillis();
		for (JSONObject t : Store.tasks.values()) {
			String time = t.getString("createtime") != null ? t.getString("createtime") : t.getString("time");
			if (Arrays.asList("1", "21").contains(t.getString("state")) && time != null && now - Long.parseLong(time) > expireMs) refund(t, "7");
		}
	}

	static String score(String uid) {
		float sum = 0;
		int n = 0;
		for (JSONObject m : Store.comments) {
			if (uid.equals(m.getString("target"))) {
				sum += Float.parseFloat(m.getString("score"));
				n++;
			}
		}
		return String.valueOf(n == 0 ? 0f : sum / n);
	}

	static String served(String uid) {
		int n = 0;
		for (JSONObject t : Store.tasks.values()) if (uid.equals(t.getString("suid")) && Arrays.asList("3", "4").contains(t.getString("state"))) n++;
		return String.valueOf(n);
	}

	static JSONObject msg(JSONObject reply, String message) {
		reply.put("message", message);
		return reply;
	}
}
