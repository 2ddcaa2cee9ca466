/*
 * Landscape gallery screen that shows Puzzle items in a horizontal list with a StartApp banner at
 * the bottom. onCreate loads photos, hands its list view, empty view and itself to
 * PhotoListScreen's static fields, and shows the list. Tapping an entry may open
 * CountTrialActivity with the entry's id, and returning from it shows the empty view, reloads and
 * shows the list again. Back or the back button finishes the screen, and onDestroy cancels
 * PhotoListScreen's loading.
 */
package evnefen.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.l;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import photoh.unt.R;

import evnefen.activity.photolist.PhotoListScreen;
import evnefen.model.Puzzle;

public class GallerisActivity extends FullScreenAcivity implements OnItemClickListener{
	private String bannerPlacement = "MediatedBannerBottom";
	
	@Override
	protected void onStart() {
		super.onStart();
		l.a(this).a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		l.a(this).a();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window feature requests must come before setContentView, which is why both precede it
		// here.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// StartApp is initialised before the Banner below is created from this context.
		StartAppSDK.init(this, getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id));
		setContentView(R.layout.activity_galleris);

		Banner startAppBanner = new Banner(this);
	    RelativeLayout.LayoutParams bannerParameters = 
	    new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    // The banner fills rlBottom and is centred horizontally in it.
	    bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    RelativeLayout rlBottom = (RelativeLayout) findViewById(R.id.rlBottom);
	    rlBottom.addView(startAppBanner, bannerParameters);
		
		// loadPhotos runs before the views are assigned, while showList runs only after photoList,
		// emptyView, the click listener and activity are all set.
		PhotoListScreen.loadPhotos();
		
		PhotoListScreen.photoList = (HorizontalListView)findViewById(R.id.hlv_Galleris);
		PhotoListScreen.emptyView  = (ImageView) findViewById(R.id.layout_loading);
		PhotoListScreen.photoList.setOnItemClickListener(this);
		PhotoListScreen.activity = this;
		PhotoListScreen.showList();
		
		View backButton = findViewById(R.id.select_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PhotoListScreen.cancelLoading();
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes directly, the same as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Puzzle aPhoto = (Puzzle) PhotoListScreen.photoList.getItemAtPosition(position);
		// Only items whose getIsDeleted returns true open the trial screen; a tap on any other
		// item is ignored.
		if (!aPhoto.getIsDeleted())
			return;
		Intent intentCountTrial = new Intent(getApplicationContext(), CountTrialActivity.class);
		intentCountTrial.putExtra("GALLERYID", aPhoto.getId());
		// Request code 100 is not checked on return; onActivityResult reloads for any result.
		startActivityForResult(intentCountTrial, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The calls run in the order showEmpty, loadPhotos, showList, and the result code and data
		// are ignored.
		PhotoListScreen.showEmpty();
		PhotoListScreen.loadPhotos();
		PhotoListScreen.showList();
	}
}
