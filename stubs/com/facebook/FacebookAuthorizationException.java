/*
 * Stand-in for the Facebook SDK 3's FacebookAuthorizationException, written for this project's callers; not the real SDK.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
