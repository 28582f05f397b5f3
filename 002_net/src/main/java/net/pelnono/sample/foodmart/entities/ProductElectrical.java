/*
 * Persists an electrical product as a subtype of Product, stored in its own table and told apart
 * by a discriminator value, adding a polluting flag and a disposal charge. The public getters and
 * setters first reject use after dispose, then go through the _persistence_ accessors, which run
 * the inherited fetch check and report each change before storing it. The string-keyed
 * _persistence_get and _persistence_set handle the two local attributes and pass every other name
 * on to Product. _persistence_new and the factory constructor let the persistence layer create
 * instances.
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
@Table(name = "PRODUCT_ELECTRICAL")
@DiscriminatorValue("PRODUCT_ELECTRICAL")
public class ProductElectrical extends net.pelnono.sample.foodmart.entities.Product
		implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
	@Column(name = "POLLUTING")
	private boolean polluting;
	@Column(name = "DISPOSAL_CHARGE")
	private double disposalCharge;
	static final long serialVersionUID = 6184574986994044109L;

	public ProductElectrical() {
		super();
	}

	/**
	 * Guard run first by every public getter and setter; the exception message includes this
	 * object's toString.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Returns early when already disposed, so repeated calls are harmless and only the first one
	 * reaches Product's dispose.
	 */
	@Dispose
	public void dispose() {
		if (this.isDisposed()) {
			return;
		}
		super.dispose();
	}

	public boolean getPolluting() {
		checkDisposed();
		return this._persistence_get_polluting();
	}

	public void setPolluting(final boolean polluting) {
		checkDisposed();
		this._persistence_set_polluting(polluting);
	}

	public double getDisposalCharge() {
		checkDisposed();
		return this._persistence_get_disposalCharge();
	}

	public void setDisposalCharge(final double disposalCharge) {
		checkDisposed();
		this._persistence_set_disposalCharge(disposalCharge);
	}

	/**
	 * Removal hook with nothing to do here, since both columns hold plain values rather than
	 * relations.
	 */
	@PreRemove
	protected void preRemove() {
	}

	public java.lang.Object _persistence_new(
			org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		return new net.pelnono.sample.foodmart.entities.ProductElectrical(factory);
	}

	public ProductElectrical(
			org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		super(factory);
	}

	/**
	 * Names are compared with ==, by reference, so only the same interned String instance as these
	 * literals matches; any other name falls through to Product.
	 */
	public java.lang.Object _persistence_get(java.lang.String attributeName) {
		if (attributeName == "polluting") {
			return this.polluting;
		}
		if (attributeName == "disposalCharge") {
			return this.disposalCharge;
		}
		return super._persistence_get(attributeName);
	}

	/**
	 * Values are cast and unboxed, so a null value throws NullPointerException and a wrong type
	 * throws ClassCastException; for example, Double.valueOf(12.5) for disposalCharge stores 12.5.
	 */
	public void _persistence_set(java.lang.String attributeName,
			java.lang.Object attributeValue) {
		if (attributeName == "polluting") {
			this.polluting = ((Boolean) attributeValue).booleanValue();
			return;
		}
		if (attributeName == "disposalCharge") {
			this.disposalCharge = ((Double) attributeValue).doubleValue();
			return;
		}
		super._persistence_set(attributeName, attributeValue);
	}

	public boolean _persistence_get_polluting() {
		this._persistence_checkFetched("polluting");
		return this.polluting;
	}

	/**
	 * The change is reported while the field still holds the old value, before the assignment, so
	 * flipping true to false reports old true and new false.
	 */
	public void _persistence_set_polluting(boolean polluting) {
		this._persistence_checkFetchedForSet("polluting");
		this._persistence_propertyChange("polluting", new Boolean(
				this.polluting), new Boolean(polluting));
		this.polluting = polluting;
	}

	public double _persistence_get_disposalCharge() {
		this._persistence_checkFetched("disposalCharge");
		return this.disposalCharge;
	}

	/**
	 * Same order as the polluting setter: fetch check, then report old and new charge, then store;
	 * setting 3.0 over 2.5 reports 2.5 and 3.0.
	 */
	public void _persistence_set_disposalCharge(double disposalCharge) {
		this._persistence_checkFetchedForSet("disposalCharge");
		this._persistence_propertyChange("disposalCharge", new Double(
				this.disposalCharge), new Double(disposalCharge));
		this.disposalCharge = disposalCharge;
	}

	/**
	 * After the inherited clone step, clears the listener, fetch group, session and primary key so
	 * the copy keeps none of the original's tracking or identity state.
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
