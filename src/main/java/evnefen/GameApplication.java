package evnefen;

import android.app.Application;

import com.prisavik.mobileads.VKAds;

import evnefen.sound.SoundManager;
import evnefen.util.GamePreferences;

/**
 * Sets up the game's preferences, database, sound effects and ad shares when the process starts.
 */
public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The database is set up before the preferences are opened.
		GamePreferences preferences = GamePreferences.getInstance(this);
		preferences.initDatabase(this);
		preferences.openSharedPreferences(this);

		// Effect 1 is the click the screens play on their buttons.
		new SoundManager(this);
		// Ids and file names pair up by position.
		SoundManager.loadEffects(new int[] { 1 }, new String[] { "click.wav" });

		// Shares are loaded only after initialize; VKAdsTest relies on this start to fetch or
		// restore them.
		VKAds.getInstance().initialize(this);
		VKAds.getInstance().loadAdsRate();
	}
}
