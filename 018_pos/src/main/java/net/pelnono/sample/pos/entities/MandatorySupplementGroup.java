/*
 * Maps table MANDATORY_SUPPLEMENT_GROUP as a named group with no collection, so its link to
 * MandatorySupplement rows exists only on their side; the name accessors throw after dispose.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A group of mandatory supplements.
 */
@Entity
@Table(name = "MANDATORY_SUPPLEMENT_GROUP")
public class MandatorySupplementGroup extends BaseUUID implements IEntity {

	@Column(name = "NAME")
	private String name;

	static final long serialVersionUID = 1L;

	public MandatorySupplementGroup() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Returning early keeps super.dispose() from running on an instance already disposed.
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
