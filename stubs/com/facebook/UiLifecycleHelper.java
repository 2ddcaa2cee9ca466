/*
 * Stand-in for the Facebook SDK 3's UiLifecycleHelper, written for this project's callers; not the real SDK.
 * While its activity is alive the status callback follows the active session.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Session.StatusCallback callback;
	private Session followed;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		follow(Session.getActiveSession());
	}

	public void onResume() {
		follow(Session.getActiveSession());
	}

	/**
	 * The result is dropped, while the SDK hands it to the active session to finish a login.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onPause() {
		follow(null);
	}

	public void onDestroy() {
		follow(null);
	}

	private void follow(Session session) {
		if (followed != null && callback != null) {
			followed.removeCallback(callback);
		}
		followed = session;
		if (followed != null && callback != null) {
			followed.addCallback(callback);
		}
	}
}
