// Stand-in for the StartApp SDK's NativeAdDetails, written for this project's callers; not the real SDK.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One native ad: its title and image, and the impressions and clicks sent for it.
 */
public class NativeAdDetails {
	public int impressions = 0;
	public int clicks = 0;

	private final String title;
	private final Bitmap imageBitmap;

	public NativeAdDetails(String title, Bitmap imageBitmap) {
		this.title = title;
		this.imageBitmap = imageBitmap;
	}

	public String getTitle() {
		return title;
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	/**
	 * Only counts; the SDK sends the impression.
	 */
	public void sendImpression(Context context) {
		impressions++;
	}

	public void sendClick(Context context) {
		clicks++;
	}
}
