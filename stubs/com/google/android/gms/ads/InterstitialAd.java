// Stand-in for the Google Mobile Ads SDK's InterstitialAd, written for this project's callers; not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that fills no ad: a load reports onAdFailedToLoad on the main looper, unless a
 * test set fillNext. show opens a loaded ad (onAdOpened) and spends it.
 */
public class InterstitialAd {
	/** Test hook: the next load of any InterstitialAd fills. */
	public static boolean fillNext = false;

	public boolean loaded = false;
	public boolean shown = false;

	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * A load with no ad unit id still runs here, while the SDK throws IllegalStateException.
	 */
	public void loadAd(AdRequest request) {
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
					adListener.onAdLoaded();
				} else {
					adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		shown = true;
		if (adListener != null) {
			adListener.onAdOpened();
		}
	}
}
