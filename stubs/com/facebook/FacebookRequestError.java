/*
 * Stand-in for the Facebook SDK 3's FacebookRequestError, written for this project's callers; not the real SDK.
 * A test builds one to answer a request with an error.
 */
package com.facebook;

public class FacebookRequestError {
	private final String errorMessage;

	public FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
