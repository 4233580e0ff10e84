package com.fenvoza.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.host.WeiXinAPIServer;
import com.fenvoza.weixin.bean.Media;
import com.fenvoza.weixin.bl.AccessTokenManager;
import com.fenvoza.weixin.code.MediaType;
import com.fenvoza.weixin.code.MsgStatus;
import com.fenvoza.weixin.code.MsgType;
import com.fenvoza.weixin.item.NewsMsgType;
import com.fenvoza.weixin.property.AppId;
import com.fenvoza.weixin.property.Token;
import com.fenvoza.weixin.util.WeiXinUtil;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

public class WeiXinUITest extends Servers {
	// SHA-1 of the sorted token14, timestamp 1 and nonce n.
	private static final String SIGNED = "signature=67785af995d7a768ebf2e0d15e88d998001211d8&timestamp=1&nonce=n";
	private static final String API = "/weixin/api?siteid=14&" + SIGNED;

	private static String message(String elements) throws Exception {
		return call(API, "<xml><ToUserName>acc</ToUserName><FromUserName>user</FromUserName>" + elements + "</xml>");
	}

	@Test
	public void serverCheckEchoesOnlyARightSignatureOfASiteWithToken() throws Exception {
		assertEquals("hello", call(API + "&echostr=hello", null));
		assertEquals("", call("/weixin/api?siteid=14&signature=bad&timestamp=1&nonce=n&echostr=hello", null));
		assertEquals("", call("/weixin/api?siteid=99&" + SIGNED + "&echostr=hello", null));
		assertEquals("", call("/weixin/api?siteid=15&" + SIGNED + "&echostr=hello", null));
	}

	@Test
	public void textMessageIsEchoedBack() throws Exception {
		String reply = message("<MsgType>text</MsgType><Content>你好</Content>");
		assertTrue(reply, reply.contains("<ToUserName>user</ToUserName><FromUserName>acc</FromUserName><MsgType>text</MsgType>"));
		assertTrue(reply, reply.contains("<Content><![CDATA[你好]]></Content>"));
		assertTrue(message("<MsgType>text</MsgType><Content></Content>").contains("<![CDATA[www.cms-vendor.example]]>"));
	}

	@Test
	public void clickEventRepliesItsKeyAndOtherEventsNothing() throws Exception {
		assertTrue(message("<MsgType>event</MsgType><Event>CLICK</Event><EventKey>LATEST</EventKey>").contains("<Content><![CDATA[LATEST]]></Content>"));
		for (String event : new String[] { "subscribe", "unsubscribe", "VIEW" }) {
			assertEquals(event, "", message("<MsgType>event</MsgType><Event>" + event + "</Event>"));
		}
	}

	@Test
	public void newsReplyHasItsTwoArticles() {
		Mapx<String, String> msg = new Mapx<String, String>();
		msg.put("ToUserName", "acc");
		msg.put("FromUserName", "user");
		String xml = new NewsMsgType().send(msg);
		assertTrue(xml.contains("<ToUserName>user</ToUserName><FromUserName>acc</FromUserName><MsgType>news</MsgType>"));
		assertTrue(xml.contains("<ArticleCount>2</ArticleCount>"));
		assertEquals(3, xml.split("<item>").length);
	}

	@Test
	public void accessTokenIsKeptUntilItExpiresForEachSite() throws Exception {
		String token = call("/weixin/getAccessToken", null);
		assertEquals(36, token.length());
		assertEquals(token, call("/weixin/getAccessToken", null));
		System.setProperty("api.expiresIn", "1");
		try {
			String other = AccessTokenManager.getInstance().getToken(16);
			assertNotEquals(token, other);
			assertEquals(other, AccessTokenManager.getInstance().getToken(16));
			Thread.sleep(1100);
			assertNotEquals(other, AccessTokenManager.getInstance().getToken(16));
		} finally {
			System.clearProperty("api.expiresIn");
		}
	}

	@Test
	public void refusedOrMissingAppGivesTheAnalysedError() {
		assertEquals("Weixin.GetTokenError:40125 invalid appid or appsecret", tokenError(15));
		assertEquals("Weixin.GetTokenError:Weixin.AppIDOrSecretEmpty", tokenError(99));
	}

	private static String tokenError(long siteID) {
		try {
			return "token " + AccessTokenManager.getInstance().getToken(siteID);
		} catch (Exception e) {
			return AccessTokenManager.analysisTokenException(e);
		}
	}

	@Test
	public void menuIsCreated() throws Exception {
		assertEquals("ok", call("/weixin/createMenu", null));
		assertTrue(WeiXinAPIServer.menu.toString().contains("type=click"));
	}

	@Test
	public void groupsArePrinted() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			call("/weixin/getGroups", null);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString("UTF-8").replace(System.lineSeparator(), " ");
		assertTrue(text, text.contains("0 未分组") && text.contains("2 星标组"));
	}

	@Test
	public void codeListsNameTheirItems() {
		assertEquals("@{Weixin.Sent}", MsgStatus.getItemName(2));
		assertNull(MsgStatus.getItemName(4));
		assertEquals("@{Weixin.Thumb}", MediaType.getItems().get(MediaType.THUMB));
		assertEquals("@{Weixin.Mpnews}", MsgType.getItems().get(MsgType.MPNEWS));
	}

	@Test
	public void settingsAreReadFromConfigPropsAndMustNotBeEmpty() {
		assertEquals("wx", AppId.getValue("{\"WeiXinAppID\":\"wx\",\"WeiXinToken\":\"t\"}"));
		assertNull(Token.getValue(""));
		assertTrue(new Token().validate("t") && !new Token().validate("") && !new AppId().validate(null));
	}

	public static class Holder {
		Map<?, ?> map;
		List<?> list;
		Media[] medias;

		public void setMap(Map<?, ?> map) {
			this.map = map;
		}

		public void setList(List<?> list) {
			this.list = list;
		}

		public void setMedias(Media[] medias) {
			this.medias = medias;
		}
	}

	@Test
	public void apiAnswersBecomeBeans() {
		Media media = WeiXinUtil.toPOJO("{\"type\":\"thumb\",\"media_id\":\"m1\",\"created_at\":1700000000}", Media.class);
		assertEquals("thumb m1 1700000000", media.getType() + " " + media.getMedia_id() + " " + media.getCreated_at());
		assertNull(WeiXinUtil.toPOJO("{\"created_at\":\"12a\"}", Media.class));
		Holder holder = WeiXinUtil.toPOJO("{\"map\":{\"a\":1},\"list\":[1],\"medias\":[{\"media_id\":\"m2\"}]}", Holder.class);
		assertEquals("{a=1} [1] m2", holder.map + " " + holder.list + " " + holder.medias[0].getMedia_id());
		try {
			WeiXinUtil.toPOJO("[1]", Media.class);
			throw new AssertionError("an array became a bean");
		} catch (RuntimeException e) {
			assertEquals("[1]", e.getMessage());
		}
	}
}
