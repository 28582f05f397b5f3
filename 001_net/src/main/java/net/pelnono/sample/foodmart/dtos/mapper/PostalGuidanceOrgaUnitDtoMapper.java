/*
 * Copies postal guidance organisation units between the PostalGuidanceOrgaUnit entity and its
 * PostalGuidanceOrgaUnitDto in both directions. A shared MappingContext acts as the registry of
 * objects already mapped in the current run. mapToDTO and mapToEntity first register the target
 * under a hash key and let the base mapper do its part. They then set each property through one
 * protected toDto_ or toEntity_ method. Text and date properties are copied as they are, while the
 * five object references (place and four zip links) go to mappers looked up at run time, which
 * reuse any object the context already holds.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto;
import net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The type parameters narrow the DTO and entity types, but the mapping methods below take the
 * concrete PostalGuidanceOrgaUnitDto and PostalGuidanceOrgaUnit. Subclass instances still pass
 * through these signatures.
 */
public class PostalGuidanceOrgaUnitDtoMapper<DTO extends PostalGuidanceOrgaUnitDto, ENTITY extends PostalGuidanceOrgaUnit>
		extends BaseUUIDDtoMapper<DTO, ENTITY> {

	/**
	 * Returns a fresh, empty entity with nothing set. A parent mapper calls this factory when no
	 * existing entity is found, as toEntity_place does with its own nested mapper.
	 */
	@Override
	public PostalGuidanceOrgaUnit createEntity() {
		return new net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit();
	}

	/**
	 * Returns an empty DTO. A parent mapper calls this before mapToDTO fills the instance, in the
	 * same way toDto_place uses its nested mapper.
	 */
	@Override
	public PostalGuidanceOrgaUnitDto createDto() {
		return new net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto();
	}

	/**
	 * Fills dto from entity. The dto is registered in the context under createDtoHash(entity)
	 * before any property is set. A nested mapping that looks up this entity's key during the same
	 * run therefore gets this partly filled dto back instead of building a second one.
	 */
	@Override
	public void mapToDTO(PostalGuidanceOrgaUnitDto dto, PostalGuidanceOrgaUnit entity, MappingContext context) {
		// A null context fails at once. Every step below reads or writes the context, including
		// the registration just after this check and the nested reference lookups.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// mapping from entity to dto
		context.register(createDtoHash(entity), dto);
		// The base mapper runs after registration and before the properties set here, so its part
		// of the copy is done before any of the subclass hooks are called.
		super.mapToDTO(dto, entity, context);

		// Plain properties are copied one by one through overridable hooks. Null values pass
		// straight through, so a null name on the entity becomes a null name on the dto.
		dto.setName(toDto_name(entity, context));
		dto.setOrgaUnitKey(toDto_orgaUnitKey(entity, context));
		dto.setBranchNumber(toDto_branchNumber(entity, context));
		dto.setSettlingNumber(toDto_settlingNumber(entity, context));
		dto.setFunction(toDto_function(entity, context));
		dto.setStreetName(toDto_streetName(entity, context));
		dto.setStreetNumberFrom(toDto_streetNumberFrom(entity, context));
		dto.setStreetNumberUntil(toDto_streetNumberUntil(entity, context));
		dto.setZipCode(toDto_zipCode(entity, context));
		dto.setBoxCode(toDto_boxCode(entity, context));
		dto.setZipOfBox(toDto_zipOfBox(entity, context));
		dto.setReserve(toDto_reserve(entity, context));
		dto.setZipOfReceiver(toDto_zipOfReceiver(entity, context));
		dto.setPhone(toDto_phone(entity, context));
		dto.setFax(toDto_fax(entity, context));
		dto.setPlaceKey(toDto_placeKey(entity, context));
		dto.setZipOfGeneralDelivery(toDto_zipOfGeneralDelivery(entity, context));
		dto.setReferenceType(toDto_referenceType(entity, context));
		dto.setDataVersion(toDto_dataVersion(entity, context));
		dto.setArchived(toDto_archived(entity, context));
		// The five object references come last, and each one is mapped by a separate lookup. If
		// zip and zipBox point to the same entity and the nested mapper registers the dto it
		// builds, the second call finds that dto in the context and returns the same instance.
		dto.setPlace(toDto_place(entity, context));
		dto.setZip(toDto_zip(entity, context));
		dto.setZipBox(toDto_zipBox(entity, context));
		dto.setZipReceiver(toDto_zipReceiver(entity, context));
		dto.setZipGeneralDelivery(toDto_zipGeneralDelivery(entity, context));
	}

	/**
	 * Fills entity from dto, the reverse of mapToDTO. The key is createEntityHash(dto), which is
	 * built from the DTO object with the entity class. The toEntity_ reference methods below use
	 * this same key form when they check the context for a child that has already been mapped.
	 */
	@Override
	public void mapToEntity(PostalGuidanceOrgaUnitDto dto, PostalGuidanceOrgaUnit entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// mapping from dto to entity
		context.register(createEntityHash(dto), entity);
		// The same key also records the dto as the mapping root in the context. Because the entity
		// is registered first, a reference back to this unit that is resolved later in the run
		// gets this entity.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		// Scalar values overwrite whatever the entity held, even when they are null. For example,
		// a dto whose phone is null clears the entity's phone.
		entity.setName(toEntity_name(dto, entity, context));
		entity.setOrgaUnitKey(toEntity_orgaUnitKey(dto, entity, context));
		entity.setBranchNumber(toEntity_branchNumber(dto, entity, context));
		entity.setSettlingNumber(toEntity_settlingNumber(dto, entity, context));
		entity.setFunction(toEntity_function(dto, entity, context));
		entity.setStreetName(toEntity_streetName(dto, entity, context));
		entity.setStreetNumberFrom(toEntity_streetNumberFrom(dto, entity, context));
		entity.setStreetNumberUntil(toEntity_streetNumberUntil(dto, entity, context));
		entity.setZipCode(toEntity_zipCode(dto, entity, context));
		entity.setBoxCode(toEntity_boxCode(dto, entity, context));
		entity.setZipOfBox(toEntity_zipOfBox(dto, entity, context));
		entity.setReserve(toEntity_reserve(dto, entity, context));
		entity.setZipOfReceiver(toEntity_zipOfReceiver(dto, entity, context));
		entity.setPhone(toEntity_phone(dto, entity, context));
		entity.setFax(toEntity_fax(dto, entity, context));
		entity.setPlaceKey(toEntity_placeKey(dto, entity, context));
		entity.setZipOfGeneralDelivery(toEntity_zipOfGeneralDelivery(dto, entity, context));
		entity.setReferenceType(toEntity_referenceType(dto, entity, context));
		entity.setDataVersion(toEntity_dataVersion(dto, entity, context));
		entity.setArchived(toEntity_archived(dto, entity, context));
		// References are resolved to entities rather than copied as DTOs. A null reference on the
		// dto sets the entity's reference to null.
		entity.setPlace(toEntity_place(dto, entity, context));
		entity.setZip(toEntity_zip(dto, entity, context));
		entity.setZipBox(toEntity_zipBox(dto, entity, context));
		entity.setZipReceiver(toEntity_zipReceiver(dto, entity, context));
		entity.setZipGeneralDelivery(toEntity_zipGeneralDelivery(dto, entity, context));
	}

	/**
	 * Each toDto_/toEntity_ pair is a protected hook that returns the value as it is. A subclass
	 * can override one to change how a single property is converted without touching mapToDTO or
	 * mapToEntity.
	 */
	protected String toDto_name(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getName();
	}

	/**
	 * parentEntity and context are not used here. They are passed so that an override can look at
	 * the entity being filled or at other objects already mapped.
	 */
	protected String toEntity_name(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getName();
	}

	protected String toDto_orgaUnitKey(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getOrgaUnitKey();
	}

	protected String toEntity_orgaUnitKey(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getOrgaUnitKey();
	}

	protected String toDto_branchNumber(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getBranchNumber();
	}

	protected String toEntity_branchNumber(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getBranchNumber();
	}

	protected String toDto_settlingNumber(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getSettlingNumber();
	}

	protected String toEntity_settlingNumber(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getSettlingNumber();
	}

	protected String toDto_function(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getFunction();
	}

	protected String toEntity_function(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getFunction();
	}

	protected String toDto_streetName(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getStreetName();
	}

	protected String toEntity_streetName(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getStreetName();
	}

	protected String toDto_streetNumberFrom(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getStreetNumberFrom();
	}

	protected String toEntity_streetNumberFrom(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getStreetNumberFrom();
	}

	protected String toDto_streetNumberUntil(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getStreetNumberUntil();
	}

	protected String toEntity_streetNumberUntil(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getStreetNumberUntil();
	}

	protected String toDto_zipCode(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getZipCode();
	}

	protected String toEntity_zipCode(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getZipCode();
	}

	protected String toDto_boxCode(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getBoxCode();
	}

	protected String toEntity_boxCode(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getBoxCode();
	}

	protected String toDto_zipOfBox(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getZipOfBox();
	}

	protected String toEntity_zipOfBox(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getZipOfBox();
	}

	protected String toDto_reserve(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getReserve();
	}

	protected String toEntity_reserve(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getReserve();
	}

	protected String toDto_zipOfReceiver(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getZipOfReceiver();
	}

	protected String toEntity_zipOfReceiver(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getZipOfReceiver();
	}

	protected String toDto_phone(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getPhone();
	}

	protected String toEntity_phone(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getPhone();
	}

	protected String toDto_fax(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getFax();
	}

	protected String toEntity_fax(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getFax();
	}

	protected String toDto_placeKey(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getPlaceKey();
	}

	protected String toEntity_placeKey(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getPlaceKey();
	}

	protected String toDto_zipOfGeneralDelivery(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getZipOfGeneralDelivery();
	}

	protected String toEntity_zipOfGeneralDelivery(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getZipOfGeneralDelivery();
	}

	protected String toDto_referenceType(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getReferenceType();
	}

	protected String toEntity_referenceType(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getReferenceType();
	}

	protected String toDto_dataVersion(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getDataVersion();
	}

	protected String toEntity_dataVersion(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getDataVersion();
	}

	/**
	 * The archived date is handed over exactly as the getter returns it; the mapper itself makes
	 * no copy.
	 */
	protected java.util.Date toDto_archived(PostalGuidanceOrgaUnit in, MappingContext context) {
		return in.getArchived();
	}

	protected java.util.Date toEntity_archived(PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity,
			MappingContext context) {
		return in.getArchived();
	}

	/**
	 * Turns the entity's place into a PostalGuidancePlaceDto, or returns null when there is no
	 * place. If the context already holds a dto for the same place, that dto is reused. Otherwise
	 * a new one is created and filled one level deeper.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto toDto_place(PostalGuidanceOrgaUnit in,
			MappingContext context) {
		if (in.getPlace() != null) {
			// The mapper is chosen by the place's runtime class, so a subclass of
			// PostalGuidancePlace gets the mapper registered for it. A missing mapper raises an
			// error instead of returning a silent null.
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto, net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToDtoMapper(
					net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto.class, in.getPlace().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto dto = null;
			// Looks up the cache with the nested mapper's own hash. This is the same key that
			// mapper's mapToDTO registers under, if it follows the pattern of this class.
			dto = (net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto) context
					.get(mapper.createDtoHash(in.getPlace()));
			if (dto != null) {
				// A cached dto is refilled from the entity only when the context is in refresh
				// mode. Otherwise it is returned as it stands, and it may be only partly filled if
				// it is still being mapped higher up the call chain.
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getPlace(), context);
				}
				return dto;
			}
			// The level is raised by one around creating and filling the new dto and lowered again
			// afterwards. While the nested mapper works, the context depth is therefore one more
			// than for this unit.
			context.increaseLevel();
			dto = mapper.createDto();

			mapper.mapToDTO(dto, in.getPlace(), context);
			context.decreaseLevel();
			return dto;
		}

		return null;
	}

	/**
	 * Resolves the dto's place to a PostalGuidancePlace entity in three steps. It first takes an
	 * entity already mapped in this run, then one loaded by the dto's id through the context's
	 * entity manager, and finally a new entity filled from the dto. A null place gives null.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidancePlace toEntity_place(PostalGuidanceOrgaUnitDto in,
			PostalGuidanceOrgaUnit parentEntity, MappingContext context) {
		if (in.getPlace() != null) {
			// Here the mapper lookup takes the runtime DTO class and the fixed entity class, the
			// reverse order of the arguments in toDto_place.
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto, net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToEntityMapper(
					in.getPlace().getClass(), net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity = null;
			// A hit on createEntityHash of the child dto returns that entity untouched, and the
			// dto's values are not copied into it again.
			entity = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace) context
					.get(mapper.createEntityHash(in.getPlace()));

			if (entity != null) {
				return entity;
			}

			// An entity found by id is registered under the child's key so that later references
			// in the same run reuse it. It is returned without copying the dto's place values onto
			// it.
			entity = context.findEntityByEntityManager(
					net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class, in.getPlace().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getPlace()), entity);
				return entity;

			}

			// A new entity is built only when neither the context nor the entity manager has one.
			// Unlike toDto_place, the level is not changed here. Registering the new entity is
			// left to the nested mapToEntity, which in this class's own form registers before
			// filling.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getPlace(), entity, context);

			return entity;
		}

		return null;
	}

	/**
	 * Follows the same pattern as toDto_place for the zip reference, using the
	 * PostalGuidanceZipDto mapper and returning null when the entity has no zip.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto toDto_zip(PostalGuidanceOrgaUnit in,
			MappingContext context) {
		if (in.getZip() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToDtoMapper(
					net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto.class, in.getZip().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto dto = null;
			dto = (net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto) context.get(mapper.createDtoHash(in.getZip()));
			if (dto != null) {
				if (context.isRefresh()) {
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
	 * Follows the same three steps as toEntity_place: it checks the context cache, then the entity
	 * manager by the zip dto's id, and only then creates and fills a new PostalGuidanceZip.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceZip toEntity_zip(PostalGuidanceOrgaUnitDto in,
			PostalGuidanceOrgaUnit parentEntity, MappingContext context) {
		if (in.getZip() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToEntityMapper(
					in.getZip().getClass(), net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.entities.PostalGuidanceZip entity = null;
			entity = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) context
					.get(mapper.createEntityHash(in.getZip()));

			if (entity != null) {
				return entity;
			}

			entity = context.findEntityByEntityManager(
					net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class, in.getZip().getId());
			if (entity != null) {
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
	 * zipBox uses the same PostalGuidanceZip mapper and cache as zip, and only the getter differs.
	 * A zip already mapped through another reference therefore comes back as the same dto.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto toDto_zipBox(PostalGuidanceOrgaUnit in,
			MappingContext context) {
		if (in.getZipBox() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToDtoMapper(
					net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto.class, in.getZipBox().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto dto = null;
			dto = (net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto) context
					.get(mapper.createDtoHash(in.getZipBox()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getZipBox(), context);
				}
				return dto;
			}
			context.increaseLevel();
			dto = mapper.createDto();

			mapper.mapToDTO(dto, in.getZipBox(), context);
			context.decreaseLevel();
			return dto;
		}

		return null;
	}

	/**
	 * Resolves zipBox the same way toEntity_zip resolves zip. If both dto references carry the
	 * same zip, the second lookup can return the entity the first one produced.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceZip toEntity_zipBox(PostalGuidanceOrgaUnitDto in,
			PostalGuidanceOrgaUnit parentEntity, MappingContext context) {
		if (in.getZipBox() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToEntityMapper(
					in.getZipBox().getClass(), net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.entities.PostalGuidanceZip entity = null;
			entity = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) context
					.get(mapper.createEntityHash(in.getZipBox()));

			if (entity != null) {
				return entity;
			}

			entity = context.findEntityByEntityManager(
					net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class, in.getZipBox().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getZipBox()), entity);
				return entity;

			}

			entity = mapper.createEntity();
			mapper.mapToEntity(in.getZipBox(), entity, context);

			return entity;
		}

		return null;
	}

	/**
	 * Works the same as toDto_zip, but reads getZipReceiver and shares its cache entries with the
	 * other zip references.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto toDto_zipReceiver(PostalGuidanceOrgaUnit in,
			MappingContext context) {
		if (in.getZipReceiver() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToDtoMapper(
					net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto.class, in.getZipReceiver().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto dto = null;
			dto = (net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto) context
					.get(mapper.createDtoHash(in.getZipReceiver()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getZipReceiver(), context);
				}
				return dto;
			}
			context.increaseLevel();
			dto = mapper.createDto();

			mapper.mapToDTO(dto, in.getZipReceiver(), context);
			context.decreaseLevel();
			return dto;
		}

		return null;
	}

	/**
	 * Works the same as toEntity_zip for the receiver zip. An entity loaded by id is registered so
	 * that other zip references in this run reuse it.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceZip toEntity_zipReceiver(PostalGuidanceOrgaUnitDto in,
			PostalGuidanceOrgaUnit parentEntity, MappingContext context) {
		if (in.getZipReceiver() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToEntityMapper(
					in.getZipReceiver().getClass(), net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.entities.PostalGuidanceZip entity = null;
			entity = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) context
					.get(mapper.createEntityHash(in.getZipReceiver()));

			if (entity != null) {
				return entity;
			}

			entity = context.findEntityByEntityManager(
					net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class, in.getZipReceiver().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getZipReceiver()), entity);
				return entity;

			}

			entity = mapper.createEntity();
			mapper.mapToEntity(in.getZipReceiver(), entity, context);

			return entity;
		}

		return null;
	}

	/**
	 * Works the same as toDto_zip for the general delivery zip. The level is raised only when a
	 * new dto has to be built.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto toDto_zipGeneralDelivery(PostalGuidanceOrgaUnit in,
			MappingContext context) {
		if (in.getZipGeneralDelivery() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToDtoMapper(
					net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto.class,
					in.getZipGeneralDelivery().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto dto = null;
			dto = (net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto) context
					.get(mapper.createDtoHash(in.getZipGeneralDelivery()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getZipGeneralDelivery(), context);
				}
				return dto;
			}
			context.increaseLevel();
			dto = mapper.createDto();

			mapper.mapToDTO(dto, in.getZipGeneralDelivery(), context);
			context.decreaseLevel();
			return dto;
		}

		return null;
	}

	/**
	 * Works the same as toEntity_zip for the general delivery zip. It returns null when the dto
	 * has no such reference, which clears the entity's link in mapToEntity.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceZip toEntity_zipGeneralDelivery(
			PostalGuidanceOrgaUnitDto in, PostalGuidanceOrgaUnit parentEntity, MappingContext context) {
		if (in.getZipGeneralDelivery() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToEntityMapper(
					in.getZipGeneralDelivery().getClass(),
					net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			net.pelnono.sample.foodmart.entities.PostalGuidanceZip entity = null;
			entity = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) context
					.get(mapper.createEntityHash(in.getZipGeneralDelivery()));

			if (entity != null) {
				return entity;
			}

			entity = context.findEntityByEntityManager(
					net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class, in.getZipGeneralDelivery().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getZipGeneralDelivery()), entity);
				return entity;

			}

			entity = mapper.createEntity();
			mapper.mapToEntity(in.getZipGeneralDelivery(), entity, context);

			return entity;
		}

		return null;
	}

	/**
	 * Builds the key for DTO registrations with HashUtil from PostalGuidanceOrgaUnitDto.class and
	 * the given object. Because mapToDTO passes the entity here, the DTO key is derived from the
	 * entity.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceOrgaUnitDto.class, in);
	}

	/**
	 * Builds the key for entity registrations from PostalGuidanceOrgaUnit.class and the given
	 * object. mapToEntity passes the dto, so the two keys for the same pair differ in the class
	 * that is passed.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(PostalGuidanceOrgaUnit.class, in);
	}
}
