/*
 * Maps table MPRICE_GROUP as a named group with the inverse side of its one-to-many link to
 * Mcustomer, owned by each customer's price_group field. The public getters return the name or a
 * read-only customer view and throw after dispose, while the internal methods create the list
 * lazily and change it without that check.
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
 * Price group of customers.
 */
@Entity
@Table(name = "MPRICE_GROUP")
public class MpriceGroup extends BaseUUID implements IEntity {

	@Column(name = "NAME")
	private String name;

	/**
	 * Persist cascades to listed customers; removing one from this list changes no foreign key and
	 * deletes nothing, because Mcustomer.price_group owns the column.
	 */
	@OneToMany(mappedBy = "price_group", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<Mcustomer> customers;

	static final long serialVersionUID = 1L;

	public MpriceGroup() {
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
	 * Read-only view; the list follows the price_group reference of its elements.
	 */
	public List<Mcustomer> getCustomers() {
		checkDisposed();
		// The view reads the live list, so later internal adds show through, and add or remove on
		// it throws UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetCustomers());
	}

	public List<Mcustomer> internalGetCustomers() {
		if (this.customers == null) {
			// Created on first use so a new group never returns a null list.
			this.customers = new ArrayList<Mcustomer>();
		}
		return this.customers;
	}

	public void internalAddToCustomers(Mcustomer mcustomer) {
		// Null input is ignored; repeated adds leave repeated entries.
		if (mcustomer == null) {
			return;
		}
		internalGetCustomers().add(mcustomer);
	}

	public void internalRemoveFromCustomers(Mcustomer mcustomer) {
		// Removes the first equal entry only; an absent customer leaves the list as is.
		internalGetCustomers().remove(mcustomer);
	}
}
