/* Stand-in for the view renderer's view context: the context of one view, with the services it was rendered with. */
package org.eclipse.osbp.ecview.core.common.context;

import java.util.Map;

import org.eclipse.osbp.ecview.core.common.beans.ISlot;

public interface IViewContext extends IContext {

	/** The view's id (its UI model). */
	String getViewId();

	/** The bean in the slot of that selector (the edited DTO under "main"), or null. */
	default Object getBean(String selector) {
		ISlot slot = getBeanSlots().get(selector);
		return slot == null ? null : slot.getValue();
	}

	/** The service registered under the interface's name, or null. */
	<S> S getService(String name);

	/** The slots by name, in the order they were created. */
	Map<String, ISlot> getBeanSlots();
}
