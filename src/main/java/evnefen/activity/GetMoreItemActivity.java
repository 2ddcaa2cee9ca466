/*
 * Shows a waiting screen for one of four items, chosen by the ITEM_REQUEST_CODE extra, and counts
 * down that item's remaining wait on four flipping digit images. onCreate first deducts the time
 * passed since the item's stored last point from its stored remaining time in GamePreferences,
 * then starts ItemCountdown with the result; each tick writes the remaining time back. Leaving by
 * close, Back, ask-friend or price stamps the current time as the last point. When the countdown
 * ends, the remaining time resets to 30 minutes, the last point is cleared and RESULT_OK is
 * returned.
 */
package evnefen.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.prisavik.mobileads.VKAdView;
import com.prisavik.mobileads.utils.Ultilities;

import photoh.unt.R;

import evnefen.util.GamePreferences;

public class GetMoreItemActivity extends FullScreenAcivity implements View.OnClickListener {
	private VKAdView bannerAdView;
    
	private ImageView 		askFriendView;
	private ImageView 		closeView;
	private ImageView 		priceView;
	private TextView 		negotiationText;
	private ImageSwitcher secondOnesView, secondTensView;  
	private ImageSwitcher minuteOnesView, minuteTensView; 
	private ImageSwitcher separatorView;
	private ImageView 		sellingItemView;
	private ImageView 		avatarView;
	private ImageView 		closeButton;
	private TextView		finishWaitingText;
	private LinearLayout	clockLayout;
	private Animation 		slideInAnimation;  
	private Animation 		slideOutAnimation;
	private RelativeLayout topBannerLayout;
    
	/**
	 * Item type codes, matched against the ITEM_REQUEST_CODE extra; as final ints with constant
	 * initialisers they can serve as switch labels. The same value passed to setItemTime and
	 * ItemCountdown picks which GamePreferences keys are read and written.
	 */
	public final int 		hintType = 0, timeAddType = 1, skipType = 2, pauseType = 3;
	/**
	 * Set only by startCountdown; it stays null when the intent has no extras, which is why
	 * onDestroy checks it.
	 */
	private ItemCountdown 	countdown = null;
	/**
	 * Stays 0 when there are no extras or the key is missing, so close and Back then stamp the
	 * hint type's last point.
	 */
	private int 			itemRequestCode;
	private String 			screenName = "evnefen_top_getmoreitems";
	/**
	 * -1 matches no digit from 0 to 9, so the first tick after a reset sets all four switchers.
	 */
	private int 			lastMinuteTens = -1, lastMinuteOnes = -1;  
	private int 			lastSecondTens = -1, lastSecondOnes = -1;  
    /**
     * Request code of the purchase screen; onActivityResult closes this screen only for this code.
     */
    private int 			purchaseRequestCode = 310;
    
    public GetMoreItemActivity() {
    }
    
    /** This method will start the countdown*/
    private void startCountdown(long durationCount, int itemId) {
    	// Called once from onCreate; the ItemCountdown constructor also resets the last shown
    	// digits.
    	countdown = new ItemCountdown(durationCount, itemId);
    	countdown.start();
    }
    
    /**Called when the activity is destroyed.
     * */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from writing preferences and stops onFinish from calling
		// setResult and finish on a destroyed activity.
		if (countdown != null)
			countdown.cancel();
        // Destroy the adView
		if ( bannerAdView != null )
			bannerAdView.onDestroy();		
	}
	
	/**Called on a resume event from the system.
	 * */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Resume the ad view
		if ( bannerAdView != null )
			bannerAdView.onResume();
	}
	
    /**
     * Creates the activity view and initialize all sources.
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Transparent background so the window itself draws nothing opaque behind the layout.
		getWindow().setBackgroundDrawableResource(R.drawable.transparent);
		setContentView(R.layout.activity_getmoreitem);
		
        // Find the ad view
        bannerAdView = (VKAdView)findViewById(R.id.vkBanner);
        topBannerLayout = (RelativeLayout) findViewById(R.id.bannerTop);
        
	    slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);  
	    slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_up);  
	    
		// One font from the app's assets, applied to both texts below.
		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/FEASFBRG.TTF");
		
	    closeView = (ImageView) findViewById(R.id.closeGetMoreItem);
		negotiationText = (TextView) findViewById(R.id.tvNegotiation);
		finishWaitingText = (TextView) findViewById(R.id.tvFinishWaiting);
		finishWaitingText.setTypeface(tf);
		negotiationText.setTypeface(tf);
		
		askFriendView = (ImageView) findViewById(R.id.imvAskFriend);
		priceView = (ImageView) findViewById(R.id.imvPrice);
		sellingItemView = (ImageView) findViewById(R.id.imvSellingItem);
		avatarView = (ImageView) findViewById(R.id.imvGetMoreItemAvatar);
		
		// Same view id as closeView, so both fields hold the same view and the listener below is
		// set on it twice.
		closeButton = (ImageView) findViewById(R.id.closeGetMoreItem);
	    minuteTensView = (ImageSwitcher)findViewById(R.id.imgs_minute_zero);  
	    minuteOnesView = (ImageSwitcher)findViewById(R.id.imgs_minute_one); 
	    secondTensView = (ImageSwitcher)findViewById(R.id.imgs_second_zero);
	    secondOnesView = (ImageSwitcher)findViewById(R.id.imgs_second_one);
	    separatorView = (ImageSwitcher)findViewById(R.id.imgs_seperator); 	
		clockLayout = (LinearLayout) findViewById(R.id.llClock);

		// Each digit switcher needs its factory before onTick's first setImageResource; the
		// factory builds the two ImageViews the switcher alternates between, and the shared
		// slide-in and slide-out animations play on each digit change.
		minuteTensView.setInAnimation(slideInAnimation);  
		minuteTensView.setOutAnimation(slideOutAnimation);
	    minuteTensView.setFactory(new ViewSwitcher.ViewFactory() {
	    	public View makeView() {
	    		ImageView myView = new ImageView(GetMoreItemActivity.this);  
	    		myView.setScaleType(ImageView.ScaleType.FIT_CENTER);  
	    		myView.setLayoutParams(new FrameLayout.LayoutParams(  
	    				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));  
	    		return myView;  
	    	}
	    });

		minuteOnesView.setInAnimation(slideInAnimation);  
		minuteOnesView.setOutAnimation(slideOutAnimation);
	    minuteOnesView.setFactory(new ViewSwitcher.ViewFactory() {
	    	public View makeView() {
	    		ImageView myView = new ImageView(GetMoreItemActivity.this);  
	    		myView.setScaleType(ImageView.ScaleType.FIT_CENTER);  
	    		myView.setLayoutParams(new FrameLayout.LayoutParams(  
	    				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));  
	    		return myView;  
	    	}
	    });

		secondTensView.setInAnimation(slideInAnimation);  
		secondTensView.setOutAnimation(slideOutAnimation);
	    secondTensView.setFactory(new ViewSwitcher.ViewFactory() {
	    	public View makeView() {
	    		ImageView myView = new ImageView(GetMoreItemActivity.this);  
	    		myView.setScaleType(ImageView.ScaleType.FIT_CENTER);  
	    		myView.setLayoutParams(new FrameLayout.LayoutParams(  
	    				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));  
	    		return myView;  
	    	}
	    });

		secondOnesView.setInAnimation(slideInAnimation);  
		secondOnesView.setOutAnimation(slideOutAnimation);
	    secondOnesView.setFactory(new ViewSwitcher.ViewFactory() {
	    	public View makeView() {
	    		ImageView myView = new ImageView(GetMoreItemActivity.this);  
	    		myView.setScaleType(ImageView.ScaleType.FIT_CENTER);  
	    		myView.setLayoutParams(new FrameLayout.LayoutParams(  
	    				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));  
	    		return myView;  
	    	}
	    });
		
		// All registrations route to onClick below, which tells the buttons apart by view id.
		askFriendView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		priceView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
	    // Without extras nothing below runs: no item icon is set, no countdown starts, and the
	    // screen waits for a button.
	    Bundle bundle = this.getIntent().getExtras();
	    if (bundle != null) {
	    	itemRequestCode = bundle.getInt("ITEM_REQUEST_CODE");
	    	long lastPoint = 0;
	    	long itemTimeLeft = 0;
	    	switch (itemRequestCode) {
	    	case hintType:
	    		lastPoint = GamePreferences.getInstance(getApplicationContext()).getLastPointHintCode();
	    		itemTimeLeft = GamePreferences.getInstance(getApplicationContext()).getHintCodeTimeLeft();
	    		// Example: a stored remaining time of 1800000 ms with a last point 600000 ms ago
	    		// gives passedTime 600000 and a new remaining time of 1200000 ms. With a last
	    		// point of 0, passedTime is the whole current epoch time, larger than any
	    		// remaining wait, so neither branch writes.
	    		long passedTime = System.currentTimeMillis() - lastPoint;
	    		// When the whole wait has already passed, nothing is left and the countdown below
	    		// ends at once. A zero last point (no wait running) keeps the stored time.
	    		if (passedTime < itemTimeLeft) {
	    			long timeLeft = itemTimeLeft - passedTime;
	    			//save
	    			GamePreferences.getInstance(getApplicationContext()).setHintCodeTimeLeft(timeLeft);
	    		} else if (lastPoint != 0) {
	    			GamePreferences.getInstance(getApplicationContext()).setHintCodeTimeLeft(0);
	    		}
	    		break;
	    	// Same deduction as the hint case, on the time-add keys; the skip and pause cases
	    	// below repeat it on their own keys.
	    	case timeAddType:
	    		lastPoint = GamePreferences.getInstance(getApplicationContext()).getLastPointTimeAddedCode();
	    		itemTimeLeft = GamePreferences.getInstance(getApplicationContext()).getTimeCodeTimeLeft();
	    		passedTime = System.currentTimeMillis() - lastPoint; 
	    		if (passedTime < itemTimeLeft) {
	    			long timeLeft = itemTimeLeft - passedTime;
	    			//save
	    			GamePreferences.getInstance(getApplicationContext()).setTimeCodeTimeLeft(timeLeft);
	    		} else if (lastPoint != 0) {
	    			GamePreferences.getInstance(getApplicationContext()).setTimeCodeTimeLeft(0);
	    		}
	    		break;
	    	case skipType:
	    		lastPoint = GamePreferences.getInstance(getApplicationContext()).getLastPointSkipCode();
	    		itemTimeLeft = GamePreferences.getInstance(getApplicationContext()).getSkipCodeTimeLeft();
	    		passedTime = System.currentTimeMillis() - lastPoint; 
	    		if (passedTime < itemTimeLeft) {
	    			long timeLeft = itemTimeLeft - passedTime;
	    			//save
	    			GamePreferences.getInstance(getApplicationContext()).setSkipCodeTimeLeft(timeLeft);
	    		} else if (lastPoint != 0) {
	    			GamePreferences.getInstance(getApplicationContext()).setSkipCodeTimeLeft(0);
	    		}
	    		break;
	    	case pauseType:
	    		lastPoint = GamePreferences.getInstance(getApplicationContext()).getLastPointTimePauseCode();
	    		itemTimeLeft = GamePreferences.getInstance(getApplicationContext()).getTimePauseCodeTimeLeft();
	    		passedTime = System.currentTimeMillis() - lastPoint; 
	    		if (passedTime < itemTimeLeft) {
	    			long timeLeft = itemTimeLeft - passedTime;
	    			//save
	    			GamePreferences.getInstance(getApplicationContext()).setTimePauseCodeTimeLeft(timeLeft);
	    		} else if (lastPoint != 0) {
	    			GamePreferences.getInstance(getApplicationContext()).setTimePauseCodeTimeLeft(0);
	    		}
	    		break;
	    	}
	    	// Second pass: the icons, the countdown duration and the finish text for the chosen
	    	// item. The durations are read after the first pass may have shortened them.
	    	// The finish text stays hidden until the countdown ends.
	    	finishWaitingText.setVisibility(View.GONE);
	    	switch (itemRequestCode) {
	    	case hintType:
	    		sellingItemView.setBackgroundResource(R.drawable.icon_hint);
	    		avatarView.setBackgroundResource(R.drawable.icon_hint);
	    		// Starts from the remaining time as stored after the first pass; ticks are
	    		// delivered through a main-thread Handler, so they begin only after onCreate
	    		// returns.
	    		startCountdown(GamePreferences.getInstance(getApplicationContext()).getHintCodeTimeLeft(), itemRequestCode);
	    		// Fills the finishwaitingglad template with the item's name string; onFinish makes
	    		// the text visible.
	    		finishWaitingText.setText(String.format(getString(R.string.finishwaitingglad), getString(R.string.hint_extra)));
	    		break;
			case timeAddType:
	    		sellingItemView.setBackgroundResource(R.drawable.icon_timeadd);
	    		avatarView.setBackgroundResource(R.drawable.icon_timeadd);
	    		startCountdown(GamePreferences.getInstance(getApplicationContext()).getTimeCodeTimeLeft(), itemRequestCode);
	    		finishWaitingText.setText(String.format(getString(R.string.finishwaitingglad), getString(R.string.time_extra)));
				break;
			case skipType:
	    		sellingItemView.setBackgroundResource(R.drawable.icon_skip);
	    		avatarView.setBackgroundResource(R.drawable.icon_skip);
	    		startCountdown(GamePreferences.getInstance(getApplicationContext()).getSkipCodeTimeLeft(), itemRequestCode);
	    		finishWaitingText.setText(String.format(getString(R.string.finishwaitingglad), getString(R.string.switch_pic_extra)));
				break;
			case pauseType:
	    		sellingItemView.setBackgroundResource(R.drawable.icon_timepause);
	    		avatarView.setBackgroundResource(R.drawable.icon_timepause);
	    		startCountdown(GamePreferences.getInstance(getApplicationContext()).getTimePauseCodeTimeLeft(), itemRequestCode);
	    		finishWaitingText.setText(String.format(getString(R.string.finishwaitingglad), getString(R.string.time_pause_extra)));
				break;
	    	}
	    }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
        // Pause ad
		if ( bannerAdView != null)
			bannerAdView.onPause();
	}

	/**Stores the given time as the last point of the given item type */
	public final void setItemTime(int itemType, long itemTime) {
		// An unknown type stores nothing. Callers pass the current time when the screen is left
		// and 0 when the countdown ends, and onCreate treats 0 as no running wait.
		switch (itemType) {
		case hintType:
			GamePreferences.getInstance(getApplicationContext()).setLastPointHintCode(itemTime);
			break;
		case timeAddType:
			GamePreferences.getInstance(getApplicationContext()).setLastPointTimeAddedCode(itemTime);
			break;
		case skipType:
			GamePreferences.getInstance(getApplicationContext()).setLastPointSkipCode(itemTime);
			break;
		case pauseType:
			GamePreferences.getInstance(getApplicationContext()).setLastPointTimePauseCode(itemTime);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Leaving with Back records the last point as Close does, so the wait keeps running
		if (keyCode == KeyEvent.KEYCODE_BACK)
			setItemTime(itemRequestCode, System.currentTimeMillis());
		// Default Back handling then finishes the activity; no setResult is called on this path,
		// so the caller receives RESULT_CANCELED.
		return super.onKeyDown(keyCode, event);
	}

	/**Handles clicks on the price, ask-friend and close buttons.
	 * */
	public void onClick(View view) {
    	// Views other than the three handled ids fall through and do nothing.
    	switch (view.getId()) {
	    	case R.id.imvPrice:
	    		// Without a network a toast is shown and the screen stays open with no time
	    		// stamped.
	    		if (!Ultilities.isNetworkAvailable(getApplicationContext())) {
	    			Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
					break;
				} else {
		    		// When isAppotaApk is true, only a toast is shown and nothing is stamped.
		    		if (GamePreferences.getInstance(getApplicationContext()).isAppotaApk()) {
						Toast.makeText(getApplicationContext(), getString(R.string.feature_building), Toast.LENGTH_SHORT).show();
						break;
		    		}
		    		// The last point is stamped before the purchase screen opens; the countdown is
		    		// not cancelled and keeps ticking while that screen is on top.
		    		setItemTime(itemRequestCode, System.currentTimeMillis());
		    		Intent intentInApp = new Intent(getApplicationContext(), InAppPurchase.class);
            		startActivityForResult(intentInApp, purchaseRequestCode);			
				}
				break;
			case R.id.imvAskFriend:
				if (!Ultilities.isNetworkAvailable(getApplicationContext())) {
					Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
					break;
				} else {
		    		// This result carries ITEM_INVITE_CODE 111 and the item type, unlike the
		    		// ITEM_RESPONSE_CODE result sent when the countdown ends, so a caller can tell
		    		// the two apart.
		    		Intent intentData = new Intent();
		    		intentData.putExtra("ITEM_INVITE_CODE", 111); 
		    		intentData.putExtra("ITEM_REQUEST_CODE", itemRequestCode);
		    		setItemTime(itemRequestCode, System.currentTimeMillis());
		    		GetMoreItemActivity.this.setResult(RESULT_OK, intentData);
		    		GetMoreItemActivity.this.finish();					
				}
				break;
			case R.id.closeGetMoreItem:
	    		// Stamping first lets the next opening deduct the time spent away from the wait.
	    		setItemTime(itemRequestCode, System.currentTimeMillis());
				setResult(RESULT_CANCELED, new Intent());
	    		GetMoreItemActivity.this.finish();
				break;
		}
	}

	/**Closes this screen when the purchase screen returns.
	 *  */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code from the purchase screen closes this one without calling setResult;
		// onDestroy then cancels the countdown.
		if (requestCode == purchaseRequestCode) {
			GetMoreItemActivity.this.finish();			
		}
	}	

    /**
     * Countdown of the remaining waiting time of an item
     */
    public final class ItemCountdown extends CountDownTimer{
    	/**
    	 * Item type whose preference keys this countdown updates; -1 matches none of the four
    	 * codes.
    	 */
    	private int type = -1;
		public ItemCountdown(long millisInFuture, int itemType) {
			// Ticks every 1000 ms, one tick per displayed second.
			super(millisInFuture, 1000);
			type = itemType;
	        // Forget the shown digits so every switcher is set on the first tick
	        lastMinuteTens = -1;  
	        lastMinuteOnes = -1;  
	        lastSecondTens = -1;  
	        lastSecondOnes = -1;  
		}

		@Override
		public void onFinish() {
			//Reset the finished item's time; the other items keep their waits
			if (type == hintType) GamePreferences.getInstance(getApplicationContext()).setHintCodeTimeLeft(1800000L);
			if (type == skipType) GamePreferences.getInstance(getApplicationContext()).setSkipCodeTimeLeft(1800000L);
			if (type == timeAddType) GamePreferences.getInstance(getApplicationContext()).setTimeCodeTimeLeft(1800000L);
			if (type == pauseType) GamePreferences.getInstance(getApplicationContext()).setTimePauseCodeTimeLeft(1800000L);
			
			//Change to the finish text
			finishWaitingText.setVisibility(View.VISIBLE);
			clockLayout.setVisibility(View.GONE);

			Intent intentData = new Intent();
			// The response extra carries itemRequestCode, which equals type because the countdown
			// was built with it.
			intentData.putExtra("ITEM_RESPONSE_CODE", itemRequestCode);
			// A last point of 0 makes the next onCreate keep the freshly reset 1800000 ms (30
			// minutes) instead of deducting elapsed time.
			setItemTime(itemRequestCode, 0);
			GetMoreItemActivity.this.setResult(RESULT_OK, intentData);
			GetMoreItemActivity.this.finish();
		}

		/**This method will set the image content */
		private void setDigit(int digit, ImageSwitcher imgs) {
			// Digits outside 0 to 9 leave the switcher unchanged; minuteTens reaches 10 once the
			// remaining time is 100 minutes (6000000 ms) or more.
			switch (digit) {
			case 0: imgs.setImageResource(R.drawable.dig_0); break;
			case 1: imgs.setImageResource(R.drawable.dig_1); break;
			case 2: imgs.setImageResource(R.drawable.dig_2); break;
			case 3: imgs.setImageResource(R.drawable.dig_3); break;
			case 4: imgs.setImageResource(R.drawable.dig_4); break;
			case 5: imgs.setImageResource(R.drawable.dig_5); break;
			case 6: imgs.setImageResource(R.drawable.dig_6); break;
			case 7: imgs.setImageResource(R.drawable.dig_7); break;
			case 8: imgs.setImageResource(R.drawable.dig_8); break;
			case 9: imgs.setImageResource(R.drawable.dig_9); break;
			}
		}

		/**This method will set the time count to the view and show it on the screen */
		public void onTick(long millisUntilFinished) {
			//Update the items' timer
			switch (type) {
			case hintType:
				GamePreferences.getInstance(getApplicationContext()).setHintCodeTimeLeft(millisUntilFinished);
				break;
			case timeAddType:
				GamePreferences.getInstance(getApplicationContext()).setTimeCodeTimeLeft(millisUntilFinished);
				break;
			case skipType:
				GamePreferences.getInstance(getApplicationContext()).setSkipCodeTimeLeft(millisUntilFinished);
				break;
			case pauseType:
				GamePreferences.getInstance(getApplicationContext()).setTimePauseCodeTimeLeft(millisUntilFinished);
				break;
			}


			//Update the time on the screen
			int totalSeconds = (int) (millisUntilFinished / 1000);
			int minutes = totalSeconds / 60;
			int seconds = totalSeconds % 60;

			int minuteTens = minutes / 10;
			int minuteOnes = minutes % 10;
			int secondTens = seconds / 10;
			int secondOnes = seconds % 10;

			// Only switch a digit when it has changed
			if (lastMinuteTens != minuteTens) {
				setDigit(minuteTens, minuteTensView);
				lastMinuteTens = minuteTens;
			}

			if (lastMinuteOnes != minuteOnes) {
				setDigit(minuteOnes, minuteOnesView);
				lastMinuteOnes = minuteOnes;
			}

			if (lastSecondTens != secondTens) {
				setDigit(secondTens, secondTensView);
				lastSecondTens = secondTens;
			}

			if (lastSecondOnes != secondOnes) {
				setDigit(secondOnes, secondOnesView);
				lastSecondOnes = secondOnes;
			}
		}
    }
}
