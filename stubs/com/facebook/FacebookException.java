/*
 * Stand-in for the Facebook SDK 3's FacebookException, written for this project's callers; not the real SDK.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException() {
		super();
	}

	public FacebookException(String message) {
		super(message);
	}
}
