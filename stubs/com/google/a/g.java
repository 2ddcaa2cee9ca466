// Stand-in for Gson's GsonBuilder under the name this project's code uses (com.google.a.g);
// written for this project's callers, not Gson's own code. It hands on to a real GsonBuilder.
package com.google.a;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class g {
	private final GsonBuilder builder = new GsonBuilder();

	public g() {
	}

	/** Registers a deserializer (a com.google.a.k) for the type. */
	public final g a(Type type, Object deserializer) {
		final k target = (k) deserializer;
		builder.registerTypeAdapter(type, new JsonDeserializer<Object>() {
			@Override
			public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				return target.a(l.wrap(json), typeOfT);
			}
		});
		return this;
	}

	public final f a() {
		return new f(builder.create());
	}
}
