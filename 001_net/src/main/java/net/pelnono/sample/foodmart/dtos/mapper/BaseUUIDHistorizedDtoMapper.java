/*
 * Copies the shared fields of historized records between entity and DTO, in both directions,
 * through a MappingContext that each mapping method fills before any field is set. Lookups of
 * other mappers go through the IMapperAccess held here, which must be bound first. The id, version
 * and audit fields pass through protected helpers that each return the source value unchanged. A
 * subclass can therefore change one field's conversion by overriding its helper, without rewriting
 * mapToDTO or mapToEntity.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.BaseUUIDHistorizedDto;
import net.pelnono.sample.foodmart.entities.BaseUUIDHistorized;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;

/**
 * Base mapper for historized types: the UUIDHist id, the version bookkeeping (valid until,
 * current, custom version, domain key), version and audit fields, in the same register-then-copy
 * order as the other bases.
 */
@SuppressWarnings("all")
public class BaseUUIDHistorizedDtoMapper<DTO extends BaseUUIDHistorizedDto, ENTITY extends BaseUUIDHistorized>
		implements IMapper<DTO, ENTITY> {

	/**
	 * Null until bindMapperAccess runs. getToDtoMapper and getToEntityMapper throw
	 * NullPointerException while unbound.
	 */
	private IMapperAccess mapperAccess;

	/**
	 * Delegates to the bound access; a null result is returned to the caller unchanged.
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

	/**
	 * The argument is ignored: the field is cleared whichever access is passed.
	 */
	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = null;
	}

	@Override
	public BaseUUIDHistorized createEntity() {
		return new BaseUUIDHistorized();
	}

	@Override
	public BaseUUIDHistorizedDto createDto() {
		return new BaseUUIDHistorizedDto();
	}

	/**
	 * A null context throws IllegalArgumentException. The DTO is registered under
	 * createDtoHash(in) before any field is copied.
	 */
	public void mapToDTO(BaseUUIDHistorizedDto dto, BaseUUIDHistorized in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The key is built from the entity. A later lookup of this same entity in the context can
		// therefore return this DTO before its fields are filled.
		context.register(createDtoHash(in), dto);
		dto.setId(toDto_id(in, context));

		// The four history fields are copied directly, without per-field helpers, so a subclass
		// cannot change them by overriding a toDto_ method.
		dto.setValidUntil(in.getValidUntil());

		dto.setHistCurrent(in.getHistCurrent());

		dto.setCustomVersion(in.getCustomVersion());

		dto.setHistDomainKey(in.getHistDomainKey());

		dto.setVersion(toDto_version(in, context));

		dto.setCreateUser(toDto_createUser(in, context));

		dto.setCreateAt(toDto_createAt(in, context));

		dto.setUpdateUser(toDto_updateUser(in, context));

		dto.setUpdateAt(toDto_updateAt(in, context));

	}

	/**
	 * Registers the entity and, as mapping root, the DTO under one key built from the DTO before
	 * copying fields.
	 */
	public void mapToEntity(BaseUUIDHistorizedDto dto, BaseUUIDHistorized in,
			MappingContext context) {
		// Checked before any registration, so a null context leaves both the context and the
		// entity untouched.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Both keys are built by the same call on the DTO, not on the entity, so the entity and
		// the root DTO are filed under the same key.
		context.register(createEntityHash(dto), in);
		context.registerMappingRoot(createEntityHash(dto), dto);
		in.setId(toEntity_id(dto, in, context));

		// The entity takes the DTO's validity and current-version values as they are; nothing here
		// checks that they agree with each other.
		in.setValidUntil(dto.getValidUntil());

		in.setHistCurrent(dto.getHistCurrent());

		in.setCustomVersion(dto.getCustomVersion());

		in.setHistDomainKey(dto.getHistDomainKey());

		in.setVersion(toEntity_version(dto, in, context));

		in.setCreateUser(toEntity_createUser(dto, in, context));

		in.setCreateAt(toEntity_createAt(dto, in, context));

		in.setUpdateUser(toEntity_updateUser(dto, in, context));

		in.setUpdateAt(toEntity_updateAt(dto, in, context));

	}

	/**
	 * Returns the entity's id as is, null included; the helpers below do the same for their
	 * fields.
	 */
	protected UUIDHist toDto_id(BaseUUIDHistorized in, MappingContext context) {
		UUIDHist id;

		id = in.getId();
		return id;

	}

	protected UUIDHist toEntity_id(BaseUUIDHistorizedDto in, BaseUUIDHistorized parentEntity,
			MappingContext context) {
		UUIDHist id;

		id = in.getId();
		return id;
	}

	protected int toDto_version(BaseUUIDHistorized in, MappingContext context) {
		int version;

		version = in.getVersion();
		return version;

	}

	/**
	 * The entity's version is overwritten with the DTO's value.
	 */
	protected int toEntity_version(BaseUUIDHistorizedDto in, BaseUUIDHistorized parentEntity,
			MappingContext context) {
		int version;

		version = in.getVersion();
		return version;
	}

	protected String toDto_createUser(BaseUUIDHistorized in, MappingContext context) {
		String createUser;

		createUser = in.getCreateUser();
		return createUser;

	}

	protected String toEntity_createUser(BaseUUIDHistorizedDto in, BaseUUIDHistorized parentEntity,
			MappingContext context) {
		String createUser;

		createUser = in.getCreateUser();
		return createUser;
	}

	protected Date toDto_createAt(BaseUUIDHistorized in, MappingContext context) {
		Date createAt;

		createAt = in.getCreateAt();
		return createAt;

	}

	protected Date toEntity_createAt(BaseUUIDHistorizedDto in, BaseUUIDHistorized parentEntity,
			MappingContext context) {
		Date createAt;

		createAt = in.getCreateAt();
		return createAt;
	}

	protected String toDto_updateUser(BaseUUIDHistorized in, MappingContext context) {
		String updateUser;

		updateUser = in.getUpdateUser();
		return updateUser;

	}

	protected String toEntity_updateUser(BaseUUIDHistorizedDto in, BaseUUIDHistorized parentEntity,
			MappingContext context) {
		String updateUser;

		updateUser = in.getUpdateUser();
		return updateUser;
	}

	protected Date toDto_updateAt(BaseUUIDHistorized in, MappingContext context) {
		Date updateAt;

		updateAt = in.getUpdateAt();
		return updateAt;

	}

	protected Date toEntity_updateAt(BaseUUIDHistorizedDto in, BaseUUIDHistorized parentEntity,
			MappingContext context) {
		Date updateAt;

		updateAt = in.getUpdateAt();
		return updateAt;
	}

	/**
	 * The key is built from BaseUUIDHistorizedDto.class and the object. Entity keys use
	 * BaseUUIDHistorized.class
	 * instead.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(BaseUUIDHistorizedDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(BaseUUIDHistorized.class, in);
	}

}
