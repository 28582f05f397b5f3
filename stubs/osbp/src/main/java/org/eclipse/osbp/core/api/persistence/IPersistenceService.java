/* Stand-in for the framework's persistence service: JDBC connections to a persistence unit's database and Mondrian connections over it. */
package org.eclipse.osbp.core.api.persistence;

import java.sql.Connection;
import java.sql.SQLException;

import mondrian.olap.Result;
import mondrian.rolap.RolapConnection;

public interface IPersistenceService {

	/** A new JDBC connection to the database of the persistence unit; the caller closes it. */
	Connection getPersistenceUnitConnection(String persistenceUnit) throws SQLException;

	/** A new Mondrian connection over the persistence unit's database with the catalog's cube schema. */
	RolapConnection getMondrianConnection(String persistenceUnit, String catalog) throws SQLException;

	/** Runs an MDX statement; the result stays readable until the connection closes. */
	Result sendQuery(RolapConnection connection, String mdx);

	/** Drops the cached cells of a cube, so the next query reads the database again. */
	void clearCubeCache(RolapConnection connection, String cubeName);

	/** The row limit of a limited fetch for the statement of the given datamart class. */
	Integer getLimitConfiguration4Statement(String statementId, int defaultLimit);

	/** The entity manager factory of the persistence unit, e.g. "businessdata". */
	javax.persistence.EntityManagerFactory getEntityManagerFactory(String persistenceUnit);
}
