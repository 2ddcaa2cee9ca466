/*
 * Tests the item wait screen, which counts down a per-item wait stored in default shared
 * preferences and hands the item back when the wait reaches zero. Before each test all four items
 * get a 130 s wait and a last point 10 s in the past. Opening a screen must subtract the time
 * since that point from its own item only. The countdown is driven by advancing the main looper
 * and is read both from preferences and from the four ImageSwitcher digits. Other tests cover
 * closing and back, both of which store a new last point, the ask-friend and price buttons, their
 * offline toast, and a touch on the close button in landscape.
 */
package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import evnefen.GameTestSupport;
import photoh.unt.R;

@RunWith(RobolectricTestRunner.class)
public class GetMoreItemActivityTest {
	// GamePreferences' keys for each item's wait and last point, in ITEM_REQUEST_CODE order
	private static final String[] LEFT = {"hint_code_time_left", "time_code_time_left",
			"skip_code_time_left", "time_pause_code_time_left"};
	private static final String[] LAST = {"last_point_hint_code", "last_point_time_added_code",
			"last_point_skip_code", "last_point_time_pause_code"};
	private Context app;
	private SharedPreferences prefs;
	/**
	 * This is the last point written in setUp; open uses it to bound the shortened wait.
	 */
	private long lastPoint;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Every item has a 130 s wait left and was last seen 10 s ago
		lastPoint = System.currentTimeMillis() - 10000;
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < 4; i++)
			editor.putLong(LEFT[i], 130000).putLong(LAST[i], lastPoint);
		editor.commit();
	}

	private GetMoreItemActivity open(int item) {
		long before = System.currentTimeMillis();
		GetMoreItemActivity a = Robolectric.buildActivity(GetMoreItemActivity.class,
				new Intent(app, GetMoreItemActivity.class).putExtra("ITEM_REQUEST_CODE", item)).setup().get();
		// The wait is shortened by the time passed since the last point, as of onCreate
		long left = prefs.getLong(LEFT[item], 0);
		// onCreate reads the clock somewhere between before and the current time, so the stored
		// wait must lie between the two bounds. For example, if onCreate ran 10,003 ms after the
		// last point, the stored wait is 119,997.
		assertTrue(left <= 130000 - (before - lastPoint) && left >= 130000 - (System.currentTimeMillis() - lastPoint));
		return a;
	}

	private static void idle(long ms) {
		// idleFor advances Robolectric's looper clock, so the countdown moves by exactly the given
		// time whatever real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// The digits the clock was last given, as mmss. Robolectric's ViewAnimator shadow keeps its own
	// shown index, so ImageSwitcher.setImageResource always fills the same getNextView()
	private static String clock(Activity a) {
		String s = "";
		for (int id : new int[] {R.id.imgs_minute_zero, R.id.imgs_minute_one, R.id.imgs_second_zero, R.id.imgs_second_one}) {
			ImageView digit = (ImageView) ((ImageSwitcher) a.findViewById(id)).getNextView();
			// Takes the fifth character of each digit drawable's resource entry name as that
			// digit.
			s += a.getResources().getResourceEntryName(shadowOf(digit.getDrawable()).getCreatedFromResId()).charAt(4);
		}
		return s;
	}

	private static String mmss(long ms) {
		// Formats minutes then seconds, two digits each, so 119,997 ms gives 0159.
		return String.format("%02d%02d", ms / 60000, ms / 1000 % 60);
	}

	@Test
	public void hintWaitCountsDownAndAnswersWhenItEnds() {
		GetMoreItemActivity a = open(0);
		// Idling for zero runs the first tick, so the clock shows the wait before any time passes.
		idle(0);
		long left = prefs.getLong(LEFT[0], 0);
		assertEquals(mmss(left), clock(a));
		idle(10000);
		// The stored wait is rewritten while the screen counts, not only when it closes.
		assertEquals(left - 10000, prefs.getLong(LEFT[0], 0));
		assertEquals(mmss(left - 10000), clock(a));
		assertFalse(a.isFinishing());

		// Running out the whole remaining wait ends it. The hint answers RESULT_OK with response
		// code 0, its own item number.
		idle(left);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("ITEM_RESPONSE_CODE", -1));
		// Only the hint's wait starts over; the other items keep theirs
		assertEquals(1800000, prefs.getLong(LEFT[0], 0));
		for (int item = 1; item < 4; item++)
			assertEquals(130000, prefs.getLong(LEFT[item], 0));
	}

	@Test
	public void eachItemShortensOnlyItsOwnWait() {
		for (int item = 1; item < 4; item++) {
			// This is checked before each open, so the earlier opens in this loop must have left
			// this item's wait alone.
			assertEquals(130000, prefs.getLong(LEFT[item], 0));
			open(item);
			// Opening reads the last point but does not rewrite it.
			assertEquals(lastPoint, prefs.getLong(LAST[item], 0));
		}
	}

	@Test
	public void closeRecordsLastPointAndCancels() {
		GetMoreItemActivity a = open(2);
		long now = System.currentTimeMillis();
		a.findViewById(R.id.closeGetMoreItem).performClick();
		// Closing stamps the current time as the item's last point, so the next open subtracts
		// only the time spent away.
		assertTrue(prefs.getLong(LAST[2], 0) >= now);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}

	@Test
	public void backRecordsLastPointAndAWaitPassedWhileAwayEndsAtOnce() {
		GetMoreItemActivity a = open(1);
		long now = System.currentTimeMillis();
		// A full press and release of back finishes the screen and stamps the last point, as the
		// close button does.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertTrue(prefs.getLong(LAST[1], 0) >= now);

		// The skip's 130 s passed in full while the screen was closed: the item is ready
		prefs.edit().putLong(LAST[2], now - 200000).commit();
		a = Robolectric.buildActivity(GetMoreItemActivity.class,
				new Intent(app, GetMoreItemActivity.class).putExtra("ITEM_REQUEST_CODE", 2)).setup().get();
		assertTrue(a.isFinishing());
		// Opened already past its wait, the screen finishes during setup and answers with response
		// code 2, the skip item's number.
		assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("ITEM_RESPONSE_CODE", -1));
	}

	@Test
	public void askFriendAnswersAndPriceOpensPurchase() {
		GetMoreItemActivity a = open(1);
		long now = System.currentTimeMillis();
		a.findViewById(R.id.imvAskFriend).performClick();
		assertTrue(prefs.getLong(LAST[1], 0) >= now);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The invite code 111 and the item's request code go back to the caller.
		// CountTrialActivity turns that pair into a ShareFacebook invite.
		assertEquals(111, shadowOf(a).getResultIntent().getIntExtra("ITEM_INVITE_CODE", 0));
		assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("ITEM_REQUEST_CODE", -1));

		// A second screen, for the skip item, checks that the price button opens InAppPurchase.
		a = open(2);
		a.findViewById(R.id.imvPrice).performClick();
		assertEquals(InAppPurchase.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineAskFriendAndPriceShowNetworkError() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GetMoreItemActivity a = open(3);
		for (int id : new int[] {R.id.imvAskFriend, R.id.imvPrice}) {
			// Resetting before each click makes sure the toast that is read belongs to that
			// button.
			ShadowToast.reset();
			a.findViewById(id).performClick();
			assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		}
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void closeStaysOnScreenWhenNoBannerFillsAndATouchCancels() {
		// Saved shares StartApp 100, restored by the application's start; no network fills
		app.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).edit().putInt("Admob", 0)
				.putInt("Facebook", 0).putInt("Inmobi", 0).putInt("StartApp", 100).commit();
		// freshGame runs after the write so that the application's start reads these shares.
		GameTestSupport.freshGame();
		GetMoreItemActivity a = open(0);
		idle(0);
		View close = a.findViewById(R.id.closeGetMoreItem);
		int[] at = new int[2];
		close.getLocationInWindow(at);
		View root = a.getWindow().getDecorView();
		// The close button must have a height, and its bottom edge must fit inside the decor view.
		assertTrue(close.getHeight() > 0 && at[1] + close.getHeight() <= root.getHeight());

		// Tapping its centre through the decor view uses normal touch dispatch, so any view laid
		// over the button would take the touch instead.
		float x = at[0] + close.getWidth() / 2f, y = at[1] + close.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// A View posts its click on ACTION_UP, so the looper must idle before the finish becomes
		// visible.
		idle(0);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}
}
