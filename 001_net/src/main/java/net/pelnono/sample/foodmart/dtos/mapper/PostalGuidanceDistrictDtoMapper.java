/*
 * Converts postal district entities to DTOs and back, carrying the scalar fields across directly
 * and resolving the county, place and zip references through their own mappers. Both directions
 * first register their target in the shared MappingContext under a hash, so nested references that
 * lead back to the same object reuse it. On the entity side, each reference is looked up in the
 * context, then in the entity manager, and only then built new. Streets are merged into the entity
 * through add and remove callbacks, after every other field has been set.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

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

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
 * The PostalGuidanceDistrictDtoMapper is used to transfer the PostalGuidanceDistrict entity into a PostalGuidanceDistrictDto and vice versa.
 */
public class PostalGuidanceDistrictDtoMapper<DTO extends PostalGuidanceDistrictDto, ENTITY extends PostalGuidanceDistrict> extends BaseUUIDDtoMapper<DTO, ENTITY>   {

	
	@Override
	public PostalGuidanceDistrict createEntity() {
		return new PostalGuidanceDistrict();
	}

	@Override
	public PostalGuidanceDistrictDto createDto() {
		return new PostalGuidanceDistrictDto();
	}



	/**
	 * Requires a non-null context. Fills the given DTO rather than creating one, so callers either
	 * pass a DTO from createDto or an existing one to refresh.
	 */
	@Override
	public void mapToDTO(PostalGuidanceDistrictDto dto, PostalGuidanceDistrict in, MappingContext context) {
		if(context == null) { throw new IllegalArgumentException("Please pass a context!"); }
		
		// The DTO is registered before any reference is mapped. If a nested mapper comes back to
		// this district, its context lookup finds this half-built DTO instead of recursing
		// forever.
		context.register(createDtoHash(in), dto);
		// The superclass maps the inherited base fields before the district-specific ones below.
		super.mapToDTO(dto, in, context);
		dto.setName(toDto_name(in, context));
		
		dto.setPlaceKey(toDto_placeKey(in, context));
		
		dto.setDistrictKey(toDto_districtKey(in, context));
		
		dto.setZipCode(toDto_zipCode(in, context));
		
		
		dto.setStatus(toDto_status(in, context));
		
		dto.setNumZips(toDto_numZips(in, context));
		
		dto.setCountyKey(toDto_countyKey(in, context));
		
		
		dto.setReferenceType(toDto_referenceType(in, context));
		
		dto.setDataVersion(toDto_dataVersion(in, context));
		
		dto.setArchived(toDto_archived(in, context));
		
		dto.setCounty(toDto_county(in, context));
		
		dto.setPlace(toDto_place(in, context));
		
		dto.setZip(toDto_zip(in, context));
		
		
	}

	/**
	 * Copies the DTO's state into the given entity. A null context is rejected before the context
	 * or the entity is touched.
	 */
	@Override
	public void mapToEntity(PostalGuidanceDistrictDto dto, PostalGuidanceDistrict in, MappingContext context) {
		if(context == null) { throw new IllegalArgumentException("Please pass a context!"); }
			
		// The entity is stored under a hash computed from the DTO, which is the key the reference
		// lookups below use to find an entity that is already being mapped.
		context.register(createEntityHash(dto), in);
		// Also records this DTO as a mapping root under the same hash.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, in, context);
		in.setName(toEntity_name(dto, in, context));
		
		in.setPlaceKey(toEntity_placeKey(dto, in, context));
		
		in.setDistrictKey(toEntity_districtKey(dto, in, context));
		
		in.setZipCode(toEntity_zipCode(dto, in, context));
		
		
		in.setStatus(toEntity_status(dto, in, context));
		
		in.setNumZips(toEntity_numZips(dto, in, context));
		
		in.setCountyKey(toEntity_countyKey(dto, in, context));
		
		
		in.setReferenceType(toEntity_referenceType(dto, in, context));
		
		in.setDataVersion(toEntity_dataVersion(dto, in, context));
		
		in.setArchived(toEntity_archived(dto, in, context));
		
		in.setCounty(toEntity_county(dto, in, context));
		
		in.setPlace(toEntity_place(dto, in, context));
		
		in.setZip(toEntity_zip(dto, in, context));
		
		// Streets go last and change the entity only through its add and remove callbacks. The
		// method's return value is ignored here.
		toEntity_streets(dto, in, context);
	}	
	
	/**
	 * This and the following toDto_/toEntity_ pairs for the plain fields pass the value straight
	 * through, so a null on one side becomes null on the other. They are protected so a subclass
	 * can override a single field's conversion.
	 */
	protected String toDto_name(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getName();
		
	}
	protected String toEntity_name(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getName();
	}
	
	
	protected String toDto_placeKey(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getPlaceKey();
		
	}
	protected String toEntity_placeKey(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getPlaceKey();
	}
	
	protected String toDto_districtKey(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getDistrictKey();
		
	}
	protected String toEntity_districtKey(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getDistrictKey();
	}
	
	
	protected String toDto_zipCode(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getZipCode();
		
	}
	protected String toEntity_zipCode(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getZipCode();
	}
	
	
	protected String toDto_status(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getStatus();
		
	}
	protected String toEntity_status(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getStatus();
	}
	
	/**
	 * The zip count is a String on both sides, so no number parsing happens here.
	 */
	protected String toDto_numZips(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getNumZips();
		
	}
	protected String toEntity_numZips(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getNumZips();
	}
	
	protected String toDto_countyKey(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getCountyKey();
		
	}
	protected String toEntity_countyKey(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getCountyKey();
	}
	
	
	protected String toDto_referenceType(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getReferenceType();
		
	}
	protected String toEntity_referenceType(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getReferenceType();
	}
	
	
	protected String toDto_dataVersion(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getDataVersion();
		
	}
	protected String toEntity_dataVersion(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getDataVersion();
	}
	
	
	protected java.util.Date toDto_archived(PostalGuidanceDistrict in, MappingContext context){
		
		return in.getArchived();
		
	}
	protected java.util.Date toEntity_archived(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){	
		
			return in.getArchived();
	}
	
	/**
	 * Returns null when the entity has no county. Otherwise it reuses a DTO already in the
	 * context, remapping it only when the context is in refresh mode, or builds a new one.
	 */
	protected PostalGuidanceCountyDto toDto_county(PostalGuidanceDistrict in, MappingContext context){ 
		if(in.getCounty() != null) {
		
			// The mapper is chosen by the county's runtime class, so a subclass instance can get
			// its own mapper. If none is registered, mapping stops with IllegalStateException.
			IMapper<PostalGuidanceCountyDto, PostalGuidanceCounty> mapper = getToDtoMapper(PostalGuidanceCountyDto.class, in.getCounty().getClass());
			if(mapper == null) { throw new IllegalStateException("Mapper must not be null!"); }
			
			PostalGuidanceCountyDto dto = null;
			dto = context.get(mapper.createDtoHash(in.getCounty()));
			if(dto != null) { 
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCounty(), context);
				}
				return dto; 
			}
			
			// The level is raised only around a fresh nested mapping, not for a cache hit. It is
			// lowered again before returning.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getCounty(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}

	/**
	 * Resolves the county in three steps: the context cache, then the entity manager by the DTO's
	 * id, then a new entity filled from the DTO. An entity found in either of the first two steps
	 * is returned without applying the DTO's values to it.
	 */
	protected PostalGuidanceCounty toEntity_county(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){
		if(in.getCounty() != null) {
			
			// Unlike the DTO direction, the lookup key here is the runtime class of the DTO.
			IMapper<PostalGuidanceCountyDto, PostalGuidanceCounty> mapper = getToEntityMapper(in.getCounty().getClass(), PostalGuidanceCounty.class);
			if(mapper == null) { throw new IllegalStateException("Mapper must not be null!"); }
			PostalGuidanceCounty entity = null;
			
			entity = context.get(mapper.createEntityHash(in.getCounty()));
			if(entity != null) { return entity; }
			
			entity = context.findEntityByEntityManager(PostalGuidanceCounty.class, in.getCounty().getId());
			if(entity != null) { 
				// An entity loaded by id is registered, so later references to the same county in
				// this mapping hit the cache instead of querying again.
				context.register(mapper.createEntityHash(in.getCounty()), entity);
				return entity; 
			}
			// A new entity is built only when neither the context nor the entity manager knows the
			// id. The child mapper fills it from the DTO.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCounty(), entity, context);
			return entity; 
		}
		
		return null;
	}
	
	
	/**
	 * Same steps as toDto_county, applied to the place reference: null stays null, a cached DTO is
	 * reused (refreshed only in refresh mode), and otherwise a new DTO is mapped one level deeper.
	 */
	protected PostalGuidancePlaceDto toDto_place(PostalGuidanceDistrict in, MappingContext context){ 
		if(in.getPlace() != null) {
		
			IMapper<PostalGuidancePlaceDto, PostalGuidancePlace> mapper = getToDtoMapper(PostalGuidancePlaceDto.class, in.getPlace().getClass());
			if(mapper == null) { throw new IllegalStateException("Mapper must not be null!"); }
			
			PostalGuidancePlaceDto dto = null;
			dto = context.get(mapper.createDtoHash(in.getPlace()));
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
	 * Same three-step resolution as toEntity_county: context, then entity manager by id, then a
	 * new entity mapped from the DTO.
	 */
	protected PostalGuidancePlace toEntity_place(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){
		if(in.getPlace() != null) {
			
			IMapper<PostalGuidancePlaceDto, PostalGuidancePlace> mapper = getToEntityMapper(in.getPlace().getClass(), PostalGuidancePlace.class);
			if(mapper == null) { throw new IllegalStateException("Mapper must not be null!"); }
			PostalGuidancePlace entity = null;
			
			entity = context.get(mapper.createEntityHash(in.getPlace()));
			if(entity != null) { return entity; }
			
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
	 * Same steps as toDto_county, applied to the zip reference.
	 */
	protected PostalGuidanceZipDto toDto_zip(PostalGuidanceDistrict in, MappingContext context){ 
		if(in.getZip() != null) {
		
			IMapper<PostalGuidanceZipDto, PostalGuidanceZip> mapper = getToDtoMapper(PostalGuidanceZipDto.class, in.getZip().getClass());
			if(mapper == null) { throw new IllegalStateException("Mapper must not be null!"); }
			
			PostalGuidanceZipDto dto = null;
			dto = context.get(mapper.createDtoHash(in.getZip()));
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
	 * Same three-step resolution as toEntity_county, applied to the zip.
	 */
	protected PostalGuidanceZip toEntity_zip(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){
		if(in.getZip() != null) {
			
			IMapper<PostalGuidanceZipDto, PostalGuidanceZip> mapper = getToEntityMapper(in.getZip().getClass(), PostalGuidanceZip.class);
			if(mapper == null) { throw new IllegalStateException("Mapper must not be null!"); }
			PostalGuidanceZip entity = null;
			
			entity = context.get(mapper.createEntityHash(in.getZip()));
			if(entity != null) { return entity; }
			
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
	
	
	protected List<PostalGuidanceStreetDto> toDto_streets(PostalGuidanceDistrict in, MappingContext context){
		
		return null;
	}

	/**
	 * Returns null in every case. The street list changes on parentEntity only through the
	 * callbacks passed to the child list.
	 */
	protected List<PostalGuidanceStreet> toEntity_streets(PostalGuidanceDistrictDto in, PostalGuidanceDistrict parentEntity, MappingContext context){
		// The street mapper is looked up by the declared DTO and entity classes, not by any
		// element's runtime class. A missing mapper throws even when the DTO has no streets.
		IMapper<PostalGuidanceStreetDto, PostalGuidanceStreet> mapper = getToEntityMapper(PostalGuidanceStreetDto.class, PostalGuidanceStreet.class);
		if(mapper == null) { throw new IllegalStateException("Mapper must not be null!"); }
		
		// The DTO's raw street list is cast to IEntityMappingList; that interface is what exposes
		// mapToEntity with add and remove callbacks.
		IEntityMappingList<PostalGuidanceStreetDto> childsList = (IEntityMappingList<PostalGuidanceStreetDto>) in.internalGetStreets();
		// A null list leaves the entity's streets untouched.
		if(childsList != null) {
			// Each mapped street is added through addToStreets, and each removed one through
			// internalRemoveFromStreets, so the entity's own collection methods handle the change.
			childsList.mapToEntity(mapper, 
					street -> parentEntity.addToStreets(street), 
					street -> parentEntity.internalRemoveFromStreets(street));
		}
		
		return null;
	}
	
	
	
	
	
	/**
	 * The DTO hash is built from the DTO class and the given object. It is the key mapToDTO
	 * registers under and the key toDto_ lookups in other mappers search for.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceDistrictDto.class, in);		
	}
	
	/**
	 * Uses the entity class instead of the DTO class. mapToEntity calls it with the DTO, so an
	 * entity and its DTO are registered under different keys.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceDistrict.class, in);	
	}

}
