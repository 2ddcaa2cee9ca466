/*
 * Stand-in for the Facebook SDK 3's RequestAsyncTask, written for this project's callers; not the real SDK.
 * It reaches no server: execute() hands each request to its session, which keeps it until a
 * test answers it (Request.complete).
 */
package com.facebook;

public class RequestAsyncTask {
	private final Request[] requests;

	public RequestAsyncTask(Request... requests) {
		this.requests = requests;
	}

	public RequestAsyncTask execute() {
		for (Request request : requests) {
			// A request with no session is kept nowhere, so its callbacks never run, while the SDK
			// sends it anyway.
			if (request.getSession() != null) {
				request.getSession().send(request);
			}
		}
		return this;
	}
}
