package com.fenvoza.weixin.bl;

import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.schema.ZCSite;
import com.fenvoza.weixin.bean.BaseResult;
import com.fenvoza.weixin.property.AppId;
import com.fenvoza.weixin.property.AppSecret;
import com.fenvoza.weixin.util.WeiXinUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The access token of each site's account, kept until it expires.
 */
public class AccessTokenManager {
	private static final AccessTokenManager instance = new AccessTokenManager();
	private final Map<Long, String> tokens = new HashMap<Long, String>();
	private final Map<Long, Long> expireTimes = new HashMap<Long, Long>();

	public static AccessTokenManager getInstance() {
		return instance;
	}

	public synchronized String getToken(long siteID) throws Exception {
		Long expireTime = expireTimes.get(siteID);
		if (expireTime != null && expireTime > System.currentTimeMillis()) {
			return tokens.get(siteID);
		}
		ZCSite site = SiteUtil.getDAO(siteID);
		String appID = site == null ? null : AppId.getValue(site.getConfigProps());
		String appSecret = site == null ? null : AppSecret.getValue(site.getConfigProps());
		if (!new AppId().validate(appID) || !new AppSecret().validate(appSecret)) {
			throw new Exception("Weixin.AppIDOrSecretEmpty");
		}
		BaseResult result = WeiXinUtil.getURLData(WeiXinUtil.getAPIURL("token?grant_type=client_credential&appid=" + appID + "&secret=" + appSecret));
		String token = result.getResultMap().getString("access_token");
		if (token == null) {
			throw new Exception(result.getErrcode() + " " + result.getErrmsg());
		}
		tokens.put(siteID, token);
		expireTimes.put(siteID, System.currentTimeMillis() + result.getResultMap().getLong("expires_in") * 1000);
		return token;
	}

	/**
	 * The text to show for a token that could not be had: the language key with the cause.
	 */
	public static String analysisTokenException(Exception e) {
		return "Weixin.GetTokenError:" + e.getMessage();
	}
}
