/* Stand-in for the view renderer's suggest text field events. */
package org.eclipse.osbp.ecview.core.extension.model.extension;

public enum YSuggestTextFieldEvents {
	OPEN_POPUP, CLEAR, SELECTED
}
