// Stand-in for the StartApp SDK's StartAppAd, written for this project's callers; not the real SDK.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that fills no ad: a load leaves it UN_INITIALIZED with an error message and
 * reports onFailedToReceiveAd on the main looper, unless a test set fillNext, which makes the next
 * load READY and report onReceiveAd. showAd displays a READY ad and spends it; with nothing loaded
 * it reports the ad hidden at once. Splash and slider show nothing.
 */
public class StartAppAd extends Ad {
	/** Test hook: the next load of any StartAppAd fills. */
	public static boolean fillNext = false;

	public boolean shown = false;
	public boolean paused = false;

	public StartAppAd(Context context) {
		super(context);
	}

	public static void init(Activity activity, String developerId, String appId) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public static void showSlider(Activity activity) {
	}

	public void loadAd() {
		loadAd(null);
	}

	public void loadAd(final AdEventListener listener) {
		final boolean fill = fillNext;
		fillNext = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (fill) {
					setState(AdState.READY);
				} else {
					setState(AdState.UN_INITIALIZED);
					setErrorMessage("No ad to show");
				}
				if (listener == null) {
					return;
				}
				if (fill) {
					listener.onReceiveAd(StartAppAd.this);
				} else {
					listener.onFailedToReceiveAd(StartAppAd.this);
				}
			}
		});
	}

	public void showAd() {
		showAd(null);
	}

	public void showAd(AdDisplayListener listener) {
		if (getState() == AdState.READY) {
			setState(AdState.UN_INITIALIZED);
			shown = true;
			if (listener != null) {
				listener.adDisplayed(this);
			}
		} else if (listener != null) {
			listener.adHidden(this);
		}
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}
}
