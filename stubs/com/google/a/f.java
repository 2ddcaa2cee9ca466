// Stand-in for Gson's Gson under the name this project's code uses (com.google.a.f); written for
// this project's callers, not Gson's own code. It hands on to a real com.google.gson.Gson.
package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class f {
	private final Gson gson;

	f(Gson gson) {
		this.gson = gson;
	}

	/** Reads the next value of the reader as typeOfT. */
	public final Object a(com.google.a.d.a_2 reader, Type typeOfT) {
		return gson.fromJson(reader, typeOfT);
	}
}
