/* Stand-in for the framework's DTO service: reads and writes the DTOs of one type through their entities. */
package org.eclipse.osbp.runtime.common.filter;

import java.util.Collection;

import javax.persistence.LockModeType;

import org.eclipse.osbp.jpa.services.Query;

public interface IDTOService<D> {

	Class<D> getDtoClass();

	/** The DTO of the entity with the id, or null. */
	D get(Object id);

	/** The DTOs of the entities that match the query. */
	Collection<D> find(Query query);

	/** Writes the DTO to its entity (created when new) and commits. */
	void update(D dto);

	/** Writes the DTO within the transaction that transactionBegin opened for the owner. */
	void update(D dto, Object owner, LockModeType lockMode);

	/** Removes the DTO's entity. */
	void delete(D dto);

	/** The DTO read again from the database. */
	D reload(D dto);

	/** Opens a transaction for the owner (e.g. a UI); updates with the owner join it. */
	void transactionBegin(Object owner);

	void transactionCommit(Object owner);

	/** Rolls back and closes the transaction that transactionBegin opened for the owner. */
	void transactionRollback(Object owner);
}
