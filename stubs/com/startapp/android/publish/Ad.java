// Stand-in for the StartApp SDK's Ad, written for this project's callers; not the real SDK.
package com.startapp.android.publish;

import android.content.Context;

/**
 * An ad object with its load state and the error message of its last failed load.
 */
public class Ad {
	public enum AdState {
		UN_INITIALIZED,
		READY
	}

	protected final Context context;
	private AdState state = AdState.UN_INITIALIZED;
	private String errorMessage = null;

	public Ad(Context context) {
		this.context = context;
	}

	public AdState getState() {
		return state;
	}

	public void setState(AdState state) {
		this.state = state;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
