package com.fenvoza.weixin.bean.massmessage;

/**
 * The user group a mass message is sent to.
 */
public class Filter {
	private String group_id;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
}
