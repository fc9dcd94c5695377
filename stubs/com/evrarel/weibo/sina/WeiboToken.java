// Stand-in for the Sina Weibo SDK's access token, which can't be had here.
package com.evrarel.weibo.sina;

public class WeiboToken {
	private final String accessToken;
	private final String secret;
	private long expiresIn;

	public WeiboToken(String accessToken, String secret) {
		this.accessToken = accessToken;
		this.secret = secret;
	}

	/**
	 * The service gives the lifetime in seconds; it is kept as the absolute time in milliseconds
	 * at which the token runs out.
	 */
	public void setExpiresIn(String expiresIn) {
		setExpiresIn(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	/**
	 * The token itself authorises a request.
	 */
	public WeiboToken getAuth() {
		return this;
	}
}
