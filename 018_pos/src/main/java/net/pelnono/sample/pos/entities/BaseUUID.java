package net.pelnono.sample.pos.entities;

import javax.persistence.MappedSuperclass;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;

/**
 * The pos entities with a UUID string id share the id, version and audit columns of foodmart's
 * BaseUUID.
 */
@MappedSuperclass
public abstract class BaseUUID extends net.pelnono.sample.foodmart.entities.BaseUUID {

	public BaseUUID() {
	}

	public BaseUUID(PersistenceObject source) {
		super(source);
	}
}
