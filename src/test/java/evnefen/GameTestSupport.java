package evnefen;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import com.prisavik.mobileads.VKAds;

import evnefen.util.GamePreferences;

/**
 * Robolectric keeps static fields between tests, so the game's singletons would still hold the
 * previous test's preferences and database. freshGame drops them and starts the application again.
 */
public final class GameTestSupport {
	/**
	 * The singletons must be cleared before onCreate so that onCreate builds new ones.
	 */
	public static void freshGame() {
		clear(GamePreferences.class, "instance");
		clear(VKAds.class, "instance");
		RuntimeEnvironment.getApplication().onCreate();
	}

	private static void clear(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			// A null target sets the static field.
			field.set(null, null);
		} catch (Exception e) {
			// A renamed field fails the test rather than leaving stale state behind.
			throw new AssertionError(e);
		}
	}
}
