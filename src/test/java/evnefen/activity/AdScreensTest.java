/*
 * Smoke-tests the ad-related screens under Robolectric. It covers the help screen's back button, a
 * button that first loads and then shows a StartApp interstitial, a ZActivity that closes itself
 * once its ad goes away, and the alarm receiver that launches that activity. Each test builds its
 * activity fresh and advances the main looper by hand, because Robolectric's paused looper runs
 * posted work only when told to.
 */
package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.StartAppAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import photoh.unt.R;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

	@Test
	public void helpComesUpAndBackFinishes() {
		StartAppActivity help = Robolectric.buildActivity(StartAppActivity.class).setup().get();
		help.findViewById(R.id.help_back).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void buttonShowsAndReloadsAndMenuInflates() {
		StartAPpEx screen = Robolectric.buildActivity(StartAPpEx.class).setup().get();
		StartAppAd ad = ReflectionHelpers.getField(screen, "startAppAd");
		// With fillNext set, the first click's load ends READY without showing anything. The
		// second click shows the loaded ad and returns it to UN_INITIALIZED.
		StartAppAd.fillNext = true;
		screen.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ad.shown);
		assertEquals(Ad.AdState.READY, ad.getState());
		screen.findViewById(R.id.button1).performClick();
		assertTrue(ad.shown);
		assertEquals(Ad.AdState.UN_INITIALIZED, ad.getState());
		// The PopupMenu only supplies a real Menu instance for the options menu to inflate into.
		Menu menu = new PopupMenu(screen, screen.findViewById(R.id.button1)).getMenu();
		assertTrue(screen.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	@Test
	public void zActivityClosesWhenItsAdIsHidden() {
		ZActivity z = Robolectric.buildActivity(ZActivity.class).setup().get();
		assertFalse(z.isFinishing());
		// The screen is still open before this. Two seconds of looper time let its delayed close
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(z.isFinishing());
	}

	@Test
	public void alarmStartsZActivityInANewTask() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app, AdAlarmReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ZActivity.class.getName(), started.getComponent().getClassName());
		// FLAG_ACTIVITY_NEW_TASK is required when a broadcast receiver, not an activity, starts a
		// screen.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
