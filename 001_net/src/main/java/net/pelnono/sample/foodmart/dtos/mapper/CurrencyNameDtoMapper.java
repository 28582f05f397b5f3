/*
 * Copies a CurrencyName between entity and DTO forms, following the same register, super, then
 * per-field order as CurrencyDayDtoMapper. The isoCode, name and countries strings pass through
 * unchanged. The currencynameStream reference is resolved through its own mapper and the
 * MappingContext. In the entity direction, the currencyRates list of Currency children is merged
 * into the entity through add and remove callbacks.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.CurrencyDto;
import net.pelnono.sample.foodmart.dtos.CurrencyNameDto;
import net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto;
import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.CurrencyName;
import net.pelnono.sample.foodmart.entities.CurrencyNameStream;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class CurrencyNameDtoMapper<DTO extends CurrencyNameDto, ENTITY extends CurrencyName> extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public CurrencyName createEntity() {
		return new CurrencyName();
	}

	@Override
	public CurrencyNameDto createDto() {
		return new CurrencyNameDto();
	}

	@Override
	public void mapToDTO(CurrencyNameDto dto, CurrencyName entity, MappingContext context) {
		if (context == null) throw new IllegalArgumentException("Please pass a context!");
		// Registered before the stream reference is followed, under the key that
		// toDto_currencyName in CurrencyDtoMapper computes when the mapper it looks up is this
		// one.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setIsoCode(toDto_isoCode(entity, context));
		dto.setName(toDto_name(entity, context));
		dto.setCountries(toDto_countries(entity, context));
		// mapToDTO sets no currencyRates value here; mapToEntity handles that collection.
		dto.setCurrencynameStream(toDto_currencynameStream(entity, context));
	}

	@Override
	public void mapToEntity(CurrencyNameDto dto, CurrencyName entity, MappingContext context) {
		if (context == null) throw new IllegalArgumentException("Please pass a context!");
		// Entity and mapping root share the key createEntityHash(dto), and both are set before
		// super.mapToEntity runs.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setIsoCode(toEntity_isoCode(dto, entity, context));
		entity.setName(toEntity_name(dto, entity, context));
		entity.setCountries(toEntity_countries(dto, entity, context));
		entity.setCurrencynameStream(toEntity_currencynameStream(dto, entity, context));
		// Runs last, after the stream reference is set; its null return is ignored.
		toEntity_currencyRates(dto, entity, context);
	}

	
	/**
	 * isoCode, name and countries are plain strings copied unchanged; countries stays a single
	 * String, with no splitting or joining done here.
	 */
	protected String toDto_isoCode(CurrencyName in, MappingContext context) {
		String result = in.getIsoCode();
		return result;
	}

	protected java.lang.String toEntity_isoCode(CurrencyNameDto in, CurrencyName parentEntity, MappingContext context) {
		java.lang.String result = in.getIsoCode();
		return result;
	}

	protected String toDto_name(CurrencyName in, MappingContext context) {
		String result = in.getName();
		return result;
	}

	protected java.lang.String toEntity_name(CurrencyNameDto in, CurrencyName parentEntity, MappingContext context) {
		java.lang.String result = in.getName();
		return result;
	}

	protected String toDto_countries(CurrencyName in, MappingContext context) {
		String result = in.getCountries();
		return result;
	}

	protected java.lang.String toEntity_countries(CurrencyNameDto in, CurrencyName parentEntity, MappingContext context) {
		java.lang.String result = in.getCountries();
		return result;
	}

	/**
	 * Returns null when the name has no stream. Otherwise it returns a DTO already in the context
	 * under the stream mapper's hash, refreshed only in refresh mode, or else a new DTO mapped one
	 * level deeper.
	 */
	protected net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto toDto_currencynameStream(CurrencyName in, MappingContext context) {
		net.pelnono.sample.foodmart.entities.CurrencyNameStream in2 = in.getCurrencynameStream();
		net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto result = null;
		if (in2 != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto, net.pelnono.sample.foodmart.entities.CurrencyNameStream> mapper = getToDtoMapper(net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto.class, in2.getClass());
			if (mapper == null)
				throw new IllegalStateException("Mapper must not be null!");
			result = (net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto) context.get(mapper.createDtoHash(in2));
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
	 * Looks in the context first, then in the entity manager by the DTO's id, and only then builds
	 * a new entity mapped from the DTO. An entity found in the context or entity manager is
	 * returned without copying the DTO's values onto it.
	 */
	protected net.pelnono.sample.foodmart.entities.CurrencyNameStream toEntity_currencynameStream(CurrencyNameDto in, CurrencyName parentEntity, MappingContext context) {
		net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto in2 = in.getCurrencynameStream();
		net.pelnono.sample.foodmart.entities.CurrencyNameStream result = null;
		if (in2 != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto, net.pelnono.sample.foodmart.entities.CurrencyNameStream> mapper = getToEntityMapper(in2.getClass(), net.pelnono.sample.foodmart.entities.CurrencyNameStream.class);
			if (mapper == null)
				throw new IllegalStateException("Mapper must not be null!");
			result = (net.pelnono.sample.foodmart.entities.CurrencyNameStream) context.get(mapper.createEntityHash(in2));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.CurrencyNameStream.class, in2.getId());
			if (result != null) {
				context.register(mapper.createEntityHash(in2), result);
				return result;
			}

			result = mapper.createEntity();
			mapper.mapToEntity(in2, result, context);
			}
		return result;
	}

	protected List<net.pelnono.sample.foodmart.dtos.CurrencyDto> toDto_currencyRates(CurrencyName in, MappingContext context) {
		return null;
	}

	/**
	 * Merges the DTO's currencyRates into parentEntity with the Currency mapper, adding through
	 * addToCurrencyRates and removing through internalRemoveFromCurrencyRates. A null list changes
	 * nothing, though the mapper is still checked.
	 */
	protected List<net.pelnono.sample.foodmart.entities.Currency> toEntity_currencyRates(CurrencyNameDto in, CurrencyName parentEntity, MappingContext context) {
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
	 * CurrencyNameDto.class keys DTOs and CurrencyName.class keys entities in the context.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CurrencyNameDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CurrencyName.class, in);
	}
}
