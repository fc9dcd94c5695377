/*
 * Maps the result of a tweet started by TrendShareThread onto page messages, 3 for success and 4
 * for failure, matching the Sina callback.
 */
package com.evrarel.iworkout;

import com.evrarel.weibo.twitter.TweetListener;

class TwitterTrendListener implements TweetListener {
	final TrendShareThread task;
	
	TwitterTrendListener(TrendShareThread trendShareThread) {
		task = trendShareThread;
	}

	@Override
	public void onSuccess() {
		// 3: sharing succeeded
		task.owner.sendEmptyMessage(3);
	}
	
	@Override
	public void onFailure() {
		// 4: sharing failed
		task.owner.sendEmptyMessage(4);
	}
}
