/*
 * Registers the menu URL-open event under the ID "VIEW"; its handler does nothing and returns
 * null.
 */
package com.fenvoza.weixin.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.weixin.IWeiXinEventType;

public class ViewEventType implements IWeiXinEventType {

	@Override
	public String getExtendItemID() {
		return "VIEW";
	}

	@Override
	public String getExtendItemName() {
		return "自定义菜单打开url";
	}

	@Override
	public String handle(Mapx<String, String> msgMap) {
		return null;
	}

}
