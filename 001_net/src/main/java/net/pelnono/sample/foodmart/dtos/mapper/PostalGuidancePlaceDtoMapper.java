/*
 * Converts between PostalGuidancePlace entities and PostalGuidancePlaceDto objects in both
 * directions. It uses a MappingContext that stores each mapped object under a hash key, so later
 * visits to the same object reuse that instance. mapToDTO runs the base mapper first, copies the
 * scalar attributes, and maps the county reference through the county mapper; the containment
 * lists are not carried over to the DTO. mapToEntity registers the target entity and the DTO as
 * mapping root, runs the base mapper, copies scalars and resolves the county. It then reconciles
 * eight child lists through IEntityMappingList callbacks that add to or remove from the parent
 * entity. Both directions reject a null context.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.PostalGuidanceBoxDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceDistrictDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceStreetDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto;
import net.pelnono.sample.foodmart.entities.PostalGuidanceBox;
import net.pelnono.sample.foodmart.entities.PostalGuidanceCounty;
import net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict;
import net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit;
import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;
import net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver;
import net.pelnono.sample.foodmart.entities.PostalGuidanceStreet;
import net.pelnono.sample.foodmart.entities.PostalGuidanceZip;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
 * The DtoMapper maps the PostalGuidancePlaceDto to the PostalGuidancePlace entity and vice versa. 
 */ 
public class PostalGuidancePlaceDtoMapper<DTO extends PostalGuidancePlaceDto, ENTITY extends PostalGuidancePlace> 
	extends BaseUUIDDtoMapper<DTO,ENTITY>
 { 
	/**
	 * Produces an empty entity for the caller to fill through mapToEntity; it holds no state and
	 * no mapping is registered here.
	 */
	@Override
	public PostalGuidancePlace createEntity() {
		return new PostalGuidancePlace();
	}
	
	/**
	 * Produces an empty DTO for the caller to fill through mapToDTO.
	 */
	@Override
	public PostalGuidancePlaceDto createDto() {
		return new PostalGuidancePlaceDto();
	}
	
	/**
	 * Writes the entity's values into the given dto. The dto is registered in the context before
	 * any nested mapping, so a nested lookup of this entity's DTO hash during the county mapping
	 * returns this same dto instead of building another.
	 */
	@Override
	public void mapToDTO(PostalGuidancePlaceDto dto, PostalGuidancePlace in, final MappingContext context) {
		// The check comes before registration, so a missing context leaves both dto and entity
		// untouched.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The key comes from createDtoHash, built from the DTO class and the entity object;
		// toDto_county-style lookups in other mappers compute the same kind of key to find this
		// dto.
		context.register(createDtoHash(in), dto);
		
		
		// The base UUID mapper maps the inherited attributes before this class handles its own.
		super.mapToDTO(dto, in, context);
		
						// Each scalar goes through its own protected toDto_ hook, so a subclass
						// can change how one attribute is mapped by overriding only that hook; the
						// county reference is mapped after all scalars.
						dto.setName(toDto_name(in, context));
						dto.setPlaceKey(toDto_placeKey(in, context));
						dto.setAdditive(toDto_additive(in, context));
						dto.setMandatoryAdditive(toDto_mandatoryAdditive(in, context));
						dto.setDeliveryDepot(toDto_deliveryDepot(in, context));
						dto.setSortName(toDto_sortName(in, context));
						dto.setCountyKey(toDto_countyKey(in, context));
						dto.setNewPlaceKey(toDto_newPlaceKey(in, context));
						dto.setReferenceType(toDto_referenceType(in, context));
						dto.setDataVersion(toDto_dataVersion(in, context));
						dto.setArchived(toDto_archived(in, context));
						dto.setStatus(toDto_status(in, context));
					
		
		
									/* mapping attribute county */
									dto.setCounty(toDto_county(in, context));
											}
	
	/**
	 * Fills the given entity from the dto, then the county reference, then the eight child
	 * collections. The child collections come last, after registration, so any nested lookup of
	 * this place's entity hash while mapping children resolves to this entity.
	 */
	@Override
	public void mapToEntity(PostalGuidancePlaceDto dto, PostalGuidancePlace in, final MappingContext context) {
		// Failing here happens before the entity is registered or changed.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The entity key is computed from the DTO, not from the entity, so a nested reference
		// holding only this DTO can compute the same key and find the entity.
		context.register(createEntityHash(dto), in);
		// register the mapping root in order to allow further mappings on entity level
		context.registerMappingRoot(createEntityHash(dto), dto);
		
		// Inherited attributes are mapped by the base mapper before this class's own scalars.
		super.mapToEntity(dto, in, context);
		
					// Scalars are copied through overridable toEntity_ hooks that also receive the
					// target entity, so an override can take the current entity state into
					// account.
					in.setName(toEntity_name(dto, in, context));
					in.setPlaceKey(toEntity_placeKey(dto, in, context));
					in.setAdditive(toEntity_additive(dto, in, context));
					in.setMandatoryAdditive(toEntity_mandatoryAdditive(dto, in, context));
					in.setDeliveryDepot(toEntity_deliveryDepot(dto, in, context));
					in.setSortName(toEntity_sortName(dto, in, context));
					in.setCountyKey(toEntity_countyKey(dto, in, context));
					in.setNewPlaceKey(toEntity_newPlaceKey(dto, in, context));
					in.setReferenceType(toEntity_referenceType(dto, in, context));
					in.setDataVersion(toEntity_dataVersion(dto, in, context));
					in.setArchived(toEntity_archived(dto, in, context));
					// The containment calls that follow return null and act only by changing the
					// entity's collections, which is why their results are not assigned.
					in.setStatus(toEntity_status(dto, in, context));
				
					/* mapping reference county */
					in.setCounty(toEntity_county(dto, in, context));
								
				
					/* mapping containment zips */
					toEntity_zips(dto, in, context);
									
				
					/* mapping containment generalDeliveryZips */
					toEntity_generalDeliveryZips(dto, in, context);
									
				
					/* mapping containment orgaUnits */
					toEntity_orgaUnits(dto, in, context);
									
				
					/* mapping containment receivers */
					toEntity_receivers(dto, in, context);
									
				
					/* mapping containment houseReceivers */
					toEntity_houseReceivers(dto, in, context);
									
				
					/* mapping containment districts */
					toEntity_districts(dto, in, context);
									
				
					/* mapping containment boxes */
					toEntity_boxes(dto, in, context);
									
				
					/* mapping containment streets */
					toEntity_streets(dto, in, context);
									
				
	}
		
	
	
	/* basic mapping methods for primitive EntityAttributes */
	protected String toDto_name(PostalGuidancePlace in, final MappingContext context) {
		// Plain pass-through; a null name on the entity becomes a null name on the DTO.
		return in.getName();
	}
	/**
	 * Besides the source DTO, the hook receives the target entity and the context, so an override
	 * can use them.
	 */
	protected String toEntity_name(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getName();
	}	
	
	/**
	 * placeKey is a primitive long, so there is no null case; an unset key arrives as 0.
	 */
	protected long toDto_placeKey(PostalGuidancePlace in, final MappingContext context) {
		return in.getPlaceKey();
	}
	protected long toEntity_placeKey(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getPlaceKey();
	}	
	
	protected String toDto_additive(PostalGuidancePlace in, final MappingContext context) {
		return in.getAdditive();
	}
	protected String toEntity_additive(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getAdditive();
	}	
	
	protected String toDto_mandatoryAdditive(PostalGuidancePlace in, final MappingContext context) {
		return in.getMandatoryAdditive();
	}
	protected String toEntity_mandatoryAdditive(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getMandatoryAdditive();
	}	
	
	protected String toDto_deliveryDepot(PostalGuidancePlace in, final MappingContext context) {
		return in.getDeliveryDepot();
	}
	protected String toEntity_deliveryDepot(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getDeliveryDepot();
	}	
	
	protected String toDto_sortName(PostalGuidancePlace in, final MappingContext context) {
		return in.getSortName();
	}
	protected String toEntity_sortName(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getSortName();
	}	
	
	/**
	 * countyKey is a plain long copied independently of the county reference mapped below; this
	 * method does not keep the two in step.
	 */
	protected long toDto_countyKey(PostalGuidancePlace in, final MappingContext context) {
		return in.getCountyKey();
	}
	protected long toEntity_countyKey(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getCountyKey();
	}	
	
	/**
	 * newPlaceKey is a primitive long passed through unchanged in both directions.
	 */
	protected long toDto_newPlaceKey(PostalGuidancePlace in, final MappingContext context) {
		return in.getNewPlaceKey();
	}
	protected long toEntity_newPlaceKey(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getNewPlaceKey();
	}	
	
	protected String toDto_referenceType(PostalGuidancePlace in, final MappingContext context) {
		return in.getReferenceType();
	}
	protected String toEntity_referenceType(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getReferenceType();
	}	
	
	protected String toDto_dataVersion(PostalGuidancePlace in, final MappingContext context) {
		return in.getDataVersion();
	}
	protected String toEntity_dataVersion(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getDataVersion();
	}	
	
	/**
	 * The Date value is passed from getter to setter with no conversion in this method.
	 */
	protected Date toDto_archived(PostalGuidancePlace in, final MappingContext context) {
		return in.getArchived();
	}
	protected Date toEntity_archived(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getArchived();
	}	
	
	protected String toDto_status(PostalGuidancePlace in, final MappingContext context) {
		return in.getStatus();
	}
	protected String toEntity_status(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		return in.getStatus();
	}	
	
	
	
	/* basic mapping methods for mapping reference attributes */
	protected PostalGuidanceCountyDto toDto_county(PostalGuidancePlace in, final MappingContext context){
		// A place without a county yields a null county on the DTO.
		if (in.getCounty() != null) {
			// The mapper is chosen by the county's runtime class, so a subclass of
			// PostalGuidanceCounty is mapped by whatever mapper is registered for that class.
			final IMapper<PostalGuidanceCountyDto, PostalGuidanceCounty> mapper = getToDtoMapper(PostalGuidanceCountyDto.class, in.getCounty().getClass());
			if(mapper == null){
				// Reaching this means no mapper is registered for the county's class; mapping
				// stops instead of leaving the county silently unmapped.
				throw new IllegalStateException("Mapper must not be null!");			
			}
			PostalGuidanceCountyDto dto = null;			
			
			// check first, if we have already a mapping!
			dto  = context.get(mapper.createDtoHash(in.getCounty()));
			// A DTO already in the context is reused, so two places sharing one county get the
			// same county DTO. It is only remapped when the context is in refresh mode; otherwise
			// its existing values stand.
			if(dto != null){
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCounty(), context);
				} 
				return dto;
			}			
			
			// The context's nesting level is raised for the duration of the nested county mapping
			// and lowered once it returns.
			context.increaseLevel();
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getCounty(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	/**
	 * The county entity is resolved in three steps: an instance already in this context, then a
	 * persisted entity found by the DTO's id, then a newly created one filled from the DTO.
	 */
	protected PostalGuidanceCounty toEntity_county(PostalGuidancePlaceDto in, PostalGuidancePlace current, final MappingContext context) {
		if(in.getCounty() != null) {
			IMapper<PostalGuidanceCountyDto, PostalGuidanceCounty> mapper = getToEntityMapper(in.getCounty().getClass(), PostalGuidanceCounty.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			PostalGuidanceCounty entity = null;
	
			// check first, if we have already a mapping!
			entity = context.get(mapper.createEntityHash(in.getCounty()));
			// A hit in the context is returned as is, without copying the DTO's county values into
			// it.
			if (entity != null) {
				return entity;
			}
	
			// The lookup uses the county DTO's id through the context's entity manager.
			entity = context.findEntityByEntityManager(
					PostalGuidanceCounty.class, in.getCounty().getId());
			// A loaded county is registered so further references in the same mapping run reuse
			// it. Its attributes are not overwritten from the DTO here.
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getCounty()), entity);
	
				return entity;
			}
	
			// create new entity instance
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCounty(), entity, context);
	
			return entity;
		}
		return null;
	}
	
	
	
	/* NOT IMPLEMENTED: basic mapping methods for mapping containment attributes */
	protected List<PostalGuidanceZipDto> toDto_zips(PostalGuidancePlace in, final MappingContext context){		
		// Just do not map anything here!
		return null;
	}
	
	/**
	 * Always returns null. The work is done on parentEntity, where zip children are added through
	 * addToZips and removed through internalRemoveFromZips as the DTO list's mapToEntity decides.
	 */
	protected List<PostalGuidanceZip> toEntity_zips(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		// PostalGuidancePlaceDto in -> PostalGuidancePlace parentEntity -> zips -> PostalGuidanceZip
		IMapper<PostalGuidanceZipDto, PostalGuidanceZip> mapper = getToEntityMapper(PostalGuidanceZipDto.class, PostalGuidanceZip.class);
		if(mapper == null){
			throw new IllegalStateException("Mapper must not be null!");			
		}
		
		// The cast assumes the DTO exposes its zips as an IEntityMappingList; that list, not this
		// method, decides which children are added or removed.
		final IEntityMappingList<PostalGuidanceZipDto> childsList = (IEntityMappingList<PostalGuidanceZipDto>) in.internalGetZips();
		// With no list on the DTO, the entity's zips are left exactly as they were.
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToZips(child), child -> parentEntity.internalRemoveFromZips(child));
		}
		
		return null;
	}
	
	protected List<PostalGuidanceZipDto> toDto_generalDeliveryZips(PostalGuidancePlace in, final MappingContext context){		
		// Just do not map anything here!
		return null;
	}
	
	/**
	 * Uses the same zip mapper as toEntity_zips but different callbacks, so zip children land in
	 * the separate generalDeliveryZips collection.
	 */
	protected List<PostalGuidanceZip> toEntity_generalDeliveryZips(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		// PostalGuidancePlaceDto in -> PostalGuidancePlace parentEntity -> generalDeliveryZips -> PostalGuidanceZip
		IMapper<PostalGuidanceZipDto, PostalGuidanceZip> mapper = getToEntityMapper(PostalGuidanceZipDto.class, PostalGuidanceZip.class);
		if(mapper == null){
			throw new IllegalStateException("Mapper must not be null!");			
		}
		
		final IEntityMappingList<PostalGuidanceZipDto> childsList = (IEntityMappingList<PostalGuidanceZipDto>) in.internalGetGeneralDeliveryZips();
		// A null list leaves generalDeliveryZips unchanged.
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToGeneralDeliveryZips(child), child -> parentEntity.internalRemoveFromGeneralDeliveryZips(child));
		}
		
		return null;
	}
	
	protected List<PostalGuidanceOrgaUnitDto> toDto_orgaUnits(PostalGuidancePlace in, final MappingContext context){		
		// Just do not map anything here!
		return null;
	}
	
	/**
	 * Reconciles orgaUnits on parentEntity through its add and internal remove methods and returns
	 * null.
	 */
	protected List<PostalGuidanceOrgaUnit> toEntity_orgaUnits(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		// PostalGuidancePlaceDto in -> PostalGuidancePlace parentEntity -> orgaUnits -> PostalGuidanceOrgaUnit
		IMapper<PostalGuidanceOrgaUnitDto, PostalGuidanceOrgaUnit> mapper = getToEntityMapper(PostalGuidanceOrgaUnitDto.class, PostalGuidanceOrgaUnit.class);
		if(mapper == null){
			throw new IllegalStateException("Mapper must not be null!");			
		}
		
		final IEntityMappingList<PostalGuidanceOrgaUnitDto> childsList = (IEntityMappingList<PostalGuidanceOrgaUnitDto>) in.internalGetOrgaUnits();
		// A null list leaves orgaUnits unchanged.
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToOrgaUnits(child), child -> parentEntity.internalRemoveFromOrgaUnits(child));
		}
		
		return null;
	}
	
	protected List<PostalGuidanceReceiverDto> toDto_receivers(PostalGuidancePlace in, final MappingContext context){		
		// Just do not map anything here!
		return null;
	}
	
	/**
	 * Receivers and houseReceivers share the receiver mapper, and each is kept in its own
	 * collection on the place through its own pair of callbacks.
	 */
	protected List<PostalGuidanceReceiver> toEntity_receivers(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		// PostalGuidancePlaceDto in -> PostalGuidancePlace parentEntity -> receivers -> PostalGuidanceReceiver
		IMapper<PostalGuidanceReceiverDto, PostalGuidanceReceiver> mapper = getToEntityMapper(PostalGuidanceReceiverDto.class, PostalGuidanceReceiver.class);
		if(mapper == null){
			throw new IllegalStateException("Mapper must not be null!");			
		}
		
		final IEntityMappingList<PostalGuidanceReceiverDto> childsList = (IEntityMappingList<PostalGuidanceReceiverDto>) in.internalGetReceivers();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToReceivers(child), child -> parentEntity.internalRemoveFromReceivers(child));
		}
		
		return null;
	}
	
	protected List<PostalGuidanceReceiverDto> toDto_houseReceivers(PostalGuidancePlace in, final MappingContext context){		
		// Just do not map anything here!
		return null;
	}
	
	/**
	 * Same receiver mapper as toEntity_receivers, routed into houseReceivers through
	 * addToHouseReceivers and internalRemoveFromHouseReceivers.
	 */
	protected List<PostalGuidanceReceiver> toEntity_houseReceivers(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		// PostalGuidancePlaceDto in -> PostalGuidancePlace parentEntity -> houseReceivers -> PostalGuidanceReceiver
		IMapper<PostalGuidanceReceiverDto, PostalGuidanceReceiver> mapper = getToEntityMapper(PostalGuidanceReceiverDto.class, PostalGuidanceReceiver.class);
		if(mapper == null){
			throw new IllegalStateException("Mapper must not be null!");			
		}
		
		final IEntityMappingList<PostalGuidanceReceiverDto> childsList = (IEntityMappingList<PostalGuidanceReceiverDto>) in.internalGetHouseReceivers();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToHouseReceivers(child), child -> parentEntity.internalRemoveFromHouseReceivers(child));
		}
		
		return null;
	}
	
	protected List<PostalGuidanceDistrictDto> toDto_districts(PostalGuidancePlace in, final MappingContext context){		
		// Just do not map anything here!
		return null;
	}
	
	/**
	 * Reconciles districts on parentEntity and returns null, like the other containment methods.
	 */
	protected List<PostalGuidanceDistrict> toEntity_districts(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		// PostalGuidancePlaceDto in -> PostalGuidancePlace parentEntity -> districts -> PostalGuidanceDistrict
		IMapper<PostalGuidanceDistrictDto, PostalGuidanceDistrict> mapper = getToEntityMapper(PostalGuidanceDistrictDto.class, PostalGuidanceDistrict.class);
		if(mapper == null){
			throw new IllegalStateException("Mapper must not be null!");			
		}
		
		final IEntityMappingList<PostalGuidanceDistrictDto> childsList = (IEntityMappingList<PostalGuidanceDistrictDto>) in.internalGetDistricts();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToDistricts(child), child -> parentEntity.internalRemoveFromDistricts(child));
		}
		
		return null;
	}
	
	protected List<PostalGuidanceBoxDto> toDto_boxes(PostalGuidancePlace in, final MappingContext context){		
		// Just do not map anything here!
		return null;
	}
	
	/**
	 * Reconciles boxes on parentEntity; a null DTO list leaves them unchanged.
	 */
	protected List<PostalGuidanceBox> toEntity_boxes(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		// PostalGuidancePlaceDto in -> PostalGuidancePlace parentEntity -> boxes -> PostalGuidanceBox
		IMapper<PostalGuidanceBoxDto, PostalGuidanceBox> mapper = getToEntityMapper(PostalGuidanceBoxDto.class, PostalGuidanceBox.class);
		if(mapper == null){
			throw new IllegalStateException("Mapper must not be null!");			
		}
		
		final IEntityMappingList<PostalGuidanceBoxDto> childsList = (IEntityMappingList<PostalGuidanceBoxDto>) in.internalGetBoxes();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToBoxes(child), child -> parentEntity.internalRemoveFromBoxes(child));
		}
		
		return null;
	}
	
	protected List<PostalGuidanceStreetDto> toDto_streets(PostalGuidancePlace in, final MappingContext context){		
		// Just do not map anything here!
		return null;
	}
	
	/**
	 * Reconciles streets on parentEntity, the last containment that mapToEntity maps.
	 */
	protected List<PostalGuidanceStreet> toEntity_streets(PostalGuidancePlaceDto in, PostalGuidancePlace parentEntity, final MappingContext context) {
		// PostalGuidancePlaceDto in -> PostalGuidancePlace parentEntity -> streets -> PostalGuidanceStreet
		IMapper<PostalGuidanceStreetDto, PostalGuidanceStreet> mapper = getToEntityMapper(PostalGuidanceStreetDto.class, PostalGuidanceStreet.class);
		if(mapper == null){
			throw new IllegalStateException("Mapper must not be null!");			
		}
		
		final IEntityMappingList<PostalGuidanceStreetDto> childsList = (IEntityMappingList<PostalGuidanceStreetDto>) in.internalGetStreets();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToStreets(child), child -> parentEntity.internalRemoveFromStreets(child));
		}
		
		return null;
	}
	
	/**
	 * The key is built by HashUtil from PostalGuidancePlaceDto.class and the given object;
	 * mapToDTO passes the entity here, so the DTO registered for an entity is found under this
	 * key.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidancePlaceDto.class, in);
	}
	/**
	 * The key is built from PostalGuidancePlace.class and the given object; mapToEntity passes the
	 * DTO, so the entity registered for a DTO is found under this key.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidancePlace.class, in);
	}
}
