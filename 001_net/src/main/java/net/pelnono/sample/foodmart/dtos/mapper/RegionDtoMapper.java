/*
 * Copies a region between its entity and DTO forms through a shared MappingContext. Each direction
 * registers its target, lets the base UUID mapper copy inherited fields, and copies the region
 * name and sales country. It then maps the country reference through the country mapper. Going to
 * the entity, state provinces are reconciled through the DTO's mapping list before the country is
 * set. A country reference is resolved from the context cache, then from the entity manager by id,
 * and is built new only when both miss.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.CountryDto;
import net.pelnono.sample.foodmart.dtos.RegionDto;
import net.pelnono.sample.foodmart.dtos.StateProvinceDto;
import net.pelnono.sample.foodmart.entities.Country;
import net.pelnono.sample.foodmart.entities.Region;
import net.pelnono.sample.foodmart.entities.StateProvince;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The overrides use the concrete RegionDto and Region types rather than the generic parameters.
 */
@SuppressWarnings("all")
public class RegionDtoMapper<DTO extends RegionDto, ENTITY extends Region> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public Region createEntity() {
		return new Region();
	}

	@Override
	public RegionDto createDto() {
		return new RegionDto();
	}

	@Override
	public void mapToDTO(RegionDto dto, Region entity, MappingContext context) {

		// A null context is rejected before any registration or copying takes place.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// Registered first so that any nested lookup of this region's DTO hash in the context
		// returns this object.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setRegionName(toDto_regionName(entity, context));
		dto.setSalesCountry(toDto_salesCountry(entity, context));
		dto.setCountry(toDto_country(entity, context));
		

	}

	@Override
	public void mapToEntity(RegionDto dto, Region entity, MappingContext context) {

		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Keyed the same way a parent mapper keys its lookup from a RegionDto.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setRegionName(toEntity_regionName(dto, entity, context));
		entity.setSalesCountry(toEntity_salesCountry(dto, entity, context));
		// Its null return is discarded; the entity's state provinces are changed through the
		// callbacks.
		toEntity_stateProvinces(dto, entity, context);
		// Null when the DTO has no country; otherwise a cached, stored or newly built Country.
		entity.setCountry(toEntity_country(dto, entity, context));

	}

	
	protected String toDto_regionName(Region in, MappingContext context) {

		return in.getRegionName();
	}

	protected String toEntity_regionName(RegionDto in, Region parentEntity, MappingContext context) {

		return in.getRegionName();
	}

	

	protected String toDto_salesCountry(Region in, MappingContext context) {

		return in.getSalesCountry();
	}

	protected String toEntity_salesCountry(RegionDto in, Region parentEntity, MappingContext context) {

		return in.getSalesCountry();
	}

	
	protected List<StateProvinceDto> toDto_stateProvinces(Region in, MappingContext context) {

		return null;
		
	}

	protected List<StateProvince> toEntity_stateProvinces(RegionDto in, Region parentEntity, MappingContext context) {

		// Resolved by declared classes and must exist even when the DTO carries no state
		// provinces.
		IMapper<StateProvinceDto, StateProvince> mapper = getToEntityMapper(StateProvinceDto.class, StateProvince.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			// A null list applies no changes; any other list type fails the cast.
			IEntityMappingList<StateProvinceDto> childsList = (IEntityMappingList<StateProvinceDto>) in.internalGetStateProvinces();
			if (childsList != null) {
				// Each mapped StateProvince is passed to add or remove on the region, as the list
				// decides.
				childsList.mapToEntity(mapper, child -> parentEntity.addToStateProvinces(child), child -> parentEntity.internalRemoveFromStateProvinces(child));
			}
			return null;
	}

	
	
	protected CountryDto toDto_country(Region in, MappingContext context) {

		if (in.getCountry() != null) {
			// The mapper is chosen by the country's runtime class; a null mapper throws
			// IllegalStateException.
			IMapper<CountryDto, Country> mapper = getToDtoMapper(CountryDto.class, in.getCountry().getClass());
				if (mapper == null) {
					throw new IllegalStateException("Mapper must not be null!");
				}
			CountryDto dto = null;

			// Cache hit: remapped first in refresh mode, otherwise returned as is.
			dto = context.get(mapper.createDtoHash(in.getCountry()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCountry(), context);
				}
				return dto;
			}

			// The level is raised only around mapping a new country DTO and lowered after it.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getCountry(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}

	protected Country toEntity_country(RegionDto in, Region parentEntity, MappingContext context) {

		if (in.getCountry() != null) {
			IMapper<CountryDto, Country> mapper = getToEntityMapper(in.getCountry().getClass(), Country.class);
				if (mapper == null) {
					throw new IllegalStateException("Mapper must not be null!");
				}

			Country entity = null;
			// For example, a country already registered by an earlier reference in this pass is
			// reused without a store query.
			entity = context.get(mapper.createEntityHash(in.getCountry()));
			if (entity != null) {
				return entity;
			}

			// A stored country is registered and returned as loaded, with no DTO fields applied to
			// it.
			entity = context.findEntityByEntityManager(Country.class, in.getCountry().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getCountry()), entity);
				return entity;
			}
			// Reached only on a double miss; the country mapper fills the new entity from the DTO.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCountry(), entity, context);
			return entity;
		}
		return null;
	}

	
	
	public String createDtoHash(Object in) {
		// Key built from RegionDto.class and the object passed in; mapToDTO passes the entity.
		return HashUtil.createObjectWithIdHash(RegionDto.class, in);
		
	}

	public String createEntityHash(Object in) {
		// Key built from Region.class; mapToEntity passes the DTO.
		return HashUtil.createObjectWithIdHash(Region.class, in);
		
	}

}
