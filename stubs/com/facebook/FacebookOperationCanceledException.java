/*
 * Stand-in for the Facebook SDK 3's FacebookOperationCanceledException, written for this project's callers; not the real SDK.
 */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
