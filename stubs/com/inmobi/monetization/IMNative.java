// Stand-in for the InMobi SDK's IMNative, written for this project's callers; not the real SDK.
package com.inmobi.monetization;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Map;

/**
 * A native ad that fills no ad: a load reports onNativeRequestFailed on the main looper, unless a
 * test called fillNext, which makes the next load succeed with the content it was given.
 */
public class IMNative {
	private static String nextContent;

	/** Test hook: the next load of any IMNative fills with this content. */
	public static void fillNext(String content) {
		nextContent = content;
	}

	public ViewGroup attachedTo;
	public int clicks = 0;

	private final IMNativeListener listener;
	private String content;

	public IMNative(String appId, IMNativeListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		final String filled = nextContent;
		nextContent = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				content = filled;
				if (listener == null) {
					return;
				}
				if (filled != null) {
					listener.onNativeRequestSucceeded(IMNative.this);
				} else {
					listener.onNativeRequestFailed(IMErrorCode.NO_FILL);
				}
			}
		});
	}

	public String getContent() {
		return content;
	}

	public void attachToView(ViewGroup container) {
		attachedTo = container;
	}

	public void detachFromView() {
		attachedTo = null;
	}

	/**
	 * Only counts clicks; params are ignored, unlike the SDK, which reports the click.
	 */
	public void handleClick(Map<String, String> params) {
		clicks++;
	}
}
