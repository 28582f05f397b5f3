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
 * Bundle price of a customer price.
 */
@Entity
@Table(name = "MBUNDLE_PRICE")
public class MbundlePrice extends BaseUUID implements IEntity {

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CUSTOMER_ID")
	private McustomerPrice customer;

	static final long serialVersionUID = 1L;

	public MbundlePrice() {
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

	public McustomerPrice getCustomer() {
		checkDisposed();
		return this.customer;
	}

	/**
	 * Leaves the old customer's bundles list, then joins the new one's; null only detaches.
	 */
	public void setCustomer(McustomerPrice customer) {
		checkDisposed();
		if (this.customer != null) {
			this.customer.internalRemoveFromBundles(this);
		}
		this.customer = customer;
		if (this.customer != null) {
			this.customer.internalAddToBundles(this);
		}
	}
}
