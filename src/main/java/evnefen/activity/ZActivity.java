/*
 * Shows a StartApp full-screen ad two seconds after the screen is created and finishes the
 * activity when the user closes the ad. Before showing the ad, onCreate starts the SDK with IDs
 * from string resources. The ad object is then told about each resume and pause.
 */
package evnefen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import photoh.unt.R;

public class ZActivity extends Activity
{
	private StartAppAd startAppAd;
	private String adPlacement = "Android_MobiTivi_Other_Activity_Fullscreen";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_activity);
		StartAppSDK.init(this, getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id));
		// Created in onCreate, which always runs before onResume and onPause use it, so those
		// calls never see null.
		startAppAd = new StartAppAd(this);
		Handler handler = new Handler();
		// The Handler is created on the main thread, so after the 2000 ms delay the ad is shown on
		// that thread.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				startAppAd.showAd(new AdDisplayListener()
				{

					@Override
					public void adHidden(Ad ad)
					{
						// Closing the ad is the only shown path that ends this activity.
						ZActivity.this.finish();
					}

					@Override
					public void adDisplayed(Ad ad) {}

					@Override
					public void adClicked(Ad ad) {}
				});
				// Loads the next ad right after the show call, ready for a later show.
				startAppAd.loadAd();
			}
		}, 2000);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		startAppAd.onPause();
	}

}
