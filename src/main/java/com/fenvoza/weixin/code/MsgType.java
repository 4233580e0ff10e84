/*
 * Declares the fixed code list of outgoing message kinds, keyed by lowercase type strings. The
 * constructor registers each value with its label, and getItems returns the same pairs.
 */
package com.fenvoza.weixin.code;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.platform.FixedCodeType;

public class MsgType extends FixedCodeType {
	public static final String CODETYPE = "WeiXin.MsgType";
	public static final String MPNEWS = "mpnews";
	public static final String TEXT = "text";
	public static final String VOICE = "voice";
	public static final String IMAGE = "image";
	public static final String VIDEO = "video";
	/**
	 * Must stay the same length and order as TEXTS, since both loops read TEXTS at the index of
	 * each value.
	 */
	public static final String[] VALUES = { MPNEWS, TEXT, VOICE, IMAGE, VIDEO };

	public static final String[] TEXTS = { "@{Weixin.Mpnews}", "@{Weixin.Text}", "@{Weixin.Voice}", "@{Weixin.Image}", "@{Weixin.Video}" };

	public MsgType() {
		super(CODETYPE, "@{Weixin.MsgType}", false, false);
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
