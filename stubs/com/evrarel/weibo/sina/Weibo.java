// Stand-in for the Sina Weibo SDK's client, which can't be had here: sign-in completes at once
// with a new token, and the search reads the timeline kept on the device.
package com.evrarel.weibo.sina;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evrarel.weibo.Timeline;

import org.json.JSONArray;

import java.util.UUID;

public class Weibo {
	static final String SCREEN_NAME = "sina_user";
	private static final Weibo instance = new Weibo();

	public static Weibo getInstance() {
		return instance;
	}

	Timeline timeline(Context context) {
		return new Timeline(context, "sina");
	}

	/**
	 * Hands the listener a token valid for one day; expires_in is in seconds.
	 */
	public void authorize(Activity activity, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", "86400");
		listener.onComplete(values);
	}

	/**
	 * The posts holding the keyword, newest first.
	 */
	public JSONArray search(Context context, String keyword) throws WeiboException {
		try {
			return timeline(context).search(keyword);
		} catch (Exception e) {
			throw new WeiboException(e.toString());
		}
	}
}
