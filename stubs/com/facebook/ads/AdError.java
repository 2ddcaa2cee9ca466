// Stand-in for the Facebook Audience Network SDK's AdError, written for this project's callers; not the real SDK.
package com.facebook.ads;

public class AdError {
	/** What a load without fill reports. */
	public static final AdError NO_FILL = new AdError(1001, "No fill");

	private final int errorCode;
	private final String errorMessage;

	public AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
