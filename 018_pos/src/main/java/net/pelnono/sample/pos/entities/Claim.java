/*
 * Maps a claim row with a reference text and two many-to-one links. setCustomer keeps the
 * customer's claims list matched. setSlip only stores the field, since the slip keeps no claims
 * list. All accessors throw after dispose.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A claim of a customer on a slip.
 */
@Entity
@Table(name = "CLAIM")
public class Claim extends BaseUUID implements IEntity {

	/**
	 * Free text; nothing checks its content.
	 */
	@Column(name = "REFERENCE")
	private String reference;

	/**
	 * Owning side for CUSTOMER_ID, lazily loaded; the PERSIST cascade saves a new customer
	 * together with the claim.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CUSTOMER_ID")
	private Mcustomer customer;

	/**
	 * Owning side for SLIP_ID, with the same lazy loading and PERSIST cascade.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "SLIP_ID")
	private CashSlip slip;

	static final long serialVersionUID = 1L;

	public Claim() {
	}

	/**
	 * Throws a RuntimeException naming this claim once it is disposed.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A repeated dispose stops here.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getReference() {
		checkDisposed();
		return this.reference;
	}

	public void setReference(String reference) {
		checkDisposed();
		this.reference = reference;
	}

	public Mcustomer getCustomer() {
		checkDisposed();
		return this.customer;
	}

	/**
	 * Leaves the old customer's claims list, then joins the new one's; null only detaches.
	 */
	public void setCustomer(Mcustomer customer) {
		checkDisposed();
		// Example: for a claim on customer C1, setCustomer(C2) first calls
		// C1.internalRemoveFromClaims, then C2.internalAddToClaims.
		if (this.customer != null) {
			this.customer.internalRemoveFromClaims(this);
		}
		this.customer = customer;
		if (this.customer != null) {
			this.customer.internalAddToClaims(this);
		}
	}

	public CashSlip getSlip() {
		checkDisposed();
		return this.slip;
	}

	public void setSlip(CashSlip slip) {
		// This is a plain assignment, and null clears the link.
		checkDisposed();
		this.slip = slip;
	}
}
