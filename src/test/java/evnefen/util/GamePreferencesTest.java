package evnefen.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnefen.GameTestSupport;
import evnefen.model.AppEntry;

/**
 * Tests GamePreferences and AssetDatabaseHelper. Sibling apps are listed as AppEntry objects in
 * DataHolder.instance, a shared list that tearDown empties after each test. The full-ad flag
 * "shared_full_ad" in PREFS_READ_WRITE is expected in the preferences of the first listed sibling
 * that is installed, or in this app's own when none is. Item counters and timers must survive a
 * freshGame restart. A failed asset copy must throw IOException and leave no database file.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePreferencesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
	}

	@After
	public void tearDown() {
		// The entry list lives in a shared instance, so entries added by one test would otherwise
		// leak into the next.
		DataHolder.instance.getAppEntries().clear();
	}

	private void sibling(String packageName) {
		AppEntry entry = new AppEntry();
		entry.setPackageName(packageName);
		DataHolder.instance.getAppEntries().add(entry);
	}

	private static boolean flag(Context context) {
		// Mode 0 is MODE_PRIVATE; the helper reads the flag from whichever context it is given,
		// this app or a sibling's package context.
		return context.getSharedPreferences("PREFS_READ_WRITE", 0).getBoolean("shared_full_ad", false);
	}

	@Test
	public void fullAdFlagGoesToTheFirstInstalledSibling() throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.sibling.two";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.targetSdkVersion = 23;
		// A data directory under this app gives the installed sibling somewhere to keep
		// preferences, so createPackageContext can open them.
		info.applicationInfo.dataDir = app.getDir("sibling", 0).getPath();
		shadowOf(app.getPackageManager()).installPackage(info);
		// The uninstalled package is listed first, so the flag only lands in com.sibling.two if
		// uninstalled entries are skipped.
		sibling("com.sibling.absent");
		sibling("com.sibling.two");
		GamePreferences prefs = GamePreferences.getInstance(app);
		prefs.openSharedPreferences(app);
		assertFalse(prefs.isFullAdShown());
		prefs.setFullAdShown();
		assertTrue(prefs.isFullAdShown());
		assertTrue(flag(app.createPackageContext("com.sibling.two", 0)));
		// This app's own flag stays false: the write went only to the sibling.
		assertFalse(flag(app));
	}

	@Test
	public void failedDatabaseCopyFailsAndLeavesNoDatabase() {
		// No asset by this name exists, so the copy has nothing to read.
		AssetDatabaseHelper helper = new AssetDatabaseHelper(app, "missing.sqlite");
		try {
			helper.copyDatabaseFromAssets();
			// fail() is reached only if the copy returns without throwing.
			fail();
		} catch (IOException e) {
			assertFalse(app.getDatabasePath("missing.sqlite").exists());
		}
	}

	@Test
	public void ownPreferencesWithoutSiblingsAndItemValuesReadBack() {
		sibling("com.sibling.absent");
		GamePreferences prefs = GamePreferences.getInstance(app);
		prefs.openSharedPreferences(app);
		prefs.setFullAdShown();
		assertTrue(flag(app));

		// Before any writes the defaults read 1800000 for hint time left and 5 for picture skips.
		assertEquals(1800000L, prefs.getHintCodeTimeLeft());
		assertEquals(5L, prefs.getPicSkipIndex());
		// Each of the twelve setters gets a different value from 1 to 12, so two keys mixed up in
		// storage would show as swapped numbers in the array below.
		prefs.setHintCodeTimeLeft(1);
		prefs.setTimeCodeTimeLeft(2);
		prefs.setSkipCodeTimeLeft(3);
		prefs.setTimePauseCodeTimeLeft(4);
		prefs.setHintIndex(5);
		prefs.setTimeAddIndex(6);
		prefs.setTimeSkipIndex(7);
		prefs.setPicSkipIndex(8);
		prefs.setLastPointHintCode(9);
		prefs.setLastPointSkipCode(10);
		prefs.setLastPointTimeAddedCode(11);
		prefs.setLastPointTimePauseCode(12);
		// The restart and fresh getInstance make the values come back from storage, not from the
		// object that wrote them.
		GameTestSupport.freshGame();
		prefs = GamePreferences.getInstance(app);
		assertArrayEquals(new long[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 }, new long[] {
				prefs.getHintCodeTimeLeft(), prefs.getTimeCodeTimeLeft(), prefs.getSkipCodeTimeLeft(),
				prefs.getTimePauseCodeTimeLeft(), prefs.getHintIndex(), prefs.getTimeAddIndex(),
				prefs.getTimeSkipIndex(), prefs.getPicSkipIndex(), prefs.getLastPointHintCode(),
				prefs.getLastPointSkipCode(), prefs.getLastPointTimeAddedCode(), prefs.getLastPointTimePauseCode() });
	}
}
