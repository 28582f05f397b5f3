/*
 * Maps table CURRENCY as a named record keyed through BaseID, holding the inverse side of two
 * one-to-many links: cash payments that point here through their curency field and stores through
 * their currency field. The public getters return the name or read-only list views and throw once
 * the instance is disposed, while the internal methods hand out and change the backing lists
 * without that check. The element side owns each link, so these lists only mirror it in memory.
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
 * A currency that payments and stores use.
 */
@Entity
@Table(name = "CURRENCY")
public class Currency extends BaseID implements IEntity {

	@Column(name = "NAME")
	private String name;

	/**
	 * Owned by CashPayment.curency per mappedBy, so the foreign key is written from the payment's
	 * row and adding to this list alone changes no column; persisting a currency cascades to its
	 * listed payments, and orphanRemoval false means removing one here deletes nothing.
	 */
	@OneToMany(mappedBy = "curency", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPayment> payments;

	@OneToMany(mappedBy = "currency", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<Mstore> stores;

	static final long serialVersionUID = 1L;

	public Currency() {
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

	/**
	 * Read-only view; the list follows the curency reference of its elements.
	 */
	public List<CashPayment> getPayments() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPayments());
	}

	public List<CashPayment> internalGetPayments() {
		// Created on first use so a new instance never hands out a null list; every later call
		// returns the same list object.
		if (this.payments == null) {
			this.payments = new ArrayList<CashPayment>();
		}
		return this.payments;
	}

	public void internalAddToPayments(CashPayment cashPayment) {
		// A null payment is dropped silently; adding the same payment twice lists it twice, since
		// ArrayList keeps duplicates.
		if (cashPayment == null) {
			return;
		}
		internalGetPayments().add(cashPayment);
	}

	public void internalRemoveFromPayments(CashPayment cashPayment) {
		// Removes only the first equal entry; an absent or null argument leaves the list
		// unchanged.
		internalGetPayments().remove(cashPayment);
	}

	/**
	 * Read-only view; the list follows the currency reference of its elements.
	 */
	public List<Mstore> getStores() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetStores());
	}

	public List<Mstore> internalGetStores() {
		if (this.stores == null) {
			this.stores = new ArrayList<Mstore>();
		}
		return this.stores;
	}

	/**
	 * Same rules as for payments: null is ignored and duplicates are kept.
	 */
	public void internalAddToStores(Mstore mstore) {
		if (mstore == null) {
			return;
		}
		internalGetStores().add(mstore);
	}

	public void internalRemoveFromStores(Mstore mstore) {
		internalGetStores().remove(mstore);
	}
}
