/*
 * Holds the fixed address of the mediation service as one constant.
 */
package com.prisavik.mobileads.utils;

public final class URLConstant {
	public final static String SERVER_URL = "http://ads-mediation.example/AndroidInterstial.svc/GetMediation";
}
