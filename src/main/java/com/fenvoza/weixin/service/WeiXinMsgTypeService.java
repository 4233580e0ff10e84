/*
 * Extension service for IWeiXinMsgType handlers; WeiXinUI.processXML gets one by the incoming
 * MsgType value.
 */
package com.fenvoza.weixin.service;

import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.weixin.IWeiXinMsgType;

public class WeiXinMsgTypeService extends AbstractExtendService<IWeiXinMsgType> {

	public static WeiXinMsgTypeService getInstance() {
		return findInstance(WeiXinMsgTypeService.class);
	}

}
