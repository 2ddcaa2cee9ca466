package evnefen.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import photoh.unt.R;

/**
 * Screen with one button that shows a StartApp ad and preloads the next one.
 */
public class StartAPpEx extends Activity {

	private StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.staappp);
		// Create a 'StartAppAd' object
		startAppAd = new StartAppAd(getApplicationContext());

		StartAppSDK.init(this, "YOUR_DEV_ID", "YOUR_APP_ID");
		
		View btnShowAndReload =  findViewById(R.id.button1);
	
		btnShowAndReload.setOnClickListener(new View.OnClickListener()
		{
		
		
		@Override
		public void onClick(View v)
				{        
				showAndReloadAd();

				}

				});
				
		
	}

	/**
	 * Loading right after showing means the next press has an ad ready.
	 */
	public void showAndReloadAd(){
		// Show the Ad
		startAppAd.showAd();
		// Load new ad or refresh the ad that was just shown.
		startAppAd.loadAd(); 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// StartAppAd gets the resume and pause calls so its state follows the activity.
		startAppAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
