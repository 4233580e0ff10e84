/*
 * Builds a fixed news reply as an XML message. send swaps sender and recipient from the incoming
 * map and adds two hard-coded articles. receive, the extension ID and the extension name all
 * return null.
 */
package com.fenvoza.weixin.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.xml.XMLDocument;
import com.fenvoza.framework.xml.XMLElement;
import com.fenvoza.weixin.IWeiXinMsgType;

public class NewsMsgType implements IWeiXinMsgType {

	@Override
	public String getExtendItemID() {
		return null;
	}

	@Override
	public String getExtendItemName() {
		return null;
	}

	@Override
	public String send(Mapx<String, String> msgMap) {

		XMLDocument msgDoc = new XMLDocument();
		XMLElement ele = msgDoc.createRoot("xml");
		// The incoming sender becomes the reply's recipient and the other way round, so the reply
		// goes back to whoever wrote.
		ele.addElement("ToUserName").addText(msgMap.getString("FromUserName"));
		ele.addElement("FromUserName").addText(msgMap.getString("ToUserName"));
		ele.addElement("MsgType").addText("news");
		// The timestamp is in milliseconds, taken from System.currentTimeMillis.
		ele.addElement("CreateTime").addText(System.currentTimeMillis() + "");
		// Must match the number of item elements added below, here two.
		ele.addElement("ArticleCount").addText("2");
		XMLElement articles = ele.addElement("Articles");

		// Each article carries a title, description, picture URL and link as CDATA, so the text
		// needs no escaping.
		XMLElement item1 = articles.addElement("item");
		item1.addElement("Title").addCDATA("内容多平台发布");
		item1.addElement("Description").addCDATA("ZCMS系统可在包括PC端、移动客户端（兼容IOS和Android版本）、WAP、html5、RSS以及电视");
		item1.addElement("PicUrl").addCDATA("http://www.cms-vendor.example/upload/resources/image/2014/06/06/7819_500x500.jpg?1408716598161");
		item1.addElement("Url").addCDATA("http://www.cms-vendor.example/products/zcms/feature/258528.shtml");

		XMLElement item2 = articles.addElement("item");
		item2.addElement("Title").addCDATA("灵活的内容组织");
		item2.addElement("Description").addCDATA("ZCMS除了支持以站点、栏目、文章为基本单位的内容组织方式以外");
		item2.addElement("PicUrl").addCDATA("http://www.cms-vendor.example/upload/resources/image/2014/04/24/4423_500x500.jpg?1408716598162");
		item2.addElement("Url").addCDATA("http://www.cms-vendor.example/products/zcms/feature/257629.shtml");

		return msgDoc.asXML();

	}

	@Override
	public String receive(Mapx<String, String> msgMap) {
		return null;
	}

}
