package com.fenvoza.weixin.bl;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.weixin.bean.Article;
import com.fenvoza.weixin.bean.Media;
import com.fenvoza.weixin.bean.MessageSendResult;
import com.fenvoza.weixin.util.WeiXinUtil;

import java.util.List;

/**
 * News messages and their mass sending.
 */
public class MessageBL {

	public static Media uploadNews(String token, List<Article> articles) {
		Mapx<String, Object> news = new Mapx<String, Object>();
		news.put("articles", articles);
		return WeiXinUtil.toPOJO(WeiXinUtil.postData(WeiXinUtil.getAPIURL("media/uploadnews?access_token=" + token), JSON.toJSONString(news)).getResultMap(), Media.class);
	}

	public static MessageSendResult massSendAll(String token, String json) {
		return WeiXinUtil.toPOJO(WeiXinUtil.postData(WeiXinUtil.getAPIURL("message/mass/sendall?access_token=" + token), json).getResultMap(), MessageSendResult.class);
	}
}
