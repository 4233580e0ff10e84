// Stand-in for the CMS framework: a list of table rows.
package com.fenvoza.framework.orm;

import java.util.ArrayList;

public class DAOSet<T extends DAO<?>> extends ArrayList<T> {
	public DAOSet() {
	}

	public DAOSet(int size) {
		super(size);
	}
}
