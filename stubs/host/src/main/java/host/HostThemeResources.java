/*
 * Stand-in for the workbench's theme resource service: a theme's icon is the image
 * VAADIN/themes/<theme>/icons/<name>.png that the class path holds, or none.
 */
package host;

import org.eclipse.osbp.ui.api.themes.IThemeResourceService;

import com.vaadin.server.Resource;
import com.vaadin.server.ThemeResource;

public class HostThemeResources implements IThemeResourceService {

	private final String theme;

	public HostThemeResources(String theme) {
		this.theme = theme;
	}

	@Override
	public Resource getThemeResource(String name, ThemeResourceType type) {
		String path = "icons/" + name + ".png";
		if (name == null || HostThemeResources.class.getClassLoader().getResource("VAADIN/themes/" + theme + "/" + path) == null) {
			return null;
		}
		return new ThemeResource(path);
	}
}
