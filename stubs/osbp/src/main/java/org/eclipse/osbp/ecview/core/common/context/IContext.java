/* Stand-in for the view renderer's context: the bean slots and the locale of a rendered view. */
package org.eclipse.osbp.ecview.core.common.context;

import java.util.Locale;

import org.eclipse.osbp.ecview.core.common.beans.ISlot;

public interface IContext {

	/** Creates (or returns the existing) slot of that name for values of the type. */
	ISlot createBeanSlot(String name, Class<?> type);

	/** The slot of that name, or null. */
	ISlot getBeanSlot(String name);

	Locale getLocale();

	void setLocale(Locale locale);
}
