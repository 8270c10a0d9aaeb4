package cn.solridor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** One request to the stub server: its params, its session and the reply builders. */
public class Call {

	public final String name;
	public final Map<String, String> params;
	final JSONObject session;

	Call(String name, Map<String, String> params) {
		this.name = name;
		this.params = params;
		this.session = Store.session(params.get("sessionId"), params.get("token"));
	}

	public String p(String key) {
		return params.get(key);
	}

	public String p(String key, String def) {
		String v = params.get(key);
		return v == null ? def : v;
	}

	public long fen(String key) {
		String v = params.get(key);
		try {
			return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return (long) Math.round(Double.parseDouble(v.trim()));
		}
	}

	/** The logged-in user of this session, or null. */
	public JSONObject user() {
		String uid = session.getString("uid");
		return uid == null ? null : Store.users.get(uid);
	}

	/** Binds this session to a user (login) with a fresh token. */
	public void login(JSONObject user) {
		session.put("uid", user.getString("uid"));
		session.put("token", Store.id("tk"));
	}

	public JSONObject ok() {
		return ok(null);
	}

	public JSONObject ok(Object data) {
		JSONObject r = new JSONObject();
		r.put("error_code", "");
		if (data != null) r.put("data", data);
		return r;
	}

	public JSONObject fail(String code) {
		return fail(code, null);
	}

	public JSONObject fail(String code, String message) {
		JSONObject r = new JSONObject();
		r.put("error_code", code);
		if (message != null) r.put("message", message);
		return r;
	}
}
