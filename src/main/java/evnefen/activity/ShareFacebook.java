/*
 * Runs a Facebook share or a friend invite once a Facebook session is open, choosing by the
 * launching intent's "isshare" boolean extra: true posts a story about the app to the user's feed,
 * false sends an app request to up to ten friends. The choice runs in onCreate when the session is
 * already open, or else in SessionStatusCallback on the first callback with an open session, and
 * wallPostHandled makes it happen only once. When a publish permission is missing, the wanted post
 * is kept in pendingAction and performPendingAction retries it after the token update or the
 * user-info fetch. pendingAction is saved in the instance state, and UiLifecycleHelper receives
 * each lifecycle call so the session follows the activity.
 */
package evnefen.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.ProfilePictureView;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import photoh.unt.R;

public class ShareFacebook extends FullScreenAcivity {
	/**
	 * Receives the session's state changes through UiLifecycleHelper and drives the permission
	 * retry and the one-time share or invite.
	 */
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	private ProfilePictureView profilePictureView;
	private TextView greetingView;
	private UiLifecycleHelper uiLifecycleHelper;
	private LoginButton loginButton;
	private Bitmap iconBitmap;
	private Bitmap bitmap;
	private GraphUser currentUser;
	/**
	 * Bundle key under which onSaveInstanceState stores pendingAction's name, so onCreate can
	 * restore it after recreation.
	 */
	private final String pendingActionKey = "com.facebook.samples.hellofacebook:PendingAction";
	/**
	 * Work that waits for login or a publish permission. performPendingAction resets it to NONE
	 * before acting and sets it back while the action is still blocked.
	 */
	private PendingAction pendingAction = PendingAction.NONE;

	private WebDialog requestsDialog = null;
	/**
	 * Read from the "isshare" extra: true means a feed post, false means friend invites.
	 */
	private boolean shareRequested = false;
	/**
	 * Filled by loadFriends with every friend ID. inviteFriends then picks from it.
	 */
	private List<String> friendIds = null;
	private List<String> selectedFriendIds = null;
	private BroadcastReceiver actionReceiver;

	public static void doNothing() {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter receiverFilter = new IntentFilter();
		receiverFilter.addAction("prisavik.truyentranh.action.postwall");

		if (actionReceiver == null) {
			actionReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

					int local_id = intent.getIntExtra("post_wall", -1);
					ShareFacebook.doNothing();

				}
			};
		}
		// Registered here and unregistered in onDestroy. The two calls must stay paired, or the
		// receiver leaks past the activity.
		this.registerReceiver(actionReceiver, receiverFilter);

		friendIds = new ArrayList<String>();
		selectedFriendIds = new ArrayList<String>();

		uiLifecycleHelper = new UiLifecycleHelper(this, statusCallback);
		uiLifecycleHelper.onCreate(savedInstanceState);

		setContentView(R.layout.share_facebook);

		loginButton = (LoginButton) findViewById(R.id.login_button);
		loginButton
		.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
			@Override
			public void onUserInfoFetched(GraphUser user) {
				currentUser = user;
				updateProfileView();
				performPendingAction();
			}
		});
		profilePictureView = (ProfilePictureView) findViewById(R.id.profilePicture);
		greetingView = (TextView) findViewById(R.id.greeting);

		Session activeSession = Session.getActiveSession();

		// If the session is already open, act now and set wallPostHandled so the status callback
		// does not repeat the share or invite. Otherwise the callback does it once the session
		// opens.
		Bundle bund = getIntent().getExtras();
		if (bund != null) {
			shareRequested = bund.getBoolean("isshare");
			if (activeSession != null && activeSession.isOpened()) {
				wallPostHandled = true;
				if (shareRequested) {

					publishFeedPost();
				} else {
					loadFriends();

				}
			}

		}

		// onSaveInstanceState always stores the name, so after recreation valueOf finds a matching
		// constant.
		if (savedInstanceState != null) {
			String name = savedInstanceState.getString(pendingActionKey);
			pendingAction = PendingAction.valueOf(name);
		}
	}

	/**
	 * Fetches the user's friends asynchronously, appends their IDs to friendIds and opens the
	 * invite dialog only if at least one ID was added.
	 */
	private void loadFriends() {
		Session session = Session.getActiveSession();
		Request.executeMyFriendsRequestAsync(session,
				new Request.GraphUserListCallback() {

			@Override
			public void onCompleted(List<GraphUser> users,
					Response response) {
				// A failed request answers with no list
				for (int i = 0; users != null && i < users.size(); i++) {
					friendIds.add(users.get(i).getId());
				}
				if (friendIds != null && friendIds.size() > 0) {
					inviteFriends();
				}
			}
		});
	}

	/**
	 * Picks up to ten friend IDs, joins them and shows an app-request dialog addressed to them.
	 */
	public void inviteFriends() {
		// With ten or fewer friends all are used. selectedFriendIds then points to the same list
		// object as friendIds.
		if (friendIds.size() <= 10) {
			selectedFriendIds = friendIds;
		} else {

			// Ten draws with replacement, so the same friend can be picked more than once. For
			// example, with 25 friends each draw is an index from 0 to 24.
			Random random = new Random();
			for (int i = 0; i < 10; i++) {
				String frdid = friendIds.get(random
						.nextInt(friendIds.size()));
				selectedFriendIds.add(frdid);

			}

		}
		// Joins the IDs with commas and no trailing comma: ["a", "b", "c"] gives "a,b,c".
		String ids = "";
		for (int i = 0; i < selectedFriendIds.size(); i++) {
			ids += selectedFriendIds.get(i);
			if (i != selectedFriendIds.size() - 1)
				ids += ",";

		}

		// An empty selection gives an empty string, and then no dialog is shown.
		if (!TextUtils.isEmpty(ids)) {
			Bundle parameters = new Bundle();

			// The message is the raw request_title text. The title is request_title formatted with
			// app_name.
			parameters.putString("message",
					getResources().getString(R.string.request_title));
			parameters.putString(
					"title",
					String.format(getResources().getString(
							R.string.request_title), getResources()
							.getString(R.string.app_name)));
			parameters.putString("to", ids);
			WebDialog.RequestsDialogBuilder rd = new WebDialog.RequestsDialogBuilder(
					this, Session.getActiveSession(), parameters)
			.setOnCompleteListener(new WebDialog.OnCompleteListener() {

				@Override
				public void onComplete(Bundle values, FacebookException error) {

				}
			});
			rd.build().show();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiLifecycleHelper.onResume();
		// Brings the profile picture and greeting back in line with the session each time the
		// activity returns to the foreground.
		updateProfileView();
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		uiLifecycleHelper.onSaveInstanceState(bundle);

		bundle.putString(pendingActionKey, pendingAction.name());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the helper so a login or permission flow launched from here can
		// finish and update the session.
		uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onPause() {
		super.onPause();
		uiLifecycleHelper.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
		uiLifecycleHelper.onDestroy();
		unregisterReceiver(actionReceiver);

		if (bitmap != null) {
			bitmap.recycle();
		}
		// iconBitmap is decoded in performPendingAction. Recycling it frees its pixel memory when
		// the activity goes away.
		if (iconBitmap != null) {
			iconBitmap.recycle();
		}
	}

	/**
	 * Shows the user's picture and first-name greeting only when the session is open and user info
	 * has arrived. Otherwise it clears both.
	 */
	private void updateProfileView() {

		Session session = Session.getActiveSession();
		boolean enableButtons = (session != null && session.isOpened());
		if (enableButtons && currentUser != null) {
			profilePictureView.setProfileId(currentUser.getId());
			greetingView.setText(getString(R.string.hello_user,
					currentUser.getFirstName()));
		} else {
			profilePictureView.setProfileId(null);
			greetingView.setText(null);
		}
	}

	/**
	 * Clears pendingAction before acting, so a re-entrant callback does not run the same action
	 * twice. Each branch sets it back when the login or permission it needs is still missing.
	 */
	private void performPendingAction() {
		PendingAction actionType = pendingAction;
		pendingAction = PendingAction.NONE;
		switch (actionType) {
		// Uploads the app icon only when the user is known and publish_actions is granted, then
		// shows either a success dialog or the error text.
		case POST_PHOTO:
			if (currentUser != null) {
				Session session = Session.getActiveSession();
				boolean canPublish = (session != null && session
						.getPermissions().contains("publish_actions"));
				if (canPublish) {

					iconBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.icon);
					final String statusUpdate = getString(R.string.status_update);
					Request request = Request
							.newUploadPhotoRequest(
									Session.getActiveSession(),
									iconBitmap, new Request.Callback() {
										@Override
										public void onCompleted(
												Response response) {
											GraphObject object = response
													.getGraphObject();
											FacebookRequestError error = response
													.getError();
											String title = null;
											String alertMessage = null;
											if (error == null) {
												title = getString(R.string.success);
												alertMessage = getString(
														R.string.successfully_posted_post,
														statusUpdate);
											} else {
												title = getString(R.string.error);
												alertMessage = error
														.getErrorMessage();
											}

											new AlertDialog.Builder(
													ShareFacebook.this)
											.setTitle(title)
											.setMessage(
													alertMessage)
													.setPositiveButton(
															R.string.ok,
															null)
															.show();
										}
									});
					request.executeAsync();
					// Only a started upload leaves pendingAction at NONE.
					break;
				}
			}
			// Not logged in or no publish permission yet: keep the action pending
			pendingAction = PendingAction.POST_PHOTO;
			break;
		case POST_STATUS_UPDATE:
			// The feed post waits for the publish permission that publishFeedPost asked for
			Session session = Session.getActiveSession();
			// Once the permission requested by publishFeedPost is granted, the post goes ahead.
			// Otherwise it stays pending for the next token update.
			if (session != null && session.getPermissions().contains("publish_stream")) {
				publishFeedPost();
				break;
			}
			pendingAction = PendingAction.POST_STATUS_UPDATE;
			break;

		}
	}

	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}

	private static final List<String> PUBLISH_PERMISSIONS = Arrays
			.asList("publish_actions");

	/**
	 * Runs on every session change. If an action is pending and the user cancelled or
	 * authorization failed, it shows a "not granted" dialog and drops the action. A token update,
	 * such as a newly granted permission, retries the pending action. The profile view is then
	 * refreshed in every case.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {

			if (pendingAction != PendingAction.NONE
					&& (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException)) {
				new AlertDialog.Builder(ShareFacebook.this)
				.setTitle(R.string.cancelled)
				.setMessage(R.string.permission_not_granted)
				.setPositiveButton(R.string.ok, null).show();
				pendingAction = PendingAction.NONE;
			} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
				performPendingAction();
			}
			updateProfileView();
			// Status callbacks can fire many times. This flag limits the share or invite to the
			// first one with an open session per activity instance.
			if (!wallPostHandled) {
				// The extras are read again because the session may open only after onCreate has
				// finished. This mirrors the block in onCreate.
				Bundle bund = getIntent().getExtras();
				sessionCount++;
				Log.e("PostWallorSendRequest", String.valueOf(sessionCount));

				Log.e("SessionState", session.getState().toString());

				if (bund != null) {
					shareRequested = bund.getBoolean("isshare");
					if (session != null && session.isOpened()) {
						wallPostHandled = true;
						if (shareRequested) {

							publishFeedPost();
						} else {
							loadFriends();

						}

					}

				}

			}


		}
	}


	/**
	 * Counts the callbacks that reach the one-time block while it has not fired yet. It is only
	 * logged.
	 */
	int sessionCount = 0;
	/**
	 * Becomes true once the share or invite has started, either in onCreate or in the status
	 * callback, and never goes back to false.
	 */
	boolean wallPostHandled = false;
	/**
	 * Posts to "feed" when the session has publish_stream. Otherwise it asks for it and keeps the
	 * post pending until the token update that grants it.
	 */
	private void publishFeedPost() {

		String name = getResources().getString(R.string.app_name);
		String description = getResources().getString(
				R.string.app_description_facebook_share);
		String linkAppIcon = getResources().getString(R.string.app_icon_url);

		// The feed post links to the app centre URL and uses the app icon URL as its picture, the
		// app name as its caption and the share description.
		final Bundle postParams = new Bundle();
		postParams.putString("link", getResources().getString(R.string.app_center_url));
		postParams.putString("picture", linkAppIcon);
		postParams.putString("caption", name);
		postParams.putString("description", description);

		List<String> PERMISSIONS = Arrays.asList("publish_stream");
		// With no active session the permission check is skipped and the request is built straight
		// away.
		if (Session.getActiveSession() != null && !Session.getActiveSession().getPermissions().containsAll(PERMISSIONS)) {
			Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
					this, PERMISSIONS);
			Session.getActiveSession().requestNewPublishPermissions(
					newPermissionsRequest);
			// The token update that follows the grant reaches performPendingAction, whose
			// POST_STATUS_UPDATE branch calls this method again.
			pendingAction = PendingAction.POST_STATUS_UPDATE;
			return;
		}

		// The request is built and started on the UI thread. RequestAsyncTask sends it in the
		// background, and the response is not read here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Request request = new Request(Session.getActiveSession(),
						"feed", postParams, HttpMethod.POST);

				RequestAsyncTask task = new RequestAsyncTask(request);
				task.execute();

			}
		});

	}

}
