/*
 * Maps table POSITION_SUPPLEMENT_TYPE as a named type that MandatorySupplement rows refer to; it
 * keeps no list of them, and its name accessors throw after dispose.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A type of position supplement.
 */
@Entity
@Table(name = "POSITION_SUPPLEMENT_TYPE")
public class PositionSupplementType extends BaseUUID implements IEntity {

	@Column(name = "NAME")
	private String name;

	static final long serialVersionUID = 1L;

	public PositionSupplementType() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Early return skips super.dispose() on an instance already disposed.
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
