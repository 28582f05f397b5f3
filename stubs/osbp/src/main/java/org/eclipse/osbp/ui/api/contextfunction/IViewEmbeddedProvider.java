/* Stand-in for the framework's provider of a view embedded into another one. */
package org.eclipse.osbp.ui.api.contextfunction;

public interface IViewEmbeddedProvider {
}
