// Stand-in for the CMS framework's date helpers.
package com.fenvoza.framework.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static String toDateTimeString(Date date) {
		return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
