/*
 * Receives the outcome of Sina Weibo authorization for ExchangePage. Cancel and both error kinds
 * show a short toast and change nothing. On completion it builds a WeiboToken and stores it on the
 * page and through AppHelper. It then marks Sina as the active account with type 1, in both the
 * static field and the "authed_weibo" preference, and sends message 2.
 */
package com.evrarel.iworkout;

import android.os.Bundle;

import com.evrarel.frame.AppHelper;
import com.evrarel.iworkout.buttocks.R;
import com.evrarel.weibo.sina.WeiboAuthListener;
import com.evrarel.weibo.sina.WeiboDialogError;
import com.evrarel.weibo.sina.WeiboException;
import com.evrarel.weibo.sina.WeiboToken;

class SinaAuthListener implements WeiboAuthListener {
	final ExchangePage owner;
	
	SinaAuthListener(ExchangePage exchangePage) {
		this.owner = exchangePage;
	}

	@Override
	public void onCancel() {
		AppHelper.showShortToast(owner.activity, R.string.auth_cancel);
	}

	@Override
	public void onComplete(Bundle values) {
		// Obtain the access token and expires time.
		String token = values.getString("access_token");
		// expires_in arrives as a string and is handed to the token unchanged.
		String expires_in = values.getString("expires_in");
		// The page keeps this token, and TrendShareThread later reads its getAuth() to post.
		owner.sinaAccessToken = new WeiboToken(token, "YOUR_SINA_APP_SECRET");
		owner.sinaAccessToken.setExpiresIn(expires_in);
		AppHelper.saveWeiboToken(owner.activity, owner.sinaAccessToken);
		
		// TrendShareThread checks this static field to choose the network, so setting only the
		// preference would not change the next post.
		AppHelper.authedWeiboType = 1;
		AppHelper.savePref(owner.activity, "authed_weibo", AppHelper.authedWeiboType);
		
		// 2: authorization succeeded
		owner.sendEmptyMessage(2);
	}

	@Override
	public void onError(WeiboDialogError e) {
		AppHelper.showShortToast(owner.activity, R.string.auth_error);
	}

	/**
	 * Shows the same toast as the dialog-error overload above.
	 */
	@Override
	public void onError(WeiboException e) {
		AppHelper.showShortToast(owner.activity, R.string.auth_error);
	}
}
