/*
 * Stand-in for the Umeng push SDK's UMessage: a delivered push message with its title, text and
 * extra key/value pairs. Built from JSON {"body": {"title", "text"}, "extra": {...}} (title, text
 * and extra are also read at the top level); display_type is "notification" or "custom".
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
	public String title;
	public String text;
	public Map<String, String> extra = new HashMap<String, String>();
	public String display_type = "notification";

	public UMessage(String title, String text, Map<String, String> extra) {
		this.title = title;
		this.text = text;
		if (extra != null) {
			this.extra.putAll(extra);
		}
	}

	public UMessage(JSONObject json) throws JSONException {
		JSONObject body = json.optJSONObject("body");
		if (body == null) {
			body = json;
		}
		display_type = json.optString("display_type", display_type);
		title = body.optString("title", null);
		text = body.optString("text", null);
		JSONObject extraJson = json.optJSONObject("extra");
		if (extraJson != null) {
			Iterator<String> keys = extraJson.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, extraJson.getString(key));
			}
		}
	}

	/** The message as JSON, in the form the JSON constructor reads. */
	public JSONObject getRaw() {
		try {
			return new JSONObject().put("display_type", display_type)
					.put("body", new JSONObject().put("title", title).put("text", text))
					.put("extra", new JSONObject(extra));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
