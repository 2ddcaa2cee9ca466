// Stand-in for the Google Mobile Ads SDK's AdSize, written for this project's callers; not the real SDK.
package com.google.android.gms.ads;

public class AdSize {
	/** A 320x50 banner. */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
