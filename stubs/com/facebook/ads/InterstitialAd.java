// Stand-in for the Facebook Audience Network SDK's InterstitialAd, written for this project's callers; not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that fills no ad: a load reports onError on the main looper, unless a test set
 * fillNext. show displays a loaded ad and spends it; with nothing loaded it reports the ad
 * dismissed at once.
 */
public class InterstitialAd implements Ad {
	/** Test hook: the next load of any InterstitialAd fills. */
	public static boolean fillNext = false;

	public boolean loaded = false;
	public boolean shown = false;
	public boolean destroyed = false;

	private InterstitialAdListener adListener;

	/**
	 * The placement id is ignored, and only fillNext decides whether a load fills.
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		final boolean fill = fillNext;
		fillNext = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = fill;
				if (adListener == null) {
					return;
				}
				if (fill) {
					adListener.onAdLoaded(InterstitialAd.this);
				} else {
					adListener.onError(InterstitialAd.this, AdError.NO_FILL);
				}
			}
		});
	}

	public void show() {
		if (loaded) {
			loaded = false;
			shown = true;
			if (adListener != null) {
				adListener.onInterstitialDisplayed(this);
			}
		} else if (adListener != null) {
			adListener.onInterstitialDismissed(this);
		}
	}

	public void destroy() {
		destroyed = true;
	}
}
