/*
 * Plays the spot-the-difference round of CountTrialActivity by dispatching touches onto its two
 * pictures at the known difference boxes. It then checks the status line, the result the screen
 * finishes with and the scores it stores. Taps are given in picture coordinates and scaled to the
 * laid-out ImageView size. The tests cover a full round started from the gallery list, a round
 * lost by running out of tries, and the hint button. The hint test includes the trip through
 * GetMoreItemActivity when no hints are left and the invite result that leads on to ShareFacebook.
 * Each test starts from a reset game, so stored preferences and scores do not carry over.
 */
package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import com.meetme.android.horizontallistview.HorizontalListView;

import photoh.unt.R;

import evnefen.GameTestSupport;
import evnefen.util.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class CountTrialActivityTest {
	// X, Y, WIDTH, HEIGHT of the five differences of every shipped picture (380x300 px)
	private static final int[][] DIFFS = { { 20, 20, 60, 60 }, { 150, 40, 50, 50 },
			{ 280, 30, 70, 60 }, { 60, 180, 80, 70 }, { 240, 200, 90, 60 } };

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
	}

	private static void tap(ImageView picture, float x, float y) {
		// Scales a point from the 380x300 picture space to view pixels: for a view 760 px wide, x
		// = 50 lands at 100. A single ACTION_DOWN is enough for the picture to register the tap.
		picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				x * picture.getWidth() / 380, y * picture.getHeight() / 300, 0));
	}

	private static void tapDifference(ImageView picture, int i) {
		// Taps the centre of box i, using integer halves. Box 2 (280, 30, 70, 60) gives (315, 60).
		tap(picture, DIFFS[i][0] + DIFFS[i][2] / 2, DIFFS[i][1] + DIFFS[i][3] / 2);
	}

	private static CountTrialActivity play(int galleryId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountTrialActivity.class)
				.putExtra("GALLERYID", galleryId);
		return Robolectric.buildActivity(CountTrialActivity.class, intent).setup().get();
	}

	/** Puzzle 1 from the list: both pairs found with one miss; the best shows on the list and in the high scores. */
	@Test
	public void playsAnOpenPuzzleFromTheListToItsEnd() {
		GallerisActivity list = Robolectric.buildActivity(GallerisActivity.class).setup().get();
		HorizontalListView rows = (HorizontalListView) list.findViewById(R.id.hlv_Galleris);
		rows.getChildAt(0).performClick();
		IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		CountTrialActivity play = Robolectric.buildActivity(CountTrialActivity.class, started.intent)
				.setup().get();

		// The point (200, 280) lies below every box, so this first tap is the round's one miss.
		tap(play.rightPicture, 200, 280);
		for (int i = 0; i < 5; i++) {
			tapDifference(play.leftPicture, i);
		}
		assertEquals("0/5   Tries: 4   Score: 5", play.statusText.getText().toString());
		for (int i = 0; i < 5; i++) {
			tapDifference(play.rightPicture, i);
		}
		assertTrue(play.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());

		shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
		TextView best = (TextView) rows.getChildAt(0).findViewById(R.id.tv_gallery_score_number);
		assertEquals("10/10", best.getText().toString());
		SharedPreferences highScores = list.getSharedPreferences("MyPrefsFile", 0);
		assertEquals(10, highScores.getLong("M1HS1", 0));
		// 1,200,000 is the value an empty time slot holds, so a smaller number means the finished
		// round stored its time.
		assertTrue(highScores.getLong("M2HS1", 1200000) < 1200000);
	}

	@Test
	public void missCostsATryAndTheRoundEndsAtZero() {
		CountTrialActivity play = play(2);
		tapDifference(play.rightPicture, 3);
		tapDifference(play.leftPicture, 3);
		// The point (5, 5) is above and left of box 0, which starts at (20, 20), so it is a miss.
		tap(play.leftPicture, 5, 5);
		assertEquals("1/5   Tries: " + (CountTrialActivity.TRIES_PER_ROUND - 1) + "   Score: 1",
				play.statusText.getText().toString());
		// Each miss before the last leaves the screen open; only the final try ends the round.
		for (int i = 1; i < CountTrialActivity.TRIES_PER_ROUND; i++) {
			assertFalse(play.isFinishing());
			tap(play.leftPicture, 5, 5);
		}
		assertTrue(play.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());
		// Puzzle 2 is the list's second row; an unfinished round stores no time
		assertEquals("1", GamePreferences.getInstance(play).getBestScoreLevelTwo());
		SharedPreferences highScores = play.getSharedPreferences("MyPrefsFile", 0);
		assertEquals(1, highScores.getLong("M1HS1", 0));
		assertEquals(1200000, highScores.getLong("M2HS1", 1200000));
	}

	@Test
	public void hintTakesOneOrOpensTheWaitWhenNoneIsLeft() {
		GamePreferences prefs = GamePreferences.getInstance(RuntimeEnvironment.getApplication());
		prefs.setHintIndex(1);
		CountTrialActivity play = play(1);
		// With one hint stored, the click spends it and marks one difference found, so the count
		// reads 1/5.
		play.hintButton.performClick();
		assertEquals(0, prefs.getHintIndex());
		assertTrue(play.statusText.getText().toString().startsWith("1/5"));

		// With no hints left, the click opens the wait screen for a result, asking for item 0.
		play.hintButton.performClick();
		IntentForResult wait = shadowOf(play).getNextStartedActivityForResult();
		assertEquals(GetMoreItemActivity.class.getName(), wait.intent.getComponent().getClassName());
		assertEquals(0, wait.intent.getIntExtra("ITEM_REQUEST_CODE", -1));
		// A result carrying ITEM_RESPONSE_CODE 0 grants one hint.
		shadowOf(play).receiveResult(wait.intent, Activity.RESULT_OK,
				new Intent().putExtra("ITEM_RESPONSE_CODE", 0));
		assertEquals(1, prefs.getHintIndex());

		// A result with ITEM_INVITE_CODE 111, the code the ask-friend button returns, starts
		// ShareFacebook in invite mode with isshare false.
		shadowOf(play).receiveResult(wait.intent, Activity.RESULT_OK,
				new Intent().putExtra("ITEM_INVITE_CODE", 111).putExtra("ITEM_REQUEST_CODE", 0));
		Intent invite = shadowOf(play).getNextStartedActivity();
		assertEquals(ShareFacebook.class.getName(), invite.getComponent().getClassName());
		assertFalse(invite.getBooleanExtra("isshare", true));
	}
}
