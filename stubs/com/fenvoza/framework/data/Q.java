// Stand-in for the CMS framework's query, built up clause by clause.
package com.fenvoza.framework.data;

public class Q extends QueryBuilder {
	public Q(String sql, Object... params) {
		super(sql, params);
	}

	public Q and() {
		sql.append(" and ");
		return this;
	}

	public Q like(String column, Object value) {
		sql.append(column).append(" like ?");
		params.add("%" + value + "%");
		return this;
	}

	public Q eq(String column, Object value) {
		sql.append(column).append("=?");
		params.add(value);
		return this;
	}

	public Q orderby(String order) {
		sql.append(" order by ").append(order);
		return this;
	}

	public DataTable fetch(int pageSize, int pageIndex) {
		return new QueryBuilder(sql + " limit " + pageSize + " offset " + pageSize * pageIndex, params.toArray()).executeDataTable();
	}
}
