// Stand-in for the CMS framework's result row, by column label.
package com.fenvoza.framework.data;

import java.util.Date;
import java.util.LinkedHashMap;

public class DataRow extends LinkedHashMap<String, Object> {
	public Date getDate(String column) {
		return (Date) get(column);
	}
}
