/*
 * Keeps game settings, scores, Facebook account fields and timer counters in the app's default
 * SharedPreferences behind one lazily created instance, and also holds a second preferences file
 * and the asset database helper. getInstance must run before getExistingInstance returns anything;
 * openSharedPreferences must run before isFullAdShown or setFullAdShown, since sharedPrefs starts
 * null; initDatabase must run before getDatabaseHelper returns a helper. Each setter uses
 * commit(), which writes synchronously on the calling thread, and its success flag is ignored.
 */
package evnefen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.IOException;

public final class GamePreferences
{
  private static GamePreferences instance = null;
  private SharedPreferences defaultPrefs;
  private SharedPreferences sharedPrefs = null;
  /**
   * Stays null until initDatabase runs.
   */
  private AssetDatabaseHelper databaseHelper = null;
  
  private GamePreferences(Context context)
  {
    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

    /**
     * Reads from the second preferences file chosen by openSharedPreferences, not from
     * defaultPrefs.
     */
    public final boolean isFullAdShown()
    {
        return  sharedPrefs.getBoolean("shared_full_ad", false);
    }

    public final void setFullAdShown()
    {
        // Writes true only; nothing in this class clears the flag.
        sharedPrefs.edit().putBoolean("shared_full_ad", true).commit();
    }

    public static GamePreferences getInstance(Context context)
  {
    // The first caller's context is used; contexts passed on later calls are ignored.
    if (instance == null) {
      instance = new GamePreferences(context);
    }
    return instance;
  }

  public void setLauncherPixel( int pixel){
    defaultPrefs.edit().putInt("launcher_pixcel", pixel).commit();
  }

  /**
   * The Facebook string fields read back as an empty string when unset.
   */
  public String getFacebookUserId()
  {
    return defaultPrefs.getString("facebook_user_id", "");
  }
  
  public void setFacebookUserId(String id)
  {
    defaultPrefs.edit().putString("facebook_user_id", id).commit();
  }
  
  public String getFacebookAccessToken()
  {
    return defaultPrefs.getString("facebook_access_token", "");
  }
  
  public void setFacebookAccessToken(String token)  {
    defaultPrefs.edit().putString("facebook_access_token", token).commit();
  }
  
  public String getFacebookUserName()
  {
    return defaultPrefs.getString("facebook_user_name", "");
  }
  
  public void setFacebookUserName(String name)
  {
    defaultPrefs.edit().putString("facebook_user_name", name).commit();
  }
  
  public String getFacebookUserEmail()
  {
    return defaultPrefs.getString("facebook_user_email", "");
  }
  
  /**
   * Returns 0 when unset; setFacebookUserGenderMale is the only writer here and stores 1.
   */
  public int getFacebookUserGender()
  {
    return defaultPrefs.getInt("facebook_user_gender", 0);
  }
  
  public void setFacebookUserGenderMale()
  {
    defaultPrefs.edit().putInt("facebook_user_gender", 1).commit();
  }
  
  public int getBestScore()
  {
    return defaultPrefs.getInt("my_best_score", 0);
  }
  
  /**
   * Overwrites unconditionally; no comparison with the stored best is made here.
   */
  public void setBestScore(int score)
  {
    defaultPrefs.edit().putInt("my_best_score", score).commit();
  }
  
  /**
   * Once setFacebookLogin stores true, nothing in this class resets it to false.
   */
  public boolean isFacebookLogin()
  {
    return defaultPrefs.getBoolean("facebook_login", false);
  }
  
  public void setFacebookLogin()
  {
    defaultPrefs.edit().putBoolean("facebook_login", true).commit();
  }
  
  public boolean isInstallShortcut()
  {
    return defaultPrefs.getBoolean("install_shortcut", false);
  }
  
  public boolean isDatabaseCreated()
  {
    return defaultPrefs.getBoolean("database_created", false);
  }
  
  /**
   * Unlike getInstance, this never creates the instance and returns null until getInstance has run
   * once.
   */
  public static GamePreferences getExistingInstance()
  {
    return instance;
  }
  
  /**
   * Defaults to 1, not 0, when no play time has been stored.
   */
  public int getPlayTime()
  {
    return defaultPrefs.getInt("play_time", 1);
  }
  
  public void setPlayTime(int time)
  {
    defaultPrefs.edit().putInt("play_time", time).commit();
  }
  
  /**
   * Uses the PREFS_READ_WRITE file of the first package in DataHolder's app entry list whose
   * context can be created, so those packages share one settings file; if no entry works,
   * including when the list is empty, it falls back to this app's own file.
   */
  public void openSharedPreferences(Context context)
  {
    Context packageContext = null;
    for (int i = 0; i < DataHolder.instance.getAppEntries().size(); i++)
    {
      try
      {
        // Flags 0 give a context for that package's resources and files without loading its code;
        // a missing or refused package is swallowed so the loop tries the next entry.
        packageContext = context.createPackageContext(DataHolder.instance.getAppEntries().get(i).getPackageName(), 0);
      }
      catch (PackageManager.NameNotFoundException |java.lang.SecurityException e) {
      }
      // packageContext is never reset, but the method returns on the first non-null value, so a
      // stale context cannot carry into a later pass.
      if (packageContext != null)
      {
        sharedPrefs = packageContext.getSharedPreferences("PREFS_READ_WRITE", Context.MODE_PRIVATE);
        return;
      }
    }
    sharedPrefs = context.getSharedPreferences("PREFS_READ_WRITE", Context.MODE_PRIVATE);
  }
  
  public AssetDatabaseHelper getDatabaseHelper()
  {
    return databaseHelper;
  }
  
  /**
   * Builds a new helper on each call and copies the bundled file only if no database exists yet; a
   * copy failure is rethrown as an Error, which catch (Exception) blocks do not catch.
   */
  public void initDatabase(Context context)
  {
    databaseHelper = new AssetDatabaseHelper(context, "game_spotthedifferences.sqlite");
    try
    {
      databaseHelper.copyDatabaseFromAssets();
    }
    catch (IOException e) {
      throw new Error("Unable to create database", e);
    }
  }
  
  /**
   * Level best scores are stored as strings and read back as "--" when a level has none; the ten
   * getters and setters differ only in the key.
   */
  public String getBestScoreLevelOne()
  {
    return defaultPrefs.getString("best_score_level_one", "--");
  }
  
  public void setBestScoreLevelOne(String score)
  {
    defaultPrefs.edit().putString("best_score_level_one", score).commit();
  }
  
  public String getBestScoreLevelTwo()
  {
    return defaultPrefs.getString("best_score_level_two", "--");
  }
  
  public void setBestScoreLevelTwo(String score)
  {
    defaultPrefs.edit().putString("best_score_level_two", score).commit();
  }
  
  public String getBestScoreLevelThree()
  {
    return defaultPrefs.getString("best_score_level_three", "--");
  }
  
  public void setBestScoreLevelThree(String score)
  {
    defaultPrefs.edit().putString("best_score_level_three", score).commit();
  }
  
  public String getBestScoreLevelFour()
  {
    return defaultPrefs.getString("best_score_level_four", "--");
  }
  
  public void setBestScoreLevelFour(String score)
  {
    defaultPrefs.edit().putString("best_score_level_four", score).commit();
  }
  
  public String getBestScoreLevelFive()
  {
    return defaultPrefs.getString("best_score_level_five", "--");
  }
  
  public void setBestScoreLevelFive(String score)
  {
    defaultPrefs.edit().putString("best_score_level_five", score).commit();
  }
  
  public String getBestScoreLevelSix()
  {
    return defaultPrefs.getString("best_score_level_six", "--");
  }
  
  public void setBestScoreLevelSix(String score)
  {
    defaultPrefs.edit().putString("best_score_level_six", score).commit();
  }
  
  public String getBestScoreLevelSeven()
  {
    return defaultPrefs.getString("best_score_level_seven", "--");
  }
  
  public void setBestScoreLevelSeven(String score)
  {
    defaultPrefs.edit().putString("best_score_level_seven", score).commit();
  }
  
  public String getBestScoreLevelEight()
  {
    return defaultPrefs.getString("best_score_level_eight", "--");
  }
  
  public void setBestScoreLevelEight(String score)
  {
    defaultPrefs.edit().putString("best_score_level_eight", score).commit();
  }
  
  public String getBestScoreLevelNine()
  {
    return defaultPrefs.getString("best_score_level_nine", "--");
  }
  
  public void setBestScoreLevelNine(String score)
  {
    defaultPrefs.edit().putString("best_score_level_nine", score).commit();
  }
  
  public String getBestScoreLevelTen()
  {
    return defaultPrefs.getString("best_score_level_ten", "--");
  }
  
  public void setBestScoreLevelTen(String score)
  {
    defaultPrefs.edit().putString("best_score_level_ten", score).commit();
  }
  
  /**
   * The four code timers share a default of 1800000 when unset, and each setter overwrites the
   * stored value.
   */
  public long getHintCodeTimeLeft()
  {
    return defaultPrefs.getLong("hint_code_time_left", 1800000L);
  }
  
  public void setHintCodeTimeLeft(long time)
  {
    defaultPrefs.edit().putLong("hint_code_time_left", time).commit();
  }
  
  public long getTimeCodeTimeLeft()
  {
    return defaultPrefs.getLong("time_code_time_left", 1800000L);
  }
  
  public void setTimeCodeTimeLeft(long time)
  {
    defaultPrefs.edit().putLong("time_code_time_left", time).commit();
  }
  
  public long getSkipCodeTimeLeft()
  {
    return defaultPrefs.getLong("skip_code_time_left", 1800000L);
  }
  
  public void setSkipCodeTimeLeft(long time)
  {
    defaultPrefs.edit().putLong("skip_code_time_left", time).commit();
  }
  
  public long getTimePauseCodeTimeLeft()
  {
    return defaultPrefs.getLong("time_pause_code_time_left", 1800000L);
  }
  
  public void setTimePauseCodeTimeLeft(long time)
  {
    defaultPrefs.edit().putLong("time_pause_code_time_left", time).commit();
  }
  
  /**
   * The four index counters start at 5 when no value is stored.
   */
  public long getHintIndex()
  {
    return defaultPrefs.getLong("hint_index", 5L);
  }
  
  public void setHintIndex(long index)
  {
    defaultPrefs.edit().putLong("hint_index", index).commit();
  }
  
  public long getTimeAddIndex()
  {
    return defaultPrefs.getLong("time_add_index", 5L);
  }
  
  public void setTimeAddIndex(long index)
  {
    defaultPrefs.edit().putLong("time_add_index", index).commit();
  }
  
  public long getTimeSkipIndex()
  {
    return defaultPrefs.getLong("time_skip_index", 5L);
  }
  
  public void setTimeSkipIndex(long index)
  {
    defaultPrefs.edit().putLong("time_skip_index", index).commit();
  }
  
  public long getPicSkipIndex()
  {
    return defaultPrefs.getLong("pic_skip_index", 5L);
  }
  
  public void setPicSkipIndex(long index)
  {
    defaultPrefs.edit().putLong("pic_skip_index", index).commit();
  }
  
  /**
   * The four last-point values default to 0 until a setter stores one.
   */
  public long getLastPointHintCode()
  {
    return defaultPrefs.getLong("last_point_hint_code", 0L);
  }
  
  public void setLastPointHintCode(long time)
  {
    defaultPrefs.edit().putLong("last_point_hint_code", time).commit();
  }
  
  public long getLastPointSkipCode()
  {
    return defaultPrefs.getLong("last_point_skip_code", 0L);
  }
  
  public void setLastPointSkipCode(long time)
  {
    defaultPrefs.edit().putLong("last_point_skip_code", time).commit();
  }
  
  public long getLastPointTimeAddedCode()
  {
    return defaultPrefs.getLong("last_point_time_added_code", 0L);
  }
  
  public void setLastPointTimeAddedCode(long time)
  {
    defaultPrefs.edit().putLong("last_point_time_added_code", time).commit();
  }
  
  public long getLastPointTimePauseCode()
  {
    return defaultPrefs.getLong("last_point_time_pause_code", 0L);
  }
  
  public void setLastPointTimePauseCode(long time)
  {
    defaultPrefs.edit().putLong("last_point_time_pause_code", time).commit();
  }
  
  /**
   * Only read here; false when unset.
   */
  public boolean isAppotaApk()
  {
    return defaultPrefs.getBoolean("appota_apk", false);
  }

}
