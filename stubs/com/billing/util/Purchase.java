/*
 * Stand-in for the Google Play in-app billing helper's Purchase, written for this project's callers; not the real library.
 */
package com.billing.util;

public class Purchase {
	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase: " + sku;
	}
}
