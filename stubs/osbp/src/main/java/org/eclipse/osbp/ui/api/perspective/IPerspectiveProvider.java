/* Stand-in for the framework's perspective provider: the model element id of a perspective by its name. */
package org.eclipse.osbp.ui.api.perspective;

public interface IPerspectiveProvider {

	String PERSPECTIVE_PREFIX = "perspective.";

	static String toPerspectiveElementId(String perspectiveName) {
		return PERSPECTIVE_PREFIX + perspectiveName;
	}
}
