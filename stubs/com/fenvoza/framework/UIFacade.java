// Stand-in for the CMS framework: a UI class's request and response entries.
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.json.JSONArray;

public abstract class UIFacade {
	public Mapx<String, Object> Request = new Mapx<String, Object>();
	public Mapx<String, Object> Response = new Mapx<String, Object>();

	public String $V(String name) {
		return Request.getString(name);
	}

	public long $L(String name) {
		return Long.parseLong($V(name));
	}

	public int $I(String name) {
		return Integer.parseInt($V(name));
	}

	public JSONArray $A(String name) {
		Object v = Request.get(name);
		return v instanceof JSONArray ? (JSONArray) v : null;
	}

	public void success(String message) {
		Response.put("_Status", 1);
		Response.put("_Message", message);
	}

	public void fail(String message) {
		Response.put("_Status", 0);
		Response.put("_Message", message);
	}
}
