/*
 * Robolectric tests of VKFullScreen's interstitial chain: each network's static fillNext flag
 * decides whether its next load fills, and after the main looper runs the callbacks the tests
 * check which ad was shown.
 */
package com.prisavik.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.monetization.IMInterstitial;
import com.startapp.android.publish.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import evnefen.GameTestSupport;

/** Admob holds the whole share, so the draw picks it and failures walk 2, 3, 4. */
@RunWith(RobolectricTestRunner.class)
public class VKFullScreenTest {
	private VKFullScreen fullScreen;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
		VKAdsTest.shares(100, 0, 0, 0);
		fullScreen = new VKFullScreen(Robolectric.buildActivity(Activity.class).setup().get());
	}

	/**
	 * Reads a private ad field by reflection; callers fix the type with this.<T>ad.
	 */
	private <T> T ad(String field) {
		return ReflectionHelpers.getField(fullScreen, field);
	}

	@Test
	public void loadedInterstitialIsShown() {
		InterstitialAd.fillNext = true;
		fullScreen.loadInterstitialAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(this.<InterstitialAd>ad("interstitialAdmobAd").shown);
	}

	@Test
	public void everyStartAppLoadShowsItsAd() {
		VKAdsTest.shares(0, 0, 0, 100);
		for (int i = 0; i < 2; i++) {
			StartAppAd.fillNext = true;
			fullScreen.loadInterstitialAd();
			shadowOf(Looper.getMainLooper()).idle();
			StartAppAd startApp = ad("startAppAd");
			assertTrue(startApp.shown);
			// Clearing the flag lets the second pass prove that a new load shows the ad again.
			startApp.shown = false;
		}
	}

	@Test
	public void failuresMoveOnAndANewLoadStartsTheChainAgain() {
		// No fillNext is set, so Admob, Facebook, Inmobi and StartApp fail in turn and StartApp's
		// error ends the chain with nothing shown.
		fullScreen.loadInterstitialAd();
		shadowOf(Looper.getMainLooper()).idle();
		StartAppAd startApp = ad("startAppAd");
		assertEquals("No ad to show", startApp.getErrorMessage());
		assertFalse(startApp.shown || this.<IMInterstitial>ad("interstitialInmobiAd").shown);
		assertFalse(this.<com.facebook.ads.InterstitialAd>ad("interstitialFacebookAd").shown);

		// Admob fails again and Facebook, tried in the first chain, is tried anew.
		com.facebook.ads.InterstitialAd.fillNext = true;
		fullScreen.loadInterstitialAd();
		shadowOf(Looper.getMainLooper()).idle();
		// Facebook fills on the second load, so the networks tried in the first chain were not
		// skipped.
		assertTrue(this.<com.facebook.ads.InterstitialAd>ad("interstitialFacebookAd").shown);
	}
}
