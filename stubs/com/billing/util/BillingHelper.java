/*
 * Stand-in for the Google Play in-app billing helper, written for this project's callers; not the real library.
 * It reaches no store and checks no key: setup succeeds, nothing is owned and every purchase is
 * answered unpaid (a failure). Two test hooks: failNextSetup makes the next setup fail, and
 * recordPaidPurchase lets a test record a paid purchase, which is then owned until consumed.
 */
package com.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingHelper {
	private static String nextSetupFailure;

	private final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	public interface SetupFinishedListener {
		void onSetupFinished(BillingResult result);
	}

	public interface PurchaseFinishedListener {
		void onPurchaseFinished(BillingResult result, Purchase purchase);
	}

	public interface ConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, BillingResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(BillingResult result, Inventory inventory);
	}

	public BillingHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(SetupFinishedListener listener) {
		String failure = nextSetupFailure;
		nextSetupFailure = null;
		if (failure != null) {
			listener.onSetupFinished(new BillingResult(BillingResult.BILLING_UNAVAILABLE, failure));
		} else {
			listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
		}
	}

	public void queryInventory(List<String> skus, QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		for (String sku : skus) {
			if (owned.containsKey(sku)) {
				inventory.addPurchase(owned.get(sku));
			}
		}
		listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refreshed."), inventory);
	}

	/**
	 * The answer comes at once, with no purchase screen. Google's sample IabHelper starts the
	 * store's flow and reports through handleActivityResult, which here always returns false.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, PurchaseFinishedListener listener, String extraData) {
		Purchase purchase = owned.get(sku);
		if (purchase != null) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"), purchase);
		} else {
			listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "Not paid"), null);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void consume(Purchase purchase, ConsumeFinishedListener listener) {
		if (purchase != null && owned.remove(purchase.getSku()) != null) {
			listener.onConsumeFinished(purchase, new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.getSku()));
		} else {
			listener.onConsumeFinished(purchase, new BillingResult(BillingResult.ERROR, "Item not owned"));
		}
	}

	public void dispose() {
	}

	/** Test hook: the next startSetup, of any helper, fails with this message. */
	public static void failNextSetup(String message) {
		nextSetupFailure = message;
	}

	/** Test hook: records a paid purchase of sku, owned by this helper until consumed. */
	public void recordPaidPurchase(String sku) {
		owned.put(sku, new Purchase(sku));
	}
}
