/*
 * Registers the unsubscribe event as an extension item; its handler does nothing and returns null,
 * so no reply content is produced.
 */
package com.fenvoza.weixin.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.weixin.IWeiXinEventType;

public class UnsubscribeEventType implements IWeiXinEventType {
	@Override
	public String getExtendItemID() {
		return "unsubscribe";
	}

	@Override
	public String getExtendItemName() {
		return "取消订阅";
	}

	@Override
	public String handle(Mapx<String, String> msgMap) {
		return null;
	}

}
