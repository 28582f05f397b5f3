package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseIDDtoMapper;
import net.pelnono.sample.pos.dtos.McurrencyDto;
import net.pelnono.sample.pos.entities.Mcurrency;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps Mcurrency entities and their DTOs both ways. Scalar fields are copied as is. currency_day
 * and currency_name go through their own mappers and the shared MappingContext, so each child is
 * mapped once per context.
 */
public class McurrencyDtoMapper<DTO extends McurrencyDto, ENTITY extends Mcurrency>
		extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public net.pelnono.sample.pos.entities.Mcurrency createEntity() {
		return new net.pelnono.sample.pos.entities.Mcurrency();
	}

	@Override
	public net.pelnono.sample.pos.dtos.McurrencyDto createDto() {
		return new net.pelnono.sample.pos.dtos.McurrencyDto();
	}

	@Override
	public void mapToDTO(net.pelnono.sample.pos.dtos.McurrencyDto dto, net.pelnono.sample.pos.entities.Mcurrency entity,
			MappingContext context) {
		// Every later step registers into the context or looks up from it. Failing here, before
		// any register call, leaves nothing half registered.
		if (context == null) {
			throw new java.lang.IllegalArgumentException("Please pass a context!");
		}
		// to avoid endless recursion
		context.register(createDtoHash(entity), dto);
		// map base class attributes
		super.mapToDTO(dto, entity, context);
		// By this point the dto is registered and the base attributes are mapped. A child whose
		// mapping leads back to this currency gets this dto instead of a new one.
		dto.setConversion_ratio(toDto_conversion_ratio(entity, context));
		dto.setCurrencyDate(toDto_currencyDate(entity, context));
		dto.setCurrency_day(toDto_currency_day(entity, context));
		dto.setCurrency_name(toDto_currency_name(entity, context));
	}

	@Override
	public void mapToEntity(net.pelnono.sample.pos.dtos.McurrencyDto dto, net.pelnono.sample.pos.entities.Mcurrency entity,
			MappingContext context) {
		if (context == null) {
			throw new java.lang.IllegalArgumentException("Please pass a context!");
		}
		// to avoid endless recursion
		context.register(createEntityHash(dto), entity);
		// we have to remember the root for later resolving of proxies
		context.registerMappingRoot(createEntityHash(dto), dto);
		// map base class attributes
		super.mapToEntity(dto, entity, context);
		// The entity is registered under the hash of the dto before any reference is resolved, so
		// a child mapping that points back to this currency reuses this entity.
		entity.setConversion_ratio(toEntity_conversion_ratio(dto, entity, context));
		entity.setCurrencyDate(toEntity_currencyDate(dto, entity, context));
		entity.setCurrency_day(toEntity_currency_day(dto, entity, context));
		entity.setCurrency_name(toEntity_currency_name(dto, entity, context));
	}

	protected double toDto_conversion_ratio(net.pelnono.sample.pos.entities.Mcurrency in, MappingContext context) {
		return in.getConversion_ratio();
	}

	protected double toEntity_conversion_ratio(net.pelnono.sample.pos.dtos.McurrencyDto in, Mcurrency parentEntity,
			MappingContext context) {
		return in.getConversion_ratio();
	}

	protected java.util.Date toDto_currencyDate(net.pelnono.sample.pos.entities.Mcurrency in, MappingContext context) {
		return in.getCurrencyDate();
	}

	protected java.util.Date toEntity_currencyDate(net.pelnono.sample.pos.dtos.McurrencyDto in, Mcurrency parentEntity,
			MappingContext context) {
		return in.getCurrencyDate();
	}

	/**
	 * A missing day gives null; otherwise the result is one dto per day entity within the context.
	 * The mapper is chosen by the entity's runtime class, so a subclass gets its own mapper. If no
	 * mapper is registered, an IllegalStateException is thrown.
	 */
	protected net.pelnono.sample.pos.dtos.McurrencyDayDto toDto_currency_day(net.pelnono.sample.pos.entities.Mcurrency in,
			MappingContext context) {
		if (in.getCurrency_day() != null) {

			IMapper<net.pelnono.sample.pos.dtos.McurrencyDayDto, net.pelnono.sample.pos.entities.McurrencyDay> mapper = getToDtoMapper(
					net.pelnono.sample.pos.dtos.McurrencyDayDto.class, in.getCurrency_day().getClass());
			if (mapper == null) {
				throw new java.lang.IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.pos.dtos.McurrencyDayDto dto = null;
			// if the bean has already been mapped, we return the found child
			// dto; on refresh we copy its data into it first
			dto = (net.pelnono.sample.pos.dtos.McurrencyDayDto) context.get(mapper.createDtoHash(in.getCurrency_day()));
			// This key must match the one the child mapper's mapToDTO registers under, or a second
			// dto is created for the same day.
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCurrency_day(), context);
				}
				return dto;
			}
			// The level rises only around a fresh child mapping; the reuse path above returns
			// without touching it.
			context.increaseLevel();
			// here we create a child dto matching to the child entity; if the
			// child is a
			// subclass of
			// the declared type in the parent dto we have to use the child type
			// of the child
			dto = mapper.createDto();
			// here we map the child to dto
			mapper.mapToDTO(dto, in.getCurrency_day(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * Resolution order for the day is: already mapped in this context, then stored under the dto's
	 * id, then a new entity. The mapper is picked by the dto's runtime class.
	 */
	protected net.pelnono.sample.pos.entities.McurrencyDay toEntity_currency_day(
			net.pelnono.sample.pos.dtos.McurrencyDto in, Mcurrency parentEntity, MappingContext context) {
		if (in.getCurrency_day() != null) {

			IMapper<net.pelnono.sample.pos.dtos.McurrencyDayDto, net.pelnono.sample.pos.entities.McurrencyDay> mapper = getToEntityMapper(
					in.getCurrency_day().getClass(), net.pelnono.sample.pos.entities.McurrencyDay.class);
			if (mapper == null) {
				throw new java.lang.IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.pos.entities.McurrencyDay entity = null;
			// if the bean has already been mapped, we return the found
			// instance
			entity = (net.pelnono.sample.pos.entities.McurrencyDay) context
					.get(mapper.createEntityHash(in.getCurrency_day()));
			if (entity != null) {
				return entity;
			}
			// we have to find out if the child is already in the database
			entity = context.findEntityByEntityManager(
					net.pelnono.sample.pos.entities.McurrencyDay.class, in.getCurrency_day().getId());
			// A stored day is returned as loaded, and the dto's fields are not copied onto it
			// here. Registering it lets later references to the same dto skip the database lookup.
			if (entity != null) {
				// the child was found in the database; we register it
				context.register(mapper.createEntityHash(in.getCurrency_day()), entity);
				return entity;
			}
			// now create a child entity matching to the child dto; if the child
			// is a
			// subclass of
			// the declared type in the parent entity we have to use the child
			// type of
			// the child dto
			entity = mapper.createEntity();

			// There is no register call in this method. The new entity is found again in this
			// context only because the child mapper's mapToEntity registers it first thing.
			mapper.mapToEntity(in.getCurrency_day(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	/**
	 * This follows the same pattern as currency_day. Null stays null, and an already mapped name
	 * is reused, copied again only when the context is in refresh mode.
	 */
	protected net.pelnono.sample.pos.dtos.McurrencyNamesDto toDto_currency_name(net.pelnono.sample.pos.entities.Mcurrency in,
			MappingContext context) {
		if (in.getCurrency_name() != null) {

			IMapper<net.pelnono.sample.pos.dtos.McurrencyNamesDto, net.pelnono.sample.pos.entities.McurrencyNames> mapper = getToDtoMapper(
					net.pelnono.sample.pos.dtos.McurrencyNamesDto.class, in.getCurrency_name().getClass());
			if (mapper == null) {
				throw new java.lang.IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.pos.dtos.McurrencyNamesDto dto = null;
			// if the bean has already been mapped, we return the found child
			// dto; on refresh we copy its data into it first
			dto = (net.pelnono.sample.pos.dtos.McurrencyNamesDto) context
					.get(mapper.createDtoHash(in.getCurrency_name()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCurrency_name(), context);
				}
				return dto;
			}
			context.increaseLevel();
			// here we create a child dto matching to the child entity; if the
			// child is a
			// subclass of
			// the declared type in the parent dto we have to use the child type
			// of the child
			dto = mapper.createDto();
			// here we map the child to dto
			mapper.mapToDTO(dto, in.getCurrency_name(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * The lookup order matches currency_day: context, then database by the dto's id, then a new
	 * entity that is mapped but returned unregistered here.
	 */
	protected net.pelnono.sample.pos.entities.McurrencyNames toEntity_currency_name(
			net.pelnono.sample.pos.dtos.McurrencyDto in, Mcurrency parentEntity, MappingContext context) {
		if (in.getCurrency_name() != null) {

			IMapper<net.pelnono.sample.pos.dtos.McurrencyNamesDto, net.pelnono.sample.pos.entities.McurrencyNames> mapper = getToEntityMapper(
					in.getCurrency_name().getClass(), net.pelnono.sample.pos.entities.McurrencyNames.class);
			if (mapper == null) {
				throw new java.lang.IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.pos.entities.McurrencyNames entity = null;
			// if the bean has already been mapped, we return the found
			// instance
			entity = (net.pelnono.sample.pos.entities.McurrencyNames) context
					.get(mapper.createEntityHash(in.getCurrency_name()));
			if (entity != null) {
				return entity;
			}
			// we have to find out if the child is already in the database
			entity = context.findEntityByEntityManager(
					net.pelnono.sample.pos.entities.McurrencyNames.class, in.getCurrency_name().getId());
			if (entity != null) {
				// the child was found in the database; we register it
				context.register(mapper.createEntityHash(in.getCurrency_name()), entity);
				return entity;
			}
			// now create a child entity matching to the child dto; if the child
			// is a
			// subclass of
			// the declared type in the parent entity we have to use the child
			// type of
			// the child dto
			entity = mapper.createEntity();

			mapper.mapToEntity(in.getCurrency_name(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	/**
	 * The key combines McurrencyDto with the object passed in. mapToDTO passes the entity, so
	 * lookups for a currency dto must pass the entity too.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(McurrencyDto.class, in);
	}

	/**
	 * Callers pass the dto here, not the entity, so entity keys are built from the dto side.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Mcurrency.class, in);
	}

}
