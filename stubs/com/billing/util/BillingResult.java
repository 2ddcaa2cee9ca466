/*
 * Stand-in for the Google Play in-app billing helper's BillingResult, written for this project's callers; not the real library.
 */
package com.billing.util;

public class BillingResult {
	public static final int OK = 0;
	public static final int USER_CANCELED = 1;
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int ERROR = 6;

	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response: " + response + ")";
	}
}
