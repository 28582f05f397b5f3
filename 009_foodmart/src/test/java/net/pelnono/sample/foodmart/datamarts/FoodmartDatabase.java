/*
 * Opens a JUnit external resource around an H2 database file in a temporary folder. before()
 * creates the JPA factory for the businessdata persistence unit and binds the connection and
 * metadata services the datamarts read. after() closes the factory and removes the folder.
 * persist() lets the tests store entities between these two calls.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.eclipse.osbp.persistence.PersistenceService;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * The foodmart database on an H2 file, opened as the host opens it, with the datamarts' services
 * bound to it.
 */
public class FoodmartDatabase extends ExternalResource {

	private final TemporaryFolder folder = new TemporaryFolder();
	private EntityManagerFactory emf;

	@Override
	protected void before() throws Throwable {
		folder.create();
		// H2 runs in its LEGACY compatibility mode on a file inside the temporary folder.
		String url = "jdbc:h2:file:" + folder.getRoot() + "/foodmart;MODE=LEGACY";
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/foodmart/persistence.xml");
		properties.put("javax.persistence.jdbc.url", url);
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		properties.put("eclipselink.logging.level", "SEVERE");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
		// EclipseLink deploys the persistence unit when the first entity manager is created; this
		// happens here, before any datamart connects over plain JDBC.
		emf.createEntityManager().close();
		PersistenceService service = new PersistenceService(url, "sa", "");
		DatamartsServiceBinder.bindPersistenceService(service);
		// The metadata service returns each key unchanged, so result captions are the raw keys the
		// tests compare against.
		DatamartsServiceBinder.bindDSLMetadataService((language, key) -> key);
		// The same persistence service is bound to both service binders.
		org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.bindPersistenceService(service);
	}

	@Override
	protected void after() {
		emf.close();
		folder.delete();
	}

	/** Stores the entities in one transaction. */
	public void persist(Object... entities) {
		// Each call uses its own entity manager; if persist throws, the exception reaches the test
		// without a commit.
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		for (Object entity : entities) {
			em.persist(entity);
		}
		em.getTransaction().commit();
		em.close();
	}
}
