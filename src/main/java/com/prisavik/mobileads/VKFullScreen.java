/*
 * Picks an ad network for a full-screen ad from the shared VKAds request settings, loads that
 * network's interstitial, and shows it as soon as the load succeeds. Every failure callback calls
 * reloadFullScreenAd, which hands the types already tried in mAdTypes to the chooser. Loading
 * therefore falls through networks until a load succeeds or the chooser returns 0.
 * loadInterstitialAd clears that list to start a fresh cycle. Each network's ad object is created
 * on first use and reused after that, and the host activity is expected to forward onPause,
 * onResume and onDestroy.
 */
package com.prisavik.mobileads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.Map;

/**
 * Show InterstitialAd
 */
public class VKFullScreen {
    private Activity mActivity;
    /**
     * Records every type attempted since the last loadInterstitialAd, in attempt order, and
     * nothing else ever clears it.
     */
    private ArrayList<Integer> mAdTypes = new ArrayList<Integer>();
    private com.google.android.gms.ads.InterstitialAd interstitialAdmobAd;
    private com.facebook.ads.InterstitialAd interstitialFacebookAd;
    private IMInterstitial interstitialInmobiAd;
    private StartAppAd startAppAd; //handles pause and resume of StartApp InterstitialAd

    /**
     * Initialize for Activity
     */
    public VKFullScreen(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Load InterstitialAd
     */
    public void loadInterstitialAd() {
        // Clearing first makes the choice start over, so a new cycle does not inherit the types
        // that failed in an earlier one.
        mAdTypes.clear();
        loadFullScreenAd(VKAds.getInstance().getRequestAd().getFocusRequestAds());
    }

    //Reload a new InterstitialAd for mActivity
    public void reloadFullScreenAd() {
        int adType;
        // An empty list means nothing has been attempted in this cycle, for example when reload is
        // called before any load, so the first-choice rule is used instead.
        if (mAdTypes.size() == 0) {
            adType = VKAds.getInstance().getRequestAd().getFocusRequestAds();
        } else {
            adType = VKAds.getInstance().getRequestAd().getFocusRequestAdsForReload(mAdTypes);
        }
        loadFullScreenAd(adType);
    }

    //load Interstitial Ad by type: 1 AdMob, 2 Facebook, 3 InMobi, 4 StartApp, 0 none
    private void loadFullScreenAd(final int adType) {
        // Type 0 is never recorded and ends the chain of failure-driven reloads, because nothing
        // further is loaded that could fail again.
        if (adType != 0) {
            // The type is added before loading so that a failure callback's reload already sees it
            // among the attempted types.
            mAdTypes.add(adType);
        } else {
            AppDebug.logDebug("Cannot get Ad");
            return;
        }
        if (adType == RequestAdRate.RequestAdsType.ADMOB) {
            // The listener is attached only when the object is created, so later AdMob turns reuse
            // both the object and its listener.
            if (interstitialAdmobAd == null) {
                interstitialAdmobAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
                interstitialAdmobAd.setAdUnitId(VKAds.idAdmobInterstitialAd);
                interstitialAdmobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Checked because onDestroy may clear the field before the asynchronous
                        // load callback arrives.
                        if (interstitialAdmobAd != null) {
                            interstitialAdmobAd.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }


                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        AppDebug.logDebug("Fail - admob " + errorCode);
                        // Moves on to the next type chosen with this failure taken into account.
                        reloadFullScreenAd();
                    }
                });
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAdmobAd.loadAd(adRequest);
        } else if (adType == RequestAdRate.RequestAdsType.FB) {
            if (interstitialFacebookAd == null) {
                interstitialFacebookAd = new com.facebook.ads.InterstitialAd(mActivity, VKAds.idFacebookInterstitialAd);
                interstitialFacebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Dismissal destroys and drops the Facebook ad, so the next Facebook turn
                        // builds a new object with a fresh listener.
                        if (interstitialFacebookAd != null) {
                            interstitialFacebookAd.destroy();
                            interstitialFacebookAd = null;
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        AppDebug.logDebug("Fail - facebook " + adError.getErrorMessage());
                        reloadFullScreenAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (interstitialFacebookAd != null) {
                            interstitialFacebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }
                });
            }
            interstitialFacebookAd.loadAd();

        } else if (adType == RequestAdRate.RequestAdsType.INMOBI) {
            if (interstitialInmobiAd == null) {
                interstitialInmobiAd = new IMInterstitial(mActivity, VKAds.idInmobiBannerAd);
                interstitialInmobiAd.setIMInterstitialListener(new IMInterstitialListener() {
                    @Override
                    public void onInterstitialLoaded(IMInterstitial imInterstitial) {
                        if (interstitialInmobiAd != null) {
                            interstitialInmobiAd.show();
                        }
                    }

                    @Override
                    public void onInterstitialFailed(IMInterstitial imInterstitial, IMErrorCode imErrorCode) {
                        AppDebug.logDebug("Fail - inmobi " + imErrorCode.toString());
                        reloadFullScreenAd();
                    }

                    @Override
                    public void onInterstitialInteraction(IMInterstitial imInterstitial, Map<String, String> map) {

                    }

                    @Override
                    public void onDismissInterstitialScreen(IMInterstitial imInterstitial) {

                    }

                    @Override
                    public void onShowInterstitialScreen(IMInterstitial imInterstitial) {

                    }

                    @Override
                    public void onLeaveApplication(IMInterstitial imInterstitial) {

                    }
                });
            }
            interstitialInmobiAd.loadInterstitial();
        } else if (adType == RequestAdRate.RequestAdsType.STARTAPP) {
            // Each load carries the listener, so every load shows its ad or moves on to the next type.
            if (startAppAd == null) {
                startAppAd = new StartAppAd(mActivity);
            }
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.android.publish.Ad ad) {
                    if (startAppAd != null) {
                        startAppAd.showAd();
                    }
                }

                @Override
                public void onFailedToReceiveAd(com.startapp.android.publish.Ad ad) {
                    AppDebug.logDebug("Fail - startapp " + ad.getErrorMessage());
                    reloadFullScreenAd();
                }
            });
        }
    }

    /**
     * Only the StartApp object takes pause and resume here. Call this from the host activity's
     * lifecycle.
     */
    public void onPause() {
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    public void onResume() {
        if (startAppAd != null) {
            startAppAd.onResume();
        }
    }

    /**
     * Releases the Facebook and InMobi ads and drops the AdMob and Facebook references, which
     * makes a later AdMob or Facebook turn build a new object. StartApp is left untouched.
     */
    public void onDestroy() {
        if (interstitialAdmobAd != null) {
            interstitialAdmobAd = null;
        }

        if (interstitialFacebookAd != null) {
            interstitialFacebookAd.destroy();
            interstitialFacebookAd = null;
        }

        if (interstitialInmobiAd != null) {
            interstitialInmobiAd.destroy();
        }
    }
}
