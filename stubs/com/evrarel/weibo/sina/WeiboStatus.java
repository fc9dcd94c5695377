// Stand-in for the Sina Weibo SDK's status to post, which can't be had here.
package com.evrarel.weibo.sina;

public class WeiboStatus {
	final WeiboToken auth;
	final String text;
	final String imagePath;

	WeiboStatus(WeiboToken auth, String text, String imagePath) {
		this.auth = auth;
		this.text = text;
		this.imagePath = imagePath;
	}
}
