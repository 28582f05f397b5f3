/*
 * Converts PostalGuidanceCounty entities to DTOs and back for the name, key, type, version and
 * archive fields. On the DTO-to-entity path it also synchronizes four child collections (places,
 * districts, zips, streets) onto the parent entity. mapToDTO copies scalars only: the toDto_
 * collection methods return null and mapToDTO never calls them. Both directions need a non-null
 * MappingContext, register the target first and run the base mapper before copying this class's
 * own fields. On the entity path each collection is handed to its IEntityMappingList, which
 * applies changes through the parent entity's add and internal-remove methods.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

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
 * A DTO mapper for the entity PostalGuidanceCounty.
 */
@SuppressWarnings("all")
public class PostalGuidanceCountyDtoMapper<DTO extends PostalGuidanceCountyDto, ENTITY extends PostalGuidanceCounty>
		extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public PostalGuidanceCounty createEntity() {
		return new PostalGuidanceCounty();
	}

	@Override
	public PostalGuidanceCountyDto createDto() {
		return new PostalGuidanceCountyDto();
	}

	@Override
	public void mapToDTO(PostalGuidanceCountyDto dto, PostalGuidanceCounty in, final MappingContext context) {
		// Stops before any registration when no context is given, since the cache and nesting
		// state live there.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registering the DTO under a hash of the entity before copying lets lookups under that
		// key in this run return this DTO.
		context.register(createDtoHash(in), dto);

		super.mapToDTO(dto, in, context);
		dto.setName(toDto_name(in, context));
		dto.setCountyKey(toDto_countyKey(in, context));
		dto.setRecordType(toDto_recordType(in, context));
		dto.setReferenceType(toDto_referenceType(in, context));
		dto.setDataVersion(toDto_dataVersion(in, context));
		dto.setArchived(toDto_archived(in, context));


	}

	@Override
	public void mapToEntity(PostalGuidanceCountyDto in, PostalGuidanceCounty out, final MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Both the entity and the source DTO are registered under a key made from the entity class
		// and the DTO, with the DTO recorded as the mapping root.
		context.register(createEntityHash(in), out);
		context.registerMappingRoot(createEntityHash(in), in);

		super.mapToEntity(in, out, context);
		out.setName(toEntity_name(in, out, context));
		out.setCountyKey(toEntity_countyKey(in, out, context));
		out.setRecordType(toEntity_recordType(in, out, context));
		out.setReferenceType(toEntity_referenceType(in, out, context));
		out.setDataVersion(toEntity_dataVersion(in, out, context));
		out.setArchived(toEntity_archived(in, out, context));

		// Collections are synchronized after the scalar fields, one at a time; each call works
		// through its side effects on the entity, and its return value is ignored.
		toEntity_places(in, out, context);

		toEntity_districts(in, out, context);

		toEntity_zips(in, out, context);

		toEntity_streets(in, out, context);

	}

	protected String toDto_name(PostalGuidanceCounty in, final MappingContext context) {
		String result = in.getName();
		return result;
	}

	protected String toEntity_name(PostalGuidanceCountyDto in, PostalGuidanceCounty parentEntity,
			final MappingContext context) {
		String result = in.getName();
		return result;
	}

	/**
	 * The key is a primitive long on both sides, so there is no null case; the value passes
	 * through as is.
	 */
	protected long toDto_countyKey(PostalGuidanceCounty in, final MappingContext context) {
		long result = in.getCountyKey();
		return result;
	}

	protected long toEntity_countyKey(PostalGuidanceCountyDto in, PostalGuidanceCounty parentEntity,
			final MappingContext context) {
		long result = in.getCountyKey();
		return result;
	}

	protected String toDto_recordType(PostalGuidanceCounty in, final MappingContext context) {
		String result = in.getRecordType();
		return result;
	}

	protected String toEntity_recordType(PostalGuidanceCountyDto in, PostalGuidanceCounty parentEntity,
			final MappingContext context) {
		String result = in.getRecordType();
		return result;
	}

	protected String toDto_referenceType(PostalGuidanceCounty in, final MappingContext context) {
		String result = in.getReferenceType();
		return result;
	}

	protected String toEntity_referenceType(PostalGuidanceCountyDto in, PostalGuidanceCounty parentEntity,
			final MappingContext context) {
		String result = in.getReferenceType();
		return result;
	}

	protected String toDto_dataVersion(PostalGuidanceCounty in, final MappingContext context) {
		String result = in.getDataVersion();
		return result;
	}

	protected String toEntity_dataVersion(PostalGuidanceCountyDto in, PostalGuidanceCounty parentEntity,
			final MappingContext context) {
		String result = in.getDataVersion();
		return result;
	}

	protected java.util.Date toDto_archived(PostalGuidanceCounty in, final MappingContext context) {
		java.util.Date result = in.getArchived();
		return result;
	}

	protected java.util.Date toEntity_archived(PostalGuidanceCountyDto in, PostalGuidanceCounty parentEntity,
			final MappingContext context) {
		java.util.Date result = in.getArchived();
		return result;
	}

	/**
	 * Always returns null, so places are never carried from entity to DTO by this class.
	 */
	protected List<PostalGuidancePlaceDto> toDto_places(PostalGuidanceCounty in, final MappingContext context) {
		return null;
	}

	/**
	 * Unlike the reference lookups in the box mapper, the child mapper is chosen by the declared
	 * DTO and entity classes, not by a child's runtime class.
	 */
	protected List<PostalGuidancePlace> toEntity_places(PostalGuidanceCountyDto in,
			PostalGuidanceCounty parentEntity, final MappingContext context) {
		@SuppressWarnings("unchecked")
		IMapper<PostalGuidancePlaceDto,PostalGuidancePlace> mapper = getToEntityMapper(PostalGuidancePlaceDto.class,
				PostalGuidancePlace.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The DTO's raw place list is cast to IEntityMappingList, which requires the DTO to hold
		// its places in that list type.
		IEntityMappingList<PostalGuidancePlaceDto> childsList = (IEntityMappingList<PostalGuidancePlaceDto>) in
				.internalGetPlaces();
		// With no list on the DTO, nothing is synchronized and the entity's places stay as they
		// were.
		if (childsList != null) {
			// The parent's add method and internal remove method are passed as callbacks, so every
			// change the list applies goes through the parent entity.
			childsList.mapToEntity(mapper, child -> parentEntity.addToPlaces(child),
					child -> parentEntity.internalRemoveFromPlaces(child));
		}
		// Always returns null; the work is done through the callbacks above.
		return null;
	}

	protected List<PostalGuidanceDistrictDto> toDto_districts(PostalGuidanceCounty in,
			final MappingContext context) {
		return null;
	}

	/**
	 * Same pattern as toEntity_places for districts: a mapper by declared classes, a cast list,
	 * and add/remove callbacks on the parent, with null returned.
	 */
	protected List<PostalGuidanceDistrict> toEntity_districts(PostalGuidanceCountyDto in,
			PostalGuidanceCounty parentEntity, final MappingContext context) {
		@SuppressWarnings("unchecked")
		IMapper<PostalGuidanceDistrictDto,PostalGuidanceDistrict> mapper = getToEntityMapper(
				PostalGuidanceDistrictDto.class, PostalGuidanceDistrict.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<PostalGuidanceDistrictDto> childsList = (IEntityMappingList<PostalGuidanceDistrictDto>) in
				.internalGetDistricts();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToDistricts(child),
					child -> parentEntity.internalRemoveFromDistricts(child));
		}
		return null;
	}

	protected List<PostalGuidanceZipDto> toDto_zips(PostalGuidanceCounty in, final MappingContext context) {
		return null;
	}

	/**
	 * Same pattern for zips; a null list on the DTO leaves the entity's zips unchanged.
	 */
	protected List<PostalGuidanceZip> toEntity_zips(PostalGuidanceCountyDto in, PostalGuidanceCounty parentEntity,
			final MappingContext context) {
		@SuppressWarnings("unchecked")
		IMapper<PostalGuidanceZipDto,PostalGuidanceZip> mapper = getToEntityMapper(PostalGuidanceZipDto.class,
				PostalGuidanceZip.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<PostalGuidanceZipDto> childsList = (IEntityMappingList<PostalGuidanceZipDto>) in
				.internalGetZips();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToZips(child),
					child -> parentEntity.internalRemoveFromZips(child));
		}
		return null;
	}

	protected List<PostalGuidanceStreetDto> toDto_streets(PostalGuidanceCounty in, final MappingContext context) {
		return null;
	}

	/**
	 * Same pattern for streets; this is the last collection synchronized by mapToEntity.
	 */
	protected List<PostalGuidanceStreet> toEntity_streets(PostalGuidanceCountyDto in, PostalGuidanceCounty parentEntity,
			final MappingContext context) {
		@SuppressWarnings("unchecked")
		IMapper<PostalGuidanceStreetDto,PostalGuidanceStreet> mapper = getToEntityMapper(PostalGuidanceStreetDto.class,
				PostalGuidanceStreet.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<PostalGuidanceStreetDto> childsList = (IEntityMappingList<PostalGuidanceStreetDto>) in
				.internalGetStreets();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToStreets(child),
					child -> parentEntity.internalRemoveFromStreets(child));
		}
		return null;
	}

	/**
	 * Cache key from the DTO class and the object passed in; mapToDTO passes the entity.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceCountyDto.class, in);
	}

	/**
	 * Cache key from the entity class and the object passed in; mapToEntity passes the DTO.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceCounty.class, in);
	}
}
