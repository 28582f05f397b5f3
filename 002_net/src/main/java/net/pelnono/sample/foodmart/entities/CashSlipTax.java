/*
 * JPA entity for table CASH_SLIP_TAX: one tax line, with a lazily loaded many-to-one link to a
 * CashSlip, another to a SalesTax, and two double values, tax and amount. Public getters and
 * setters first refuse to work on a disposed object. They then go through the _persistence_
 * accessors, which check the EclipseLink fetch group and report old and new values to the change
 * listener. For the two links, those accessors also keep the plain field in step with a value
 * holder. The link setters call remove and add hooks on the old and new parent objects. The
 * name-based _persistence_get/_persistence_set methods and the clone hooks let the persistence
 * runtime read, write and copy attributes by name.
 */
package net.pelnono.sample.foodmart.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "CASH_SLIP_TAX")
public class CashSlipTax extends BaseUUID implements IEntity, PersistenceWeaved,
		PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy,
		PersistenceWeavedChangeTracking {

	public CashSlipTax() {
	}
	/**
	 * Lazy link to the owning slip through SLIP_ID. The real value lives in _persistence_slip_vh;
	 * this field is only refreshed when _persistence_get_slip copies it from the holder, so read
	 * it through the getter.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SLIP_ID")
	private CashSlip slip;
	/**
	 * Lazy link to the sales tax through SALESTAX_ID, kept behind _persistence_salestax_vh in the
	 * same way as slip.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SALESTAX_ID")
	private SalesTax salestax;
	/**
	 * The decimalformat property is a formatting pattern carried as metadata; the column itself
	 * stores a plain double.
	 */
	@Column(name="TAX")
	@Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00")
})
	private double tax;
	@Column(name="AMOUNT")
	@Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00")
})
	private double amount;
	static final long serialVersionUID = -4982181355775089615L;

	/**
	 * Guard used by the public getters and setters: once isDisposed() is true they throw
	 * RuntimeException instead of touching state.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Returns early if already disposed, so the base dispose only runs on an object that is not
	 * yet disposed.
	 */
	@Dispose
	public void dispose() {
		if (this.isDisposed()) {
			return;
		}

		super.dispose();
	}
	
	
	public net.pelnono.sample.foodmart.entities.CashSlip getSlip() {
		checkDisposed();
		return this._persistence_get_slip();
	}
	

	/**
	 * Order matters: the old slip is notified while it is still the current value, then the link
	 * changes, then the new slip is notified. Moving a line from slip A to slip B calls
	 * A.internalRemoveFromTaxes(this) and then B.internalAddToTaxes(this); passing null runs only
	 * the first call.
	 */
	public void setSlip(final net.pelnono.sample.foodmart.entities.CashSlip slip) {
		checkDisposed();
		if (this._persistence_get_slip() != null) {
			this._persistence_get_slip().internalRemoveFromTaxes(this);
		}
		internalSetSlip(slip);
		if (this._persistence_get_slip() != null) {
			this._persistence_get_slip().internalAddToTaxes(this);
		}
	}
	/**
	 * Unlike setSlip, this calls no hook on either slip, so used alone it changes only this side
	 * of the link.
	 */
	public void internalSetSlip(final net.pelnono.sample.foodmart.entities.CashSlip slip) {
		this._persistence_set_slip(slip);//set of navigable opposite parent
	}


	

	public net.pelnono.sample.foodmart.entities.SalesTax getSalestax() {
		checkDisposed();
		return this._persistence_get_salestax();
	}
	

	/**
	 * Same old-then-new sequence as setSlip, using the sales tax hooks
	 * internalRemoveFromCashsliptaxes and internalAddToCashsliptaxes.
	 */
	public void setSalestax(final net.pelnono.sample.foodmart.entities.SalesTax salestax) {
		checkDisposed();
		if (this._persistence_get_salestax() != null) {
			this._persistence_get_salestax().internalRemoveFromCashsliptaxes(this);
		}
		internalSetSalestax(salestax);
		if (this._persistence_get_salestax() != null) {
			this._persistence_get_salestax().internalAddToCashsliptaxes(this);
		}
	}
	public void internalSetSalestax(final net.pelnono.sample.foodmart.entities.SalesTax salestax) {
		this._persistence_set_salestax(salestax);//set of navigable opposite parent
	}


	

	public double getTax() {
		checkDisposed();
		return this._persistence_get_tax();
	}
	
	public void setTax(final double tax) {
		checkDisposed();
		this._persistence_set_tax(tax);
	}
	


	public double getAmount() {
		checkDisposed();
		return this._persistence_get_amount();
	}
	
	public void setAmount(final double amount) {
		checkDisposed();
		this._persistence_set_amount(amount);
	}
	

	@PreRemove
	protected void preRemove() {

		

	}

	/**
	 * Runs on a copy made by the persistence runtime. Each existing value holder is cloned so the
	 * copy and the original do not share one holder. The listener, fetch group, session and
	 * primary key are cleared so the copy starts without them.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (this._persistence_slip_vh != null) {
			this._persistence_slip_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_slip_vh.clone();
		}
		if (this._persistence_salestax_vh != null) {
			this._persistence_salestax_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_salestax_vh.clone();
		}
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}
	

	/**
	 * Factory the runtime calls to build a new instance through the PersistenceObject constructor
	 * below.
	 */
	public Object _persistence_new(PersistenceObject clone) {
		return new CashSlipTax(clone);
	}
	

	public CashSlipTax(PersistenceObject clone)
	{
		super(clone);
	}
	

	/**
	 * Name-based read with no fetch check and no holder refresh, so slip and salestax return
	 * whatever was last copied from their holders. Names not listed go to the superclass.
	 */
	public Object _persistence_get(String attribute) {
		if (attribute == "amount") {
			return this.amount;
		}
		if (attribute == "slip") {
			return this.slip;
		}
		if (attribute == "tax") {
			return this.tax;
		}
		if (attribute == "salestax") {
			return this.salestax;
		}
		return super._persistence_get(attribute);
	}
	

	/**
	 * Name-based write that fires no change event. For amount and tax the value must be a non-null
	 * Double: null fails on unboxing, and another type fails the cast.
	 */
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "amount") {
			this.amount = (Double)value;
			return;
		}
		if (attribute == "slip") {
			this.slip = (CashSlip)value;
			return;
		}
		if (attribute == "tax") {
			this.tax = (Double)value;
			return;
		}
		if (attribute == "salestax") {
			this.salestax = (SalesTax)value;
			return;
		}
		super._persistence_set(attribute, value);
	}
	public double _persistence_get_amount() {
	_persistence_checkFetched("amount");
	return this.amount;
}

/**
 * Reports the change before assigning, so the listener gets both values. Going from 10.0 to 12.5
 * fires propertyChange("amount", 10.0, 12.5), and only then does the field become 12.5.
 */
public void _persistence_set_amount(double _persistence_value) {
	_persistence_checkFetchedForSet("amount");
	_persistence_propertyChange("amount", new Double(this.amount), new Double(_persistence_value));
	this.amount = _persistence_value;
}
	

	/**
	 * Holder for the lazily loaded slip, marked transient for JPA and JAXB so it is neither mapped
	 * to a column nor serialized to XML.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_slip_vh;

/**
 * Creates the holder on first use, seeded with the current field value and flagged as newly
 * created, which makes _persistence_get_slip_vh reconcile it with the field.
 */
protected void _persistence_initialize_slip_vh() {
	if (_persistence_slip_vh == null) {
		_persistence_slip_vh = new org.eclipse.persistence.indirection.ValueHolder(slip);
		_persistence_slip_vh.setIsNewlyWeavedValueHolder(true);
	}
}

/**
 * For a new or coordinated holder, compares the value read through _persistence_get_slip with the
 * holder's own value and writes it back through the tracked setter only when the two differ.
 */
public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_slip_vh() {
	_persistence_initialize_slip_vh();
	if (_persistence_slip_vh.isCoordinatedWithProperty() || _persistence_slip_vh.isNewlyWeavedValueHolder()) {
		CashSlip _persistence_new_slip = _persistence_get_slip();
		CashSlip _persistence_old_slip = (CashSlip) _persistence_slip_vh.getValue();
		if (_persistence_new_slip != _persistence_old_slip) {
			_persistence_set_slip(_persistence_new_slip);
		}
	}
	return _persistence_slip_vh;
}

/**
 * Installs a holder supplied by the runtime. If it is already instantiated, its value is pushed
 * into the field through the tracked setter when they differ. Otherwise the field is set to null,
 * and the value is read later through _persistence_get_slip.
 */
public void _persistence_set_slip_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_slip_vh) {
	this._persistence_slip_vh = _persistence_slip_vh;
	if (_persistence_slip_vh.isInstantiated()) {
		CashSlip _persistence_new_slip = _persistence_get_slip();
		CashSlip _persistence_old_slip = (CashSlip) _persistence_slip_vh.getValue();
		if (_persistence_new_slip != _persistence_old_slip) {
			_persistence_set_slip(_persistence_old_slip);
		}
	} else {
		this.slip = null;
	}
}

/**
 * Each read goes through the holder. After the fetch check it overwrites the field with the
 * holder's value, so for a lazy link this is where an unloaded slip is obtained.
 */
public CashSlip _persistence_get_slip() {
	_persistence_checkFetched("slip");
	_persistence_initialize_slip_vh();
	this.slip = (CashSlip) _persistence_slip_vh.getValue();
	return slip;
}

/**
 * Reloads the field from the holder first, so the change event carries the real previous slip. It
 * then sets both the field and the holder, which keeps the two equal.
 */
public void _persistence_set_slip(CashSlip _persistence_value) {
	_persistence_checkFetchedForSet("slip");
	_persistence_initialize_slip_vh();
	this.slip = (CashSlip) _persistence_slip_vh.getValue();
	_persistence_propertyChange("slip", this.slip, _persistence_value);
	this.slip = _persistence_value;
	_persistence_slip_vh.setValue(_persistence_value);
}
	
	public double _persistence_get_tax() {
	_persistence_checkFetched("tax");
	return this.tax;
}

public void _persistence_set_tax(double _persistence_value) {
	_persistence_checkFetchedForSet("tax");
	_persistence_propertyChange("tax", new Double(this.tax), new Double(_persistence_value));
	this.tax = _persistence_value;
}
	

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_salestax_vh;

/**
 * Lazily creates the salestax holder, exactly as _persistence_initialize_slip_vh does for slip.
 */
protected void _persistence_initialize_salestax_vh() {
	if (_persistence_salestax_vh == null) {
		_persistence_salestax_vh = new org.eclipse.persistence.indirection.ValueHolder(salestax);
		_persistence_salestax_vh.setIsNewlyWeavedValueHolder(true);
	}
}

public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_salestax_vh() {
	_persistence_initialize_salestax_vh();
	if (_persistence_salestax_vh.isCoordinatedWithProperty() || _persistence_salestax_vh.isNewlyWeavedValueHolder()) {
		SalesTax _persistence_new_salestax = _persistence_get_salestax();
		SalesTax _persistence_old_salestax = (SalesTax) _persistence_salestax_vh.getValue();
		if (_persistence_new_salestax != _persistence_old_salestax) {
			_persistence_set_salestax(_persistence_new_salestax);
		}
	}
	return _persistence_salestax_vh;
}

/**
 * Same as _persistence_set_slip_vh: an instantiated holder's value is pushed into the field, and
 * otherwise the field is nulled.
 */
public void _persistence_set_salestax_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_salestax_vh) {
	this._persistence_salestax_vh = _persistence_salestax_vh;
	if (_persistence_salestax_vh.isInstantiated()) {
		SalesTax _persistence_new_salestax = _persistence_get_salestax();
		SalesTax _persistence_old_salestax = (SalesTax) _persistence_salestax_vh.getValue();
		if (_persistence_new_salestax != _persistence_old_salestax) {
			_persistence_set_salestax(_persistence_old_salestax);
		}
	} else {
		this.salestax = null;
	}
}

public SalesTax _persistence_get_salestax() {
	_persistence_checkFetched("salestax");
	_persistence_initialize_salestax_vh();
	this.salestax = (SalesTax) _persistence_salestax_vh.getValue();
	return salestax;
}

/**
 * Same read-from-holder, report, then write-both order as _persistence_set_slip.
 */
public void _persistence_set_salestax(SalesTax _persistence_value) {
	_persistence_checkFetchedForSet("salestax");
	_persistence_initialize_salestax_vh();
	this.salestax = (SalesTax) _persistence_salestax_vh.getValue();
	_persistence_propertyChange("salestax", this.salestax, _persistence_value);
	this.salestax = _persistence_value;
	_persistence_salestax_vh.setValue(_persistence_value);
}
	

}
