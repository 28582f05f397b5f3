/*
 * Stand-in for the workbench's service registry of the data layer: binds the persistence unit,
 * the mapper registry (each mapper gets it through its bindMapperAccess) and one instance of each
 * DTO service of the parts, where DtoServiceAccess finds them.
 */
package host;

import java.lang.reflect.Modifier;
import java.util.List;

import javax.persistence.EntityManagerFactory;

import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.dsl.dto.lib.impl.MapperAccess;
import org.eclipse.osbp.runtime.common.filter.IDTOService;

final class HostDtoServices {

	private HostDtoServices() {
	}

	/** Binds the data layer of the parts; returns the mapper registry for the root context. */
	static IMapperAccess bind(List<Class<?>> parts, EntityManagerFactory factory) {
		DtoServiceAccess.unbindAll();
		if (factory != null) {
			DtoServiceAccess.bindPersistenceUnit(Host.PERSISTENCE_UNIT, factory);
		}
		MapperAccess mappers = MapperAccess.of(parts);
		DtoServiceAccess.bindMapperAccess(mappers);
		for (Class<?> type : parts) {
			if (IDTOService.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers()) && !type.isInterface()) {
				try {
					DtoServiceAccess.bindService((IDTOService<?>) type.getConstructor().newInstance());
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("cannot make the DTO service " + type.getName(), e);
				}
			}
		}
		return mappers;
	}
}
