// Stand-in for the StartApp SDK's Banner, written for this project's callers; not the real SDK.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view that loads itself when created and fills no ad: on the main looper it reports
 * onFailedToReceiveAd to the listener set by then, unless a test set fillNext before creating it,
 * which makes it report onReceiveAd instead.
 */
public class Banner extends View {
	/** Test hook: the next Banner created fills. */
	public static boolean fillNext = false;

	public boolean loaded = false;

	private BannerListener listener;

	public Banner(Context context) {
		super(context);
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
					listener.onReceiveAd(Banner.this);
				} else {
					listener.onFailedToReceiveAd(Banner.this);
				}
			}
		});
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}

	public void hideBanner() {
		setVisibility(View.GONE);
	}
}
