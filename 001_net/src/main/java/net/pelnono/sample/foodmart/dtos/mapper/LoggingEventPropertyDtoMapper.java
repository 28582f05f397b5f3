/*
 * Converts LoggingEventProperty entities to and from LoggingEventPropertyDto objects. It copies
 * id, mappedKey and mappedValue unchanged, then resolves the event back-reference with the
 * LoggingEvent mapper from the bound IMapperAccess. Each direction first checks the MappingContext
 * so one event object serves every property that points to it. Going to an entity, it then looks
 * the event up by id through the entity manager, and creates a new one only if that also misses.
 * bindMapperAccess must have been called before a property with a non-null event is mapped.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.LoggingEventDto;
import net.pelnono.sample.foodmart.dtos.LoggingEventPropertyDto;
import net.pelnono.sample.foodmart.entities.LoggingEvent;
import net.pelnono.sample.foodmart.entities.LoggingEventProperty;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class LoggingEventPropertyDtoMapper<DTO extends LoggingEventPropertyDto, ENTITY extends LoggingEventProperty> implements IMapper<DTO, ENTITY> {

	/**
	 * Holds the mapper registry between bindMapperAccess and unbindMapperAccess. While it is null,
	 * a lookup throws NullPointerException.
	 */
	private IMapperAccess mapperAccess;
	
	protected <D, E> IMapper<D, E> getToDtoMapper(Class<D> dtoClass, Class<E> entityClass) {
		return mapperAccess.getToDtoMapper(dtoClass, entityClass);
	}

	protected <D, E> IMapper<D, E> getToEntityMapper(Class<D> dtoClass, Class<E> entityClass) {
		return mapperAccess.getToEntityMapper(dtoClass, entityClass);
	}

	protected void bindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = mapperAccess;
	}

	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = null;
	}

	@Override
	public LoggingEventProperty createEntity() {
		return new LoggingEventProperty();
	}

	@Override
	public LoggingEventPropertyDto createDto() {
		return new LoggingEventPropertyDto();
	}

	/**
	 * The event reference is set after the scalar fields, so the property DTO is registered and
	 * filled before the nested event mapping begins.
	 */
	@Override
	public void mapToDTO(LoggingEventPropertyDto dto, LoggingEventProperty entity,
			MappingContext context) {

		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// 1) ENSURE mapping is done ONCE 
		context.register(createDtoHash(entity), dto); 
		
		// 2) SET fields
		dto.setId(toDto_id(entity, context));
		// Key and value are copied as the same Strings, with null passed through unchanged.
		dto.setMappedKey(toDto_mappedKey(entity, context));
		dto.setMappedValue(toDto_mappedValue(entity, context));
		
		// 3) SET references DTO
		dto.setEvent(toDto_event(entity, context));
		
	}

	@Override
	public void mapToEntity(LoggingEventPropertyDto dto, LoggingEventProperty entity,
			MappingContext context) {

		// Checked before the context is used for registration, so a null context changes nothing.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}		
		
		// 1) ENSURE mapping is done ONCE 
		context.register(createEntityHash(dto), entity);

		// 2) FIX the direction of the mapping
		context.registerMappingRoot(createEntityHash(dto), dto); 
		
		// 3) SET fields
		entity.setId(toEntity_id(dto, entity, context));
		// Like the DTO direction, key and value pass through without conversion.
		entity.setMappedKey(toEntity_mappedKey(dto, entity, context));
		entity.setMappedValue(toEntity_mappedValue(dto, entity, context));
		
		// 4) SET references Entity
		entity.setEvent(toEntity_event(dto, entity, context));
 
	}

	protected int toDto_id(LoggingEventProperty in, MappingContext context) {
		int result = in.getId();

		return result;
	}

	protected int toEntity_id(LoggingEventPropertyDto in, LoggingEventProperty parentEntity,
			MappingContext context) {
		int result = in.getId();

		return result;
	}


	protected String toDto_mappedKey(LoggingEventProperty in, MappingContext context) {
		String result = in.getMappedKey();

		return result;
	}

	protected String toEntity_mappedKey(LoggingEventPropertyDto in, LoggingEventProperty parentEntity,
			MappingContext context) {
		String result = in.getMappedKey();

		return result;
	}

	protected String toDto_mappedValue(LoggingEventProperty in, MappingContext context) {
		String result = in.getMappedValue();

		return result;
	}

	protected String toEntity_mappedValue(LoggingEventPropertyDto in, LoggingEventProperty parentEntity,
			MappingContext context) {
		String result = in.getMappedValue();

		return result;
	}

	/**
	 * The mapper is picked by the event's runtime class. A DTO already registered for that entity
	 * is reused, and a new one is mapped only when the context has none.
	 */
	@SuppressWarnings("unchecked")
	protected LoggingEventDto toDto_event(LoggingEventProperty in, MappingContext context) {
		if (in.getEvent() != null) {
			IMapper<LoggingEventDto, LoggingEvent> mapper = 
				getToDtoMapper(LoggingEventDto.class, (Class<LoggingEvent>) in.getEvent().getClass());
	
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			// 1) ENSURE mapping is done ONCE
			LoggingEventDto dto = null; 
			// The key is built from the event entity, matching the one
			// LoggingEventDtoMapper.mapToDTO registers its DTO under.
			dto = (LoggingEventDto) context.get(mapper.createDtoHash(in.getEvent()));
			if(dto != null) {
				// In refresh mode the cached DTO is overwritten from the entity before being
				// returned.
				if(context.isRefresh()){
					mapper.mapToDTO(dto, in.getEvent(),
						context);
				}
				return dto;
			}

			// The nested event mapping runs one context level deeper, and the level is restored
			// when it finishes.
			context.increaseLevel();

			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getEvent(), context);
			context.decreaseLevel();
			return dto;
		} 

		return null;
	}

	/**
	 * Looks in the context, then the entity manager by the DTO's id, and falls back to mapping a
	 * new LoggingEvent.
	 */
	@SuppressWarnings("unchecked")
	protected LoggingEvent toEntity_event(LoggingEventPropertyDto in, LoggingEventProperty parentEntity,
			MappingContext context) {
		if (in.getEvent() != null) {
			IMapper<LoggingEventDto, LoggingEvent> mapper = 
				getToEntityMapper((Class<LoggingEventDto>) in.getEvent().getClass(), LoggingEvent.class);
	
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			// 1) ENSURE mapping is done ONCE
			LoggingEvent entity = null; 
			// Keyed by the event DTO, so several properties sharing one event DTO all resolve to
			// the same entity.
			entity = (LoggingEvent) context.get(mapper.createEntityHash(in.getEvent()));
			if(entity != null) {
				return entity;
			}

			// 2) look it up in persistence
			entity = context.findEntityByEntityManager(LoggingEvent.class, in.getEvent().getId());
			// A found entity is registered but not updated from the DTO, so its stored field
			// values are kept.
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getEvent()), entity);
				return entity;
			}

			// A new entity is filled from the event DTO, and that call also maps the event's own
			// exceptions and props.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getEvent(), entity,
				context);
			return entity;
		} 

		// With no event on the DTO, null is returned and the property's event link is cleared.
		return null;
	}


	/**
	 * The key pairs LoggingEventPropertyDto.class with the object passed in; mapToDTO passes the
	 * entity.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(LoggingEventPropertyDto.class, in);
	}	
	
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(LoggingEventProperty.class, in);
	}

	
}
