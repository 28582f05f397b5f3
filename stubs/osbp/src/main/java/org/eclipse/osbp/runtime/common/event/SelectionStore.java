/*
 * Stand-in for the framework's selection store: the selections that views publish (an id per
 * entity key, or a collection of selected DTOs), kept per perspective so that every part in it
 * reads them.
 */
package org.eclipse.osbp.runtime.common.event;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SelectionStore {

	private static final Logger LOGGER = LoggerFactory.getLogger(SelectionStore.class);
	private static final String STORE = SelectionStore.class.getName();

	private SelectionStore() {
	}

	public static void putSelectionToPerspectiveContext(MPart part, String key, Object value) {
		Map<String, Object> store = storeOf(part);
		synchronized (store) {
			store.put(key, value);
		}
	}

	public static Object getSelectionFromPerspectiveContext(MPart part, String key) {
		Map<String, Object> store = storeOf(part);
		synchronized (store) {
			return store.get(key);
		}
	}

	/** Adds a value to the collection of values selected under the key. */
	@SuppressWarnings("unchecked")
	public static void addSelectionToPerspectiveContext(MPart part, String key, Object value) {
		Map<String, Object> store = storeOf(part);
		synchronized (store) {
			Object selection = store.get(key);
			if (!(selection instanceof Collection)) {
				selection = new ArrayList<Object>();
				store.put(key, selection);
			}
			if (((Collection<Object>) selection).stream().noneMatch(selected -> same(selected, value))) {
				((Collection<Object>) selection).add(value);
			}
		}
	}

	/** Removes a value from the collection selected under the key; a null value removes the key. */
	public static void removeSelectionFromPerspectiveContext(MPart part, String key, Object value) {
		Map<String, Object> store = storeOf(part);
		synchronized (store) {
			Object selection = store.get(key);
			if (value == null) {
				store.remove(key);
			} else if (selection instanceof Collection) {
				((Collection<?>) selection).removeIf(selected -> same(selected, value));
			} else if (same(selection, value)) {
				store.remove(key);
			}
		}
	}

	public static void dumpSelectionOfPerspective(MPart part) {
		if (LOGGER.isDebugEnabled()) {
			Map<String, Object> store = storeOf(part);
			synchronized (store) {
				LOGGER.debug("selection of perspective: {}", store);
			}
		}
	}

	/** Equal values, or DTOs of one class with the same id (as each load of a DTO is a new object). */
	private static boolean same(Object selected, Object value) {
		if (value.equals(selected)) {
			return true;
		}
		if (!(value instanceof IDto) || selected == null || selected.getClass() != value.getClass()) {
			return false;
		}
		Object id = idOf(value);
		return id != null && id.equals(idOf(selected));
	}

	private static Object idOf(Object dto) {
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(dto.getClass()).getPropertyDescriptors()) {
				if ("id".equals(property.getName()) && property.getReadMethod() != null) {
					return property.getReadMethod().invoke(dto);
				}
			}
		} catch (IntrospectionException | ReflectiveOperationException e) {
			LOGGER.warn("no id of {}", dto.getClass().getName(), e);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> storeOf(MPart part) {
		MUIElement owner = perspectiveOf(part);
		if (owner == null) {
			owner = part;
		}
		synchronized (owner) {
			return (Map<String, Object>) owner.getTransientData().computeIfAbsent(STORE, k -> new LinkedHashMap<String, Object>());
		}
	}

	private static MPerspective perspectiveOf(MPart part) {
		IEclipseContext context = part.getContext();
		if (context != null && context.get(MPerspective.class) != null) {
			return context.get(MPerspective.class);
		}
		MUIElement element = part;
		while (element != null && !(element instanceof MPerspective)) {
			element = element.getParent();
		}
		return (MPerspective) element;
	}
}
