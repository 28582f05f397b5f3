/*
 * Maps the id, version and audit fields shared by int-keyed entities and their dtos, and is the
 * base that AccountDtoMapper extends. Each direction first registers the target in the
 * MappingContext under a hash built from the source's id. It then copies the six fields through
 * overridable toDto_ and toEntity_ hooks. Because the hash methods are public overrides, a
 * subclass that overrides them also changes the keys used here. Child mapper lookups need an
 * IMapperAccess bound before use.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.BaseIDDto;
import net.pelnono.sample.foodmart.entities.BaseID;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class BaseIDDtoMapper<DTO extends BaseIDDto, ENTITY extends BaseID>
		implements IMapper<DTO, ENTITY> {

	/**
	 * Null until bindMapperAccess runs. unbindMapperAccess sets it back to null whatever argument
	 * it receives.
	 */
	private IMapperAccess mapperAccess;

	/**
	 * Returns a raw IMapper, so a subclass can assign the result to a typed IMapper variable
	 * through an unchecked conversion without a cast.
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
	public BaseID createEntity() {
		return new BaseID();
	}

	@Override
	public BaseIDDto createDto() {
		return new BaseIDDto();
	}

	public void mapToDTO(BaseIDDto dto, BaseID in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registration happens before any copy and is keyed by createDtoHash of the entity. When a
		// subclass reaches this method through super, virtual dispatch makes it use the subclass's
		// own hash method.
		context.register(createDtoHash(in), dto);
		dto.setId(toDto_id(in, context));

		dto.setVersion(toDto_version(in, context));

		dto.setCreateUser(toDto_createUser(in, context));

		dto.setCreateAt(toDto_createAt(in, context));

		dto.setUpdateUser(toDto_updateUser(in, context));

		dto.setUpdateAt(toDto_updateAt(in, context));

	}

	public void mapToEntity(BaseIDDto dto, BaseID in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity and, as mapping root, the dto are both registered under createEntityHash of
		// the dto, computed twice from the same input.
		context.register(createEntityHash(dto), in);
		context.registerMappingRoot(createEntityHash(dto), dto);
		// The id is taken from the dto, so mapping onto an existing entity with a different id
		// overwrites that entity's id.
		in.setId(toEntity_id(dto, in, context));

		// The version is copied unchanged in both directions. No increment happens here, so the
		// value the dto carries is the value the entity gets.
		in.setVersion(toEntity_version(dto, in, context));

		// Creator and timestamps are also taken from the dto, so whatever the dto holds replaces
		// the entity's audit values.
		in.setCreateUser(toEntity_createUser(dto, in, context));

		in.setCreateAt(toEntity_createAt(dto, in, context));

		in.setUpdateUser(toEntity_updateUser(dto, in, context));

		in.setUpdateAt(toEntity_updateAt(dto, in, context));

	}

	protected int toDto_id(BaseID in, MappingContext context) {
		int id;

		id = in.getId();
		return id;

	}

	protected int toEntity_id(BaseIDDto in, BaseID parentEntity,
			MappingContext context) {
		int id;

		id = in.getId();
		return id;
	}

	protected int toDto_version(BaseID in, MappingContext context) {
		int version;

		version = in.getVersion();
		return version;

	}

	protected int toEntity_version(BaseIDDto in, BaseID parentEntity,
			MappingContext context) {
		int version;

		version = in.getVersion();
		return version;
	}

	protected String toDto_createUser(BaseID in, MappingContext context) {
		String createUser;

		createUser = in.getCreateUser();
		return createUser;

	}

	protected String toEntity_createUser(BaseIDDto in, BaseID parentEntity,
			MappingContext context) {
		String createUser;

		createUser = in.getCreateUser();
		return createUser;
	}

	protected Date toDto_createAt(BaseID in, MappingContext context) {
		Date createAt;

		createAt = in.getCreateAt();
		return createAt;

	}

	protected Date toEntity_createAt(BaseIDDto in, BaseID parentEntity,
			MappingContext context) {
		Date createAt;

		createAt = in.getCreateAt();
		return createAt;
	}

	protected String toDto_updateUser(BaseID in, MappingContext context) {
		String updateUser;

		updateUser = in.getUpdateUser();
		return updateUser;

	}

	protected String toEntity_updateUser(BaseIDDto in, BaseID parentEntity,
			MappingContext context) {
		String updateUser;

		updateUser = in.getUpdateUser();
		return updateUser;
	}

	protected Date toDto_updateAt(BaseID in, MappingContext context) {
		Date updateAt;

		updateAt = in.getUpdateAt();
		return updateAt;

	}

	protected Date toEntity_updateAt(BaseIDDto in, BaseID parentEntity,
			MappingContext context) {
		Date updateAt;

		updateAt = in.getUpdateAt();
		return updateAt;
	}

	/**
	 * The class argument names the target type: mapToDTO hashes an entity with BaseIDDto.class,
	 * and mapToEntity hashes a dto with BaseID.class.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(BaseIDDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(BaseID.class, in);
	}

}
