// Stand-in for the Twitter library's tweet listener, which can't be had here.
package com.evrarel.weibo.twitter;

public interface TweetListener {
	void onSuccess();

	void onFailure();
}
