/*
 * Maps table MBUNDLE as a bundle with no scalar fields of its own, holding the inverse sides of
 * two one-to-many links: cash positions and customer prices whose bundle field points here. The
 * public getters return read-only views and throw after dispose, while the internal methods create
 * the backing lists on demand and add or remove entries without that check. MbundlePrice rows also
 * point at a bundle but are not listed here.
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
 * A product bundle.
 */
@Entity
@Table(name = "MBUNDLE")
public class Mbundle extends BaseUUID implements IEntity {

	/**
	 * Mapped by CashPosition.bundle, so the foreign key sits on the position's row and this list
	 * is only the inverse view; persist cascades to listed positions, and dropping one here
	 * deletes nothing.
	 */
	@OneToMany(mappedBy = "bundle", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPosition> cashpositions;

	@OneToMany(mappedBy = "bundle", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<McustomerPrice> prices;

	static final long serialVersionUID = 1L;

	public Mbundle() {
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
	 * Read-only view; the list follows the bundle reference of its elements.
	 */
	public List<CashPosition> getCashpositions() {
		checkDisposed();
		// The wrapper reads through to the live list, so later internal adds show up in a view
		// already handed out, and calling add or remove on it throws
		// UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetCashpositions());
	}

	public List<CashPosition> internalGetCashpositions() {
		// Created lazily so a new bundle never returns null; the same list object is reused by
		// every later call.
		if (this.cashpositions == null) {
			this.cashpositions = new ArrayList<CashPosition>();
		}
		return this.cashpositions;
	}

	public void internalAddToCashpositions(CashPosition cashPosition) {
		// Null is ignored, but duplicates are not checked, so a position added twice is listed
		// twice.
		if (cashPosition == null) {
			return;
		}
		internalGetCashpositions().add(cashPosition);
	}

	public void internalRemoveFromCashpositions(CashPosition cashPosition) {
		internalGetCashpositions().remove(cashPosition);
	}

	/**
	 * Read-only view; the list follows the bundle reference of its elements.
	 */
	public List<McustomerPrice> getPrices() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPrices());
	}

	public List<McustomerPrice> internalGetPrices() {
		if (this.prices == null) {
			this.prices = new ArrayList<McustomerPrice>();
		}
		return this.prices;
	}

	public void internalAddToPrices(McustomerPrice mcustomerPrice) {
		if (mcustomerPrice == null) {
			return;
		}
		internalGetPrices().add(mcustomerPrice);
	}

	public void internalRemoveFromPrices(McustomerPrice mcustomerPrice) {
		// Removes only the first equal entry; nothing happens when the price is absent.
		internalGetPrices().remove(mcustomerPrice);
	}
}
