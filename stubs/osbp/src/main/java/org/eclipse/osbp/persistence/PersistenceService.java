/*
 * Stand-in for the framework's persistence service: JDBC connections to the application's
 * database, and Mondrian connections over the same database with the cube schema of a catalog,
 * read from the class path resource named by the catalog ("a.b.cubes" -> "a/b/cubes.xml").
 */
package org.eclipse.osbp.persistence;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import mondrian.olap.CacheControl;
import mondrian.olap.Cube;
import mondrian.olap.Result;
import mondrian.olap.Util;
import mondrian.rolap.RolapConnection;
import mondrian.rolap.RolapConnectionProperties;

import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersistenceService implements IPersistenceService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PersistenceService.class);

	private final String jdbcUrl;
	private final String user;
	private final String password;

	public PersistenceService(String jdbcUrl, String user, String password) {
		this.jdbcUrl = jdbcUrl;
		this.user = user;
		this.password = password;
	}

	private javax.persistence.EntityManagerFactory entityManagerFactory;

	/** The application's persistence unit, as the host opened it. */
	public PersistenceService withEntityManagerFactory(javax.persistence.EntityManagerFactory entityManagerFactory) {
		this.entityManagerFactory = entityManagerFactory;
		return this;
	}

	/** The application has one persistence unit; every name leads there. */
	@Override
	public javax.persistence.EntityManagerFactory getEntityManagerFactory(String persistenceUnit) {
		return entityManagerFactory;
	}

	/** The application has one database; every persistence unit name leads there. */
	@Override
	public Connection getPersistenceUnitConnection(String persistenceUnit) throws SQLException {
		return DriverManager.getConnection(jdbcUrl, user, password);
	}

	@Override
	public RolapConnection getMondrianConnection(String persistenceUnit, String catalog) throws SQLException {
		String resource = catalog.replace('.', '/') + ".xml";
		String schema;
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				throw new SQLException("no cube schema " + resource + " for catalog " + catalog);
			}
			schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new SQLException("cannot read cube schema " + resource, e);
		}
		Util.PropertyList properties = new Util.PropertyList();
		properties.put(RolapConnectionProperties.Provider.name(), "mondrian");
		properties.put(RolapConnectionProperties.Jdbc.name(), jdbcUrl);
		properties.put(RolapConnectionProperties.JdbcUser.name(), user);
		properties.put(RolapConnectionProperties.JdbcPassword.name(), password);
		properties.put(RolapConnectionProperties.JdbcDrivers.name(), DriverManager.getDriver(jdbcUrl).getClass().getName());
		properties.put(RolapConnectionProperties.PoolNeeded.name(), "false");
		properties.put(RolapConnectionProperties.CatalogContent.name(), schema);
		try {
			return (RolapConnection) mondrian.olap.DriverManager.getConnection(properties, null);
		} catch (RuntimeException e) {
			throw new SQLException("cannot connect to catalog " + catalog, e);
		}
	}

	/** Runs the MDX; a statement that fails is logged and gives no result. */
	@Override
	public Result sendQuery(RolapConnection connection, String mdx) {
		try {
			return connection.execute(connection.parseQuery(mdx));
		} catch (RuntimeException e) {
			LOGGER.error("MDX {} failed", mdx, e);
			return null;
		}
	}

	@Override
	public void clearCubeCache(RolapConnection connection, String cubeName) {
		CacheControl cacheControl = connection.getCacheControl(null);
		for (Cube cube : connection.getSchema().getCubes()) {
			if (cube.getName().equals(cubeName)) {
				cacheControl.flush(cacheControl.createMeasuresRegion(cube));
			}
		}
	}

	/** A limit set as system property "datamart.limit.<statement id>", else the default. */
	@Override
	public Integer getLimitConfiguration4Statement(String statementId, int defaultLimit) {
		return Integer.getInteger("datamart.limit." + statementId, defaultLimit);
	}
}
