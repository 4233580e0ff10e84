/*
 * Receives WeChat server callbacks and offers a few helper endpoints. api checks the request
 * signature against the site's configured token. It then either echoes echostr during setup or
 * passes the XML body to processXML. processXML turns the root's child elements into a
 * name-to-text map and dispatches it to an event handler or a message handler from the two
 * extension services, writing any reply. token, menu and group work against site 14.
 */
package com.fenvoza.weixin.ui;

import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.framework.xml.XMLDocument;
import com.fenvoza.framework.xml.XMLElement;
import com.fenvoza.framework.xml.XMLParser;
import com.fenvoza.schema.ZCSite;
import com.fenvoza.weixin.IWeiXinEventType;
import com.fenvoza.weixin.IWeiXinMsgType;
import com.fenvoza.weixin.bean.Group;
import com.fenvoza.weixin.bl.AccessTokenManager;
import com.fenvoza.weixin.bl.GroupBL;
import com.fenvoza.weixin.bl.MenuBL;
import com.fenvoza.weixin.property.Token;
import com.fenvoza.weixin.service.WeiXinEventTypeService;
import com.fenvoza.weixin.service.WeiXinMsgTypeService;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WeiXinUI extends UIFacade {

	/**
	 * 微信服务验证，初次对接时，微信服务器会请求一次本方法。需要返回echostr，微信以此验证服务。
	 * 并且用户发出消息，微信会请求本url，进行相应处理。
	 */
	@Alias("weixin/api")
	@Priv(login = false)
	public void api(ZAction action) {
		String signature = $V("signature");
		String timestamp = $V("timestamp");
		String nonce = $V("nonce");
		String echostr = $V("echostr");
		String siteid = $V("siteid");
		// An unknown siteid returns without writing anything.
		ZCSite site = SiteUtil.getDAO(siteid);
		if (site == null) {
			return;
		}
		String token = Token.getValue(site.getConfigProps());
		if (StringUtil.isEmpty(token)) {
			return;
		}
		String[] arr = { token, timestamp, nonce };
		// Sorting makes the check independent of parameter order. Example: token "b", timestamp
		// "c" and nonce "a" sort to "abc", whose SHA-1 hex must equal signature.
		Arrays.sort(arr);
		String joined = StringUtil.join(arr, "");
		String sha1 = StringUtil.sha1Hex(joined);
		// 完成验证
		if (sha1.equals(signature)) {
			// A request with a non-empty echostr is the setup check and gets echostr back. Any
			// other signed request is a user message.
			if (StringUtil.isNotEmpty(echostr)) {// 如果是第一次请求
				action.writeHTML(echostr);
			} else {
				processXML(action);
			}
		}
	}

	public void processXML(ZAction action) {
		try {
			XMLParser parser = new XMLParser(action.getRequest().getInputStream());
			System.out.println(parser.toString());
			XMLDocument document = parser.parse();
			XMLElement root = document.getRoot();
			List<XMLElement> list = root.getElements();
			Mapx<String, String> map = new Mapx<String, String>();
			// Only direct children of the root are read, and a repeated tag name overwrites the
			// earlier value.
			for (XMLElement xmlElement : list) {
				System.out.println(xmlElement.getQName() + "=" + xmlElement.getText());
				map.put(xmlElement.getQName(), xmlElement.getText());
			}
			LogUtil.info(root.toString());
			String msgType = map.getString("MsgType");
			String result = null;
			// Events dispatch on the Event field; every other MsgType dispatches on MsgType
			// itself.
			if ("event".equals(msgType)) {
				String event = map.getString("Event");
				IWeiXinEventType eventType = WeiXinEventTypeService.getInstance().get(event);
				result = eventType.handle(map);
			} else {
				IWeiXinMsgType msg = WeiXinMsgTypeService.getInstance().get(msgType);
				result = msg.receive(map);
			}
			// A null result writes no body, so the response is left empty.
			if (result != null) {
				PrintWriter out = action.getResponse().getWriter();
				out.print(result);
				out.close();
			}
		} catch (Exception e) {
			// Any failure, whether in parsing or in a handler, is only printed, and no reply is
			// written.
			e.printStackTrace();
		}
	}

	@Alias("weixin/getAccessToken")
	@Priv
	public void token(ZAction action) {
		String token = null;
		try {
			token = AccessTokenManager.getInstance().getToken(14);
		} catch (Exception e) {
			// On failure, the analyzed error text is written in place of the token.
			token = AccessTokenManager.analysisTokenException(e);
			e.printStackTrace();
		}
		action.writeHTML(token);
	}

	@Alias("weixin/createMenu")
	@Priv(login = false)
	public void menu(ZAction action) {
		try {
			String token = AccessTokenManager.getInstance().getToken(14);
			// Builds the menu from MenuBL.getJson and writes back the error message from the
			// reply.
			action.writeHTML(MenuBL.create(token, MenuBL.getJson()).getErrmsg());
		} catch (Exception e) {
			e.printStackTrace();
			action.writeHTML(AccessTokenManager.analysisTokenException(e));
		}
	}

	@Alias("weixin/getGroups")
	@Priv(login = false)
	public void group(ZAction action) {
		try {
			// Group IDs and names go only to standard output; nothing is written to the response.
			Mapx<Integer, Group.GroupData> groups = GroupBL.getGroups(14);
			for (Map.Entry<Integer, Group.GroupData> entry : groups.entrySet()) {
				Group.GroupData data = entry.getValue();
				System.out.println(data.getId());
				System.out.println(data.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
