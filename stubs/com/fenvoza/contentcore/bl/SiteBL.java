// Stand-in for the CMS content core: the site the admin works in is the setting host.site.
package com.fenvoza.contentcore.bl;

import com.fenvoza.framework.Config;

public class SiteBL {
	public static long getCurrentSite() {
		return Long.parseLong(Config.getValue("host.site", "14"));
	}
}
