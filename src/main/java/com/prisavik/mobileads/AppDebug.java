package com.prisavik.mobileads;

import android.util.Log;

public class AppDebug {
	private static final String TAG = "PrisaVikAds";

	/**
	 * Send an {@link android.util.Log#ERROR} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void logError(String msg) {
		// Concatenating with "" turns a null msg into the text "null", so Log always receives a
		// non-null string.
		Log.e(TAG, "" + msg);
	}

	/**
	 * Test function with AppDebugScript
	 * @param script
	 */
	public static void functionDebug(AppDebugScript script) {
		// The script runs synchronously on the caller's thread, and any exception it throws
		// reaches the caller.
		script.doScript();
	}
	
	/**
	 * Send an {@link android.util.Log#INFO} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void logInfo(String msg) {
		Log.i(TAG, "" + msg);
	}
	
	/**
	 * Send a {@link android.util.Log#VERBOSE} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void logVerbose(String msg) {
		Log.v(TAG, "" + msg);
	}

	/**
	 * Send a {@link android.util.Log#DEBUG} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void logDebug(String msg) {
		Log.d(TAG, "" + msg);
	}
	
	/**
	 * Send a {@link android.util.Log#ASSERT} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void logAssert(String msg) {
		Log.println(Log.ASSERT, TAG, "" + msg);
	}

	/**
	 * Send a {@link android.util.Log#WARN} log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void logWarning(String msg) {
		Log.println(Log.WARN, TAG, "" + msg);
	}
	
	
	/**
	 * Script run by functionDebug
	 *
	 */
	public interface AppDebugScript {
		public void doScript();		
	}
}
