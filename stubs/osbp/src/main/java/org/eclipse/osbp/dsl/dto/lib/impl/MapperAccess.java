/* Stand-in for the framework's mapper registry: makes each mapper class once, reads its DTO and entity types from its type parameters, and hands itself to each mapper through bindMapperAccess. */
package org.eclipse.osbp.dsl.dto.lib.impl;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;

public class MapperAccess implements IMapperAccess {

	private final Map<List<Class<?>>, IMapper<?, ?>> mappers = new ConcurrentHashMap<>();

	/** The registry of the concrete mapper classes among the classes. */
	public static MapperAccess of(Iterable<Class<?>> classes) {
		MapperAccess access = new MapperAccess();
		for (Class<?> type : classes) {
			if (IMapper.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers()) && !type.isInterface()) {
				access.add(type);
			}
		}
		return access;
	}

	private void add(Class<?> type) {
		TypeVariable<?>[] parameters = type.getTypeParameters();
		if (parameters.length != 2) {
			return;
		}
		try {
			IMapper<?, ?> mapper = (IMapper<?, ?>) type.getConstructor().newInstance();
			Method bind = findBind(type);
			bind.setAccessible(true);
			bind.invoke(mapper, this);
			mappers.put(List.of(bound(parameters[0]), bound(parameters[1])), mapper);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make the mapper " + type.getName(), e);
		}
	}

	private static Method findBind(Class<?> type) throws NoSuchMethodException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod("bindMapperAccess", IMapperAccess.class);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(type.getName() + ".bindMapperAccess");
	}

	private static Class<?> bound(TypeVariable<?> variable) {
		Type bound = variable.getBounds()[0];
		return bound instanceof Class ? (Class<?>) bound : Object.class;
	}

	@Override
	public <D, E> IMapper<D, E> getToDtoMapper(Class<D> dtoClass, Class<E> entityClass) {
		for (Class<?> entity = entityClass; entity != null; entity = entity.getSuperclass()) {
			IMapper<D, E> mapper = get(dtoClass, entity);
			if (mapper != null) {
				return mapper;
			}
		}
		return null;
	}

	@Override
	public <D, E> IMapper<D, E> getToEntityMapper(Class<D> dtoClass, Class<E> entityClass) {
		for (Class<?> dto = dtoClass; dto != null; dto = dto.getSuperclass()) {
			IMapper<D, E> mapper = get(dto, entityClass);
			if (mapper != null) {
				return mapper;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private <D, E> IMapper<D, E> get(Class<?> dtoClass, Class<?> entityClass) {
		return (IMapper<D, E>) mappers.get(List.of(dtoClass, entityClass));
	}
}
