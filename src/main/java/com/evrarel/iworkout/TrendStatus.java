/*
 * Holder for one post's author, text and profile image URL, all set once in the constructor.
 */
package com.evrarel.iworkout;

/**
 * One post of the trend list, as ExchangeAdapter shows it.
 */
class TrendStatus {
	final String fromUser;
	final String text;
	final String profileImageUrl;

	TrendStatus(String fromUser, String text, String profileImageUrl) {
		this.fromUser = fromUser;
		this.text = text;
		this.profileImageUrl = profileImageUrl;
	}
}
