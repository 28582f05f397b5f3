/*
 * Entity for one named, ordered amount tied to a CashDrawerCurrency. It is also the inverse end of
 * the payments that point at it through their close field. The payments list is created lazily and
 * exposed read-only, and changes go through the internal add and remove methods.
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
 * A sum counted in a drawer at closing; the payments it closes point at it.
 */
@Entity
@Table(name = "CASH_DRAWER_SUM")
public class CashDrawerSum extends BaseUUID implements IEntity {

	@Column(name = "NAME")
	private String name;

	@Column(name = "AMOUNT")
	private double amount;

	/**
	 * Plain int sort key that is 0 until set; nothing here keeps the values unique.
	 */
	@Column(name = "ORDERING")
	private int ordering;

	/**
	 * Unlike the payments link, this reference has no list on the CashDrawerCurrency side, so
	 * setDrawer is a plain assignment.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "DRAWER_ID")
	private CashDrawerCurrency drawer;

	/**
	 * mappedBy close makes CashPayment the owner, so only its close reference decides the stored
	 * link and this list merely mirrors it in memory.
	 */
	@OneToMany(mappedBy = "close", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPayment> payments;

	static final long serialVersionUID = 1L;

	public CashDrawerSum() {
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

	public double getAmount() {
		checkDisposed();
		return this.amount;
	}

	public void setAmount(double amount) {
		checkDisposed();
		this.amount = amount;
	}

	public int getOrdering() {
		checkDisposed();
		return this.ordering;
	}

	public void setOrdering(int ordering) {
		checkDisposed();
		this.ordering = ordering;
	}

	public CashDrawerCurrency getDrawer() {
		checkDisposed();
		return this.drawer;
	}

	public void setDrawer(CashDrawerCurrency drawer) {
		checkDisposed();
		this.drawer = drawer;
	}

	/**
	 * Read-only view; the list follows the close reference of its elements.
	 */
	public List<CashPayment> getPayments() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPayments());
	}

	/**
	 * Creates the backing ArrayList on first use and returns the live list. Unlike getPayments, it
	 * skips the disposed check.
	 */
	public List<CashPayment> internalGetPayments() {
		if (this.payments == null) {
			this.payments = new ArrayList<CashPayment>();
		}
		return this.payments;
	}

	/**
	 * null is ignored, but a payment already in the list is added again, since ArrayList allows
	 * duplicates.
	 */
	public void internalAddToPayments(CashPayment cashPayment) {
		if (cashPayment == null) {
			return;
		}
		// Only this list changes; the payment's own close reference is left as it is.
		internalGetPayments().add(cashPayment);
	}

	/**
	 * Removes only the first matching element, and an absent payment leaves the list unchanged.
	 */
	public void internalRemoveFromPayments(CashPayment cashPayment) {
		internalGetPayments().remove(cashPayment);
	}
}
