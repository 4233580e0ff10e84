/*
 * Defines the menu privilege for mass sending and its four sub-permissions, each registered with
 * its label in the constructor.
 */
package com.fenvoza.weixin.privilege;

import com.fenvoza.platform.privilege.AbstractMenuPriv;

public class MassMessagePriv extends AbstractMenuPriv {

	public static final String MenuID = "Weixin.MassSend";
	/**
	 * Each key extends the menu ID; for example, Add becomes "Weixin.MassSend.Add".
	 */
	public static final String Add = MenuID+".Add";
	public static final String Edit = MenuID+".Edit";
	public static final String Delete = MenuID+".Delete";
	public static final String Send = MenuID+".Send";

	public MassMessagePriv(){
		super(MenuID,null);

		addItem(Add,"@{Common.Add}");
		addItem(Edit,"@{Common.Edit}");
		addItem(Delete,"@{Common.Delete}");
		addItem(Send,"@{Weixin.Send}");

	}
}
