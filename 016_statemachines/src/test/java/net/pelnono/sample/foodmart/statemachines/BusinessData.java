/*
 * Opens the businessdata persistence unit on an H2 database file and registers it, the given
 * mapper classes and one DTO service per DTO and entity pair with DtoServiceAccess, so tests read
 * DTOs through the same lookups the application uses. Call open first, then service for each pair;
 * persist seeds rows and clears the shared cache afterwards.
 */
package net.pelnono.sample.foodmart.statemachines;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.dsl.dto.lib.impl.MapperAccess;
import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * The persistence unit businessdata on an H2 file, with the DTO services of the given DTO and
 * entity classes bound as the host binds them.
 */
public final class BusinessData {

	private BusinessData() {
	}

	public static EntityManagerFactory open(File folder, Class<?>... mappers) {
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/foodmart/persistence.xml");
		// The database file sits inside the given folder, so each folder gets its own database.
		properties.put("javax.persistence.jdbc.url", "jdbc:h2:file:" + folder + "/foodmart;MODE=LEGACY");
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("businessdata", properties);
		DtoServiceAccess.bindPersistenceUnit("businessdata", emf);
		DtoServiceAccess.bindMapperAccess(MapperAccess.of(List.of(mappers)));
		return emf;
	}

	/**
	 * The anonymous service reads a DTO's id by calling its public getId through reflection; a DTO
	 * class without that method makes getId throw IllegalStateException.
	 */
	public static <D, E> void service(Class<D> dtoClass, Class<E> entityClass) {
		AbstractDTOService<D, E> service = new AbstractDTOService<D, E>() {
			@Override
			public Class<D> getDtoClass() {
				return dtoClass;
			}

			@Override
			public Class<E> getEntityClass() {
				return entityClass;
			}

			@Override
			public Object getId(D dto) {
				try {
					return dto.getClass().getMethod("getId").invoke(dto);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		service.setPersistenceId("businessdata");
		DtoServiceAccess.bindService(service);
	}

	/**
	 * All entities are persisted in one transaction and committed together; evicting the
	 * second-level cache afterwards makes later finds read the stored rows rather than cached
	 * copies.
	 */
	public static void persist(EntityManagerFactory emf, Object... entities) {
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		for (Object entity : entities) {
			em.persist(entity);
		}
		em.getTransaction().commit();
		em.close();
		emf.getCache().evictAll();
	}
}
