/*
 * Entity for a payment method offered by one CashRegister, holding a number, a name, a sort order
 * and a closing flag. It owns the register link, which setRegister keeps in step with the
 * register's paymentMethods list. It is also the inverse end of two links: customers whose
 * standardPayMethod points here and payments whose methodOfPayment points here. Both lists start
 * null, are created on first use and are handed out read-only. Each public accessor other than the
 * internal list methods throws RuntimeException once the object is disposed.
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
 * A method of payment offered by a register.
 */
@Entity
@Table(name = "CASH_PAYMENT_METHOD")
public class CashPaymentMethod extends BaseUUID implements IEntity {

	/**
	 * Kept as a String, so leading zeros survive and no numeric ordering applies.
	 */
	@Column(name = "NUM")
	private String num;

	@Column(name = "NAME")
	private String name;

	@Column(name = "ORDERING")
	private int ordering;

	/**
	 * Stored in CLOSING_SHOW; the primitive boolean is false until set.
	 */
	@Column(name = "CLOSING_SHOW")
	private boolean closing_show;

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "REGISTER_ID")
	private CashRegister register;

	/**
	 * Inverse side: Mcustomer's standardPayMethod owns the stored link, and this list only mirrors
	 * it in memory.
	 */
	@OneToMany(mappedBy = "standardPayMethod", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<Mcustomer> customers;

	/**
	 * Inverse side as well, owned by CashPayment's methodOfPayment. Both lists cascade only on
	 * persist, and orphanRemoval is off.
	 */
	@OneToMany(mappedBy = "methodOfPayment", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPayment> payments;

	static final long serialVersionUID = 1L;

	public CashPaymentMethod() {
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

	public String getNum() {
		checkDisposed();
		return this.num;
	}

	public void setNum(String num) {
		checkDisposed();
		this.num = num;
	}

	public String getName() {
		checkDisposed();
		return this.name;
	}

	public void setName(String name) {
		checkDisposed();
		this.name = name;
	}

	public int getOrdering() {
		checkDisposed();
		return this.ordering;
	}

	public void setOrdering(int ordering) {
		checkDisposed();
		this.ordering = ordering;
	}

	public boolean getClosing_show() {
		checkDisposed();
		return this.closing_show;
	}

	public void setClosing_show(boolean closing_show) {
		checkDisposed();
		this.closing_show = closing_show;
	}

	public CashRegister getRegister() {
		checkDisposed();
		return this.register;
	}

	/**
	 * Leaves the old register's paymentMethods list, then joins the new one's; null only detaches.
	 */
	public void setRegister(CashRegister register) {
		checkDisposed();
		if (this.register != null) {
			this.register.internalRemoveFromPaymentMethods(this);
		}
		this.register = register;
		// By this point the old register has already been left and this.register holds the new
		// value. A null argument ends here without joining any list.
		if (this.register != null) {
			this.register.internalAddToPaymentMethods(this);
		}
	}

	/**
	 * Read-only view; the list follows the standardPayMethod reference of its elements.
	 */
	public List<Mcustomer> getCustomers() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetCustomers());
	}

	/**
	 * Lazily creates and returns the live list, without the disposed check that getCustomers
	 * makes.
	 */
	public List<Mcustomer> internalGetCustomers() {
		if (this.customers == null) {
			this.customers = new ArrayList<Mcustomer>();
		}
		return this.customers;
	}

	/**
	 * Ignores null; adding the same customer twice leaves two entries.
	 */
	public void internalAddToCustomers(Mcustomer mcustomer) {
		if (mcustomer == null) {
			return;
		}
		internalGetCustomers().add(mcustomer);
	}

	/**
	 * Removes one occurrence, and a customer not in the list leaves it unchanged.
	 */
	public void internalRemoveFromCustomers(Mcustomer mcustomer) {
		internalGetCustomers().remove(mcustomer);
	}

	/**
	 * Read-only view; the list follows the methodOfPayment reference of its elements.
	 */
	public List<CashPayment> getPayments() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPayments());
	}

	public List<CashPayment> internalGetPayments() {
		if (this.payments == null) {
			this.payments = new ArrayList<CashPayment>();
		}
		return this.payments;
	}

	/**
	 * Same rules as the customer list: null is skipped, duplicates are kept and the list is
	 * created on the first add.
	 */
	public void internalAddToPayments(CashPayment cashPayment) {
		if (cashPayment == null) {
			return;
		}
		internalGetPayments().add(cashPayment);
	}

	public void internalRemoveFromPayments(CashPayment cashPayment) {
		internalGetPayments().remove(cashPayment);
	}
}
