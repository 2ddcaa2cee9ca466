/*
 * Stand-in for the Facebook SDK 3's HttpMethod, written for this project's callers; not the real SDK.
 */
package com.facebook;

public enum HttpMethod {
	GET, POST, DELETE
}
