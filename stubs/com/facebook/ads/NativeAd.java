// Stand-in for the Facebook Audience Network SDK's NativeAd, written for this project's callers; not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * A native ad that fills no ad: a load reports onError on the main looper, unless a test called
 * fillNext, which makes the next load report onAdLoaded with the title and cover it was given.
 */
public class NativeAd implements Ad {
	private static String nextTitle;
	private static Image nextCover;

	/** Test hook: the next load of any NativeAd fills with this title and a cover of this size. */
	public static void fillNext(String title, int coverWidth, int coverHeight) {
		nextTitle = title;
		nextCover = new Image(coverWidth, coverHeight);
	}

	public View registeredView;
	public boolean destroyed = false;

	private AdListener adListener;
	private String adTitle;
	private Image adCoverImage;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		final String title = nextTitle;
		final Image cover = nextCover;
		nextTitle = null;
		nextCover = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				adTitle = title;
				adCoverImage = cover;
				if (adListener == null) {
					return;
				}
				if (cover != null) {
					adListener.onAdLoaded(NativeAd.this);
				} else {
					adListener.onError(NativeAd.this, AdError.NO_FILL);
				}
			}
		});
	}

	public String getAdTitle() {
		return adTitle;
	}

	public Image getAdCoverImage() {
		return adCoverImage;
	}

	/** The stand-in downloads nothing: the view keeps what it shows. */
	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
	}

	/**
	 * This only records the view, so a tap on it never reports onAdClicked, unlike the SDK.
	 */
	public void registerViewForInteraction(View view) {
		registeredView = view;
	}

	public void unregisterView() {
		registeredView = null;
	}

	public void destroy() {
		destroyed = true;
	}

	public static class Image {
		private final int width;
		private final int height;

		public Image(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
