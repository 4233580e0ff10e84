// Stand-in for the CMS framework: the base of a table's class, named as its table, one row by its
// key columns; the columns are read once from the database.
package com.fenvoza.framework.orm;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.QueryBuilder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DAO<T extends DAO<T>> {
	private static final Map<String, List<String>> columns = new ConcurrentHashMap<String, List<String>>();
	private final String[] keys;
	private final Mapx<String, Object> values = new Mapx<String, Object>();

	protected DAO(String... keys) {
		this.keys = keys;
	}

	public Object get(String column) {
		return values.get(column);
	}

	public void set(String column, Object value) {
		values.put(column, value);
	}

	protected long getLong(String column) {
		Object v = get(column);
		return v == null ? 0 : Long.parseLong(v.toString());
	}

	public boolean fill() {
		try {
			DataTable dt = new QueryBuilder("select * from " + table() + where(), keyValues()).executeDataTable();
			if (!dt.isEmpty()) {
				setValue(dt.get(0));
			}
			return !dt.isEmpty();
		} catch (RuntimeException e) {
			return false;
		}
	}

	public void setValue(Map<String, ?> map) {
		for (String column : columns.computeIfAbsent(table(), DAO::readColumns)) {
			if (map.containsKey(column)) {
				values.put(column, map.get(column));
			}
		}
	}

	private static List<String> readColumns(String table) {
		try (Connection conn = QueryBuilder.getConnection(); ResultSet rs = conn.getMetaData().getColumns(null, null, table, null)) {
			List<String> list = new ArrayList<String>();
			while (rs.next()) {
				list.add(rs.getString("COLUMN_NAME"));
			}
			return list;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public Mapx<String, Object> toMapx() {
		Mapx<String, Object> map = new Mapx<String, Object>();
		map.putAll(values);
		return map;
	}

	@SuppressWarnings("unchecked")
	public DAOSet<T> fetch(QueryBuilder qb) {
		DAOSet<T> set = new DAOSet<T>();
		for (DataRow row : new QueryBuilder("select * from " + table() + qb.getSQL(), qb.getParams().toArray()).executeDataTable()) {
			try {
				T dao = (T) getClass().getDeclaredConstructor().newInstance();
				dao.setValue(row);
				set.add(dao);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		return set;
	}

	public void insert(Connection conn) throws SQLException {
		new QueryBuilder("insert into " + table() + " (" + String.join(",", values.keySet()) + ") values (?" + ",?".repeat(values.size() - 1) + ")", values.values().toArray()).execute(conn);
	}

	public void update(Connection conn) throws SQLException {
		List<Object> params = new ArrayList<Object>(values.values());
		params.addAll(List.of(keyValues()));
		new QueryBuilder("update " + table() + " set " + String.join("=?,", values.keySet()) + "=?" + where(), params.toArray()).execute(conn);
	}

	public void update() {
		try (Connection conn = QueryBuilder.getConnection()) {
			update(conn);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void delete(Connection conn) throws SQLException {
		new QueryBuilder("delete from " + table() + where(), keyValues()).execute(conn);
	}

	private String table() {
		return getClass().getSimpleName();
	}

	private String where() {
		return " where " + String.join("=? and ", keys) + "=?";
	}

	private Object[] keyValues() {
		Object[] keyValues = new Object[keys.length];
		for (int i = 0; i < keys.length; i++) {
			keyValues[i] = values.get(keys[i]);
		}
		return keyValues;
	}
}
