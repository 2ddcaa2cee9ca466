// Stand-in for the InMobi SDK's InMobi, written for this project's callers; not the real SDK.
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
	/** The stand-in sets nothing up: its ads fill only when a test says so. */
	public static void initialize(Context context, String id) {
	}
}
