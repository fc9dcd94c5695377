// Stand-in for the Sina Weibo SDK's request error, which can't be had here.
package com.evrarel.weibo.sina;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
