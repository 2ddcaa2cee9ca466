/*
 * Tests the post-to-wall screen of ShareFacebookActivity, started with RESOURCE_ID 17 for Facebook
 * user 4242 and an open session holding publish_actions. A click on the post button should show a
 * feed WebDialog whose link is ApiUrls.FACEBOOK_DIFF_FORMAT filled with the user id and the
 * resource id. Completing the dialog with a post_id must raise the total of the four item counters
 * by exactly one. A cancel, an error or the close button adds nothing, and every outcome finishes
 * the activity. With no network the click shows the network_error toast and no dialog.
 */
package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import evnefen.GameTestSupport;
import evnefen.config.ApiUrls;
import evnefen.util.GamePreferences;
import photoh.unt.R;

@RunWith(RobolectricTestRunner.class)
public class ShareFacebookActivityTest {
	private GamePreferences prefs;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
		prefs = GamePreferences.getExistingInstance();
		prefs.setFacebookUserId("4242");
		// The session is opened and made active before any activity starts, so start() already
		// finds a logged-in user with publish permission.
		Session session = new Session(RuntimeEnvironment.getApplication());
		session.open(Arrays.asList("publish_actions"));
		Session.setActiveSession(session);
	}

	private ShareFacebookActivity start() {
		// The id goes in as the int 17; the link assertion expects it formatted as the string
		// "17".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareFacebookActivity.class).putExtra("RESOURCE_ID", 17);
		return Robolectric.buildActivity(ShareFacebookActivity.class, intent).setup().get();
	}

	private long items() {
		// Summing all four counters leaves open which item a post grants; the tests check only
		// that the total rises by one, or not at all.
		return prefs.getHintIndex() + prefs.getTimeAddIndex() + prefs.getPicSkipIndex() + prefs.getTimeSkipIndex();
	}

	private WebDialog post(ShareFacebookActivity activity) {
		activity.findViewById(R.id.imageViewPostWall).performClick();
		// getLatestDialog returns the last dialog shown anywhere, so the cast assumes this click
		// opened a WebDialog.
		return (WebDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void completedPostGrantsOneItemAndCloses() {
		ShareFacebookActivity activity = start();
		long before = items();
		WebDialog dialog = post(activity);

		assertEquals("feed", dialog.getAction());
		assertEquals(String.format(ApiUrls.FACEBOOK_DIFF_FORMAT, "4242", "17"), dialog.getParameters().getString("link"));
		Bundle values = new Bundle();
		values.putString("post_id", "4242_1");
		// Values carrying a post_id with no error is the completed case; compare the empty bundle
		// below, which counts as a cancel.
		dialog.complete(values, null);

		assertEquals(before + 1, items());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelledFailedOrClosedAddsNothingAndCloses() {
		// The total is read once before all three activities run, so any grant from any of them
		// would break the equality check.
		long before = items();
		ShareFacebookActivity cancelled = start();
		post(cancelled).complete(new Bundle(), null);
		ShareFacebookActivity failed = start();
		// Null values together with an exception is the failure case.
		post(failed).complete(null, new FacebookException("error"));
		ShareFacebookActivity closed = start();
		closed.findViewById(R.id.imageViewClose).performClick();

		assertEquals(before, items());
		assertTrue(cancelled.isFinishing() && failed.isFinishing() && closed.isFinishing());
	}

	@Test
	public void offlineShowsNetworkError() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A DISCONNECTED WiFi network info replaces what the ConnectivityManager reports, so the
		// activity sees the device as offline.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		ShareFacebookActivity activity = start();
		activity.findViewById(R.id.imageViewPostWall).performClick();

		assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
