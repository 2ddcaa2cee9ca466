// Stand-in for Gson's JsonObject under the name this project's code uses (com.google.a.o);
// written for this project's callers, not Gson's own code. It wraps a real Gson JsonObject.
package com.google.a;

import com.google.gson.JsonObject;

public class o extends l {
	o(JsonObject object) {
		super(object);
	}

	/** The member named key, or null when it is absent. */
	public final l a(String key) {
		return wrap(((JsonObject) element).get(key));
	}
}
