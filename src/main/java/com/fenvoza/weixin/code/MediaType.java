/*
 * Declares the fixed code list of media kinds. Each value in VALUES is paired with the label at
 * the same index in TEXTS. The constructor registers these pairs with the parent code type, and
 * getItems returns the same pairs as a map.
 */
package com.fenvoza.weixin.code;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.platform.FixedCodeType;

public class MediaType extends FixedCodeType {
	public static final String CODETYPE = "WeiXin.MediaType";
	public static final String IMAGE = "image";
	public static final String VOICE = "voice";
	public static final String VIDEO = "video";
	public static final String THUMB = "thumb";

	/**
	 * Sets the item order and must line up index by index with TEXTS; voice comes first here, not
	 * in declaration order.
	 */
	public static final String[] VALUES = { VOICE, IMAGE, VIDEO, THUMB };

	public static final String[] TEXTS = { "@{Weixin.Voice}", "@{Weixin.Image}", "@{Weixin.Video}", "@{Weixin.Thumb}" };

	public MediaType() {
		super(CODETYPE, "@{Weixin.MediaType}", false, false);
		for (int i = 0; i < VALUES.length; i++) {
			addFixedItem(VALUES[i], TEXTS[i], null);
		}
	}

	public static Mapx<String, Object> getItems() {
		Mapx<String, Object> map = new Mapx<String, Object>(VALUES.length);
		for (int i = 0; i < VALUES.length; i++) {
			map.put(VALUES[i], TEXTS[i]);
		}
		return map;
	}
}
