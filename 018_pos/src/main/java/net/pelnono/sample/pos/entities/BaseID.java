package net.pelnono.sample.pos.entities;

import javax.persistence.MappedSuperclass;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;

/**
 * The pos entities with an int id share the id, version and audit columns of foodmart's BaseID.
 */
@MappedSuperclass
public abstract class BaseID extends net.pelnono.sample.foodmart.entities.BaseID {

	public BaseID() {
	}

	public BaseID(PersistenceObject source) {
		super(source);
	}
}
