// Stand-in for the Twitter library's error, which can't be had here.
package com.evrarel.weibo.twitter;

public class TwitterException extends Exception {
	public TwitterException(String message) {
		super(message);
	}
}
