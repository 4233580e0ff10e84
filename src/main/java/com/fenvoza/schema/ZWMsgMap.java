package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * Table ZWMsgMap: the articles of a mass message, in order.
 */
public class ZWMsgMap extends DAO<ZWMsgMap> {
	public ZWMsgMap() {
		super("MessageID", "ArticleID");
	}

	public void setMessageID(long messageID) {
		set("MessageID", messageID);
	}

	public void setArticleID(long articleID) {
		set("ArticleID", articleID);
	}

	public void setOrderFlag(int orderFlag) {
		set("OrderFlag", orderFlag);
	}

	public void setAddTime(Date addTime) {
		set("AddTime", addTime);
	}

	public void setAddUser(String addUser) {
		set("AddUser", addUser);
	}
}
