// Stand-in for the CMS host's table of contents.
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZCContent extends DAO<ZCContent> {
	public ZCContent() {
		super("ID");
	}

	public void setID(long id) {
		set("ID", id);
	}

	public String getAuthor() {
		return (String) get("Author");
	}

	public String getSummary() {
		return (String) get("Summary");
	}
}
