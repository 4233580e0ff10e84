// Stand-in for the CMS platform: a menu's privileges, registered when created.
package com.fenvoza.platform.privilege;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractMenuPriv {
	private static final Set<String> registered = ConcurrentHashMap.newKeySet();

	public AbstractMenuPriv(String menuID, String memo) {
		registered.add(menuID);
	}

	public void addItem(String privID, String name) {
		registered.add(privID);
	}

	public static boolean isRegistered(String privID) {
		return registered.contains(privID);
	}
}
