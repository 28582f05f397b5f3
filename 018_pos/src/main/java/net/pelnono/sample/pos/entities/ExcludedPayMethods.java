/*
 * Maps table EXCLUDED_PAY_METHODS as a row linked to at most one Mcustomer through column
 * CUSTOMER_ID, keeping that customer's excludedMethods list in step when the owner changes. Both
 * accessors throw after dispose.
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
 * A payment method a customer may not use.
 */
@Entity
@Table(name = "EXCLUDED_PAY_METHODS")
public class ExcludedPayMethods extends BaseUUID implements IEntity {

	/**
	 * Owning side: column CUSTOMER_ID in this table holds the foreign key, loaded lazily, and
	 * persisting this row cascades persist to the customer.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CUSTOMER_ID")
	private Mcustomer customer;

	static final long serialVersionUID = 1L;

	public ExcludedPayMethods() {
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
	 * Leaves the old customer's excludedMethods list, then joins the new one's; null only detaches.
	 */
	public void setCustomer(Mcustomer customer) {
		checkDisposed();
		// Setting the same customer again still runs both calls, removing this row from the
		// customer's list and adding it back.
		if (this.customer != null) {
			this.customer.internalRemoveFromExcludedMethods(this);
		}
		this.customer = customer;
		if (this.customer != null) {
			this.customer.internalAddToExcludedMethods(this);
		}
	}
}
