// Stand-in for the analytics SDK's tracker (com.google.analytics.tracking.android.l), written for
// this project's callers; not the real SDK. It records nothing and sends nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

public class l {
	private static l instance;

	/**
	 * Gives the tracker. The callers' start call, a(activity) on the tracker, resolves to this same
	 * method, since an Activity is a Context.
	 */
	public static l a(Context context) {
		if (instance == null) {
			instance = new l();
		}
		return instance;
	}

	/** The activity stopped. */
	public void a() {
	}
}
