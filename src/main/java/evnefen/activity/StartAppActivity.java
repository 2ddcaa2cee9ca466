/*
 * Shows a full-screen screen with no title bar that starts the StartApp SDK with IDs from string
 * resources and shows its splash and slider ads. It closes when the help_back view is tapped. The
 * l calls on start and stop bracket the time the activity is visible.
 */
package evnefen.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.l;
import com.startapp.android.publish.StartAppAd;

import photoh.unt.R;

public class StartAppActivity extends Activity {

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the call in onStop, so the two run once each for every visible period.
		l.a((Context) this).a(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		l.a((Context) this).a();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and features must be set before setContentView, and requestWindowFeature
		// fails if called after content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppAd.init(this, getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id));
		StartAppAd.showSplash(this, savedInstanceState);
		StartAppAd.showSlider(this);
		setContentView(R.layout.activity_startapp);
		findViewById(R.id.help_back).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				// Tapping help_back only ends this activity.
				StartAppActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
