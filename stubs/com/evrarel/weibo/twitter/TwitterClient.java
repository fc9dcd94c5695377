// Stand-in for the Twitter client library, which can't be had here: sign-in completes at once and
// authorises this process-wide client; the search reads the timeline kept on the device.
package com.evrarel.weibo.twitter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.evrarel.weibo.Timeline;

import org.json.JSONArray;

import java.util.UUID;

public class TwitterClient {
	static final String SCREEN_NAME = "twitter_user";
	private static final TwitterClient instance = new TwitterClient();
	private Context context;
	private boolean authorized;

	public static TwitterClient getInstance() {
		return instance;
	}

	public boolean isAuthorized() {
		return authorized;
	}

	Timeline timeline() {
		return new Timeline(context, "twitter");
	}

	public void authorize(Activity activity, TwitterAuthCallback callback) {
		context = activity.getApplicationContext();
		authorized = true;
		callback.onComplete(Uri.parse("oauth://twitter?oauth_token=" + UUID.randomUUID()));
	}

	/**
	 * The tweets holding the keyword, newest first.
	 */
	public JSONArray search(String keyword) throws TwitterException {
		try {
			return timeline().search(keyword);
		} catch (Exception e) {
			throw new TwitterException(e.toString());
		}
	}
}
