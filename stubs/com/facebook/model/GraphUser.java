/*
 * Stand-in for the Facebook SDK 3's GraphUser, written for this project's callers; not the real SDK.
 * A test implements it to answer a request with users.
 */
package com.facebook.model;

public interface GraphUser extends GraphObject {
	String getId();

	String getFirstName();
}
