/*
 * Base activity that, on KitKat and later, hides the status and navigation bars in sticky
 * immersive mode after creation and each time the window regains focus. The change goes through a
 * Handler created in onCreate, and losing focus removes any post still pending.
 */
package evnefen.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

public class FullScreenAcivity extends FragmentActivity {
	public Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Posting rather than calling directly runs the change after the current creation work on
		// the main thread has finished.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			handler.postDelayed(systemUiHider, 0);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			if(hasFocus)
				handler.postDelayed(systemUiHider, 0);
			else
				handler.removeCallbacks(systemUiHider);
		}
	}
	
	private Runnable systemUiHider = new Runnable() {
		public final void run() {
			Window window = FullScreenAcivity.this.getWindow();
			View decorView = window.getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	};
}
