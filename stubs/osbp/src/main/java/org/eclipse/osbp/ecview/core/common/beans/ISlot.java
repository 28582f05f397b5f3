/* Stand-in for the view renderer's bean slot: a named, typed value of a view context that views bind to. */
package org.eclipse.osbp.ecview.core.common.beans;

import java.beans.PropertyChangeListener;

public interface ISlot {

	Object getValue();

	void setValue(Object value);

	Class<?> getValueType();

	/** Told with the property "value" when the slot's value changes. */
	void addPropertyChangeListener(PropertyChangeListener listener);
}
