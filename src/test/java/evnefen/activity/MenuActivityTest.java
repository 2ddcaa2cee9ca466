/*
 * Robolectric tests of the game's main menu, covering both how it appears and where its buttons
 * lead. The first test finds the app's only launcher activity through the package manager and
 * starts it as the system would. It then checks the visible texts of its view tree in order and
 * draws it into an 800x480 PNG under target. The second test clicks each menu button and checks
 * which activity the started intent names, along with its "isshare" extra.
 * GameTestSupport.freshGame runs before every test.
 */
package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import photoh.unt.R;

import evnefen.GameTestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuActivityTest {

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
	}

	/** The start, as the host runs it: the manifest's launcher comes up; its texts and a PNG are written out. */
	@Test
	public void launcherComesUpWithItsFiveButtons() throws Exception {
		// Restricting the query to this package counts only the app's own launcher entries, so a
		// second launcher activity in the manifest makes the size check fail.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		assertEquals(1, launchers.size());
		// Loading the class named in the manifest tests whatever activity is declared as launcher;
		// asSubclass throws ClassCastException if that class is not an Activity.
		Class<? extends Activity> type = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
		// setup() drives the activity through create, start, resume and visible, so its window and
		// view tree exist before they are read.
		Activity activity = Robolectric.buildActivity(type, main).setup().get();

		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		// collectTexts walks depth first in child order, so the expected string lists the visible
		// texts in tree order, each followed by a newline.
		collectTexts(root, texts);
		System.out.println("Screen of " + type.getName() + ":\n" + texts);
		assertEquals("Play\nHigh scores\nHelp\nShare\nInvite friends\n", texts.toString());

		// Measuring and laying out at exactly 800x480 gives every view a size first; without it
		// the views stay zero-sized and the drawing would be empty.
		root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 800, 480);
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory of the test run.
		File png = new File("target/launcher.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Wrote " + png.getAbsolutePath());
		// A nonzero length only shows that some PNG data was written; the image itself is not
		// compared.
		assertTrue(png.length() > 0);
	}

	@Test
	public void eachButtonOpensItsScreen() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertOpens(menu, R.id.menu_play, GallerisActivity.class);
		assertOpens(menu, R.id.menu_highscore, HighScoreActivity.class);
		assertOpens(menu, R.id.menu_help, StartAppActivity.class);
		assertTrue(assertOpens(menu, R.id.menu_share, ShareFacebook.class).getBooleanExtra("isshare", false));
		Intent invite = assertOpens(menu, R.id.menu_invite, ShareFacebook.class);
		// With default true a missing extra reads as true, so this passes only when the invite
		// intent sets isshare to false explicitly.
		assertTrue(invite.hasExtra("isshare") && !invite.getBooleanExtra("isshare", true));
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks exactly the
	 * activity started by this click; if the click starts nothing, started is null and
	 * getComponent throws NullPointerException.
	 */
	private static Intent assertOpens(Activity menu, int buttonId, Class<?> screen) {
		menu.findViewById(buttonId).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return started;
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// Only VISIBLE text views are recorded, while the recursion below still enters hidden
		// ViewGroups, so a visible TextView inside an invisible parent would still be listed.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			texts.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
