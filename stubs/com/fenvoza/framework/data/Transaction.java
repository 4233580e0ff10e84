// Stand-in for the CMS framework's transaction: its writes run at commit, in order, on one
// connection, and are rolled back together on failure. No backup is kept of deleted rows.
package com.fenvoza.framework.data;

import com.fenvoza.framework.orm.DAO;
import com.fenvoza.framework.orm.DAOSet;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Transaction {
	private interface Operation {
		void run(Connection conn) throws SQLException;
	}

	private final List<Operation> operations = new ArrayList<Operation>();
	private String exceptionMessage;

	public void insert(DAO<?> dao) {
		operations.add(dao::insert);
	}

	public void update(DAO<?> dao) {
		operations.add(dao::update);
	}

	public void deleteAndBackup(DAOSet<?> set) {
		for (DAO<?> dao : set) {
			operations.add(dao::delete);
		}
	}

	public boolean commit() {
		try (Connection conn = QueryBuilder.getConnection()) {
			conn.setAutoCommit(false);
			try {
				for (Operation operation : operations) {
					operation.run(conn);
				}
				conn.commit();
				return true;
			} catch (SQLException e) {
				conn.rollback();
				throw e;
			}
		} catch (SQLException e) {
			exceptionMessage = e.getMessage();
			return false;
		}
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}
}
