// Stand-in for the CMS host's table of sites.
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZCSite extends DAO<ZCSite> {
	public ZCSite() {
		super("ID");
	}

	public String getConfigProps() {
		return (String) get("ConfigProps");
	}
}
