/* Stand-in for the framework's registry that hands mappers to each other, found by DTO and entity type. */
package org.eclipse.osbp.dsl.dto.lib;

public interface IMapperAccess {

	/** The mapper that maps an entity of the class (or of a superclass) to the DTO class. */
	<D, E> IMapper<D, E> getToDtoMapper(Class<D> dtoClass, Class<E> entityClass);

	/** The mapper that maps a DTO of the class (or of a superclass) to the entity class. */
	<D, E> IMapper<D, E> getToEntityMapper(Class<D> dtoClass, Class<E> entityClass);
}
