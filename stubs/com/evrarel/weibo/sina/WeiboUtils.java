// Stand-in for the Sina Weibo SDK's helpers, which can't be had here: a post is checked and kept
// in the timeline on the device (com.evrarel.weibo.Timeline).
package com.evrarel.weibo.sina;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class WeiboUtils {
	public static boolean isSessionValid(WeiboToken token) {
		return token != null && !TextUtils.isEmpty(token.getAccessToken())
				&& token.getExpiresIn() > System.currentTimeMillis();
	}

	public static WeiboStatus createStatus(WeiboToken auth, String appKey, String text, String imagePath,
			String latitude, String longitude) {
		return new WeiboStatus(auth, text, imagePath);
	}

	/**
	 * Answers through the callback on the calling thread.
	 */
	public static void postStatus(Weibo api, Context context, WeiboStatus status, WeiboCallback callback) {
		if (!isSessionValid(status.auth)) {
			callback.onError(new WeiboException("invalid session"));
		} else if (!new File(status.imagePath).exists()) {
			callback.onError(new WeiboException("no image file: " + status.imagePath));
		} else {
			try {
				callback.onSuccess(api.timeline(context).add(Weibo.SCREEN_NAME, status.text, status.imagePath).toString());
			} catch (Exception e) {
				callback.onError(new WeiboException(e.toString()));
			}
		}
	}
}
