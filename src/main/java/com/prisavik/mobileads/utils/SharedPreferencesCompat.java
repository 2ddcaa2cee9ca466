package com.prisavik.mobileads.utils;

import android.content.SharedPreferences;

/**
 * Saves an editor's changes without waiting for the disk.
 */
public class SharedPreferencesCompat {
	/**
	 * apply() writes to disk in the background and reports no failure, unlike commit().
	 */
	public static void apply(SharedPreferences.Editor editor) {
		editor.apply();
	}
}
