/*
 * Copies a CurrencyDay between its entity and DTO forms, one field at a time. mapToDTO and
 * mapToEntity first register the target in the MappingContext under a hash from createDtoHash or
 * createEntityHash. They then let BaseIDDtoMapper map the inherited part and set each field from a
 * protected per-field method that a subclass can override. Scalars pass through unchanged, and the
 * currencydayStream reference is resolved through the mapper for its type and the context. The
 * currencyRates children are merged into the entity through add and remove callbacks.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CurrencyDayDto;
import net.pelnono.sample.foodmart.dtos.CurrencyDto;
import net.pelnono.sample.foodmart.dtos.CurrencyStreamDto;
import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.CurrencyDay;
import net.pelnono.sample.foodmart.entities.CurrencyStream;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class CurrencyDayDtoMapper<DTO extends CurrencyDayDto, ENTITY extends CurrencyDay> extends BaseIDDtoMapper<DTO, ENTITY> {

	/**
	 * Factories that give an empty object to map into, the same way toDto_currencydayStream calls
	 * createDto on the stream's mapper before filling the result.
	 */
	@Override
	public CurrencyDay createEntity() {
		return new CurrencyDay();
	}

	@Override
	public CurrencyDayDto createDto() {
		return new CurrencyDayDto();
	}

	@Override
	public void mapToDTO(CurrencyDayDto dto, CurrencyDay entity, MappingContext context) {
		// A null context fails here, before anything is registered or mapped.
		if (context == null) throw new IllegalArgumentException("Please pass a context!");
		// Registering before super and the field setters run means that a lookup with this hash
		// during the nested stream mapping can return this DTO instead of building a second one.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setRatingDate(toDto_ratingDate(entity, context));
		dto.setTheDay(toDto_theDay(entity, context));
		dto.setTheMonth(toDto_theMonth(entity, context));
		dto.setTheYear(toDto_theYear(entity, context));
		dto.setDayOfMonth(toDto_dayOfMonth(entity, context));
		dto.setWeekOfYear(toDto_weekOfYear(entity, context));
		dto.setMonthOfYear(toDto_monthOfYear(entity, context));
		dto.setQuarter(toDto_quarter(entity, context));
		// mapToDTO sets no currencyRates value here; only mapToEntity below touches that
		// collection.
		dto.setCurrencydayStream(toDto_currencydayStream(entity, context));
	}

	@Override
	public void mapToEntity(CurrencyDayDto dto, CurrencyDay entity, MappingContext context) {
		if (context == null) throw new IllegalArgumentException("Please pass a context!");
		// The entity, and the DTO as mapping root, are both keyed by createEntityHash(dto), and
		// both are registered before any nested reference is resolved.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setRatingDate(toEntity_ratingDate(dto, entity, context));
		entity.setTheDay(toEntity_theDay(dto, entity, context));
		entity.setTheMonth(toEntity_theMonth(dto, entity, context));
		entity.setTheYear(toEntity_theYear(dto, entity, context));
		entity.setDayOfMonth(toEntity_dayOfMonth(dto, entity, context));
		entity.setWeekOfYear(toEntity_weekOfYear(dto, entity, context));
		entity.setMonthOfYear(toEntity_monthOfYear(dto, entity, context));
		entity.setQuarter(toEntity_quarter(dto, entity, context));
		entity.setCurrencydayStream(toEntity_currencydayStream(dto, entity, context));
		// Called only for its side effect on the entity's currencyRates; the null it returns is
		// discarded.
		toEntity_currencyRates(dto, entity, context);
	}

	
	/**
	 * Each plain toDto_/toEntity_ pair returns the source's value unchanged and reads neither
	 * parentEntity nor context, so overriding one lets a subclass transform a single field without
	 * touching mapToDTO or mapToEntity.
	 */
	protected Date toDto_ratingDate(CurrencyDay in, MappingContext context) {
		Date result = in.getRatingDate();
		return result;
	}

	protected java.util.Date toEntity_ratingDate(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		java.util.Date result = in.getRatingDate();
		return result;
	}

	protected String toDto_theDay(CurrencyDay in, MappingContext context) {
		String result = in.getTheDay();
		return result;
	}

	protected java.lang.String toEntity_theDay(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		java.lang.String result = in.getTheDay();
		return result;
	}

	protected String toDto_theMonth(CurrencyDay in, MappingContext context) {
		String result = in.getTheMonth();
		return result;
	}

	protected java.lang.String toEntity_theMonth(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		java.lang.String result = in.getTheMonth();
		return result;
	}

	protected String toDto_theYear(CurrencyDay in, MappingContext context) {
		String result = in.getTheYear();
		return result;
	}

	protected java.lang.String toEntity_theYear(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		java.lang.String result = in.getTheYear();
		return result;
	}

	/**
	 * Held as an int, so this result is never null.
	 */
	protected int toDto_dayOfMonth(CurrencyDay in, MappingContext context) {
		int result = in.getDayOfMonth();
		return result;
	}

	protected int toEntity_dayOfMonth(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		int result = in.getDayOfMonth();
		return result;
	}

	protected int toDto_weekOfYear(CurrencyDay in, MappingContext context) {
		int result = in.getWeekOfYear();
		return result;
	}

	protected int toEntity_weekOfYear(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		int result = in.getWeekOfYear();
		return result;
	}

	protected int toDto_monthOfYear(CurrencyDay in, MappingContext context) {
		int result = in.getMonthOfYear();
		return result;
	}

	protected int toEntity_monthOfYear(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		int result = in.getMonthOfYear();
		return result;
	}

	protected String toDto_quarter(CurrencyDay in, MappingContext context) {
		String result = in.getQuarter();
		return result;
	}

	protected java.lang.String toEntity_quarter(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		java.lang.String result = in.getQuarter();
		return result;
	}

	/**
	 * No stream gives null and no mapper is looked up. Otherwise a DTO already in the context
	 * under the stream mapper's hash is reused, and it is mapped again from the entity only when
	 * the context is in refresh mode. If none is found, a new DTO is created and filled one level
	 * deeper. The mapper is chosen by the entity's runtime class.
	 */
	protected net.pelnono.sample.foodmart.dtos.CurrencyStreamDto toDto_currencydayStream(CurrencyDay in, MappingContext context) {
		net.pelnono.sample.foodmart.entities.CurrencyStream in2 = in.getCurrencydayStream();
		net.pelnono.sample.foodmart.dtos.CurrencyStreamDto result = null;
		if (in2 != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.CurrencyStreamDto, net.pelnono.sample.foodmart.entities.CurrencyStream> mapper = getToDtoMapper(net.pelnono.sample.foodmart.dtos.CurrencyStreamDto.class, in2.getClass());
			if (mapper == null)
				throw new IllegalStateException("Mapper must not be null!");
			result = (net.pelnono.sample.foodmart.dtos.CurrencyStreamDto) context.get(mapper.createDtoHash(in2));
			if (result != null) {
				if (context.isRefresh())
					mapper.mapToDTO(result, in2, context);
				return result;
			}

			context.increaseLevel();
			result = mapper.createDto();
			mapper.mapToDTO(result, in2, context);
			context.decreaseLevel();
		}
		return result;
	}

	/**
	 * Tries the context by the stream mapper's entity hash, then the entity manager by the DTO's
	 * id, and registers an entity found there under that hash. Only when both miss is a new entity
	 * created and mapped. For example, a stream DTO whose id is already stored yields the stored
	 * entity as it is, with none of the DTO's values copied onto it.
	 */
	protected net.pelnono.sample.foodmart.entities.CurrencyStream toEntity_currencydayStream(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		net.pelnono.sample.foodmart.dtos.CurrencyStreamDto in2 = in.getCurrencydayStream();
		net.pelnono.sample.foodmart.entities.CurrencyStream result = null;
		if (in2 != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.CurrencyStreamDto, net.pelnono.sample.foodmart.entities.CurrencyStream> mapper = getToEntityMapper(in2.getClass(), net.pelnono.sample.foodmart.entities.CurrencyStream.class);
			if (mapper == null)
				throw new IllegalStateException("Mapper must not be null!");
			result = (net.pelnono.sample.foodmart.entities.CurrencyStream) context.get(mapper.createEntityHash(in2));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.CurrencyStream.class, in2.getId());
			if (result != null) {
				context.register(mapper.createEntityHash(in2), result);
				return result;
			}

			result = mapper.createEntity();
			mapper.mapToEntity(in2, result, context);
			}
		return result;
	}

	protected List<net.pelnono.sample.foodmart.dtos.CurrencyDto> toDto_currencyRates(CurrencyDay in, MappingContext context) {
		return null;
	}

	/**
	 * Maps the DTO's currencyRates list, viewed as an IEntityMappingList, with the Currency
	 * mapper. Mapped children reach parentEntity through addToCurrencyRates, and removed ones go
	 * through internalRemoveFromCurrencyRates. A null list leaves the entity's collection as it
	 * is, but the mapper is still looked up and checked first.
	 */
	protected List<net.pelnono.sample.foodmart.entities.Currency> toEntity_currencyRates(CurrencyDayDto in, CurrencyDay parentEntity, MappingContext context) {
		IMapper<net.pelnono.sample.foodmart.dtos.CurrencyDto, net.pelnono.sample.foodmart.entities.Currency> mapper = getToEntityMapper(net.pelnono.sample.foodmart.dtos.CurrencyDto.class, net.pelnono.sample.foodmart.entities.Currency.class);
		if (mapper == null)
			throw new IllegalStateException("Mapper must not be null!");
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.CurrencyDto> childsList = (IEntityMappingList) in.internalGetCurrencyRates();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToCurrencyRates(child), child -> parentEntity.internalRemoveFromCurrencyRates(child));
		}
		return null;
	}

	/**
	 * Context keys use CurrencyDayDto.class for DTOs and CurrencyDay.class for entities, each
	 * combined with the object passed in. mapToDTO passes the entity here, while mapToEntity
	 * passes the DTO to createEntityHash.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CurrencyDayDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CurrencyDay.class, in);
	}
}
