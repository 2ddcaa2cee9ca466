/*
 * Runs a purchase screen for six consumable items and reports each finished purchase to the rest
 * of the app as a broadcast. onCreate starts BillingHelper setup. Only when setup succeeds are the
 * item buttons wired and an inventory query started, so taps cannot reach the helper before it is
 * ready. A tap marks its item pending and launches the purchase flow. purchaseFinishedListener
 * then hands the purchase to consume, and consumeFinishedListener broadcasts the item id as the
 * action if that item is pending. It then hides the progress dialog and closes the activity.
 */
package evnefen.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;
import com.billing.util.Inventory;
import com.billing.util.Purchase;

import java.util.ArrayList;
import java.util.List;

import photoh.unt.R;

/**
 * One click handler serves every button and branches on the view id.
 */
public class InAppPurchase extends FullScreenAcivity implements View.OnClickListener {

	private ImageView closeButton;
	private ImageView hintsButton;
	private ImageView skipButton;
	private ImageView timeAddButton;
	private ImageView timePauseButton;
	private ImageView combo1Button, combo2Button;
	/**
	 * Shown when a purchase starts. Hidden when the purchase fails, when a consume completes, or
	 * when the inventory holds nothing.
	 */
	private ProgressDialog progressDialog = null;
	
	BillingHelper billingHelper;
	/**
	 * Set by onClick before a purchase is launched and not cleared in this class.
	 * consumeFinishedListener sends a broadcast only for an item whose flag is set.
	 */
	private boolean combo2Pending, combo1Pending, pauseTimePending, moreTimePending, skipTimePending, hintsPending;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.drawable.transparent);
		setContentView(R.layout.purchase);
		
		// All flags start false. An item consumed by the setup-time inventory query therefore
		// sends no broadcast, although that consume still closes the screen.
		combo2Pending = combo1Pending = pauseTimePending = moreTimePending = skipTimePending = hintsPending = false;
		closeButton = (ImageView) findViewById(R.id.purchase_close);
		hintsButton = (ImageView) findViewById(R.id.purchase_hints);
		skipButton = (ImageView) findViewById(R.id.purchase_skip);
		timeAddButton = (ImageView) findViewById(R.id.purchase_time_add);
		timePauseButton = (ImageView) findViewById(R.id.purchase_time_pause);
		combo1Button = (ImageView) findViewById(R.id.purchase_combo1);
		combo2Button = (ImageView) findViewById(R.id.purchase_combo2);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
		// Only the close button works before setup. The item buttons are wired in the success
		// branch below.
		closeButton.setOnClickListener(this);

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		billingHelper = new BillingHelper(InAppPurchase.this, base64EncodedPublicKey);

		// Start setup; the listener is called once setup completes.
		billingHelper.startSetup(new BillingHelper.SetupFinishedListener() {
			@Override
			public void onSetupFinished(BillingResult result) {
				// On failure the item buttons stay without listeners, so only close responds.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain(getString(R.string.purchase_error_setup) + result);
					return;
				} else {
					hintsButton.setOnClickListener(InAppPurchase.this);
					skipButton.setOnClickListener(InAppPurchase.this);
					timeAddButton.setOnClickListener(InAppPurchase.this);
					timePauseButton.setOnClickListener(InAppPurchase.this);
					combo1Button.setOnClickListener(InAppPurchase.this);
					combo2Button.setOnClickListener(InAppPurchase.this);

					// These ids are repeated in onClick, both listeners and the broadcast actions.
					// Any change has to be made in every place.
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add("photo.hunt.hints");
					additionalSkuList.add("photo.hunt.skiptime");
					additionalSkuList.add("photo.hunt.moretime");
					additionalSkuList.add("photo.hunt.pausetime");
					additionalSkuList.add("photo.hunt.combo1");
					additionalSkuList.add("photo.hunt.combo2");
					billingHelper.queryInventory(additionalSkuList, inventoryListener);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Stays empty for the close case, where it is never used.
		String id = "";

		switch (v.getId()) {
		case R.id.purchase_hints:
			hintsPending = true;
			id = "photo.hunt.hints";
			onBuyPurchaseItem(id);
			break;

		case R.id.purchase_time_add:
			moreTimePending = true;
			id = "photo.hunt.moretime";
			onBuyPurchaseItem(id);
			break;

		case R.id.purchase_skip:
			skipTimePending = true;
			id = "photo.hunt.skiptime";
			onBuyPurchaseItem(id);
			break;

		case R.id.purchase_time_pause:
			pauseTimePending = true;
			id = "photo.hunt.pausetime";
			onBuyPurchaseItem(id);
			break;

		case R.id.purchase_combo1:
			combo1Pending = true;
			id = "photo.hunt.combo1";
			onBuyPurchaseItem(id);
			break;

		case R.id.purchase_combo2:
			combo2Pending = true;
			id = "photo.hunt.combo2";
			onBuyPurchaseItem(id);
			break;

		case R.id.purchase_close:
			this.finish();
			break;
		}
	}

	public void onBuyPurchaseItem(String id) {
		// The progress dialog stays up until purchaseFinishedListener, consumeFinishedListener or
		// inventoryListener hides it.
		setProgressVisible(true);

		billingHelper.launchPurchaseFlow(this, id, purchaseFinishedListener, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the helper, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Always returns true, so the check in purchaseFinishedListener never stops a purchase.
	 */
	static boolean isBillingReady() {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// After dispose the field is set to null. consumeFinishedListener checks for that null so
		// a late callback does nothing on a destroyed screen.
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;
	}

	public final void setProgressVisible(boolean value) {
		// Uses hide rather than dismiss, so the same dialog can be shown again for the next
		// purchase.
		if (progressDialog != null) {
			if (value)
				progressDialog.show();
			else
				progressDialog.hide();
		}
	}

	public void complain(String message) {
		// The neutral OK button has no listener, so tapping it only closes the alert.
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setTitle(R.string.error);
		bld.setMessage(message);
		bld.setNeutralButton(R.string.ok, null);
		AlertDialog alert = bld.create();
		alert.show();
	}

	public void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setTitle(R.string.success);
		bld.setMessage(message);
		bld.setNeutralButton(R.string.ok, null);
		AlertDialog alert = bld.create();
		alert.show();
	}

	// ======================= Listeners ==========================

	BillingHelper.PurchaseFinishedListener purchaseFinishedListener = new BillingHelper.PurchaseFinishedListener() {
		@Override
		public void onPurchaseFinished(BillingResult result, Purchase purchase) {
			// On failure the progress is hidden and the screen stays open, so the player can tap
			// again.
			if (result.isFailure()) {
				setProgressVisible(false);
				return;
			}

			if (!isBillingReady())
				return;

			// Each of the six ids is consumed the same way. Any other id gets no consume call.
			if (purchase.getSku().equals("photo.hunt.hints"))
				billingHelper.consume(purchase, consumeFinishedListener);
			else if (purchase.getSku().equals("photo.hunt.skiptime"))
				billingHelper.consume(purchase, consumeFinishedListener);
			else if (purchase.getSku().equals("photo.hunt.moretime"))
				billingHelper.consume(purchase, consumeFinishedListener);
			else if (purchase.getSku().equals("photo.hunt.pausetime"))
				billingHelper.consume(purchase, consumeFinishedListener);
			else if (purchase.getSku().equals("photo.hunt.combo1"))
				billingHelper.consume(purchase, consumeFinishedListener);
			else if (purchase.getSku().equals("photo.hunt.combo2"))
				billingHelper.consume(purchase, consumeFinishedListener);
		}
	};

	BillingHelper.ConsumeFinishedListener consumeFinishedListener = new BillingHelper.ConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, BillingResult result) {
			Log.d("EvneFen", "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (billingHelper == null)
				return;

			// Broadcasts go through the application context, with the action string equal to the
			// item id. A receiver elsewhere must register that exact action.
			if (result.isSuccess()) {				
				if (purchase.getSku().equals("photo.hunt.hints") && hintsPending) {
					Intent intent = new Intent();
					intent.setAction("photo.hunt.hints");
					InAppPurchase.this.getApplicationContext().sendBroadcast(intent);

				} else if (purchase.getSku().equals("photo.hunt.skiptime") && skipTimePending) {
					Intent intent = new Intent();
					intent.setAction("photo.hunt.skiptime");
					InAppPurchase.this.getApplicationContext().sendBroadcast(intent);

				} else if (purchase.getSku().equals("photo.hunt.moretime") && moreTimePending) {
					Intent intent = new Intent();
					intent.setAction("photo.hunt.moretime");
					InAppPurchase.this.getApplicationContext().sendBroadcast(intent);

				} else if (purchase.getSku().equals("photo.hunt.pausetime") && pauseTimePending) {
					Intent intent = new Intent();
					intent.setAction("photo.hunt.pausetime");
					InAppPurchase.this.getApplicationContext().sendBroadcast(intent);

				} else if (purchase.getSku().equals("photo.hunt.combo1") && combo1Pending) {
					Intent intent = new Intent();
					intent.setAction("photo.hunt.combo1");
					InAppPurchase.this.getApplicationContext().sendBroadcast(intent);

				} else if (purchase.getSku().equals("photo.hunt.combo2") && combo2Pending) {
					Intent intent = new Intent();
					intent.setAction("photo.hunt.combo2");
					InAppPurchase.this.getApplicationContext().sendBroadcast(intent);
				}
				
			} else {
				// After the error alert, the code below still hides progress and finishes the
				// activity.
				complain("Error while consuming: " + result);
			}

			// Runs after both success and failure, so every completed consume closes the screen.
			setProgressVisible(false);
			InAppPurchase.this.finish();
		}
	};

	// Listener called when the inventory query finishes; consumes the first owned item
	BillingHelper.QueryInventoryFinishedListener inventoryListener = new BillingHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
			// A failed query returns silently and leaves the item buttons usable.
			if (result.isFailure()) {
				return;
			}

			// The order of checks sets the priority, from hints through combo2. Owned items
			// further down the list are left for a later opening of this screen.
			if (inventory.getPurchase("photo.hunt.hints") != null)
				billingHelper.consume(inventory.getPurchase("photo.hunt.hints"), consumeFinishedListener);
			else if (inventory.getPurchase("photo.hunt.skiptime") != null)
				billingHelper.consume(inventory.getPurchase("photo.hunt.skiptime"), consumeFinishedListener);
			else if (inventory.getPurchase("photo.hunt.moretime") != null)
				billingHelper.consume(inventory.getPurchase("photo.hunt.moretime"), consumeFinishedListener);
			else if (inventory.getPurchase("photo.hunt.pausetime") != null)
				billingHelper.consume(inventory.getPurchase("photo.hunt.pausetime"), consumeFinishedListener);
			else if (inventory.getPurchase("photo.hunt.combo1") != null)
				billingHelper.consume(inventory.getPurchase("photo.hunt.combo1"), consumeFinishedListener);
			else if (inventory.getPurchase("photo.hunt.combo2") != null)
				billingHelper.consume(inventory.getPurchase("photo.hunt.combo2"), consumeFinishedListener);
			else {
				// With nothing owned, the progress dialog is hidden in case a purchase had shown
				// it.
				setProgressVisible(false);
			}
		}
	};
}
