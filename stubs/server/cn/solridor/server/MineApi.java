package cn.solridor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the app backend's wallet and photo-wall endpoints (stub server):
 * payment records, bound account, pay password, cash out, photo wall, the profile's share link.
 */
class MineApi {

	static void register() {
		StubServer.on("getPaylistData", MineApi::payList);
		StubServer.on("getPaylistDataMore", MineApi::payList);
		StubServer.on("bindAly", c -> {
			JSONObject u = c.user();
			if (u == null) return c.fail("53000");
			String account = c.p("account", ""), realname = c.p("realname", ""), pid = c.p("pid", "");
			if (account.isEmpty() || realname.isEmpty() || pid.isEmpty()) return c.fail("50001");
			JSONArray accounts = u.getJSONArray("accounts");
			for (int i = 0; i < accounts.size(); i++) {
				if (account.equals(accounts.getJSONObject(i).getString("accountno"))) return c.fail("50003");
			}
			JSONObject a = new JSONObject();
			a.put("accountno", account);
			a.put("type", c.p("type", "zhifubao"));
			a.put("realname", realname);
			a.put("pid", pid);
			a.put("identify", "1");
			accounts.add(0, a); // the newest account is the one shown and paid to
			return c.ok();
		});
		StubServer.on("setPayPwd", c -> {
			JSONObject u = c.user();
			if (u == null) return c.fail("53000");
			String pwd = c.p("pwd", "");
			if (pwd.isEmpty()) return c.fail("50001");
			u.put("payPwd", pwd);
			return c.ok();
		});
		StubServer.on("cashOut", c -> {
			JSONObject u = c.user();
			if (u == null) return c.fail("53000");
			long total = c.fen("total");
			String to = c.p("accountto", "");
			if (total <= 0 || to.isEmpty() || c.p("pwd", "").isEmpty()) return c.fail("50001");
			if (u.getString("payPwd") == null || !u.getString("payPwd").equals(c.p("pwd"))) return c.fail("50004");
			if (total > u.getLongValue("balance")) return c.fail("50003");
			boolean bound = false;
			JSONArray accounts = u.getJSONArray("accounts");
			for (int i = 0; i < accounts.size(); i++) {
				if (to.equals(accounts.getJSONObject(i).getString("accountno"))) bound = true;
			}
			if (!bound) return c.fail("50006");
			Store.move(u.getString("uid"), -total, "31", "余额提现");
			return c.ok();
		});
		StubServer.on("addPersonImg", c -> {
			JSONObject u = c.user();
			if (u == null) return c.fail("53000");
			String url = c.p("imageurl", "");
			if (url.isEmpty()) return c.fail("50001");
			List<String> wall = Store.split(u.getString("imagewall"));
			if (wall.size() >= 5) return c.fail("50003");
			wall.add(url);
			u.put("imagewall", Store.join(wall));
			return c.ok();
		});
		StubServer.on("getPersonShareUrl", c -> {
			JSONObject u = Store.user(c.p("shareid"));
			if (u == null) return c.fail("50003");
			JSONObject share = new JSONObject();
			share.put("title", "来看看" + u.getString("nick") + "的主页");
			share.put("text", u.getString("nick") + ", 身边的帮手");
			share.put("url", StubServer.url() + "share/person/" + u.getString("uid"));
			return c.ok(share);
		});
		StubServer.on("deletePersonImg", c -> {
			JSONObject u = c.user();
			if (u == null) return c.fail("53000");
			List<String> wall = Store.split(u.getString("imagewall"));
			if (!wall.remove(c.p("imageurl", ""))) return c.fail("50003");
			u.put("imagewall", Store.join(wall));
			return c.ok();
		});
	}

	/** The user's records, newest first, rows from start. */
	static Object payList(Call c) {
		JSONObject u = c.user();
		if (u == null) return c.fail("53000");
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject r : Store.records) {
			if (u.getString("uid").equals(r.getString("uid"))) mine.add(0, r);
		}
		int start = (int) c.fen("start"), rows = (int) c.fen("rows");
		JSONObject d = new JSONObject();
		d.put("total", String.valueOf(mine.size()));
		d.put("start", String.valueOf(start));
		d.put("rows", String.valueOf(rows));
		d.put("list", mine.subList(Math.min(start, mine.size()), Math.min(start + rows, mine.size())));
		return c.ok(d);
	}
}
