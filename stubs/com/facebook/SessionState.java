/*
 * Stand-in for the Facebook SDK 3's SessionState, written for this project's callers; not the real SDK.
 */
package com.facebook;

public enum SessionState {
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED
}
