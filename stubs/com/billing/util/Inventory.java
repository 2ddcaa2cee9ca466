/*
 * Stand-in for the Google Play in-app billing helper's Inventory, written for this project's callers; not the real library.
 * The owned purchases an inventory query found.
 */
package com.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
