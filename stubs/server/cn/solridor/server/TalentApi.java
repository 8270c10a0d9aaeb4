/*
 * Stub server, talent domain (stands for the app's backend): talent search near a place in a
 * city, paged by a scroll id, keyword suggestions, a user's skills and the talent share link.
 * Talents are the users the Store holds that have at least one skill.
 */
package cn.solridor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TalentApi {
	static final int PAGE = 10;

	static void register() {
		StubServer.on("searchTalents", TalentApi::search);
		StubServer.on("searchTalentsMore", TalentApi::search);
		StubServer.on("suggestTalent", c -> {
			String kw = c.p("keyword", "");
			Set<String> words = new LinkedHashSet<String>();
			for (JSONObject s : Store.skills) {
				if (has(s.getString("title"), kw)) words.add(s.getString("title"));
			}
			for (JSONObject u : Store.users.values()) {
				if (!skillsOf(u.getString("uid")).isEmpty() && has(u.getString("nick"), kw)) words.add(u.getString("nick"));
			}
			return c.ok(new ArrayList<String>(words).subList(0, Math.min(PAGE, words.size())));
		});
		StubServer.on("getSkills", c -> c.ok(skillsOf(c.p("uid"))));
		StubServer.on("getTalentShareUrl", c -> {
			JSONObject u = Store.user(c.p("shareid"));
			if (u == null) return c.fail("50003");
			JSONObject share = new JSONObject();
			share.put("title", "来看看身边的达人");
			share.put("text", "有事拜托" + u.getString("nick"));
			share.put("url", StubServer.url() + "share/talent/" + u.getString("uid"));
			return c.ok(share);
		});
	}

	/** Talents in the city matching q, nearest first; scrollId is the offset of the next page, "" after the last. */
	static Object search(Call c) {
		String city = c.p("city"), q = c.p("q"), location = c.p("location");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject u : Store.users.values()) {
			JSONArray skills = skillsOf(u.getString("uid"));
			if (skills.isEmpty() || (city != null && !city.equals(u.getString("city")))) continue;
			boolean match = q == null || has(u.getString("nick"), q) || has(u.getString("industry"), q);
			for (int i = 0; q != null && !match && i < skills.size(); i++) {
				JSONObject s = skills.getJSONObject(i);
				match = has(s.getString("title"), q) || has(s.getString("desc"), q) || has(s.getString("speciality"), q);
			}
			if (match) found.add(talent(u, skills, location));
		}
		Collections.sort(found, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km"));
			}
		});
		int from = c.p("scrollId") == null || c.p("scrollId").isEmpty() ? 0 : Integer.parseInt(c.p("scrollId"));
		int to = Math.min(found.size(), from + PAGE);
		JSONObject data = new JSONObject();
		data.put("items", from < to ? found.subList(from, to) : new ArrayList<JSONObject>());
		data.put("scrollId", to < found.size() ? String.valueOf(to) : "");
		return c.ok(data);
	}

	static JSONObject talent(JSONObject u, JSONArray skills, String location) {
		JSONObject t = new JSONObject();
		String uid = u.getString("uid");
		t.put("uid", uid);
		t.put("mobile", u.getString("mobile"));
		t.put("name", u.getString("nick"));
		t.put("avatar", u.getString("avatar"));
		t.put("sex", u.getString("sex") == null ? "man" : u.getString("sex"));
		t.put("personal", u.getString("intro"));
		t.put("industry", u.getString("industry"));
		t.put("imagewalls", u.getString("imagewall"));
		t.put("skills", skills);
		t.put("baseAmount", skills.getJSONObject(0).getString("amount"));
		int callers = 0;
		for (JSONObject task : Store.tasks.values()) {
			if (uid.equals(task.getString("target"))) callers++;
		}
		t.put("callers", String.valueOf(callers));
		double km = Store.km(location, u.getString("location"));
		t.put("km", km);
		t.put("distance", String.format("%.1f", km));
		return t;
	}

	/** The user's skills, each with how many tasks asked for it. */
	static JSONArray skillsOf(String uid) {
		JSONArray list = new JSONArray();
		for (JSONObject s : Store.skills) {
			if (s.getString("uid").equals(uid)) {
				int callers = 0;
				for (JSONObject task : Store.tasks.values()) {
					if (s.getString("id").equals(task.getString("skillid"))) callers++;
				}
				s.put("callers", String.valueOf(callers));
				list.add(s);
			}
		}
		return list;
	}

	static boolean has(String text, String kw) {
		return text != null && text.contains(kw);
	}
}
