/*
 * Backs the mass-message screens for the current site. init loads one message and its articles as
 * JSON, and bindGrid pages the message list. add and save write the message plus one ZWMedia,
 * ZWArticle and ZWMsgMap row per article in a single transaction, and delete removes messages.
 * send re-uploads stale thumbnails, uploads the articles as news and broadcasts them, then records
 * Sent or SentFail on the message. Articles reach a message only through ZWMsgMap, and its
 * OrderFlag sets the article order for both display and sending.
 */
package com.fenvoza.weixin.ui;

import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.contentcore.util.ContentUtil;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.QueryBuilder;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.i18n.LangMapping;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.schema.ZCContent;
import com.fenvoza.schema.ZWArticle;
import com.fenvoza.schema.ZWMassMessage;
import com.fenvoza.schema.ZWMedia;
import com.fenvoza.schema.ZWMsgMap;
import com.fenvoza.weixin.bean.Article;
import com.fenvoza.weixin.bean.Media;
import com.fenvoza.weixin.bean.MessageSendResult;
import com.fenvoza.weixin.bean.massmessage.Filter;
import com.fenvoza.weixin.bl.AccessTokenManager;
import com.fenvoza.weixin.bl.MediaBL;
import com.fenvoza.weixin.bl.MessageBL;
import com.fenvoza.weixin.code.MsgStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Alias("MassMessage")
public class MassMessageUI extends UIFacade {

	// 用户群组ID, 0为全部
	private String sendGroupID = "0";

	@Priv("Weixin.MassSend")
	public void init() {
		// Here the site ID is used only for the preview prefix sent back to the page.
		long siteID = SiteBL.getCurrentSite();
		ZWMassMessage message = new ZWMassMessage();
		String articles = null;
		// With no ID the response carries only Prefix, which gives a blank form for a new message.
		if (StringUtil.isNotEmpty($V("ID"))) {
			message.setID($L("ID"));
			if (message.fill()) {
				// The left joins start from ZWMsgMap, so a map row whose article or thumbnail is
				// missing still yields a row, with nulls in those columns.
				Q q = new Q("select m.ID as MID,a.ID as AID, mm.OrderFlag,a.ContentID,a.ContentPublishDate,a.Title,m.FilePath from ZWMsgMap mm left join ZWArticle a on mm.ArticleID=a.ID left join ZWMedia m on a.ThumbMediaID=m.ID where mm.MessageID=? order by mm.OrderFlag asc", new Object[] { $L("ID") });
				DataTable dt = q.executeDataTable();
				// These keys (id, title, logofile, publishdate, index) are the ones add and save
				// read back from the Articles parameter.
				List<Mapx<String, Object>> arr = new ArrayList(dt.getRowCount());
				for (DataRow dr : dt) {
					Mapx<String, Object> mx = new Mapx();
					mx.put("mid", dr.get("MID"));
					mx.put("aid", dr.get("AID"));
					mx.put("index", dr.get("OrderFlag"));
					mx.put("id", dr.get("ContentID"));
					mx.put("title", dr.get("Title"));
					mx.put("logofile", dr.get("FilePath"));
					mx.put("publishdate", DateUtil.toDateTimeString(dr.getDate("ContentPublishDate")));
					arr.add(mx);
				}
				articles = JSON.toJSONString(arr);
				// StatusName is set only when fill found the message, because it needs the loaded
				// status.
				Response.put("StatusName", MsgStatus.getItemName(message.getStatus()));
			}
			Response.putAll(message.toMapx());
			// Falls back to "[]" when fill found nothing, so the page always receives a JSON
			// array.
			Response.put("Articles", StringUtil.isEmpty(articles) ? "[]" : articles);
		}
		Response.put("Prefix", SiteUtil.getPreviewPrefix(siteID));
	}

	@Priv("Weixin.MassSend")
	public void bindGrid(DataGridAction dga) {
		// "where 1=1" lets every filter below be appended with and().
		Q q = new Q("select ID,Title,Status from ZWMassMessage where 1=1", new Object[0]);
		q.and().eq("SiteID", SiteBL.getCurrentSite());
		if (StringUtil.isNotEmpty($V("Title"))) {
			q.and().like("Title", $V("Title"));
		}
		if (StringUtil.isNotEmpty($V("Status"))) {
			q.and().eq("Status", $I("Status"));
		}
		q.orderby("AddTime Desc");
		// The total is taken from the unpaged query before fetch, so the grid can show the page
		// count.
		dga.setTotal(q);
		DataTable dt = q.fetch(dga.getPageSize(), dga.getPageIndex());
		// Replaces each numeric status with its display name from MsgStatus.
		dt.decodeColumn("Status", MsgStatus.getItems());
		dga.bindData(dt);
	}

	@Priv("Weixin.MassSend.Add")
	public void add() {
		long siteID = SiteBL.getCurrentSite();
		Date addTime = new Date();
		String addUser = User.getUserName();
		ZWMassMessage message = new ZWMassMessage();
		Transaction transaction = new Transaction();
		// Request values are copied first, so the fields set below override anything the client
		// sent for time, user, ID, site and status.
		message.setValue(Request);
		message.setAddTime(addTime);
		message.setAddUser(addUser);
		message.setID(NoUtil.getMaxID("ZWMassMessageID"));
		message.setSiteID(siteID);
		message.setStatus(MsgStatus.DRAFT);
		// The insert is only queued, and commit runs at the end, so the early fail-returns below
		// write nothing to the database.
		transaction.insert(message);
		JSONArray articles = $A("Articles");
		// A missing or empty Articles array fails the whole add.
		if (ObjectUtil.empty(articles)) {
			fail(LangMapping.get("Common.ExecuteFailed") + ":" + Lang.get("Weixin.MessageCantBeNull"));
			return;
		}
		for (Object o : articles) {
			JSONObject article = (JSONObject) o;
			String logofile = article.getString("logofile");
			boolean isMul = article.getBoolean("isMul");
			long id = article.getLong("id");
			String title = article.getString("title");
			Date publishdate = article.getDate("publishdate");
			// An article flagged isMul supplies the message title; if several are flagged, the
			// last one wins.
			if (isMul) {
				message.setTitle(title);
			}
			int index = article.getInt("index");
			ZCContent content = new ZCContent();
			content.setID(id);
			// The referenced content must exist, because the author, summary and published URL are
			// taken from it.
			if (!content.fill()) {
				fail(LangMapping.get("Common.ExecuteFailed") + ":" + title + LangMapping.get("Contentcore.ContentNoteExist"));
				return;
			}
			// Each article gets a new image media row that holds only the local file path. With no
			// CreateAt set, send treats the row as stale and uploads it before first use.
			ZWMedia media = new ZWMedia();
			media.setID(NoUtil.getMaxID("ZWMediaID"));
			media.setType("image");
			media.setName(title);
			media.setSiteID(siteID);
			media.setFilePath(logofile);
			media.setAddTime(addTime);
			media.setAddUser(addUser);
			transaction.insert(media);

			ZWArticle zwArticle = new ZWArticle();
			zwArticle.setContentID(id);
			zwArticle.setThumbMediaID(media.getID());
			zwArticle.setAddTime(addTime);
			zwArticle.setAddUser(addUser);
			// The article body is set to the title as well.
			zwArticle.setContent(title);
			zwArticle.setTitle(title);
			zwArticle.setContentSourceURL(ContentUtil.getPublishedURL(SiteUtil.getURL(siteID), content, null));
			zwArticle.setAuthor(content.getAuthor());
			zwArticle.setDigest(content.getSummary());
			zwArticle.setContentPublishDate(publishdate);
			zwArticle.setID(NoUtil.getMaxID("ZWArticleID"));
			transaction.insert(zwArticle);

			// Links the article to the message. OrderFlag takes the client's index and is the sort
			// key in init and send.
			ZWMsgMap msgmap = new ZWMsgMap();
			msgmap.setArticleID(zwArticle.getID());
			msgmap.setMessageID(message.getID());
			msgmap.setOrderFlag(index);
			msgmap.setAddUser(addUser);
			msgmap.setAddTime(addTime);
			transaction.insert(msgmap);
		}
		// Every queued row commits together or not at all; on failure the exception message is
		// appended.
		if (transaction.commit()) {
			success(LangMapping.get("Common.ExecuteSuccess"));
		} else {
			fail(LangMapping.get("Common.ExecuteFailed") + ":" + transaction.getExceptionMessage());
		}
	}

	@Priv("Weixin.MassSend.Edit")
	public void save() {
		ZWMassMessage message = new ZWMassMessage();
		Transaction transaction = new Transaction();
		message.setID($V("ID"));
		// The existing row is loaded first, so request fields overlay stored values instead of
		// blanking them.
		message.fill();
		message.setValue(Request);
		message.setModifyTime(new Date());
		message.setModifyUser(User.getUserName());
		long siteID = SiteBL.getCurrentSite();
		Date addTime = new Date();
		String addUser = User.getUserName();
		message.setValue(Request);
		// Any save moves the message to EDITING, whatever its earlier status.
		message.setStatus(MsgStatus.EDITING);
		transaction.update(message);
		JSONArray articles = $A("Articles");

		// 先将之前的图文分别删除，然后重新添加
		transaction.deleteAndBackup(new ZWMsgMap().fetch(new QueryBuilder(" where MessageID=?", new Object[] { message.getID() })));
		// Each fetch runs now, before the queued deletes run at commit, so this subquery and the
		// next still see the old ZWMsgMap rows.
		transaction.deleteAndBackup(new ZWArticle().fetch(new QueryBuilder(" where ID in(select mm.ArticleID from ZWMsgMap mm where mm.MessageID=? )", new Object[] { message.getID() })));
		transaction.deleteAndBackup(new ZWMedia().fetch(new QueryBuilder(" where ID in(select a.ThumbMediaID from ZWMsgMap mm left join ZWArticle a on mm.ArticleID=a.ID where mm.MessageID=? )", new Object[] { message.getID() })));
		// The check comes after the deletes are queued but before commit, so an empty list leaves
		// the old articles in place.
		if (ObjectUtil.empty(articles)) {
			fail(LangMapping.get("Common.ExecuteFailed") + ":" + Lang.get("Weixin.MessageCantBeNull"));
			return;
		}

		for (Object o : articles) {
			JSONObject article = (JSONObject) o;
			String logofile = article.getString("logofile");
			boolean isMul = article.getBoolean("isMul");
			long id = article.getLong("id");
			String title = article.getString("title");
			Date publishdate = article.getDate("publishdate");
			if (isMul) {
				message.setTitle(title);
			}
			int index = article.getInt("index");
			ZCContent content = new ZCContent();
			content.setID(id);
			if (!content.fill()) {
				fail(LangMapping.get("Common.ExecuteFailed") + ":" + title + LangMapping.get("Contentcore.ContentNoteExist"));
				return;
			}
			// The rows are rebuilt exactly as in add, with new IDs and no CreateAt. As a result,
			// every saved message uploads its thumbnails again on the next send.
			ZWMedia media = new ZWMedia();
			media.setID(NoUtil.getMaxID("ZWMediaID"));
			media.setType("image");
			media.setName(title);
			media.setSiteID(siteID);
			media.setFilePath(logofile);
			media.setAddTime(addTime);
			media.setAddUser(addUser);
			transaction.insert(media);

			ZWArticle zwArticle = new ZWArticle();
			zwArticle.setContentID(id);
			zwArticle.setThumbMediaID(media.getID());
			zwArticle.setAddTime(addTime);
			zwArticle.setAddUser(addUser);
			zwArticle.setContent(title);
			zwArticle.setTitle(title);
			zwArticle.setContentSourceURL(ContentUtil.getPublishedURL(SiteUtil.getURL(siteID), content, null));
			zwArticle.setAuthor(content.getAuthor());
			zwArticle.setDigest(content.getSummary());
			zwArticle.setContentPublishDate(publishdate);
			zwArticle.setID(NoUtil.getMaxID("ZWArticleID"));
			transaction.insert(zwArticle);

			ZWMsgMap msgmap = new ZWMsgMap();
			msgmap.setArticleID(zwArticle.getID());
			msgmap.setMessageID(message.getID());
			msgmap.setOrderFlag(index);
			msgmap.setAddUser(addUser);
			msgmap.setAddTime(addTime);
			transaction.insert(msgmap);
		}

		if (transaction.commit()) {
			success(LangMapping.get("Common.ExecuteSuccess"));
		} else {
			fail(LangMapping.get("Common.ExecuteFailed") + ":" + transaction.getExceptionMessage());
		}
	}

	@Priv("Weixin.MassSend.Delete")
	public void delete() {
		// IDs must arrive as a JSON array; any other shape fails without touching the database.
		Object v = Request.get("IDs");
		if (v instanceof JSONArray) {
			JSONArray IDs = (JSONArray) v;
			Transaction tran = new Transaction();
			DAOSet<ZWMassMessage> dataArr = new DAOSet();
			for (Object id : IDs) {
				ZWMassMessage data = new ZWMassMessage();
				data.setID(id.toString());
				// IDs with no matching row are skipped without error.
				if (data.fill()) {
					dataArr.add(data);
				}
			}
			// Only ZWMassMessage rows are removed here.
			tran.deleteAndBackup(dataArr);
			if (tran.commit()) {
				success(LangMapping.get("Common.ExecuteSuccess"));
			} else {
				fail(LangMapping.get("Common.ExecuteFailed") + ":" + tran.getExceptionMessage());
			}
		} else {
			fail(LangMapping.get("Common.ExecuteFailed"));
		}
	}

	@Priv("Weixin.MassSend.Send")
	public void send() {
		// 如果发表时间三天前根MediaID，则需要重传图片
		long id = $L("ID");
		long siteID = SiteBL.getCurrentSite();

		// Selects the thumbnail media of every article mapped to this message.
		Q q = new Q("select m.* from ZWMedia m left join ZWArticle a on a.ThumbMediaID=m.ID left join ZWMsgMap mm on mm.ArticleID=a.ID where mm.MessageID=?", new Object[] { id });
		DataTable dt = q.executeDataTable();
		String token = null;
		try {
			token = AccessTokenManager.getInstance().getToken(siteID);
		} catch (Exception e) {
			// analysisTokenException turns the exception into a language key for the failure
			// message.
			fail(Lang.get(AccessTokenManager.analysisTokenException(e)));
			e.printStackTrace();
			return;
		}
		if (token == null) {
			fail(Lang.get("Weixin.GetTokenError"));
			return;
		}

		DAOSet<ZWMedia> medias = new DAOSet(dt.getRowCount());
		Map<Long, String> mediaIDs = new HashMap<Long, String>();
		for (DataRow dr : dt) {
			ZWMedia media = new ZWMedia();
			media.setValue(dr);
			Date createAt = media.getCreateAt();
			// The threshold is 3*24*3600*1000 = 259,200,000 ms. Example: a row created 80 hours
			// ago is 288,000,000 ms old, which is at least the threshold, so it is uploaded again.
			// A null CreateAt, as on rows from add or save, always triggers an upload.
			if (createAt == null || (System.currentTimeMillis() - createAt.getTime() >= 3 * 24 * 3600 * 1000L)) {
				// 上传时间超出三天，要重传uploadImg
				media.setUploadDate(new Date());
				// The stored file path is resolved against the site root on disk.
				Media ret = MediaBL.upload(token, "image", SiteUtil.getSiteRoot(siteID) + media.getFilePath());
				// On a failed upload, media rows already updated earlier in this loop keep their
				// new values, because each update() writes straight away.
				if (ret == null) {
					fail(LangMapping.get("Common.ExecuteFailed") + ":(" + media.getFilePath() + ")" + LangMapping.get("Weixin.FileUploadError"));
					return;
				}
				// created_at is in seconds, so it is multiplied by 1000 for Date.
				media.setCreateAt(new Date(ret.getCreated_at() * 1000L));
				media.setMediaID(ret.getMedia_id());
				media.setType(ret.getType());
				media.update();
			}
			// Maps the local media ID to the remote media_id, which later fills each article's
			// thumb_media_id.
			mediaIDs.put(media.getID(), media.getMediaID());
			medias.add(media);
		}
		// Ordered by OrderFlag, so articles go out in the same order the editor shows.
		q = new Q("select a.* from ZWArticle a left join ZWMsgMap mm on mm.ArticleID=a.ID where mm.MessageID=? order by mm.OrderFlag asc", new Object[] { id });
		dt = q.executeDataTable();

		List<Article> sendArticles = new ArrayList<Article>(dt.getRowCount());
		for (DataRow dr : dt) {
			ZWArticle a = new ZWArticle();
			a.setValue(dr);
			a.setUploadDate(new Date());
			Article article = new Article();
			article.setAuthor(a.getAuthor());
			article.setContent(a.getContent());
			article.setDigest(a.getDigest());
			article.setTitle(a.getTitle());
			article.setContent_source_url(a.getContentSourceURL());
			article.setThumb_media_id(mediaIDs.get(a.getThumbMediaID()));
			article.setShow_cover_pic("1");
			sendArticles.add(article);
		}
		// The articles are uploaded as one news item, and its media_id is what the broadcast
		// references.
		Media aMedia = MessageBL.uploadNews(token, sendArticles);

		// Builds a payload of the form
		// {"filter":{...},"msgtype":"mpnews","mpnews":{"media_id":...}}.
		Mapx<String, Object> sendMass = new Mapx();
		Filter filter = new Filter();
		filter.setGroup_id(sendGroupID);
		sendMass.put("filter", filter);
		Mapx<String, Object> sendMedia = new Mapx();
		sendMedia.put("media_id", aMedia.getMedia_id());
		sendMass.put("msgtype", "mpnews");
		sendMass.put("mpnews", sendMedia);

		MessageSendResult result = MessageBL.massSendAll(token, JSON.toJSONString(sendMass));
		String messageID = result.getMsg_id();
		ZWMassMessage message = new ZWMassMessage();
		message.setID(id);
		message.fill();
		// A non-empty msg_id in the reply is the only sign of success; otherwise the message is
		// marked SentFail.
		message.setStatus(StringUtil.isNotEmpty(messageID) ? MsgStatus.Sent : MsgStatus.SentFail);
		message.update();
		if (StringUtil.isNotEmpty(messageID)) {
			success(LangMapping.get("Common.ExecuteSuccess"));
		} else {
			fail(LangMapping.get("Common.ExecuteFailed"));
		}
	}

}
