/*
 * JPA entity for a sales tax code with a single name column, where every accessor throws a
 * RuntimeException once the object counts as disposed.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * Code of a sales tax.
 */
@Entity
@Table(name = "SALES_TAX_CODE")
public class SalesTaxCode extends BaseUUID implements IEntity {

	@Column(name = "NAME")
	private String name;

	static final long serialVersionUID = 1L;

	public SalesTaxCode() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// An already disposed code returns here without disposing again.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getName() {
		checkDisposed();
		return this.name;
	}

	public void setName(String name) {
		checkDisposed();
		this.name = name;
	}
}
