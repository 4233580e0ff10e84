// Stand-in for the CMS framework's map.
package com.fenvoza.framework.collection;

import java.util.LinkedHashMap;

public class Mapx<K, V> extends LinkedHashMap<K, V> {
	public Mapx() {
	}

	public Mapx(int size) {
		super(size);
	}

	public String getString(Object key) {
		V v = get(key);
		return v == null ? null : v.toString();
	}
}
