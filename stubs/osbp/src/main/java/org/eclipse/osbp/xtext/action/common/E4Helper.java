/* Stand-in for the action DSL's e4 model helper: finds the part after or before a part, in model order within its perspective (or window). */
package org.eclipse.osbp.xtext.action.common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.e4.ui.model.application.ui.MElementContainer;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;

public final class E4Helper {

	private E4Helper() {
	}

	/**
	 * The next (or previous) visible part after the given one; with cyclic, the first part follows
	 * the last one. Null if there is none.
	 */
	public static MUIElement getPart(boolean next, MUIElement current, boolean cyclic) {
		if (current == null) {
			return null;
		}
		MUIElement top = current;
		while (top.getParent() != null && !(top instanceof MPerspective)) {
			top = top.getParent();
		}
		List<MPart> parts = new ArrayList<>();
		collect(top, parts);
		int index = parts.indexOf(current);
		if (index < 0 || parts.size() < 2) {
			return null;
		}
		int target = index + (next ? 1 : -1);
		if (target < 0 || target >= parts.size()) {
			if (!cyclic) {
				return null;
			}
			target = (target + parts.size()) % parts.size();
		}
		return parts.get(target);
	}

	private static void collect(MUIElement element, List<MPart> parts) {
		if (element instanceof MPart) {
			if (element.isVisible() && element.isToBeRendered()) {
				parts.add((MPart) element);
			}
		} else if (element instanceof MElementContainer) {
			for (Object child : ((MElementContainer<?>) element).getChildren()) {
				collect((MUIElement) child, parts);
			}
		}
	}
}
