// Stand-in for the InMobi SDK's IMInterstitialListener, written for this project's callers; not the real SDK.
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
	void onInterstitialLoaded(IMInterstitial imInterstitial);

	void onInterstitialFailed(IMInterstitial imInterstitial, IMErrorCode imErrorCode);

	void onInterstitialInteraction(IMInterstitial imInterstitial, Map<String, String> map);

	void onDismissInterstitialScreen(IMInterstitial imInterstitial);

	void onShowInterstitialScreen(IMInterstitial imInterstitial);

	void onLeaveApplication(IMInterstitial imInterstitial);
}
