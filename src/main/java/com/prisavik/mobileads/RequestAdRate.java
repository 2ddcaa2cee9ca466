/*
 * Holds one percentage per ad network and uses them in two ways: getFocusRequestAds draws a number
 * from 1 to 100 and maps it onto consecutive percentage bands to pick the first network, while
 * getFocusRequestAdsForReload walks adTypeList, kept in descending percentage order, to pick the
 * best network not yet tried. Percentages come either from the defaults or from a server JSON
 * object, and the JSON constructor also persists them through VKAds. adTypeList must be rebuilt
 * with addAndSortAdPercentage whenever an AdObject is replaced.
 */
package com.prisavik.mobileads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

public class RequestAdRate {

	/**
	 * These names serve both as the JSON keys read from the server reply and as the preference
	 * keys VKAds stores the percentages under.
	 */
	public static final String ADMOB = "Admob", 
			FB = "Facebook", 
			INMOBI = "Inmobi", 
			STARTAPP = "StartApp";

	public static final int ADMOB_PERCENTAGE= 25,
			FB_PERCENTAGE = 25, 
			INMOBI_PERCENTAGE = 25, 
			STARTAPP_PERCENTAGE = 25;

	private AdObject admob = new AdObject(ADMOB_PERCENTAGE, RequestAdsType.ADMOB);
	private AdObject facebook = new AdObject(FB_PERCENTAGE, RequestAdsType.FB);
	private AdObject inmobi = new AdObject(INMOBI_PERCENTAGE, RequestAdsType.INMOBI);
	private AdObject startApp = new AdObject(STARTAPP_PERCENTAGE, RequestAdsType.STARTAPP);

	/**
	 * Holds the same four AdObjects in descending percentage order; it is filled only by
	 * addAndSortAdPercentage.
	 */
	private ArrayList<AdObject> adTypeList = new ArrayList<AdObject>();

	public class RequestAdsType {
		public static final int ADMOB = 1,
				FB = 2,
				INMOBI = 3,
				STARTAPP = 4;
	}
	
	public RequestAdRate() {
		addAndSortAdPercentage();
	}
	/**
	 * Init RequestAdRate from server response
	 * @param json
	 */
	public RequestAdRate(JSONObject json) {
		try {
			// isNull is true for a missing key as well as for a JSON null, so either falls back to
			// 25. A non-integer value makes getInt throw, and control jumps straight to the catch,
			// leaving adTypeList unfilled.
			int admobPercentage = json.isNull(ADMOB) ? ADMOB_PERCENTAGE : json
					.getInt(ADMOB);
			int fbPercentage = json.isNull(FB) ? FB_PERCENTAGE : json.getInt(FB);
			int inmobiPercentage = json.isNull(INMOBI) ? INMOBI_PERCENTAGE : json
					.getInt(INMOBI);
			int startApp = json.isNull(STARTAPP) ? STARTAPP_PERCENTAGE : json
					.getInt(STARTAPP);

			// Set value
			admob.setPercentage(admobPercentage);
			facebook.setPercentage(fbPercentage);
			inmobi.setPercentage(inmobiPercentage);
			this.startApp.setPercentage(startApp);

			addAndSortAdPercentage();

			// Save new value
			VKAds.getInstance().setAdmobPercentage(admobPercentage);
			VKAds.getInstance().setFacebookPercentage(fbPercentage);
			VKAds.getInstance().setInmobiPercentage(inmobiPercentage);
			VKAds.getInstance().setStartAppPercentage(startApp);
			
			AppDebug.logInfo(toString()); 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add and sort list
	 */
	public void addAndSortAdPercentage() {
		adTypeList.clear();
		adTypeList.add(admob);
		adTypeList.add(facebook);
		adTypeList.add(inmobi);
		adTypeList.add(startApp);

		// Sorts by descending percentage. Collections.sort is stable, so when all four hold the
		// default 25 the order stays Admob, Facebook, Inmobi, StartApp.
		Collections.sort(adTypeList, new Comparator<AdObject>() {

			@Override
			public int compare(AdObject lhs, AdObject rhs) {
				return rhs.getPercentage() - lhs.getPercentage();
			}

		});
	}

	/**
	 * Create random number in range (1,100) to decide type of ads
	 * @return
	 */
	public static int random() {
		// Math.random lies in [0, 1), so the result is 1 to 100 inclusive; for example 0.999 gives
		// 100.9, which truncates to 100.
		int random = (int) (Math.random() * 100 + 1);
		AppDebug.logInfo("Random: " + random); 
		return random;
	}

	/**
	 * Get first adstype
	 * 
	 * @return
	 */
	public int getFocusRequestAds() {
		int focusAd = 0; // 1: Admob, 2: FB, 3: Inmobi, 4: Startapp

		int random = random();

		// First ads, random (1,100)
		if (random > 0 && random <= admob.getPercentage()) {
			AppDebug.logInfo("Admob");
			focusAd = RequestAdsType.ADMOB;
		} else if (random > admob.getPercentage() && random <= admob.getPercentage() + facebook.getPercentage()) {
			AppDebug.logInfo("FB");
			focusAd = RequestAdsType.FB;
		} else if (random > admob.getPercentage()
				+ facebook.getPercentage()
				&& random <= admob.getPercentage() + facebook.getPercentage()
				+ inmobi.getPercentage()) {
			AppDebug.logInfo("Inmobi");
			focusAd = RequestAdsType.INMOBI;
		} else if (random > admob.getPercentage()
				+ facebook.getPercentage() + inmobi.getPercentage()
				&& random <= admob.getPercentage() + facebook.getPercentage()
				+ inmobi.getPercentage() + startApp.getPercentage()) {
			AppDebug.logInfo("StartApp");
			focusAd = RequestAdsType.STARTAPP;
		}

		return focusAd;
	}

	/**
	 * Get focus request ads for reload or when fail
	 * 
	 * @param requestTypes
	 * @return
	 */
	public int getFocusRequestAdsForReload(ArrayList<Integer> requestTypes) {

		// Returns the first network, in descending percentage order, whose type is absent from
		// requestTypes. With 25 each and [2] already tried, this is Admob (1). Once all four types
		// are listed it returns 0.
		for (AdObject adObject : adTypeList) {
			boolean isContinue = false;
			for (int temp : requestTypes) {
				if (adObject.getType() == temp) {
					isContinue = true;
					break;
				}
			}
			if (!isContinue) {
				int type = adObject.getType();
				AppDebug.logInfo("Change to " + adObject.toString());
				return type;
			}
		}

		return 0;
	}
	

	/**
	 * Replacing an AdObject does not update adTypeList, so call addAndSortAdPercentage afterwards.
	 */
	public void setAdmob(AdObject admob) {
		this.admob = admob;
	}

	public void setFacebook(AdObject facebook) {
		this.facebook = facebook;
	}

	public void setInmobi(AdObject inmobi) {
		this.inmobi = inmobi;
	}

	public void setStartApp(AdObject startApp) {
		this.startApp = startApp;
	}
	
	
	@Override
	public String toString() {
		return admob.toString() + " " + facebook.toString() + " "
				+ inmobi.toString() + " " + startApp.toString();
	}
}
