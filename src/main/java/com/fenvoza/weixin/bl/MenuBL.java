package com.fenvoza.weixin.bl;

import com.fenvoza.framework.Config;
import com.fenvoza.weixin.bean.BaseResult;
import com.fenvoza.weixin.util.WeiXinUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * The account's custom menu.
 */
public class MenuBL {

	public static BaseResult create(String token, String json) {
		return WeiXinUtil.postData(WeiXinUtil.getAPIURL("menu/create?access_token=" + token), json);
	}

	/**
	 * The menu, from the data file menu.json.
	 */
	public static String getJson() throws IOException {
		try (InputStream in = MenuBL.class.getResourceAsStream("/menu.json")) {
			return new String(in.readAllBytes(), Config.getGlobalCharset());
		}
	}
}
