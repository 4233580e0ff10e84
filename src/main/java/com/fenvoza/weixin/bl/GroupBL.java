package com.fenvoza.weixin.bl;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.weixin.bean.BaseResult;
import com.fenvoza.weixin.bean.Group;
import com.fenvoza.weixin.util.WeiXinUtil;

/**
 * The account's user groups.
 */
public class GroupBL {

	public static Mapx<Integer, Group.GroupData> getGroups(long siteID) throws Exception {
		String token = AccessTokenManager.getInstance().getToken(siteID);
		BaseResult result = WeiXinUtil.getURLData(WeiXinUtil.getAPIURL("groups/get?access_token=" + token));
		Object list = result.getResultMap().get("groups");
		if (!(list instanceof JSONArray)) {
			throw new Exception(result.getErrcode() + " " + result.getErrmsg());
		}
		Mapx<Integer, Group.GroupData> groups = new Mapx<Integer, Group.GroupData>();
		for (Object o : (JSONArray) list) {
			Group.GroupData data = WeiXinUtil.toPOJO((JSONObject) o, Group.GroupData.class);
			groups.put(data.getId(), data);
		}
		return groups;
	}
}
