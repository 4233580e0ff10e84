package com.fenvoza.weixin;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

/**
 * A message type, by the value of its MsgType element: receive answers an incoming message, send
 * builds a reply.
 */
public interface IWeiXinMsgType extends IExtendItem {
	String send(Mapx<String, String> msgMap);

	String receive(Mapx<String, String> msgMap);
}
