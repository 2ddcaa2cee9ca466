/*
 * Checks the purchase screen against a billing helper that a test can preload with a paid product
 * or make fail during setup. After a successful setup all six product buttons have listeners.
 * Buying a product already recorded as paid sends one broadcast whose action is the product id,
 * hides the progress dialog and finishes the screen. An unpaid product hides the progress dialog
 * and grants nothing. A failed setup shows an error dialog naming the reason and wires no buttons.
 */
package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.billing.util.BillingHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import evnefen.GameTestSupport;
import photoh.unt.R;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseTest {
	/**
	 * These are the six product buttons; each must have a click listener once setup succeeds.
	 */
	private static final int[] BUTTONS = { R.id.purchase_hints, R.id.purchase_skip, R.id.purchase_time_add,
			R.id.purchase_time_pause, R.id.purchase_combo1, R.id.purchase_combo2 };

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
	}

	private List<Intent> broadcasts() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	@Test
	public void paidPurchaseIsConsumedBroadcastAndCloses() {
		InAppPurchase activity = Robolectric.buildActivity(InAppPurchase.class).setup().get();
		for (int id : BUTTONS) {
			assertTrue(activity.findViewById(id).hasOnClickListeners());
		}
		// Marks combo1 as paid before the click, so the purchase flow finds it already bought.
		activity.billingHelper.recordPaidPurchase("photo.hunt.combo1");

		activity.findViewById(R.id.purchase_combo1).performClick();

		assertEquals(1, broadcasts().size());
		assertEquals("photo.hunt.combo1", broadcasts().get(0).getAction());
		// Whatever dialog the purchase showed last must be hidden by the time the screen finishes.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unpaidPurchaseHidesProgressAndGrantsNothing() {
		InAppPurchase activity = Robolectric.buildActivity(InAppPurchase.class).setup().get();

		activity.findViewById(R.id.purchase_hints).performClick();

		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertFalse(progress.isShowing());
		assertTrue(broadcasts().isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void failedSetupShowsErrorDialog() {
		// This is called before buildActivity so that the screen's billing setup fails with this
		// reason.
		BillingHelper.failNextSetup("Billing service unavailable");
		InAppPurchase activity = Robolectric.buildActivity(InAppPurchase.class).setup().get();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		assertTrue(message, message.startsWith(activity.getString(R.string.purchase_error_setup)));
		assertTrue(message, message.contains("Billing service unavailable"));
		// With setup failed, no product button is wired, so nothing can start a purchase.
		assertFalse(activity.findViewById(R.id.purchase_hints).hasOnClickListeners());
	}
}
