// Stand-in for Gson's JsonReader under the name this project's code uses (com.google.a.d.a_2);
// written for this project's callers, not Gson's own code. It is Gson's real JsonReader.
package com.google.a.d;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.Reader;

public class a_2 extends JsonReader {
	public a_2(Reader in) {
		super(in);
	}

	/** Sets lenient reading on or off. */
	public final void a(boolean lenient) {
		setStrictness(lenient ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
	}
}
