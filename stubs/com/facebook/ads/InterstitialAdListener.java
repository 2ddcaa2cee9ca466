// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener, written for this project's callers; not the real SDK.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
