package com.fenvoza.weixin;

import com.fenvoza.framework.extend.IPlugin;
import com.fenvoza.weixin.item.ClickEventType;
import com.fenvoza.weixin.item.SubscribeEventType;
import com.fenvoza.weixin.item.TextMsgType;
import com.fenvoza.weixin.item.UnsubscribeEventType;
import com.fenvoza.weixin.item.ViewEventType;
import com.fenvoza.weixin.privilege.MassMessagePriv;
import com.fenvoza.weixin.service.WeiXinEventTypeService;
import com.fenvoza.weixin.service.WeiXinMsgTypeService;

/**
 * The plug-in's start: registers its event and message types and its menu privileges.
 */
public class WeiXinPlugin implements IPlugin {

	@Override
	public void start() {
		WeiXinEventTypeService events = WeiXinEventTypeService.getInstance();
		events.register(new ClickEventType());
		events.register(new SubscribeEventType());
		events.register(new UnsubscribeEventType());
		events.register(new ViewEventType());
		WeiXinMsgTypeService.getInstance().register(new TextMsgType());
		new MassMessagePriv();
	}
}
