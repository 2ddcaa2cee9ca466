// Stand-in for the StartApp SDK's StartAppNativeAd, written for this project's callers; not the real SDK.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

/**
 * A native ad loader that fills no ad: a load leaves no ads, sets an error message and reports
 * onFailedToReceiveAd on the main looper, unless a test called fillNext, which makes the next load
 * hold one ad with that title and image and report onReceiveAd.
 */
public class StartAppNativeAd extends Ad {
	private static NativeAdDetails next;

	/** Test hook: the next load of any StartAppNativeAd fills with one ad of this title and image. */
	public static void fillNext(String title, Bitmap imageBitmap) {
		next = new NativeAdDetails(title, imageBitmap);
	}

	private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

	public StartAppNativeAd(Context context) {
		super(context);
	}

	/**
	 * preferences is ignored here; the SDK loads what it asks for.
	 */
	public void loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
		final NativeAdDetails filled = next;
		next = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				nativeAds.clear();
				if (filled != null) {
					nativeAds.add(filled);
					setState(AdState.READY);
				} else {
					setState(AdState.UN_INITIALIZED);
					setErrorMessage("No ad to show");
				}
				if (listener == null) {
					return;
				}
				if (filled != null) {
					listener.onReceiveAd(StartAppNativeAd.this);
				} else {
					listener.onFailedToReceiveAd(StartAppNativeAd.this);
				}
			}
		});
	}

	public ArrayList<NativeAdDetails> getNativeAds() {
		return nativeAds;
	}
}
