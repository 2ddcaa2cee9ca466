package evnefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.ProfilePictureView;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import evnefen.GameTestSupport;
import photoh.unt.R;

/**
 * Tests ShareFacebook, which shares a feed post when "isshare" is true and invites friends when it
 * is false. setUp clears the active session and creates a new, unopened one, so each test chooses
 * when the session becomes active and when it opens. The share tests expect one POST to feed
 * carrying link, picture, caption and description from string resources, sent only once
 * publish_stream is granted. They also expect the user-info callback to fill in the greeting and
 * the profile picture. The invite test answers the me/friends request with a built list of friends
 * and reads the ids the apprequests dialog asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFacebookTest {
	private Session session;

	@Before
	public void setUp() {
		GameTestSupport.freshGame();
		Session.setActiveSession(null);
		session = new Session(RuntimeEnvironment.getApplication());
	}

	/**
	 * setup() runs the activity through resume, so whatever it registers on creation is in place
	 * before the test opens a session.
	 */
	private static ActivityController<ShareFacebook> start(boolean share) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareFacebook.class).putExtra("isshare", share);
		return Robolectric.buildActivity(ShareFacebook.class, intent).setup();
	}

	/**
	 * Builds a minimal user with a fixed id and first name, used both for the user-info callback
	 * and as friend list entries.
	 */
	private static GraphUser user(final String id, final String firstName) {
		return new GraphUser() {
			public String getId() {
				return id;
			}

			public String getFirstName() {
				return firstName;
			}
		};
	}

	@Test
	public void shareAfterLoginPostsFeedAndGreetsUser() {
		ActivityController<ShareFacebook> controller = start(true);
		ShareFacebook activity = controller.get();
		// The user logs in over the screen; the session opens when they come back.
		controller.pause();
		Session.setActiveSession(session);
		controller.resume();
		session.open(Arrays.asList("publish_stream"));

		// Exactly one request means opening the session produced a single post, not one per
		// callback.
		assertEquals(1, session.getSentRequests().size());
		Request post = session.getSentRequests().get(0);
		assertEquals("feed", post.getGraphPath());
		assertEquals(HttpMethod.POST, post.getHttpMethod());
		Bundle params = post.getParameters();
		assertEquals(activity.getString(R.string.app_center_url), params.getString("link"));
		assertEquals(activity.getString(R.string.app_icon_url), params.getString("picture"));
		assertEquals(activity.getString(R.string.app_name), params.getString("caption"));
		assertEquals(activity.getString(R.string.app_description_facebook_share), params.getString("description"));

		((LoginButton) activity.findViewById(R.id.login_button)).getUserInfoChangedCallback()
				.onUserInfoFetched(user("77", "Ann"));
		assertEquals("Hello Ann!", ((TextView) activity.findViewById(R.id.greeting)).getText().toString());
		assertEquals("77", ((ProfilePictureView) activity.findViewById(R.id.profilePicture)).getProfileId());
	}

	@Test
	public void signedInSharePostsOnceWhenPublishPermissionArrives() {
		session.open(Arrays.asList("basic_info"));
		Session.setActiveSession(session);
		ShareFacebook activity = start(true).get();
		// Nothing is posted before the permission that publishFeedPost asks for
		assertEquals(0, session.getSentRequests().size());
		((LoginButton) activity.findViewById(R.id.login_button)).getUserInfoChangedCallback()
				.onUserInfoFetched(user("77", "Ann"));
		assertEquals(0, session.getSentRequests().size());

		// The permission is granted: the token is updated.
		session.open(Arrays.asList("basic_info", "publish_stream"));
		assertEquals(1, session.getSentRequests().size());
		assertEquals("feed", session.getSentRequests().get(0).getGraphPath());
		// Opening again with the same permissions leaves the count at 1, so the post goes out once
		// rather than on every session update.
		session.open(Arrays.asList("basic_info", "publish_stream"));
		assertEquals(1, session.getSentRequests().size());
	}

	/**
	 * Starts an invite screen, completes its most recent request with friends users named f0 to
	 * f(n-1), and returns the ids from the dialog's comma-separated "to" parameter. Because it
	 * always takes the last sent request, calling it twice on one session reads each new screen's
	 * own request.
	 */
	private String[] invite(int friends) {
		start(false);
		Request request = session.getSentRequests().get(session.getSentRequests().size() - 1);
		assertEquals("me/friends", request.getGraphPath());
		List<GraphUser> users = new ArrayList<GraphUser>();
		for (int i = 0; i < friends; i++) {
			users.add(user("f" + i, "F"));
		}
		// A response with neither a graph object nor an error is the successful case here.
		request.complete(users, new Response(request, null, null));
		WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("apprequests", dialog.getAction());
		return dialog.getParameters().getString("to").split(",");
	}

	@Test
	public void inviteWithOpenSessionAsksFriendsInRequestsDialog() {
		session.open(Arrays.asList("basic_info"));
		Session.setActiveSession(session);

		// With three friends all of them are asked, in list order.
		assertEquals(Arrays.asList("f0", "f1", "f2"), Arrays.asList(invite(3)));

		// With 25 friends only 10 ids are asked; the regex accepts f0 to f9, f10 to f19 and f20 to
		// f24, that is, only ids from the given list. Distinctness is not checked.
		String[] drawn = invite(25);
		assertEquals(10, drawn.length);
		for (String id : drawn) {
			assertTrue(id, id.matches("f([0-9]|1[0-9]|2[0-4])"));
		}

		// A failed friends request answers with no list: no dialog, no crash
		ShadowDialog.reset();
		start(false);
		Request failed = session.getSentRequests().get(session.getSentRequests().size() - 1);
		failed.complete(null, new Response(failed, null, new FacebookRequestError("offline")));
		assertNull(ShadowDialog.getLatestDialog());
	}
}
