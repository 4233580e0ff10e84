// Stand-in for the CMS framework's conversions.
package com.fenvoza.framework.utility;

public class Primitives {
	public static int getInteger(Object obj) {
		return Integer.parseInt(String.valueOf(obj));
	}
}
