/*
 * Maps one row that points to a single CashPosition through the targep column. setTargep keeps
 * that position's sources list matched. Accessors throw after dispose.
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
 * Links a claim to the position it targets.
 */
@Entity
@Table(name = "CLAIM_SELECTION")
public class ClaimSelection extends BaseUUID implements IEntity {

	/**
	 * Owning side: TARGEP_ID is written from this field, and the position loads lazily.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "TARGEP_ID")
	private CashPosition targep;

	static final long serialVersionUID = 1L;

	public ClaimSelection() {
	}

	/**
	 * Throws a RuntimeException naming this row once it is disposed.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Makes dispose safe to repeat; a second call stops here.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public CashPosition getTargep() {
		checkDisposed();
		return this.targep;
	}

	/**
	 * Leaves the old targep's sources list, then joins the new one's; null only detaches.
	 */
	public void setTargep(CashPosition targep) {
		checkDisposed();
		// Detaching from the old position first means setting the same position again removes this
		// row and re-adds it to that position's sources.
		if (this.targep != null) {
			this.targep.internalRemoveFromSources(this);
		}
		this.targep = targep;
		if (this.targep != null) {
			this.targep.internalAddToSources(this);
		}
	}
}
