/*
 * Defines the AppSecret property in the same shape as the other WeiXin properties: a non-empty
 * value is required, there is no default, and getValue looks it up under the ID key.
 */
package com.fenvoza.weixin.property;

import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.framework.utility.StringUtil;

public class AppSecret extends AbstractProperty {
	public static final String ID = "WeiXinAppSecret";

	public AppSecret() {

	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "AppSecret";
	}

	@Override
	public boolean validate(String value) {
		return StringUtil.isNotEmpty(value);
	}

	@Override
	public String defaultValue() {
		return null;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getUseType() {
		return 1;
	}

	/**
	 * Reads the secret from the given property string by the key "WeiXinAppSecret".
	 */
	public static String getValue(String objectProperty) {
		return PropertyUtil.getValue(objectProperty, ID);
	}

}
