// Stand-in for the CMS content core: ConfigProps is a JSON object of setting IDs and values.
package com.fenvoza.contentcore.property;

import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.utility.StringUtil;

public class PropertyUtil {
	public static String getValue(String props, String id) {
		return StringUtil.isEmpty(props) ? null : JSON.parseJSONObject(props).getString(id);
	}
}
