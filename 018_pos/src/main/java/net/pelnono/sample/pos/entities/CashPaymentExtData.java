/*
 * Entity for extra data attached to one CashPayment. Its setter keeps the payment's extData list
 * matched to the payment reference, and each accessor throws RuntimeException once the object is
 * disposed.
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
 * Extra data of a payment.
 */
@Entity
@Table(name = "CASH_PAYMENT_EXT_DATA")
public class CashPaymentExtData extends BaseUUID implements IEntity {

	/**
	 * Owning side of the link, stored in PAYMENT_ID and loaded lazily. Persisting this object also
	 * persists a payment that is not yet persisted.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "PAYMENT_ID")
	private CashPayment payment;

	static final long serialVersionUID = 1L;

	public CashPaymentExtData() {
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

	public CashPayment getPayment() {
		checkDisposed();
		return this.payment;
	}

	/**
	 * Leaves the old payment's extData list, then joins the new one's; null only detaches.
	 */
	public void setPayment(CashPayment payment) {
		checkDisposed();
		if (this.payment != null) {
			this.payment.internalRemoveFromExtData(this);
		}
		this.payment = payment;
		// Example: moving from payment A to B removes this object from A's list and adds it to
		// B's. Setting A again while already on A removes it from A and adds it back.
		if (this.payment != null) {
			this.payment.internalAddToExtData(this);
		}
	}
}
