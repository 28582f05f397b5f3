/*
 * JPA entity for one sales tax rate, its lazily loaded tax code, and the cash positions that point
 * back at it through their salestax field. Every public getter and setter first calls
 * checkDisposed, so once the object counts as disposed any such access throws a RuntimeException.
 * The position list is the inverse side of the relation, and the internal add and remove methods
 * only change the in-memory list.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A sales tax rate.
 */
@Entity
@Table(name = "SALES_TAX")
public class SalesTax extends BaseUUID implements IEntity {

	/**
	 * Stored as a plain double with no range or sign check.
	 */
	@Column(name = "RATE")
	private double rate;

	/**
	 * Persisting a SalesTax also persists a new, unsaved code, while removing it does not cascade
	 * to the code.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CODE_ID")
	private SalesTaxCode code;

	/**
	 * With mappedBy, the foreign key lives on CashPosition, so editing this list alone changes
	 * nothing in the database, and with orphanRemoval off, dropping a position from it never
	 * deletes that position.
	 */
	@OneToMany(mappedBy = "salestax", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPosition> cashpositions;

	static final long serialVersionUID = 1L;

	public SalesTax() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// An already disposed object returns here without calling super.dispose a second time.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public double getRate() {
		checkDisposed();
		return this.rate;
	}

	public void setRate(double rate) {
		checkDisposed();
		this.rate = rate;
	}

	public SalesTaxCode getCode() {
		checkDisposed();
		return this.code;
	}

	public void setCode(SalesTaxCode code) {
		checkDisposed();
		this.code = code;
	}

	/**
	 * Read-only view; the list follows the salestax reference of its elements.
	 */
	public List<CashPosition> getCashpositions() {
		checkDisposed();
		// The view wraps the live list, so later internal adds show through it, and any add or
		// remove on the view throws UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetCashpositions());
	}

	/**
	 * Creates the list on first use and skips checkDisposed, so it still works after dispose.
	 */
	public List<CashPosition> internalGetCashpositions() {
		if (this.cashpositions == null) {
			this.cashpositions = new ArrayList<CashPosition>();
		}
		return this.cashpositions;
	}

	public void internalAddToCashpositions(CashPosition cashPosition) {
		// Null is ignored, but duplicates are not checked, so adding the same position twice lists
		// it twice.
		if (cashPosition == null) {
			return;
		}
		internalGetCashpositions().add(cashPosition);
	}

	public void internalRemoveFromCashpositions(CashPosition cashPosition) {
		// Removes only the first equal entry, and a null or absent position leaves the list
		// unchanged.
		internalGetCashpositions().remove(cashPosition);
	}
}
