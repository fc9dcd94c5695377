// Stand-in for the Twitter library's tweet composer, which can't be had here: only its share call,
// which checks the tweet and keeps it in the timeline on the device.
package com.evrarel.weibo.twitter;

import java.io.File;

public class TweetActivity {
	/**
	 * Answers through the listener on the calling thread.
	 */
	public static void shareTweet(TwitterClient client, String text, String imagePath, String url,
			TweetListener listener) {
		if (!client.isAuthorized() || !new File(imagePath).exists()) {
			listener.onFailure();
			return;
		}
		try {
			client.timeline().add(TwitterClient.SCREEN_NAME, text, imagePath);
		} catch (Exception e) {
			listener.onFailure();
			return;
		}
		listener.onSuccess();
	}
}
