/*
 * Maps table PRICE_TYPE, keyed through BaseID like Currency, with a name, a symbol and the inverse
 * side of the one-to-many link to CashPosition through its priceType field. Public accessors throw
 * after dispose and getPositions returns a read-only view, while the internal methods build the
 * list on demand and change it without that check.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * Type of price of a position.
 */
@Entity
@Table(name = "PRICE_TYPE")
public class PriceType extends BaseID implements IEntity {

	@Column(name = "NAME")
	private String name;

	@Column(name = "SYMBOL")
	private String symbol;

	/**
	 * The positions' priceType field owns the foreign key, so this list is only the inverse view;
	 * persist cascades to listed positions, and orphanRemoval false keeps a removed position's
	 * row.
	 */
	@OneToMany(mappedBy = "priceType", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPosition> positions;

	static final long serialVersionUID = 1L;

	public PriceType() {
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

	public String getName() {
		checkDisposed();
		return this.name;
	}

	public void setName(String name) {
		checkDisposed();
		this.name = name;
	}

	public String getSymbol() {
		checkDisposed();
		return this.symbol;
	}

	public void setSymbol(String symbol) {
		checkDisposed();
		this.symbol = symbol;
	}

	/**
	 * Read-only view; the list follows the priceType reference of its elements.
	 */
	public List<CashPosition> getPositions() {
		checkDisposed();
		// The wrapper reads through to the live list, so later internal adds show in a view
		// already handed out.
		return Collections.unmodifiableList(internalGetPositions());
	}

	public List<CashPosition> internalGetPositions() {
		// Created lazily so the list is never null for a new instance.
		if (this.positions == null) {
			this.positions = new ArrayList<CashPosition>();
		}
		return this.positions;
	}

	public void internalAddToPositions(CashPosition cashPosition) {
		// Null input returns at once; duplicates are kept.
		if (cashPosition == null) {
			return;
		}
		internalGetPositions().add(cashPosition);
	}

	public void internalRemoveFromPositions(CashPosition cashPosition) {
		// Drops the first equal entry only; an absent position leaves the list unchanged.
		internalGetPositions().remove(cashPosition);
	}
}
