/*
 * JPA entity for a voucher held by one customer, where setCustomer keeps the customer's voucher
 * list in step with the lazy reference and every accessor throws a RuntimeException after dispose.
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
 * A voucher of a customer.
 */
@Entity
@Table(name = "VOUCHER")
public class Voucher extends BaseUUID implements IEntity {

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CUSTOMER_ID")
	private Mcustomer customer;

	static final long serialVersionUID = 1L;

	public Voucher() {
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

	public Mcustomer getCustomer() {
		checkDisposed();
		return this.customer;
	}

	/**
	 * Leaves the old customer's vouchers list, then joins the new one's; null only detaches.
	 */
	public void setCustomer(Mcustomer customer) {
		checkDisposed();
		// Setting the same customer again removes the voucher and adds it back, so it still
		// appears in that list once.
		if (this.customer != null) {
			this.customer.internalRemoveFromVouchers(this);
		}
		this.customer = customer;
		if (this.customer != null) {
			this.customer.internalAddToVouchers(this);
		}
	}
}
