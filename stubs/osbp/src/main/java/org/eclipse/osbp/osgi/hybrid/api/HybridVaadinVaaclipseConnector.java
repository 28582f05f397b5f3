/* Stand-in for the framework's connector between the Vaadin UI and the workbench model: brings a perspective of the model to the front. */
package org.eclipse.osbp.osgi.hybrid.api;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.MElementContainer;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;

public class HybridVaadinVaaclipseConnector {

	private final IEclipseContext context;

	private HybridVaadinVaaclipseConnector(IEclipseContext context) {
		this.context = context;
	}

	/** The connector for the UI of the context. */
	public static HybridVaadinVaaclipseConnector instance(IEclipseContext context) {
		return new HybridVaadinVaaclipseConnector(context);
	}

	/** Selects the perspective with that element id in its stack and activates its context. */
	@SuppressWarnings("unchecked")
	public void onFocusPerspective(String perspectiveId) {
		MPerspective current = context.get(MPerspective.class);
		if (current == null || current.getParent() == null) {
			return;
		}
		MElementContainer<MUIElement> stack = (MElementContainer<MUIElement>) (MElementContainer<?>) current.getParent();
		for (MUIElement child : stack.getChildren()) {
			if (perspectiveId.equals(child.getElementId())) {
				stack.setSelectedElement(child);
				if (((MPerspective) child).getContext() != null) {
					((MPerspective) child).getContext().activate();
				}
			}
		}
	}
}
