// Stand-in for the StartApp SDK's GetAdRequest, written for AdTask, this project's caller; not the real SDK.
package com.startapp.android.publish.model;

import android.content.Context;

/**
 * An ad request; the stand-in keeps the placement it was filled with and sends nothing.
 */
public class GetAdRequest {
	public AdPreferences.Placement placement;

	public void fillApplicationDetails(Context context, AdPreferences adPreferences) {
	}

	public void fillAdPreferences(Context context, AdPreferences adPreferences,
			AdPreferences.Placement placement, String advertisingId) {
		this.placement = placement;
	}
}
