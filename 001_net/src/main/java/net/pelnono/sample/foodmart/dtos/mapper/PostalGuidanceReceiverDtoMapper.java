/*
 * Converts PostalGuidanceReceiver entities to PostalGuidanceReceiverDto objects and back, sharing
 * one MappingContext across the whole object graph. mapToDTO and mapToEntity first register their
 * target in the context under a class-plus-id hash. They then let the base mapper handle inherited
 * fields, copy the scalar fields one to one, and resolve the four references last. Each reference
 * is looked up in the context before anything new is built, so an object reached twice in one
 * mapping yields one instance. In the entity direction the entity manager is tried next, and a new
 * entity is created and mapped only when both lookups miss.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto;
import net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto;
import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;
import net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver;
import net.pelnono.sample.foodmart.entities.PostalGuidanceZip;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Generic over DTO and ENTITY subtypes, so subclasses of the receiver types can reuse this mapper,
 * while the createEntity and createDto factories here still build the base classes.
 */
@SuppressWarnings("all")
public class PostalGuidanceReceiverDtoMapper<DTO extends PostalGuidanceReceiverDto, ENTITY extends PostalGuidanceReceiver> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	/**
	 * Factory called by other mappers' toEntity_* methods when a receiver reference is neither in
	 * the context nor found by the entity manager. It returns a blank entity that mapToEntity then
	 * fills.
	 */
	@Override
	public PostalGuidanceReceiver createEntity() {
		return new net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver();
	}

	/**
	 * Factory for an empty dto, used by a parent mapper before it calls mapToDTO on a receiver
	 * that the context did not yet hold.
	 */
	@Override
	public PostalGuidanceReceiverDto createDto() {
		return new net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto();
	}

	/**
	 * Fills an existing dto from the entity. A context is mandatory, because registration, caching
	 * and level tracking all go through it, so null is rejected before any field is touched.
	 */
	public void mapToDTO(PostalGuidanceReceiverDto dto, PostalGuidanceReceiver entity, MappingContext context) {
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		} 
		// Registers the dto before any field or reference is mapped. A nested mapper that comes
		// back to this same receiver can then find it through context.get instead of mapping it
		// again.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		// Scalar fields are copied before the references. Each reference step below may recurse
		// into other mappers with the same context.
		dto.setName(toDto_name(entity, context));
		dto.setReceiverKey(toDto_receiverKey(entity, context));
		dto.setSortName(toDto_sortName(entity, context));
		dto.setStreetName(toDto_streetName(entity, context));
		dto.setStreetNumberFrom(toDto_streetNumberFrom(entity, context));
		dto.setStreetNumberUntil(toDto_streetNumberUntil(entity, context));
		dto.setZipCode(toDto_zipCode(entity, context));
		dto.setPlaceKey(toDto_placeKey(entity, context));
		dto.setReserve(toDto_reserve(entity, context));
		dto.setZipCodeReceiver(toDto_zipCodeReceiver(entity, context));
		dto.setReceiverCode(toDto_receiverCode(entity, context));
		dto.setZipType(toDto_zipType(entity, context));
		dto.setReceiverPlaceKey(toDto_receiverPlaceKey(entity, context));
		dto.setReferenceType(toDto_referenceType(entity, context));
		dto.setDataVersion(toDto_dataVersion(entity, context));
		dto.setArchived(toDto_archived(entity, context));
		// Place and housePlace both resolve to PostalGuidancePlaceDto through the same hash space.
		// If both refer to one place, the second call returns the dto the first one built.
		dto.setPlace(toDto_place(entity, context));
		dto.setHousePlace(toDto_housePlace(entity, context));
		dto.setZip(toDto_zip(entity, context));
		dto.setZipReceiver(toDto_zipReceiver(entity, context));
	}

	/**
	 * Fills an existing entity from the dto. It needs a non-null context for the same reasons as
	 * mapToDTO.
	 */
	public void mapToEntity(PostalGuidanceReceiverDto dto, PostalGuidanceReceiver entity, MappingContext context) {
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		} 
		// Both registrations use the hash of the dto. The entity is stored for reuse by nested
		// lookups, and the dto is recorded as a mapping root under that same key.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		// The base mapper runs after registration but before the receiver's own fields and
		// references are set.
		super.mapToEntity(dto, entity, context);
		entity.setName(toEntity_name(dto, entity, context));
		entity.setReceiverKey(toEntity_receiverKey(dto, entity, context));
		entity.setSortName(toEntity_sortName(dto, entity, context));
		entity.setStreetName(toEntity_streetName(dto, entity, context));
		entity.setStreetNumberFrom(toEntity_streetNumberFrom(dto, entity, context));
		entity.setStreetNumberUntil(toEntity_streetNumberUntil(dto, entity, context));
		entity.setZipCode(toEntity_zipCode(dto, entity, context));
		entity.setPlaceKey(toEntity_placeKey(dto, entity, context));
		entity.setReserve(toEntity_reserve(dto, entity, context));
		entity.setZipCodeReceiver(toEntity_zipCodeReceiver(dto, entity, context));
		entity.setReceiverCode(toEntity_receiverCode(dto, entity, context));
		entity.setZipType(toEntity_zipType(dto, entity, context));
		entity.setReceiverPlaceKey(toEntity_receiverPlaceKey(dto, entity, context));
		entity.setReferenceType(toEntity_referenceType(dto, entity, context));
		entity.setDataVersion(toEntity_dataVersion(dto, entity, context));
		entity.setArchived(toEntity_archived(dto, entity, context));
		// References are resolved last. Each may return an entity that is already in the context,
		// one loaded through the entity manager, or a new one.
		entity.setPlace(toEntity_place(dto, entity, context));
		entity.setHousePlace(toEntity_housePlace(dto, entity, context));
		entity.setZip(toEntity_zip(dto, entity, context));
		entity.setZipReceiver(toEntity_zipReceiver(dto, entity, context));
	}

	/**
	 * The scalar toDto_/toEntity_ pairs each return the source getter's value unchanged and ignore
	 * the context. Because they are protected, a subclass can override one of them to change how a
	 * single field is converted, and mapToDTO or mapToEntity need no change.
	 */
	protected String toDto_name(PostalGuidanceReceiver in, MappingContext context) {
		return in.getName();
	}
	
	protected String toEntity_name(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getName();
	}
	
	protected String toDto_receiverKey(PostalGuidanceReceiver in, MappingContext context) {
		return in.getReceiverKey();
	}
	
	protected String toEntity_receiverKey(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getReceiverKey();
	}
	
	protected String toDto_sortName(PostalGuidanceReceiver in, MappingContext context) {
		return in.getSortName();
	}
	
	protected String toEntity_sortName(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getSortName();
	}
	
	protected String toDto_streetName(PostalGuidanceReceiver in, MappingContext context) {
		return in.getStreetName();
	}
	
	protected String toEntity_streetName(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getStreetName();
	}
	
	protected String toDto_streetNumberFrom(PostalGuidanceReceiver in, MappingContext context) {
		return in.getStreetNumberFrom();
	}
	
	protected String toEntity_streetNumberFrom(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getStreetNumberFrom();
	}
	
	protected String toDto_streetNumberUntil(PostalGuidanceReceiver in, MappingContext context) {
		return in.getStreetNumberUntil();
	}
	
	protected String toEntity_streetNumberUntil(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getStreetNumberUntil();
	}
	
	protected String toDto_zipCode(PostalGuidanceReceiver in, MappingContext context) {
		return in.getZipCode();
	}
	
	protected String toEntity_zipCode(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getZipCode();
	}
	
	protected String toDto_placeKey(PostalGuidanceReceiver in, MappingContext context) {
		return in.getPlaceKey();
	}
	
	protected String toEntity_placeKey(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getPlaceKey();
	}
	
	protected String toDto_reserve(PostalGuidanceReceiver in, MappingContext context) {
		return in.getReserve();
	}
	
	protected String toEntity_reserve(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getReserve();
	}
	
	protected String toDto_zipCodeReceiver(PostalGuidanceReceiver in, MappingContext context) {
		return in.getZipCodeReceiver();
	}
	
	protected String toEntity_zipCodeReceiver(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getZipCodeReceiver();
	}
	
	/**
	 * receiverCode is the only scalar here that is typed int rather than String or Date, in both
	 * directions.
	 */
	protected int toDto_receiverCode(PostalGuidanceReceiver in, MappingContext context) {
		return in.getReceiverCode();
	}
	
	protected int toEntity_receiverCode(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getReceiverCode();
	}
	
	protected String toDto_zipType(PostalGuidanceReceiver in, MappingContext context) {
		return in.getZipType();
	}
	
	protected String toEntity_zipType(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getZipType();
	}
	
	protected String toDto_receiverPlaceKey(PostalGuidanceReceiver in, MappingContext context) {
		return in.getReceiverPlaceKey();
	}
	
	protected String toEntity_receiverPlaceKey(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getReceiverPlaceKey();
	}
	
	protected String toDto_referenceType(PostalGuidanceReceiver in, MappingContext context) {
		return in.getReferenceType();
	}
	
	protected String toEntity_referenceType(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getReferenceType();
	}
	
	protected String toDto_dataVersion(PostalGuidanceReceiver in, MappingContext context) {
		return in.getDataVersion();
	}
	
	protected String toEntity_dataVersion(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getDataVersion();
	}
	
	/**
	 * The Date value is handed over exactly as the entity's getter returns it. This method adds no
	 * conversion or copy of its own.
	 */
	protected Date toDto_archived(PostalGuidanceReceiver in, MappingContext context) {
		return in.getArchived();
	}
	
	protected  Date toEntity_archived(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		return in.getArchived();
	}
	
	/**
	 * Returns null when the entity has no place. Otherwise it returns the dto that the context
	 * already holds for this place, or maps a new one.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto toDto_place(PostalGuidanceReceiver in, MappingContext context) {
		if(in.getPlace() != null) {
			// The mapper is chosen by the place's runtime class, so an entity subclass is mapped
			// by the mapper registered for that subclass.
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto, net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToDtoMapper(net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto.class, in.getPlace().getClass());
			if(mapper == null) {
				// A missing mapper stops the whole mapping instead of leaving place unset.
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto dto = null;
			// A cache hit is reused as is. Only when the context is in refresh mode are its fields
			// overwritten again from the entity.
			dto = context.get(mapper.createDtoHash(in.getPlace()));
			if(dto != null) {
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getPlace(), context);
				}
				return dto;
			} 
			// The level is raised only around a fresh mapping, so nesting depth counts newly built
			// dtos and not cache hits.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getPlace(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	/**
	 * Resolves the place reference in three steps: the context cache, then the entity manager by
	 * the place dto's id, then a new entity. For example, a dto whose id is already stored but not
	 * yet in the context takes the second step.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidancePlace toEntity_place(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		if(in.getPlace() != null) {
			// The mapper is looked up by the dto's runtime class, with PostalGuidancePlace as the
			// target entity type.
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto,net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToEntityMapper(in.getPlace().getClass(), PostalGuidancePlace.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity = null;
			entity = context.get(mapper.createEntityHash(in.getPlace()));
			// A cached entity is returned without copying the dto's fields onto it.
			if(entity != null) {
				return entity;
			}
			// Loads the stored place by the dto's id. An entity found this way is returned as
			// loaded, and the place dto's field values are not applied to it.
			entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class, in.getPlace().getId());
			if(entity != null) {
				// Registers the loaded entity so that later references to the same place dto in
				// this mapping, such as housePlace, reuse it instead of querying again.
				context.register(mapper.createEntityHash(in.getPlace()), entity);
				return entity;
			}
			// Only when both lookups miss is a new place entity built and filled by the place
			// mapper.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getPlace(), entity, context);
			return entity;
		}
		return null;
	}
	
	/**
	 * Works the same way as toDto_place, but for housePlace.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto toDto_housePlace(PostalGuidanceReceiver in, MappingContext context) {
		if(in.getHousePlace() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto, net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToDtoMapper(net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto.class, in.getHousePlace().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto dto = null;
			dto = context.get(mapper.createDtoHash(in.getHousePlace()));
			if(dto != null) {
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getHousePlace(), context);
				}
				return dto;
			} 
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getHousePlace(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	/**
	 * Works the same way as toEntity_place, but for housePlace. Because the hash comes from the
	 * place mapper, a housePlace equal to place resolves to the same entity instance.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidancePlace toEntity_housePlace(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		if(in.getHousePlace() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto,net.pelnono.sample.foodmart.entities.PostalGuidancePlace> mapper = getToEntityMapper(in.getHousePlace().getClass(), PostalGuidancePlace.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity = null;
			entity = context.get(mapper.createEntityHash(in.getHousePlace()));
			if(entity != null) {
				return entity;
			}
			entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class, in.getHousePlace().getId());
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getHousePlace()), entity);
				return entity;
			}
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getHousePlace(), entity, context);
			return entity;
		}
		return null;
	}
	
	/**
	 * Works the same way as toDto_place, but for zip, using the PostalGuidanceZipDto mapper.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto toDto_zip(PostalGuidanceReceiver in, MappingContext context) {
		if(in.getZip() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToDtoMapper(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto.class, in.getZip().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto dto = null;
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
	 * Works the same way as toEntity_place, but for zip: context cache, then the entity manager by
	 * id, then a new PostalGuidanceZip.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceZip toEntity_zip(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		if(in.getZip() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto,net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToEntityMapper(in.getZip().getClass(), PostalGuidanceZip.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip entity = null;
			entity = context.get(mapper.createEntityHash(in.getZip()));
			if(entity != null) {
				return entity;
			}
			entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class, in.getZip().getId());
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
	 * Works the same way as toDto_zip, but for zipReceiver. It shares the zip hash space, so one
	 * zip referenced by both fields yields one dto.
	 */
	protected net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto toDto_zipReceiver(PostalGuidanceReceiver in, MappingContext context) {
		if(in.getZipReceiver() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto, net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToDtoMapper(net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto.class, in.getZipReceiver().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto dto = null;
			dto = context.get(mapper.createDtoHash(in.getZipReceiver()));
			if(dto != null) {
				if(context.isRefresh()) {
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
	 * Works the same way as toEntity_zip, but for zipReceiver. A zip already resolved for the zip
	 * field is returned from the context here.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceZip toEntity_zipReceiver(PostalGuidanceReceiverDto in, PostalGuidanceReceiver parentEntity, MappingContext context) {
		if(in.getZipReceiver() != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto,net.pelnono.sample.foodmart.entities.PostalGuidanceZip> mapper = getToEntityMapper(in.getZipReceiver().getClass(), PostalGuidanceZip.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip entity = null;
			entity = context.get(mapper.createEntityHash(in.getZipReceiver()));
			if(entity != null) {
				return entity;
			}
			entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.PostalGuidanceZip.class, in.getZipReceiver().getId());
			if(entity != null) {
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
	 * Builds the context key from the PostalGuidanceReceiverDto class and the object's id.
	 * mapToDTO passes the entity here, so the entity's id becomes the key under which the dto is
	 * registered.
	 */
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto.class, in);
	}

	/**
	 * Builds the counterpart key from the PostalGuidanceReceiver class. mapToEntity passes the
	 * dto, so the dto's id keys both the entity and the mapping root.
	 */
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver.class, in);
	}

}
