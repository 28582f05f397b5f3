/* Stand-in for the framework's provider of a view embedded into another one. */
package org.eclipse.osbp.ui.api.contextfunction;

public interface IViewEmbeddedProvider {

	/** Builds the embedded view in the layout it is embedded into. */
	void createView(com.vaadin.ui.VerticalLayout parent);

	/** Fills the embedded view with its data. */
	void createComponents();
}
