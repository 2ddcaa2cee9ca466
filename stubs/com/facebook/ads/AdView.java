// Stand-in for the Facebook Audience Network SDK's AdView, written for this project's callers; not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view that fills no ad: a load reports onError on the main looper, unless a test set
 * fillNext, which makes the next load report onAdLoaded instead.
 */
public class AdView extends View implements Ad {
	/** Test hook: the next load of any AdView fills. */
	public static boolean fillNext = false;

	public final AdSize adSize;
	public boolean loaded = false;
	public boolean destroyed = false;

	private AdListener adListener;

	/**
	 * The placement id is ignored, and only fillNext decides whether a load fills.
	 */
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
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
					adListener.onAdLoaded(AdView.this);
				} else {
					adListener.onError(AdView.this, AdError.NO_FILL);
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

	public void destroy() {
		destroyed = true;
	}
}
