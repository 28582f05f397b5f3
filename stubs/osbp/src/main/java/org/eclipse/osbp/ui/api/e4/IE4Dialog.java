/* Stand-in for the framework's dialog view interface, under which a dialog registers itself in its context. */
package org.eclipse.osbp.ui.api.e4;

public interface IE4Dialog {
}
