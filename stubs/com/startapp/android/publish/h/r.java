// Stand-in for the StartApp SDK's helper class h.r, written for AdTask, this project's caller; not the real SDK.
package com.startapp.android.publish.h;

import android.content.Context;

public class r {
	/** The advertising detail a request carries; the stand-in has none and gives "". */
	public static String e(Context context) {
		return "";
	}
}
