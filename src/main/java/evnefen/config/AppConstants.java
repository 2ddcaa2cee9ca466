/*
 * Groups shared app settings: cache and item limits, Facebook permission names, storage folder
 * paths and a preference key.
 */
package evnefen.config;

import java.util.Arrays;
import java.util.List;

public final class AppConstants {
	public static int CACHE_DAYS = 30;
	public static int MIN_VERSION = 1;

	public static int MAX_ITEMS = 7;

	/**
	 * Arrays.asList gives a fixed-size list, so add or remove throws
	 * UnsupportedOperationException.
	 */
	public static final List<String> PERMISSIONS =
		      Arrays.asList("user_about_me", "user_photos", "email", "user_friends", "publish_actions");

	
	public static String APP_FOLDER = "/TongHopPhim/";
	/**
	 * Built from APP_FOLDER once at class initialization; reassigning APP_FOLDER later does not
	 * change it.
	 */
	public static String IMAGE_FOLDER = AppConstants.APP_FOLDER + "Images/";
	public static String APP_ID = "452";
	
	public static String STORE_URL = "https://play.google.com/store/apps/details?id=";

	public static String SHORTCUT_PACKAGE_KEY = "shortcut_package";


	public static String TEMP_FOLDER = "dcv/.temp";
}
