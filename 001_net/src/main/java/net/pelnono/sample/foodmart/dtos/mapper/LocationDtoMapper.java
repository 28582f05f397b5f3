/*
 * Maps Location entities to LocationDto and back, copying six string fields in both directions
 * and, toward the entity only, the people collection. Each direction registers its target in the
 * MappingContext, then delegates to BaseUUIDDtoMapper, then copies the fields, so that nested
 * mappers that meet the same object reuse it. On the entity side, the child list held by the DTO
 * is replayed onto the entity through add and remove callbacks after all strings are set.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.LocationDto;
import net.pelnono.sample.foodmart.dtos.PeopleDto;
import net.pelnono.sample.foodmart.entities.Location;
import net.pelnono.sample.foodmart.entities.People;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class LocationDtoMapper<DTO extends LocationDto, ENTITY extends Location> extends BaseUUIDDtoMapper<DTO, ENTITY> {
  public Location createEntity() {
    return new Location();
  }
  
  public LocationDto createDto() {
    return new LocationDto();
  }
  
  /**
   * Rejects a null context; this direction sets only the six strings and does not fill the people
   * list.
   */
  public void mapToDTO(final LocationDto dto, final Location entity, final MappingContext context) {
    if (context == null) {
      throw new IllegalArgumentException("Please pass a context!");
    }
    context.register(createDtoHash(entity), dto);
    super.mapToDTO(dto, entity, context);
    dto.setStreet(toDto_street(entity, context));
    dto.setPostalCode(toDto_postalCode(entity, context));
    dto.setCity(toDto_city(entity, context));
    dto.setStateProvince(toDto_stateProvince(entity, context));
    dto.setCountry(toDto_country(entity, context));
    dto.setIdentifier(toDto_identifier(entity, context));
  }
  
  public void mapToEntity(final LocationDto dto, final Location entity, final MappingContext context) {
    if (context == null) {
      throw new IllegalArgumentException("Please pass a context!");
    }
    // Registering before the base call and the field copies lets a child mapping that refers back
    // to this DTO resolve to this entity.
    context.register(createEntityHash(dto), entity);
    context.registerMappingRoot(createEntityHash(dto), dto);
    super.mapToEntity(dto, entity, context);
    entity.setStreet(toEntity_street(dto, entity, context));
    entity.setPostalCode(toEntity_postalCode(dto, entity, context));
    entity.setCity(toEntity_city(dto, entity, context));
    entity.setStateProvince(toEntity_stateProvince(dto, entity, context));
    entity.setCountry(toEntity_country(dto, entity, context));
    entity.setIdentifier(toEntity_identifier(dto, entity, context));
    // Runs last and its return value is discarded; it changes the entity's people collection
    // directly through callbacks.
    toEntity_peopleLocations(dto, entity, context);
  }
  
  /**
   * Strings pass through unchanged, null included, with no trimming or length check.
   */
  protected String toDto_street(final Location in, final MappingContext context) {
    return in.getStreet();
  }
  
  protected String toEntity_street(final LocationDto in, final Location parentEntity, final MappingContext context) {
    return in.getStreet();
  }
  
  protected String toDto_postalCode(final Location in, final MappingContext context) {
    return in.getPostalCode();
  }
  
  protected String toEntity_postalCode(final LocationDto in, final Location parentEntity, final MappingContext context) {
    return in.getPostalCode();
  }
  
  protected String toDto_city(final Location in, final MappingContext context) {
    return in.getCity();
  }
  
  protected String toEntity_city(final LocationDto in, final Location parentEntity, final MappingContext context) {
    return in.getCity();
  }
  
  protected String toDto_stateProvince(final Location in, final MappingContext context) {
    return in.getStateProvince();
  }
  
  protected String toEntity_stateProvince(final LocationDto in, final Location parentEntity, final MappingContext context) {
    return in.getStateProvince();
  }
  
  protected String toDto_country(final Location in, final MappingContext context) {
    return in.getCountry();
  }
  
  protected String toEntity_country(final LocationDto in, final Location parentEntity, final MappingContext context) {
    return in.getCountry();
  }
  
  protected String toDto_identifier(final Location in, final MappingContext context) {
    return in.getIdentifier();
  }
  
  protected String toEntity_identifier(final LocationDto in, final Location parentEntity, final MappingContext context) {
    return in.getIdentifier();
  }
  
  /**
   * Returns null without reading the entity.
   */
  protected List<PeopleDto> toDto_peopleLocations(final Location in, final MappingContext context) {
    return null;
  }
  
  /**
   * Applies the additions and removals recorded in the DTO's child list to the parent entity.
   */
  protected List<People> toEntity_peopleLocations(final LocationDto in, final Location parentEntity, final MappingContext context) {
    // The mapper is chosen by the declared classes PeopleDto and People, not by each child's
    // runtime class, so every child goes through this one mapper.
    IMapper<PeopleDto, People> mapper = getToEntityMapper(PeopleDto.class, People.class);
    if (mapper == null) {
    throw new IllegalStateException("Mapper must not be null!");
    }
    // The list is read through internalGetPeopleLocations and cast; a list that does not implement
    // IEntityMappingList makes the cast throw ClassCastException.
    IEntityMappingList<PeopleDto> childsList = (IEntityMappingList<PeopleDto>)in.internalGetPeopleLocations();
    // With a null list the entity's people collection is left untouched.
    if (childsList != null) {
    // Children the list reports as added go to addToPeopleLocations and removed ones go to
    // internalRemoveFromPeopleLocations; the list itself decides which count as which.
    childsList.mapToEntity(mapper, (People res) -> parentEntity.addToPeopleLocations(res), (People res) -> parentEntity.internalRemoveFromPeopleLocations(res)
    );}
    // Always returns null, since the work is done through the callbacks above.
    return null;
  }
  
  public String createDtoHash(final Object in) {
    return HashUtil.createObjectWithIdHash(LocationDto.class, in);
  }
  
  /**
   * Keyed on Location.class, the same key mapToEntity registers under, so lookups by other mappers
   * for this DTO find the mapped entity.
   */
  public String createEntityHash(final Object in) {
    return HashUtil.createObjectWithIdHash(Location.class, in);
  }
}
