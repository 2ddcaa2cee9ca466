/*
 * Loads one native ad from the network chosen by the shared VKAds request settings and fills the
 * caller's cover image and title with it. A single type is tried per call, and every failure
 * callback is empty, so a failed load leaves the views as they were. StartApp returns a list, from
 * which the first ad is used, and its impression and clicks are reported by hand. InMobi binds the
 * ad to the container. Facebook sizes the cover to the screen and registers it for interaction.
 * The host forwards pause, resume and destroy.
 */
package com.prisavik.mobileads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMNative;
import com.inmobi.monetization.IMNativeListener;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;

/**
 * Show NativeAd
 */
public class VKNativeAd {
    private Context context;

    /**
     * Created on the first Facebook turn and reused until onDestroy sets it back to null.
     */
    private NativeAd fbNativeAd;
    private IMNative imNativeAd;

    private StartAppAd startAppAd;
    private StartAppNativeAd startAppNativeAd;
    private NativeAdDetails nativeAd = null; //NativeAdDetails of StartApp for callback

    /**
     * Holds the type chosen by the latest load. 0 means no ad could be requested.
     */
    private int mAdType = 0;

    /**
     * Initialize for Context
     */
    public VKNativeAd(Context context) {
        this.context = context;
    }

    /**
     * Load NativeAd
     *
     * @param container the layout the InMobi ad is attached to, may be null
     * @param cover     the image view for the ad image, may be null
     * @param title     the text view for the ad title, may be null
     */
    public void loadInterstitialAd(final ViewGroup container, final ImageView cover, final TextView title) {
        mAdType = VKAds.getInstance().getRequestAd().getFocusRequestAds();
        if (mAdType == 0) {
            AppDebug.logVerbose("Cannot get Ad");
            return;
        }
        if (mAdType == RequestAdRate.RequestAdsType.STARTAPP) {

            if (startAppNativeAd == null) {
                startAppNativeAd = new StartAppNativeAd(context);
            }

            if (startAppAd == null) {
                // This object only serves the pause and resume forwarding; the native ad itself is
                // loaded through startAppNativeAd.
                startAppAd = new StartAppAd(context);
            }

            // Asks for a single ad whose bitmap is downloaded by the library at 340 by 340. That
            // is why getImageBitmap can be used directly on receipt.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(1)
                    .setAutoBitmapDownload(true)
                    .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE340X340), new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
                    // An empty list drops the ad from an earlier load.
                    if (ads.size() > 0) {
                        nativeAd = ads.get(0);
                    } else {
                        nativeAd = null;
                    }

                    if (nativeAd != null) {
                        // The impression is reported as soon as an ad is received, even when cover
                        // and title are both null.
                        nativeAd.sendImpression(context);

                        if (cover != null) {
                            cover.setImageBitmap(nativeAd.getImageBitmap());

                            cover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The field is read at click time, so a click after a later
                                    // load reports against the newest ad, and nothing is reported
                                    // if that load returned an empty list.
                                    if (nativeAd != null) {
                                        nativeAd.sendClick(context);
                                    }
                                }
                            });
                        }

                        if (title != null) {
                            title.setText(nativeAd.getTitle());
                        }
                    }
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                }
            });
        } else if (mAdType == RequestAdRate.RequestAdsType.INMOBI) {
            // The listener is built only with the object, so it keeps the container and title
            // passed on the first InMobi call; later calls with other views still fill those first
            // views.
            if (imNativeAd == null) {
                imNativeAd = new IMNative(VKAds.idInmobiNativeAd,
                        new IMNativeListener() {
                            @Override
                            public void onNativeRequestSucceeded(
                                    final IMNative ad) {
                                if (ad != null) {
                                    String adTitle = ad.getContent();

                                    if (container != null) {
                                        // The container is bound only when the caller supplies
                                        // one; without it the title is still set.
                                        ad.attachToView(container);
                                        container.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ad.handleClick(null);
                                            }
                                        });
                                    }

                                    if (title != null) {
                                        title.setText(adTitle);
                                    }
                                }
                            }

                            @Override
                            public void onNativeRequestFailed(
                                    IMErrorCode code) {
                            }
                        });
            }

            imNativeAd.loadAd();
        } else { // facebook native ad
            if (fbNativeAd == null) {
                fbNativeAd = new NativeAd(context, VKAds.idFacebookNativeAd);
                fbNativeAd.setAdListener(new com.facebook.ads.AdListener() {

                    @Override
                    public void onError(com.facebook.ads.Ad ad,
                                        AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // The identity check ignores a callback from any object other than the
                        // current one, such as after onDestroy has replaced or dropped it.
                        if (fbNativeAd != null && fbNativeAd == ad) {
                            // Clears the registration from the previous load before the cover is
                            // registered again below.
                            fbNativeAd.unregisterView();
                            if (cover != null) //load image cover
                            {
                                NativeAd.Image adImage = fbNativeAd.getAdCoverImage();
                                int realWidth = adImage.getWidth();
                                int realHeight = adImage.getHeight();

                                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                                        .getDefaultDisplay();
                                DisplayMetrics dm = new DisplayMetrics();
                                display.getMetrics(dm);
                                int screenW = dm.widthPixels;
                                int screenH = dm.heightPixels;

                                // The image is scaled to full screen width and then capped at a
                                // third of the screen height. For example, on a 1080×1920 screen a
                                // 1200×628 image gives scale 0.9 and a height of 565, which is
                                // under the 640 cap. A 600×600 image gives 1080, which is capped
                                // to 640.
                                double scale = (double) screenW / realWidth;
                                int imageH = (int) (scale * realHeight);
                                imageH = Math.min(imageH, screenH / 3);
                                cover.setLayoutParams(new LinearLayout.LayoutParams(screenW, imageH));
                                NativeAd.downloadAndDisplayImage(adImage, cover);
                                // Registration is done only when a cover is given, so a title-only
                                // layout gets no interactive view.
                                fbNativeAd.registerViewForInteraction(cover);
                            }

                            if (title != null) {
                                title.setText(fbNativeAd.getAdTitle());
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                });
            }
            fbNativeAd.loadAd();
        }
    }

    /**
     * Only the StartApp object is paused or resumed; the other networks are not touched.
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
     * StartApp native resources are not released here. The Facebook ad is dropped after destroy,
     * so a later load makes a new one.
     */
    public void onDestroy() {
        // Detaches the InMobi ad from its view but keeps the object, so a later InMobi load reuses
        // it together with its first-call views.
        if (imNativeAd != null) {
            imNativeAd.detachFromView();
        }

        if (fbNativeAd != null) {
            fbNativeAd.unregisterView();
            fbNativeAd.destroy();
            fbNativeAd = null;
        }
    }

}
