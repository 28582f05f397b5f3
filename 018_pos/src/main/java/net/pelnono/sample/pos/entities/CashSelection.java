/*
 * Maps one selection row tied to at most one register. Its single link is kept matched with that
 * register's selections list by setRegister. Every accessor throws once the entity is disposed.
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
 * A selection offered by a register.
 */
@Entity
@Table(name = "CASH_SELECTION")
public class CashSelection extends BaseUUID implements IEntity {

	/**
	 * Owning side, so REGISTER_ID comes from this field. The register loads lazily, and the
	 * PERSIST cascade saves a new register together with the selection.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "REGISTER_ID")
	private CashRegister register;

	static final long serialVersionUID = 1L;

	public CashSelection() {
	}

	/**
	 * Throws a RuntimeException naming this object once isDisposed is true.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Makes dispose idempotent: a repeated call stops here.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public CashRegister getRegister() {
		checkDisposed();
		return this.register;
	}

	/**
	 * Leaves the old register's selections list, then joins the new one's; null only detaches.
	 */
	public void setRegister(CashRegister register) {
		checkDisposed();
		// Example: moving from register A to register B takes the selection out of A's list before
		// B's list gains it.
		if (this.register != null) {
			this.register.internalRemoveFromSelections(this);
		}
		this.register = register;
		if (this.register != null) {
			this.register.internalAddToSelections(this);
		}
	}
}
