/*
 * Robolectric tests of VKAdView's banner chain, where the ad classes' static fillNext flags decide
 * which network fills. Each test builds the view, idles the main looper so queued load callbacks
 * run, then checks which ad sits in the view's vkAdsView layout and what state it is in.
 */
package com.prisavik.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evnefen.GameTestSupport;

/** Admob holds the whole share, so the draw picks it and failures walk 2, 3, 4. */
@RunWith(RobolectricTestRunner.class)
public class VKAdViewTest {
	private Activity activity;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
		VKAdsTest.shares(100, 0, 0, 0);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void bannerLoadsInItsLayoutAndFollowsTheLifecycle() {
		AdView.fillNext = true;
		VKAdView view = new VKAdView(activity);
		// Load results are posted to the main looper; idling runs them before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup layout = (ViewGroup) view.findViewById(R.id.vkAdsView);
		assertSame(view.admobAd, layout.getChildAt(0));
		assertTrue(view.admobAd.loaded);
		// A successful first pick means no other network's banner is created.
		assertNull(view.facebookAd);
		view.onPause();
		assertTrue(view.admobAd.paused);
		view.onResume();
		assertFalse(view.admobAd.paused);
		view.onDestroy();
		assertTrue(view.admobAd.destroyed);
	}

	@Test
	public void failuresMoveToTheNextUntriedTypeUntilNoneIsLeft() {
		IMBanner.fillNext = true;
		VKAdView view = new VKAdView(activity);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup layout = (ViewGroup) view.findViewById(R.id.vkAdsView);
		// Admob and Facebook failed and were destroyed, and the chain stopped at the filling
		// Inmobi ad, so StartApp was never built and the layout holds one child.
		assertTrue(view.admobAd.destroyed && view.facebookAd.destroyed);
		assertTrue(view.inmobiAd.loaded);
		assertNull(view.startAppBanner);
		assertEquals(1, layout.getChildCount());
		assertSame(view.inmobiAd, layout.getChildAt(0));

		// Every type fails: the chain ends after StartApp with its banner the only one left.
		view.initializeAds();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.inmobiAd.destroyed);
		assertFalse(view.startAppBanner.loaded);
		assertEquals(1, layout.getChildCount());
		assertSame(view.startAppBanner, layout.getChildAt(0));
		// Nothing is left queued after StartApp's failure, so the chain does not loop back.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}
}
