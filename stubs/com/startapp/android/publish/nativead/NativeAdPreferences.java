// Stand-in for the StartApp SDK's NativeAdPreferences, written for this project's callers; not the real SDK.
package com.startapp.android.publish.nativead;

/**
 * What a native load asks for; the stand-in's loads fill only as a test says, so it keeps nothing.
 */
public class NativeAdPreferences {
	public enum NativeAdBitmapSize {
		SIZE340X340
	}

	public NativeAdPreferences setAdsNumber(int adsNumber) {
		return this;
	}

	public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
		return this;
	}

	public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
		return this;
	}
}
