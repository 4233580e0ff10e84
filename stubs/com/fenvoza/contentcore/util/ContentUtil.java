// Stand-in for the CMS content core: a content's published URL is its site's URL and its Path.
package com.fenvoza.contentcore.util;

import com.fenvoza.schema.ZCContent;

public class ContentUtil {
	public static String getPublishedURL(String siteURL, ZCContent content, String platformID) {
		return siteURL + content.get("Path");
	}
}
