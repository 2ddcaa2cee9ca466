// Stand-in for Gson's JsonParseException under the name this project's code uses
// (com.google.a.p); written for this project's callers, not Gson's own code.
package com.google.a;

import com.google.gson.JsonParseException;

public class p extends JsonParseException {
	public p(String message) {
		super(message);
	}
}
