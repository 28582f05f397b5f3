/*
 * Stand-in for the workbench's grid source service: the grid source of a grid view
 * (<app>.tables.<Name>Grid) shows the DTOs of <app>.dtos.<Name>Dto.
 */
package host;

import org.eclipse.osbp.infogrid.api.IGridSourceFacade;

public class HostGridSources implements IGridSourceFacade {

	@Override
	public Class<?> getDtoClass(String gridSourceId) {
		int dot = gridSourceId == null ? -1 : gridSourceId.lastIndexOf(".tables.");
		if (dot < 0 || !gridSourceId.endsWith("Grid")) {
			return null;
		}
		String name = gridSourceId.substring(dot + ".tables.".length(), gridSourceId.length() - "Grid".length());
		try {
			return Class.forName(gridSourceId.substring(0, dot) + ".dtos." + name + "Dto", true, HostGridSources.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
