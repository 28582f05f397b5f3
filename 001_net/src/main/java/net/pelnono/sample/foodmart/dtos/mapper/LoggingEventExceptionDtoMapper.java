/*
 * Converts LoggingEventException entities to and from LoggingEventExceptionDto objects. It copies
 * id, i and traceLine directly, then resolves the event back-reference through the LoggingEvent
 * mapper from the bound IMapperAccess. In both directions the reference is first looked up in the
 * MappingContext, so an event already mapped in the same run is reused. Going to an entity, it
 * next asks the entity manager by the DTO's id, and builds a new LoggingEvent only when both
 * lookups miss. bindMapperAccess must run before any non-null event is mapped.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.LoggingEventDto;
import net.pelnono.sample.foodmart.dtos.LoggingEventExceptionDto;
import net.pelnono.sample.foodmart.entities.LoggingEvent;
import net.pelnono.sample.foodmart.entities.LoggingEventException;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class LoggingEventExceptionDtoMapper<DTO extends LoggingEventExceptionDto, ENTITY extends LoggingEventException> implements IMapper<DTO, ENTITY> {

	/**
	 * Null until bindMapperAccess runs and after unbindMapperAccess. A non-null event cannot be
	 * mapped while it is null.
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
	public LoggingEventException createEntity() {
		return new LoggingEventException();
	}

	@Override
	public LoggingEventExceptionDto createDto() {
		return new LoggingEventExceptionDto();
	}

	/**
	 * Registers this DTO, copies its scalar fields, and resolves the event last. The nested event
	 * mapping therefore runs only after this DTO is complete.
	 */
	@Override
	public void mapToDTO(LoggingEventExceptionDto dto, LoggingEventException entity,
			MappingContext context) {

		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// 1) ENSURE mapping is done ONCE 
		context.register(createDtoHash(entity), dto); 
		
		// 2) SET fields
		dto.setId(toDto_id(entity, context));
		dto.setI(toDto_i(entity, context));
		dto.setTraceLine(toDto_traceLine(entity, context));
		
		// 3) SET references DTO
		dto.setEvent(toDto_event(entity, context));
		
	}

	@Override
	public void mapToEntity(LoggingEventExceptionDto dto, LoggingEventException entity,
			MappingContext context) {

		// Fails before any registration, so the entity is left unchanged.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}		
		
		// 1) ENSURE mapping is done ONCE 
		context.register(createEntityHash(dto), entity);

		// 2) FIX the direction of the mapping
		context.registerMappingRoot(createEntityHash(dto), dto); 
		
		// 3) SET fields
		entity.setId(toEntity_id(dto, entity, context));
		entity.setI(toEntity_i(dto, entity, context));
		entity.setTraceLine(toEntity_traceLine(dto, entity, context));
		
		// 4) SET references Entity
		entity.setEvent(toEntity_event(dto, entity, context));
 
	}

	protected int toDto_id(LoggingEventException in, MappingContext context) {
		int result = in.getId();

		return result;
	}

	protected int toEntity_id(LoggingEventExceptionDto in, LoggingEventException parentEntity,
			MappingContext context) {
		int result = in.getId();

		return result;
	}


	protected int toDto_i(LoggingEventException in, MappingContext context) {
		int result = in.getI();

		return result;
	}

	protected int toEntity_i(LoggingEventExceptionDto in, LoggingEventException parentEntity,
			MappingContext context) {
		int result = in.getI();

		return result;
	}

	protected String toDto_traceLine(LoggingEventException in, MappingContext context) {
		String result = in.getTraceLine();

		return result;
	}

	protected String toEntity_traceLine(LoggingEventExceptionDto in, LoggingEventException parentEntity,
			MappingContext context) {
		String result = in.getTraceLine();

		return result;
	}

	/**
	 * The mapper is chosen by the event's runtime class, so a LoggingEvent subclass uses whatever
	 * mapper is registered for that class. The method returns a DTO already in the context,
	 * refreshed if requested; otherwise it builds and fills a new one.
	 */
	@SuppressWarnings("unchecked")
	protected LoggingEventDto toDto_event(LoggingEventException in, MappingContext context) {
		if (in.getEvent() != null) {
			IMapper<LoggingEventDto, LoggingEvent> mapper = 
				getToDtoMapper(LoggingEventDto.class, (Class<LoggingEvent>) in.getEvent().getClass());
	
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			// 1) ENSURE mapping is done ONCE
			LoggingEventDto dto = null; 
			// The lookup key comes from the event entity, which matches what the event mapper's
			// own mapToDTO registers under.
			dto = (LoggingEventDto) context.get(mapper.createDtoHash(in.getEvent()));
			if(dto != null) {
				// A reused DTO is filled again from the entity only in refresh mode. Otherwise it
				// is returned as first mapped.
				if(context.isRefresh()){
					mapper.mapToDTO(dto, in.getEvent(),
						context);
				}
				return dto;
			}

			// The level is raised around the nested mapping and lowered again once it returns
			// normally.
			context.increaseLevel();

			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getEvent(), context);
			context.decreaseLevel();
			return dto;
		} 

		return null;
	}

	/**
	 * Resolves the event in three steps: the context, then the entity manager, then a new entity.
	 * For example, a DTO event with id 7 that is not yet in the context but is stored comes back
	 * from the entity manager as is. None of the DTO's fields are copied onto it.
	 */
	@SuppressWarnings("unchecked")
	protected LoggingEvent toEntity_event(LoggingEventExceptionDto in, LoggingEventException parentEntity,
			MappingContext context) {
		if (in.getEvent() != null) {
			IMapper<LoggingEventDto, LoggingEvent> mapper = 
				getToEntityMapper((Class<LoggingEventDto>) in.getEvent().getClass(), LoggingEvent.class);
	
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			// 1) ENSURE mapping is done ONCE
			LoggingEvent entity = null; 
			// The key is built from the event DTO, the same key LoggingEventDtoMapper.mapToEntity
			// registers under.
			entity = (LoggingEvent) context.get(mapper.createEntityHash(in.getEvent()));
			if(entity != null) {
				return entity;
			}

			// 2) look it up in persistence
			entity = context.findEntityByEntityManager(LoggingEvent.class, in.getEvent().getId());
			// A stored entity is registered so later references to the same event in this context
			// skip the database lookup.
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getEvent()), entity);
				return entity;
			}

			// This is reached only when neither the context nor the entity manager knows the
			// event. mapToEntity registers the new entity itself.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getEvent(), entity,
				context);
			return entity;
		} 

		// A null event yields null, so mapToEntity's setEvent(null) clears the link on the entity.
		return null;
	}


	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(LoggingEventExceptionDto.class, in);
	}	
	
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(LoggingEventException.class, in);
	}

	
}
