// Stand-in for the Google Mobile Ads SDK's AdView, written for this project's callers; not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view that fills no ad: a load reports onAdFailedToLoad on the main looper, unless a
 * test set fillNext, which makes the next load report onAdLoaded instead.
 */
public class AdView extends View {
	/** Test hook: the next load of any AdView fills. */
	public static boolean fillNext = false;

	public boolean loaded = false;
	public boolean paused = false;
	public boolean destroyed = false;

	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * A load with no ad size or ad unit id still runs here, while the SDK throws
	 * IllegalStateException.
	 */
	public void loadAd(AdRequest request) {
		final boolean fill = fillNext;
		fillNext = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = fill;
				requestLayout();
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

	/** A banner with no ad in it takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (loaded) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(0, 0);
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
	}
}
