// Stand-in for the CMS content core: a site's row, URL and folder of files (under host.wwwroot).
package com.fenvoza.contentcore.util;

import com.fenvoza.framework.Config;
import com.fenvoza.schema.ZCSite;

public class SiteUtil {
	public static ZCSite getDAO(Object siteID) {
		ZCSite site = new ZCSite();
		site.set("ID", siteID);
		return site.fill() ? site : null;
	}

	public static String getURL(long siteID) {
		return (String) getDAO(siteID).get("URL");
	}

	public static String getPreviewPrefix(long siteID) {
		return getURL(siteID);
	}

	public static String getSiteRoot(long siteID) {
		return Config.getValue("host.wwwroot", "wwwroot") + "/" + siteID + "/";
	}
}
