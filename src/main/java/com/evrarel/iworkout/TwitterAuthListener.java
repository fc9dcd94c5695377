/*
 * Receives the outcome of Twitter authorization. Cancel and error show a toast. On completion it
 * marks Twitter as the active account with type 2, in the static field and the "authed_weibo"
 * preference, and sends message 2, the same code the Sina listener uses.
 */
package com.evrarel.iworkout;

import android.net.Uri;

import com.evrarel.frame.AppHelper;
import com.evrarel.iworkout.buttocks.R;
import com.evrarel.weibo.twitter.TwitterAuthCallback;
import com.evrarel.weibo.twitter.TwitterException;

class TwitterAuthListener implements TwitterAuthCallback {
	final ExchangePage owner;
	TwitterAuthListener(ExchangePage exchangePage) {
		this.owner = exchangePage;
	}

	@Override
	public void onCancel() {		
		AppHelper.showShortToast(owner.activity, R.string.auth_cancel);
	}

	@Override
	public void onComplete(Uri values) {
		// Unlike the Sina path, no token is built or stored on the page here; TrendShareThread
		// posts through the page's twitterApi.
		AppHelper.authedWeiboType = 2;
		AppHelper.savePref(owner.activity, "authed_weibo", AppHelper.authedWeiboType);
		
		// 2: authorization succeeded
		owner.sendEmptyMessage(2);
	}

	@Override
	public void onError(TwitterException e) {
		e.printStackTrace();
		AppHelper.showShortToast(owner.activity, R.string.auth_error);
	}
}
