/*
 * Maps table MPLU: an integer plu number and grp group number linked to one Mproduct through
 * column PRODUCT_ID. Setters only assign, and Mproduct holds no list of these rows, so the link
 * exists only on this side. Every accessor throws after dispose.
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
 * A PLU key: group and number of a product.
 */
@Entity
@Table(name = "MPLU")
public class Mplu extends BaseUUID implements IEntity {

	/**
	 * Primitive int, so a new row starts with 0 for both plu and grp; this is separate from
	 * Mproduct's own String plu field.
	 */
	@Column(name = "PLU")
	private int plu;

	@Column(name = "GRP")
	private int grp;

	/**
	 * Lazy many-to-one; persisting this row cascades persist to the product.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "PRODUCT_ID")
	private Mproduct product;

	static final long serialVersionUID = 1L;

	public Mplu() {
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

	public int getPlu() {
		checkDisposed();
		return this.plu;
	}

	public void setPlu(int plu) {
		checkDisposed();
		this.plu = plu;
	}

	public int getGrp() {
		checkDisposed();
		return this.grp;
	}

	public void setGrp(int grp) {
		checkDisposed();
		this.grp = grp;
	}

	public Mproduct getProduct() {
		checkDisposed();
		return this.product;
	}

	public void setProduct(Mproduct product) {
		checkDisposed();
		this.product = product;
	}
}
