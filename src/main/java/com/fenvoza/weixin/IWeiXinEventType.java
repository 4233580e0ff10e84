package com.fenvoza.weixin;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

/**
 * An incoming event, by the value of its Event element. handle gives the reply, or null for none.
 */
public interface IWeiXinEventType extends IExtendItem {
	String handle(Mapx<String, String> msgMap);
}
