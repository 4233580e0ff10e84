/*
 * Extension service for IWeiXinEventType handlers; WeiXinUI.processXML gets one by the incoming
 * Event value.
 */
package com.fenvoza.weixin.service;

import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.weixin.IWeiXinEventType;

public class WeiXinEventTypeService extends AbstractExtendService<IWeiXinEventType> {

	public static WeiXinEventTypeService getInstance() {
		return findInstance(WeiXinEventTypeService.class);
	}

}
