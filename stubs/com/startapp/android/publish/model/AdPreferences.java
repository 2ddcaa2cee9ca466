// Stand-in for the StartApp SDK's AdPreferences, written for AdTask, this project's caller; not the real SDK.
package com.startapp.android.publish.model;

public class AdPreferences {
	/** Where an ad is placed. */
	public enum Placement {
		INAPP_FULL_SCREEN
	}
}
