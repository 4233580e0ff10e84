/*
 * Registers the subscribe event as an extension item; its handler does nothing and returns null,
 * so it produces no reply content.
 */
package com.fenvoza.weixin.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.weixin.IWeiXinEventType;

public class SubscribeEventType implements IWeiXinEventType {

	@Override
	public String getExtendItemID() {
		return "subscribe";
	}

	@Override
	public String getExtendItemName() {
		return "订阅";
	}

	@Override
	public String handle(Mapx<String, String> msgMap) {
		return null;
	}

}
