/*
 * Stand-in for the Facebook SDK 3's Session, written for this project's callers; not the real SDK.
 * It signs nobody in: there is no active session until a test sets one, and a session opens only
 * when a test calls open. Requests sent under a session wait in it, unanswered.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session activeSession;

	private SessionState state = SessionState.CREATED;
	private List<String> permissions = new ArrayList<String>();
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private final List<Request> sentRequests = new ArrayList<Request>();

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		public NewPermissionsRequest(Activity activity, List<String> permissions) {
		}
	}

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * No login screen is shown. The callback follows the active session, if there is one, and
	 * hears its state at once when it is already open.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		// With no active session this returns null and registers nothing; the SDK creates a new
		// session here instead.
		Session session = activeSession;
		if (session != null && callback != null) {
			session.addCallback(callback);
			if (session.isOpened()) {
				callback.call(session, session.state, null);
			}
		}
		return session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public SessionState getState() {
		return state;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	/** No login screen is shown and no permission is granted. */
	public void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	void send(Request request) {
		sentRequests.add(request);
	}

	/**
	 * Test hook: opens the session with the given permissions and tells its callbacks. On a session
	 * already open it stands for newly granted permissions (OPENED_TOKEN_UPDATED).
	 */
	public void open(List<String> grantedPermissions) {
		permissions = new ArrayList<String>(grantedPermissions);
		state = isOpened() ? SessionState.OPENED_TOKEN_UPDATED : SessionState.OPENED;
		// Callbacks are called at once on the caller's thread, whereas the SDK posts them to a
		// handler.
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, state, null);
		}
	}

	/** Test hook: the requests sent under this session, none of them answered by a server. */
	public List<Request> getSentRequests() {
		return sentRequests;
	}
}
