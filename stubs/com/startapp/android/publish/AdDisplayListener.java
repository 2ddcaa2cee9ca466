// Stand-in for the StartApp SDK's AdDisplayListener, written for this project's callers; not the real SDK.
package com.startapp.android.publish;

public interface AdDisplayListener {
	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);
}
