/*
 * Stand-in for the workbench's presentation engine: renders a view's toolbar model as a row of
 * Vaadin buttons (the items' widgets); a button runs its command's handler in the toolbar's
 * context, and after each run every button of the toolbar is enabled as its handler allows.
 */
package host;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationElement;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.menu.MHandledToolItem;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBar;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBarElement;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.server.Resource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

public class HostPresentationEngine implements IPresentationEngine {

	private static final Logger LOGGER = LoggerFactory.getLogger(HostPresentationEngine.class);
	/** The transient data key of a tool item's icon resource, as the toolbars set it. */
	static final String ICON = "icon";

	@Override
	public Object createGui(MUIElement element, Object parentWidget, IEclipseContext parentContext) {
		// Unlike the e4 presentation engine, which renders any model element through its
		// renderers, this stub renders only toolbars and throws for every other element.
		if (!(element instanceof MToolBar)) {
			throw new UnsupportedOperationException("the host renders toolbars only, not " + element);
		}
		MToolBar toolBar = (MToolBar) element;
		HorizontalLayout row = new HorizontalLayout();
		row.setSpacing(true);
		row.addStyleName("toolbar");
		for (MToolBarElement child : toolBar.getChildren()) {
			if (child instanceof MHandledToolItem) {
				MHandledToolItem item = (MHandledToolItem) child;
				Button button = new Button();
				Object icon = item.getTransientData().get(ICON);
				if (icon instanceof Resource) {
					button.setIcon((Resource) icon);
				} else {
					button.setCaption(item.getLabel());
				}
				button.setDescription(item.getTooltip());
				button.setId(item.getElementId());
				button.addClickListener(event -> run(toolBar, item, parentContext));
				item.setWidget(button);
				row.addComponent(button);
			}
		}
		toolBar.setWidget(row);
		if (parentWidget instanceof ComponentContainer) {
			((ComponentContainer) parentWidget).addComponent(row);
		}
		updateEnablement(toolBar, parentContext);
		return row;
	}

	private void run(MToolBar toolBar, MHandledToolItem item, IEclipseContext context) {
		try {
			HostCommands.execute(context.get(MApplication.class), item.getCommand().getElementId(), context);
		} catch (RuntimeException e) {
			LOGGER.error("running " + item.getCommand().getElementId(), e);
			Notification.show(item.getLabel() + ": " + e.getMessage(), Notification.Type.ERROR_MESSAGE);
		}
		updateEnablement(toolBar, context);
	}

	/** Enables each button of the toolbar as its command's handler allows in the context. */
	public static void updateEnablement(MToolBar toolBar, IEclipseContext context) {
		if (context == null) {
			return;
		}
		for (MToolBarElement child : toolBar.getChildren()) {
			if (child instanceof MHandledToolItem && child.getWidget() instanceof Button) {
				MHandledToolItem item = (MHandledToolItem) child;
				boolean enabled = false;
				if (item.getCommand() != null) {
					try {
						enabled = HostCommands.canExecute(context.get(MApplication.class), item.getCommand().getElementId(), context);
					} catch (RuntimeException e) {
						LOGGER.debug("{} cannot execute here: {}", item.getCommand().getElementId(), e.toString());
					}
				}
				((Button) child.getWidget()).setEnabled(enabled);
			}
		}
	}

	@Override
	public Object createGui(MUIElement element) {
		return createGui(element, null, null);
	}

	@Override
	public void removeGui(MUIElement element) {
		if (element.getWidget() instanceof Component) {
			Component component = (Component) element.getWidget();
			if (component.getParent() instanceof ComponentContainer) {
				((ComponentContainer) component.getParent()).removeComponent(component);
			}
		}
		element.setWidget(null);
	}

	@Override
	public void focusGui(MUIElement element) {
		if (element.getWidget() instanceof Component.Focusable) {
			((Component.Focusable) element.getWidget()).focus();
		}
	}

	@Override
	public Object run(MApplicationElement uiRoot, IEclipseContext appContext) {
		// The e4 engine's run starts the workbench UI and returns its result; this stub never
		// starts one and always throws.
		throw new UnsupportedOperationException("the host's UI runs in HostUI");
	}

	/**
	 * Empty here, where the e4 engine's stop shuts its rendering down.
	 */
	@Override
	public void stop() {
	}
}
