/*
 * Copies a sales item between its entity and DTO forms in both directions, sharing one
 * MappingContext that caches already mapped objects by hash so that a repeated reference resolves
 * to a single instance. Each entry point first registers its target under a hash, lets the base
 * mapper copy inherited fields, then copies the plain fields and hands each single-valued
 * reference to the mapper found for that reference's type. Toward the entity, a reference is taken
 * from the context cache, then from the entity manager by id, and only otherwise built new.
 * Sales-order children are synced toward the entity only, through the DTO's mapping list. Both
 * mapping methods reject a null context.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.SalesItemDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderDetailDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxDto;
import net.pelnono.sample.foodmart.dtos.UnitOfMeasureDto;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.SalesOrderDetail;
import net.pelnono.sample.foodmart.entities.SalesTax;
import net.pelnono.sample.foodmart.entities.UnitOfMeasure;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Generic over DTO and entity subtypes, yet every method here works on SalesItemDto and SalesItem
 * directly; inherited fields are handled by the base mapper through the super calls.
 */
public class SalesItemDtoMapper<DTO extends SalesItemDto, ENTITY extends SalesItem> extends BaseUUIDHistorizedDtoMapper<DTO, ENTITY> {
	@Override
	public SalesItem createEntity() {
		return new SalesItem();
	}
	
	@Override
	public SalesItemDto createDto() {
		return new SalesItemDto();
	}
	
	@Override
	public void mapToDTO(SalesItemDto dto, SalesItem in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registering the DTO before any reference is mapped means a nested mapping that reaches
		// this same item again, as toDto_salesItem in the detail mapper does, finds this DTO in
		// the context instead of building a second one.
		context.register(createDtoHash(in), dto);
			
		super.mapToDTO(dto, in, context);
		dto.setItemName(this.toDto_itemName(in, context));
		dto.setItemNumber(this.toDto_itemNumber(in, context));
		dto.setSalesPrice(this.toDto_salesPrice(in, context));
		dto.setEan(this.toDto_ean(in, context));
		
		// References are mapped after the plain fields; each call may recurse into another mapper
		// and add more entries to the shared context.
		dto.setSalesProduct(this.toDto_salesProduct(in, context));
		
		dto.setUnitOfMeasure(this.toDto_unitOfMeasure(in, context));
		
		dto.setSalestax(this.toDto_salestax(in, context));
	}
	
	@Override
	public void mapToEntity(SalesItemDto dto, SalesItem in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), in);
		// The same key, built from the DTO, is used twice: once to cache the target entity and
		// once to record the DTO as this mapping's root.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, in, context);
		in.setItemName(this.toEntity_itemName(dto, in, context));
		in.setItemNumber(this.toEntity_itemNumber(dto, in, context));
		in.setSalesPrice(this.toEntity_salesPrice(dto, in, context));
		in.setEan(this.toEntity_ean(dto, in, context));
		
		in.setSalesProduct(this.toEntity_salesProduct(dto, in, context));
		
		// Works only through side effects on the entity's sales-order collection; its return value
		// is always null, so it is not assigned.
		this.toEntity_salesOrders(dto, in, context);

		in.setUnitOfMeasure(this.toEntity_unitOfMeasure(dto, in, context));
		
		in.setSalestax(this.toEntity_salestax(dto, in, context));
	}


	/**
	 * Plain field pairs: each toDto_ and toEntity_ method returns the value as read, and because
	 * they are protected a subclass can override one to change how a single field is converted.
	 */
	protected String toDto_itemName(SalesItem in, MappingContext context) {

		String itemName = in.getItemName();

		return itemName;
	}

		
	protected String toEntity_itemName(SalesItemDto in, SalesItem parentEntity, MappingContext context) {

		String itemName = in.getItemName();

		return itemName;
	}

	protected String toDto_itemNumber(SalesItem in, MappingContext context) {

		String itemNumber = in.getItemNumber();

		return itemNumber;
	}

		
	protected String toEntity_itemNumber(SalesItemDto in, SalesItem parentEntity, MappingContext context) {

		String itemNumber = in.getItemNumber();

		return itemNumber;
	}

	/**
	 * The price is copied as a double, unchanged, in both directions.
	 */
	protected double toDto_salesPrice(SalesItem in, MappingContext context) {

		double salesPrice = in.getSalesPrice();

		return salesPrice;
	}

		
	protected double toEntity_salesPrice(SalesItemDto in, SalesItem parentEntity, MappingContext context) {

		double salesPrice = in.getSalesPrice();

		return salesPrice;
	}

	protected String toDto_ean(SalesItem in, MappingContext context) {

		String ean = in.getEan();

		return ean;
	}

		
	protected String toEntity_ean(SalesItemDto in, SalesItem parentEntity, MappingContext context) {

		String ean = in.getEan();

		return ean;
	}
	
	
	/**
	 * Returns null when the item has no product; otherwise the mapper is chosen by the product's
	 * runtime class, so a product subclass is mapped by the mapper registered for it.
	 */
	protected ProductDto toDto_salesProduct(SalesItem in, MappingContext context) {
		if (in.getSalesProduct() != null) {
			IMapper<ProductDto, Product> mapper = getToDtoMapper(ProductDto.class, in.getSalesProduct().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			ProductDto hashDto = context.get(mapper.createDtoHash(in.getSalesProduct()));
			ProductDto dto = null;
			if (hashDto != null) {
				dto = hashDto;
				// A DTO already in the context is reused as is, unless the context asks for a
				// refresh, in which case it is filled again from the current entity.
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getSalesProduct(), context);
				}
			} else {
				// A new DTO is mapped one nesting level deeper; for example, mapping a detail that
				// reaches an uncached item raises the level to 1 inside the item and to 2 inside
				// that item's uncached product, and each level drops back when its mapping
				// returns.
				context.increaseLevel();
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getSalesProduct(), context);
				context.decreaseLevel();
			}
			return dto;
		}
		return null;
	}
	
	/**
	 * Resolves the DTO's product to an entity in three steps: context cache, entity manager by id,
	 * then a new entity. Returns null when the DTO has no product.
	 */
	protected Product toEntity_salesProduct(SalesItemDto in, SalesItem parentEntity, MappingContext context) {
		if(in.getSalesProduct() != null) {
			IMapper<ProductDto, Product> mapper = getToEntityMapper(in.getSalesProduct().getClass(), Product.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
	
			Product productTypeHash = context.get(mapper.createEntityHash(in.getSalesProduct()));
			if (productTypeHash != null) {
				return productTypeHash;
			}
			
			// get the entity or otherwise create it, in case if it is detached or does not yet exist
			Product productType = context.findEntityByEntityManager(Product.class, in.getSalesProduct().getId());
			if(productType != null) {
				// Caching the loaded entity means later references to the same product in this
				// mapping get this instance without another lookup.
				context.register(mapper.createEntityHash(in.getSalesProduct()), productType);
				return productType;
			} else {
				// Neither the cache nor the entity manager knows the id, so a new entity is built
				// and filled by the product's own mapper.
				productType = mapper.createEntity();
				mapper.mapToEntity(in.getSalesProduct(), productType, context);
				return productType;
			}
		}
		return null;	
	}



	/**
	 * Always returns null and mapToDTO never calls it, so the DTO's sales orders are not filled by
	 * this mapper.
	 */
	protected List<SalesOrderDetailDto> toDto_salesOrders(final SalesItem in, MappingContext context) {
		return null;
	}
	
	/**
	 * The mapper is fetched before the list is checked, so a missing mapper throws even when the
	 * DTO holds no sales orders.
	 */
	protected List<SalesOrderDetail> toEntity_salesOrders(final SalesItemDto in, final SalesItem parentEntity, final MappingContext context) {
		IMapper<SalesOrderDetailDto, SalesOrderDetail> mapper = getToEntityMapper(SalesOrderDetailDto.class, SalesOrderDetail.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The cast assumes the DTO's internal collection is an IEntityMappingList; any other type
		// raises a ClassCastException.
		final IEntityMappingList<SalesOrderDetailDto> childsList = (IEntityMappingList<SalesOrderDetailDto>) in.internalGetSalesOrders();
		if (childsList != null) {
			// The list maps its children with the given mapper and reports each entity to add or
			// remove through these callbacks, which change the parent item's sales orders.
			childsList.mapToEntity(mapper, child -> parentEntity.addToSalesOrders(child), child -> parentEntity.internalRemoveFromSalesOrders(child));
		}
		return null;
	}


	/**
	 * Same cache, refresh and level handling as toDto_salesProduct, applied to the unit of
	 * measure.
	 */
	protected UnitOfMeasureDto toDto_unitOfMeasure(SalesItem in, MappingContext context) {
		if (in.getUnitOfMeasure() != null) {
			IMapper<UnitOfMeasureDto, UnitOfMeasure> mapper = getToDtoMapper(UnitOfMeasureDto.class, in.getUnitOfMeasure().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			UnitOfMeasureDto hashDto = context.get(mapper.createDtoHash(in.getUnitOfMeasure()));
			UnitOfMeasureDto dto = null;
			if (hashDto != null) {
				dto = hashDto;
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getUnitOfMeasure(), context);
				}
			} else {
				context.increaseLevel();
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getUnitOfMeasure(), context);
				context.decreaseLevel();
			}
			return dto;
		}
		return null;
	}
	
	/**
	 * Same three-step resolution as toEntity_salesProduct, applied to the unit of measure.
	 */
	protected UnitOfMeasure toEntity_unitOfMeasure(SalesItemDto in, SalesItem parentEntity, MappingContext context) {
		if(in.getUnitOfMeasure() != null) {
			IMapper<UnitOfMeasureDto, UnitOfMeasure> mapper = getToEntityMapper(in.getUnitOfMeasure().getClass(), UnitOfMeasure.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
	
			UnitOfMeasure unitOfMeasureTypeHash = context.get(mapper.createEntityHash(in.getUnitOfMeasure()));
			if (unitOfMeasureTypeHash != null) {
				return unitOfMeasureTypeHash;
			}
			
			// get the entity or otherwise create it, in case if it is detached or does not yet exist
			UnitOfMeasure unitOfMeasureType = context.findEntityByEntityManager(UnitOfMeasure.class, in.getUnitOfMeasure().getId());
			if(unitOfMeasureType != null) {
				context.register(mapper.createEntityHash(in.getUnitOfMeasure()), unitOfMeasureType);
				return unitOfMeasureType;
			} else {
				unitOfMeasureType = mapper.createEntity();
				mapper.mapToEntity(in.getUnitOfMeasure(), unitOfMeasureType, context);
				return unitOfMeasureType;
			}
		}
		return null;	
	}



	/**
	 * Same pattern as toDto_salesProduct, applied to the sales tax.
	 */
	protected SalesTaxDto toDto_salestax(SalesItem in, MappingContext context) {
		if (in.getSalestax() != null) {
			IMapper<SalesTaxDto, SalesTax> mapper = getToDtoMapper(SalesTaxDto.class, in.getSalestax().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			SalesTaxDto hashDto = context.get(mapper.createDtoHash(in.getSalestax()));
			SalesTaxDto dto = null;
			if (hashDto != null) {
				dto = hashDto;
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getSalestax(), context);
				}
			} else {
				context.increaseLevel();
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getSalestax(), context);
				context.decreaseLevel();
			}
			return dto;
		}
		return null;
	}
	
	/**
	 * Same pattern as toEntity_salesProduct, applied to the sales tax.
	 */
	protected SalesTax toEntity_salestax(SalesItemDto in, SalesItem parentEntity, MappingContext context) {
		if(in.getSalestax() != null) {
			IMapper<SalesTaxDto, SalesTax> mapper = getToEntityMapper(in.getSalestax().getClass(), SalesTax.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
	
			SalesTax salesTaxTypeHash = context.get(mapper.createEntityHash(in.getSalestax()));
			if (salesTaxTypeHash != null) {
				return salesTaxTypeHash;
			}
			
			// get the entity or otherwise create it, in case if it is detached or does not yet exist
			SalesTax salesTaxType = context.findEntityByEntityManager(SalesTax.class, in.getSalestax().getId());
			if(salesTaxType != null) {
				context.register(mapper.createEntityHash(in.getSalestax()), salesTaxType);
				return salesTaxType;
			} else {
				salesTaxType = mapper.createEntity();
				mapper.mapToEntity(in.getSalestax(), salesTaxType, context);
				return salesTaxType;
			}
		}
		return null;	
	}



	@Override
	public String createDtoHash(Object in) {
		// The key pairs SalesItemDto.class with the given object, which mapToDTO passes as the
		// entity; toDto_salesItem in the detail mapper builds the same key, so both find the same
		// cached DTO.
		return HashUtil.createObjectWithIdHash(SalesItemDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		// mapToEntity passes the DTO here, so the entity cache key is derived from the DTO being
		// mapped.
		return HashUtil.createObjectWithIdHash(SalesItem.class, in);
	}
}
