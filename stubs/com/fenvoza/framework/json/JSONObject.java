// Stand-in for the CMS framework's JSON object.
package com.fenvoza.framework.json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class JSONObject extends LinkedHashMap<String, Object> {
	public String getString(String key) {
		Object v = get(key);
		return v == null ? null : v.toString();
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key));
	}

	public long getLong(String key) {
		return Long.parseLong(getString(key));
	}

	public int getInt(String key) {
		return Integer.parseInt(getString(key));
	}

	public Date getDate(String key) {
		String v = getString(key);
		try {
			return v == null ? null : new SimpleDateFormat(v.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(v);
		} catch (ParseException e) {
			throw new IllegalArgumentException(v, e);
		}
	}
}
