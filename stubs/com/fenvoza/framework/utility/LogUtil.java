// Stand-in for the CMS framework's log.
package com.fenvoza.framework.utility;

public class LogUtil {
	public static void info(Object message) {
		System.err.println(message);
	}
}
