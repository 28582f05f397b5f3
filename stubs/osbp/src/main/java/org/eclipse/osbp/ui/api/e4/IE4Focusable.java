/* Stand-in for the framework's focusable view interface, under which a view registers itself in its context. */
package org.eclipse.osbp.ui.api.e4;

public interface IE4Focusable {
}
