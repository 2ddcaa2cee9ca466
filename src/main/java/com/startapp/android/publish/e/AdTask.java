package com.startapp.android.publish.e;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.Ad.AdState;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.h.r;
import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.model.AdPreferences.Placement;
import com.startapp.android.publish.model.GetAdRequest;

/**
 * Implements common functionality for tasks that load an Ad.
 * The loading runs in a separate thread, and the result is delivered
 * to the Ad object on the UI thread.
 */
public abstract class AdTask {
	// fields
	protected final Context context;
	protected final Ad ad;
	protected final AdPreferences adPreferences;
	protected final AdEventListener adEventListener;
	protected String errorMessage = null;
	protected Placement placement;
	
	// public c'tor
	public AdTask(Context context, Ad ad,
			AdPreferences adPreferences,
			AdEventListener adEventListener, Placement placement) {
		super();
		this.context = context;
		this.ad = ad;
		this.adPreferences = adPreferences;
		this.adEventListener = adEventListener;
		this.placement = placement;
	}

	/**
	 * Returns true only when the package is installed and its versionCode is at least versionCode.
	 * A package that is not installed gives false instead of throwing.
	 */
	protected static boolean isPackageVersionAtLeast (Context context,
			String packageName, int versionCode) {
		boolean ret = false;
		PackageManager packageMgr = context.getPackageManager();
		try {
			PackageInfo packInfo = packageMgr.getPackageInfo(packageName,
					PackageManager.GET_META_DATA);
			if (packInfo.versionCode >= versionCode)
				ret = true;
		}
		catch  (NameNotFoundException e){
			// app doesn't exist
		}
		return ret;
	}
	
	// get the ad response to use in the task, or null if no response
	protected abstract Object getResponse();
	
	// check if the server response says that the Ad is valid
	protected abstract boolean isResponseValid(Object response);
	
	// fetch the ad from server
	protected Boolean fetchAd() {
		// Runs on the background thread started by loadAd, so getResponse may block without
		// stalling the UI.
		return isResponseValid(getResponse());
	}
	
	/**
	 * Runs on the main looper. The state is set before the listener is called, so the listener
	 * already sees UN_INITIALIZED.
	 */
	protected void onAdFetched(Boolean success) {
		// if ad fetched successfully, set to READY. Otherwise, set to UNINITIALIZED
		ad.setState(success ? AdState.READY : AdState.UN_INITIALIZED);
		// The error message is copied only on failure. On success the ad keeps whatever message it
		// had before.
		if (!success) {
			// if there was an error, set the error message
			ad.setErrorMessage(errorMessage);
			
			// if there is error listener, call it
			if (adEventListener != null)
				adEventListener.onFailedToReceiveAd(ad);
		}
	}
	
	// fetch the ad
	public void loadAd() {
		final AdTask self = this;
		new Thread(new Runnable() {
				public void run() {
					// Run the fetch at background priority
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
					// Only the fetch runs off the UI thread. Its result is the only thing handed
					// back.
					final Boolean success = self.fetchAd();
					// This handler is bound to the main looper, so onAdFetched runs on the UI
					// thread whichever thread called loadAd.
					Handler h = new Handler(Looper.getMainLooper());
					h.post(new Runnable() {
						@Override
						public void run() {
							self.onAdFetched(success);
						}
					});
				}
		}).start();	
	}

	// prepare a GetAdRequest from the application and ad details
	protected GetAdRequest buildRequest() {
		GetAdRequest retVal = new GetAdRequest();
		
		retVal.fillApplicationDetails(context, adPreferences);
		retVal.fillAdPreferences(context, adPreferences, placement,
								 r.e(context));
		
		return retVal;
	}
}
