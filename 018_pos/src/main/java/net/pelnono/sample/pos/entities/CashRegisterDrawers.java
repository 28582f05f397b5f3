/*
 * Maps one drawer row of a register and keeps both ends of its links matched in memory.
 * setRegister removes the drawer from the old register's list and adds it to the new one's, using
 * that register's internal methods. The payments list is only the inverse side: it is filled and
 * emptied through the internal hooks here, which neither check disposal nor back-link. Every
 * public accessor calls checkDisposed first, so any use after dispose throws.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A drawer of a register; payments are booked into it.
 */
@Entity
@Table(name = "CASH_REGISTER_DRAWERS")
public class CashRegisterDrawers extends BaseUUID implements IEntity {

	/**
	 * This is the owning side, so REGISTER_ID is written from this field. The PERSIST cascade
	 * saves a new register along with the drawer; removing a drawer is not cascaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "REGISTER_ID")
	private CashRegister register;

	/**
	 * CashPayment's drawer field holds the foreign key, so editing this list alone stores nothing.
	 * orphanRemoval false keeps a payment row that leaves the list.
	 */
	@OneToMany(mappedBy = "drawer", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPayment> payments;

	static final long serialVersionUID = 1L;

	public CashRegisterDrawers() {
	}

	/**
	 * Once the base class reports the entity disposed, any read or write throws a RuntimeException
	 * whose message includes toString.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A second dispose stops here, so the parent's dispose runs only while isDisposed is still
		// false.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public CashRegister getRegister() {
		checkDisposed();
		return this.register;
	}

	/**
	 * Leaves the old register's drawers list, then joins the new one's; null only detaches.
	 */
	public void setRegister(CashRegister register) {
		checkDisposed();
		// The old register is cleared first, so a drawer is never left in two lists. Passing the
		// current register again removes the drawer and appends it, moving it to the end of that
		// list.
		if (this.register != null) {
			this.register.internalRemoveFromDrawers(this);
		}
		this.register = register;
		if (this.register != null) {
			this.register.internalAddToDrawers(this);
		}
	}

	/**
	 * Read-only view; the list follows the drawer reference of its elements.
	 */
	public List<CashPayment> getPayments() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPayments());
	}

	/**
	 * Creates the list on first use, so callers never get null.
	 */
	public List<CashPayment> internalGetPayments() {
		if (this.payments == null) {
			this.payments = new ArrayList<CashPayment>();
		}
		return this.payments;
	}

	public void internalAddToPayments(CashPayment cashPayment) {
		// Null is ignored. Duplicates are not checked, so adding one payment twice lists it twice.
		if (cashPayment == null) {
			return;
		}
		internalGetPayments().add(cashPayment);
	}

	public void internalRemoveFromPayments(CashPayment cashPayment) {
		// Removes only the first equal element; a payment that is not present leaves the list
		// unchanged.
		internalGetPayments().remove(cashPayment);
	}
}
