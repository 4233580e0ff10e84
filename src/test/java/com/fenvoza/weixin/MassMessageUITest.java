package com.fenvoza.weixin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fenvoza.framework.data.QueryBuilder;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.platform.util.NoUtil;
import org.junit.Test;

public class MassMessageUITest extends Servers {
	private static final String FIRST = "{\"id\":101,\"title\":\"First\",\"logofile\":\"upload/a.jpg\",\"publishdate\":\"2026-12-01 10:00:00\",\"index\":0,\"isMul\":true}";
	private static final String SECOND = "{\"id\":102,\"title\":\"Second\",\"logofile\":\"upload/b.jpg\",\"publishdate\":\"2026-12-02\",\"index\":1,\"isMul\":false}";
	private static final String MEDIA_IDS = "select m.MediaID from ZWMedia m join ZWArticle a on a.ThumbMediaID=m.ID join ZWMsgMap mm on mm.ArticleID=a.ID where mm.MessageID=? order by m.ID";

	private static long add(String title, String articles) throws Exception {
		assertEquals(1, mass("add", "{\"Title\":\"" + title + "\",\"Articles\":[" + articles + "]}").getInt("_Status"));
		return (Long) new QueryBuilder("select max(ID) from ZWMassMessage").executeOneValue();
	}

	private static long[] counts() {
		long[] counts = new long[4];
		String[] tables = { "ZWMassMessage", "ZWMedia", "ZWArticle", "ZWMsgMap" };
		for (int i = 0; i < tables.length; i++) {
			counts[i] = (Long) new QueryBuilder("select count(*) from " + tables[i]).executeOneValue();
		}
		return counts;
	}

	private static String mediaIDs(long id) {
		return new QueryBuilder(MEDIA_IDS, id).executeDataTable().toString();
	}

	@Test
	public void addWritesTheMessageWithItsArticles() throws Exception {
		long[] before = counts();
		add("added", FIRST + "," + SECOND);
		assertArrayEquals(new long[] { before[0] + 1, before[1] + 2, before[2] + 2, before[3] + 2 }, counts());
	}

	@Test
	public void addWithoutArticlesOrWithUnknownContentWritesNothing() throws Exception {
		long[] before = counts();
		assertEquals("Common.ExecuteFailed:Weixin.MessageCantBeNull", mass("add", "{\"Title\":\"none\",\"Articles\":[]}").getString("_Message"));
		assertEquals(0, mass("add", "{\"Title\":\"unknown\",\"Articles\":[" + SECOND.replace("102", "999") + "]}").getInt("_Status"));
		assertArrayEquals(before, counts());
	}

	@Test
	public void failedCommitIsRolledBack() throws Exception {
		new QueryBuilder("insert into ZWMedia (ID) values (?)", NoUtil.getMaxID("ZWMediaID") + 1).executeNoQuery();
		long[] before = counts();
		assertEquals(0, mass("add", "{\"Title\":\"clash\",\"Articles\":[" + SECOND + "]}").getInt("_Status"));
		assertArrayEquals(before, counts());
	}

	@Test
	public void bindGridFiltersPagesAndDecodes() throws Exception {
		add("grid one", SECOND);
		Thread.sleep(5);
		add("grid two", SECOND);
		new QueryBuilder("update ZWMassMessage set SiteID=16 where ID=?", add("grid other site", SECOND)).executeNoQuery();
		for (int page = 0; page < 2; page++) {
			JSONObject grid = mass("bindGrid", "{\"Title\":\"rid\",\"Status\":\"0\",\"PageSize\":1,\"PageIndex\":" + page + "}");
			assertEquals(2, grid.getInt("Total"));
			JSONObject row = (JSONObject) ((JSONArray) grid.get("Data")).get(0);
			assertEquals(page == 0 ? "grid two" : "grid one", row.getString("Title"));
			assertEquals("@{Weixin.Draft}", row.getString("Status"));
		}
		assertEquals(0, mass("bindGrid", "{\"Title\":\"grid\",\"Status\":\"1\"}").getInt("Total"));
	}

	@Test
	public void initGivesTheMessageForEditing() throws Exception {
		long id = add("init", SECOND + "," + FIRST);
		JSONObject message = mass("init", "{\"ID\":" + id + "}");
		assertEquals("First @{Weixin.Draft} http://test.site/", message.getString("Title") + " " + message.getString("StatusName") + " " + message.getString("Prefix"));
		JSONArray articles = (JSONArray) JSON.parse(message.getString("Articles"));
		assertEquals(2, articles.size());
		assertEquals("101 upload/a.jpg 2026-12-01 10:00:00", ((JSONObject) articles.get(0)).getString("id") + " " + ((JSONObject) articles.get(0)).getString("logofile") + " " + ((JSONObject) articles.get(0)).getString("publishdate"));
		assertEquals("102", ((JSONObject) articles.get(1)).getString("id"));
	}

	@Test
	public void saveReplacesTheArticles() throws Exception {
		long id = add("save", FIRST + "," + SECOND);
		long[] before = counts();
		assertEquals(1, mass("save", "{\"ID\":" + id + ",\"Title\":\"saved\",\"Articles\":[" + SECOND + "]}").getInt("_Status"));
		assertArrayEquals(new long[] { before[0], before[1] - 1, before[2] - 1, before[3] - 1 }, counts());
		assertEquals("saved 1", new QueryBuilder("select Title || ' ' || Status from ZWMassMessage where ID=?", id).executeOneValue());
	}

	@Test
	public void deleteRemovesTheMessagesOnlyGivenAnArray() throws Exception {
		long id = add("delete", SECOND);
		assertEquals(0, mass("delete", "{\"IDs\":\"" + id + "\"}").getInt("_Status"));
		assertEquals(1, mass("delete", "{\"IDs\":[" + id + "]}").getInt("_Status"));
		assertEquals(0L, new QueryBuilder("select count(*) from ZWMassMessage where ID=?", id).executeOneValue());
	}

	@Test
	public void sendUploadsThumbnailsAgainOnlyAfterThreeDays() throws Exception {
		long id = add("send", FIRST + "," + SECOND);
		assertEquals(1, mass("send", "{\"ID\":" + id + "}").getInt("_Status"));
		String uploaded = mediaIDs(id);
		assertEquals(uploaded, 2, uploaded.split("MediaID=[0-9a-f-]{36}").length - 1);
		assertEquals(1, mass("send", "{\"ID\":" + id + "}").getInt("_Status"));
		assertEquals(uploaded, mediaIDs(id));
		new QueryBuilder("update ZWMedia set CreateAt=dateadd(day, -3, CreateAt) where MediaID is not null").executeNoQuery();
		assertEquals(1, mass("send", "{\"ID\":" + id + "}").getInt("_Status"));
		assertNotEquals(uploaded, mediaIDs(id));
	}

	@Test
	public void sendFailsWhenTheTokenIsRefused() throws Exception {
		long id = add("refused", SECOND);
		System.setProperty("host.site", "15");
		try {
			assertEquals("Weixin.GetTokenError:40125 invalid appid or appsecret", mass("send", "{\"ID\":" + id + "}").getString("_Message"));
		} finally {
			System.clearProperty("host.site");
		}
	}
}
