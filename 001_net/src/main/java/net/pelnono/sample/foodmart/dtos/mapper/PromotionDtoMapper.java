/*
 * Copies a promotion between its entity and DTO forms, reusing objects already held in a shared
 * MappingContext. Each direction registers its target first, delegates inherited fields to the
 * base ID mapper, and copies name, media type, cost, start and end dates and the district id. It
 * then resolves the district reference through the district mapper. Going to the entity, sales
 * children are reconciled through the DTO's mapping list before the district is set; going to the
 * DTO, sales are not mapped. A district reference is taken from the context cache first, then from
 * the entity manager by id, and is built new only when neither has it.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.DistrictDto;
import net.pelnono.sample.foodmart.dtos.PromotionDto;
import net.pelnono.sample.foodmart.dtos.SalesFactDto;
import net.pelnono.sample.foodmart.entities.District;
import net.pelnono.sample.foodmart.entities.Promotion;
import net.pelnono.sample.foodmart.entities.SalesFact;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Extends the ID-keyed base mapper; the overrides use the concrete PromotionDto and Promotion
 * types.
 */
@SuppressWarnings("all")
public class PromotionDtoMapper<DTO extends PromotionDto, ENTITY extends Promotion> extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public Promotion createEntity() {
		return new Promotion();
	}

	@Override
	public PromotionDto createDto() {
		return new PromotionDto();
	}

	@Override
	public void mapToDTO(PromotionDto dto, Promotion entity, MappingContext context) {

		// Rejects a null context up front, because registration and every nested lookup go through
		// it.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// Registering before the copy lets a nested mapping that reaches the same promotion reuse
		// this DTO rather than recursing into a new one.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setPromotionName(toDto_promotionName(entity, context));
		dto.setMediaType(toDto_mediaType(entity, context));
		// Cost is a primitive double on both sides, so it is never null and defaults to 0.0 if
		// unset.
		dto.setCost(toDto_cost(entity, context));
		dto.setStartDate(toDto_startDate(entity, context));
		dto.setEndDate(toDto_endDate(entity, context));
		// The district id is a plain int copied alongside the district object; the two are set
		// independently and are not checked against each other.
		dto.setPromotionDistrictId(toDto_promotionDistrictId(entity, context));
		dto.setDistrict(toDto_district(entity, context));
		

	}

	@Override
	public void mapToEntity(PromotionDto dto, Promotion entity, MappingContext context) {

		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Entity registered under the hash computed from the DTO, matching the key a parent mapper
		// uses to find it.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setPromotionName(toEntity_promotionName(dto, entity, context));
		entity.setMediaType(toEntity_mediaType(dto, entity, context));
		entity.setCost(toEntity_cost(dto, entity, context));
		entity.setStartDate(toEntity_startDate(dto, entity, context));
		entity.setEndDate(toEntity_endDate(dto, entity, context));
		entity.setPromotionDistrictId(toEntity_promotionDistrictId(dto, entity, context));
		// Run for its side effect on the entity's sales; the null it returns is not used.
		toEntity_sales(dto, entity, context);
		// Set after the sales are reconciled; null when the DTO carries no district.
		entity.setDistrict(toEntity_district(dto, entity, context));

	}

	
	protected String toDto_promotionName(Promotion in, MappingContext context) {

		return in.getPromotionName();
	}

	protected String toEntity_promotionName(PromotionDto in, Promotion parentEntity, MappingContext context) {

		return in.getPromotionName();
	}

	

	protected String toDto_mediaType(Promotion in, MappingContext context) {

		return in.getMediaType();
	}

	protected String toEntity_mediaType(PromotionDto in, Promotion parentEntity, MappingContext context) {

		return in.getMediaType();
	}

	

	protected double toDto_cost(Promotion in, MappingContext context) {

		return in.getCost();
	}

	protected double toEntity_cost(PromotionDto in, Promotion parentEntity, MappingContext context) {

		return in.getCost();
	}

	

	protected Date toDto_startDate(Promotion in, MappingContext context) {

		return in.getStartDate();
	}

	protected Date toEntity_startDate(PromotionDto in, Promotion parentEntity, MappingContext context) {

		return in.getStartDate();
	}

	

	protected Date toDto_endDate(Promotion in, MappingContext context) {

		return in.getEndDate();
	}

	protected Date toEntity_endDate(PromotionDto in, Promotion parentEntity, MappingContext context) {

		return in.getEndDate();
	}

	

	protected int toDto_promotionDistrictId(Promotion in, MappingContext context) {

		return in.getPromotionDistrictId();
	}

	protected int toEntity_promotionDistrictId(PromotionDto in, Promotion parentEntity, MappingContext context) {

		return in.getPromotionDistrictId();
	}

	
	protected List<SalesFactDto> toDto_sales(Promotion in, MappingContext context) {

		return null;
		
	}

	protected List<SalesFact> toEntity_sales(PromotionDto in, Promotion parentEntity, MappingContext context) {

		// The sales mapper is resolved by declared classes and must exist even if the DTO has no
		// sales list.
		IMapper<SalesFactDto, SalesFact> mapper = getToEntityMapper(SalesFactDto.class, SalesFact.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			// A null list leaves the entity's sales untouched; a list of any other type fails the
			// cast.
			IEntityMappingList<SalesFactDto> childsList = (IEntityMappingList<SalesFactDto>) in.internalGetSales();
			if (childsList != null) {
				// The list decides which mapped SalesFact entities go to add and which to remove
				// on the promotion.
				childsList.mapToEntity(mapper, child -> parentEntity.addToSales(child), child -> parentEntity.internalRemoveFromSales(child));
			}
			return null;
	}

	
	
	protected DistrictDto toDto_district(Promotion in, MappingContext context) {

		if (in.getDistrict() != null) {
			// The mapper is picked by the district's runtime class; a missing mapper throws
			// IllegalStateException instead of leaving the district unset.
			IMapper<DistrictDto, District> mapper = getToDtoMapper(DistrictDto.class, in.getDistrict().getClass());
				if (mapper == null) {
					throw new IllegalStateException("Mapper must not be null!");
				}
			DistrictDto dto = null;

			// A cached DTO is returned as is, or is first remapped from the entity when the
			// context is in refresh mode.
			dto = context.get(mapper.createDtoHash(in.getDistrict()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getDistrict(), context);
				}
				return dto;
			}

			// The level is raised only while a new district DTO is mapped and is lowered right
			// after.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getDistrict(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}

	protected District toEntity_district(PromotionDto in, Promotion parentEntity, MappingContext context) {

		if (in.getDistrict() != null) {
			IMapper<DistrictDto, District> mapper = getToEntityMapper(in.getDistrict().getClass(), District.class);
				if (mapper == null) {
					throw new IllegalStateException("Mapper must not be null!");
				}

			District entity = null;
			// For example, a district first mapped earlier in this same pass comes back from the
			// cache without a store query.
			entity = context.get(mapper.createEntityHash(in.getDistrict()));
			if (entity != null) {
				return entity;
			}

			// A stored district is registered so that repeat lookups hit the cache; it is returned
			// without copying DTO fields onto it.
			entity = context.findEntityByEntityManager(District.class, in.getDistrict().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getDistrict()), entity);
				return entity;
			}
			// Reached only when both the cache and the store miss; the district mapper fills the
			// new entity from the DTO.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getDistrict(), entity, context);
			return entity;
		}
		return null;
	}

	
	
	public String createDtoHash(Object in) {
		// Key built from PromotionDto.class and the object given; mapToDTO passes the entity.
		return HashUtil.createObjectWithIdHash(PromotionDto.class, in);
		
	}

	public String createEntityHash(Object in) {
		// Key built from Promotion.class; mapToEntity passes the DTO, so lookups key on that
		// object.
		return HashUtil.createObjectWithIdHash(Promotion.class, in);
		
	}

}
