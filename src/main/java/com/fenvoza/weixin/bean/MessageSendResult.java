package com.fenvoza.weixin.bean;

/**
 * The WeiXin API's answer to a mass send; msg_id is missing when it was refused.
 */
public class MessageSendResult {
	private String msg_id;

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
}
