// Stand-in for the CMS framework: settings are Java system properties (-Dname=value).
package com.fenvoza.framework;

public class Config {
	public static String getValue(String name, String defaultValue) {
		return System.getProperty(name, defaultValue);
	}

	public static String getGlobalCharset() {
		return "UTF-8";
	}
}
