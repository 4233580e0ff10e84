package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * Table ZWMedia: a file of a site, with the MediaID and CreateAt that the WeiXin API gave it.
 */
public class ZWMedia extends DAO<ZWMedia> {
	public ZWMedia() {
		super("ID");
	}

	public long getID() {
		return getLong("ID");
	}

	public void setID(long id) {
		set("ID", id);
	}

	public void setSiteID(long siteID) {
		set("SiteID", siteID);
	}

	public void setType(String type) {
		set("Type", type);
	}

	public void setName(String name) {
		set("Name", name);
	}

	public String getFilePath() {
		return (String) get("FilePath");
	}

	public void setFilePath(String filePath) {
		set("FilePath", filePath);
	}

	public String getMediaID() {
		return (String) get("MediaID");
	}

	public void setMediaID(String mediaID) {
		set("MediaID", mediaID);
	}

	public Date getCreateAt() {
		return (Date) get("CreateAt");
	}

	public void setCreateAt(Date createAt) {
		set("CreateAt", createAt);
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
