// Stand-in for the Google Mobile Ads SDK's AdListener, written for this project's callers; not the real SDK.
package com.google.android.gms.ads;

/**
 * Callbacks of an AdView or InterstitialAd, delivered on the main looper.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
