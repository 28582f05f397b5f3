/* Stand-in for the mobile UI's participant: makes the view handle for its URI fragment. */
package org.eclipse.osbp.mobile.vaadin.ecview.api;

import com.vaadin.ui.UI;

public interface IMobileUiParticipant {

	String getFragmentName();

	IMobileUiParticipantHandle createHandle(UI ui, String fragment);

	void setHandle(IMobileUiParticipantHandle handle);

	IMobileUiParticipantHandle getHandle();
}
