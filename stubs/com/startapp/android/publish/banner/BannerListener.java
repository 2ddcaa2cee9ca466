// Stand-in for the StartApp SDK's BannerListener, written for this project's callers; not the real SDK.
package com.startapp.android.publish.banner;

import android.view.View;

public interface BannerListener {
	void onReceiveAd(View view);

	void onFailedToReceiveAd(View view);

	void onClick(View view);
}
