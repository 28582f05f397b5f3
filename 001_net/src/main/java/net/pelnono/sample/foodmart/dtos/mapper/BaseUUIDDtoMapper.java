/*
 * Does the same job as the int-keyed base mapper for objects whose id is a String, copying id,
 * version and audit fields between BaseUUID entities and dtos. Each direction registers the target
 * in the MappingContext under a hash of the source's id before copying. Every field then passes
 * through an overridable hook that returns the value unchanged. A context is required in both
 * directions, and child mapper lookups need an IMapperAccess bound first.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.BaseUUIDDto;
import net.pelnono.sample.foodmart.entities.BaseUUID;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class BaseUUIDDtoMapper<DTO extends BaseUUIDDto, ENTITY extends BaseUUID>
		implements IMapper<DTO, ENTITY> {

	/**
	 * Null until bindMapperAccess runs and reset to null by unbindMapperAccess. The lookups below
	 * dereference it without a check.
	 */
	private IMapperAccess mapperAccess;

	/**
	 * Returns a raw IMapper, so callers get no compile-time check on the dto and entity types they
	 * ask for.
	 */
	protected IMapper getToDtoMapper(Class<?> dtoClass,
			Class<?> entityClass) {
		return mapperAccess.getToDtoMapper(dtoClass, entityClass);
	}

	protected IMapper getToEntityMapper(Class<?> dtoClass,
			Class<?> entityClass) {
		return mapperAccess.getToEntityMapper(dtoClass, entityClass);
	}

	protected void bindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = mapperAccess;
	}

	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = null;
	}

	@Override
	public BaseUUID createEntity() {
		return new BaseUUID();
	}

	@Override
	public BaseUUIDDto createDto() {
		return new BaseUUIDDto();
	}

	public void mapToDTO(BaseUUIDDto dto, BaseUUID in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The dto is registered before its fields are filled, keyed by createDtoHash of the
		// entity. That call is dispatched virtually, so a subclass override picks the key.
		context.register(createDtoHash(in), dto);
		dto.setId(toDto_id(in, context));

		dto.setVersion(toDto_version(in, context));

		dto.setCreateUser(toDto_createUser(in, context));

		dto.setCreateAt(toDto_createAt(in, context));

		dto.setUpdateUser(toDto_updateUser(in, context));

		dto.setUpdateAt(toDto_updateAt(in, context));

	}

	public void mapToEntity(BaseUUIDDto dto, BaseUUID in,
			MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity and, as mapping root, the dto are both registered under the same BaseUUID
		// hash of the dto's id.
		context.register(createEntityHash(dto), in);
		context.registerMappingRoot(createEntityHash(dto), dto);
		in.setId(toEntity_id(dto, in, context));

		in.setVersion(toEntity_version(dto, in, context));

		// Creator and timestamps come from the dto, so its audit values replace the entity's.
		in.setCreateUser(toEntity_createUser(dto, in, context));

		in.setCreateAt(toEntity_createAt(dto, in, context));

		in.setUpdateUser(toEntity_updateUser(dto, in, context));

		in.setUpdateAt(toEntity_updateAt(dto, in, context));

	}

	/**
	 * The id is a String here rather than an int and is copied as is, so a null id on one side
	 * becomes a null id on the other.
	 */
	protected String toDto_id(BaseUUID in, MappingContext context) {
		String id;

		id = in.getId();
		return id;

	}

	protected String toEntity_id(BaseUUIDDto in, BaseUUID parentEntity,
			MappingContext context) {
		String id;

		id = in.getId();
		return id;
	}

	/**
	 * The version stays an int and is copied unchanged, with no increment in either direction.
	 */
	protected int toDto_version(BaseUUID in, MappingContext context) {
		int version;

		version = in.getVersion();
		return version;

	}

	protected int toEntity_version(BaseUUIDDto in, BaseUUID parentEntity,
			MappingContext context) {
		int version;

		version = in.getVersion();
		return version;
	}

	protected String toDto_createUser(BaseUUID in, MappingContext context) {
		String createUser;

		createUser = in.getCreateUser();
		return createUser;

	}

	protected String toEntity_createUser(BaseUUIDDto in, BaseUUID parentEntity,
			MappingContext context) {
		String createUser;

		createUser = in.getCreateUser();
		return createUser;
	}

	protected Date toDto_createAt(BaseUUID in, MappingContext context) {
		Date createAt;

		createAt = in.getCreateAt();
		return createAt;

	}

	protected Date toEntity_createAt(BaseUUIDDto in, BaseUUID parentEntity,
			MappingContext context) {
		Date createAt;

		createAt = in.getCreateAt();
		return createAt;
	}

	protected String toDto_updateUser(BaseUUID in, MappingContext context) {
		String updateUser;

		updateUser = in.getUpdateUser();
		return updateUser;

	}

	protected String toEntity_updateUser(BaseUUIDDto in, BaseUUID parentEntity,
			MappingContext context) {
		String updateUser;

		updateUser = in.getUpdateUser();
		return updateUser;
	}

	protected Date toDto_updateAt(BaseUUID in, MappingContext context) {
		Date updateAt;

		updateAt = in.getUpdateAt();
		return updateAt;

	}

	protected Date toEntity_updateAt(BaseUUIDDto in, BaseUUID parentEntity,
			MappingContext context) {
		Date updateAt;

		updateAt = in.getUpdateAt();
		return updateAt;
	}

	/**
	 * As in the int-keyed mapper, the class argument names the target: the entity is hashed with
	 * BaseUUIDDto.class, and the dto with BaseUUID.class.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(BaseUUIDDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(BaseUUID.class, in);
	}

}
