/*
 * Defines the AppID property. getValue reads it from an object's stored property string through
 * PropertyUtil by the ID key. validate accepts any non-empty value, and there is no default.
 */
package com.fenvoza.weixin.property;

import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.framework.utility.StringUtil;

public class AppId extends AbstractProperty {
	public static final String ID = "WeiXinAppID";

	public AppId() {

	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "AppID";
	}
	public static String getValue(String objectProperty) {
		return PropertyUtil.getValue(objectProperty, ID);
	}

	public String defaultValue() {
		return null;
	}

	public String getContentType() {
		return null;
	}

	public int getUseType() {
		return 1;
	}

	/**
	 * Null and empty strings fail validation.
	 */
	public boolean validate(String value) {
		return StringUtil.isNotEmpty(value);
	}
}
