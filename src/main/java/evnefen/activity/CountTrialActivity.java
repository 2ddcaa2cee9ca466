/*
 * Runs one round of spot-the-difference over the picture pairs of one gallery, chosen by the
 * GALLERYID extra. onCreate lays out a status line, two pictures and hint and share buttons on an
 * 800x480 grid scaled to the screen, then showPair loads the first pair's bitmaps and difference
 * rectangles from the database and assets. A touch on either picture is mapped into bitmap pixels:
 * a hit on an unfound rectangle goes to markFound, which outlines it on both bitmaps and moves to
 * the next pair once all are found, while a miss costs one of the round's tries. The round ends
 * through endRound when the last pair is done or the tries run out, storing the puzzle's best
 * score and the top-three lists before finishing with RESULT_OK.
 */
package evnefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import photoh.unt.R;

import evnefen.database.GalleryPlayDao;
import evnefen.database.GalleryPlayImageDao;
import evnefen.database.ImageDao;
import evnefen.database.LocationDao;
import evnefen.model.LayoutPadding;
import evnefen.model.LevelInfo;
import evnefen.model.Puzzle;
import evnefen.model.Stats;
import evnefen.sound.SoundManager;
import evnefen.util.GamePreferences;

public class CountTrialActivity extends FullScreenAcivity {

	/** Misses allowed in one round; the round ends when they are used up. */
	public static final int TRIES_PER_ROUND = 5;
	/**
	 * Request code for GetMoreItemActivity; the same value, returned as ITEM_RESPONSE_CODE, is
	 * what onActivityResult takes as one granted hint.
	 */
	private static final int HINT_REQUEST_CODE = 0;

	private RelativeLayout rootLayout;
	private LayoutParams layoutParams;
	private LayoutInflater inflater;

	ImageView leftPicture;
	ImageView rightPicture;
	ImageView hintButton;
	ImageView shareButton;
	TextView statusText;

	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	private Paint markPaint;

	private int galleryId;
	private ArrayList<Stats> pairs;
	/**
	 * Index into pairs of the pair on screen; markFound advances it and showPair reads it.
	 */
	private int pairIndex;
	private LevelInfo picture;
	private ArrayList<LayoutPadding> differences;
	/**
	 * found[i] and foundInPair track differences[i] for the current pair only, while score counts
	 * hits over the whole round.
	 */
	private boolean[] found;
	private int foundInPair;
	private int score;
	/**
	 * Shared by all pairs of the round: showPair does not reset it, so five misses in total end
	 * the round.
	 */
	private int triesLeft = TRIES_PER_ROUND;
	private long startTime;

	/**
	 * Screen size in pixels, read in onCreate before any layout code; every scaleToScreen call
	 * depends on these values.
	 */
	private int screenWidth;
	private int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// A missing extra gives gallery 0.
		galleryId = getIntent().getIntExtra("GALLERYID", 0);
		pairs = GalleryPlayImageDao.findByGalleryPlayId(galleryId);

		inflater = (LayoutInflater) this.getBaseContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		rootLayout = new RelativeLayout(this);
		setContentView(rootLayout);

		markPaint = new Paint();
		markPaint.setColor(Color.RED);
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(4);

		// ========== Status line ==========
		statusText = (TextView) inflater.inflate(R.layout.score_text, null);
		// Full width by 60 of 480 rows; on a 1280x720 screen that is 1280x90 pixels.
		layoutParams = new LayoutParams(scaleToScreen(800, 1),
				scaleToScreen(60, 0));
		layoutParams.setMargins(0, scaleToScreen(10, 0), 0, 0);
		statusText.setLayoutParams(layoutParams);
		statusText.setTextColor(Color.WHITE);
		statusText.setGravity(Gravity.CENTER);
		statusText.setTextSize(23);
		rootLayout.addView(statusText);
		// ========== Status line ends ==========

		// ========== Pictures ==========
		leftPicture = addPicture(15);
		// Left edges 15 and 405 on the 800-unit grid; with 380-unit widths the pictures span
		// 15-395 and 405-785.
		rightPicture = addPicture(405);
		// ========== Pictures end ==========

		// ========== Hint button ==========
		hintButton = (ImageView) inflater.inflate(R.layout.activity_counttrial,
				null);
		layoutParams = new LayoutParams(scaleToScreen(80, 1),
				scaleToScreen(75, 0));
		// Row 395 sits below the pictures, which end at 80 + 300 = 380.
		layoutParams.setMargins(scaleToScreen(15, 1), scaleToScreen(395, 0), 0,
				0);
		hintButton.setLayoutParams(layoutParams);
		hintButton.setImageResource(R.drawable.icon_hint);
		rootLayout.addView(hintButton);
		// ========== Hint button ends ==========

		// ========== Share button ==========
		shareButton = (ImageView) inflater.inflate(
				R.layout.activity_counttrial, null);
		layoutParams = new LayoutParams(scaleToScreen(80, 1),
				scaleToScreen(75, 0));
		layoutParams.setMargins(scaleToScreen(705, 1), scaleToScreen(395, 0),
				0, 0);
		shareButton.setLayoutParams(layoutParams);
		shareButton.setImageResource(R.drawable.btn_post_wall);
		rootLayout.addView(shareButton);
		// ========== Share button ends ==========

		hintButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.playEffect(1);
				GamePreferences prefs = GamePreferences
						.getInstance(getApplicationContext());
				// A stored hint is spent on the first unfound difference in list order, and
				// markFound then scores and advances exactly as for a tap.
				if (prefs.getHintIndex() > 0) {
					prefs.setHintIndex(prefs.getHintIndex() - 1);
					for (int i = 0; i < found.length; i++) {
						if (!found[i]) {
							markFound(i);
							break;
						}
					}
				} else {
					// With no hints left the player is sent to get more; a granted hint arrives
					// through onActivityResult.
					Intent intent = new Intent(getApplicationContext(),
							GetMoreItemActivity.class);
					intent.putExtra("ITEM_REQUEST_CODE", HINT_REQUEST_CODE);
					startActivityForResult(intent, HINT_REQUEST_CODE);
				}
			}
		});

		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.playEffect(1);
				Intent intent = new Intent(getApplicationContext(),
						ShareFacebookActivity.class);
				// Shares the picture currently shown, the one showPair loaded last.
				intent.putExtra("RESOURCE_ID", picture.getId());
				startActivity(intent);
			}
		});

		// Start of the round; endRound subtracts it to get the finishing time in milliseconds.
		startTime = System.currentTimeMillis();
		showPair();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != HINT_REQUEST_CODE || resultCode != RESULT_OK
				|| data == null) {
			return;
		}
		// An invite choice opens the same ShareFacebook screen that MenuActivity opens with
		// isshare false; otherwise a response code equal to HINT_REQUEST_CODE adds one hint, and
		// the -1 default means a missing code adds none.
		if (data.hasExtra("ITEM_INVITE_CODE")) {
			Intent intent = new Intent(getApplicationContext(),
					ShareFacebook.class);
			intent.putExtra("isshare", false);
			startActivity(intent);
		} else if (data.getIntExtra("ITEM_RESPONSE_CODE", -1) == HINT_REQUEST_CODE) {
			GamePreferences prefs = GamePreferences
					.getInstance(getApplicationContext());
			prefs.setHintIndex(prefs.getHintIndex() + 1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		inflater = null;
		rootLayout = null;
		layoutParams = null;
		leftPicture = null;
		rightPicture = null;
		leftBitmap = null;
		rightBitmap = null;

		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves without endRound, so no score or time is stored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private OnTouchListener pictureTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the touch-down counts; later events of the same gesture are consumed, so moving
			// or lifting a finger is never charged as another miss.
			if (event.getAction() != MotionEvent.ACTION_DOWN) {
				return true;
			}
			// From view pixels to picture pixels
			int x = (int) (event.getX() * leftBitmap.getWidth() / v.getWidth());
			int y = (int) (event.getY() * leftBitmap.getHeight() / v.getHeight());
			for (int i = 0; i < differences.size(); i++) {
				LayoutPadding d = differences.get(i);
				// Rectangles are half-open: x from d.getX() up to but not including
				// d.getX()+d.getWidth(), and likewise for y.
				if (x >= d.getX()
						&& x < d.getX() + d.getWidth()
						&& y >= d.getY()
						&& y < d.getY() + d.getHeight()) {
					// Tapping a difference already found neither scores nor costs a try.
					if (!found[i]) {
						SoundManager.playEffect(1);
						markFound(i);
					}
					return true;
				}
			}
			// A tap outside every rectangle is a miss; the fifth miss of the round ends it
			// unfinished.
			triesLeft--;
			updateStatus();
			if (triesLeft == 0) {
				endRound(false);
			}
			return true;
		}
	};

	// ======================== Functions ========================
	private ImageView addPicture(int left) {
		ImageView view = (ImageView) inflater.inflate(
				R.layout.activity_counttrial, null);
		// Each picture takes 380x300 units, starting at row 80 under the status line.
		layoutParams = new LayoutParams(scaleToScreen(380, 1),
				scaleToScreen(300, 0));
		layoutParams.setMargins(scaleToScreen(left, 1), scaleToScreen(80, 0),
				0, 0);
		view.setLayoutParams(layoutParams);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		// One listener serves both pictures, so a difference can be found by tapping either side.
		view.setOnTouchListener(pictureTouchListener);
		rootLayout.addView(view);
		return view;
	}

	// Shows the pair at pairIndex with its differences unfound
	private void showPair() {
		// Reads the pair at pairIndex; markFound calls this only after checking that the index is
		// still within pairs.
		int imageId = pairs.get(pairIndex).getImageId();
		picture = ImageDao.findById(imageId);
		differences = LocationDao.findByImageId(imageId);
		// found and foundInPair restart for every pair while score carries over.
		found = new boolean[differences.size()];
		foundInPair = 0;
		// Fresh bitmaps are decoded for each pair, so marks from the previous pair do not carry
		// over.
		leftBitmap = decodePicture(picture.getImage1());
		rightBitmap = decodePicture(picture.getImage2());
		leftPicture.setImageBitmap(leftBitmap);
		rightPicture.setImageBitmap(rightBitmap);
		updateStatus();
	}

	private Bitmap decodePicture(String path) {
		try {
			InputStream in = getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// markFound draws into this bitmap through a Canvas, which needs a mutable bitmap,
			// hence the mutable ARGB_8888 copy.
			return bitmap.copy(Bitmap.Config.ARGB_8888, true);
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked error carrying the path.
			throw new IllegalStateException(path, e);
		}
	}

	// Marks difference i found on both pictures; the next pair follows the last one
	private void markFound(int i) {
		LayoutPadding d = differences.get(i);
		found[i] = true;
		foundInPair++;
		score++;
		// The rectangle is in bitmap pixels, so the outline lands on the same spot of both
		// pictures whatever the view size.
		new Canvas(leftBitmap).drawRect(d.getX(), d.getY(),
				d.getX() + d.getWidth(), d.getY()
						+ d.getHeight(), markPaint);
		new Canvas(rightBitmap).drawRect(d.getX(), d.getY(),
				d.getX() + d.getWidth(), d.getY()
						+ d.getHeight(), markPaint);
		// The bitmaps were changed in place, so the views must be asked to redraw.
		leftPicture.invalidate();
		rightPicture.invalidate();
		updateStatus();
		// Finding a pair's last difference moves on; with 3 pairs, finishing index 2 makes
		// pairIndex 3 and ends the round as finished.
		if (foundInPair == differences.size()) {
			pairIndex++;
			if (pairIndex == pairs.size()) {
				endRound(true);
			} else {
				showPair();
			}
		}
	}

	private void updateStatus() {
		// For example "2/5   Tries: 4   Score: 7".
		statusText.setText(String.format("%d/%d   Tries: %d   Score: %d",
				foundInPair, differences.size(), triesLeft, score));
	}

	// Stores the score (and the time when every pair was finished) and closes
	private void endRound(boolean finished) {
		// The points go to M1HS, where empty slots read 0 and higher is better; only a finished
		// round also puts its time in milliseconds into M2HS, where empty slots read 1200000 and
		// lower is better.
		saveBestScore();
		addToTopThree("M1HS", score, 0, true);
		if (finished) {
			addToTopThree("M2HS", System.currentTimeMillis() - startTime,
					1200000, false);
		}
		// Both outcomes report RESULT_OK to the caller.
		setResult(RESULT_OK);
		finish();
	}

	// The puzzle's best lives in the slot GalleryAdapter shows for its row
	private void saveBestScore() {
		// The slot is the puzzle's index in findAll order; if the id is absent position stays -1,
		// and neither switch matches it or any index above 9, so nothing is saved.
		ArrayList<Puzzle> puzzles = GalleryPlayDao.findAll();
		int position = -1;
		for (int i = 0; i < puzzles.size(); i++) {
			if (puzzles.get(i).getId() == galleryId) {
				position = i;
			}
		}
		GamePreferences prefs = GamePreferences.getInstance(this);
		String best = "--";
		switch (position) {
		case 0: best = prefs.getBestScoreLevelOne(); break;
		case 1: best = prefs.getBestScoreLevelTwo(); break;
		case 2: best = prefs.getBestScoreLevelThree(); break;
		case 3: best = prefs.getBestScoreLevelFour(); break;
		case 4: best = prefs.getBestScoreLevelFive(); break;
		case 5: best = prefs.getBestScoreLevelSix(); break;
		case 6: best = prefs.getBestScoreLevelSeven(); break;
		case 7: best = prefs.getBestScoreLevelEight(); break;
		case 8: best = prefs.getBestScoreLevelNine(); break;
		case 9: best = prefs.getBestScoreLevelTen(); break;
		}
		// "--" means never played
		if (!best.equals("--") && Integer.parseInt(best) >= score) {
			return;
		}
		String value = String.valueOf(score);
		switch (position) {
		case 0: prefs.setBestScoreLevelOne(value); break;
		case 1: prefs.setBestScoreLevelTwo(value); break;
		case 2: prefs.setBestScoreLevelThree(value); break;
		case 3: prefs.setBestScoreLevelFour(value); break;
		case 4: prefs.setBestScoreLevelFive(value); break;
		case 5: prefs.setBestScoreLevelSix(value); break;
		case 6: prefs.setBestScoreLevelSeven(value); break;
		case 7: prefs.setBestScoreLevelEight(value); break;
		case 8: prefs.setBestScoreLevelNine(value); break;
		case 9: prefs.setBestScoreLevelTen(value); break;
		}
	}

	// Puts value into HighScoreActivity's top three (prefix 1..3), moving the lower ones down
	private void addToTopThree(String prefix, long value, long empty,
			boolean highestFirst) {
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Walks down the three slots carrying the value to place; whenever it beats a slot it
		// takes that slot and the displaced value moves on. Example, highest first, slots 9, 5, 0
		// and value 7: slot 1 keeps 9, slot 2 becomes 7 carrying 5, slot 3 becomes 5 and the 0
		// drops out. An equal value does not displace a slot.
		for (int i = 1; i <= 3; i++) {
			long stored = prefs.getLong(prefix + i, empty);
			if (highestFirst ? value > stored : value < stored) {
				editor.putLong(prefix + i, value);
				value = stored;
			}
		}
		// commit writes synchronously, so the lists are stored before the activity finishes.
		editor.commit();
	}

	// Scales a value from an 800x480 layout: horizontal == 0 scales by height, else by width
	private int scaleToScreen(int value, int horizontal) {

		// Multiplies before dividing, then truncates: on a 1280x720 screen, 395 scaled by height
		// gives 720*395/480 = 592.
		if (horizontal == 0) {
			return ((screenHeight) * value) / 480;
		} else {
			return ((screenWidth) * value) / 800;
		}
	}
}
