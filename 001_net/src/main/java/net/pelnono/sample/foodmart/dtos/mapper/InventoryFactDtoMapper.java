/*
 * Copies an InventoryFact entity into an InventoryFactDto and back, on top of the base mapping
 * done by BaseUUIDDtoMapper. Each public direction first registers its target object in the shared
 * MappingContext under a hash key. It then calls the superclass and fills six numeric fields and
 * four references. Each reference goes through a helper that fetches the related type's mapper
 * from the base class and reuses whatever the context already holds under that object's key. That
 * way an object reached twice in one graph maps to one instance, and cyclic references stop. The
 * protected toDto_ and toEntity_ hooks let a subclass change one field at a time.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.InventoryFactDto;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.dtos.TimeByDayDto;
import net.pelnono.sample.foodmart.dtos.WarehouseDto;
import net.pelnono.sample.foodmart.entities.InventoryFact;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.TimeByDay;
import net.pelnono.sample.foodmart.entities.Warehouse;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class InventoryFactDtoMapper<DTO extends InventoryFactDto, ENTITY extends InventoryFact> extends BaseUUIDDtoMapper<DTO, ENTITY> {
  public InventoryFact createEntity() {
    return new InventoryFact();
  }
  
  public InventoryFactDto createDto() {
    return new InventoryFactDto();
  }
  
  /**
   * Rejects a null context up front, because every step below reads or writes it.
   */
  public void mapToDTO(final InventoryFactDto dto, final InventoryFact entity, final MappingContext context) {
    if (context == null) {
      throw new IllegalArgumentException("Please pass a context!");
    }
    // Registering the DTO before any field is mapped means a nested mapper that reaches this same
    // entity again finds this DTO through context.get and returns it, instead of starting another
    // copy that would recurse without end on a cycle.
    context.register(createDtoHash(entity), dto);
    super.mapToDTO(dto, entity, context);
    // Numeric values are copied as they are, with no conversion, rounding or range check in either
    // direction.
    dto.setUnitsOrdered(toDto_unitsOrdered(entity, context));
    dto.setUnitsShipped(toDto_unitsShipped(entity, context));
    dto.setWarehouseSales(toDto_warehouseSales(entity, context));
    dto.setWarehouseCost(toDto_warehouseCost(entity, context));
    dto.setSupplyTime(toDto_supplyTime(entity, context));
    dto.setStoreInvoice(toDto_storeInvoice(entity, context));
    // The four references are mapped after the numbers; each helper may return a DTO that is
    // already in the context rather than a fresh one.
    dto.setProduct(toDto_product(entity, context));
    dto.setThattime(toDto_thattime(entity, context));
    dto.setWarehouse(toDto_warehouse(entity, context));
    dto.setStore(toDto_store(entity, context));
  }
  
  public void mapToEntity(final InventoryFactDto dto, final InventoryFact entity, final MappingContext context) {
    if (context == null) {
      throw new IllegalArgumentException("Please pass a context!");
    }
    // The key is built from the DTO by createEntityHash, the same call the reference helpers make
    // on a child DTO, so a later lookup for this DTO in the same run returns this entity.
    context.register(createEntityHash(dto), entity);
    context.registerMappingRoot(createEntityHash(dto), dto);
    super.mapToEntity(dto, entity, context);
    entity.setUnitsOrdered(toEntity_unitsOrdered(dto, entity, context));
    entity.setUnitsShipped(toEntity_unitsShipped(dto, entity, context));
    entity.setWarehouseSales(toEntity_warehouseSales(dto, entity, context));
    entity.setWarehouseCost(toEntity_warehouseCost(dto, entity, context));
    entity.setSupplyTime(toEntity_supplyTime(dto, entity, context));
    entity.setStoreInvoice(toEntity_storeInvoice(dto, entity, context));
    // Each reference may come back as an entity already in the context or found by the entity
    // manager, so the setter can link this fact to an existing instance rather than a copy.
    entity.setProduct(toEntity_product(dto, entity, context));
    entity.setThattime(toEntity_thattime(dto, entity, context));
    entity.setWarehouse(toEntity_warehouse(dto, entity, context));
    entity.setStore(toEntity_store(dto, entity, context));
  }
  
  protected int toDto_unitsOrdered(final InventoryFact in, final MappingContext context) {
    return in.getUnitsOrdered();
  }
  
  protected int toEntity_unitsOrdered(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    return in.getUnitsOrdered();
  }
  
  protected int toDto_unitsShipped(final InventoryFact in, final MappingContext context) {
    return in.getUnitsShipped();
  }
  
  protected int toEntity_unitsShipped(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    return in.getUnitsShipped();
  }
  
  protected double toDto_warehouseSales(final InventoryFact in, final MappingContext context) {
    return in.getWarehouseSales();
  }
  
  protected double toEntity_warehouseSales(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    return in.getWarehouseSales();
  }
  
  protected double toDto_warehouseCost(final InventoryFact in, final MappingContext context) {
    return in.getWarehouseCost();
  }
  
  protected double toEntity_warehouseCost(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    return in.getWarehouseCost();
  }
  
  protected int toDto_supplyTime(final InventoryFact in, final MappingContext context) {
    return in.getSupplyTime();
  }
  
  protected int toEntity_supplyTime(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    return in.getSupplyTime();
  }
  
  protected double toDto_storeInvoice(final InventoryFact in, final MappingContext context) {
    return in.getStoreInvoice();
  }
  
  protected double toEntity_storeInvoice(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    return in.getStoreInvoice();
  }
  
  /**
   * Returns null for a missing product. Otherwise the mapper is looked up by the entity's runtime
   * class, so a subclass entity can get its own mapper; a missing mapper throws instead of leaving
   * the field null.
   */
  protected ProductDto toDto_product(final InventoryFact in, final MappingContext context) {
    if (in.getProduct() != null) {
    IMapper<ProductDto, Product> mapper = getToDtoMapper(ProductDto.class, in.getProduct().getClass());
    if (mapper == null) {
    throw new IllegalStateException("Mapper must not be null!");
    }
    
    ProductDto dto = null;
    // A DTO already in the context is returned as is and refilled from the entity only in refresh
    // mode, so one product shared by many facts yields a single DTO.
    dto = (ProductDto) context.get(mapper.createDtoHash(in.getProduct()));
    if (dto != null) {
    	if (context.isRefresh()) {
    		mapper.mapToDTO(dto, in.getProduct(), context);
    	}
    	return dto;
    }
    
    // The level is raised only around mapping a new DTO; the cached path above leaves it
    // unchanged.
    context.increaseLevel();
    dto = mapper.createDto();
    mapper.mapToDTO(dto, in.getProduct(), context);
    context.decreaseLevel();
    return dto;
    	}
    	return null;
  }
  
  /**
   * Resolves the product in three steps: the context, then the entity manager by the DTO's id,
   * then a new entity. For example, a stored product not yet met in this run misses the context,
   * is found by findEntityByEntityManager, and is registered, so a second fact pointing at it
   * reuses the same instance.
   */
  protected Product toEntity_product(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    if (in.getProduct() != null) {
    IMapper<ProductDto, Product> mapper = getToEntityMapper(in.getProduct().getClass(), Product.class);
    if (mapper == null) {
    throw new IllegalStateException("Mapper must not be null!");
    }
    
    Product entity = null;
    entity = (Product) context.get(mapper.createEntityHash(in.getProduct()));
    if (entity != null) {
    	return entity;
    }
    entity = context.findEntityByEntityManager(Product.class, in.getProduct().getId());
    if (entity != null) {
    	context.register(mapper.createEntityHash(in.getProduct()), entity);
    	return entity;
    }
    // No register call is made here; the new entity is left to the nested mapToEntity, which in
    // this class's own mapToEntity registers its target before mapping fields.
    entity = mapper.createEntity();
    mapper.mapToEntity(in.getProduct(), entity, context);
    return entity;
    	}
    	return null;
  }
  
  /**
   * Same lookup, refresh and level handling as toDto_product, applied to the thattime reference.
   */
  protected TimeByDayDto toDto_thattime(final InventoryFact in, final MappingContext context) {
    if (in.getThattime() != null) {
    IMapper<TimeByDayDto, TimeByDay> mapper = getToDtoMapper(TimeByDayDto.class, in.getThattime().getClass());
    if (mapper == null) {
    throw new IllegalStateException("Mapper must not be null!");
    }
    
    TimeByDayDto dto = null;
    dto = (TimeByDayDto) context.get(mapper.createDtoHash(in.getThattime()));
    if (dto != null) {
    	if (context.isRefresh()) {
    		mapper.mapToDTO(dto, in.getThattime(), context);
    	}
    	return dto;
    }
    
    context.increaseLevel();
    dto = mapper.createDto();
    mapper.mapToDTO(dto, in.getThattime(), context);
    context.decreaseLevel();
    return dto;
    	}
    	return null;
  }
  
  /**
   * Same context, entity manager, then new-entity order as toEntity_product, for the thattime
   * reference.
   */
  protected TimeByDay toEntity_thattime(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    if (in.getThattime() != null) {
    IMapper<TimeByDayDto, TimeByDay> mapper = getToEntityMapper(in.getThattime().getClass(), TimeByDay.class);
    if (mapper == null) {
    throw new IllegalStateException("Mapper must not be null!");
    }
    
    TimeByDay entity = null;
    entity = (TimeByDay) context.get(mapper.createEntityHash(in.getThattime()));
    if (entity != null) {
    	return entity;
    }
    entity = context.findEntityByEntityManager(TimeByDay.class, in.getThattime().getId());
    if (entity != null) {
    	context.register(mapper.createEntityHash(in.getThattime()), entity);
    	return entity;
    }
    entity = mapper.createEntity();
    mapper.mapToEntity(in.getThattime(), entity, context);
    return entity;
    	}
    	return null;
  }
  
  /**
   * Same pattern as toDto_product, for the warehouse reference.
   */
  protected WarehouseDto toDto_warehouse(final InventoryFact in, final MappingContext context) {
    if (in.getWarehouse() != null) {
    IMapper<WarehouseDto, Warehouse> mapper = getToDtoMapper(WarehouseDto.class, in.getWarehouse().getClass());
    if (mapper == null) {
    throw new IllegalStateException("Mapper must not be null!");
    }
    
    WarehouseDto dto = null;
    dto = (WarehouseDto) context.get(mapper.createDtoHash(in.getWarehouse()));
    if (dto != null) {
    	if (context.isRefresh()) {
    		mapper.mapToDTO(dto, in.getWarehouse(), context);
    	}
    	return dto;
    }
    
    context.increaseLevel();
    dto = mapper.createDto();
    mapper.mapToDTO(dto, in.getWarehouse(), context);
    context.decreaseLevel();
    return dto;
    	}
    	return null;
  }
  
  /**
   * Same three-step resolution as toEntity_product, for the warehouse reference.
   */
  protected Warehouse toEntity_warehouse(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    if (in.getWarehouse() != null) {
    IMapper<WarehouseDto, Warehouse> mapper = getToEntityMapper(in.getWarehouse().getClass(), Warehouse.class);
    if (mapper == null) {
    throw new IllegalStateException("Mapper must not be null!");
    }
    
    Warehouse entity = null;
    entity = (Warehouse) context.get(mapper.createEntityHash(in.getWarehouse()));
    if (entity != null) {
    	return entity;
    }
    entity = context.findEntityByEntityManager(Warehouse.class, in.getWarehouse().getId());
    if (entity != null) {
    	context.register(mapper.createEntityHash(in.getWarehouse()), entity);
    	return entity;
    }
    entity = mapper.createEntity();
    mapper.mapToEntity(in.getWarehouse(), entity, context);
    return entity;
    	}
    	return null;
  }
  
  /**
   * Same pattern as toDto_product, for the store reference.
   */
  protected StoreDto toDto_store(final InventoryFact in, final MappingContext context) {
    if (in.getStore() != null) {
    IMapper<StoreDto, Store> mapper = getToDtoMapper(StoreDto.class, in.getStore().getClass());
    if (mapper == null) {
    throw new IllegalStateException("Mapper must not be null!");
    }
    
    StoreDto dto = null;
    dto = (StoreDto) context.get(mapper.createDtoHash(in.getStore()));
    if (dto != null) {
    	if (context.isRefresh()) {
    		mapper.mapToDTO(dto, in.getStore(), context);
    	}
    	return dto;
    }
    
    context.increaseLevel();
    dto = mapper.createDto();
    mapper.mapToDTO(dto, in.getStore(), context);
    context.decreaseLevel();
    return dto;
    	}
    	return null;
  }
  
  /**
   * Same three-step resolution as toEntity_product, for the store reference.
   */
  protected Store toEntity_store(final InventoryFactDto in, final InventoryFact parentEntity, final MappingContext context) {
    if (in.getStore() != null) {
    IMapper<StoreDto, Store> mapper = getToEntityMapper(in.getStore().getClass(), Store.class);
    if (mapper == null) {
    throw new IllegalStateException("Mapper must not be null!");
    }
    
    Store entity = null;
    entity = (Store) context.get(mapper.createEntityHash(in.getStore()));
    if (entity != null) {
    	return entity;
    }
    entity = context.findEntityByEntityManager(Store.class, in.getStore().getId());
    if (entity != null) {
    	context.register(mapper.createEntityHash(in.getStore()), entity);
    	return entity;
    }
    entity = mapper.createEntity();
    mapper.mapToEntity(in.getStore(), entity, context);
    return entity;
    	}
    	return null;
  }
  
  /**
   * The key is made from InventoryFactDto.class and the given object, while createEntityHash uses
   * InventoryFact.class, so the keys for the two directions are built from different class
   * constants.
   */
  public String createDtoHash(final Object in) {
    return HashUtil.createObjectWithIdHash(InventoryFactDto.class, in);
  }
  
  public String createEntityHash(final Object in) {
    return HashUtil.createObjectWithIdHash(InventoryFact.class, in);
  }
}
