/* Stand-in for the framework's commands provider service: adds a bundle's commands, handlers and key bindings to the application model. */
package org.eclipse.osbp.ui.api.contextfunction;

import org.eclipse.e4.ui.model.application.MApplication;

public interface ICommandsProvider {

	void init(MApplication application);
}
