/* Stand-in for the framework's grid source service: names the DTO class that a grid source shows. */
package org.eclipse.osbp.infogrid.api;

public interface IGridSourceFacade {

	/** The DTO class of the grid source of that id, or null if there is none. */
	Class<?> getDtoClass(String gridSourceId);
}
