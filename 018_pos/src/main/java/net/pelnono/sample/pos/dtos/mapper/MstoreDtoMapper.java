/*
 * Copies a store record between the Mstore entity and MstoreDto in both directions, working inside
 * a MappingContext that stores every mapped object under a hash key. Text and int fields are
 * copied one to one through small protected hooks. The customer, currency and company references
 * are each resolved through another mapper, chosen by the referenced object's class. That object
 * is reused if the context already holds it and otherwise built, or, toward the entity, loaded
 * through the context's entity manager. The registers and drawers collections are carried only
 * toward the entity, by callbacks into the parent entity's add and remove methods.
 */
package net.pelnono.sample.pos.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.mapper.BaseIDDtoMapper;
import net.pelnono.sample.pos.dtos.CashDrawerDto;
import net.pelnono.sample.pos.dtos.CashRegisterDto;
import net.pelnono.sample.pos.dtos.CurrencyDto;
import net.pelnono.sample.pos.dtos.McompanyDto;
import net.pelnono.sample.pos.dtos.McustomerDto;
import net.pelnono.sample.pos.dtos.MstoreDto;
import net.pelnono.sample.pos.entities.CashDrawer;
import net.pelnono.sample.pos.entities.CashRegister;
import net.pelnono.sample.pos.entities.Currency;
import net.pelnono.sample.pos.entities.Mcompany;
import net.pelnono.sample.pos.entities.Mcustomer;
import net.pelnono.sample.pos.entities.Mstore;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Generic mapper bounded to MstoreDto and Mstore subtypes; the id handling it inherits runs
 * through the super calls inside mapToDTO and mapToEntity before the store's own fields are set.
 */
@SuppressWarnings("all")
public class MstoreDtoMapper<DTO extends MstoreDto, ENTITY extends Mstore> extends BaseIDDtoMapper<DTO, ENTITY> {
  /**
   * Gives an empty Mstore that mapToEntity can fill; the reference methods below call the same
   * method on their child mappers when nothing cached or stored is found.
   */
  @Override
  public Mstore createEntity() {
    return new Mstore();
  }
  
  /**
   * Gives an empty MstoreDto for mapToDTO to fill, as the reference methods below do with their
   * child mappers' createDto.
   */
  @Override
  public MstoreDto createDto() {
    return new MstoreDto();
  }
  
  @Override
  public void mapToDTO(final MstoreDto dto, final Mstore in, final MappingContext context) {
    // The context is required because it holds the cache of mapped objects; the check runs before
    // anything is registered, so a null context leaves no partial state.
    if (context == null) {
    	throw new IllegalArgumentException("Please pass a context!");
    }
    
    // Registering the DTO before any field is mapped lets a nested mapping that leads back to this
    // same store find it by context.get and reuse it, instead of starting another copy and
    // recursing without end; the key comes from createDtoHash, built from MstoreDto.class and the
    // entity.
    context.register(createDtoHash(in), dto);
    super.mapToDTO(dto, in, context);
    
    // Plain fields are copied first, then the references from cash_customer on, each of which may
    // call into another mapper with the same context.
    dto.setStore_name(toDto_store_name(in, context));
    dto.setStore_type(toDto_store_type(in, context));
    dto.setStore_street_address(toDto_store_street_address(in, context));
    dto.setStore_number(toDto_store_number(in, context));
    dto.setStore_city(toDto_store_city(in, context));
    dto.setStore_phone(toDto_store_phone(in, context));
    dto.setStore_postal_code(toDto_store_postal_code(in, context));
    dto.setStore_fax(toDto_store_fax(in, context));
    dto.setStore_state(toDto_store_state(in, context));
    dto.setStore_url(toDto_store_url(in, context));
    dto.setStore_country(toDto_store_country(in, context));
    dto.setStore_manager(toDto_store_manager(in, context));
    dto.setStore_mail(toDto_store_mail(in, context));
    dto.setStore_bearbeiter(toDto_store_bearbeiter(in, context));
    dto.setStore_bic(toDto_store_bic(in, context));
    dto.setStore_iban(toDto_store_iban(in, context));
    dto.setStore_blz(toDto_store_blz(in, context));
    dto.setStore_konto(toDto_store_konto(in, context));
    dto.setStore_bank(toDto_store_bank(in, context));
    dto.setStore_ustid(toDto_store_ustid(in, context));
    dto.setStore_hrb(toDto_store_hrb(in, context));
    dto.setStorepayement(toDto_storepayement(in, context));
    dto.setStoresalutation(toDto_storesalutation(in, context));
    dto.setCash_customer(toDto_cash_customer(in, context));
    dto.setCustomer(toDto_customer(in, context));
    dto.setCurrency(toDto_currency(in, context));
    dto.setTax_id(toDto_tax_id(in, context));
    dto.setCompany(toDto_company(in, context));
    dto.setNextDaysEarliestStart(toDto_nextDaysEarliestStart(in, context));
    dto.setPreviousDaysLatestEnd(toDto_previousDaysLatestEnd(in, context));
    dto.setEarliestAutoSwitchDay(toDto_earliestAutoSwitchDay(in, context));
    dto.setStore_logo(toDto_store_logo(in, context));
  }
  
  @Override
  public void mapToEntity(final MstoreDto dto, final Mstore in, final MappingContext context) {
    // Same precondition as mapToDTO: without a context there is no cache to resolve references
    // against.
    if (context == null) {
    	throw new IllegalArgumentException("Please pass a context!");
    }
    
    // The entity is filed under a key made from the DTO (see createEntityHash), so the reference
    // methods of other mappers that look up this store by its DTO find this instance rather than
    // creating a second one.
    context.register(createEntityHash(dto), in);
    // The same key also marks this DTO as the mapping root in the context.
    context.registerMappingRoot(createEntityHash(dto), dto);
    super.mapToEntity(dto, in, context);
    
    in.setStore_name(toEntity_store_name(dto, in, context));
    in.setStore_type(toEntity_store_type(dto, in, context));
    in.setStore_street_address(toEntity_store_street_address(dto, in, context));
    in.setStore_number(toEntity_store_number(dto, in, context));
    in.setStore_city(toEntity_store_city(dto, in, context));
    in.setStore_phone(toEntity_store_phone(dto, in, context));
    in.setStore_postal_code(toEntity_store_postal_code(dto, in, context));
    in.setStore_fax(toEntity_store_fax(dto, in, context));
    in.setStore_state(toEntity_store_state(dto, in, context));
    in.setStore_url(toEntity_store_url(dto, in, context));
    in.setStore_country(toEntity_store_country(dto, in, context));
    in.setStore_manager(toEntity_store_manager(dto, in, context));
    in.setStore_mail(toEntity_store_mail(dto, in, context));
    in.setStore_bearbeiter(toEntity_store_bearbeiter(dto, in, context));
    in.setStore_bic(toEntity_store_bic(dto, in, context));
    in.setStore_iban(toEntity_store_iban(dto, in, context));
    in.setStore_blz(toEntity_store_blz(dto, in, context));
    in.setStore_konto(toEntity_store_konto(dto, in, context));
    in.setStore_bank(toEntity_store_bank(dto, in, context));
    in.setStore_ustid(toEntity_store_ustid(dto, in, context));
    in.setStore_hrb(toEntity_store_hrb(dto, in, context));
    in.setStorepayement(toEntity_storepayement(dto, in, context));
    in.setStoresalutation(toEntity_storesalutation(dto, in, context));
    // The collection methods' return values are not used: each one changes the parent entity
    // directly through its callbacks, so these two calls stand alone rather than feeding a setter.
    toEntity_registers(dto, in, context);
    toEntity_drawers(dto, in, context);
    in.setCash_customer(toEntity_cash_customer(dto, in, context));
    in.setCustomer(toEntity_customer(dto, in, context));
    in.setCurrency(toEntity_currency(dto, in, context));
    in.setTax_id(toEntity_tax_id(dto, in, context));
    in.setCompany(toEntity_company(dto, in, context));
    in.setNextDaysEarliestStart(toEntity_nextDaysEarliestStart(dto, in, context));
    in.setPreviousDaysLatestEnd(toEntity_previousDaysLatestEnd(dto, in, context));
    in.setEarliestAutoSwitchDay(toEntity_earliestAutoSwitchDay(dto, in, context));
    in.setStore_logo(toEntity_store_logo(dto, in, context));
  }
  
  /**
   * Each field hook returns the source value unchanged and is protected so that a subclass can
   * override the conversion of a single field without touching mapToDTO or mapToEntity.
   */
  protected String toDto_store_name(final Mstore in, final MappingContext context) {
    return in.getStore_name();
  }
  
  /**
   * The toEntity hooks also receive the parent entity being filled; a plain copy such as this one
   * ignores it.
   */
  protected String toEntity_store_name(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_name();
  }
  
  protected String toDto_store_type(final Mstore in, final MappingContext context) {
    return in.getStore_type();
  }
  
  protected String toEntity_store_type(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_type();
  }
  
  protected String toDto_store_street_address(final Mstore in, final MappingContext context) {
    return in.getStore_street_address();
  }
  
  protected String toEntity_store_street_address(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_street_address();
  }
  
  /**
   * Store number is a primitive int, so it cannot be null on either side and is copied as is.
   */
  protected int toDto_store_number(final Mstore in, final MappingContext context) {
    return in.getStore_number();
  }
  
  protected int toEntity_store_number(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_number();
  }
  
  protected String toDto_store_city(final Mstore in, final MappingContext context) {
    return in.getStore_city();
  }
  
  protected String toEntity_store_city(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_city();
  }
  
  protected String toDto_store_phone(final Mstore in, final MappingContext context) {
    return in.getStore_phone();
  }
  
  protected String toEntity_store_phone(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_phone();
  }
  
  protected String toDto_store_postal_code(final Mstore in, final MappingContext context) {
    return in.getStore_postal_code();
  }
  
  protected String toEntity_store_postal_code(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_postal_code();
  }
  
  protected String toDto_store_fax(final Mstore in, final MappingContext context) {
    return in.getStore_fax();
  }
  
  protected String toEntity_store_fax(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_fax();
  }
  
  protected String toDto_store_state(final Mstore in, final MappingContext context) {
    return in.getStore_state();
  }
  
  protected String toEntity_store_state(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_state();
  }
  
  protected String toDto_store_url(final Mstore in, final MappingContext context) {
    return in.getStore_url();
  }
  
  protected String toEntity_store_url(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_url();
  }
  
  protected String toDto_store_country(final Mstore in, final MappingContext context) {
    return in.getStore_country();
  }
  
  protected String toEntity_store_country(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_country();
  }
  
  protected String toDto_store_manager(final Mstore in, final MappingContext context) {
    return in.getStore_manager();
  }
  
  protected String toEntity_store_manager(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_manager();
  }
  
  protected String toDto_store_mail(final Mstore in, final MappingContext context) {
    return in.getStore_mail();
  }
  
  protected String toEntity_store_mail(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_mail();
  }
  
  /**
   * Like the other text fields, this value is passed through with no trimming or check, so null or
   * empty values carry over as they are.
   */
  protected String toDto_store_bearbeiter(final Mstore in, final MappingContext context) {
    return in.getStore_bearbeiter();
  }
  
  protected String toEntity_store_bearbeiter(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_bearbeiter();
  }
  
  protected String toDto_store_bic(final Mstore in, final MappingContext context) {
    return in.getStore_bic();
  }
  
  protected String toEntity_store_bic(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_bic();
  }
  
  protected String toDto_store_iban(final Mstore in, final MappingContext context) {
    return in.getStore_iban();
  }
  
  protected String toEntity_store_iban(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_iban();
  }
  
  protected String toDto_store_blz(final Mstore in, final MappingContext context) {
    return in.getStore_blz();
  }
  
  protected String toEntity_store_blz(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_blz();
  }
  
  protected String toDto_store_konto(final Mstore in, final MappingContext context) {
    return in.getStore_konto();
  }
  
  protected String toEntity_store_konto(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_konto();
  }
  
  protected String toDto_store_bank(final Mstore in, final MappingContext context) {
    return in.getStore_bank();
  }
  
  protected String toEntity_store_bank(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_bank();
  }
  
  protected String toDto_store_ustid(final Mstore in, final MappingContext context) {
    return in.getStore_ustid();
  }
  
  protected String toEntity_store_ustid(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_ustid();
  }
  
  protected String toDto_store_hrb(final Mstore in, final MappingContext context) {
    return in.getStore_hrb();
  }
  
  protected String toEntity_store_hrb(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_hrb();
  }
  
  protected String toDto_storepayement(final Mstore in, final MappingContext context) {
    return in.getStorepayement();
  }
  
  protected String toEntity_storepayement(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStorepayement();
  }
  
  protected String toDto_storesalutation(final Mstore in, final MappingContext context) {
    return in.getStoresalutation();
  }
  
  protected String toEntity_storesalutation(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStoresalutation();
  }
  
  protected List<CashRegisterDto> toDto_registers(final Mstore in, final MappingContext context) {
    return null;
  }
  
  protected List<CashRegister> toEntity_registers(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    // The child mapper is looked up by fixed DTO and entity classes; if none is found, the
    // IllegalStateException is thrown before any register is touched.
    final IMapper<CashRegisterDto, CashRegister> mapper = (IMapper<CashRegisterDto, CashRegister>)getToEntityMapper(CashRegisterDto.class, CashRegister.class);
    if (mapper == null) {
      throw new IllegalStateException("Mapper must not be null!");
    }
    // The DTO's internal register list is cast to IEntityMappingList, which runs the child mapping
    // itself and calls back into the parent entity's addToRegisters and
    // internalRemoveFromRegisters.
    IEntityMappingList<CashRegisterDto> childsList = (IEntityMappingList<CashRegisterDto>)in.internalGetRegisters();
    // children are added to and removed from the parent entity directly, so nothing is returned
    childsList.mapToEntity(mapper, child -> parentEntity.addToRegisters(child),
    					child -> parentEntity.internalRemoveFromRegisters(child));
    return null;
  }
  
  protected List<CashDrawerDto> toDto_drawers(final Mstore in, final MappingContext context) {
    return null;
  }
  
  protected List<CashDrawer> toEntity_drawers(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    // Same pattern as toEntity_registers, for drawers: the lookup fails fast with
    // IllegalStateException when no CashDrawer mapper exists.
    final IMapper<CashDrawerDto, CashDrawer> mapper = (IMapper<CashDrawerDto, CashDrawer>)getToEntityMapper(CashDrawerDto.class, CashDrawer.class);
    if (mapper == null) {
      throw new IllegalStateException("Mapper must not be null!");
    }
    // The drawer list drives the mapping and reaches the parent entity only through the
    // addToDrawers and internalRemoveFromDrawers callbacks passed with it.
    IEntityMappingList<CashDrawerDto> childsList = (IEntityMappingList<CashDrawerDto>)in.internalGetDrawers();
    // children are added to and removed from the parent entity directly, so nothing is returned
    childsList.mapToEntity(mapper, child -> parentEntity.addToDrawers(child),
    					child -> parentEntity.internalRemoveFromDrawers(child));
    return null;
  }
  
  /**
   * A null reference gives null. Otherwise the mapper is chosen by the referenced entity's runtime
   * class, so a subclass of Mcustomer gets its own mapper. A DTO already in the context is
   * returned, remapped first only when context.isRefresh() is true. A new DTO is built only when
   * none is cached.
   */
  protected McustomerDto toDto_cash_customer(final Mstore in, final MappingContext context) {
    if(in.getCash_customer() != null) {
      final IMapper<McustomerDto, Mcustomer> mapper = (IMapper<McustomerDto, Mcustomer>)getToDtoMapper(McustomerDto.class, in.getCash_customer().getClass());
      if (mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
      McustomerDto dto = null;
      // For example, if the store's cash customer was mapped earlier in the same pass, this lookup
      // returns that DTO, and with refresh off its fields stay as they were first copied.
      dto = (McustomerDto)context.get(mapper.createDtoHash(in.getCash_customer()));
      if(dto != null) {
      	if(context.isRefresh()) {
      	  mapper.mapToDTO(dto, in.getCash_customer(), context);
      	}
       return dto;
      }
      // The level is raised only around building a new DTO, so the nested mapToDTO runs one level
      // deeper; the cached branch above returns without changing it.
      context.increaseLevel();
      dto = mapper.createDto();
      mapper.mapToDTO(dto, in.getCash_customer(), context);
      context.decreaseLevel();
      return dto;
    }else {
      return null;
    }
  }
  
  /**
   * Resolves the referenced customer in three steps: the context cache by the DTO's entity hash,
   * then the entity manager by the DTO's id, then a new entity filled from the DTO. A null
   * reference gives null.
   */
  protected Mcustomer toEntity_cash_customer(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    if(in.getCash_customer() != null) {
      final IMapper<McustomerDto, Mcustomer> mapper = (IMapper<McustomerDto, Mcustomer>)getToEntityMapper(in.getCash_customer().getClass(), Mcustomer.class);
      if (mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
      Mcustomer entity = null;
      entity = (Mcustomer)context.get(mapper.createEntityHash(in.getCash_customer()));
      if (entity != null) {
      	return entity;
      }
      // use possible injected EntityManager of the current mapper to find the instance
      entity = context.findEntityByEntityManager(Mcustomer.class, in.getCash_customer().getId());
      // An entity found through the entity manager is registered so later lookups in this pass
      // reuse it, but it is returned without copying the DTO's fields onto it.
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getCash_customer()), entity);
        return entity;
      }
      // not found in database, so create it
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getCash_customer(), entity, context);
      return entity;
    }else {
      return null;
    }
  }
  
  /**
   * Same lookup and refresh rules as toDto_cash_customer, applied to the customer reference.
   */
  protected McustomerDto toDto_customer(final Mstore in, final MappingContext context) {
    if(in.getCustomer() != null) {
      final IMapper<McustomerDto, Mcustomer> mapper = (IMapper<McustomerDto, Mcustomer>)getToDtoMapper(McustomerDto.class, in.getCustomer().getClass());
      if (mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
      McustomerDto dto = null;
      dto = (McustomerDto)context.get(mapper.createDtoHash(in.getCustomer()));
      if(dto != null) {
      	if(context.isRefresh()) {
      	  mapper.mapToDTO(dto, in.getCustomer(), context);
      	}
       return dto;
      }
      context.increaseLevel();
      dto = mapper.createDto();
      mapper.mapToDTO(dto, in.getCustomer(), context);
      context.decreaseLevel();
      return dto;
    }else {
      return null;
    }
  }
  
  /**
   * Same three-step resolution as toEntity_cash_customer: context cache, then entity manager by
   * id, then a new entity from the customer mapper.
   */
  protected Mcustomer toEntity_customer(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    if(in.getCustomer() != null) {
      final IMapper<McustomerDto, Mcustomer> mapper = (IMapper<McustomerDto, Mcustomer>)getToEntityMapper(in.getCustomer().getClass(), Mcustomer.class);
      if (mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
      Mcustomer entity = null;
      entity = (Mcustomer)context.get(mapper.createEntityHash(in.getCustomer()));
      if (entity != null) {
      	return entity;
      }
      // use possible injected EntityManager of the current mapper to find the instance
      entity = context.findEntityByEntityManager(Mcustomer.class, in.getCustomer().getId());
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getCustomer()), entity);
        return entity;
      }
      // not found in database, so create it
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getCustomer(), entity, context);
      return entity;
    }else {
      return null;
    }
  }
  
  /**
   * Resolves the currency reference the same way as the customer ones, with the mapper chosen by
   * the currency entity's runtime class.
   */
  protected CurrencyDto toDto_currency(final Mstore in, final MappingContext context) {
    if(in.getCurrency() != null) {
      final IMapper<CurrencyDto, Currency> mapper = (IMapper<CurrencyDto, Currency>)getToDtoMapper(CurrencyDto.class, in.getCurrency().getClass());
      if (mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
      CurrencyDto dto = null;
      dto = (CurrencyDto)context.get(mapper.createDtoHash(in.getCurrency()));
      if(dto != null) {
      	if(context.isRefresh()) {
      	  mapper.mapToDTO(dto, in.getCurrency(), context);
      	}
       return dto;
      }
      context.increaseLevel();
      dto = mapper.createDto();
      mapper.mapToDTO(dto, in.getCurrency(), context);
      context.decreaseLevel();
      return dto;
    }else {
      return null;
    }
  }
  
  /**
   * The cache key comes from the currency DTO, and the entity manager lookup uses Currency.class
   * with the DTO's id.
   */
  protected Currency toEntity_currency(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    if(in.getCurrency() != null) {
      final IMapper<CurrencyDto, Currency> mapper = (IMapper<CurrencyDto, Currency>)getToEntityMapper(in.getCurrency().getClass(), Currency.class);
      if (mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
      Currency entity = null;
      entity = (Currency)context.get(mapper.createEntityHash(in.getCurrency()));
      if (entity != null) {
      	return entity;
      }
      // use possible injected EntityManager of the current mapper to find the instance
      entity = context.findEntityByEntityManager(Currency.class, in.getCurrency().getId());
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getCurrency()), entity);
        return entity;
      }
      // not found in database, so create it
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getCurrency(), entity, context);
      return entity;
    }else {
      return null;
    }
  }
  
  /**
   * Tax id is a plain string and is copied without going through any mapper.
   */
  protected String toDto_tax_id(final Mstore in, final MappingContext context) {
    return in.getTax_id();
  }
  
  protected String toEntity_tax_id(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getTax_id();
  }
  
  /**
   * Resolves the company reference with the same cache, refresh and level handling as the other
   * reference methods.
   */
  protected McompanyDto toDto_company(final Mstore in, final MappingContext context) {
    if(in.getCompany() != null) {
      final IMapper<McompanyDto, Mcompany> mapper = (IMapper<McompanyDto, Mcompany>)getToDtoMapper(McompanyDto.class, in.getCompany().getClass());
      if (mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
      McompanyDto dto = null;
      dto = (McompanyDto)context.get(mapper.createDtoHash(in.getCompany()));
      if(dto != null) {
      	if(context.isRefresh()) {
      	  mapper.mapToDTO(dto, in.getCompany(), context);
      	}
       return dto;
      }
      context.increaseLevel();
      dto = mapper.createDto();
      mapper.mapToDTO(dto, in.getCompany(), context);
      context.decreaseLevel();
      return dto;
    }else {
      return null;
    }
  }
  
  /**
   * Resolves the company with the same three steps; a company loaded through the entity manager
   * keeps its stored values even if the DTO holds different ones.
   */
  protected Mcompany toEntity_company(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    if(in.getCompany() != null) {
      final IMapper<McompanyDto, Mcompany> mapper = (IMapper<McompanyDto, Mcompany>)getToEntityMapper(in.getCompany().getClass(), Mcompany.class);
      if (mapper == null) {
        throw new IllegalStateException("Mapper must not be null!");
      }
      Mcompany entity = null;
      entity = (Mcompany)context.get(mapper.createEntityHash(in.getCompany()));
      if (entity != null) {
      	return entity;
      }
      // use possible injected EntityManager of the current mapper to find the instance
      entity = context.findEntityByEntityManager(Mcompany.class, in.getCompany().getId());
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getCompany()), entity);
        return entity;
      }
      // not found in database, so create it
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getCompany(), entity, context);
      return entity;
    }else {
      return null;
    }
  }
  
  /**
   * The three day settings are primitive ints and are copied unchanged in both directions.
   */
  protected int toDto_nextDaysEarliestStart(final Mstore in, final MappingContext context) {
    return in.getNextDaysEarliestStart();
  }
  
  protected int toEntity_nextDaysEarliestStart(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getNextDaysEarliestStart();
  }
  
  protected int toDto_previousDaysLatestEnd(final Mstore in, final MappingContext context) {
    return in.getPreviousDaysLatestEnd();
  }
  
  protected int toEntity_previousDaysLatestEnd(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getPreviousDaysLatestEnd();
  }
  
  protected int toDto_earliestAutoSwitchDay(final Mstore in, final MappingContext context) {
    return in.getEarliestAutoSwitchDay();
  }
  
  protected int toEntity_earliestAutoSwitchDay(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getEarliestAutoSwitchDay();
  }
  
  /**
   * Logo is copied as a plain string, like the other text fields.
   */
  protected String toDto_store_logo(final Mstore in, final MappingContext context) {
    return in.getStore_logo();
  }
  
  protected String toEntity_store_logo(final MstoreDto in, final Mstore parentEntity, final MappingContext context) {
    return in.getStore_logo();
  }
  
  @Override
  public String createDtoHash(final Object in) {
    // The key is built from MstoreDto.class and the given object, so DTO-side keys for stores stay
    // apart from the entity-side keys made with Mstore.class in the same context.
    return HashUtil.createObjectWithIdHash(MstoreDto.class, in);
  }
  
  @Override
  public String createEntityHash(final Object in) {
    // Used both to register the entity in mapToEntity and by other mappers to find a store entity
    // by its DTO; it takes the DTO as input but builds the key with Mstore.class.
    return HashUtil.createObjectWithIdHash(Mstore.class, in);
  }
}
