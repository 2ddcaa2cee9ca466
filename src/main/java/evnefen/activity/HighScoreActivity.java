/*
 * Shows six saved best results for two game modes and lets the player erase them. The screen is
 * laid out in coordinates of an 800x480 design. onCreate reads the six values from a private
 * preferences file, builds one TextView per value plus a reset image, and places each view with
 * margins computed by scaleToScreen. Mode 1 values appear as plain numbers. Mode 2 values are
 * milliseconds shown as minutes:seconds.tenths. The reset image opens dialog 10000, whose positive
 * button runs resetListener to rewrite the texts and the stored keys with the same defaults
 * onCreate reads.
 */
package evnefen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.analytics.tracking.android.l;

import photoh.unt.R;

import evnefen.sound.SoundManager;

public class HighScoreActivity extends FullScreenAcivity {

	private RelativeLayout rootLayout;
	/**
	 * Each view block assigns a fresh LayoutParams here before setting margins, so no two views
	 * share a params object.
	 */
	private LayoutParams layoutParams;

	private WindowManager windowManager;
	private LayoutInflater inflater;

	private ImageView resetButton;

	/**
	 * Mode 1 slots, top entry first. Missing keys read as 0.
	 */
	private long mode1Best1;
	private long mode1Best2;
	private long mode1Best3;
	/**
	 * Mode 2 slots hold milliseconds. Missing keys read as 1200000, which the formatting below
	 * turns into 20:00.0.
	 */
	private long mode2Best1;
	private long mode2Best2;
	private long mode2Best3;

	private TextView mode1Best1Text;
	private TextView mode1Best2Text;
	private TextView mode1Best3Text;
	private TextView mode2Best1Text;
	private TextView mode2Best2Text;
	private TextView mode2Best3Text;

	/**
	 * Filled in onCreate before any scaleToScreen call. While they are still zero, every scaled
	 * size and margin would come out as 0.
	 */
	private int screenWidth;
	private int screenHeight;
	private SharedPreferences prefs;
	private String bannerName = "MediatedBannerBottom";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView. Android throws if content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_highscore);
		// Volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Uses the same file name and keys that resetListener writes. Renaming a key here needs
		// the matching change there.
		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		mode1Best1 = prefs.getLong("M1HS1", 0);
		mode1Best2 = prefs.getLong("M1HS2", 0);
		mode1Best3 = prefs.getLong("M1HS3", 0);
		mode2Best1 = prefs.getLong("M2HS1", 1200000);
		mode2Best2 = prefs.getLong("M2HS2", 1200000);
		mode2Best3 = prefs.getLong("M2HS3", 1200000);

		inflater = (LayoutInflater) this.getBaseContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// These pixel sizes are the only input scaleToScreen uses besides the design value.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		rootLayout = (RelativeLayout) findViewById(R.id.hs_root_layout);

		// ========== Reset button ==========
		resetButton = (ImageView) inflater.inflate(
				R.layout.activity_counttrial, null);
		// Sizes and margins are in 800x480 design units. For example, on a 1280x720 display this
		// button is 160 by 52 px, placed 784 px from the left and 135 px from the top.
		layoutParams = new LayoutParams(scaleToScreen(100, 1),
				scaleToScreen(35, 0));
		layoutParams.setMargins(scaleToScreen(490, 1), scaleToScreen(90, 0), 0,
				0);
		resetButton.setLayoutParams(layoutParams);
		resetButton.setBackgroundResource(R.drawable.reset_button);
		rootLayout.addView(resetButton);
		// ========== Reset button ends ==========

		// ========== High score mode 1 item 1 ==========
		mode1Best1Text = (TextView) inflater.inflate(R.layout.score_text, null);
		// The mode 1 column sits at design x 290. Its rows at y 185, 270 and 355 are 85 apart,
		// equal to each text's height, so the rows touch without overlapping.
		layoutParams = new LayoutParams(scaleToScreen(185, 1),
				scaleToScreen(85, 0));
		layoutParams.setMargins(scaleToScreen(290, 1), scaleToScreen(185, 0),
				0, 0);
		mode1Best1Text.setLayoutParams(layoutParams);
		mode1Best1Text.setText(String.valueOf(mode1Best1));
		// The top entry of each column is red. The other two are black.
		mode1Best1Text.setTextColor(Color.RED);
		mode1Best1Text.setGravity(Gravity.CENTER);
		mode1Best1Text.setTextSize(23);
		rootLayout.addView(mode1Best1Text);
		// ========== High score mode 1 item 1 ends ==========

		// ========== High score mode 1 item 2 ==========
		mode1Best2Text = (TextView) inflater.inflate(R.layout.score_text, null);
		layoutParams = new LayoutParams(scaleToScreen(185, 1),
				scaleToScreen(85, 0));
		layoutParams.setMargins(scaleToScreen(290, 1), scaleToScreen(270, 0),
				0, 0);
		mode1Best2Text.setLayoutParams(layoutParams);
		mode1Best2Text.setText(String.valueOf(mode1Best2));
		mode1Best2Text.setTextColor(Color.BLACK);
		mode1Best2Text.setGravity(Gravity.CENTER);
		mode1Best2Text.setTextSize(23);
		rootLayout.addView(mode1Best2Text);
		// ========== High score mode 1 item 2 ends ==========

		// ========== High score mode 1 item 3 ==========
		mode1Best3Text = (TextView) inflater.inflate(R.layout.score_text, null);
		layoutParams = new LayoutParams(scaleToScreen(185, 1),
				scaleToScreen(85, 0));
		layoutParams.setMargins(scaleToScreen(290, 1), scaleToScreen(355, 0),
				0, 0);
		mode1Best3Text.setLayoutParams(layoutParams);
		mode1Best3Text.setText(String.valueOf(mode1Best3));
		mode1Best3Text.setTextColor(Color.BLACK);
		mode1Best3Text.setGravity(Gravity.CENTER);
		mode1Best3Text.setTextSize(23);
		rootLayout.addView(mode1Best3Text);
		// ========== High score mode 1 item 3 ends ==========

		// ========== High score mode 2 item 1 ==========
		int min = (int) (mode2Best1 / 1000) / 60;
		int sec = (int) (mode2Best1 / 1000) % 60;
		mode2Best1Text = (TextView) inflater.inflate(R.layout.score_text, null);
		layoutParams = new LayoutParams(scaleToScreen(185, 1),
				scaleToScreen(85, 0));
		// The mode 2 column starts at design x 475, which is 290 plus the 185 width, so the two
		// columns sit edge to edge.
		layoutParams.setMargins(scaleToScreen(475, 1), scaleToScreen(185, 0),
				0, 0);
		mode2Best1Text.setLayoutParams(layoutParams);
		mode2Best1Text
				.setText(String.format("%02d:%02d.%d", min, sec,
						(mode2Best1 % 1000) / 100));
		mode2Best1Text.setTextColor(Color.RED);
		mode2Best1Text.setGravity(Gravity.CENTER);
		mode2Best1Text.setTextSize(23);
		rootLayout.addView(mode2Best1Text);
		// ========== High score mode 2 item 1 ends ==========

		// ========== High score mode 2 item 2 ==========
		min = (int) (mode2Best2 / 1000) / 60;
		sec = (int) (mode2Best2 / 1000) % 60;
		mode2Best2Text = (TextView) inflater.inflate(R.layout.score_text, null);
		layoutParams = new LayoutParams(scaleToScreen(185, 1),
				scaleToScreen(85, 0));
		layoutParams.setMargins(scaleToScreen(475, 1), scaleToScreen(270, 0),
				0, 0);
		mode2Best2Text.setLayoutParams(layoutParams);
		mode2Best2Text
				.setText(String.format("%02d:%02d.%d", min, sec,
						(mode2Best2 % 1000) / 100));
		mode2Best2Text.setTextColor(Color.BLACK);
		mode2Best2Text.setGravity(Gravity.CENTER);
		mode2Best2Text.setTextSize(23);
		rootLayout.addView(mode2Best2Text);
		// ========== High score mode 2 item 2 ends ==========

		// ========== High score mode 2 item 3 ==========
		min = (int) (mode2Best3 / 1000) / 60;
		sec = (int) (mode2Best3 / 1000) % 60;
		mode2Best3Text = (TextView) inflater.inflate(R.layout.score_text, null);
		layoutParams = new LayoutParams(scaleToScreen(185, 1),
				scaleToScreen(85, 0));
		layoutParams.setMargins(scaleToScreen(475, 1), scaleToScreen(355, 0),
				0, 0);
		mode2Best3Text.setLayoutParams(layoutParams);
		mode2Best3Text
				.setText(String.format("%02d:%02d.%d", min, sec,
						(mode2Best3 % 1000) / 100));
		mode2Best3Text.setTextColor(Color.BLACK);
		mode2Best3Text.setGravity(Gravity.CENTER);
		mode2Best3Text.setTextSize(23);
		rootLayout.addView(mode2Best3Text);
		// ========== High score mode 2 item 3 ends ==========

		findViewById(R.id.highscore_back).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(final View v) {
						// Sound effect 1 plays on every tap on this screen and in both dialog
						// buttons.
						SoundManager.playEffect(1);
						finish();
					}
				});

		resetButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.playEffect(1);
				// The id 10000 must match the case in onCreateDialog, or no dialog is built. The
				// activity creates the dialog on first use and reuses it on later calls.
				showDialog(10000);
			}
		});

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Stays null for any id other than 10000.
		Dialog dialog = null;

		switch (id) {
		case 10000:
			dialog = new AlertDialog.Builder(HighScoreActivity.this)
					.setTitle(R.string.reset_title)
					.setMessage(R.string.reset_message)
					.setPositiveButton(
							R.string.reset_yes,
							resetListener)
					.setNegativeButton(
							R.string.reset_no,
							cancelListener).create();
			break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops the references to views, preferences and the inflater after destruction. System.gc
		// then asks the runtime to collect.
		windowManager = null;
		inflater = null;
		resetButton = null;
		rootLayout = null;
		layoutParams = null;
		prefs = null;
		mode1Best1Text = null;
		mode1Best2Text = null;
		mode1Best3Text = null;
		mode2Best1Text = null;
		mode2Best2Text = null;
		mode2Best3Text = null;
		
		System.gc();
	}

	@Override
	protected void onStart() {
		super.onStart();
		l.a((Context) this).a(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly. Returning true stops the default back handling
		// from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 10000:
			removeDialog(id);
			dialog = new AlertDialog.Builder(HighScoreActivity.this)
					.setTitle(R.string.reset_title)
					.setMessage(R.string.reset_message)
					.setPositiveButton(
							R.string.reset_yes,
							resetListener)
					.setNegativeButton(
							R.string.reset_no,
							cancelListener).create();
			break;
		}
	}

	/**
	 * Updates the six texts first, then the stored values, so the screen and the preferences end
	 * with the same defaults.
	 */
	DialogInterface.OnClickListener resetListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			SoundManager.playEffect(1);

			mode1Best1Text.setText("0");
			mode1Best2Text.setText("0");
			mode1Best3Text.setText("0");

			// 20:00.0 is the text that 1200000 ms produces through onCreate's formatting: 1200 s
			// is 20 min 0 s, with 0 tenths.
			mode2Best1Text.setText(String.format("%02d:%02d.%d", 20, 0, 0));
			mode2Best2Text.setText(String.format("%02d:%02d.%d", 20, 0, 0));
			mode2Best3Text.setText(String.format("%02d:%02d.%d", 20, 0, 0));

			// These are the same keys and defaults onCreate reads, so after a reset the screen
			// looks like a first run. commit writes synchronously before returning.
			prefs.edit().putLong("M1HS1", 0).putLong("M1HS2", 0)
					.putLong("M1HS3", 0).putLong("M2HS1", 1200000)
					.putLong("M2HS2", 1200000).putLong("M2HS3", 1200000)
					.commit();
		}
	};

	DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only plays the tap sound. The dialog closes on its own when either button is
			// pressed.
			SoundManager.playEffect(1);
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		l.a((Context) this).a();
	}

	// ======================== Functions ========================
	// Scales a value from an 800x480 layout: horizontal == 0 scales by height, else by width
	private int scaleToScreen(int value, int horizontal) {

		if (horizontal == 0) {
			// Multiplies before dividing, so integer division loses less than one pixel. For
			// example, height 720 and value 35 give 25200 / 480 = 52.
			return ((screenHeight) * value) / 480;
		} else {
			return ((screenWidth) * value) / 800;
		}
	}
}
