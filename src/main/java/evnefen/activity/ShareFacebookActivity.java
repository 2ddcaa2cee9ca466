/*
 * Shows a transparent, dialog-like screen that lets the user post a link about one resource to
 * their Facebook wall. A successful post grants one random game reward stored in GamePreferences.
 * Tapping post first checks the network, then opens the active session (showing login if needed),
 * and only on the OPENED state shows a feed dialog. That dialog's link is built from the stored
 * Facebook user ID and the RESOURCE_ID extra. Each dialog outcome finishes the activity, and
 * UiLifecycleHelper receives each lifecycle call.
 */
package evnefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;
import com.prisavik.mobileads.utils.Ultilities;

import java.util.Random;

import photoh.unt.R;

import evnefen.config.ApiUrls;
import evnefen.util.GamePreferences;

public class ShareFacebookActivity extends Activity implements View.OnClickListener
{
	private UiLifecycleHelper uiLifecycleHelper;

	private ImageView postWallButton;
	private ImageView closeButton;
	/**
	 * The RESOURCE_ID extra as text. It stays null when the intent has no extras. It becomes "0"
	 * when extras exist but have no such key, since getInt defaults to 0.
	 */
	String resourceId;

	private final int defaultFlag = 0;

	private Session.StatusCallback sessionCallback = new Session.StatusCallback()
	{
		@Override
		public void call(Session session, SessionState state, Exception exception)
		{

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// facebook
		uiLifecycleHelper = new UiLifecycleHelper(this, null);
		// No status callback is given here. The callback passed to openActiveSession in onClick
		// handles the session instead.
		uiLifecycleHelper.onCreate(savedInstanceState);

		// The transparent window background lets the screen underneath show around this layout.
		getWindow().setBackgroundDrawableResource(R.drawable.transparent);
		setContentView(R.layout.sharefacebook_activity);

		
	      postWallButton = (ImageView) findViewById(R.id.imageViewPostWall);
	      postWallButton.setOnClickListener(this);
	      closeButton = (ImageView) findViewById(R.id.imageViewClose);
	      closeButton.setOnClickListener(this);
	      Bundle extras = getIntent().getExtras();
	     if (extras != null)
	        {
	           resourceId = String.valueOf(extras.getInt("RESOURCE_ID"));
	    	}
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		uiLifecycleHelper.onSaveInstanceState(bundle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		uiLifecycleHelper.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		uiLifecycleHelper.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		uiLifecycleHelper.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.imageViewClose:
			{
				finish();
				break;
			}
			case R.id.imageViewPostWall:
			{
				// Without a network the tap only shows a toast, and no session or dialog is
				// opened.
				if (!Ultilities.isNetworkAvailable(getApplicationContext()))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
					return;
				}
				// Passing true lets the SDK show its login UI when no cached session can be
				// opened. The callback can fire several times as the state changes.
				Session.openActiveSession(this, true, new Session.StatusCallback()
				{

					@Override
					public void call(final Session session, SessionState state, Exception exception)
					{
						if (session.isOpened())
						{
							// Checking for OPENED alone keeps later states, such as a token
							// update, from showing the dialog a second time.
							if (state == SessionState.OPENED)
							{
								String link=String.format(ApiUrls.FACEBOOK_DIFF_FORMAT, GamePreferences.getExistingInstance().getFacebookUserId(), resourceId);
								Bundle params = new Bundle();
								params.putString("name", getString(R.string.evnefen2014));
								params.putString("caption",getString(R.string.dhbc2014_caption) );
								params.putString("description", getString(R.string.dhbc2014_description));
								params.putString("link",link);

								WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(ShareFacebookActivity.this, Session.getActiveSession(), params)).setOnCompleteListener(new WebDialog.OnCompleteListener()
								{

									@Override
									public void onComplete(Bundle values, FacebookException error)
									{
										if (error == null)
										{
											// With no error, a post_id is present only when the
											// post was published. Its absence means the dialog was
											// closed without posting.
											String postId = values.getString("post_id");
											if (postId != null)
											{
												// share ok: grant one random reward
												Random random=new Random();
												
												// The value modulo 4 is 0 to 3 and picks one reward:
												// 0 adds a hint, 1 a time add, 2 a picture skip, 3 a
												// time skip. For example, 10 % 4 = 2 grants a
												// picture skip.
												int index=random.nextInt(Integer.MAX_VALUE)%4;
												switch(index){
												case 0:
													GamePreferences.getExistingInstance().setHintIndex(GamePreferences.getExistingInstance().getHintIndex()+1);
													break;
												case 1:
													GamePreferences.getExistingInstance().setTimeAddIndex(GamePreferences.getExistingInstance().getTimeAddIndex()+1);
													break;
												case 2:
													GamePreferences.getInstance(getApplicationContext()).setPicSkipIndex(GamePreferences.getExistingInstance().getPicSkipIndex()+1);
													break;
												case 3:
													GamePreferences. getInstance(getApplicationContext()).setTimeSkipIndex(GamePreferences.getExistingInstance().getTimeSkipIndex()+1);
													break;
												}
												finish();
											}
											else
											{
												// user canceled
												finish();												
											}
										}
										else
										{
											// facebook error
											finish();
										}
									}

								}).build();

								feedDialog.show();
							}
						}
					}
				});

				break;
			}
		}
	}
}
