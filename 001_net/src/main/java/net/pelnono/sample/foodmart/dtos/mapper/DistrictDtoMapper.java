/*
 * Copies a district between its entity and its DTO in both directions, using one shared
 * MappingContext per run as a cache keyed by hash strings. The mapToDTO and mapToEntity methods
 * each register their target in the context, let the base mapper run, then copy the fields through
 * small per-field hooks that subclasses can override. The single state province reference is
 * resolved through the context cache first. On the way to the entity it falls back to the entity
 * manager and then to a new entity. Promotions and cities travel only from DTO to entity, through
 * add and remove callbacks on the parent.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.CityDto;
import net.pelnono.sample.foodmart.dtos.DistrictDto;
import net.pelnono.sample.foodmart.dtos.PromotionDto;
import net.pelnono.sample.foodmart.dtos.StateProvinceDto;
import net.pelnono.sample.foodmart.entities.City;
import net.pelnono.sample.foodmart.entities.District;
import net.pelnono.sample.foodmart.entities.Promotion;
import net.pelnono.sample.foodmart.entities.StateProvince;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The type parameters only bound subclasses; createEntity and createDto always build plain
 * District and DistrictDto objects.
 */
public class DistrictDtoMapper<DTO extends DistrictDto, ENTITY extends District>
		extends
			BaseUUIDDtoMapper<DTO, ENTITY> {
	@Override
	public District createEntity() {
		return new District();
	}

	@Override
	public DistrictDto createDto() {
		return new DistrictDto();
	}

	/**
	 * A non-null context is required in both directions, because every lookup and registration
	 * below goes through it.
	 */
	@Override
	public void mapToDTO(DistrictDto dto, District entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered before any nested mapping runs, so a nested lookup that produces
		// the same hash finds this DTO instead of building a second one.
		context.register(createDtoHash(entity), dto);

		super.mapToDTO(dto, entity, context);

		// Promotions and cities are not copied here, so a DTO filled by this method leaves both
		// lists as they were.
		dto.setDistrictName(toDto_districtName(entity, context));
		dto.setSalesStateProvince(toDto_salesStateProvince(entity, context));
		dto.setSalesRegion(toDto_salesRegion(entity, context));
		dto.setSalesCountry(toDto_salesCountry(entity, context));
		dto.setSalesDistrictId(toDto_salesDistrictId(entity, context));
		// The state province is resolved last, after every plain field is set, because it may
		// recurse into another mapper with the same context.
		dto.setStateProvince(toDto_stateProvince(entity, context) );

	}

	@Override
	public void mapToEntity(final DistrictDto dto, final District entity, final MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered under the DTO's hash and the DTO is recorded as a mapping root
		// before any child is mapped, so children that point back to this DTO resolve to this
		// entity.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);

		super.mapToEntity(dto, entity, context);

		entity.setDistrictName(toEntity_districtName(dto, entity, context));
		entity.setSalesStateProvince(toEntity_salesStateProvince(dto, entity, context));
		entity.setSalesRegion(toEntity_salesRegion(dto, entity, context));
		entity.setSalesCountry(toEntity_salesCountry(dto, entity, context));
		entity.setSalesDistrictId(toEntity_salesDistrictId(dto, entity, context));
		// Both calls return null and only work through the parent's add and remove methods, so
		// their results are not assigned.
		toEntity_promotions(dto, entity, context);
		toEntity_cities(dto, entity, context);
		entity.setStateProvince(toEntity_stateProvince(dto, entity, context) );
	}

	/**
	 * These field hooks pass values through unchanged; override one to convert or default a single
	 * field without touching the rest of the mapping.
	 */
	protected String toDto_districtName(District in, MappingContext context) {
		return in.getDistrictName();
	}

	protected String toEntity_districtName(DistrictDto in, District parentEntity, MappingContext context) {
		return in.getDistrictName();
	}

	protected String toDto_salesStateProvince(District in, MappingContext context) {
		return in.getSalesStateProvince();
	}

	protected String toEntity_salesStateProvince(DistrictDto in, District parentEntity, MappingContext context) {
		return in.getSalesStateProvince();
	}

	protected String toDto_salesRegion(District in, MappingContext context) {
		return in.getSalesRegion();
	}

	protected String toEntity_salesRegion(DistrictDto in, District parentEntity, MappingContext context) {
		return in.getSalesRegion();
	}

	protected String toDto_salesCountry(District in, MappingContext context) {
		return in.getSalesCountry();
	}

	protected String toEntity_salesCountry(DistrictDto in, District parentEntity, MappingContext context) {
		return in.getSalesCountry();
	}

	/**
	 * The district id is a primitive int, so it is copied as a value and can never be null here.
	 */
	protected int toDto_salesDistrictId(District in, MappingContext context) {
		return in.getSalesDistrictId();
	}

	protected int toEntity_salesDistrictId(DistrictDto in, District parentEntity, MappingContext context) {
		return in.getSalesDistrictId();
	}

	/**
	 * Not called by mapToDTO and always returns null.
	 */
	protected java.util.List<PromotionDto> toDto_promotions(District in, MappingContext context) {
		// promotions are not mapped to the dto
		return null;
	}

	/**
	 * Looks up the PromotionDto-to-Promotion mapper and fails with IllegalStateException if none
	 * is registered, even when the DTO has no promotions.
	 */
	protected java.util.List<Promotion> toEntity_promotions(DistrictDto in, District parentEntity, MappingContext context) {
		IMapper<PromotionDto, Promotion> mapper = getToEntityMapper(PromotionDto.class, Promotion.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The list is only used when it is an IEntityMappingList; a null list leaves the entity's
		// promotions untouched.
		IEntityMappingList<PromotionDto> childsList = (IEntityMappingList<PromotionDto>)in.internalGetPromotions();
		if(childsList != null) {
			// The list decides which children to add or remove, and the lambdas apply each
			// decision to the parent entity.
			childsList.mapToEntity(mapper, child -> parentEntity.addToPromotions(child), child -> parentEntity.internalRemoveFromPromotions(child));
		}
		return null;
	}

	protected java.util.List<CityDto> toDto_cities(District in, MappingContext context) {
		// cities are not mapped to the dto
		return null;
	}

	/**
	 * Works the same way as toEntity_promotions, but uses the City mapper and the entity's city
	 * add and remove methods.
	 */
	protected java.util.List<City> toEntity_cities(DistrictDto in, District parentEntity, MappingContext context) {
		IMapper<CityDto, City> mapper = getToEntityMapper(CityDto.class, City.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<CityDto> childsList = (IEntityMappingList<CityDto>)in.internalGetCities();
		if(childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToCities(child), child -> parentEntity.internalRemoveFromCities(child));
		}
		return null;
	}

	/**
	 * Returns null when the entity has no state province, so the DTO's reference is cleared.
	 */
	protected net.pelnono.sample.foodmart.dtos.StateProvinceDto toDto_stateProvince(District in, MappingContext context) {
		if(in.getStateProvince() != null) {
			// The mapper is looked up by the runtime class of the referenced entity, so a subclass
			// instance gets its own mapper.
			IMapper<StateProvinceDto, StateProvince> mapper = getToDtoMapper(StateProvinceDto.class, in.getStateProvince().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			StateProvinceDto dto = null;
			// For example, if two districts share one state province in the same context, the
			// first call builds the DTO and the second gets that same instance back from this
			// lookup.
			dto = (StateProvinceDto) context.get(mapper.createDtoHash(in.getStateProvince()));
			if(dto != null) {
				// A cached DTO is only filled again when the context is in refresh mode; otherwise
				// it is returned as is.
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getStateProvince(), context);
				}
				return dto;
			}
			// The nesting level is raised only around building a new DTO, not for cache hits.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getStateProvince(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}

	/**
	 * Resolves the reference in three steps: the context cache, then the entity manager by the
	 * DTO's id, then a new entity.
	 */
	protected net.pelnono.sample.foodmart.entities.StateProvince toEntity_stateProvince(DistrictDto in, District parentEntity, MappingContext context) {
		if(in.getStateProvince() != null) {
			// fetch the mapper
			IMapper<StateProvinceDto, StateProvince> mapper = getToEntityMapper(in.getStateProvince().getClass(), StateProvince.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			StateProvince entity = null;
			// first check whether we already mapped the same dto
			entity = (StateProvince) context.get(mapper.createEntityHash(in.getStateProvince()));
			if(entity != null) {
				return entity;
			}
			// check whether the entity for the id was already loaded
			entity = context.findEntityByEntityManager(StateProvince.class, in.getStateProvince().getId());
			if(entity != null) {
				// An entity loaded from the entity manager is registered, so later references to
				// the same DTO in this run skip the database lookup.
				context.register(mapper.createEntityHash(in.getStateProvince()), entity);
				return entity;
			}
			// we need to create a new entity
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getStateProvince(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * Both hashes take the object to hash together with a fixed class, so the entity hash of a DTO
	 * and the DTO hash of an entity are built from different class arguments.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(DistrictDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(District.class, in);
	}
}
