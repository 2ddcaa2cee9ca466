/*
 * Banner container that shows an ad from one of four networks at a time and falls through to
 * another network when loading fails. Each constructor inflates the layout, finds the inner
 * container and calls initializeAds, which picks a network by a weighted random draw from the
 * shared RequestAdRate. loadAd records the type in mAdTypes and builds that network's banner.
 * Every failure listener calls reloadAds, which picks the highest-percentage network not yet in
 * mAdTypes, so each network is tried at most once until initializeAds clears the list. The host is
 * expected to forward onPause, onResume and onDestroy.
 */
package com.prisavik.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;
import com.prisavik.mobileads.utils.Ultilities;

import java.util.ArrayList;
import java.util.Map;

/**
 * A sample for UI control for ads: Instead of managing logic with manually ads, you can use
 * this logic to display ads corresponding to server or default.
 * 
 *
 */
public class VKAdView extends RelativeLayout {
	
	private Context mContext;
	
	private RelativeLayout mAdsLayout;
	
	/**
	 * Network types tried since the last initializeAds, in order. reloadAds excludes these types,
	 * and the retries stop once all four are present.
	 */
	private ArrayList<Integer> mAdTypes = new ArrayList<Integer>();

	public AdView admobAd;

	public com.facebook.ads.AdView facebookAd;

	public IMBanner inmobiAd;

	/**
	 * Created on the first StartApp load and reused after that. It is the only StartApp object
	 * that receives pause and resume.
	 */
	private StartAppAd startAppAd;
	
	public Banner startAppBanner;
	
	public VKAdView(Context context) {
		super(context);
		this.mContext = context;
		
		inflate(context, R.layout.vkadview_layout, this);
		
		mAdsLayout = (RelativeLayout) findViewById(R.id.vkAdsView);
		
		initializeAds();
	}
	
	public VKAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		
		inflate(context, R.layout.vkadview_layout, this);
		
		mAdsLayout = (RelativeLayout) findViewById(R.id.vkAdsView);
		
		initializeAds();
	}
	
	/**
	 * Initialize Ads
	 */
	public void initializeAds() {
		mAdTypes.clear();
		loadAds(VKAds.getInstance().getRequestAd().getFocusRequestAds());
	}
	
	/**
	 * Reload ads when fail 
	 */
	public void reloadAds() {
		// With nothing tried yet, this is a fresh random pick. Otherwise, for example after
		// Facebook then Admob failed with 25 each, it yields Inmobi, then StartApp, then 0, and
		// loadAds ends the chain on that 0.
		loadAds(mAdTypes.size() == 0 ? VKAds.getInstance().getRequestAd().getFocusRequestAds() : VKAds.getInstance().getRequestAd().getFocusRequestAdsForReload(mAdTypes));
	}
	
	/**
	 * Remove old ads
	 */
	public void removeOldAds() {
		// Destroys and detaches every banner still referenced, so the container holds only the
		// next one. The StartApp banner is hidden rather than destroyed.
		if(admobAd != null) {
			admobAd.destroy();
			mAdsLayout.removeView(admobAd);
		}
		if(facebookAd != null) {
			facebookAd.destroy();
			mAdsLayout.removeView(facebookAd);
		}
		if(inmobiAd != null) {
			inmobiAd.destroy();
			mAdsLayout.removeView(inmobiAd);
		}
		if(startAppBanner != null) {
			startAppBanner.hideBanner();
			mAdsLayout.removeView(startAppBanner);
		}
	}
	
	/**
	 * Load ads with specific type
	 * @param adRequestType
	 */
	private void loadAds(int adRequestType) {
		// Zero means either no network is left or the percentage bands matched nothing, so the
		// current banner stays in place.
		if (adRequestType != 0) {
			removeOldAds();			
			loadAd(adRequestType);
		} else {
			AppDebug.logDebug("Cannot get Ad");
		}
	}
	
	/**
	 * Load Ad from ad network
	 * @param adType
	 */
	private void loadAd(int adType) {
		// Recorded before loading, so a failure callback already sees this type as tried.
		mAdTypes.add(adType);
		// Used by the first three networks: natural size, centred horizontally in the container.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		if (adType == RequestAdRate.RequestAdsType.ADMOB) {
			mAdsLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
			mAdsLayout.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			mAdsLayout.requestLayout();
			admobAd = new AdView(mContext);
			admobAd.setAdSize(AdSize.BANNER);
			admobAd.setAdUnitId(VKAds.idAdmobBannerAd);
			mAdsLayout.addView(admobAd, params);

			admobAd.setAdListener(new AdListener(){

				@Override
				public void onAdFailedToLoad(int errorCode) {
					AppDebug.logDebug("Fail - admob " + errorCode);
					reloadAds();
				}
			});

			AdRequest adRequest = new AdRequest.Builder().build();
			admobAd.loadAd(adRequest);

		} else if (adType == RequestAdRate.RequestAdsType.FB) {
			mAdsLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
			mAdsLayout.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			mAdsLayout.requestLayout();
			facebookAd = new com.facebook.ads.AdView(
					mContext, VKAds.idFacebookBannerAd, 
					VKAds.isTablet ? com.facebook.ads.AdSize.BANNER_HEIGHT_90
							: com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			mAdsLayout.addView(facebookAd, params);
			facebookAd.setAdListener(new com.facebook.ads.AdListener() {

				@Override
				public void onError(Ad ad, AdError error) {
					AppDebug.logDebug("fail - facebook " + error.getErrorMessage());
					reloadAds();

				}

				@Override
				public void onAdLoaded(Ad ad) {
				}

				@Override
				public void onAdClicked(Ad ad) {
				}
			});

			facebookAd.loadAd();

		} else if (adType == RequestAdRate.RequestAdsType.INMOBI) {
			mAdsLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
			mAdsLayout.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			mAdsLayout.requestLayout();
			// The cast requires the view to be created with an Activity context; any other Context
			// throws ClassCastException here.
			inmobiAd = new IMBanner((Activity) mContext,
					VKAds.idInmobiBannerAd, Ultilities.getOptimalSlotSize(mContext));
			mAdsLayout.addView(inmobiAd, params);
			inmobiAd.setIMBannerListener(new IMBannerListener() {

				@Override
				public void onShowBannerScreen(IMBanner bannerAd) {
				}

				@Override
				public void onLeaveApplication(IMBanner bannerAd) {
				}

				@Override
				public void onDismissBannerScreen(IMBanner bannerAd) {
				}

				@Override
				public void onBannerRequestSucceeded(IMBanner bannerAd) {
				}

				@Override
				public void onBannerRequestFailed(IMBanner bannerAd,IMErrorCode errorCode) {
					AppDebug.logDebug("fail - inmobi " + errorCode.toString());
					reloadAds();
				}

				@Override
				public void onBannerInteraction(IMBanner bannerAd, Map<String, String> params) {
				}
			});
			inmobiAd.loadBanner();
		} else if (adType == RequestAdRate.RequestAdsType.STARTAPP) {
			if(startAppAd == null) startAppAd = new StartAppAd(mContext);
			// A fixed 320 by 50 dp converted to pixels; at density 2.0 both the container and the
			// banner are 640 by 100 px.
			mAdsLayout.getLayoutParams().width = (int)(320 * getResources().getDisplayMetrics().density);
			mAdsLayout.getLayoutParams().height = (int)(50 * getResources().getDisplayMetrics().density);
			
			params = new RelativeLayout.LayoutParams((int)(320 * getResources().getDisplayMetrics().density), (int)(50 * getResources().getDisplayMetrics().density));
			
			 mAdsLayout.requestLayout();
			 startAppBanner = new Banner(mContext);
			 startAppBanner.setBannerListener(new BannerListener() {				
				@Override
				public void onReceiveAd(View view) {
				}
				
				@Override
				public void onFailedToReceiveAd(View view) {
					AppDebug.logDebug("fail - startapp");
					reloadAds();
				}
				
				@Override
				public void onClick(View view) {
				}
			});
			 mAdsLayout.addView(startAppBanner, params);
			
		}
	}
	
	// Forward lifecycle events to the loaded ads
	public void onPause() {
		if (admobAd != null)
			admobAd.pause();
		if(startAppAd != null) startAppAd.onPause();
	}

	public void onResume() {
		if (admobAd != null)
			admobAd.resume();
		if(startAppAd != null) startAppAd.onResume();
	}

	/**
	 * Releases the Admob, Facebook and Inmobi banners; the StartApp objects are not touched here.
	 */
	public void onDestroy() {
		if (admobAd != null)
			admobAd.destroy();
		if(facebookAd != null) facebookAd.destroy();
		if(inmobiAd != null) inmobiAd.destroy();
	}
}
