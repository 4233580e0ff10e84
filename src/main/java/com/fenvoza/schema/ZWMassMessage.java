package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * Table ZWMassMessage: a mass message of a site; Status is a MsgStatus code.
 */
public class ZWMassMessage extends DAO<ZWMassMessage> {
	public ZWMassMessage() {
		super("ID");
	}

	public long getID() {
		return getLong("ID");
	}

	public void setID(long id) {
		set("ID", id);
	}

	public void setID(String id) {
		set("ID", Long.parseLong(id));
	}

	public void setSiteID(long siteID) {
		set("SiteID", siteID);
	}

	public void setTitle(String title) {
		set("Title", title);
	}

	public long getStatus() {
		return getLong("Status");
	}

	public void setStatus(int status) {
		set("Status", status);
	}

	public void setAddTime(Date addTime) {
		set("AddTime", addTime);
	}

	public void setAddUser(String addUser) {
		set("AddUser", addUser);
	}

	public void setModifyTime(Date modifyTime) {
		set("ModifyTime", modifyTime);
	}

	public void setModifyUser(String modifyUser) {
		set("ModifyUser", modifyUser);
	}
}
