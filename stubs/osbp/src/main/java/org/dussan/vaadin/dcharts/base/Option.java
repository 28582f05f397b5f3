/* Stand-in for the dCharts add-on: the common part of its option objects, which keep each value set through their fluent setters. */
package org.dussan.vaadin.dcharts.base;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Option<T extends Option<T>> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, Object> values = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	protected T set(String name, Object value) {
		values.put(name, value);
		return (T) this;
	}

	public Object get(String name) {
		return values.get(name);
	}
}
