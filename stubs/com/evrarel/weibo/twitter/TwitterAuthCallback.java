// Stand-in for the Twitter library's sign-in callback, which can't be had here.
package com.evrarel.weibo.twitter;

import android.net.Uri;

public interface TwitterAuthCallback {
	void onComplete(Uri values);

	void onCancel();

	void onError(TwitterException e);
}
