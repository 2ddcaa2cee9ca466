/*
 * Stand-in for the Facebook SDK 3's GraphObject, written for this project's callers; not the real SDK.
 */
package com.facebook.model;

public interface GraphObject {
}
