/*
 * Persists a medical product as a subtype of Product in its own table, told apart by a
 * discriminator value, adding one flag for whether it is sold on prescription. getOnPrescription
 * and setOnPrescription reject disposed objects, then go through the _persistence_ accessors,
 * which run the inherited fetch check and report changes before storing. The string-keyed get and
 * set handle onPrescription and pass every other attribute name to Product.
 */
package net.pelnono.sample.foodmart.entities;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@Table(name = "PRODUCT_MEDICAL")
@DiscriminatorValue("PRODUCT_MEDICAL")
public class ProductMedical extends net.pelnono.sample.foodmart.entities.Product
		implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
	@Column(name = "ON_PRESCRIPTION")
	private boolean onPrescription;
	static final long serialVersionUID = 767283335962485996L;

	public ProductMedical() {
		super();
	}

	/**
	 * The thrown exception's message includes this object's toString.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Returns early if already disposed, so only the first call reaches Product's dispose.
	 */
	@Dispose
	public void dispose() {
		if (this.isDisposed()) {
			return;
		}
		super.dispose();
	}

	public boolean getOnPrescription() {
		checkDisposed();
		return this._persistence_get_onPrescription();
	}

	public void setOnPrescription(final boolean onPrescription) {
		checkDisposed();
		this._persistence_set_onPrescription(onPrescription);
	}

	@PreRemove
	protected void preRemove() {
	}

	public java.lang.Object _persistence_new(
			org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		return new net.pelnono.sample.foodmart.entities.ProductMedical(factory);
	}

	public ProductMedical(
			org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		super(factory);
	}

	/**
	 * Returns the field boxed as a Boolean; the name is compared by reference, so only the
	 * interned literal matches.
	 */
	public java.lang.Object _persistence_get(java.lang.String attributeName) {
		if (attributeName == "onPrescription") {
			return this.onPrescription;
		}
		return super._persistence_get(attributeName);
	}

	public void _persistence_set(java.lang.String attributeName,
			java.lang.Object attributeValue) {
		// Unboxing a null value throws NullPointerException, and a value that is not a Boolean
		// throws ClassCastException.
		if (attributeName == "onPrescription") {
			this.onPrescription = ((Boolean) attributeValue).booleanValue();
			return;
		}
		super._persistence_set(attributeName, attributeValue);
	}

	public boolean _persistence_get_onPrescription() {
		this._persistence_checkFetched("onPrescription");
		return this.onPrescription;
	}

	/**
	 * Reports the old and new flag before assigning; setting true when it is already true still
	 * calls propertyChange with two equal values.
	 */
	public void _persistence_set_onPrescription(boolean onPrescription) {
		this._persistence_checkFetchedForSet("onPrescription");
		this._persistence_propertyChange("onPrescription", new Boolean(
				this.onPrescription), new Boolean(onPrescription));
		this.onPrescription = onPrescription;
	}

	/**
	 * Clears the listener, fetch group, session and primary key so the clone shares none of the
	 * original's tracking or identity state.
	 */
	public java.lang.Object _persistence_post_clone() {
		super._persistence_post_clone();
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}
}
