/*
 * Maps an EDI order customer between its entity and its DTO. Four name and country strings are
 * copied as they are, and the link to its EDI order header is resolved through the shared
 * MappingContext. Each direction registers the target under a hash before anything nested is
 * mapped, so references back to the same object in one run return the instance already being
 * built. Resolving the header toward the entity tries the context cache first, then the entity
 * manager by id, and finally a new entity filled by the header mapper.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto;
import net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto;
import net.pelnono.sample.foodmart.entities.EDIOrderCustomer;
import net.pelnono.sample.foodmart.entities.EDIOrderHeader;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Whatever the type arguments, createEntity and createDto return plain EDIOrderCustomer and
 * EDIOrderCustomerDto instances.
 */
public class EDIOrderCustomerDtoMapper<DTO extends EDIOrderCustomerDto, ENTITY extends EDIOrderCustomer>
		extends
			BaseUUIDDtoMapper<DTO, ENTITY> {
	@Override
	public EDIOrderCustomer createEntity() {
		return new EDIOrderCustomer();
	}

	@Override
	public EDIOrderCustomerDto createDto() {
		return new EDIOrderCustomerDto();
	}

	/**
	 * Throws IllegalArgumentException for a null context, before anything is registered or copied.
	 */
	@Override
	public void mapToDTO(EDIOrderCustomerDto dto, EDIOrderCustomer entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registering before super and before the header is mapped lets a nested lookup with the
		// same hash reuse this DTO.
		context.register(createDtoHash(entity), dto);

		super.mapToDTO(dto, entity, context);

		dto.setUserName(toDto_userName(entity, context));
		dto.setFirstName(toDto_firstName(entity, context));
		dto.setLastName(toDto_lastName(entity, context));
		dto.setCountry(toDto_country(entity, context));
		dto.setCustomerHeader(toDto_customerHeader(entity, context) );

	}

	/**
	 * The customer header is set last, after the plain strings, because resolving it may recurse
	 * into the header mapper.
	 */
	@Override
	public void mapToEntity(final EDIOrderCustomerDto dto, final EDIOrderCustomer entity, final MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity and the mapping root are registered before the header is resolved. If the
		// header mapper in turn maps this customer again, it finds this entity through the
		// context.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);

		super.mapToEntity(dto, entity, context);

		entity.setUserName(toEntity_userName(dto, entity, context));
		entity.setFirstName(toEntity_firstName(dto, entity, context));
		entity.setLastName(toEntity_lastName(dto, entity, context));
		entity.setCountry(toEntity_country(dto, entity, context));
		entity.setCustomerHeader(toEntity_customerHeader(dto, entity, context) );

	}

	/**
	 * Each field hook returns the source value unchanged and ignores the context; subclasses
	 * override them to transform single fields.
	 */
	protected String toDto_userName(EDIOrderCustomer in, MappingContext context) {
		return in.getUserName();
	}

	protected String toEntity_userName(EDIOrderCustomerDto in, EDIOrderCustomer parentEntity, MappingContext context) {
		return in.getUserName();
	}

	protected String toDto_firstName(EDIOrderCustomer in, MappingContext context) {
		return in.getFirstName();
	}

	protected String toEntity_firstName(EDIOrderCustomerDto in, EDIOrderCustomer parentEntity, MappingContext context) {
		return in.getFirstName();
	}

	protected String toDto_lastName(EDIOrderCustomer in, MappingContext context) {
		return in.getLastName();
	}

	protected String toEntity_lastName(EDIOrderCustomerDto in, EDIOrderCustomer parentEntity, MappingContext context) {
		return in.getLastName();
	}

	protected String toDto_country(EDIOrderCustomer in, MappingContext context) {
		return in.getCountry();
	}

	protected String toEntity_country(EDIOrderCustomerDto in, EDIOrderCustomer parentEntity, MappingContext context) {
		return in.getCountry();
	}

	/**
	 * A customer without a header yields a null header on the DTO.
	 */
	protected net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto toDto_customerHeader(EDIOrderCustomer in, MappingContext context) {
		if(in.getCustomerHeader() != null) {
			// Looks up the mapper by the runtime class of the header, and fails with
			// IllegalStateException when none is registered.
			IMapper<EDIOrderHeaderDto, EDIOrderHeader> mapper = getToDtoMapper(EDIOrderHeaderDto.class, in.getCustomerHeader().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			EDIOrderHeaderDto dto = null;
			// A DTO found in the context is reused, and is refilled only when the context is in
			// refresh mode.
			dto = (EDIOrderHeaderDto) context.get(mapper.createDtoHash(in.getCustomerHeader()));
			if(dto != null) {
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCustomerHeader(), context);
				}
				return dto;
			}
			// The context level is raised only while a new header DTO is built and mapped.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getCustomerHeader(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}

	/**
	 * Returns null when the DTO has no header, which clears the entity's header.
	 */
	protected net.pelnono.sample.foodmart.entities.EDIOrderHeader toEntity_customerHeader(EDIOrderCustomerDto in, EDIOrderCustomer parentEntity, MappingContext context) {
		if(in.getCustomerHeader() != null) {
			// fetch the mapper
			IMapper<EDIOrderHeaderDto, EDIOrderHeader> mapper = getToEntityMapper(in.getCustomerHeader().getClass(), EDIOrderHeader.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			EDIOrderHeader entity = null;
			// first check whether we already mapped the same dto
			entity = (EDIOrderHeader) context.get(mapper.createEntityHash(in.getCustomerHeader()));
			if(entity != null) {
				return entity;
			}
			// check whether the entity for the id was already loaded
			entity = context.findEntityByEntityManager(EDIOrderHeader.class, in.getCustomerHeader().getId());
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getCustomerHeader()), entity);
				return entity;
			}
			// we need to create a new entity
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCustomerHeader(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * The class argument ties the hash to this type, so hashes from other mappers are built from a
	 * different class.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(EDIOrderCustomerDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(EDIOrderCustomer.class, in);
	}
}
