/*
 * Converts PostalGuidanceBox entities to DTOs and back, copying the scalar fields one for one and
 * resolving the place and zip references through other mappers. Both mapToDTO and mapToEntity need
 * a non-null MappingContext, register their target in it under a hash first, then run the base
 * mapper, then copy scalars, then resolve references. Any later lookup under the same hash during
 * that mapping run finds the object already registered instead of building a second one. When
 * mapping to an entity, a reference is resolved in a fixed order: first the context cache, then
 * the entity manager by id, and only then a fresh entity mapped from the DTO.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.PostalGuidanceBoxDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto;
import net.pelnono.sample.foodmart.entities.PostalGuidanceBox;
import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;
import net.pelnono.sample.foodmart.entities.PostalGuidanceZip;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * A DTO mapper for the entity PostalGuidanceBox.
 */
@SuppressWarnings("all")
public class PostalGuidanceBoxDtoMapper<DTO extends PostalGuidanceBoxDto, ENTITY extends PostalGuidanceBox>
		extends BaseUUIDDtoMapper<DTO, ENTITY> {

	/**
	 * Returns a new, unfilled entity; mapToEntity populates it.
	 */
	@Override
	public PostalGuidanceBox createEntity() {
		return new PostalGuidanceBox();
	}

	/**
	 * Returns a new, empty DTO for mapToDTO to fill.
	 */
	@Override
	public PostalGuidanceBoxDto createDto() {
		return new PostalGuidanceBoxDto();
	}

	@Override
	public void mapToDTO(PostalGuidanceBoxDto dto, PostalGuidanceBox in, final MappingContext context) {
		// The context holds the identity cache and nesting level that the reference methods below
		// rely on, so mapping stops here before anything is registered.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered under a key made from the DTO class and the entity passed in,
		// before any field is copied, so nested mappings that look up this key get this same DTO.
		context.register(createDtoHash(in), dto);

		// Superclass fields are copied before this class's own fields.
		super.mapToDTO(dto, in, context);
		dto.setPlaceKey(toDto_placeKey(in, context));
		dto.setBoxFrom(toDto_boxFrom(in, context));
		dto.setBoxUntil(toDto_boxUntil(in, context));
		dto.setStatus(toDto_status(in, context));
		dto.setOrgaUnitKey(toDto_orgaUnitKey(in, context));
		dto.setBoxType(toDto_boxType(in, context));
		dto.setZipBox(toDto_zipBox(in, context));
		dto.setDeliveryType(toDto_deliveryType(in, context));
		dto.setBoxFromNew(toDto_boxFromNew(in, context));
		dto.setBoxUntilNew(toDto_boxUntilNew(in, context));
		dto.setReferenceType(toDto_referenceType(in, context));
		dto.setDataVersion(toDto_dataVersion(in, context));
		dto.setArchived(toDto_archived(in, context));

		// References are resolved last; each one may call into another mapper with the same
		// context.
		dto.setPlace(toDto_place(in, context));
		dto.setZip(toDto_zip(in, context));
	}

	@Override
	public void mapToEntity(PostalGuidanceBoxDto in, PostalGuidanceBox out, final MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Both the target entity and the source DTO are registered under a key made from the
		// entity class and the DTO passed in; the DTO is additionally recorded as the mapping
		// root.
		context.register(createEntityHash(in), out);
		context.registerMappingRoot(createEntityHash(in), in);

		super.mapToEntity(in, out, context);
		out.setPlaceKey(toEntity_placeKey(in, out, context));
		out.setBoxFrom(toEntity_boxFrom(in, out, context));
		out.setBoxUntil(toEntity_boxUntil(in, out, context));
		out.setStatus(toEntity_status(in, out, context));
		out.setOrgaUnitKey(toEntity_orgaUnitKey(in, out, context));
		out.setBoxType(toEntity_boxType(in, out, context));
		out.setZipBox(toEntity_zipBox(in, out, context));
		out.setDeliveryType(toEntity_deliveryType(in, out, context));
		out.setBoxFromNew(toEntity_boxFromNew(in, out, context));
		out.setBoxUntilNew(toEntity_boxUntilNew(in, out, context));
		out.setReferenceType(toEntity_referenceType(in, out, context));
		out.setDataVersion(toEntity_dataVersion(in, out, context));
		out.setArchived(toEntity_archived(in, out, context));

		out.setPlace(toEntity_place(in, out, context));
		out.setZip(toEntity_zip(in, out, context));
	}

	/**
	 * Each toDto_/toEntity_ pair below returns the source value as is, null included; being
	 * protected, any one field's conversion can be overridden in a subclass without touching
	 * mapToDTO or mapToEntity.
	 */
	protected String toDto_placeKey(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getPlaceKey();
		return result;
	}

	protected String toEntity_placeKey(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getPlaceKey();
		return result;
	}

	protected String toDto_boxFrom(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getBoxFrom();
		return result;
	}

	protected String toEntity_boxFrom(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getBoxFrom();
		return result;
	}

	protected String toDto_boxUntil(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getBoxUntil();
		return result;
	}

	protected String toEntity_boxUntil(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getBoxUntil();
		return result;
	}

	protected String toDto_status(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getStatus();
		return result;
	}

	protected String toEntity_status(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getStatus();
		return result;
	}

	protected String toDto_orgaUnitKey(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getOrgaUnitKey();
		return result;
	}

	protected String toEntity_orgaUnitKey(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getOrgaUnitKey();
		return result;
	}

	protected String toDto_boxType(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getBoxType();
		return result;
	}

	protected String toEntity_boxType(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getBoxType();
		return result;
	}

	protected String toDto_zipBox(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getZipBox();
		return result;
	}

	protected String toEntity_zipBox(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getZipBox();
		return result;
	}

	protected String toDto_deliveryType(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getDeliveryType();
		return result;
	}

	protected String toEntity_deliveryType(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getDeliveryType();
		return result;
	}

	protected String toDto_boxFromNew(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getBoxFromNew();
		return result;
	}

	protected String toEntity_boxFromNew(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getBoxFromNew();
		return result;
	}

	protected String toDto_boxUntilNew(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getBoxUntilNew();
		return result;
	}

	protected String toEntity_boxUntilNew(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getBoxUntilNew();
		return result;
	}

	protected String toDto_referenceType(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getReferenceType();
		return result;
	}

	protected String toEntity_referenceType(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getReferenceType();
		return result;
	}

	protected String toDto_dataVersion(PostalGuidanceBox in, final MappingContext context) {
		String result = in.getDataVersion();
		return result;
	}

	protected String toEntity_dataVersion(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		String result = in.getDataVersion();
		return result;
	}

	/**
	 * The Date returned by the getter is handed over directly, without being wrapped or converted.
	 */
	protected java.util.Date toDto_archived(PostalGuidanceBox in, final MappingContext context) {
		java.util.Date result = in.getArchived();
		return result;
	}

	protected java.util.Date toEntity_archived(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		java.util.Date result = in.getArchived();
		return result;
	}

	/**
	 * Returns null when the box has no place; otherwise the mapper is chosen by the place's
	 * runtime class, so a subclass of PostalGuidancePlace gets the mapper registered for it.
	 */
	protected PostalGuidancePlaceDto toDto_place(PostalGuidanceBox in, final MappingContext context) {
		if (in.getPlace() != null) {
			@SuppressWarnings("unchecked")
			IMapper<PostalGuidancePlaceDto, PostalGuidancePlace> mapper = getToDtoMapper(
					PostalGuidancePlaceDto.class, in.getPlace().getClass());
			// A missing mapper is an error rather than a null result, so a reference is never
			// silently dropped.
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			PostalGuidancePlaceDto _result = null;
			// A DTO already built in this mapping run is reused, so a place referenced twice
			// yields one shared DTO.
			_result = (PostalGuidancePlaceDto) context.get(mapper.createDtoHash(in.getPlace()));
			if (_result != null) {
				// In refresh mode the cached DTO is overwritten in place from the entity;
				// otherwise it is returned as it stands.
				if (context.isRefresh()) {
					mapper.mapToDTO(_result, in.getPlace(), context);
				}
				return _result;
			}
			// The nesting level is raised only while the child place is being mapped, and lowered
			// again once it is done.
			context.increaseLevel();
			_result = mapper.createDto();
			mapper.mapToDTO(_result, in.getPlace(), context);
			context.decreaseLevel();
			return _result;
		}
		return null;
	}

	/**
	 * Returns null when the DTO has no place; otherwise resolves the entity from the context, then
	 * from the entity manager, then by mapping a new one.
	 */
	protected PostalGuidancePlace toEntity_place(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		if (in.getPlace() != null) {
			@SuppressWarnings("unchecked")
			IMapper<PostalGuidancePlaceDto,PostalGuidancePlace> mapper = getToEntityMapper(in.getPlace().getClass(), 
					PostalGuidancePlace.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			PostalGuidancePlace _result = null;
			// An entity already created or found in this mapping run is returned without copying
			// the DTO's fields onto it again.
			_result = (PostalGuidancePlace) context.get(mapper.createEntityHash(in.getPlace()));
			if (_result != null) {
				return _result;
			}
			// The entity manager is queried by the nested DTO's id; a found entity is registered
			// for reuse and returned as loaded, so field values in the nested place DTO are not
			// applied to it here.
			_result = context.findEntityByEntityManager(PostalGuidancePlace.class,
					in.getPlace().getId());
			if (_result != null) {
				context.register(mapper.createEntityHash(in.getPlace()), _result);
				return _result;
			}

			// Only when neither the context nor the entity manager has the place is a new entity
			// built and filled from the DTO.
			_result = mapper.createEntity();
			mapper.mapToEntity(in.getPlace(), _result, context);
			return _result;
		}
		return null;
	}

	/**
	 * Same pattern as toDto_place: null gives null, a cached DTO is reused and refreshed on
	 * demand, otherwise a new DTO is mapped one level deeper.
	 */
	protected PostalGuidanceZipDto toDto_zip(PostalGuidanceBox in, final MappingContext context) {
		if (in.getZip() != null) {
			@SuppressWarnings("unchecked")
			IMapper<PostalGuidanceZipDto, PostalGuidanceZip> mapper = getToDtoMapper(
					PostalGuidanceZipDto.class, in.getZip().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			PostalGuidanceZipDto _result = null;
			_result = (PostalGuidanceZipDto) context.get(mapper.createDtoHash(in.getZip()));
			if (_result != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(_result, in.getZip(), context);
				}
				return _result;
			}
			context.increaseLevel();
			_result = mapper.createDto();
			mapper.mapToDTO(_result, in.getZip(), context);
			context.decreaseLevel();
			return _result;
		}
		return null;
	}

	/**
	 * Same order as toEntity_place: context cache, then entity manager by id (registered and
	 * returned as loaded), then a newly mapped entity.
	 */
	protected PostalGuidanceZip toEntity_zip(PostalGuidanceBoxDto in, PostalGuidanceBox parentEntity,
			final MappingContext context) {
		if (in.getZip() != null) {
			@SuppressWarnings("unchecked")
			IMapper<PostalGuidanceZipDto,PostalGuidanceZip> mapper = getToEntityMapper(in.getZip().getClass(), 
					PostalGuidanceZip.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			PostalGuidanceZip _result = null;
			_result = (PostalGuidanceZip) context.get(mapper.createEntityHash(in.getZip()));
			if (_result != null) {
				return _result;
			}
			_result = context.findEntityByEntityManager(PostalGuidanceZip.class,
					in.getZip().getId());
			if (_result != null) {
				context.register(mapper.createEntityHash(in.getZip()), _result);
				return _result;
			}

			_result = mapper.createEntity();
			mapper.mapToEntity(in.getZip(), _result, context);
			return _result;
		}
		return null;
	}

	/**
	 * Builds the cache key from the DTO class and the object passed in; mapToDTO passes the entity
	 * here, not the DTO.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceBoxDto.class, in);
	}

	/**
	 * Builds the cache key from the entity class and the object passed in; mapToEntity passes the
	 * DTO here.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceBox.class, in);
	}
}
