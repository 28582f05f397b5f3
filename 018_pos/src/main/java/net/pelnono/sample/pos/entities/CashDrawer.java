/*
 * Entity for a cash drawer that belongs to one store, kept in step with that store's drawers list
 * by its setter. Each accessor fails with RuntimeException once the object is disposed.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A cash drawer of a store.
 */
@Entity
@Table(name = "CASH_DRAWER")
public class CashDrawer extends BaseUUID implements IEntity {

	/**
	 * Lazy owning side of the store link, stored in STORE_ID. Persisting a drawer also persists a
	 * store that is not yet persisted.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "STORE_ID")
	private Mstore store;

	static final long serialVersionUID = 1L;

	public CashDrawer() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * A second call returns at once, so dispose can be called repeatedly.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public Mstore getStore() {
		checkDisposed();
		return this.store;
	}

	/**
	 * Leaves the old store's drawers list, then joins the new one's; null only detaches.
	 */
	public void setStore(Mstore store) {
		checkDisposed();
		if (this.store != null) {
			this.store.internalRemoveFromDrawers(this);
		}
		this.store = store;
		// A null argument ends here without joining any list.
		if (this.store != null) {
			this.store.internalAddToDrawers(this);
		}
	}
}
