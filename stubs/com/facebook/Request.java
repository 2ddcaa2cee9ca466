/*
 * Stand-in for the Facebook SDK 3's Request, written for this project's callers; not the real SDK.
 * A request keeps its session, graph path, parameters, method and callback. Sending it reaches
 * no server: it waits in its session (Session.getSentRequests) and completes only when a test
 * calls complete.
 */
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.List;

public class Request {
	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private Callback callback;
	private GraphUserListCallback graphUserListCallback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod) {
		this(session, graphPath, parameters, httpMethod, null);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
		this.callback = callback;
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		Bundle parameters = new Bundle();
		parameters.putParcelable("picture", image);
		return new Request(session, "me/photos", parameters, HttpMethod.POST, callback);
	}

	public static RequestAsyncTask executeMyFriendsRequestAsync(Session session, GraphUserListCallback callback) {
		Request request = new Request(session, "me/friends", null, HttpMethod.GET);
		request.graphUserListCallback = callback;
		return request.executeAsync();
	}

	public RequestAsyncTask executeAsync() {
		return new RequestAsyncTask(this).execute();
	}

	public Session getSession() {
		return session;
	}

	public String getGraphPath() {
		return graphPath;
	}

	public Bundle getParameters() {
		return parameters;
	}

	public HttpMethod getHttpMethod() {
		return httpMethod;
	}

	/**
	 * Test hook: answers the request. A Callback gets the response; a GraphUserListCallback gets
	 * the users and the response.
	 */
	public void complete(List<GraphUser> users, Response response) {
		// Both callbacks run at once on the caller's thread when complete is called, whereas the
		// SDK calls them on the main thread after the server answers.
		if (callback != null) {
			callback.onCompleted(response);
		}
		if (graphUserListCallback != null) {
			graphUserListCallback.onCompleted(users, response);
		}
	}
}
