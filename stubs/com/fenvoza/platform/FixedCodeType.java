// Stand-in for the CMS platform: a code list whose items are fixed in code.
package com.fenvoza.platform;

import com.fenvoza.framework.collection.Mapx;

public abstract class FixedCodeType {
	private final Mapx<String, String> items = new Mapx<String, String>();

	public FixedCodeType(String codeType, String codeName, boolean allowAddItem, boolean multiLevel) {
	}

	public void addFixedItem(String value, String name, String icon) {
		items.put(value, name);
	}
}
