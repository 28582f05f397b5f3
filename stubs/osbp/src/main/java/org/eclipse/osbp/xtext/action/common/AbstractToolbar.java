/*
 * Stand-in for the action DSL's toolbar base: builds a view's toolbar from the application's
 * commands (one handled tool item per command, tagged with the literal of its button id, its
 * theme icon in the transient data under ICON), hangs it on the view's part, puts the toolbar's
 * uuid into the view's context and lets the presentation engine render it.
 */
package org.eclipse.osbp.xtext.action.common;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.commands.MCommand;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.menu.MHandledToolItem;
import org.eclipse.e4.ui.model.application.ui.menu.MMenuFactory;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBar;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;

public abstract class AbstractToolbar implements IToolbar {

	/** The transient data key of a tool item's icon resource. */
	public static final String ICON = "icon";

	private MToolBar toolBar;

	/** The items of this toolbar: pairs of command id and button id literal, in order. */
	protected abstract String[][] getItems();

	@Override
	public void createToolbar(IEclipseContext eclipseContext, IPresentationEngine renderingEngine, IThemeResourceService themeResourceService, String uuid) {
		eclipseContext.set(TOOLBAR_UUID, uuid);
		toolBar = MMenuFactory.INSTANCE.createToolBar();
		toolBar.setElementId(uuid);
		MApplication application = eclipseContext.get(MApplication.class);
		for (String[] item : getItems()) {
			MHandledToolItem toolItem = MMenuFactory.INSTANCE.createHandledToolItem();
			toolItem.setElementId(uuid + "." + item[1]);
			toolItem.getTags().add(item[1]);
			String name = item[0].substring(item[0].lastIndexOf('.') + 1);
			toolItem.setLabel(name);
			toolItem.setTooltip(name);
			if (application != null) {
				for (MCommand command : application.getCommands()) {
					if (item[0].equals(command.getElementId())) {
						toolItem.setCommand(command);
						toolItem.setTooltip(command.getDescription() != null ? command.getDescription() : command.getCommandName());
					}
				}
			}
			if (themeResourceService != null) {
				Object icon = themeResourceService.getThemeResource(item[1].toLowerCase(), IThemeResourceService.ThemeResourceType.ICON);
				if (icon != null) {
					toolItem.getTransientData().put(ICON, icon);
				}
			}
			toolBar.getChildren().add(toolItem);
		}
		MPart part = eclipseContext.get(MPart.class);
		if (part != null) {
			part.setToolbar(toolBar);
		}
		renderingEngine.createGui(toolBar, null, eclipseContext);
	}

	@Override
	public MToolBar getToolBar() {
		return toolBar;
	}
}
