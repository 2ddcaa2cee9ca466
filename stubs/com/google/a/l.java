// Stand-in for Gson's JsonElement under the name this project's code uses (com.google.a.l);
// written for this project's callers, not Gson's own code. It wraps a real Gson JsonElement, and
// a value of the wrong kind throws as Gson does (IllegalStateException and the like).
package com.google.a;

import com.google.gson.JsonElement;

import java.util.Iterator;

public class l {
	final JsonElement element;

	l(JsonElement element) {
		this.element = element;
	}

	static l wrap(JsonElement element) {
		if (element == null) {
			return null;
		}
		return element.isJsonObject() ? new o(element.getAsJsonObject()) : new l(element);
	}

	/** This element as an object. */
	public final o l() {
		return new o(element.getAsJsonObject());
	}

	/** This element as an array, read item by item. */
	public final Iterable<l> m() {
		final Iterable<JsonElement> items = element.getAsJsonArray();
		return new Iterable<l>() {
			@Override
			public Iterator<l> iterator() {
				final Iterator<JsonElement> it = items.iterator();
				return new Iterator<l>() {
					@Override
					public boolean hasNext() {
						return it.hasNext();
					}

					@Override
					public l next() {
						return wrap(it.next());
					}

					@Override
					public void remove() {
						throw new UnsupportedOperationException();
					}
				};
			}
		};
	}

	public final String b() {
		return element.getAsString();
	}

	public final int f() {
		return element.getAsInt();
	}

	public final float d() {
		return element.getAsFloat();
	}

	public final boolean g() {
		return element.getAsBoolean();
	}

	@Override
	public String toString() {
		return element.toString();
	}
}
