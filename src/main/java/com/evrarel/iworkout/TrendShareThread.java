/*
 * Posts a text with the image file cache_level.png, off the UI thread, to the account named by
 * AppHelper.authedWeiboType. Type 1 posts through the page's sinaApi and type 2 through
 * twitterApi. Any other value posts nothing and sends no message. The outcome reaches ExchangePage
 * as message 3 or 4 from the listeners, or as 4 directly if anything here throws.
 */
package com.evrarel.iworkout;

import com.evrarel.frame.AppHelper;
import com.evrarel.iworkout.buttocks.R;
import com.evrarel.weibo.sina.WeiboStatus;
import com.evrarel.weibo.sina.WeiboUtils;
import com.evrarel.weibo.twitter.TweetActivity;

import java.io.File;

class TrendShareThread extends Thread {
	private final String text;
	final ExchangePage owner;
	
	TrendShareThread(ExchangePage exchangePage, String text) {
		owner = exchangePage;
		this.text = text;
	}

	@Override
	public void run() {
		try {
			// Only the path is passed on; whether the file exists is not checked here.
			File levelFile = new File(owner.activity.getFilesDir(), "cache_level.png");
			if(AppHelper.authedWeiboType == 1) {
				String desc = AppHelper.join(owner.activity.getString(R.string.sina_trend_keywords), text);
				// If no Sina token was ever stored, sinaAccessToken is null, the call throws, and
				// the catch below reports failure with message 4.
				WeiboStatus status = WeiboUtils.createStatus(owner.sinaAccessToken.getAuth(), "YOUR_SINA_APP_KEY", desc, levelFile.getAbsolutePath(), null, null);
				WeiboUtils.postStatus(owner.sinaApi, owner.activity, status, new SinaTrendListener(this));
			}else if(AppHelper.authedWeiboType == 2) {
				String desc = AppHelper.join(owner.activity.getString(R.string.weibo_trend_keywords), text);
				TweetActivity.shareTweet(owner.twitterApi, desc, levelFile.getAbsolutePath(), 
						"", new TwitterTrendListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 4: sharing failed
			owner.sendEmptyMessage(4);
		}
	}
}
