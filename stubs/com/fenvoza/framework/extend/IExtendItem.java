// Stand-in for the CMS framework: an item registered in an extend service.
package com.fenvoza.framework.extend;

public interface IExtendItem {
	String getExtendItemID();

	String getExtendItemName();
}
