// Stand-in for the posting services' servers (Sina Weibo and Twitter), which can't be had here:
// each service's timeline is kept on the device, in a SharedPreferences file of the app.
package com.evrarel.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Timeline {
	private final SharedPreferences store;

	public Timeline(Context context, String service) {
		store = context.getSharedPreferences(service + "_timeline", Context.MODE_PRIVATE);
	}

	/**
	 * Appends one post and returns it as the service would answer it.
	 */
	public synchronized JSONObject add(String user, String text, String imagePath) throws JSONException {
		JSONArray posts = new JSONArray(store.getString("posts", "[]"));
		JSONObject post = new JSONObject();
		post.put("user", user);
		post.put("text", text);
		post.put("image", imagePath);
		posts.put(post);
		store.edit().putString("posts", posts.toString()).commit();
		return post;
	}

	/**
	 * The posts whose text holds the keyword, newest first.
	 */
	public synchronized JSONArray search(String keyword) throws JSONException {
		JSONArray posts = new JSONArray(store.getString("posts", "[]"));
		JSONArray found = new JSONArray();
		for (int i = posts.length() - 1; i >= 0; i--) {
			if (posts.getJSONObject(i).getString("text").contains(keyword)) {
				found.put(posts.getJSONObject(i));
			}
		}
		return found;
	}
}
