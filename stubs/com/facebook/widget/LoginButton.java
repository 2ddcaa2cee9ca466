/*
 * Stand-in for the Facebook SDK 3's LoginButton, written for this project's callers; not the real SDK.
 * A plain button for layouts: a tap signs nobody in, and user info arrives only when a test hands
 * it to the callback (getUserInfoChangedCallback).
 */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.model.GraphUser;

public class LoginButton extends Button {
	private UserInfoChangedCallback userInfoChangedCallback;

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	public LoginButton(Context context) {
		super(context);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback userInfoChangedCallback) {
		this.userInfoChangedCallback = userInfoChangedCallback;
	}

	public UserInfoChangedCallback getUserInfoChangedCallback() {
		return userInfoChangedCallback;
	}
}
