// Stand-in for the InMobi SDK's IMBanner, written for this project's callers; not the real SDK.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view that fills no ad: a load reports onBannerRequestFailed on the main looper, unless
 * a test set fillNext, which makes the next load report onBannerRequestSucceeded instead.
 */
public class IMBanner extends View {
	/** Test hook: the next load of any IMBanner fills. */
	public static boolean fillNext = false;

	public boolean loaded = false;
	public boolean destroyed = false;

	private IMBannerListener listener;

	/**
	 * activity, appId and slotSize are ignored; the SDK's banner uses them for its requests.
	 */
	public IMBanner(Activity activity, String appId, int slotSize) {
		super(activity);
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	public void loadBanner() {
		final boolean fill = fillNext;
		fillNext = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = fill;
				requestLayout();
				if (listener == null) {
					return;
				}
				if (fill) {
					listener.onBannerRequestSucceeded(IMBanner.this);
				} else {
					listener.onBannerRequestFailed(IMBanner.this, IMErrorCode.NO_FILL);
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
