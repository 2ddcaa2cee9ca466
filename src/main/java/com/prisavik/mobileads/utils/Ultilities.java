/*
 * Static helpers that hash text, check connectivity, read a stream into a string, format the
 * current second and choose a slot id from the display size. None of them keeps state between
 * calls.
 */
package com.prisavik.mobileads.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class Ultilities {

	/**
	 * Returns the MD5 digest as 32 lowercase hex digits, or null if MD5 or UTF-8 is unavailable. A
	 * digest byte of -1 becomes 0xFF & -1 = 255 and prints as "ff".
	 */
	public static String md5(String text) {
		String key = null;
		try {
			MessageDigest mDigest;
			mDigest = MessageDigest.getInstance("MD5");
			byte[] digest = mDigest.digest(text.getBytes("UTF-8"));

			// Create hex string
			StringBuilder hexString = new StringBuilder(2 * digest.length);
			for (byte aDigest : digest) {
				hexString.append(String.format("%02x", 0xFF & aDigest));
			}
			key = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return key;
	}

	/**
	 * Returns the current second of the minute as two digits, e.g. "07" at 12:00:07. The default
	 * "2" is kept only if formatting throws NumberFormatException.
	 */
	public static String tryParseDate() {
		String result = "2";
		try {
			result = DateFormat.format("ss", new Date(System.currentTimeMillis())).toString();
		} catch (NumberFormatException ex) {
		}
		return result;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network counts as unavailable.
		return  activeNetworkInfo == null ? false : activeNetworkInfo.isConnected();
	}

	/**
	 * A null stream gives an empty string. Otherwise each line is written with a trailing newline,
	 * and the stream is closed even when reading fails.
	 */
	public static String convertStreamToString(InputStream is, String utf8Name) throws IOException {
		if (is != null) {
			Writer writer = new StringWriter();

			String line;
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, utf8Name));
				while ((line = reader.readLine()) != null) {
					writer.write(line);
					writer.write("\n");
				}
			} finally {
				is.close();
			}

			return writer.toString();
		} else {
			return "";
		}
	}

	public static Integer getOptimalSlotSize(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		double density = dm.density;
		double wpx = dm.widthPixels;
		double hpx = dm.heightPixels;
		
		// Each row is a slot id, a width and a height in dp, largest first, and the first row that
		// fits once scaled by density wins. At density 2 on 1080x1920 px, 1456 px is too wide and
		// 936x120 fits, so 12 is returned.
		int[][] mapSlotAndSize = { { 11, 728, 90 }, { 12, 468, 60 },
				{ 15, 320, 50 } };
		for (int i = 0; i < mapSlotAndSize.length; i++) {
			if (mapSlotAndSize[i][1] * density <= wpx && mapSlotAndSize[i][2] * density <= hpx) {
				return mapSlotAndSize[i][0];
			}
		}
		// Also returned when no row fits.
		return 15;
	}
}
