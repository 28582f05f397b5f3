/*
 * Maps a reason row that holds only the inverse side of CashPosition's pricechange link. The
 * positions list is built lazily, updated through the internal hooks, and exposed read-only by the
 * public getter. Public access throws after dispose.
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
 * Reason for a price change of a position.
 */
@Entity
@Table(name = "CHANGE_REASON")
public class ChangeReason extends BaseUUID implements IEntity {

	/**
	 * mappedBy pricechange: the foreign key sits on CashPosition, so this list is not stored by
	 * itself, and orphanRemoval false keeps dropped positions.
	 */
	@OneToMany(mappedBy = "pricechange", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPosition> positions;

	static final long serialVersionUID = 1L;

	public ChangeReason() {
	}

	/**
	 * Throws a RuntimeException naming this reason once it is disposed.
	 */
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
	 * Read-only view; the list follows the pricechange reference of its elements.
	 */
	public List<CashPosition> getPositions() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPositions());
	}

	/**
	 * Creates the list on first call so it is never null; there is no disposal check.
	 */
	public List<CashPosition> internalGetPositions() {
		if (this.positions == null) {
			this.positions = new ArrayList<CashPosition>();
		}
		return this.positions;
	}

	public void internalAddToPositions(CashPosition cashPosition) {
		// Null is ignored; duplicate positions are not filtered.
		if (cashPosition == null) {
			return;
		}
		internalGetPositions().add(cashPosition);
	}

	public void internalRemoveFromPositions(CashPosition cashPosition) {
		// Only the first equal position is removed; a missing one is a no-op.
		internalGetPositions().remove(cashPosition);
	}
}
