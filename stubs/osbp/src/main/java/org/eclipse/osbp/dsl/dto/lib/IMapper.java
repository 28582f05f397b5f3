/* Stand-in for the framework's mapper between a DTO type and an entity type. */
package org.eclipse.osbp.dsl.dto.lib;

public interface IMapper<D, E> {

	<T extends D> T createDto();

	<T extends E> T createEntity();

	void mapToDTO(D dto, E entity, MappingContext context);

	void mapToEntity(D dto, E entity, MappingContext context);

	/** The key of the DTO made from the object, in a MappingContext. */
	String createDtoHash(Object in);

	/** The key of the entity made from the object, in a MappingContext. */
	String createEntityHash(Object in);
}
