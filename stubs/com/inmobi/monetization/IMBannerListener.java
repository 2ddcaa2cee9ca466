// Stand-in for the InMobi SDK's IMBannerListener, written for this project's callers; not the real SDK.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {
	void onShowBannerScreen(IMBanner bannerAd);

	void onLeaveApplication(IMBanner bannerAd);

	void onDismissBannerScreen(IMBanner bannerAd);

	void onBannerRequestSucceeded(IMBanner bannerAd);

	void onBannerRequestFailed(IMBanner bannerAd, IMErrorCode errorCode);

	void onBannerInteraction(IMBanner bannerAd, Map<String, String> params);
}
