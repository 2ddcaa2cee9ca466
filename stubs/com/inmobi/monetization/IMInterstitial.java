// Stand-in for the InMobi SDK's IMInterstitial, written for this project's callers; not the real SDK.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that fills no ad: a load reports onInterstitialFailed on the main looper, unless
 * a test set fillNext. show displays a loaded ad and spends it; with nothing loaded it reports the
 * screen dismissed at once.
 */
public class IMInterstitial {
	/** Test hook: the next load of any IMInterstitial fills. */
	public static boolean fillNext = false;

	public boolean loaded = false;
	public boolean shown = false;
	public boolean destroyed = false;

	private IMInterstitialListener listener;

	/**
	 * activity and appId are ignored here; the SDK sends appId with its requests.
	 */
	public IMInterstitial(Activity activity, String appId) {
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadInterstitial() {
		final boolean fill = fillNext;
		fillNext = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = fill;
				if (listener == null) {
					return;
				}
				if (fill) {
					listener.onInterstitialLoaded(IMInterstitial.this);
				} else {
					listener.onInterstitialFailed(IMInterstitial.this, IMErrorCode.NO_FILL);
				}
			}
		});
	}

	public void show() {
		if (loaded) {
			loaded = false;
			shown = true;
			if (listener != null) {
				listener.onShowInterstitialScreen(this);
			}
		} else if (listener != null) {
			listener.onDismissInterstitialScreen(this);
		}
	}

	public void destroy() {
		destroyed = true;
	}
}
