// Stand-in for the CMS framework's SQL, run on H2 through JDBC with parameters; the database URL
// is the setting host.db.
package com.fenvoza.framework.data;

import com.fenvoza.framework.Config;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class QueryBuilder {
	protected final StringBuilder sql;
	protected final List<Object> params;

	public QueryBuilder(String sql, Object... params) {
		this.sql = new StringBuilder(sql);
		this.params = new ArrayList<Object>(Arrays.asList(params));
	}

	public static Connection getConnection() throws SQLException {
		Properties props = new Properties();
		props.put("DATABASE_TO_UPPER", "FALSE");
		props.put("CASE_INSENSITIVE_IDENTIFIERS", "TRUE");
		return DriverManager.getConnection(Config.getValue("host.db", "jdbc:h2:./data/weixin"), props);
	}

	public String getSQL() {
		return sql.toString();
	}

	public List<Object> getParams() {
		return params;
	}

	public DataTable executeDataTable() {
		try (Connection conn = getConnection(); PreparedStatement ps = prepare(conn); ResultSet rs = ps.executeQuery()) {
			DataTable dt = new DataTable();
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				DataRow row = new DataRow();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.put(md.getColumnLabel(i), rs.getObject(i));
				}
				dt.add(row);
			}
			return dt;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public Object executeOneValue() {
		DataTable dt = executeDataTable();
		return dt.isEmpty() ? null : dt.get(0).values().iterator().next();
	}

	public int executeNoQuery() {
		try (Connection conn = getConnection()) {
			return execute(conn);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public int execute(Connection conn) throws SQLException {
		try (PreparedStatement ps = prepare(conn)) {
			return ps.executeUpdate();
		}
	}

	private PreparedStatement prepare(Connection conn) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql.toString());
		for (int i = 0; i < params.size(); i++) {
			Object v = params.get(i);
			ps.setObject(i + 1, v instanceof Date && !(v instanceof Timestamp) ? new Timestamp(((Date) v).getTime()) : v);
		}
		return ps;
	}
}
