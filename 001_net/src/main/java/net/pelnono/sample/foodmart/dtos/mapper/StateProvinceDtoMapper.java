/*
 * Converts between the StateProvince entity and its DTO. Three string fields are copied both ways,
 * and the region reference is resolved through the Region mapper with reuse from the shared
 * MappingContext. The districts collection is merged into the entity only. Each direction
 * registers its target in the context before any nested mapping, so a reference reaching this
 * state or province again in the same pass reuses it. Both mapToDTO and mapToEntity need a
 * non-null context.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.DistrictDto;
import net.pelnono.sample.foodmart.dtos.RegionDto;
import net.pelnono.sample.foodmart.dtos.StateProvinceDto;
import net.pelnono.sample.foodmart.entities.District;
import net.pelnono.sample.foodmart.entities.Region;
import net.pelnono.sample.foodmart.entities.StateProvince;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class StateProvinceDtoMapper<DTO extends StateProvinceDto, ENTITY extends StateProvince>
		extends BaseUUIDDtoMapper<DTO,ENTITY> {

	@Override
	public StateProvince createEntity() {
		return new StateProvince();
	}
	
	@Override
	public StateProvinceDto createDto() {
		return new StateProvinceDto();
	}

	@Override
	public void mapToDTO(StateProvinceDto dto, StateProvince entity, MappingContext context) {
		// the context is required
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// register the dto in the context under the hash of the entity
		context.register(createDtoHash(entity), dto);

		// we need to add our own properties now...
		super.mapToDTO(dto, entity, context);

		// The three strings pass through unchanged, nulls included.
		dto.setStateProvinceName(toDto_stateProvinceName(entity, context));

		dto.setSalesRegion(toDto_salesRegion(entity, context));

		dto.setSalesCountry(toDto_salesCountry(entity, context));

		// Region is resolved last, after this DTO is registered, so a region mapping that leads
		// back here finds it in the context.
		dto.setRegion(toDto_region(entity, context));
	}

	@Override
	public void mapToEntity(StateProvinceDto dto, StateProvince entity, MappingContext context) {
		// the context is required
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// we use the context to register the current object coming from DTO.
		// then we could use this information to check if an already converted
		// entity is needed somewhere in our mapping.

		context.register(createEntityHash(dto), entity);

		// add the root mapping object to the context.
		context.registerMappingRoot(createEntityHash(dto), dto);

		// The entity is registered first so nested mappings that resolve this DTO's key receive
		// this entity.
		super.mapToEntity(dto, entity, context);

		entity.setStateProvinceName(toEntity_stateProvinceName(dto, entity, context));

		entity.setSalesRegion(toEntity_salesRegion(dto, entity, context));

		entity.setSalesCountry(toEntity_salesCountry(dto, entity, context));

		// Region is set before districts are merged.
		entity.setRegion(toEntity_region(dto, entity, context));

		// The result is discarded; the districts merge works only through the callbacks on entity.
		toEntity_districts(dto, entity, context);
	}

	protected String toDto_stateProvinceName(
			net.pelnono.sample.foodmart.entities.StateProvince in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		return in.getStateProvinceName();
	}

	protected String toEntity_stateProvinceName(
			net.pelnono.sample.foodmart.dtos.StateProvinceDto in,
			net.pelnono.sample.foodmart.entities.StateProvince parentEntity, MappingContext context) {
		return in.getStateProvinceName();
	}

	protected String toDto_salesRegion(net.pelnono.sample.foodmart.entities.StateProvince in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		return in.getSalesRegion();
	}

	protected String toEntity_salesRegion(net.pelnono.sample.foodmart.dtos.StateProvinceDto in,
			net.pelnono.sample.foodmart.entities.StateProvince parentEntity, MappingContext context) {
		return in.getSalesRegion();
	}

	protected String toDto_salesCountry(net.pelnono.sample.foodmart.entities.StateProvince in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		return in.getSalesCountry();
	}

	protected String toEntity_salesCountry(net.pelnono.sample.foodmart.dtos.StateProvinceDto in,
			net.pelnono.sample.foodmart.entities.StateProvince parentEntity, MappingContext context) {
		return in.getSalesCountry();
	}

	protected net.pelnono.sample.foodmart.dtos.RegionDto toDto_region(
			net.pelnono.sample.foodmart.entities.StateProvince in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		// A null region maps to null without a mapper lookup.
		if (in.getRegion() != null) {
			// The mapper is chosen by the region entity's runtime class.
			IMapper<RegionDto, Region> mapper = getToDtoMapper(RegionDto.class,
					in.getRegion().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			RegionDto dto = null;

			// A region DTO already built in this pass is reused, and it is filled again from the
			// entity only when the context is in refresh mode.
			dto = (RegionDto) context.get(mapper.createDtoHash(in.getRegion()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getRegion(), context);
				}
				return dto;
			}

			// The level is raised only while a new region DTO is created and mapped.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getRegion(), context);

			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	protected net.pelnono.sample.foodmart.entities.Region toEntity_region(
			net.pelnono.sample.foodmart.dtos.StateProvinceDto in,
			net.pelnono.sample.foodmart.entities.StateProvince parentEntity, MappingContext context) {
		// A null region DTO leaves the entity's region set to null.
		if (in.getRegion() != null) {
			IMapper<RegionDto, Region> mapper = getToEntityMapper(in.getRegion().getClass(),
					Region.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			Region entity = null;

			// First tier: a region entity already registered for this DTO in the pass is returned.
			entity = (Region) context.get(mapper.createEntityHash(in.getRegion()));

			if (entity != null) {
				return entity;
			}

			// first we need to check if we find the entity within the
			// EntityManager - or in other words if it
			// exists already in the DB.
			// if so, there is no need to convert it.

			entity = context
					.findEntityByEntityManager(Region.class, in.getRegion().getId());
			// Second tier: a region found by id is registered for later references in the pass and
			// returned without copying DTO fields onto it.
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getRegion()), entity);

				return entity;
			}

			// Third tier: a new region is filled by its mapper, which is expected to register it
			// itself.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getRegion(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	protected List<net.pelnono.sample.foodmart.dtos.DistrictDto> toDto_districts(
			net.pelnono.sample.foodmart.entities.StateProvince in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		// not mapped to the dto
		return null;

	}

	protected List<net.pelnono.sample.foodmart.entities.District> toEntity_districts(
			net.pelnono.sample.foodmart.dtos.StateProvinceDto in,
			net.pelnono.sample.foodmart.entities.StateProvince parentEntity, MappingContext context) {
		// The mapper is fetched before the null check, so a missing District mapper throws even
		// when the list is null.
		IMapper<DistrictDto, District> mapper = getToEntityMapper(DistrictDto.class, District.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// This is an unchecked cast: internalGetDistricts must return an IEntityMappingList.
		IEntityMappingList<DistrictDto> childsList = (IEntityMappingList<DistrictDto>) in
				.internalGetDistricts();
		// A null list keeps the entity's districts as they were.
		if (childsList != null) {
			// The list merges through addToDistricts and internalRemoveFromDistricts on this
			// parent.
			childsList.mapToEntity(mapper, (child) -> parentEntity.addToDistricts(child),
					(child) -> parentEntity.internalRemoveFromDistricts(child));
		}
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		// The key uses StateProvinceDto.class and is applied to the entity, matching lookups from
		// toDto_* helpers in other mappers.
		return HashUtil.createObjectWithIdHash(StateProvinceDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		// The key uses StateProvince.class and is applied to the DTO, matching entity-direction
		// lookups for this type.
		return HashUtil.createObjectWithIdHash(StateProvince.class, in);
	}

}
