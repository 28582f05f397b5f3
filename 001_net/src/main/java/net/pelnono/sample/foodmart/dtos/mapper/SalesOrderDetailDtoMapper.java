/*
 * Copies a sales order detail between its entity and DTO forms in both directions, using the same
 * hash-keyed MappingContext cache as the item mapper. Each entry point registers its target, lets
 * the base mapper copy inherited fields, maps the order header and sales item through the mappers
 * for their runtime types, then copies the numeric fields unchanged. Toward the entity, referenced
 * header and item come from the cache, from the entity manager by id, or are newly built, and tax
 * amount children are synced through the DTO's mapping list. Tax amounts are not mapped toward the
 * DTO, and both mapping methods require a non-null context.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.SalesItemDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderDetailDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderTaxAmountDto;
import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.SalesOrderDetail;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;
import net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Generic over DTO and entity subtypes, yet every method works on SalesOrderDetailDto and
 * SalesOrderDetail directly; the base mapper handles inherited fields.
 */
public class SalesOrderDetailDtoMapper<DTO extends SalesOrderDetailDto, ENTITY extends SalesOrderDetail> extends BaseUUIDDtoMapper<DTO, ENTITY> {
	@Override
	public SalesOrderDetail createEntity() {
		return new SalesOrderDetail();
	}
	
	@Override
	public SalesOrderDetailDto createDto() {
		return new SalesOrderDetailDto();
	}
	
	@Override
	public void mapToDTO(SalesOrderDetailDto dto, SalesOrderDetail in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registering the DTO before mapping the header and item lets any nested mapping that
		// comes back to this detail reuse this DTO rather than build another.
		context.register(createDtoHash(in), dto);
			
		super.mapToDTO(dto, in, context);
		// The header is mapped before the sales item, so on a fresh context the header's nested
		// mappings run first and may already cache objects the item mapping then reuses.
		dto.setSalesOrderHeader(this.toDto_salesOrderHeader(in, context));
		
		dto.setSalesItem(this.toDto_salesItem(in, context));
		dto.setQuantity(this.toDto_quantity(in, context));
		dto.setSalesPrice(this.toDto_salesPrice(in, context));
		dto.setCostPrice(this.toDto_costPrice(in, context));
		// Sales amount, margin and margin percentage are copied as stored; nothing here recomputes
		// them from quantity and prices.
		dto.setSalesAmount(this.toDto_salesAmount(in, context));
		dto.setMargin(this.toDto_margin(in, context));
		dto.setMarginPercentage(this.toDto_marginPercentage(in, context));
	}
	
	@Override
	public void mapToEntity(SalesOrderDetailDto dto, SalesOrderDetail in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), in);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, in, context);
		// Each reference setter receives an entity resolved through the context, so a header or
		// item reached twice in one mapping is set to the same instance.
		in.setSalesOrderHeader(this.toEntity_salesOrderHeader(dto, in, context));
		
		in.setSalesItem(this.toEntity_salesItem(dto, in, context));
		in.setQuantity(this.toEntity_quantity(dto, in, context));
		in.setSalesPrice(this.toEntity_salesPrice(dto, in, context));
		in.setCostPrice(this.toEntity_costPrice(dto, in, context));
		in.setSalesAmount(this.toEntity_salesAmount(dto, in, context));
		in.setMargin(this.toEntity_margin(dto, in, context));
		in.setMarginPercentage(this.toEntity_marginPercentage(dto, in, context));
		
		// Tax amounts are synced last, after all scalar fields are set on the entity; the method's
		// return value is always null and is ignored.
		this.toEntity_taxAmounts(dto, in, context);
	}

	
	/**
	 * Returns null for a detail without a header; otherwise reuses a cached DTO, refilling it only
	 * when the context asks for a refresh, or maps a new DTO one nesting level deeper.
	 */
	protected SalesOrderHeaderDto toDto_salesOrderHeader(SalesOrderDetail in, MappingContext context) {
		if (in.getSalesOrderHeader() != null) {
			IMapper<SalesOrderHeaderDto, SalesOrderHeader> mapper = getToDtoMapper(SalesOrderHeaderDto.class, in.getSalesOrderHeader().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			SalesOrderHeaderDto hashDto = context.get(mapper.createDtoHash(in.getSalesOrderHeader()));
			SalesOrderHeaderDto dto = null;
			if (hashDto != null) {
				dto = hashDto;
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getSalesOrderHeader(), context);
				}
			} else {
				context.increaseLevel();
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getSalesOrderHeader(), context);
				context.decreaseLevel();
			}
			return dto;
		}
		return null;
	}
	
	/**
	 * Returns null when the DTO has no header; otherwise the header is taken from the context
	 * cache, then loaded by id through the entity manager and cached, and only if neither finds it
	 * is a new entity built and filled by the header's mapper.
	 */
	protected SalesOrderHeader toEntity_salesOrderHeader(SalesOrderDetailDto in, SalesOrderDetail parentEntity, MappingContext context) {
		if(in.getSalesOrderHeader() != null) {
			IMapper<SalesOrderHeaderDto, SalesOrderHeader> mapper = getToEntityMapper(in.getSalesOrderHeader().getClass(), SalesOrderHeader.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
	
			SalesOrderHeader salesOrderHeaderTypeHash = context.get(mapper.createEntityHash(in.getSalesOrderHeader()));
			if (salesOrderHeaderTypeHash != null) {
				return salesOrderHeaderTypeHash;
			}
			
			// get the entity or otherwise create it, in case if it is detached or does not yet exist
			SalesOrderHeader salesOrderHeaderType = context.findEntityByEntityManager(SalesOrderHeader.class, in.getSalesOrderHeader().getId());
			if(salesOrderHeaderType != null) {
				context.register(mapper.createEntityHash(in.getSalesOrderHeader()), salesOrderHeaderType);
				return salesOrderHeaderType;
			} else {
				salesOrderHeaderType = mapper.createEntity();
				mapper.mapToEntity(in.getSalesOrderHeader(), salesOrderHeaderType, context);
				return salesOrderHeaderType;
			}
		}
		return null;	
	}


	/**
	 * The cache key comes from the item mapper's createDtoHash, so an item already mapped in this
	 * context, for example by an earlier detail of the same order, is returned instead of being
	 * mapped again.
	 */
	protected SalesItemDto toDto_salesItem(SalesOrderDetail in, MappingContext context) {
		if (in.getSalesItem() != null) {
			IMapper<SalesItemDto, SalesItem> mapper = getToDtoMapper(SalesItemDto.class, in.getSalesItem().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			SalesItemDto hashDto = context.get(mapper.createDtoHash(in.getSalesItem()));
			SalesItemDto dto = null;
			if (hashDto != null) {
				dto = hashDto;
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getSalesItem(), context);
				}
			} else {
				context.increaseLevel();
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getSalesItem(), context);
				context.decreaseLevel();
			}
			return dto;
		}
		return null;
	}
	
	/**
	 * Same three-step resolution as the header, so several details naming one item id share one
	 * SalesItem entity within a mapping.
	 */
	protected SalesItem toEntity_salesItem(SalesOrderDetailDto in, SalesOrderDetail parentEntity, MappingContext context) {
		if(in.getSalesItem() != null) {
			IMapper<SalesItemDto, SalesItem> mapper = getToEntityMapper(in.getSalesItem().getClass(), SalesItem.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
	
			SalesItem salesItemTypeHash = context.get(mapper.createEntityHash(in.getSalesItem()));
			if (salesItemTypeHash != null) {
				return salesItemTypeHash;
			}
			
			// get the entity or otherwise create it, in case if it is detached or does not yet exist
			SalesItem salesItemType = context.findEntityByEntityManager(SalesItem.class, in.getSalesItem().getId());
			if(salesItemType != null) {
				context.register(mapper.createEntityHash(in.getSalesItem()), salesItemType);
				return salesItemType;
			} else {
				salesItemType = mapper.createEntity();
				mapper.mapToEntity(in.getSalesItem(), salesItemType, context);
				return salesItemType;
			}
		}
		return null;	
	}



	/**
	 * Numeric pairs below copy each double unchanged; a zero in the source stays zero in the
	 * target.
	 */
	protected double toDto_quantity(SalesOrderDetail in, MappingContext context) {

		double quantity = in.getQuantity();

		return quantity;
	}

		
	protected double toEntity_quantity(SalesOrderDetailDto in, SalesOrderDetail parentEntity, MappingContext context) {

		double quantity = in.getQuantity();

		return quantity;
	}

	protected double toDto_salesPrice(SalesOrderDetail in, MappingContext context) {

		double salesPrice = in.getSalesPrice();

		return salesPrice;
	}

		
	protected double toEntity_salesPrice(SalesOrderDetailDto in, SalesOrderDetail parentEntity, MappingContext context) {

		double salesPrice = in.getSalesPrice();

		return salesPrice;
	}

	protected double toDto_costPrice(SalesOrderDetail in, MappingContext context) {

		double costPrice = in.getCostPrice();

		return costPrice;
	}

		
	protected double toEntity_costPrice(SalesOrderDetailDto in, SalesOrderDetail parentEntity, MappingContext context) {

		double costPrice = in.getCostPrice();

		return costPrice;
	}

	protected double toDto_salesAmount(SalesOrderDetail in, MappingContext context) {

		double salesAmount = in.getSalesAmount();

		return salesAmount;
	}

		
	protected double toEntity_salesAmount(SalesOrderDetailDto in, SalesOrderDetail parentEntity, MappingContext context) {

		double salesAmount = in.getSalesAmount();

		return salesAmount;
	}

	protected double toDto_margin(SalesOrderDetail in, MappingContext context) {

		double margin = in.getMargin();

		return margin;
	}

		
	protected double toEntity_margin(SalesOrderDetailDto in, SalesOrderDetail parentEntity, MappingContext context) {

		double margin = in.getMargin();

		return margin;
	}

	protected double toDto_marginPercentage(SalesOrderDetail in, MappingContext context) {

		double marginPercentage = in.getMarginPercentage();

		return marginPercentage;
	}

		
	protected double toEntity_marginPercentage(SalesOrderDetailDto in, SalesOrderDetail parentEntity, MappingContext context) {

		double marginPercentage = in.getMarginPercentage();

		return marginPercentage;
	}

	/**
	 * Always returns null and mapToDTO never calls it, so tax amounts stay unmapped on the DTO
	 * side.
	 */
	protected List<SalesOrderTaxAmountDto> toDto_taxAmounts(final SalesOrderDetail in, MappingContext context) {
		return null;
	}
	
	/**
	 * Throws if no tax amount mapper is registered, even when the DTO has no tax amounts.
	 */
	protected List<SalesOrderTaxAmount> toEntity_taxAmounts(final SalesOrderDetailDto in, final SalesOrderDetail parentEntity, final MappingContext context) {
		IMapper<SalesOrderTaxAmountDto, SalesOrderTaxAmount> mapper = getToEntityMapper(SalesOrderTaxAmountDto.class, SalesOrderTaxAmount.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The cast requires the DTO's internal collection to be an IEntityMappingList; a null
		// collection skips the sync, leaving the entity's tax amounts as they were.
		final IEntityMappingList<SalesOrderTaxAmountDto> childsList = (IEntityMappingList<SalesOrderTaxAmountDto>) in.internalGetTaxAmounts();
		if (childsList != null) {
			// Each child entity the list reports as added or removed is passed to the parent
			// detail's addToTaxAmounts or internalRemoveFromTaxAmounts.
			childsList.mapToEntity(mapper, child -> parentEntity.addToTaxAmounts(child), child -> parentEntity.internalRemoveFromTaxAmounts(child));
		}
		return null;
	}



	@Override
	public String createDtoHash(Object in) {
		// The key pairs SalesOrderDetailDto.class with the given object, which mapToDTO passes as
		// the entity.
		return HashUtil.createObjectWithIdHash(SalesOrderDetailDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		// mapToEntity passes the DTO here, so the entity cache key comes from the DTO and the same
		// key is reused for the mapping root.
		return HashUtil.createObjectWithIdHash(SalesOrderDetail.class, in);
	}
}
