// Stand-in for the CMS framework: the privilege a UI method needs; login = false needs no user.
package com.fenvoza.framework.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Priv {
	String value() default "";

	boolean login() default true;
}
