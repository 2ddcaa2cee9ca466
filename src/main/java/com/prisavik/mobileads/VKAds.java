/*
 * Process-wide singleton that owns the ad configuration. initialize opens the preferences,
 * rebuilds the current RequestAdRate from stored percentages, reads every ad unit id from string
 * resources and starts the InMobi and StartApp SDKs. loadAdsRate then fetches fresh percentages on
 * a background thread and swaps in a new RequestAdRate, whose constructor writes them back through
 * the percentage setters. initialize must run before any getter, setter or VKAdView use, because
 * preferences, editor and the ids are set only there.
 */
package com.prisavik.mobileads;

import android.content.Context;
import android.content.SharedPreferences;

import com.inmobi.commons.InMobi;
import com.startapp.android.publish.StartAppSDK;
import com.prisavik.mobileads.utils.JSONParser;
import com.prisavik.mobileads.utils.SharedPreferencesCompat;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 
 * Main Class: Create object of ads, send request to server to get mediation, check rule
 */
public class VKAds {
	private static VKAds instance = null;

	public static final int MAX_AD_TYPE = 4;
	public static String idInmobiBannerAd = "",
			idInmobiInterstitialAd = "",
			idInmobiNativeAd = "",
			idFacebookBannerAd = "",
			idFacebookInterstitialAd = "",
			idFacebookNativeAd = "",
			idAdmobBannerAd = "",
			idAdmobInterstitialAd = "",
			idStartAppDeveloper = "",
			idStartApp = "",
			adAppType = "";
	public static boolean isTablet = false;

	/**
	 * Volatile because the request thread replaces it while the UI thread reads it through
	 * getRequestAd. It holds 25 for each network until initialize or a server reply overwrites it.
	 */
	private volatile RequestAdRate requestAdRate = new RequestAdRate();

	/**
	 * Non-null while a request runs. loadAdsRate checks it so a second request is not started, and
	 * the worker clears it when done.
	 */
	private volatile Thread thread;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private static final String PREFSNAME = "pref_ads";

	/** Lazily created singleton **/
	public static VKAds getInstance() {
		if (instance == null) {
			instance = new VKAds();
		}
		return instance;
	}

	private VKAds() {
	}

	public void initialize(Context context) {
		
		preferences = context.getSharedPreferences(PREFSNAME, Context.MODE_PRIVATE);
		if (preferences != null) {
			editor = preferences.edit();
		}

		// Stored values take precedence over the 25 defaults, so the last saved server percentages
		// apply from launch, before any new request finishes.
		requestAdRate.setAdmob(new AdObject(getAdmobPercentage(), RequestAdRate.RequestAdsType.ADMOB));
		requestAdRate.setFacebook(new AdObject(getFacebookPercentage(), RequestAdRate.RequestAdsType.FB));
		requestAdRate.setInmobi(new AdObject(getInmobiPercentage(), RequestAdRate.RequestAdsType.INMOBI));
		requestAdRate.setStartApp(new AdObject(getStartAppPercentage(), RequestAdRate.RequestAdsType.STARTAPP));
		// Needed because the setters above leave adTypeList holding the old objects.
		requestAdRate.addAndSortAdPercentage();
		
		AppDebug.logInfo(requestAdRate.toString()); 

		adAppType = context.getString(R.string.vk_ads_app_type);
		
		idInmobiBannerAd  = context.getString(R.string.vk_ads_inmobi_banner);
		idInmobiInterstitialAd = context.getString(R.string.vk_ads_inmobi_interstitial);
		idInmobiNativeAd = context.getString(R.string.vk_ads_inmobi_native);
		
		idFacebookBannerAd = context.getString(R.string.vk_ads_fb_banner);
		idFacebookInterstitialAd = context.getString(R.string.vk_ads_fb_interstitial);
		idFacebookNativeAd = context.getString(R.string.vk_ads_fb_native);
		
		idAdmobBannerAd = context.getString(R.string.vk_ads_admob_banner);
		idAdmobInterstitialAd = context.getString(R.string.vk_ads_admob_interstitial);
		
		idStartAppDeveloper = context.getString(R.string.vk_ads_startapp_dev_id);
		idStartApp = context.getString(R.string.vk_ads_startapp_id);
		
		// VKAdView reads this to choose the taller Facebook banner size on tablets.
		isTablet = context.getResources().getBoolean(R.bool.isTablet_Ads);
		
		// Initialize InMobi SDK
		InMobi.initialize(context, idInmobiBannerAd);
		// Initialize StartApp SDK
		StartAppSDK.init(context, idStartAppDeveloper, idStartApp, true);// Enable Return Ads
	}

	public void loadAdsRate() {
		AppDebug.logDebug("load content");
		// If a request is already in flight, the call only logs and returns.
		if (thread == null) {
			thread = new Thread(adsRateRunnable);
			// Anything not caught inside the runnable is only logged.
			thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
						@Override
						public void uncaughtException(Thread thread, Throwable ex) {
							AppDebug.logError("Exception in request thread");
						}
					});
			thread.start();
		}
	}
	
	

	public RequestAdRate getRequestAd() {
		return requestAdRate;
	}
	
	// Setter - Getter for SharedPreferences
	public void setAdmobPercentage(int value) {
		// The keys match the JSON keys, so the stored value and the server value for a network
		// share one name.
		editor.putInt(RequestAdRate.ADMOB, value);
		SharedPreferencesCompat.apply(editor);
	}

	public int getAdmobPercentage() {
		// Falls back to 25 when nothing was stored; preferences stays null until initialize runs.
		return preferences.getInt(RequestAdRate.ADMOB, RequestAdRate.ADMOB_PERCENTAGE);
	}
	
	public void setFacebookPercentage(int value) {
		editor.putInt(RequestAdRate.FB, value);
		SharedPreferencesCompat.apply(editor);
	}

	public int getFacebookPercentage() {
		return preferences.getInt(RequestAdRate.FB, RequestAdRate.FB_PERCENTAGE);
	}
	
	public void setInmobiPercentage(int value) {
		editor.putInt(RequestAdRate.INMOBI, value);
		SharedPreferencesCompat.apply(editor);
	}

	public int getInmobiPercentage() {
		return preferences.getInt(RequestAdRate.INMOBI, RequestAdRate.INMOBI_PERCENTAGE);
	}
	
	public void setStartAppPercentage(int value) {
		editor.putInt(RequestAdRate.STARTAPP, value);
		SharedPreferencesCompat.apply(editor);
	}

	public int getStartAppPercentage() {
		return preferences.getInt(RequestAdRate.STARTAPP, RequestAdRate.STARTAPP_PERCENTAGE);
	}
	
	// Request ads percentage
	Runnable adsRateRunnable = new Runnable() {
		
		@Override
		public void run() {
			AppDebug.logDebug("starting request thread");
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// Sends the app type from resources as parameter n.
				params.add(new BasicNameValuePair("n", adAppType));
				JSONObject json = JSONParser.makeHttpRequest(
						"http://mediation-config.example/MediationService.svc/GetMediation", "GET", params);

				// A null reply keeps the current RequestAdRate; a non-null one replaces it and,
				// through its constructor, saves the new percentages.
				if (json != null) {
					requestAdRate = new RequestAdRate(json);
				}

			} catch (Exception e) {
				AppDebug.logError(e.toString());
			} finally {
				// Clearing the field lets a later loadAdsRate start a new request; the interrupt
				// targets this same worker thread.
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
			}

			AppDebug.logDebug("finishing request thread");

		}
	};
}
