/*
 * JPA entity linking a product, its system product type and a position supplement type through
 * three lazy many-to-one references, each stored as its own foreign key column. Every accessor
 * first calls checkDisposed, so use after dispose throws a RuntimeException. The setters only
 * replace the reference and keep no reverse list in step.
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
 * A system product: a product of a system product type with its position supplement type.
 */
@Entity
@Table(name = "SYSTEMPRODUCT")
public class Systemproduct extends BaseUUID implements IEntity {

	/**
	 * Each reference cascades PERSIST only, so persisting a system product also saves any new
	 * referenced object, while removing it leaves them in place.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "POSSUPPL_ID")
	private PositionSupplementType possuppl;

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "PRODUCT_TYPE_ID")
	private SystemproductType product_type;

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "PRODUCT_ID")
	private Mproduct product;

	static final long serialVersionUID = 1L;

	public Systemproduct() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// An already disposed object returns here without calling super.dispose again.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public PositionSupplementType getPossuppl() {
		checkDisposed();
		return this.possuppl;
	}

	public void setPossuppl(PositionSupplementType possuppl) {
		checkDisposed();
		this.possuppl = possuppl;
	}

	public SystemproductType getProduct_type() {
		checkDisposed();
		return this.product_type;
	}

	public void setProduct_type(SystemproductType product_type) {
		checkDisposed();
		this.product_type = product_type;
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
