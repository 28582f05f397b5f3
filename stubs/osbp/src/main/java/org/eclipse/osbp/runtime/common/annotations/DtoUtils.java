/* Stand-in for the framework's DTO utilities: the adapters of a DTO, made on first request and listening to its property changes. */
package org.eclipse.osbp.runtime.common.annotations;

import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class DtoUtils {

	private static final Map<Object, Map<Class<?>, Object>> ADAPTERS = new WeakHashMap<>();

	private DtoUtils() {
	}

	/** The DTO's adapter of that type; made and registered as the DTO's property change listener on first request. */
	@SuppressWarnings("unchecked")
	public static synchronized <A> A getAdapter(Class<A> type, Object dto) {
		Map<Class<?>, Object> adapters = ADAPTERS.computeIfAbsent(dto, key -> new HashMap<>());
		Object adapter = adapters.get(type);
		if (adapter == null) {
			try {
				adapter = type.getConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("no adapter " + type.getName(), e);
			}
			adapters.put(type, adapter);
			if (adapter instanceof PropertyChangeListener) {
				try {
					Method add = dto.getClass().getMethod("addPropertyChangeListener", PropertyChangeListener.class);
					add.invoke(dto, adapter);
				} catch (ReflectiveOperationException e) {
					// a DTO without property change support is never marked dirty
				}
			}
		}
		return (A) adapter;
	}
}
