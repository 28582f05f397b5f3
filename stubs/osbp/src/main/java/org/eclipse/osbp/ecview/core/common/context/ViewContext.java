/* Stand-in for the view renderer's view context implementation: bean slots kept in a map. */
package org.eclipse.osbp.ecview.core.common.context;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.eclipse.osbp.ecview.core.common.beans.ISlot;

public class ViewContext implements IViewContext {

	private final String viewId;
	private final Map<String, Object> services;
	private final Map<String, ISlot> slots = new LinkedHashMap<>();
	private Locale locale = Locale.getDefault();

	public ViewContext(String viewId, Map<String, Object> services) {
		this.viewId = viewId;
		this.services = services == null ? Collections.emptyMap() : services;
	}

	@Override
	public synchronized ISlot createBeanSlot(String name, Class<?> type) {
		return slots.computeIfAbsent(name, key -> new Slot(type));
	}

	@Override
	public synchronized ISlot getBeanSlot(String name) {
		return slots.get(name);
	}

	@Override
	public Map<String, ISlot> getBeanSlots() {
		return Collections.unmodifiableMap(slots);
	}

	@Override
	public String getViewId() {
		return viewId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <S> S getService(String name) {
		return (S) services.get(name);
	}

	@Override
	public Locale getLocale() {
		return locale;
	}

	@Override
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	private static class Slot implements ISlot {

		private final Class<?> type;
		private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
		private Object value;

		Slot(Class<?> type) {
			this.type = type;
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public void setValue(Object value) {
			if (value != null && !type.isInstance(value)) {
				throw new IllegalArgumentException(value.getClass().getName() + " is no " + type.getName());
			}
			pcs.firePropertyChange("value", this.value, this.value = value);
		}

		@Override
		public Class<?> getValueType() {
			return type;
		}

		@Override
		public void addPropertyChangeListener(PropertyChangeListener listener) {
			pcs.addPropertyChangeListener(listener);
		}
	}
}
