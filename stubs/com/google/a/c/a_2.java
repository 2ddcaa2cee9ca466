// Stand-in for Gson's TypeToken under the name this project's code uses (com.google.a.c.a_2);
// written for this project's callers, not Gson's own code. Made as an anonymous subclass; the
// type argument is read off that subclass.
package com.google.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
	private final Type type;

	protected a_2() {
		Type superclass = getClass().getGenericSuperclass();
		if (!(superclass instanceof ParameterizedType)) {
			throw new IllegalStateException("Missing type argument");
		}
		type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
	}

	/** The type argument T. */
	public final Type b() {
		return type;
	}
}
