// Stand-in for the CMS framework: a data grid's page, answered as Total and Data.
package com.fenvoza.framework.ui.control;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.QueryBuilder;
import java.util.Map;

public class DataGridAction {
	private final int pageSize;
	private final int pageIndex;
	private final Map<String, Object> response;

	public DataGridAction(int pageSize, int pageIndex, Map<String, Object> response) {
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.response = response;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setTotal(QueryBuilder q) {
		response.put("Total", new QueryBuilder("select count(*) from (" + q.getSQL() + ")", q.getParams().toArray()).executeOneValue());
	}

	public void bindData(DataTable dt) {
		response.put("Data", dt);
	}
}
