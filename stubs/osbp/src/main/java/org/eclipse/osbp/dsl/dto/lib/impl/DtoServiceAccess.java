/* Stand-in for the framework's access to the DTO services, the mappers and the persistence units that the host binds. */
package org.eclipse.osbp.dsl.dto.lib.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManagerFactory;

import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.runtime.common.filter.IDTOService;

public final class DtoServiceAccess {

	private static final Map<Class<?>, IDTOService<?>> SERVICES = new ConcurrentHashMap<>();
	private static final Map<String, EntityManagerFactory> UNITS = new ConcurrentHashMap<>();
	private static volatile IMapperAccess mapperAccess;

	private DtoServiceAccess() {
	}

	/** The service of the DTO class (or of its nearest superclass that has one), or null. */
	@SuppressWarnings("unchecked")
	public static <D> IDTOService<D> getService(Class<D> dtoClass) {
		for (Class<?> type = dtoClass; type != null; type = type.getSuperclass()) {
			IDTOService<?> service = SERVICES.get(type);
			if (service != null) {
				return (IDTOService<D>) service;
			}
		}
		return null;
	}

	public static void bindService(IDTOService<?> service) {
		SERVICES.put(service.getDtoClass(), service);
	}

	public static void bindPersistenceUnit(String persistenceId, EntityManagerFactory factory) {
		UNITS.put(persistenceId, factory);
	}

	/** The factory of the persistence unit; fails while none is bound. */
	public static EntityManagerFactory getEntityManagerFactory(String persistenceId) {
		EntityManagerFactory factory = UNITS.get(persistenceId);
		if (factory == null) {
			throw new IllegalStateException("no persistence unit " + persistenceId);
		}
		return factory;
	}

	public static void bindMapperAccess(IMapperAccess access) {
		mapperAccess = access;
	}

	public static IMapperAccess getMapperAccess() {
		return mapperAccess;
	}

	/** Forgets every service, unit and the mappers (the host stops). */
	public static void unbindAll() {
		SERVICES.clear();
		UNITS.clear();
		mapperAccess = null;
	}
}
