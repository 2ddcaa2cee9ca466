// Stand-in for Gson's JsonDeserializer under the name this project's code uses (com.google.a.k);
// written for this project's callers, not Gson's own code. Registered through com.google.a.g.
package com.google.a;

import java.lang.reflect.Type;

public interface k {
	Object a(l json, Type typeOfT) throws p;
}
