package evnefen.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import evnefen.GameTestSupport;

/**
 * Tests SoundManager's effect playback and the mute and volume settings it keeps in the
 * "soundSettings" preferences. Muting is stored as soundMute and silences later effects. Stored
 * values are read back when freshGame starts the game again, and resetVolume both stores and
 * applies volume 1.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	private SharedPreferences settings;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
		settings = RuntimeEnvironment.getApplication().getSharedPreferences("soundSettings", Context.MODE_PRIVATE);
	}

	// Effects load from an asset file descriptor, which ShadowSoundPool maps to no path, so
	// wasPathPlayed cannot name them: count every playback the pool recorded
	private static int played() {
		// The helper reads a private ShadowSoundPool field by reflection, so it depends on that
		// field's name.
		ShadowSoundPool pool = shadowOf(SoundEffectPool.instance.getSoundPool());
		return ((List<?>) ReflectionHelpers.getField(pool, "playedSounds")).size();
	}

	@Test
	public void muteIsStoredAndSilencesEffects() {
		SoundManager.playEffect(1);
		assertEquals(1, played());
		SoundManager.setSoundMuted(true);
		assertTrue(settings.getBoolean("soundMute", false));
		SoundManager.playEffect(1);
		// The count stays at 1: the second effect, played after muting, was not sent to the pool.
		assertEquals(1, played());
	}

	@Test
	public void settingsAreReadAtStartAndResetVolumeStoresOne() {
		settings.edit().putBoolean("soundMute", true).putFloat("soundVolume", 0.5F).commit();
		// Restarting after writing the preferences shows the mute flag and the 0.5 volume are read
		// at startup.
		GameTestSupport.freshGame();
		assertTrue(SoundEffectPool.soundMuted);
		assertEquals(0.5F, SoundEffectPool.instance.getVolume(), 0);
		SoundManager.resetVolume();
		assertEquals(1F, settings.getFloat("soundVolume", 0), 0);
		assertEquals(1F, SoundEffectPool.instance.getVolume(), 0);
	}
}
