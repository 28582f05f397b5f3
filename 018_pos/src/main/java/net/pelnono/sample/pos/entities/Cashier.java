/*
 * Maps one cashier row with three plain columns. Accessors read and write the fields directly and
 * throw once the entity is disposed.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A cashier who signs on at the registers.
 */
@Entity
@Table(name = "CASHIER")
public class Cashier extends BaseUUID implements IEntity {

	@Column(name = "NAME")
	private String name;

	@Column(name = "PASSWORD")
	private String password;

	/**
	 * Primitive boolean, so a new cashier starts with false.
	 */
	@Column(name = "AUTHORIZING_AUTHORIZED")
	private boolean authorizing_authorized;

	static final long serialVersionUID = 1L;

	public Cashier() {
	}

	/**
	 * Any accessor on a disposed cashier throws a RuntimeException naming it.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A repeated dispose returns before calling the parent again.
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

	public String getPassword() {
		checkDisposed();
		return this.password;
	}

	/**
	 * Stores the given string as is; this setter applies no transformation.
	 */
	public void setPassword(String password) {
		checkDisposed();
		this.password = password;
	}

	public boolean getAuthorizing_authorized() {
		checkDisposed();
		return this.authorizing_authorized;
	}

	public void setAuthorizing_authorized(boolean authorizing_authorized) {
		checkDisposed();
		this.authorizing_authorized = authorizing_authorized;
	}
}
