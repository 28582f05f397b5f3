/*
 * Copies log events between LoggingEvent entities and LoggingEventDto objects in both directions.
 * Each field goes through its own protected hook, so a subclass can change one conversion without
 * touching the rest. Both mapToDTO and mapToEntity first register their target in the
 * MappingContext under an id-based hash, then copy the scalar fields. Only the entity direction
 * goes on to the exceptions and props child collections, handing each child to a mapper fetched
 * through the IMapperAccess. That access must be bound with bindMapperAccess before any child
 * mapper can be looked up.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.LoggingEventDto;
import net.pelnono.sample.foodmart.dtos.LoggingEventExceptionDto;
import net.pelnono.sample.foodmart.dtos.LoggingEventPropertyDto;
import net.pelnono.sample.foodmart.entities.LoggingEvent;
import net.pelnono.sample.foodmart.entities.LoggingEventException;
import net.pelnono.sample.foodmart.entities.LoggingEventProperty;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class LoggingEventDtoMapper<DTO extends LoggingEventDto, ENTITY extends LoggingEvent> implements IMapper<DTO, ENTITY> {

	/**
	 * Set by bindMapperAccess and set back to null by unbindMapperAccess. While it is null, both
	 * lookup methods below throw NullPointerException.
	 */
	private IMapperAccess mapperAccess;
	
	/**
	 * Delegates the lookup to the bound IMapperAccess and may return null. Callers in this package
	 * turn a null result into an IllegalStateException.
	 */
	protected <D, E> IMapper<D, E> getToDtoMapper(Class<D> dtoClass, Class<E> entityClass) {
		return mapperAccess.getToDtoMapper(dtoClass, entityClass);
	}

	protected <D, E> IMapper<D, E> getToEntityMapper(Class<D> dtoClass, Class<E> entityClass) {
		return mapperAccess.getToEntityMapper(dtoClass, entityClass);
	}

	protected void bindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = mapperAccess;
	}

	/**
	 * The argument is ignored: the field is cleared whichever instance is passed in.
	 */
	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = null;
	}

	@Override
	public LoggingEvent createEntity() {
		return new LoggingEvent();
	}

	@Override
	public LoggingEventDto createDto() {
		return new LoggingEventDto();
	}

	/**
	 * Fills an existing DTO rather than creating one. Callers get a fresh instance from createDto
	 * first.
	 */
	@Override
	public void mapToDTO(LoggingEventDto dto, LoggingEvent entity,
			MappingContext context) {

		// A null context is rejected before anything is registered or copied, so the DTO is left
		// untouched.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// 1) ENSURE mapping is done ONCE 
		context.register(createDtoHash(entity), dto); 
		
		// 2) SET fields
		dto.setId(toDto_id(entity, context));
		// Fields are copied only after the registration above. That registration keys the DTO by
		// createDtoHash(entity), which is the same key the child mappers' toDto_event looks up for
		// their event. An event reached from a child therefore finds this DTO even while it is
		// still being filled.
		dto.setTimestmp(toDto_timestmp(entity, context));
		dto.setFormattedMessage(toDto_formattedMessage(entity, context));
		dto.setLoggerName(toDto_loggerName(entity, context));
		dto.setLevelString(toDto_levelString(entity, context));
		dto.setThreadName(toDto_threadName(entity, context));
		dto.setReferenceFlag(toDto_referenceFlag(entity, context));
		dto.setArg0(toDto_arg0(entity, context));
		dto.setArg1(toDto_arg1(entity, context));
		dto.setArg2(toDto_arg2(entity, context));
		dto.setArg3(toDto_arg3(entity, context));

		// Every caller location field is a String, callerLine included, so each is copied with no
		// number conversion.
		dto.setCallerFilename(toDto_callerFilename(entity, context));
		dto.setCallerClass(toDto_callerClass(entity, context));
		dto.setCallerMethod(toDto_callerMethod(entity, context));
		dto.setCallerLine(toDto_callerLine(entity, context));
	}

	/**
	 * Fills an existing entity from the DTO. Unlike mapToDTO, this direction also rebuilds the
	 * exceptions and props collections from the DTO's child lists.
	 */
	@Override
	public void mapToEntity(LoggingEventDto dto, LoggingEvent entity,
			MappingContext context) {

		// Checked first, because the registration steps below need the context.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}		
		
		// 1) ENSURE mapping is done ONCE 
		context.register(createEntityHash(dto), entity);

		// 2) FIX the direction of the mapping
		context.registerMappingRoot(createEntityHash(dto), dto); 
		
		// 3) SET fields
		entity.setId(toEntity_id(dto, entity, context));
		// Scalar copies come after both registrations. The key is built from the DTO with
		// LoggingEvent.class, so a child mapper hashing the same DTO gets the same key back.
		entity.setTimestmp(toEntity_timestmp(dto, entity, context));
		entity.setFormattedMessage(toEntity_formattedMessage(dto, entity, context));
		entity.setLoggerName(toEntity_loggerName(dto, entity, context));
		entity.setLevelString(toEntity_levelString(dto, entity, context));
		entity.setThreadName(toEntity_threadName(dto, entity, context));
		entity.setReferenceFlag(toEntity_referenceFlag(dto, entity, context));
		entity.setArg0(toEntity_arg0(dto, entity, context));
		entity.setArg1(toEntity_arg1(dto, entity, context));
		entity.setArg2(toEntity_arg2(dto, entity, context));
		entity.setArg3(toEntity_arg3(dto, entity, context));

		// All caller location values are copied as Strings, unchanged.
		entity.setCallerFilename(toEntity_callerFilename(dto, entity, context));
		entity.setCallerClass(toEntity_callerClass(dto, entity, context));
		entity.setCallerMethod(toEntity_callerMethod(dto, entity, context));
		entity.setCallerLine(toEntity_callerLine(dto, entity, context));
		
		// 4) SET references Entity (Containment)
  		toEntity_exceptions(dto, entity, context);
 		// The two child collections are mapped last, exceptions then props, once this entity is
 		// registered. A child's toEntity_event can then find the entity in the context and link to
 		// it instead of creating another LoggingEvent.
 		toEntity_props(dto, entity, context);
	}

	/**
	 * Like every scalar hook in this class, it returns the getter's value unchanged and ignores
	 * the context. Override one hook to convert just that field.
	 */
	protected int toDto_id(LoggingEvent in, MappingContext context) {
		int result = in.getId();

		return result;
	}

	/**
	 * The parentEntity argument is the entity being filled. The scalar hooks pass it along for
	 * overrides but do not read it.
	 */
	protected int toEntity_id(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		int result = in.getId();

		return result;
	}


	/**
	 * The timestamp stays a long end to end, so no truncation happens in either direction.
	 */
	protected long toDto_timestmp(LoggingEvent in, MappingContext context) {
		long result = in.getTimestmp();

		return result;
	}

	protected long toEntity_timestmp(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		long result = in.getTimestmp();

		return result;
	}

	protected String toDto_formattedMessage(LoggingEvent in, MappingContext context) {
		String result = in.getFormattedMessage();

		return result;
	}

	protected String toEntity_formattedMessage(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getFormattedMessage();

		return result;
	}

	protected String toDto_loggerName(LoggingEvent in, MappingContext context) {
		String result = in.getLoggerName();

		return result;
	}

	protected String toEntity_loggerName(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getLoggerName();

		return result;
	}

	protected String toDto_levelString(LoggingEvent in, MappingContext context) {
		String result = in.getLevelString();

		return result;
	}

	protected String toEntity_levelString(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getLevelString();

		return result;
	}

	protected String toDto_threadName(LoggingEvent in, MappingContext context) {
		String result = in.getThreadName();

		return result;
	}

	protected String toEntity_threadName(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getThreadName();

		return result;
	}

	protected int toDto_referenceFlag(LoggingEvent in, MappingContext context) {
		int result = in.getReferenceFlag();

		return result;
	}

	protected int toEntity_referenceFlag(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		int result = in.getReferenceFlag();

		return result;
	}

	protected String toDto_arg0(LoggingEvent in, MappingContext context) {
		String result = in.getArg0();

		return result;
	}

	protected String toEntity_arg0(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getArg0();

		return result;
	}

	protected String toDto_arg1(LoggingEvent in, MappingContext context) {
		String result = in.getArg1();

		return result;
	}

	protected String toEntity_arg1(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getArg1();

		return result;
	}

	protected String toDto_arg2(LoggingEvent in, MappingContext context) {
		String result = in.getArg2();

		return result;
	}

	protected String toEntity_arg2(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getArg2();

		return result;
	}

	protected String toDto_arg3(LoggingEvent in, MappingContext context) {
		String result = in.getArg3();

		return result;
	}

	protected String toEntity_arg3(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getArg3();

		return result;
	}

	protected String toDto_callerFilename(LoggingEvent in, MappingContext context) {
		String result = in.getCallerFilename();

		return result;
	}

	protected String toEntity_callerFilename(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getCallerFilename();

		return result;
	}

	protected String toDto_callerClass(LoggingEvent in, MappingContext context) {
		String result = in.getCallerClass();

		return result;
	}

	protected String toEntity_callerClass(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getCallerClass();

		return result;
	}

	protected String toDto_callerMethod(LoggingEvent in, MappingContext context) {
		String result = in.getCallerMethod();

		return result;
	}

	protected String toEntity_callerMethod(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getCallerMethod();

		return result;
	}

	protected String toDto_callerLine(LoggingEvent in, MappingContext context) {
		String result = in.getCallerLine();

		return result;
	}

	protected String toEntity_callerLine(LoggingEventDto in, LoggingEvent parentEntity,
			MappingContext context) {
		String result = in.getCallerLine();

		return result;
	}


	protected List<LoggingEventExceptionDto> toDto_exceptions(LoggingEvent in,
			MappingContext context) {
		return null;
	}

	/**
	 * Rebuilds the entity's exceptions from the DTO's child list. The return value is always null,
	 * and mapToEntity calls this only for its effect on parentEntity.
	 */
	protected List<LoggingEventException> toEntity_exceptions(LoggingEventDto in, LoggingEvent parentEntity,
		MappingContext context) {
		IMapper<LoggingEventExceptionDto, LoggingEventException> mapper = 
			getToEntityMapper(LoggingEventExceptionDto.class, LoggingEventException.class);

		// This check runs before the list is read, so a missing child mapper throws even when the
		// DTO has no exceptions list.
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
	
		// The cast assumes the DTO's internal list is an IEntityMappingList. If it is any other
		// List type, the cast fails with ClassCastException.
		IEntityMappingList<LoggingEventExceptionDto> childsList = (IEntityMappingList<LoggingEventExceptionDto>) in
			.internalGetExceptions();
		// With a null list, the entity's exceptions are neither added to nor removed from.
		if (childsList != null) {
			childsList
				.mapToEntity(mapper,
					(exception) -> parentEntity.addToExceptions(exception),
					(exception) -> parentEntity.internalRemoveFromExceptions(exception));
		}

		// The result is discarded by mapToEntity, which never assigns it.
		return null;
	}

	protected List<LoggingEventPropertyDto> toDto_props(LoggingEvent in,
			MappingContext context) {
		return null;
	}

	/**
	 * Same flow as toEntity_exceptions but for LoggingEventProperty children. They are attached
	 * through addToProps and detached through internalRemoveFromProps.
	 */
	protected List<LoggingEventProperty> toEntity_props(LoggingEventDto in, LoggingEvent parentEntity,
		MappingContext context) {
		IMapper<LoggingEventPropertyDto, LoggingEventProperty> mapper = 
			getToEntityMapper(LoggingEventPropertyDto.class, LoggingEventProperty.class);

		// Throws even when the DTO carries no props, because this check comes before the null
		// check on the list.
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
	
		IEntityMappingList<LoggingEventPropertyDto> childsList = (IEntityMappingList<LoggingEventPropertyDto>) in
			.internalGetProps();
		// A null props list leaves the entity's props as they were.
		if (childsList != null) {
			childsList
				.mapToEntity(mapper,
					(property) -> parentEntity.addToProps(property),
					(property) -> parentEntity.internalRemoveFromProps(property));
		}

		return null;
	}

	/**
	 * mapToDTO passes the entity here, so the key pairs LoggingEventDto.class with the entity
	 * object.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(LoggingEventDto.class, in);
	}	
	
	/**
	 * mapToEntity passes the DTO here, so the key pairs LoggingEvent.class with the DTO object.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(LoggingEvent.class, in);
	}

	
}
