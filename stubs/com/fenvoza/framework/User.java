// Stand-in for the CMS framework: the one built-in admin user.
package com.fenvoza.framework;

public class User {
	public static String getUserName() {
		return "admin";
	}
}
