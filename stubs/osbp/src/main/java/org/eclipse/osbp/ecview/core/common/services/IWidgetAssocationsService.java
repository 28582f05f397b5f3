/* Stand-in for the view renderer's widget association service: finds a field's model element by its id. */
package org.eclipse.osbp.ecview.core.common.services;

public interface IWidgetAssocationsService<WIDGET, ELEMENT> {

	String ID = IWidgetAssocationsService.class.getName();

	/** The model element with that id, or null. */
	ELEMENT getModelElement(String id);
}
