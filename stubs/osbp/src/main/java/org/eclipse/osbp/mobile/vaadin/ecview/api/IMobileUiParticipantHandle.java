/* Stand-in for the mobile UI's participant handle: one view made for a URI fragment. */
package org.eclipse.osbp.mobile.vaadin.ecview.api;

public interface IMobileUiParticipantHandle {
}
