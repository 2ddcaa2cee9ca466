// Stand-in for the Facebook Audience Network SDK's AdSize, written for this project's callers; not the real SDK.
package com.facebook.ads;

public enum AdSize {
	BANNER_HEIGHT_50,
	BANNER_HEIGHT_90
}
