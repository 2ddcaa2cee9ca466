/*
 * Stand-in for the Facebook SDK 3's Response, written for this project's callers; not the real SDK.
 * No server answers here: a test builds the Response it answers a request with.
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
	private final Request request;
	private final GraphObject graphObject;
	private final FacebookRequestError error;

	public Response(Request request, GraphObject graphObject, FacebookRequestError error) {
		this.request = request;
		this.graphObject = graphObject;
		this.error = error;
	}

	public Request getRequest() {
		return request;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
