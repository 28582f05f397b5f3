/*
 * Stand-in for the action DSL's toolbar type: a view's toolbar, made of items that run the
 * application's commands, each tagged with the literal of its button id. The toolbar puts its
 * uuid into the view's context as "TOOLBAR_UUID", the topic of the events its actions send.
 */
package org.eclipse.osbp.xtext.action.common;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBar;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;

public interface IToolbar {

	String TOOLBAR_UUID = "TOOLBAR_UUID";

	void createToolbar(IEclipseContext eclipseContext, IPresentationEngine renderingEngine, IThemeResourceService themeResourceService, String uuid);

	MToolBar getToolBar();
}
