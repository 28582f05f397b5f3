/* Stand-in for the framework's table view interface, under which a table view registers itself in its context. */
package org.eclipse.osbp.ui.api.e4;

public interface IE4Table {

	void setInput(Object dto);

	void setEnableManualInput(boolean manualInput);
}
