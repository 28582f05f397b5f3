/*
 * Converts between the PostalGuidanceZip entity and PostalGuidanceZipDto in both directions, using
 * one shared MappingContext as a cache of objects already built in the current mapping run.
 * mapToDTO registers the target DTO and lets the base mapper fill inherited fields. It then copies
 * the scalar fields one to one and turns the county, place and general-delivery-place references
 * into DTOs through mappers looked up at run time. mapToEntity does the same toward the entity and
 * then also syncs nine child collections of the DTO into the entity through IEntityMappingList
 * callbacks. Every cache key comes from the source object together with the target class, so a
 * DTO-to-entity lookup and an entity-to-DTO lookup never share a key prefix type.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.PostalGuidanceBoxDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceDistrictDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceStreetDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto;
import net.pelnono.sample.foodmart.entities.PostalGuidanceBox;
import net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict;
import net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit;
import net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver;
import net.pelnono.sample.foodmart.entities.PostalGuidanceStreet;
import net.pelnono.sample.foodmart.entities.PostalGuidanceZip;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Both type parameters are only bounds: createEntity and createDto always build the concrete
 * PostalGuidanceZip and PostalGuidanceZipDto, and both mapping methods take those concrete types
 * rather than DTO and ENTITY.
 */
public class PostalGuidanceZipDtoMapper<DTO extends PostalGuidanceZipDto, ENTITY extends PostalGuidanceZip>
		extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public PostalGuidanceZip createEntity() {
		// Returns an empty entity; its fields are set only once mapToEntity runs on it.
		return new PostalGuidanceZip();
	}

	@Override
	public PostalGuidanceZipDto createDto() {
		// Returns an empty DTO that mapToDTO is expected to fill; nothing here sets any field.
		return new PostalGuidanceZipDto();
	}

	/**
	 * Fills an existing DTO from the entity. Collections are not copied in this direction: none of
	 * the toDto_ collection hooks is called here, and each of them returns null.
	 */
	@Override
	public void mapToDTO(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto dto,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		// The context holds every registration and lookup below, so a missing context is rejected
		// before any field is touched.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered under the entity's DTO hash before any nested mapping starts. A
		// nested mapping in the same context that asks the context for this hash then gets this
		// DTO, still being filled, instead of building a second copy.
		context.register(createDtoHash(in), dto);

		// Inherited fields are handled by the base mapper before this class copies its own fields.
		// A subclass overriding a hook below therefore still sees base fields already set on the
		// DTO.
		super.mapToDTO(dto, in, context);
		// The scalar fields are copied one at a time through the protected toDto_ hooks, so a
		// subclass can change the conversion of a single field without rewriting this method.
		dto.setName(toDto_name(in, context));
		dto.setAdditive(toDto_additive(in, context));
		dto.setMandatoryAdditive(toDto_mandatoryAdditive(in, context));
		dto.setZipCode(toDto_zipCode(in, context));
		dto.setPlaceKey(toDto_placeKey(in, context));
		dto.setZipType(toDto_zipType(in, context));
		dto.setMultiStreetZip(toDto_multiStreetZip(in, context));
		dto.setMultiBoxZip(toDto_multiBoxZip(in, context));
		dto.setSortName(toDto_sortName(in, context));
		dto.setGeneralDelivery(toDto_generalDelivery(in, context));
		dto.setGeneralDeliveryOrgaUnitKey(toDto_generalDeliveryOrgaUnitKey(in, context));
		dto.setGeneralDeliveryPlaceKey(toDto_generalDeliveryPlaceKey(in, context));
		dto.setCountyKey(toDto_countyKey(in, context));
		dto.setPlaceCode(toDto_placeCode(in, context));
		dto.setGuidanceCodeMax(toDto_guidanceCodeMax(in, context));
		dto.setDiscountCode(toDto_discountCode(in, context));
		dto.setReserve(toDto_reserve(in, context));
		dto.setCargoCenter(toDto_cargoCenter(in, context));
		dto.setLetterCenter(toDto_letterCenter(in, context));
		dto.setReferenceType(toDto_referenceType(in, context));
		// dataVersion travels with the other plain fields as a String; nothing in this mapper
		// compares or checks it.
		dto.setDataVersion(toDto_dataVersion(in, context));
		dto.setArchived(toDto_archived(in, context));
		// direct references
		dto.setCounty(toDto_county(in, context));
		// Each reference hook returns null when the entity's reference is null, so a missing
		// county or place clears the matching DTO field rather than leaving an old value.
		dto.setPlace(toDto_place(in, context));
		// place and generalDeliveryPlace use the same place mapper and the same cache. When both
		// point to one entity and the place mapper registers its DTO the way this class does, the
		// second call returns the DTO made by the first.
		dto.setGeneralDeliveryPlace(toDto_generalDeliveryPlace(in, context));

	}

	/**
	 * Fills an existing entity from the DTO: plain fields first, then single references, then the
	 * child collections.
	 */
	@Override
	public void mapToEntity(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip entity, MappingContext context) {

		// Same precondition as mapToDTO: the context is needed for registration, lookup and
		// entity-manager access.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered under the hash of the incoming DTO taken with the entity class.
		// This matches the key toEntity_county and toEntity_place use in other mappers, so a later
		// reference back to this DTO resolves to this entity.
		context.register(createEntityHash(in), entity);
		// The DTO is also recorded as the mapping root under the same key. The meaning of a
		// mapping root lies in MappingContext, not in this class.
		context.registerMappingRoot(createEntityHash(in), in);
		// Base-class fields are written before this class's own fields, just as in mapToDTO.
		super.mapToEntity(in, entity, context);
		// Each toEntity_ scalar hook also receives the parent entity, though none in this class
		// reads it. The value set on the entity is just the DTO getter's result, null included.
		entity.setName(toEntity_name(in, entity, context));
		entity.setAdditive(toEntity_additive(in, entity, context));
		entity.setMandatoryAdditive(toEntity_mandatoryAdditive(in, entity, context));
		entity.setZipCode(toEntity_zipCode(in, entity, context));
		entity.setPlaceKey(toEntity_placeKey(in, entity, context));
		entity.setZipType(toEntity_zipType(in, entity, context));
		entity.setMultiStreetZip(toEntity_multiStreetZip(in, entity, context));
		entity.setMultiBoxZip(toEntity_multiBoxZip(in, entity, context));
		entity.setSortName(toEntity_sortName(in, entity, context));
		entity.setGeneralDelivery(toEntity_generalDelivery(in, entity, context));
		entity.setGeneralDeliveryOrgaUnitKey(toEntity_generalDeliveryOrgaUnitKey(in, entity, context));
		entity.setGeneralDeliveryPlaceKey(toEntity_generalDeliveryPlaceKey(in, entity, context));
		entity.setCountyKey(toEntity_countyKey(in, entity, context));
		entity.setPlaceCode(toEntity_placeCode(in, entity, context));
		entity.setGuidanceCodeMax(toEntity_guidanceCodeMax(in, entity, context));
		entity.setDiscountCode(toEntity_discountCode(in, entity, context));
		entity.setReserve(toEntity_reserve(in, entity, context));
		entity.setCargoCenter(toEntity_cargoCenter(in, entity, context));
		entity.setLetterCenter(toEntity_letterCenter(in, entity, context));
		entity.setReferenceType(toEntity_referenceType(in, entity, context));
		entity.setDataVersion(toEntity_dataVersion(in, entity, context));
		// archived is the one java.util.Date field; like the Strings, it is passed through exactly
		// as the getter returns it.
		entity.setArchived(toEntity_archived(in, entity, context));
		// direct references
		entity.setCounty(toEntity_county(in, entity, context));
		// References are resolved after the plain fields, so the entity's scalar state is already
		// set when a nested mapper that reaches it through the context inspects it.
		entity.setPlace(toEntity_place(in, entity, context));
		entity.setGeneralDeliveryPlace(toEntity_generalDeliveryPlace(in, entity, context));
		// indirect references
		toEntity_orgaUnits(in, entity, context);
		// Collection hooks return null, and the return value is dropped. Their effect is entirely
		// the add and remove callbacks they pass, which change the parent entity's collections in
		// place.
		toEntity_orgaUnitsBox(in, entity, context);
		toEntity_orgaUnitsReceiver(in, entity, context);
		toEntity_orgaUnitsGeneralDelivery(in, entity, context);
		toEntity_receivers(in, entity, context);
		toEntity_zipReceivers(in, entity, context);
		toEntity_districts(in, entity, context);
		toEntity_boxes(in, entity, context);
		// streets is the last collection synced; the order of these calls sets the order of the
		// add and remove callbacks across collections.
		toEntity_streets(in, entity, context);
	}

	/**
	 * Like every scalar hook in this class, this returns the source getter unchanged. Override it
	 * in a subclass to convert, trim or default the single field.
	 */
	protected String toDto_name(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getName();
	}

	protected String toEntity_name(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getName();
	}

	protected String toDto_additive(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getAdditive();
	}

	protected String toEntity_additive(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getAdditive();
	}

	protected String toDto_mandatoryAdditive(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in,
			MappingContext context) {

		return in.getMandatoryAdditive();
	}

	protected String toEntity_mandatoryAdditive(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getMandatoryAdditive();
	}

	protected String toDto_zipCode(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getZipCode();
	}

	protected String toEntity_zipCode(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getZipCode();
	}

	protected String toDto_placeKey(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getPlaceKey();
	}

	protected String toEntity_placeKey(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getPlaceKey();
	}

	protected String toDto_zipType(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getZipType();
	}

	protected String toEntity_zipType(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getZipType();
	}

	protected String toDto_multiStreetZip(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in,
			MappingContext context) {

		return in.getMultiStreetZip();
	}

	protected String toEntity_multiStreetZip(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getMultiStreetZip();
	}

	protected String toDto_multiBoxZip(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getMultiBoxZip();
	}

	protected String toEntity_multiBoxZip(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getMultiBoxZip();
	}

	protected String toDto_sortName(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getSortName();
	}

	protected String toEntity_sortName(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getSortName();
	}

	protected String toDto_generalDelivery(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in,
			MappingContext context) {

		return in.getGeneralDelivery();
	}

	protected String toEntity_generalDelivery(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getGeneralDelivery();
	}

	protected String toDto_generalDeliveryOrgaUnitKey(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in,
			MappingContext context) {

		return in.getGeneralDeliveryOrgaUnitKey();
	}

	protected String toEntity_generalDeliveryOrgaUnitKey(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getGeneralDeliveryOrgaUnitKey();
	}

	protected String toDto_generalDeliveryPlaceKey(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in,
			MappingContext context) {

		return in.getGeneralDeliveryPlaceKey();
	}

	protected String toEntity_generalDeliveryPlaceKey(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getGeneralDeliveryPlaceKey();
	}

	protected String toDto_countyKey(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getCountyKey();
	}

	protected String toEntity_countyKey(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getCountyKey();
	}

	protected String toDto_placeCode(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getPlaceCode();
	}

	protected String toEntity_placeCode(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getPlaceCode();
	}

	protected String toDto_guidanceCodeMax(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in,
			MappingContext context) {

		return in.getGuidanceCodeMax();
	}

	protected String toEntity_guidanceCodeMax(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getGuidanceCodeMax();
	}

	protected String toDto_discountCode(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getDiscountCode();
	}

	protected String toEntity_discountCode(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getDiscountCode();
	}

	protected String toDto_reserve(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getReserve();
	}

	protected String toEntity_reserve(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getReserve();
	}

	protected String toDto_cargoCenter(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getCargoCenter();
	}

	protected String toEntity_cargoCenter(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getCargoCenter();
	}

	protected String toDto_letterCenter(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getLetterCenter();
	}

	protected String toEntity_letterCenter(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getLetterCenter();
	}

	protected String toDto_referenceType(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getReferenceType();
	}

	protected String toEntity_referenceType(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getReferenceType();
	}

	protected String toDto_dataVersion(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		return in.getDataVersion();
	}

	protected String toEntity_dataVersion(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getDataVersion();
	}

	/**
	 * Only the archived hooks return java.util.Date; every other scalar pair here is String to
	 * String.
	 */
	protected java.util.Date toDto_archived(net.pelnono.sample.foodmart.entities.PostalGuidanceZip in,
			MappingContext context) {

		return in.getArchived();
	}

	protected java.util.Date toEntity_archived(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		return in.getArchived();
	}

	/**
	 * Builds or reuses the county DTO for the entity's county, in three steps: return null when
	 * there is no county; return a DTO already in the context; otherwise create and map a new one
	 * one level deeper.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto toDto_county(
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		if (in.getCounty() != null) {
			// The mapper is chosen by the runtime class of the county object, not the declared
			// type. A county subclass instance is therefore mapped by whatever mapper is
			// registered for that subclass.
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto, net.pelnono.sample.foodmart.entities.PostalGuidanceCounty> mapper = getToDtoMapper(
					net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto.class, ((Object) in.getCounty()).getClass());
			// A missing mapper means no mapper is registered for this DTO/entity class pair; the
			// mapping stops instead of leaving the reference null.
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto dto = null;
			// The cache key is the county mapper's DTO hash of the county entity. This is the same
			// kind of key that mapToDTO in this class registers under for its own type.
			dto = (net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto) context
					.get(mapper.createDtoHash(in.getCounty()));
			if (dto != null) {
				// A cached county DTO is returned as is, unless the context is in refresh mode. In
				// that mode it is mapped again from the entity first, so its fields pick up
				// current entity values.
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCounty(), context);
				}
				return dto;
			}
			// The level is raised around the nested mapToDTO and lowered after it returns. The
			// context therefore sees how deep the nested mapping currently runs.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getCounty(), context);
			context.decreaseLevel();
			return dto;
		}

		// No county on the entity gives a null DTO county; no mapper lookup or context access
		// happens on this path.
		return null;

	}

	/**
	 * Resolves the entity county for the DTO's county in order: the context cache, then the entity
	 * manager by the DTO's id, and only then a new entity filled by the county mapper.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceCounty toEntity_county(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		if (in.getCounty() != null) {
			// As in toDto_county, the runtime class of the DTO county selects the mapper, here
			// paired with the PostalGuidanceCounty entity class.
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto, net.pelnono.sample.foodmart.entities.PostalGuidanceCounty> mapper = getToEntityMapper(
					((Object) in.getCounty()).getClass(),
					net.pelnono.sample.foodmart.entities.PostalGuidanceCounty.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.entities.PostalGuidanceCounty entity = null;
			// The key is the county mapper's entity hash of the county DTO, so a county already
			// mapped or found earlier in this context is reused.
			entity = (net.pelnono.sample.foodmart.entities.PostalGuidanceCounty) context
					.get(mapper.createEntityHash(in.getCounty()));
			if (entity != null) {
				// A cached county entity is returned unchanged; the DTO's county fields are not
				// written onto it here.
				return entity;
			}
			// The entity manager is asked by the DTO's id. When a stored county is found, it is
			// returned without copying the DTO's county fields onto it.
			entity = context.findEntityByEntityManager(
					net.pelnono.sample.foodmart.entities.PostalGuidanceCounty.class, in.getCounty().getId());
			if (entity != null) {
				// A county found in the store is registered under its entity hash. Later
				// references to the same county DTO in this context then skip the store lookup.
				context.register(mapper.createEntityHash(in.getCounty()), entity);
				return entity;
			}
			// Only when neither the context nor the store knows the county is a new entity created
			// and filled from the DTO by the county mapper. No registration is done here; that is
			// left to the nested mapper.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCounty(), entity, context);
			return entity;
		}

		// A null DTO county yields null, so setCounty in mapToEntity clears the entity's county.
		return null;

	}

	/**
	 * Same lookup, refresh and level handling as toDto_county, applied to the entity's place with
	 * the place DTO mapper.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto toDto_place(
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		if (in.getPlace() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto, net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToDtoMapper(
					net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto.class, ((Object) in.getPlace()).getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto dto = null;
			dto = (net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto) context
					.get(mapper.createDtoHash(in.getPlace()));
			if (dto != null) {
				if (context.isRefresh()) {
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
	 * Same three-step resolution as toEntity_county (context, entity manager by id, new entity),
	 * applied to the DTO's place.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidancePlace toEntity_place(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		if (in.getPlace() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto, net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToEntityMapper(
					((Object) in.getPlace()).getClass(), net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity = null;
			entity = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace) context
					.get(mapper.createEntityHash(in.getPlace()));
			if (entity != null) {
				return entity;
			}
			// The store lookup uses the place DTO's id. A DTO with an id not in the store falls
			// through to creating a new place entity.
			entity = context.findEntityByEntityManager(
					net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class, in.getPlace().getId());
			if (entity != null) {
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
	 * Same as toDto_place but reads getGeneralDeliveryPlace. It uses the same DTO mapper and
	 * cache, so both references can end up as one DTO.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto toDto_generalDeliveryPlace(
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip in, MappingContext context) {

		if (in.getGeneralDeliveryPlace() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto, net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToDtoMapper(
					net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto.class,
					((Object) in.getGeneralDeliveryPlace()).getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto dto = null;
			dto = (net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto) context
					.get(mapper.createDtoHash(in.getGeneralDeliveryPlace()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getGeneralDeliveryPlace(), context);
				}
				return dto;
			}
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getGeneralDeliveryPlace(), context);
			context.decreaseLevel();
			return dto;
		}

		return null;

	}

	/**
	 * Same as toEntity_place for getGeneralDeliveryPlace. A DTO that holds the same place object
	 * in both references resolves to one entity through the context cache.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidancePlace toEntity_generalDeliveryPlace(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		if (in.getGeneralDeliveryPlace() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto, net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToEntityMapper(
					((Object) in.getGeneralDeliveryPlace()).getClass(),
					net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity = null;
			entity = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace) context
					.get(mapper.createEntityHash(in.getGeneralDeliveryPlace()));
			if (entity != null) {
				return entity;
			}
			// The general-delivery place is looked up by its own DTO's id, separately from place,
			// though the entity class is the same.
			entity = context.findEntityByEntityManager(
					net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class,
					in.getGeneralDeliveryPlace().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getGeneralDeliveryPlace()), entity);
				return entity;
			}
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getGeneralDeliveryPlace(), entity, context);
			return entity;
		}

		return null;

	}

	/**
	 * Always returns null, and mapToDTO never calls it, so orgaUnits are never copied into a DTO
	 * by this mapper.
	 */
	protected List<PostalGuidanceOrgaUnitDto> toDto_orgaUnits(PostalGuidanceZip in, MappingContext context) {
		// dead end for opposite direction, return null
		return null;
	}

	/**
	 * Pushes changes from the DTO's orgaUnits list into the parent entity. The DTO's internal list
	 * is cast to IEntityMappingList, whose mapToEntity uses the mapper and calls back to add or
	 * remove children on parentEntity.
	 */
	protected List<PostalGuidanceOrgaUnit> toEntity_orgaUnits(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		// The orga-unit mapper is looked up by the declared DTO and entity classes, not by runtime
		// class, because a whole list is handled and not one object.
		IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto, net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> mapper = getToEntityMapper(
				net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto.class,
				net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The cast succeeds only if the DTO's internal list implements IEntityMappingList; any
		// other list type throws ClassCastException here.
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto>) in
				.internalGetOrgaUnits();
		// A null internal list leaves the entity's orgaUnits untouched. Neither callback runs, so
		// existing children are kept.
		if (childsList != null) {
			// Additions go through addToOrgaUnits and removals through
			// internalRemoveFromOrgaUnits. The IEntityMappingList decides which children fall into
			// each group.
			childsList.mapToEntity(mapper, child -> parentEntity.addToOrgaUnits(child),
					child -> parentEntity.internalRemoveFromOrgaUnits(child));
		}

		return null;
	}

	protected List<PostalGuidanceOrgaUnitDto> toDto_orgaUnitsBox(PostalGuidanceZip in, MappingContext context) {
		// dead end for opposite direction, return null
		return null;
	}

	/**
	 * Same sync as toEntity_orgaUnits with the same orga-unit mapper, but it reads
	 * internalGetOrgaUnitsBox and changes the entity's orgaUnitsBox collection.
	 */
	protected List<PostalGuidanceOrgaUnit> toEntity_orgaUnitsBox(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto, net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> mapper = getToEntityMapper(
				net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto.class,
				net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto>) in
				.internalGetOrgaUnitsBox();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToOrgaUnitsBox(child),
					child -> parentEntity.internalRemoveFromOrgaUnitsBox(child));
		}

		return null;
	}

	protected List<PostalGuidanceOrgaUnitDto> toDto_orgaUnitsReceiver(PostalGuidanceZip in, MappingContext context) {
		// dead end for opposite direction, return null
		return null;
	}

	/**
	 * Third use of the orga-unit mapper; it syncs the orgaUnitsReceiver list through its own add
	 * and internalRemove callbacks.
	 */
	protected List<PostalGuidanceOrgaUnit> toEntity_orgaUnitsReceiver(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto, net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> mapper = getToEntityMapper(
				net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto.class,
				net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto>) in
				.internalGetOrgaUnitsReceiver();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToOrgaUnitsReceiver(child),
					child -> parentEntity.internalRemoveFromOrgaUnitsReceiver(child));
		}

		return null;
	}

	protected List<PostalGuidanceOrgaUnitDto> toDto_orgaUnitsGeneralDelivery(PostalGuidanceZip in,
			MappingContext context) {
		// dead end for opposite direction, return null
		return null;
	}

	/**
	 * Fourth orga-unit collection. All four share one mapper type but feed separate collections on
	 * the zip.
	 */
	protected List<PostalGuidanceOrgaUnit> toEntity_orgaUnitsGeneralDelivery(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto, net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> mapper = getToEntityMapper(
				net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto.class,
				net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto>) in
				.internalGetOrgaUnitsGeneralDelivery();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToOrgaUnitsGeneralDelivery(child),
					child -> parentEntity.internalRemoveFromOrgaUnitsGeneralDelivery(child));
		}

		return null;
	}

	protected List<PostalGuidanceReceiverDto> toDto_receivers(PostalGuidanceZip in, MappingContext context) {
		// dead end for opposite direction, return null
		return null;
	}

	/**
	 * Syncs receivers with the receiver mapper; a null internal list skips the sync, as with the
	 * orga-unit lists.
	 */
	protected List<PostalGuidanceReceiver> toEntity_receivers(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto, net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> mapper = getToEntityMapper(
				net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto.class,
				net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto>) in
				.internalGetReceivers();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToReceivers(child),
					child -> parentEntity.internalRemoveFromReceivers(child));
		}

		return null;
	}

	protected List<PostalGuidanceReceiverDto> toDto_zipReceivers(PostalGuidanceZip in, MappingContext context) {
		// dead end for opposite direction, return null
		return null;
	}

	/**
	 * Second receiver collection: the same mapper type as receivers, but zipReceivers is read and
	 * changed through its own callbacks.
	 */
	protected List<PostalGuidanceReceiver> toEntity_zipReceivers(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto, net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> mapper = getToEntityMapper(
				net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto.class,
				net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto>) in
				.internalGetZipReceivers();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToZipReceivers(child),
					child -> parentEntity.internalRemoveFromZipReceivers(child));
		}

		return null;
	}

	protected List<PostalGuidanceDistrictDto> toDto_districts(PostalGuidanceZip in, MappingContext context) {
		// dead end for opposite direction, return null
		return null;
	}

	/**
	 * Syncs districts from the DTO into the entity through the district mapper and the add and
	 * remove callbacks.
	 */
	protected List<PostalGuidanceDistrict> toEntity_districts(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceDistrictDto, net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> mapper = getToEntityMapper(
				net.pelnono.sample.foodmart.dtos.PostalGuidanceDistrictDto.class,
				net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceDistrictDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceDistrictDto>) in
				.internalGetDistricts();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToDistricts(child),
					child -> parentEntity.internalRemoveFromDistricts(child));
		}

		return null;
	}

	protected List<PostalGuidanceBoxDto> toDto_boxes(PostalGuidanceZip in, MappingContext context) {
		// dead end for opposite direction, return null
		return null;
	}

	/**
	 * Syncs boxes from the DTO through the box mapper; the returned null is dropped by
	 * mapToEntity.
	 */
	protected List<PostalGuidanceBox> toEntity_boxes(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceBoxDto, net.pelnono.sample.foodmart.entities.PostalGuidanceBox> mapper = getToEntityMapper(
				net.pelnono.sample.foodmart.dtos.PostalGuidanceBoxDto.class,
				net.pelnono.sample.foodmart.entities.PostalGuidanceBox.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceBoxDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceBoxDto>) in
				.internalGetBoxes();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToBoxes(child),
					child -> parentEntity.internalRemoveFromBoxes(child));
		}

		return null;
	}

	protected List<PostalGuidanceStreetDto> toDto_streets(PostalGuidanceZip in, MappingContext context) {
		// dead end for opposite direction, return null
		return null;
	}

	/**
	 * Syncs streets, the last collection handled in mapToEntity, through the street mapper.
	 */
	protected List<PostalGuidanceStreet> toEntity_streets(
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto in,
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip parentEntity, MappingContext context) {

		IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceStreetDto, net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> mapper = getToEntityMapper(
				net.pelnono.sample.foodmart.dtos.PostalGuidanceStreetDto.class,
				net.pelnono.sample.foodmart.entities.PostalGuidanceStreet.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceStreetDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.PostalGuidanceStreetDto>) in
				.internalGetStreets();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToStreets(child),
					child -> parentEntity.internalRemoveFromStreets(child));
		}

		return null;
	}

	/**
	 * DTO cache key built from any object with an id, taking PostalGuidanceZipDto as the class.
	 * mapToDTO passes the entity here, so the key for the DTO is derived from its source entity.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceZipDto.class, in);
	}

	/**
	 * Entity cache key built with PostalGuidanceZip as the class. mapToEntity passes the DTO, so
	 * the key that finds this entity comes from the DTO it was mapped from.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceZip.class, in);
	}
}
