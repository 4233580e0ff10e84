// Stand-in for the CMS framework: no translations, a key is given back as it is.
package com.fenvoza.framework.i18n;

public class LangMapping {
	public static String get(String key) {
		return key;
	}
}
