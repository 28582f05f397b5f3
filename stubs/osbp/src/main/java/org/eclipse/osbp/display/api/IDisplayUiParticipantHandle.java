/* Stand-in for the display UI's participant handle: one display view made for a URI fragment. */
package org.eclipse.osbp.display.api;

public interface IDisplayUiParticipantHandle {
}
