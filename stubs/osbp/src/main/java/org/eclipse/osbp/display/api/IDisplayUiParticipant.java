/* Stand-in for the display UI's participant: makes the display handle for its URI fragment. */
package org.eclipse.osbp.display.api;

import com.vaadin.ui.UI;

public interface IDisplayUiParticipant {

	String getFragmentName();

	IDisplayUiParticipantHandle createHandle(UI ui, String fragment);

	void setHandle(IDisplayUiParticipantHandle handle);

	IDisplayUiParticipantHandle getHandle();
}
