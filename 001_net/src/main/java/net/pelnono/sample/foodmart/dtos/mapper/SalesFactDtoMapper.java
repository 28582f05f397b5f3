/*
 * Copies a sales fact between its persistent entity and its DTO, sharing one MappingContext across
 * all nested mappings. In either direction, mapToDTO and mapToEntity first register the target
 * object in the context, then let the superclass copy inherited fields, then copy the four numeric
 * measures unchanged. Each to-one reference (product, thattime, customer, promotion, store,
 * register) is resolved through the mapper registered for its type. References are first looked up
 * in the context, so an object reached twice in one pass maps to a single target and cycles stop.
 * Cash positions flow only from DTO to entity, through the parent entity's add and remove methods.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.CustomerDto;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.PromotionDto;
import net.pelnono.sample.foodmart.dtos.SalesFactDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.dtos.TimeByDayDto;
import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.CashRegister;
import net.pelnono.sample.foodmart.entities.Customer;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.Promotion;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.TimeByDay;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The type parameters narrow DTO and ENTITY, but the overridden methods take and return the base
 * SalesFactDto and SalesFact types.
 */
@SuppressWarnings("all")
public class SalesFactDtoMapper<DTO extends SalesFactDto, ENTITY extends SalesFact> extends BaseUUIDDtoMapper<DTO, ENTITY> {

  /**
   * Returns an empty entity; mapToEntity or a caller fills it afterwards.
   */
  @Override
  public SalesFact createEntity() {
    return new net.pelnono.sample.foodmart.entities.SalesFact();
  }
  
  /**
   * Returns an empty DTO that mapToDTO is expected to populate.
   */
  @Override
  public SalesFactDto createDto() {
    return new net.pelnono.sample.foodmart.dtos.SalesFactDto();
  }
  
  /**
   * Fills dto from the entity in. A null context is rejected before dto is touched, because the
   * context holds the cache of already mapped objects.
   */
  @Override
  public void mapToDTO(SalesFactDto dto, SalesFact in, MappingContext context) {
    if(context == null) {
      throw new IllegalArgumentException("Please pass a context!");
    }
    
    // Registering dto before any reference is mapped matters: if a nested mapper reaches this same
    // sales fact again, it finds this dto in the context instead of recursing without end. The key
    // comes from createDtoHash applied to the entity.
    context.register(createDtoHash(in), dto);
      
    // Inherited fields are copied first, then this class's own fields.
    super.mapToDTO(dto, in, context);
    	
    // The measures pass through the overridable toDto_ helpers, so a subclass can add conversion
    // without changing this method.
    dto.setStoreSales(toDto_storeSales(in, context));
    dto.setStoreCost(toDto_storeCost(in, context));
    dto.setUnitSales(toDto_unitSales(in, context));
    dto.setFacings(toDto_facings(in, context));
    	
    // Each reference helper returns null when the entity's reference is null, so the DTO field is
    // cleared rather than left as it was.
    dto.setProduct(toDto_product(in, context));
    	
    dto.setThattime(toDto_thattime(in, context));
    	
    dto.setCustomer(toDto_customer(in, context));
    	
    dto.setPromotion(toDto_promotion(in, context));
    	
    dto.setStore(toDto_store(in, context));
    			
    dto.setRegister(toDto_register(in, context));
    	
    // cashPositions are not mapped to the DTO
  }
  
  /**
   * Fills out from in. As in mapToDTO, a null context is rejected before anything is changed.
   */
  @Override
  public void mapToEntity(SalesFactDto in, SalesFact out, MappingContext context) {
    if(context == null) {
      throw new IllegalArgumentException("Please pass a context!");
    }
    
    // The output entity and the source DTO are registered under the same key, derived from the
    // DTO, before any reference is resolved. A nested mapping that comes back to this sales fact
    // then reuses out instead of building a second entity.
    context.register(createEntityHash(in), out);
    context.registerMappingRoot(createEntityHash(in), in);
    
    super.mapToEntity(in, out, context);
    
    out.setStoreSales(toEntity_storeSales(in, out, context));
    out.setStoreCost(toEntity_storeCost(in, out, context));
    out.setUnitSales(toEntity_unitSales(in, out, context));
    out.setFacings(toEntity_facings(in, out, context));
    
    // Reference helpers return existing entities where they can. See toEntity_product for the
    // lookup order.
    out.setProduct(toEntity_product(in, out, context));
    
    out.setThattime(toEntity_thattime(in, out, context));
    
    out.setCustomer(toEntity_customer(in, out, context));
    
    out.setPromotion(toEntity_promotion(in, out, context));
    
    out.setStore(toEntity_store(in, out, context));
    
    // cashPositions are added to / removed from the entity directly
    toEntity_cashPositions(in, out, context);
    
    // Like the other references, register is set even when the DTO holds null, which clears it on
    // the entity.
    out.setRegister(toEntity_register(in, out, context));
    
  }
  	
  /**
   * Returns the stored value unchanged; the NO CONVERTER marker means no value conversion happens
   * here.
   */
  protected double toDto_storeSales(SalesFact in, MappingContext context){
  	
  	// NO CONVERTER
  	return in.getStoreSales();
  }
  	
  /**
   * Copies the DTO value as is. parentEntity and context are part of the shared helper signature,
   * so overrides can use them.
   */
  protected double toEntity_storeSales(SalesFactDto in, SalesFact parentEntity, MappingContext context){
  	
  	// NO CONVERTER		
  	return in.getStoreSales();
  }
  
     	
  protected double toDto_storeCost(SalesFact in, MappingContext context){
  	
  	// NO CONVERTER
  	return in.getStoreCost();
  }
  	
  protected double toEntity_storeCost(SalesFactDto in, SalesFact parentEntity, MappingContext context){
  	
  	// NO CONVERTER		
  	return in.getStoreCost();
  }
  
     	
  protected double toDto_unitSales(SalesFact in, MappingContext context){
  	
  	// NO CONVERTER
  	return in.getUnitSales();
  }
  	
  protected double toEntity_unitSales(SalesFactDto in, SalesFact parentEntity, MappingContext context){
  	
  	// NO CONVERTER		
  	return in.getUnitSales();
  }
  
     	
  /**
   * Facings is handed over as a double, like the other three measures.
   */
  protected double toDto_facings(SalesFact in, MappingContext context){
  	
  	// NO CONVERTER
  	return in.getFacings();
  }
  	
  protected double toEntity_facings(SalesFactDto in, SalesFact parentEntity, MappingContext context){
  	
  	// NO CONVERTER		
  	return in.getFacings();
  }
  
    	
  /**
   * Picks the mapper by the entity's runtime class, so a subclass of Product gets its own mapper.
   * If the context already holds a DTO for this product, that DTO is returned; when the context is
   * in refresh mode, it is first re-filled from the entity. Otherwise a new DTO is created and
   * mapped one level deeper.
   */
  protected ProductDto toDto_product(SalesFact in, MappingContext context){
    if(in.getProduct() != null) {
      IMapper<ProductDto, net.pelnono.sample.foodmart.entities.Product> mapper = (IMapper<ProductDto, net.pelnono.sample.foodmart.entities.Product>) getToDtoMapper(ProductDto.class, in.getProduct().getClass());
      if(mapper == null) {
        // A missing mapper is treated as a configuration error, not as a null reference.
        throw new IllegalStateException("Mapper must not be null!");
      }
    
      ProductDto dto = null;
      
      // The key comes from the product mapper's createDtoHash. The same product reached from
      // several sales facts in one pass therefore yields one shared DTO instance.
      dto = (net.pelnono.sample.foodmart.dtos.ProductDto) context.get(mapper.createDtoHash(in.getProduct()));
      if(dto != null) {
        if(context.isRefresh()) 
          mapper.mapToDTO(dto, in.getProduct(), context);
        return dto;
      }
      
      // The level is raised only around fresh mapping; returning a cached DTO leaves it unchanged.
      context.increaseLevel();
      dto = mapper.<ProductDto>createDto();
      mapper.mapToDTO(dto, in.getProduct(), context);
      context.decreaseLevel();
      	
      return dto;
    } else {
      return null;
    }
  }
  
  /**
   * Resolves the entity in three steps: the context cache, then the entity manager by the DTO's
   * id, then a new entity mapped from the DTO. Example: a product already mapped earlier in this
   * pass returns from the first step; one that only exists in storage returns from the second; a
   * product not found in either reaches the third.
   */
  protected Product toEntity_product(SalesFactDto in, SalesFact parentEntity, MappingContext context){
    if(in.getProduct() != null) {
      
      IMapper<ProductDto, net.pelnono.sample.foodmart.entities.Product> mapper = (IMapper<ProductDto, net.pelnono.sample.foodmart.entities.Product>) getToEntityMapper(in.getProduct().getClass(), net.pelnono.sample.foodmart.entities.Product.class);
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
              
      Product entity = null;
      // A cached entity is returned without copying the DTO's fields onto it again.
      entity = (Product) context.get(mapper.createEntityHash(in.getProduct()));
      if(entity != null) {
        return entity;
      }
    
      // Here the lookup uses only the id of the product DTO.
      entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.Product.class, in.getProduct().getId());		
      if(entity != null) {
        // Registering the loaded entity lets later references to the same product in this pass
        // stop at the first step. The loaded entity is returned as loaded; none of the DTO's
        // fields are applied to it.
        context.register(mapper.createEntityHash(in.getProduct()), entity);
        return entity;
      }
      
      // Only a newly created entity is filled from the DTO. This method does not register it;
      // registration is left to the nested mapToEntity call.
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getProduct(), entity, context);
      
      return entity;
    } else {
      return null;
    }
  }
  
  
  
  
  
    	
  /**
   * Uses the same cache-then-create steps as toDto_product, for the time reference.
   */
  protected TimeByDayDto toDto_thattime(SalesFact in, MappingContext context){
    if(in.getThattime() != null) {
      IMapper<TimeByDayDto, net.pelnono.sample.foodmart.entities.TimeByDay> mapper = (IMapper<TimeByDayDto, net.pelnono.sample.foodmart.entities.TimeByDay>) getToDtoMapper(TimeByDayDto.class, in.getThattime().getClass());
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
    
      TimeByDayDto dto = null;
      
      dto = (net.pelnono.sample.foodmart.dtos.TimeByDayDto) context.get(mapper.createDtoHash(in.getThattime()));
      if(dto != null) {
        if(context.isRefresh()) 
          mapper.mapToDTO(dto, in.getThattime(), context);
        return dto;
      }
      
      context.increaseLevel();
      dto = mapper.<TimeByDayDto>createDto();
      mapper.mapToDTO(dto, in.getThattime(), context);
      context.decreaseLevel();
      	
      return dto;
    } else {
      return null;
    }
  }
  
  /**
   * Uses the same cache, entity manager, create order as toEntity_product, for the time reference.
   */
  protected TimeByDay toEntity_thattime(SalesFactDto in, SalesFact parentEntity, MappingContext context){
    if(in.getThattime() != null) {
      
      IMapper<TimeByDayDto, net.pelnono.sample.foodmart.entities.TimeByDay> mapper = (IMapper<TimeByDayDto, net.pelnono.sample.foodmart.entities.TimeByDay>) getToEntityMapper(in.getThattime().getClass(), net.pelnono.sample.foodmart.entities.TimeByDay.class);
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
              
      TimeByDay entity = null;
      entity = (TimeByDay) context.get(mapper.createEntityHash(in.getThattime()));
      if(entity != null) {
        return entity;
      }
    
      entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.TimeByDay.class, in.getThattime().getId());		
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getThattime()), entity);
        return entity;
      }
      
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getThattime(), entity, context);
      
      return entity;
    } else {
      return null;
    }
  }
  
  
  
  
  
    	
  /**
   * Uses the same steps as toDto_product, for the customer reference.
   */
  protected CustomerDto toDto_customer(SalesFact in, MappingContext context){
    if(in.getCustomer() != null) {
      IMapper<CustomerDto, net.pelnono.sample.foodmart.entities.Customer> mapper = (IMapper<CustomerDto, net.pelnono.sample.foodmart.entities.Customer>) getToDtoMapper(CustomerDto.class, in.getCustomer().getClass());
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
    
      CustomerDto dto = null;
      
      dto = (net.pelnono.sample.foodmart.dtos.CustomerDto) context.get(mapper.createDtoHash(in.getCustomer()));
      if(dto != null) {
        if(context.isRefresh()) 
          mapper.mapToDTO(dto, in.getCustomer(), context);
        return dto;
      }
      
      context.increaseLevel();
      dto = mapper.<CustomerDto>createDto();
      mapper.mapToDTO(dto, in.getCustomer(), context);
      context.decreaseLevel();
      	
      return dto;
    } else {
      return null;
    }
  }
  
  /**
   * Uses the same three-step lookup as toEntity_product, for the customer.
   */
  protected Customer toEntity_customer(SalesFactDto in, SalesFact parentEntity, MappingContext context){
    if(in.getCustomer() != null) {
      
      IMapper<CustomerDto, net.pelnono.sample.foodmart.entities.Customer> mapper = (IMapper<CustomerDto, net.pelnono.sample.foodmart.entities.Customer>) getToEntityMapper(in.getCustomer().getClass(), net.pelnono.sample.foodmart.entities.Customer.class);
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
              
      Customer entity = null;
      entity = (Customer) context.get(mapper.createEntityHash(in.getCustomer()));
      if(entity != null) {
        return entity;
      }
    
      entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.Customer.class, in.getCustomer().getId());		
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getCustomer()), entity);
        return entity;
      }
      
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getCustomer(), entity, context);
      
      return entity;
    } else {
      return null;
    }
  }
  
  
  
  
  
    	
  /**
   * Uses the same steps as toDto_product, for the promotion reference.
   */
  protected PromotionDto toDto_promotion(SalesFact in, MappingContext context){
    if(in.getPromotion() != null) {
      IMapper<PromotionDto, net.pelnono.sample.foodmart.entities.Promotion> mapper = (IMapper<PromotionDto, net.pelnono.sample.foodmart.entities.Promotion>) getToDtoMapper(PromotionDto.class, in.getPromotion().getClass());
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
    
      PromotionDto dto = null;
      
      dto = (net.pelnono.sample.foodmart.dtos.PromotionDto) context.get(mapper.createDtoHash(in.getPromotion()));
      if(dto != null) {
        if(context.isRefresh()) 
          mapper.mapToDTO(dto, in.getPromotion(), context);
        return dto;
      }
      
      context.increaseLevel();
      dto = mapper.<PromotionDto>createDto();
      mapper.mapToDTO(dto, in.getPromotion(), context);
      context.decreaseLevel();
      	
      return dto;
    } else {
      return null;
    }
  }
  
  /**
   * Uses the same three-step lookup as toEntity_product, for the promotion.
   */
  protected Promotion toEntity_promotion(SalesFactDto in, SalesFact parentEntity, MappingContext context){
    if(in.getPromotion() != null) {
      
      IMapper<PromotionDto, net.pelnono.sample.foodmart.entities.Promotion> mapper = (IMapper<PromotionDto, net.pelnono.sample.foodmart.entities.Promotion>) getToEntityMapper(in.getPromotion().getClass(), net.pelnono.sample.foodmart.entities.Promotion.class);
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
              
      Promotion entity = null;
      entity = (Promotion) context.get(mapper.createEntityHash(in.getPromotion()));
      if(entity != null) {
        return entity;
      }
    
      entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.Promotion.class, in.getPromotion().getId());		
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getPromotion()), entity);
        return entity;
      }
      
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getPromotion(), entity, context);
      
      return entity;
    } else {
      return null;
    }
  }
  
  
  
  
  
    	
  /**
   * Uses the same steps as toDto_product, for the store reference.
   */
  protected StoreDto toDto_store(SalesFact in, MappingContext context){
    if(in.getStore() != null) {
      IMapper<StoreDto, net.pelnono.sample.foodmart.entities.Store> mapper = (IMapper<StoreDto, net.pelnono.sample.foodmart.entities.Store>) getToDtoMapper(StoreDto.class, in.getStore().getClass());
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
    
      StoreDto dto = null;
      
      dto = (net.pelnono.sample.foodmart.dtos.StoreDto) context.get(mapper.createDtoHash(in.getStore()));
      if(dto != null) {
        if(context.isRefresh()) 
          mapper.mapToDTO(dto, in.getStore(), context);
        return dto;
      }
      
      context.increaseLevel();
      dto = mapper.<StoreDto>createDto();
      mapper.mapToDTO(dto, in.getStore(), context);
      context.decreaseLevel();
      	
      return dto;
    } else {
      return null;
    }
  }
  
  /**
   * Uses the same three-step lookup as toEntity_product, for the store.
   */
  protected Store toEntity_store(SalesFactDto in, SalesFact parentEntity, MappingContext context){
    if(in.getStore() != null) {
      
      IMapper<StoreDto, net.pelnono.sample.foodmart.entities.Store> mapper = (IMapper<StoreDto, net.pelnono.sample.foodmart.entities.Store>) getToEntityMapper(in.getStore().getClass(), net.pelnono.sample.foodmart.entities.Store.class);
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
              
      Store entity = null;
      entity = (Store) context.get(mapper.createEntityHash(in.getStore()));
      if(entity != null) {
        return entity;
      }
    
      entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.Store.class, in.getStore().getId());		
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getStore()), entity);
        return entity;
      }
      
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getStore(), entity, context);
      
      return entity;
    } else {
      return null;
    }
  }
  
  
  
  
  
    	
  /**
   * Always returns null. mapToDTO never calls it, so the DTO's cash positions are left as they
   * are.
   */
  protected List<CashPositionDto> toDto_cashPositions(SalesFact in, MappingContext context){
    // child positions are not mapped to the DTO
    return null;
  }
  
  /**
   * Applies the DTO's list of cash positions to the entity in place; the return value is not used
   * by mapToEntity.
   */
  protected List<CashPosition> toEntity_cashPositions(SalesFactDto in, SalesFact parentEntity, MappingContext context){
    
    // Unlike the reference helpers, the mapper is chosen by fixed classes, not by the runtime
    // class of any element.
    IMapper<CashPositionDto, net.pelnono.sample.foodmart.entities.CashPosition> mapper = (IMapper<CashPositionDto, net.pelnono.sample.foodmart.entities.CashPosition>) getToEntityMapper(CashPositionDto.class, CashPosition.class);
    if(mapper == null) {
      throw new IllegalStateException("Mapper must not be null!");
    }
    
    // The internal getter returns the raw list, which is cast to IEntityMappingList so that it can
    // drive the mapping itself. A null list leaves the entity's cash positions untouched.
    IEntityMappingList<CashPositionDto> childsList = (IEntityMappingList<CashPositionDto>) in.internalGetCashPositions();
    if(childsList != null){  
      // The list decides which elements count as added or removed. It calls back into the parent
      // entity's add method or internal remove method for each one, so the entity's own collection
      // handling runs.
      childsList.mapToEntity(mapper, 
      // adder
      cashPosition -> parentEntity.addToCashPositions(cashPosition),
      // remover
      cashPosition -> parentEntity.internalRemoveFromCashPositions(cashPosition)) ;
    }

    
    
    // Always null; the cash positions have already been applied through the callbacks above.
    return null;
    	
  }
  
  
    	
  /**
   * Uses the same steps as toDto_product, for the cash register reference.
   */
  protected CashRegisterDto toDto_register(SalesFact in, MappingContext context){
    if(in.getRegister() != null) {
      IMapper<CashRegisterDto, net.pelnono.sample.foodmart.entities.CashRegister> mapper = (IMapper<CashRegisterDto, net.pelnono.sample.foodmart.entities.CashRegister>) getToDtoMapper(CashRegisterDto.class, in.getRegister().getClass());
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
    
      CashRegisterDto dto = null;
      
      dto = (net.pelnono.sample.foodmart.dtos.CashRegisterDto) context.get(mapper.createDtoHash(in.getRegister()));
      if(dto != null) {
        if(context.isRefresh()) 
          mapper.mapToDTO(dto, in.getRegister(), context);
        return dto;
      }
      
      context.increaseLevel();
      dto = mapper.<CashRegisterDto>createDto();
      mapper.mapToDTO(dto, in.getRegister(), context);
      context.decreaseLevel();
      	
      return dto;
    } else {
      return null;
    }
  }
  
  /**
   * Uses the same three-step lookup as toEntity_product, for the cash register.
   */
  protected CashRegister toEntity_register(SalesFactDto in, SalesFact parentEntity, MappingContext context){
    if(in.getRegister() != null) {
      
      IMapper<CashRegisterDto, net.pelnono.sample.foodmart.entities.CashRegister> mapper = (IMapper<CashRegisterDto, net.pelnono.sample.foodmart.entities.CashRegister>) getToEntityMapper(in.getRegister().getClass(), net.pelnono.sample.foodmart.entities.CashRegister.class);
      if(mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
              
      CashRegister entity = null;
      entity = (CashRegister) context.get(mapper.createEntityHash(in.getRegister()));
      if(entity != null) {
        return entity;
      }
    
      entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.CashRegister.class, in.getRegister().getId());		
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getRegister()), entity);
        return entity;
      }
      
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getRegister(), entity, context);
      
      return entity;
    } else {
      return null;
    }
  }
  
  
  
  
  

  
  /**
   * The key pairs SalesFactDto.class with the passed object. In mapToDTO that object is the
   * entity, so the key's type part is fixed here, not by the argument's class.
   */
  @Override
  public String createDtoHash(Object in) {
    return HashUtil.createObjectWithIdHash(SalesFactDto.class, in);
  }
  
  /**
   * The key pairs SalesFact.class with the passed object. mapToEntity passes the DTO, so the same
   * key serves both register calls there.
   */
  @Override
  public String createEntityHash(Object in) {
    return HashUtil.createObjectWithIdHash(SalesFact.class, in);
  }
  
}
