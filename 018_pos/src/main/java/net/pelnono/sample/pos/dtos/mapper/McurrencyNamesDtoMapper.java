package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseIDDtoMapper;
import net.pelnono.sample.pos.dtos.McurrencyNamesDto;
import net.pelnono.sample.pos.entities.Mcurrency;
import net.pelnono.sample.pos.entities.McurrencyNames;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps McurrencyNames both ways. Toward the DTO only scalars and the stream reference are copied.
 * Toward the entity, the currencyRates list is also applied.
 */
public class McurrencyNamesDtoMapper<DTO extends McurrencyNamesDto, ENTITY extends McurrencyNames>
		extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public net.pelnono.sample.pos.entities.McurrencyNames createEntity() {
		return new net.pelnono.sample.pos.entities.McurrencyNames();
	}

	@Override
	public net.pelnono.sample.pos.dtos.McurrencyNamesDto createDto() {
		return new net.pelnono.sample.pos.dtos.McurrencyNamesDto();
	}

	@Override
	public void mapToDTO(net.pelnono.sample.pos.dtos.McurrencyNamesDto dto,
			net.pelnono.sample.pos.entities.McurrencyNames entity, MappingContext context) {
		if (context == null) {
			throw new java.lang.IllegalArgumentException("Please pass a context!");
		}
		// to avoid endless recursion
		context.register(createDtoHash(entity), dto);
		// map base class attributes
		super.mapToDTO(dto, entity, context);
		dto.setIsoCode(toDto_isoCode(entity, context));
		dto.setName(toDto_name(entity, context));
		dto.setCountries(toDto_countries(entity, context));
		dto.setCurrencynames_stream(toDto_currencynames_stream(entity, context));
	}

	@Override
	public void mapToEntity(net.pelnono.sample.pos.dtos.McurrencyNamesDto dto,
			net.pelnono.sample.pos.entities.McurrencyNames entity, MappingContext context) {
		if (context == null) {
			throw new java.lang.IllegalArgumentException("Please pass a context!");
		}
		// to avoid endless recursion
		context.register(createEntityHash(dto), entity);
		// we have to remember the root for later resolving of proxies
		context.registerMappingRoot(createEntityHash(dto), dto);
		// map base class attributes
		super.mapToEntity(dto, entity, context);
		entity.setIsoCode(toEntity_isoCode(dto, entity, context));
		entity.setName(toEntity_name(dto, entity, context));
		entity.setCountries(toEntity_countries(dto, entity, context));
		entity.setCurrencynames_stream(toEntity_currencynames_stream(dto, entity, context));
		// This runs after the scalars and the stream reference are set. Its return value is always
		// null and is ignored, because the list reaches the entity only through add and remove
		// callbacks.
		toEntity_currencyRates(dto, entity, context);
	}

	protected java.lang.String toDto_isoCode(net.pelnono.sample.pos.entities.McurrencyNames in, MappingContext context) {
		return in.getIsoCode();
	}

	protected java.lang.String toEntity_isoCode(net.pelnono.sample.pos.dtos.McurrencyNamesDto in,
			McurrencyNames parentEntity, MappingContext context) {
		return in.getIsoCode();
	}

	protected java.lang.String toDto_name(net.pelnono.sample.pos.entities.McurrencyNames in, MappingContext context) {
		return in.getName();
	}

	protected java.lang.String toEntity_name(net.pelnono.sample.pos.dtos.McurrencyNamesDto in, McurrencyNames parentEntity,
			MappingContext context) {
		return in.getName();
	}

	protected java.lang.String toDto_countries(net.pelnono.sample.pos.entities.McurrencyNames in,
			MappingContext context) {
		return in.getCountries();
	}

	protected java.lang.String toEntity_countries(net.pelnono.sample.pos.dtos.McurrencyNamesDto in,
			McurrencyNames parentEntity, MappingContext context) {
		return in.getCountries();
	}

	/**
	 * Null stays null. An already mapped stream is reused and copied again on refresh; otherwise a
	 * fresh dto is mapped one level deeper. A missing mapper for the runtime class throws
	 * IllegalStateException.
	 */
	protected net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto toDto_currencynames_stream(
			net.pelnono.sample.pos.entities.McurrencyNames in, MappingContext context) {
		if (in.getCurrencynames_stream() != null) {

			IMapper<net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto, net.pelnono.sample.pos.entities.McurrencyNamesStream> mapper = getToDtoMapper(
					net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto.class, in.getCurrencynames_stream().getClass());
			if (mapper == null) {
				throw new java.lang.IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto dto = null;
			// if the bean has already been mapped, we return the found child
			// dto; on refresh we copy its data into it first
			dto = (net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto) context
					.get(mapper.createDtoHash(in.getCurrencynames_stream()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCurrencynames_stream(), context);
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
			mapper.mapToDTO(dto, in.getCurrencynames_stream(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * The lookup order is: context, then database by the dto's id, then a new entity.
	 */
	protected net.pelnono.sample.pos.entities.McurrencyNamesStream toEntity_currencynames_stream(
			net.pelnono.sample.pos.dtos.McurrencyNamesDto in, McurrencyNames parentEntity, MappingContext context) {
		if (in.getCurrencynames_stream() != null) {

			IMapper<net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto, net.pelnono.sample.pos.entities.McurrencyNamesStream> mapper = getToEntityMapper(
					in.getCurrencynames_stream().getClass(), net.pelnono.sample.pos.entities.McurrencyNamesStream.class);
			if (mapper == null) {
				throw new java.lang.IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.pos.entities.McurrencyNamesStream entity = null;
			// if the bean has already been mapped, we return the found
			// instance
			entity = (net.pelnono.sample.pos.entities.McurrencyNamesStream) context
					.get(mapper.createEntityHash(in.getCurrencynames_stream()));
			if (entity != null) {
				return entity;
			}
			// we have to find out if the child is already in the database
			entity = context.findEntityByEntityManager(
					net.pelnono.sample.pos.entities.McurrencyNamesStream.class, in.getCurrencynames_stream().getId());
			// A stored stream is returned without copying the dto's importDate or latest onto it.
			if (entity != null) {
				// the child was found in the database; we register it
				context.register(mapper.createEntityHash(in.getCurrencynames_stream()), entity);
				return entity;
			}
			// now create a child entity matching to the child dto; if the child
			// is a
			// subclass of
			// the declared type in the parent entity we have to use the child
			// type of
			// the child dto
			entity = mapper.createEntity();

			mapper.mapToEntity(in.getCurrencynames_stream(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	protected java.util.List<net.pelnono.sample.pos.dtos.McurrencyDto> toDto_currencyRates(
			net.pelnono.sample.pos.entities.McurrencyNames in, MappingContext context) {
		// the child list is not mapped to the dto
		return null;

	}

	/**
	 * This always returns null; the work is the side effect on parentEntity. The mapper is looked
	 * up by the declared classes, not by each child's runtime class.
	 */
	protected java.util.List<net.pelnono.sample.pos.entities.Mcurrency> toEntity_currencyRates(
			net.pelnono.sample.pos.dtos.McurrencyNamesDto in, McurrencyNames parentEntity, MappingContext context) {
		IMapper<net.pelnono.sample.pos.dtos.McurrencyDto, net.pelnono.sample.pos.entities.Mcurrency> mapper = getToEntityMapper(
				net.pelnono.sample.pos.dtos.McurrencyDto.class, net.pelnono.sample.pos.entities.Mcurrency.class);
		if (mapper == null) {
			throw new java.lang.IllegalStateException("Mapper must not be null!");
		}

		// The raw cast requires internalGetCurrencyRates to return an IEntityMappingList; any
		// other list fails here with ClassCastException.
		IEntityMappingList<net.pelnono.sample.pos.dtos.McurrencyDto> childsList = (IEntityMappingList) in
				.internalGetCurrencyRates();

		// Additions go through addToCurrencyRates and removals through
		// internalRemoveFromCurrencyRates on the parent. The entity's list is never set directly.
		childsList.mapToEntity(mapper, child -> parentEntity.addToCurrencyRates(child),
				child -> parentEntity.internalRemoveFromCurrencyRates(child));
		return null;

	}

	@Override
	public String createDtoHash(Object in) {
		// The key is McurrencyNamesDto plus the passed object; mapToDTO passes the entity.
		return HashUtil.createObjectWithIdHash(McurrencyNamesDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(McurrencyNames.class, in);
	}

}
