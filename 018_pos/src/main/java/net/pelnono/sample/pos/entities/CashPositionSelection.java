/*
 * Entity joining two CashPosition objects: the one it belongs to, reached through cashposition,
 * and the one it points at, reached through target. Each setter keeps a different list in step,
 * targets on the first position and source on the second, so one position can hold a selection in
 * either list or in both.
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
 * Links a cash position to a target position.
 */
@Entity
@Table(name = "CASH_POSITION_SELECTION")
public class CashPositionSelection extends BaseUUID implements IEntity {

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CASHPOSITION_ID")
	private CashPosition cashposition;

	/**
	 * Second many-to-one link to CashPosition, in its own column TARGET_ID. Both references are
	 * loaded lazily and cascade only on persist.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "TARGET_ID")
	private CashPosition target;

	static final long serialVersionUID = 1L;

	public CashPositionSelection() {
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

	public CashPosition getCashposition() {
		checkDisposed();
		return this.cashposition;
	}

	/**
	 * Leaves the old cashposition's targets list, then joins the new one's; null only detaches.
	 */
	public void setCashposition(CashPosition cashposition) {
		checkDisposed();
		if (this.cashposition != null) {
			this.cashposition.internalRemoveFromTargets(this);
		}
		this.cashposition = cashposition;
		if (this.cashposition != null) {
			this.cashposition.internalAddToTargets(this);
		}
	}

	public CashPosition getTarget() {
		checkDisposed();
		return this.target;
	}

	/**
	 * Leaves the old target's source list, then joins the new one's; null only detaches.
	 */
	public void setTarget(CashPosition target) {
		checkDisposed();
		if (this.target != null) {
			this.target.internalRemoveFromSource(this);
		}
		// Example: with cashposition A and target B, A.targets and B.source each contain this
		// selection. Setting target to null removes it from B.source and leaves A.targets
		// unchanged.
		this.target = target;
		if (this.target != null) {
			this.target.internalAddToSource(this);
		}
	}
}
