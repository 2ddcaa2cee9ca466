package evnefen.util;

import java.util.ArrayList;

import evnefen.model.AppEntry;

/**
 * Data shared across the app. The sibling apps are those whose preferences
 * GamePreferences.openSharedPreferences tries first, in list order; the list is empty until
 * someone fills it.
 */
public final class DataHolder
{
  /**
   * One shared instance. getAppEntries returns the live list, so every caller sees every change.
   */
  public static DataHolder instance = new DataHolder();
  
  private final ArrayList<AppEntry> appEntries = new ArrayList<AppEntry>();
  
  public ArrayList<AppEntry> getAppEntries()
  {
    return appEntries;
  }
}
