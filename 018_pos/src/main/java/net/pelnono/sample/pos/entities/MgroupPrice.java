/*
 * Maps table MGROUP_PRICE, pairing one MpriceGroup through column PRICE_GROUP_ID and one Mproduct
 * through column PRODUCT_ID with a price. Both link setters only assign the field, since neither
 * MpriceGroup nor Mproduct keeps a list of these rows. Every accessor throws after dispose.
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
 * Price of a product for a price group.
 */
@Entity
@Table(name = "MGROUP_PRICE")
public class MgroupPrice extends BaseUUID implements IEntity {

	/**
	 * Owning side: this row holds the foreign key, loaded lazily, and persisting it cascades
	 * persist to the price group; the product link below works the same way.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "PRICE_GROUP_ID")
	private MpriceGroup price_group;

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "PRODUCT_ID")
	private Mproduct product;

	/**
	 * Boxed Double, so an unset price is null rather than 0, and a caller that unboxes it to
	 * double gets a NullPointerException.
	 */
	@Column(name = "PRICE")
	private Double price;

	static final long serialVersionUID = 1L;

	public MgroupPrice() {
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

	public MpriceGroup getPrice_group() {
		checkDisposed();
		return this.price_group;
	}

	public void setPrice_group(MpriceGroup price_group) {
		checkDisposed();
		this.price_group = price_group;
	}

	public Mproduct getProduct() {
		checkDisposed();
		return this.product;
	}

	public void setProduct(Mproduct product) {
		checkDisposed();
		this.product = product;
	}

	public Double getPrice() {
		checkDisposed();
		return this.price;
	}

	public void setPrice(Double price) {
		checkDisposed();
		this.price = price;
	}
}
