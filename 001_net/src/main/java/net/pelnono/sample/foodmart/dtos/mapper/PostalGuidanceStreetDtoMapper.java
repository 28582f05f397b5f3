/*
 * Converts postal guidance street data between the PostalGuidanceStreet entity and the
 * PostalGuidanceStreetDto in both directions, sharing one MappingContext across nested calls.
 * mapToDTO and mapToEntity each register their target in the context first, then run the base
 * mapping, then copy the plain fields through protected per-field hooks, and finally resolve the
 * county, place, zip and district references. Those references are mapped by other mappers found
 * at runtime. On the DTO side an already registered DTO is reused, and it is remapped only when
 * the context is in refresh mode. On the entity side the context cache is checked first, then the
 * entity manager, and only after that is a new entity built. The two hash methods supply the
 * context keys that make this reuse and cycle breaking work.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceDistrictDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceStreetDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto;
import net.pelnono.sample.foodmart.entities.PostalGuidanceCounty;
import net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict;
import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;
import net.pelnono.sample.foodmart.entities.PostalGuidanceStreet;
import net.pelnono.sample.foodmart.entities.PostalGuidanceZip;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;

/**
 * Both mapping methods and every hook are typed against the concrete street DTO and entity
 * classes, not the DTO and ENTITY parameters, so the bounds only constrain which subclasses a
 * caller may declare.
 */
@SuppressWarnings("all")
public class PostalGuidanceStreetDtoMapper<DTO extends PostalGuidanceStreetDto, ENTITY extends PostalGuidanceStreet> extends BaseUUIDDtoMapper<DTO, ENTITY>  {
  
  /**
   * Returns a new empty street entity; the relation hooks of other mappers call this through the
   * IMapper interface when neither the context nor the entity manager already holds a match.
   */
  public PostalGuidanceStreet createEntity() {
    return new net.pelnono.sample.foodmart.entities.PostalGuidanceStreet();
  }
  
  /**
   * Returns a new empty street DTO, which relation hooks of other mappers call before filling it
   * through mapToDTO at a raised context level.
   */
  public PostalGuidanceStreetDto createDto() {
    return new net.pelnono.sample.foodmart.dtos.PostalGuidanceStreetDto();
  }
  
  public void mapToDTO(final PostalGuidanceStreetDto dto, final PostalGuidanceStreet in, final MappingContext context) {
    // A missing context fails here, before anything is registered or copied, so no half-filled DTO
    // can end up cached anywhere.
    if(context == null) {
      // when using the mapper in non-service applications the context must be manually
      // created and disposed
      throw new IllegalArgumentException("Please pass a context!");
    }
    // register mapped object to avoid recursion
    context.register(createDtoHash(in), dto);
    
    // Registration happens before this base call and before the relation hooks, so any nested
    // mapping that leads back to this entity finds the DTO already in the context and returns it
    // instead of recursing forever.
    super.mapToDTO(dto, in, context);
    // Each plain field goes through its own protected toDto_ hook, so a subclass can change one
    // conversion without rewriting this method; the plain copies here ignore the context.
    dto.setName(toDto_name(in, context));
    
    dto.setPlaceKey(toDto_placeKey(in, context));
    
    dto.setStreetKey(toDto_streetKey(in, context));
    
    dto.setStreetNumberFrom(toDto_streetNumberFrom(in, context));
    
    dto.setStreetNumberUntil(toDto_streetNumberUntil(in, context));
    
    dto.setStatus(toDto_status(in, context));
    
    dto.setThousandDigit(toDto_thousandDigit(in, context));
    
    dto.setMultiStreetZip(toDto_multiStreetZip(in, context));
    
    dto.setSortName(toDto_sortName(in, context));
    
    dto.setShortName(toDto_shortName(in, context));
    
    dto.setReserve(toDto_reserve(in, context));
    
    dto.setStreetNumberType(toDto_streetNumberType(in, context));
    
    dto.setZipCode(toDto_zipCode(in, context));
    
    dto.setStreetCode(toDto_streetCode(in, context));
    
    dto.setDistrictKey(toDto_districtKey(in, context));
    
    dto.setOrgaUnitKey(toDto_orgaUnitKey(in, context));
    
    dto.setCountyKey(toDto_countyKey(in, context));
    
    dto.setPlaceKeyNew(toDto_placeKeyNew(in, context));
    
    dto.setStreetKeyNew(toDto_streetKeyNew(in, context));
    
    dto.setStreetNumberNewFrom(toDto_streetNumberNewFrom(in, context));
    
    dto.setStreetNumberNewUntil(toDto_streetNumberNewUntil(in, context));
    
    dto.setReferenceType(toDto_referenceType(in, context));
    
    dto.setDataVersion(toDto_dataVersion(in, context));
    
    dto.setArchived(toDto_archived(in, context));
    
    // Relations are mapped after every plain field, so a related mapper that reaches this street
    // again through the context gets a DTO whose scalar fields are already set.
    dto.setCounty(toDto_county(in, context));
    
    dto.setPlace(toDto_place(in, context));
    
    dto.setZip(toDto_zip(in, context));
    
    dto.setDistrict(toDto_district(in, context));
  }
  
  public void mapToEntity(final PostalGuidanceStreetDto dto, final PostalGuidanceStreet in, final MappingContext context) {
    // The same guard as in mapToDTO: without a context there is nowhere to register the entity, so
    // the call is refused up front.
    if(context == null) {
      // when using the mapper in non-service applications the context must be manually
      // created and disposed
      throw new IllegalArgumentException("Please pass a context!");
    }
    // register mapped object to avoid recursion
    context.register(createEntityHash(dto), in);
    // The same key as the registration above also records the incoming DTO as the root of this
    // mapping run, and both entries exist before the base class or any relation hook uses the
    // context.
    context.registerMappingRoot(createEntityHash(dto), dto);
    super.mapToEntity(dto, in, context);
    // Each setter receives whatever the DTO holds, so a null in the DTO overwrites an existing
    // entity value with null rather than leaving it unchanged.
    in.setName(toEntity_name(dto, in, context));
    
    in.setPlaceKey(toEntity_placeKey(dto, in, context));
    
    in.setStreetKey(toEntity_streetKey(dto, in, context));
    
    in.setStreetNumberFrom(toEntity_streetNumberFrom(dto, in, context));
    
    in.setStreetNumberUntil(toEntity_streetNumberUntil(dto, in, context));
    
    in.setStatus(toEntity_status(dto, in, context));
    
    in.setThousandDigit(toEntity_thousandDigit(dto, in, context));
    
    in.setMultiStreetZip(toEntity_multiStreetZip(dto, in, context));
    
    in.setSortName(toEntity_sortName(dto, in, context));
    
    in.setShortName(toEntity_shortName(dto, in, context));
    
    in.setReserve(toEntity_reserve(dto, in, context));
    
    in.setStreetNumberType(toEntity_streetNumberType(dto, in, context));
    
    in.setZipCode(toEntity_zipCode(dto, in, context));
    
    in.setStreetCode(toEntity_streetCode(dto, in, context));
    
    in.setDistrictKey(toEntity_districtKey(dto, in, context));
    
    in.setOrgaUnitKey(toEntity_orgaUnitKey(dto, in, context));
    
    in.setCountyKey(toEntity_countyKey(dto, in, context));
    
    in.setPlaceKeyNew(toEntity_placeKeyNew(dto, in, context));
    
    in.setStreetKeyNew(toEntity_streetKeyNew(dto, in, context));
    
    in.setStreetNumberNewFrom(toEntity_streetNumberNewFrom(dto, in, context));
    
    in.setStreetNumberNewUntil(toEntity_streetNumberNewUntil(dto, in, context));
    
    in.setReferenceType(toEntity_referenceType(dto, in, context));
    
    in.setDataVersion(toEntity_dataVersion(dto, in, context));
    
    in.setArchived(toEntity_archived(dto, in, context));
    
    // Each relation hook returns null when the DTO side has no reference, so a DTO without a
    // county, place, zip or district clears that reference on the entity.
    in.setCounty(toEntity_county(dto, in, context));
    
    in.setPlace(toEntity_place(dto, in, context));
    
    in.setZip(toEntity_zip(dto, in, context));
    
    in.setDistrict(toEntity_district(dto, in, context));
  }
  
  protected String toDto_name(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getName();
  }
  
  /**
   * The entity hooks receive the target entity and the context in addition to the DTO; the plain
   * copies ignore both, but overriding hooks can use them.
   */
  protected String toEntity_name(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getName();
  }
  
  protected String toDto_placeKey(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getPlaceKey();
  }
  
  protected String toEntity_placeKey(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getPlaceKey();
  }
  
  protected String toDto_streetKey(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getStreetKey();
  }
  
  protected String toEntity_streetKey(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getStreetKey();
  }
  
  protected String toDto_streetNumberFrom(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getStreetNumberFrom();
  }
  
  protected String toEntity_streetNumberFrom(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getStreetNumberFrom();
  }
  
  protected String toDto_streetNumberUntil(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getStreetNumberUntil();
  }
  
  protected String toEntity_streetNumberUntil(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getStreetNumberUntil();
  }
  
  protected String toDto_status(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getStatus();
  }
  
  protected String toEntity_status(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getStatus();
  }
  
  protected String toDto_thousandDigit(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getThousandDigit();
  }
  
  protected String toEntity_thousandDigit(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getThousandDigit();
  }
  
  protected String toDto_multiStreetZip(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getMultiStreetZip();
  }
  
  protected String toEntity_multiStreetZip(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getMultiStreetZip();
  }
  
  protected String toDto_sortName(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getSortName();
  }
  
  protected String toEntity_sortName(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getSortName();
  }
  
  protected String toDto_shortName(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getShortName();
  }
  
  protected String toEntity_shortName(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getShortName();
  }
  
  protected String toDto_reserve(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getReserve();
  }
  
  protected String toEntity_reserve(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getReserve();
  }
  
  protected String toDto_streetNumberType(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getStreetNumberType();
  }
  
  protected String toEntity_streetNumberType(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getStreetNumberType();
  }
  
  protected String toDto_zipCode(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getZipCode();
  }
  
  protected String toEntity_zipCode(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getZipCode();
  }
  
  protected String toDto_streetCode(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getStreetCode();
  }
  
  protected String toEntity_streetCode(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getStreetCode();
  }
  
  protected String toDto_districtKey(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getDistrictKey();
  }
  
  protected String toEntity_districtKey(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getDistrictKey();
  }
  
  protected String toDto_orgaUnitKey(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getOrgaUnitKey();
  }
  
  protected String toEntity_orgaUnitKey(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getOrgaUnitKey();
  }
  
  protected String toDto_countyKey(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getCountyKey();
  }
  
  protected String toEntity_countyKey(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getCountyKey();
  }
  
  protected String toDto_placeKeyNew(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getPlaceKeyNew();
  }
  
  protected String toEntity_placeKeyNew(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getPlaceKeyNew();
  }
  
  protected String toDto_streetKeyNew(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getStreetKeyNew();
  }
  
  protected String toEntity_streetKeyNew(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getStreetKeyNew();
  }
  
  protected String toDto_streetNumberNewFrom(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getStreetNumberNewFrom();
  }
  
  protected String toEntity_streetNumberNewFrom(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getStreetNumberNewFrom();
  }
  
  protected String toDto_streetNumberNewUntil(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getStreetNumberNewUntil();
  }
  
  protected String toEntity_streetNumberNewUntil(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getStreetNumberNewUntil();
  }
  
  protected String toDto_referenceType(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getReferenceType();
  }
  
  protected String toEntity_referenceType(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getReferenceType();
  }
  
  protected String toDto_dataVersion(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getDataVersion();
  }
  
  protected String toEntity_dataVersion(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getDataVersion();
  }
  
  /**
   * archived is the only non-String scalar and travels as a java.util.Date; the hooks hand over
   * whatever the getter returns.
   */
  protected java.util.Date toDto_archived(final PostalGuidanceStreet in, final MappingContext context) {
    return in.getArchived();
  }
  
  protected java.util.Date toEntity_archived(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    return in.getArchived();
  }
  
  /**
   * Resolves the county DTO in four steps: it returns null for no county, fails if no mapper
   * exists, reuses a DTO already in the context, and otherwise builds a new one. For example, if
   * two streets that share one county are mapped with the same context, the first call builds the
   * county DTO and the second returns that same instance.
   */
  protected net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto toDto_county(final PostalGuidanceStreet in, final MappingContext context) {
    if(in.getCounty() != null) {
      // The mapper is looked up by the runtime class of the county object, not the declared type,
      // so a county subclass is handled by whatever mapper is registered for that class.
      IMapper<PostalGuidanceCountyDto, PostalGuidanceCounty> mapper = getToDtoMapper(PostalGuidanceCountyDto.class, in.getCounty().getClass());
      if(mapper == null) {
        throw new java.lang.IllegalStateException("Mapper must not be null!");
      }
      PostalGuidanceCountyDto dto = null;
      // The lookup key is the county mapper's DTO hash of the county entity, the same kind of key
      // that mapToDTO registers under, so a county that is already being mapped higher up the call
      // chain is found here.
      dto = (PostalGuidanceCountyDto) context.get(mapper.createDtoHash(in.getCounty()));
      if(dto != null) {
        // With refresh set, a cached DTO is refilled from the current entity state before it is
        // returned; without refresh the cached contents are returned as they are.
        if(context.isRefresh()) {
          mapper.mapToDTO(dto, in.getCounty(), context);
        }
        return dto;
      } 
      // The level is raised only around building a new DTO, so the cache hit paths above leave the
      // context depth unchanged.
      context.increaseLevel();
      dto = mapper.createDto();
      mapper.mapToDTO(dto, in.getCounty(), context);
      context.decreaseLevel();
      return dto;
    }
    return null;
  }
  
  /**
   * Resolves the entity for the DTO's county in up to three tries: the current context, then the
   * entity manager by the DTO's id, and only then a new entity mapped from the DTO. It returns
   * null when the DTO has no county.
   */
  protected PostalGuidanceCounty toEntity_county(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    if(in.getCounty() != null) {
      IMapper<PostalGuidanceCountyDto, PostalGuidanceCounty> mapper = getToEntityMapper(in.getCounty().getClass(), PostalGuidanceCounty.class);
      if(mapper == null) {
        throw new java.lang.IllegalStateException("Mapper must not be null!");
      }
      PostalGuidanceCounty entity = null;
      // The key is the county mapper's entity hash of the county DTO, which matches how
      // mapToEntity registers entities, so a county already mapped in this run is returned
      // directly.
      entity = (PostalGuidanceCounty) context.get(mapper.createEntityHash(in.getCounty()));
      if(entity != null) {
        return entity;
      } 
      // An entity found by id is registered under the DTO key and returned as is; the DTO's county
      // values are not copied onto it, so only a county the entity manager does not return is
      // filled from DTO data.
      entity = context.findEntityByEntityManager(PostalGuidanceCounty.class, in.getCounty().getId());
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getCounty()), entity);
        return entity;
      } 
      // Reached only when neither the context nor the entity manager returned a match, so the new
      // county entity is filled entirely from the DTO by the county mapper.
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getCounty(), entity, context);
      return entity;
    }
    return null;
  }
  
  /**
   * Follows the same steps as toDto_county for the place: null stays null, a missing mapper
   * throws, a cached DTO is reused and refreshed only in refresh mode, and otherwise a new DTO is
   * built one level deeper.
   */
  protected net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto toDto_place(final PostalGuidanceStreet in, final MappingContext context) {
    if(in.getPlace() != null) {
      IMapper<PostalGuidancePlaceDto, PostalGuidancePlace> mapper = getToDtoMapper(PostalGuidancePlaceDto.class, in.getPlace().getClass());
      if(mapper == null) {
        throw new java.lang.IllegalStateException("Mapper must not be null!");
      }
      PostalGuidancePlaceDto dto = null;
      dto = (PostalGuidancePlaceDto) context.get(mapper.createDtoHash(in.getPlace()));
      if(dto != null) {
        if(context.isRefresh()) {
          mapper.mapToDTO(dto, in.getPlace(), context);
        }
        return dto;
      } 
      context.increaseLevel();
      dto = mapper.createDto();
      mapper.mapToDTO(dto, in.getPlace(), context);
      context.decreaseLevel();
      return dto;
    }
    return null;
  }
  
  /**
   * Resolves the place through the context, then the entity manager by the DTO's id, then a new
   * entity, in the same order and with the same key choice as toEntity_county.
   */
  protected PostalGuidancePlace toEntity_place(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    if(in.getPlace() != null) {
      IMapper<PostalGuidancePlaceDto, PostalGuidancePlace> mapper = getToEntityMapper(in.getPlace().getClass(), PostalGuidancePlace.class);
      if(mapper == null) {
        throw new java.lang.IllegalStateException("Mapper must not be null!");
      }
      PostalGuidancePlace entity = null;
      entity = (PostalGuidancePlace) context.get(mapper.createEntityHash(in.getPlace()));
      if(entity != null) {
        return entity;
      } 
      // A place loaded by id is cached under the DTO hash so later references to the same place
      // DTO in this run skip the entity manager lookup.
      entity = context.findEntityByEntityManager(PostalGuidancePlace.class, in.getPlace().getId());
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getPlace()), entity);
        return entity;
      } 
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getPlace(), entity, context);
      return entity;
    }
    return null;
  }
  
  /**
   * The zip relation reuses one DTO per zip entity within a context, so several streets pointing
   * at one zip share a single zip DTO.
   */
  protected net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto toDto_zip(final PostalGuidanceStreet in, final MappingContext context) {
    if(in.getZip() != null) {
      IMapper<PostalGuidanceZipDto, PostalGuidanceZip> mapper = getToDtoMapper(PostalGuidanceZipDto.class, in.getZip().getClass());
      if(mapper == null) {
        throw new java.lang.IllegalStateException("Mapper must not be null!");
      }
      PostalGuidanceZipDto dto = null;
      dto = (PostalGuidanceZipDto) context.get(mapper.createDtoHash(in.getZip()));
      if(dto != null) {
        if(context.isRefresh()) {
          mapper.mapToDTO(dto, in.getZip(), context);
        }
        return dto;
      } 
      context.increaseLevel();
      dto = mapper.createDto();
      mapper.mapToDTO(dto, in.getZip(), context);
      context.decreaseLevel();
      return dto;
    }
    return null;
  }
  
  /**
   * Turns the DTO's zip into an entity with the same three-step resolution; a zip DTO whose id the
   * entity manager does not return leads to a new zip entity built by the zip mapper.
   */
  protected PostalGuidanceZip toEntity_zip(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    if(in.getZip() != null) {
      IMapper<PostalGuidanceZipDto, PostalGuidanceZip> mapper = getToEntityMapper(in.getZip().getClass(), PostalGuidanceZip.class);
      if(mapper == null) {
        throw new java.lang.IllegalStateException("Mapper must not be null!");
      }
      PostalGuidanceZip entity = null;
      entity = (PostalGuidanceZip) context.get(mapper.createEntityHash(in.getZip()));
      if(entity != null) {
        return entity;
      } 
      // The entity manager is only consulted after a context miss, so a zip already resolved in
      // this run never costs a second lookup.
      entity = context.findEntityByEntityManager(PostalGuidanceZip.class, in.getZip().getId());
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getZip()), entity);
        return entity;
      } 
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getZip(), entity, context);
      return entity;
    }
    return null;
  }
  
  /**
   * Maps the district reference with the same cache, refresh and level handling as the other three
   * DTO relations.
   */
  protected net.pelnono.sample.foodmart.dtos.PostalGuidanceDistrictDto toDto_district(final PostalGuidanceStreet in, final MappingContext context) {
    if(in.getDistrict() != null) {
      IMapper<PostalGuidanceDistrictDto, PostalGuidanceDistrict> mapper = getToDtoMapper(PostalGuidanceDistrictDto.class, in.getDistrict().getClass());
      if(mapper == null) {
        throw new java.lang.IllegalStateException("Mapper must not be null!");
      }
      PostalGuidanceDistrictDto dto = null;
      dto = (PostalGuidanceDistrictDto) context.get(mapper.createDtoHash(in.getDistrict()));
      if(dto != null) {
        if(context.isRefresh()) {
          mapper.mapToDTO(dto, in.getDistrict(), context);
        }
        return dto;
      } 
      context.increaseLevel();
      dto = mapper.createDto();
      mapper.mapToDTO(dto, in.getDistrict(), context);
      context.decreaseLevel();
      return dto;
    }
    return null;
  }
  
  /**
   * The district is the last relation set by mapToEntity; it is resolved the same way as county,
   * place and zip, and a null district on the DTO yields null.
   */
  protected PostalGuidanceDistrict toEntity_district(final PostalGuidanceStreetDto in, final PostalGuidanceStreet parentEntity, final MappingContext context) {
    if(in.getDistrict() != null) {
      IMapper<PostalGuidanceDistrictDto, PostalGuidanceDistrict> mapper = getToEntityMapper(in.getDistrict().getClass(), PostalGuidanceDistrict.class);
      if(mapper == null) {
        throw new java.lang.IllegalStateException("Mapper must not be null!");
      }
      PostalGuidanceDistrict entity = null;
      entity = (PostalGuidanceDistrict) context.get(mapper.createEntityHash(in.getDistrict()));
      if(entity != null) {
        return entity;
      } 
      // The lookup by the DTO's id returns a managed district when one exists, and that district
      // is registered and returned without copying any DTO values onto it.
      entity = context.findEntityByEntityManager(PostalGuidanceDistrict.class, in.getDistrict().getId());
      if(entity != null) {
        context.register(mapper.createEntityHash(in.getDistrict()), entity);
        return entity;
      } 
      entity = mapper.createEntity();
      mapper.mapToEntity(in.getDistrict(), entity, context);
      return entity;
    }
    return null;
  }
  
  /**
   * Builds the context key for a street DTO from the fixed DTO class and the given object, which
   * is the entity when mapToDTO registers.
   */
  public String createDtoHash(final Object in) {
    return org.eclipse.osbp.runtime.common.hash.HashUtil.createObjectWithIdHash(PostalGuidanceStreetDto.class, in);
  }
  
  /**
   * Builds the context key for a street entity from the fixed entity class and the given object,
   * which is the DTO when mapToEntity registers, so lookups made with a DTO find the entity mapped
   * from it.
   */
  public String createEntityHash(final Object in) {
    return org.eclipse.osbp.runtime.common.hash.HashUtil.createObjectWithIdHash(PostalGuidanceStreet.class, in);
  }
}
