/*
 * Maps table MGTIN with no columns beyond those BaseUUID supplies; its only logic is the disposed
 * check and a dispose that skips an instance already disposed.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * Master data row; the views name only its id.
 */
@Entity
@Table(name = "MGTIN")
public class Mgtin extends BaseUUID implements IEntity {

	static final long serialVersionUID = 1L;

	public Mgtin() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Returning early keeps super.dispose() from running on an instance already marked
		// disposed.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

}
