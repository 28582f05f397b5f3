/*
 * Maps table MBUNDLE_PRICE, holding a double price and an int check_dep for an Mbundle together
 * with links to an McustomerPrice and an MgroupPrice, each a lazy many-to-one with persist
 * cascade. Only setCustomer keeps the far side in step, by calling McustomerPrice's internal
 * bundles methods; setGroupp and setBundle just assign. Every accessor throws once the row is
 * disposed.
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
 * Price of a bundle, for a customer price or a group price.
 */
@Entity
@Table(name = "MBUNDLE_PRICE")
public class MbundlePrice extends BaseUUID implements IEntity {

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CUSTOMER_ID")
	private McustomerPrice customer;

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "GROUPP_ID")
	private MgroupPrice groupp;

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "BUNDLE_ID")
	private Mbundle bundle;

	/**
	 * Primitive double, so a new row starts at 0.0 and the price cannot be null; binary floating
	 * point cannot hold most decimal amounts exactly, so sums may carry rounding error.
	 */
	@Column(name = "PRICE")
	private double price;

	/**
	 * Plain int stored in column CHECK_DEP; a new row starts at 0 and this class only stores and
	 * returns it.
	 */
	@Column(name = "CHECK_DEP")
	private int check_dep;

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
		// Both steps run even when the same McustomerPrice is set again, so that call removes this
		// row from its bundles list and adds it back.
		if (this.customer != null) {
			this.customer.internalRemoveFromBundles(this);
		}
		this.customer = customer;
		if (this.customer != null) {
			this.customer.internalAddToBundles(this);
		}
	}

	public MgroupPrice getGroupp() {
		checkDisposed();
		return this.groupp;
	}

	public void setGroupp(MgroupPrice groupp) {
		checkDisposed();
		// Unlike setCustomer, no list on the MgroupPrice side is touched.
		this.groupp = groupp;
	}

	public Mbundle getBundle() {
		checkDisposed();
		return this.bundle;
	}

	public void setBundle(Mbundle bundle) {
		checkDisposed();
		// Only the field is set; Mbundle's lists track CashPosition and McustomerPrice, not this
		// class.
		this.bundle = bundle;
	}

	public double getPrice() {
		checkDisposed();
		return this.price;
	}

	public void setPrice(double price) {
		checkDisposed();
		this.price = price;
	}

	public int getCheck_dep() {
		checkDisposed();
		return this.check_dep;
	}

	public void setCheck_dep(int check_dep) {
		checkDisposed();
		this.check_dep = check_dep;
	}
}
