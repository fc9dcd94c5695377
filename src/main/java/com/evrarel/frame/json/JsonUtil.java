/*
 * Static helpers over org.json: optString and optArray return null when the key is missing or
 * holds JSON null, and parseObject turns text into a JSONObject, returning null after printing the
 * stack trace when parsing fails.
 */
package com.evrarel.frame.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil
{
	public static String optString(JSONObject json, String key) throws JSONException {
		return (json.has(key) && !json.isNull(key)) ? json.getString(key) : null;
	}

	public static JSONObject parseObject(String json) {
		JSONObject jo;
		try {
			jo = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			jo = null;
		}
		return jo;
	}

	public static JSONArray optArray(JSONObject json, String key)
			throws JSONException {
		return (json.has(key) && !json.isNull(key)) ? json.getJSONArray(key) : null;
	}
}
