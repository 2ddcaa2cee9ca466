/*
 * Drives AdTask through an anonymous subclass whose getResponse returns a canned value and whose
 * isResponseValid accepts only "ok", so one load succeeds and one fails without a network. load
 * records which thread fetched and which thread answered the failure. It then polls the shared Ad
 * while idling the main looper until its state moves. The single test runs the loads in order:
 * success first, leaving READY, then failure, which must return the Ad to UN_INITIALIZED, carry
 * the error message and call back on the main thread.
 */
package com.startapp.android.publish.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.model.AdPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTaskTest {
	/**
	 * A single Ad is shared by both loads of a test, so the second load starts from the state the
	 * first one left.
	 */
	private final Ad ad = new Ad(RuntimeEnvironment.getApplication());
	private final List<Thread> threads = new ArrayList<Thread>();
	private final List<Ad> failed = new ArrayList<Ad>();

	private void load(final String response) throws InterruptedException {
		// Clearing the list on each load keeps index 0 as the fetch thread and index 1 as the
		// failure callback. The failed list is not cleared, so it counts failures across loads.
		threads.clear();
		new AdTask(RuntimeEnvironment.getApplication(), ad, new AdPreferences(), new AdEventListener() {
			public void onReceiveAd(Ad a) {
			}

			public void onFailedToReceiveAd(Ad a) {
				failed.add(a);
				threads.add(Thread.currentThread());
			}
		}, AdPreferences.Placement.INAPP_FULL_SCREEN) {
			protected Object getResponse() {
				threads.add(Thread.currentThread());
				errorMessage = "no campaign";
				return response;
			}

			protected boolean isResponseValid(Object response) {
				return "ok".equals(response);
			}
		}.loadAd();
		// Waits for the state to leave the one the previous load left.
		for (int i = 0; i < 500 && ad.getState() == (response == null ? Ad.AdState.READY : Ad.AdState.UN_INITIALIZED); i++) {
			Thread.sleep(10);
			// Idling runs the tasks queued on the main looper, where the answer is checked for.
			// The loop gives up after 500 rounds of 10 ms, about five seconds.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void loadFetchesOffTheMainThreadAndAnswersOnIt() throws InterruptedException {
		load("ok");
		assertEquals(Ad.AdState.READY, ad.getState());
		assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
		assertNull(ad.getErrorMessage());
		assertEquals(0, failed.size());

		load(null);
		assertEquals(Ad.AdState.UN_INITIALIZED, ad.getState());
		assertEquals("no campaign", ad.getErrorMessage());
		assertEquals(1, failed.size());
		assertEquals(Looper.getMainLooper().getThread(), threads.get(1));
	}
}
