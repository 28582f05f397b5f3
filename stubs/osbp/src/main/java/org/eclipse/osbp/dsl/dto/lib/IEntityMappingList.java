/* Stand-in for the framework's DTO child list that maps its changes onto the parent entity. */
package org.eclipse.osbp.dsl.dto.lib;

import java.util.function.Consumer;

public interface IEntityMappingList<D> {

	/**
	 * Maps the DTOs added since the list was loaded to entities (within the current
	 * MappingContext) and hands them to add, and the removed ones to remove.
	 */
	<E> void mapToEntity(IMapper<D, E> mapper, Consumer<E> add, Consumer<E> remove);
}
