/*
 * Copies the id and the Idee value between a TestEntity and its TestEntityDto in both directions.
 * Each direction requires a context, registers the target object there under a hash of the source,
 * then copies fields through overridable toDto_ and toEntity_ helpers. The two separate Idee enums
 * are converted by literal name.
 */
package test.dtos.mapper;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

import test.dtos.TestEntityDto;
import test.entities.TestEntity;

public class TestEntityDtoMapper<DTO extends TestEntityDto, ENTITY extends TestEntity> implements IMapper<DTO, ENTITY> {

	/**
	 * Set only by bindMapperAccess; both getter helpers dereference it, so it must be bound before
	 * they are called.
	 */
	private IMapperAccess mapperAccess;

	protected <D, E> IMapper<D, E> getToDtoMapper(
			Class<D> dtoClass,
			Class<E> entityClass) {
		return mapperAccess.getToDtoMapper(dtoClass, entityClass);
	}

	protected <D, E> IMapper<D, E> getToEntityMapper(
			Class<D> dtoClass,
			Class<E> entityClass) {
		return mapperAccess.getToEntityMapper(dtoClass, entityClass);
	}

	protected void bindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = mapperAccess;
	}

	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		// The argument is ignored, and the field is cleared whichever access is passed.
		this.mapperAccess = null;
	}

	@Override
	public ENTITY createEntity() {
		return (ENTITY) new TestEntity();
	}

	@Override
	public DTO createDto() {
		return (DTO) new TestEntityDto();
	}

	@Override
	public void mapToDTO(DTO dto, ENTITY entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The dto is registered under the entity's hash before any field is copied.
		context.register(createDtoHash(entity), dto);
		dto.setId(toDto_id(entity, context));
		dto.setIdee(toDto_idee(entity, context));
	}

	@Override
	public void mapToEntity(DTO dto, ENTITY entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		// The dto is also recorded as the mapping root for this entity's hash.
		context.registerMappingRoot(createEntityHash(dto), dto);
		entity.setId(toEntity_id(dto, entity, context));
		entity.setIdee(toEntity_idee(dto, entity, context));
	}

	protected int toDto_id(ENTITY in, MappingContext context) {
		return in.getId();
	}

	protected int toEntity_id(DTO in, ENTITY entity, MappingContext context) {
		return in.getId();
	}

	protected test.dtos.Idee toDto_idee(ENTITY in, MappingContext context) {
		// Converts by literal name; valueOf throws IllegalArgumentException if the DTO enum lacks
		// that name, and null maps to null.
		if (in.getIdee() != null)
			return test.dtos.Idee.valueOf(in.getIdee().name());
		return null;
	}

	protected test.entities.Idee toEntity_idee(DTO in, ENTITY entity, MappingContext context) {
		// Same name-based conversion toward the entity enum.
		if (in.getIdee() != null)
			return test.entities.Idee.valueOf(in.getIdee().name());
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(TestEntityDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(TestEntity.class, in);
	}
}
