// Stand-in for Gson's SerializedName under the name this project's code uses (com.google.a.a.b);
// written for this project's callers, not Gson's own code.
package com.google.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b {
	/** The JSON key of the field. */
	String a();
}
