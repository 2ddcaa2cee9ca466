/*
 * Checks the puzzle list screen. Three shipped puzzles appear as rows showing a number, a name and
 * a --/10 best when nothing is stored. The second row is open and the third carries the lock
 * drawable. Clicking an open row starts CountTrialActivity for a result with a 1-based GALLERYID.
 * Any returning result, even a cancel, makes the list reread the best scores, while clicking the
 * locked row starts nothing.
 */
package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import com.meetme.android.horizontallistview.HorizontalListView;

import photoh.unt.R;

import evnefen.GameTestSupport;
import evnefen.util.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class GallerisActivityTest {
	private GallerisActivity list;
	private HorizontalListView rows;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
		list = Robolectric.buildActivity(GallerisActivity.class).setup().get();
		rows = (HorizontalListView) list.findViewById(R.id.hlv_Galleris);
	}

	/**
	 * Reads a text view inside one of the laid-out rows; row 0 is the first puzzle.
	 */
	private String text(int row, int id) {
		return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
	}

	/** The shipped puzzles as rows; an open one starts the play screen, and the list reloads on return. */
	@Test
	public void listsThePuzzlesAndOpensAnOpenOne() {
		String[] names = { "Garden", "Kitchen", "Harbour" };
		assertEquals(3, rows.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(String.valueOf(i + 1), text(i, R.id.tv_gallery_number));
			assertEquals(names[i], text(i, R.id.tv_gallery_name));
			assertEquals("--/10", text(i, R.id.tv_gallery_score_number));
		}
		// An open row has no background, which is how it differs from the locked third row.
		assertNull(rows.getChildAt(1).getBackground());
		assertEquals(R.drawable.levellock,
				shadowOf(rows.getChildAt(2).getBackground()).getCreatedFromResId());

		rows.getChildAt(1).performClick();
		IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		// The list starts the open puzzle with request code 100. Row index 1 maps to GALLERYID 2.
		assertEquals(100, started.requestCode);
		assertEquals(CountTrialActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(2, started.intent.getIntExtra("GALLERYID", 0));

		// The best score is stored before the result arrives, so the 7/10 can only come from the
		// list reloading on return, even on RESULT_CANCELED.
		GamePreferences.getInstance(list).setBestScoreLevelTwo("7");
		shadowOf(list).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals("7/10", text(1, R.id.tv_gallery_score_number));
	}

	@Test
	public void lockedPuzzleDoesNothingAndBackFinishes() {
		rows.getChildAt(2).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());

		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
	}
}
