// Stand-in for the StartApp SDK's StartAppSDK, written for this project's callers; not the real SDK.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	/** The stand-in sets nothing up: its ads fill only when a test says so. */
	public static void init(Context context, String developerId, String appId) {
	}

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
