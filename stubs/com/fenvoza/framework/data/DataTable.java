// Stand-in for the CMS framework's query result.
package com.fenvoza.framework.data;

import java.util.ArrayList;
import java.util.Map;

public class DataTable extends ArrayList<DataRow> {
	public int getRowCount() {
		return size();
	}

	public void decodeColumn(String column, Map<String, Object> codes) {
		for (DataRow row : this) {
			row.put(column, codes.getOrDefault(String.valueOf(row.get(column)), row.get(column)));
		}
	}
}
