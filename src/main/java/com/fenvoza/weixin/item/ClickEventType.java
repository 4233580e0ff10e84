/*
 * Answers a menu click by sending the clicked key back as a text reply.
 */
package com.fenvoza.weixin.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.weixin.IWeiXinEventType;

public class ClickEventType implements IWeiXinEventType {

	public ClickEventType() {
	}

	@Override
	public String getExtendItemID() {
		return "CLICK";
	}

	@Override
	public String getExtendItemName() {
		return "自定义菜单点击";
	}

	@Override
	public String handle(Mapx<String, String> msgMap) {
		TextMsgType textMsg = new TextMsgType();
		// Overwrites Content in the caller's map; if the key is empty, TextMsgType uses its
		// default text.
		msgMap.put("Content", msgMap.getString("EventKey"));

		return textMsg.send(msgMap);
	}
}
