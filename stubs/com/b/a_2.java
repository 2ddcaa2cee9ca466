// Stand-in for the image loader this project's code names com.b.a_2, written for this project's
// callers; it hands on to android-query's AQuery (a real dependency): a(view) picks the view and
// a(url) loads the image at url into it.
package com.b;

import android.content.Context;
import android.view.View;

import com.androidquery.AQuery;

public class a_2 {
	private final AQuery query;

	public a_2(Context context) {
		query = new AQuery(context);
	}

	/** Picks the view the next image goes into. */
	public final a_2 a(View view) {
		query.id(view);
		return this;
	}

	/** Loads the image at url into the picked view; with no url the view keeps its own picture. */
	public final a_2 a(String url) {
		if (url != null && url.length() > 0) {
			query.image(url);
		}
		return this;
	}
}
