// Stand-in for the CMS framework: one instance per service class, its items by ID.
package com.fenvoza.framework.extend;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractExtendService<T extends IExtendItem> {
	private static final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();
	private final Map<String, T> items = new HashMap<String, T>();

	protected static synchronized <S extends AbstractExtendService<?>> S findInstance(Class<S> clazz) {
		try {
			if (!instances.containsKey(clazz)) {
				instances.put(clazz, clazz.getDeclaredConstructor().newInstance());
			}
			return clazz.cast(instances.get(clazz));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public T get(String id) {
		return items.get(id);
	}

	public void register(T item) {
		items.put(item.getExtendItemID(), item);
	}
}
