/*
 * Maps table MCOMPANY as a company holding the inverse side of its one-to-many link to Mstore,
 * owned by each store's company field. getStores gives a read-only view and throws after dispose,
 * while the internal methods build the list on demand and change it without the disposed check.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The company that runs the stores.
 */
@Entity
@Table(name = "MCOMPANY")
public class Mcompany extends BaseUUID implements IEntity {

	/**
	 * The store side owns the foreign key, so this list only mirrors it; persist cascades to
	 * listed stores, and orphanRemoval false leaves a removed store's row in place.
	 */
	@OneToMany(mappedBy = "company", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<Mstore> stores;

	static final long serialVersionUID = 1L;

	public Mcompany() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * Read-only view; the list follows the company reference of its elements.
	 */
	public List<Mstore> getStores() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetStores());
	}

	public List<Mstore> internalGetStores() {
		if (this.stores == null) {
			// Built on first use so a new company never returns a null list.
			this.stores = new ArrayList<Mstore>();
		}
		return this.stores;
	}

	public void internalAddToStores(Mstore mstore) {
		// A null store is dropped; the same store can be listed twice.
		if (mstore == null) {
			return;
		}
		internalGetStores().add(mstore);
	}

	public void internalRemoveFromStores(Mstore mstore) {
		internalGetStores().remove(mstore);
	}
}
