/* Stand-in for the framework's theme resource service: finds a theme's resources (icons) by name. */
package org.eclipse.osbp.ui.api.themes;

import com.vaadin.server.Resource;

public interface IThemeResourceService {

	enum ThemeResourceType {
		ICON
	}

	/** The theme's resource of that name and type, or null if the theme has none. */
	Resource getThemeResource(String name, ThemeResourceType type);
}
