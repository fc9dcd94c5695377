// Stand-in for the Sina Weibo SDK's request callback, which can't be had here.
package com.evrarel.weibo.sina;

public interface WeiboCallback {
	void onSuccess(String response);

	void onError(WeiboException e);
}
