/* Stand-in for the framework's HashUtil: builds the keys under which mappers register objects in a MappingContext. */
package org.eclipse.osbp.runtime.common.hash;

import java.lang.reflect.Method;

public final class HashUtil {

	private HashUtil() {
	}

	/**
	 * The key of the object as the given type: the type's name and the object's id (getId()). An
	 * object without an id yet (null or 0) is keyed by its identity, so that new objects do not
	 * collide.
	 */
	public static String createObjectWithIdHash(Class<?> type, Object in) {
		Object id = idOf(in);
		if (id == null || (id instanceof Number && ((Number) id).longValue() == 0)) {
			return type.getName() + "@" + System.identityHashCode(in);
		}
		return type.getName() + "#" + id;
	}

	private static Object idOf(Object in) {
		if (in == null) {
			return null;
		}
		try {
			Method getter = in.getClass().getMethod("getId");
			return getter.invoke(in);
		} catch (NoSuchMethodException e) {
			return null;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot read the id of " + in.getClass().getName(), e);
		}
	}
}
