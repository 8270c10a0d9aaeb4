package cn.solridor.server;

/*
 * Stands in for the app backend's posting endpoints: postTask makes an unpaid task
 * (state 0) of the logged-in poster, or with the tid of the poster's unpaid or open task rewrites it (an
 * open task forwarded to a talent); payTask pays what the reward still lacks ("paid" keeps what was paid)
 * from the balance ("remaining" yes) and opens the task (state 1, or 21 when appointed to a talent), or,
 * when the balance does not cover it, answers a charge for the rest that the payment entry takes;
 * payTaskTip adds a tip the same way; getRadarData lists the other users near the task; getTaskReceives
 * counts its bids. getAudioUuId is UserApi's upload token.
 */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PostApi {

	/** Users within this many km of the task show on its radar. */
	public static double radarKm = 5;

	static void register() {
		StubServer.on("postTask", c -> {
			JSONObject u = c.user();
			if (u == null) return c.fail("53000");
			String desc = c.p("desc", ""), audio = c.p("audioUrl", "");
			if (c.fen("amount") <= 0 || (desc.isEmpty() && audio.isEmpty()) || !c.p("location", "").contains(",")) {
				return c.fail("50001");
			}
			JSONObject t = Store.tasks.get(c.p("tid", ""));
			if (t == null || !u.getString("uid").equals(t.getString("uid")) || !"0".equals(t.getString("state"))
					&& !"1".equals(t.getString("state"))) {
				t = new JSONObject();
				t.put("tid", Store.id("t"));
				t.put("uid", u.getString("uid"));
				t.put("state", "0");
				t.put("tip", "0");
				t.put("likes", "0");
				t.put("commented", "false");
				t.put("time", Store.now());
				t.put("createtime", Store.now());
			}
			for (String k : new String[] {"desc", "audioUrl", "images", "city", "address", "location", "target", "skillid"}) {
				t.put(k, c.p(k));
			}
			t.put("amount", String.valueOf(c.fen("amount")));
			t.put("type", c.p("target") == null ? "1" : "2");
			t.put("nick", u.getString("nick"));
			t.put("avatar", u.getString("avatar"));
			t.put("sex", u.getString("sex"));
			t.put("fromcall", u.getString("mobile"));
			JSONObject target = c.p("target") == null ? null : Store.user(c.p("target"));
			t.put("tocall", target == null ? null : target.getString("mobile"));
			Store.tasks.put(t.getString("tid"), t);
			return c.ok(t.getString("tid"));
		});
		StubServer.on("payTask", c -> pay(c, false));
		StubServer.on("payTaskTip", c -> pay(c, true));
		StubServer.on("getRadarData", c -> {
			JSONObject u = c.user(), t = Store.tasks.get(c.p("tid", ""));
			if (u == null) return c.fail("53000");
			if (t == null || !u.getString("uid").equals(t.getString("uid"))) return c.fail("50003");
			JSONArray near = new JSONArray();
			for (JSONObject o : Store.users.values()) {
				String loc = o.getString("location");
				if (o == u || loc == null || !loc.contains(",")) continue;
				if (Store.km(loc, t.getString("location")) <= radarKm) {
					JSONObject r = new JSONObject();
					r.put("location", loc);
					r.put("avatar", o.getString("avatar"));
					near.add(r);
				}
			}
			return c.ok(near);
		});
		StubServer.on("getTaskReceives", c -> {
			JSONObject u = c.user(), t = Store.tasks.get(c.p("tid", ""));
			if (u == null) return c.fail("53000");
			if (t == null || !u.getString("uid").equals(t.getString("uid"))) return c.fail("50003");
			return c.ok(String.valueOf(Store.bidsOf(t.getString("tid")).size()));
		});
	}

	/**
	 * Pays the task's reward (or, for a tip, the tip) from the balance when "remaining" is yes and the
	 * balance covers it; otherwise answers a charge for what the balance leaves, and nothing moves until
	 * it is paid. An empty data means paid.
	 */
	static Object pay(Call c, boolean tip) {
		JSONObject u = c.user(), t = Store.tasks.get(c.p("tid", ""));
		if (u == null) return c.fail("53000");
		if (c.p("channel", "").isEmpty() || c.p("remaining") == null) return c.fail("50001");
		if (!"alipay".equals(c.p("channel"))) return c.fail("50003");
		if (t == null || !u.getString("uid").equals(t.getString("uid"))) return c.fail("50006");
		String state = t.getString("state");
		if (tip ? !"1".equals(state) && !"21".equals(state) : !"0".equals(state) && !("1".equals(state) && t.getString("target") != null)) {
			return c.fail("50005");
		}
		long fen = tip ? c.fen("tip") : Math.max(0, t.getLongValue("amount") - t.getLongValue("paid"));
		if (tip && fen <= 0) return c.fail("50001");
		long balance = "yes".equals(c.p("remaining")) ? u.getLongValue("balance") : 0;
		if (balance < fen) {
			JSONObject charge = new JSONObject();
			charge.put("id", Store.id("ch"));
			charge.put("tid", t.getString("tid"));
			charge.put("channel", c.p("channel"));
			charge.put("amount", String.valueOf(fen - balance));
			charge.put("paid", false);
			return c.ok(charge.toJSONString());
		}
		if (fen > 0) Store.move(u.getString("uid"), -fen, "2", tip ? "提高感谢费" : "发布任务");
		if (tip) {
			t.put("tip", String.valueOf(t.getLongValue("tip") + fen));
		} else {
			t.put("paid", t.getString("amount"));
			t.put("state", t.getString("target") == null ? "1" : "21");
		}
		return c.ok("");
	}
}
