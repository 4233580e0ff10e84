package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * Table ZWArticle: an article of a mass message, made from a content, with its thumbnail media.
 */
public class ZWArticle extends DAO<ZWArticle> {
	public ZWArticle() {
		super("ID");
	}

	public long getID() {
		return getLong("ID");
	}

	public void setID(long id) {
		set("ID", id);
	}

	public void setContentID(long contentID) {
		set("ContentID", contentID);
	}

	public long getThumbMediaID() {
		return getLong("ThumbMediaID");
	}

	public void setThumbMediaID(long thumbMediaID) {
		set("ThumbMediaID", thumbMediaID);
	}

	public String getTitle() {
		return (String) get("Title");
	}

	public void setTitle(String title) {
		set("Title", title);
	}

	public String getAuthor() {
		return (String) get("Author");
	}

	public void setAuthor(String author) {
		set("Author", author);
	}

	public String getDigest() {
		return (String) get("Digest");
	}

	public void setDigest(String digest) {
		set("Digest", digest);
	}

	public String getContent() {
		return (String) get("Content");
	}

	public void setContent(String content) {
		set("Content", content);
	}

	public String getContentSourceURL() {
		return (String) get("ContentSourceURL");
	}

	public void setContentSourceURL(String contentSourceURL) {
		set("ContentSourceURL", contentSourceURL);
	}

	public void setContentPublishDate(Date contentPublishDate) {
		set("ContentPublishDate", contentPublishDate);
	}

	public void setUploadDate(Date uploadDate) {
		set("UploadDate", uploadDate);
	}

	public void setAddTime(Date addTime) {
		set("AddTime", addTime);
	}

	public void setAddUser(String addUser) {
		set("AddUser", addUser);
	}
}
