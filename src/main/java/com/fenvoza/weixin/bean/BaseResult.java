package com.fenvoza.weixin.bean;

import com.fenvoza.framework.json.JSONObject;

/**
 * An answer of the WeiXin API: its error code and message, and the whole answer.
 */
public class BaseResult {
	private String errcode;
	private String errmsg;
	private JSONObject resultMap;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public JSONObject getResultMap() {
		return resultMap;
	}

	public void setResultMap(JSONObject resultMap) {
		this.resultMap = resultMap;
	}
}
