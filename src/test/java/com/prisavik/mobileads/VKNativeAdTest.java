/*
 * Robolectric tests of VKNativeAd binding one network's native ad into a cover ImageView and a
 * title TextView, with that network forced by giving it the whole share. Each load idles the main
 * looper so the ad's callbacks run before the checks.
 */
package com.prisavik.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.inmobi.monetization.IMNative;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import evnefen.GameTestSupport;

/** Each test gives one network the whole share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VKNativeAdTest {
	private Activity activity;
	private VKNativeAd nativeAd;
	private ImageView cover;
	private TextView title;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		nativeAd = new VKNativeAd(activity);
		cover = new ImageView(activity);
		title = new TextView(activity);
	}

	/**
	 * The StartApp and Facebook tests pass no container; the Inmobi ad attaches to the one given.
	 */
	private void load(FrameLayout container) {
		nativeAd.loadInterstitialAd(container, cover, title);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startAppAdIsBoundWithItsImpressionAndClick() {
		VKAdsTest.shares(0, 0, 0, 100);
		Bitmap image = Bitmap.createBitmap(34, 34, Bitmap.Config.ARGB_8888);
		StartAppNativeAd.fillNext("Spot it", image);
		load(null);
		NativeAdDetails details = ReflectionHelpers.getField(nativeAd, "nativeAd");
		assertEquals("Spot it", title.getText().toString());
		assertSame(image, ((BitmapDrawable) cover.getDrawable()).getBitmap());
		// Binding records one impression, and a tap on the cover reaches the ad as a click.
		assertEquals(1, details.impressions);
		cover.performClick();
		assertEquals(1, details.clicks);
	}

	@Test
	public void inmobiAdAttachesToTheContainer() {
		VKAdsTest.shares(0, 0, 100, 0);
		IMNative.fillNext("Find five");
		FrameLayout container = new FrameLayout(activity);
		load(container);
		IMNative ad = ReflectionHelpers.getField(nativeAd, "imNativeAd");
		assertSame(container, ad.attachedTo);
		assertEquals("Find five", title.getText().toString());
		container.performClick();
		assertEquals(1, ad.clicks);
	}

	@Test
	public void facebookCoverTakesTheScreenWidthAndAtMostAThirdOfItsHeight() {
		VKAdsTest.shares(0, 100, 0, 0);
		NativeAd.fillNext("Facebook", 1200, 627);
		load(null);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cover.getLayoutParams();
		// The qualifiers give a 1080x1920-pixel screen (360x640 dp at xxhdpi, 3 pixels per dp);
		// the cover takes the full 1080 width and keeps the 1200x627 aspect: 1080*627/1200 =
		// 564.3, truncated to 564.
		assertEquals(1080, params.width);
		assertEquals(564, params.height);
		assertSame(cover, ReflectionHelpers.<NativeAd>getField(nativeAd, "fbNativeAd").registeredView);
		assertEquals("Facebook", title.getText().toString());

		NativeAd.fillNext("Tall", 1000, 2000);
		load(null);
		// A 1000x2000 image would need 2160 pixels of height, more than a third of 1920, so it is
		// capped at 640.
		assertEquals(640, cover.getLayoutParams().height);
	}
}
