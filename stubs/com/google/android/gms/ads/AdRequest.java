// Stand-in for the Google Mobile Ads SDK's AdRequest, written for this project's callers; not the real SDK.
package com.google.android.gms.ads;

public class AdRequest {
	/** The error code a load without fill reports. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
