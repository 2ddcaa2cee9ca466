/*
 * Checks that a game screen, here HighScoreActivity, puts its decor view into sticky immersive
 * mode on start. It must also set the same flags again each time it regains window focus.
 */
package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import evnefen.GameTestSupport;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAcivityTest {
	/**
	 * This is the exact set of system UI flags the screen is expected to apply. The equality
	 * checks fail if any flag is added or missing.
	 */
	private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
	}

	@Test
	public void focusedScreenHidesTheSystemBars() {
		ActivityController<HighScoreActivity> screen = Robolectric.buildActivity(HighScoreActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HighScoreActivity.class)).setup();
		View decor = screen.get().getWindow().getDecorView();
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
		// A dialog takes the focus and the bars come back; focus returns to the screen
		screen.windowFocusChanged(false);
		// Clearing the flags by hand mimics the bars coming back. The final check then proves that
		// regaining focus sets them again.
		decor.setSystemUiVisibility(0);
		screen.windowFocusChanged(true);
		// Idling runs any work the focus change posted before the flags are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
	}
}
