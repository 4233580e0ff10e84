/*
 * Builds text replies as XML messages. receive logs the incoming map and answers by passing the
 * same map to send, so the user's own Content is echoed back.
 */
package com.fenvoza.weixin.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.framework.xml.XMLDocument;
import com.fenvoza.framework.xml.XMLElement;
import com.fenvoza.weixin.IWeiXinMsgType;

public class TextMsgType implements IWeiXinMsgType {
	public static final String ID = "text";

	public TextMsgType() {
	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "文本消息";
	}

	@Override
	public String send(Mapx<String, String> msgMap) {
		XMLDocument msgDoc = new XMLDocument();
		XMLElement ele = msgDoc.createRoot("xml");
		// Sender and recipient are swapped so the reply goes back to the user who wrote.
		ele.addElement("ToUserName").addText(msgMap.getString("FromUserName"));
		ele.addElement("FromUserName").addText(msgMap.getString("ToUserName"));
		ele.addElement("MsgType").addText("text");
		ele.addElement("CreateTime").addText(System.currentTimeMillis() + "");
		// A null or empty Content falls back to a fixed text, so the reply never has an empty
		// body.
		if (StringUtil.isNotEmpty(msgMap.getString("Content"))) {
			ele.addElement("Content").addCDATA(msgMap.getString("Content"));
		} else {
			ele.addElement("Content").addCDATA("www.cms-vendor.example");
		}

		return msgDoc.asXML();

	}

	@Override
	public String receive(Mapx<String, String> msgMap) {
		LogUtil.info("接收到文本消息：\n" + msgMap.toString());
		return send(msgMap);
	}

}
