/*
 * Checks the high-score screen against scores seeded into the MyPrefsFile preferences before it
 * starts: three counts and three times, with one time left unset. The screen's six score texts are
 * found by position among the root's last children, and the reset button just before them opens a
 * confirmation dialog. Only the positive answer rewrites the stored values, setting every count to
 * 0 and every time to 1,200,000 ms.
 */
package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import evnefen.GameTestSupport;
import photoh.unt.R;

@RunWith(RobolectricTestRunner.class)
public class HighScoreActivityTest {
	/**
	 * The counts are 9, 7 and 4. The times are 65,432 ms shown as 01:05.4, 600,099 ms cut to
	 * 10:00.0, and the unset third time shown as 20:00.0, its 1,200,000 ms default.
	 */
	private static final String STORED = "9 7 4 01:05.4 10:00.0 20:00.0";
	private SharedPreferences prefs;
	private HighScoreActivity activity;
	private ViewGroup root;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
		Context app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		prefs.edit().putLong("M1HS1", 9).putLong("M1HS2", 7).putLong("M1HS3", 4)
				.putLong("M2HS1", 65432).putLong("M2HS2", 600099).commit();
		activity = Robolectric.buildActivity(HighScoreActivity.class,
				new Intent(app, HighScoreActivity.class)).setup().get();
		root = (ViewGroup) activity.findViewById(R.id.hs_root_layout);
	}

	// The reset button and the six score texts are the last seven views added to the root
	private String scores() {
		StringBuilder s = new StringBuilder();
		// Joins the six texts with single spaces; substring(1) drops the leading space.
		for (int i = root.getChildCount() - 6; i < root.getChildCount(); i++)
			s.append(' ').append(((TextView) root.getChildAt(i)).getText());
		return s.substring(1);
	}

	private AlertDialog askReset() {
		root.getChildAt(root.getChildCount() - 7).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.reset_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.reset_message), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void showsStoredScoresAndBackFinishes() {
		assertEquals(STORED, scores());
		activity.findViewById(R.id.highscore_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resetAsksAndOnlyYesClears() {
		askReset().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling lets the dialog's handling run before the scores are read again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(STORED, scores());
		assertEquals(9, prefs.getLong("M1HS1", -1));

		askReset().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0 0 0 20:00.0 20:00.0 20:00.0", scores());
		for (String k : new String[] {"M1HS1", "M1HS2", "M1HS3"})
			assertEquals(0, prefs.getLong(k, -1));
		// The third time had no stored value before, so the reset writes all three slots, not just
		// the seeded ones.
		for (String k : new String[] {"M2HS1", "M2HS2", "M2HS3"})
			assertEquals(1200000, prefs.getLong(k, -1));
	}
}
