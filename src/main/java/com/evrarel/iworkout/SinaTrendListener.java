/*
 * Turns the result of a Sina status post started by TrendShareThread into page messages: 3 on
 * success and 4 on error. 4 is also the code the thread sends itself when it throws.
 */
package com.evrarel.iworkout;

import com.evrarel.frame.AppHelper;
import com.evrarel.weibo.sina.WeiboCallback;
import com.evrarel.weibo.sina.WeiboException;

class SinaTrendListener implements WeiboCallback {
	final TrendShareThread task;
	
	SinaTrendListener(TrendShareThread trendShareThread) {
		task = trendShareThread;
	}

	@Override
	public void onError(WeiboException e) {
		// The error is logged before the failure message goes out.
		AppHelper.log(e.toString());
		// 4: sharing failed
		task.owner.sendEmptyMessage(4);
	}

	@Override
	public void onSuccess(String response) {
		// 3: sharing succeeded
		task.owner.sendEmptyMessage(3);
	}
}
