/*
 * Declares the fixed code list of message states as integer codes. The constructor registers them
 * as strings, and getItems returns them as a string-keyed map.
 */
package com.fenvoza.weixin.code;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.Primitives;
import com.fenvoza.platform.FixedCodeType;

public class MsgStatus extends FixedCodeType {
	public static final String CODETYPE = "WeiXin.MsgStatus";

	public static final int DRAFT = 0;
	public static final int EDITING = 1;
	public static final int Sent = 2;
	public static final int SentFail = 3;

	/**
	 * Each code equals its own index, which getItemName relies on to read TEXTS directly.
	 */
	public static final int[] VALUES = { DRAFT, EDITING, Sent, SentFail };

	public static final String[] TEXTS = { "@{Weixin.Draft}", "@{Weixin.Editing}", "@{Weixin.Sent}", "@{Weixin.SentFail}" };

	public MsgStatus() {
		super(CODETYPE, "@{Weixin.MsgStatus}", false, false);
		for (int i = 0; i < VALUES.length; i++) {
			addFixedItem(String.valueOf(VALUES[i]), TEXTS[i], null);
		}
	}

	public static Mapx<String, Object> getItems() {
		Mapx<String, Object> map = new Mapx<String, Object>(VALUES.length);
		for (int i = 0; i < VALUES.length; i++) {
			map.put(String.valueOf(VALUES[i]), TEXTS[i]);
		}
		return map;
	}

	/**
	 * Example: code "2" gives value 2 and returns "@{Weixin.Sent}"; 4 or -1 fall outside TEXTS and
	 * return null.
	 */
	public static String getItemName(Object code) {
		int value = Primitives.getInteger(code);
		if (value >= 0 && value < TEXTS.length) {
			return TEXTS[value];
		}
		return null;
	}
}
