// Stand-in for the StartApp SDK's AdEventListener, written for this project's callers; not the real SDK.
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
