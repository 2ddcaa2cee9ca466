// Stand-in for the InMobi SDK's IMNativeListener, written for this project's callers; not the real SDK.
package com.inmobi.monetization;

public interface IMNativeListener {
	void onNativeRequestSucceeded(IMNative ad);

	void onNativeRequestFailed(IMErrorCode code);
}
