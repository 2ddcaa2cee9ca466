/*
 * Stand-in for the Facebook SDK 3's WebDialog, written for this project's callers; not the real SDK.
 * A plain dialog that loads no page: it keeps its action ("feed" or "apprequests"), parameters
 * and listener, and completes only when a test calls complete.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {
	private final String action;
	private final Bundle parameters;
	private final OnCompleteListener onCompleteListener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, String action, Bundle parameters, OnCompleteListener onCompleteListener) {
		super(context);
		this.action = action;
		this.parameters = parameters;
		this.onCompleteListener = onCompleteListener;
	}

	public String getAction() {
		return action;
	}

	public Bundle getParameters() {
		return parameters;
	}

	/** Test hook: closes the dialog and hands the listener the values or the error. */
	public void complete(Bundle values, FacebookException error) {
		dismiss();
		if (onCompleteListener != null) {
			onCompleteListener.onComplete(values, error);
		}
	}

	private static class Builder<T extends Builder<T>> {
		private final Context context;
		private final String action;
		private final Bundle parameters;
		private OnCompleteListener onCompleteListener;

		/**
		 * The session is ignored here, while the SDK throws when it is null or not open.
		 */
		Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
			this.action = action;
			this.parameters = parameters != null ? parameters : new Bundle();
		}

		@SuppressWarnings("unchecked")
		public T setOnCompleteListener(OnCompleteListener onCompleteListener) {
			this.onCompleteListener = onCompleteListener;
			return (T) this;
		}

		public WebDialog build() {
			return new WebDialog(context, action, parameters, onCompleteListener);
		}
	}

	public static class RequestsDialogBuilder extends Builder<RequestsDialogBuilder> {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, "apprequests", parameters);
		}
	}

	public static class FeedDialogBuilder extends Builder<FeedDialogBuilder> {
		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, "feed", parameters);
		}
	}
}
