/*
 * Persistent record of one tax amount, linked lazily to an order detail line, an order header and
 * the sales tax it comes from. Public getters and setters first reject disposed objects, then go
 * through the _persistence_ accessors, which keep each reference field in step with its value
 * holder and report every change through _persistence_propertyChange. The relation setters also
 * keep the other side's collection consistent, removing this object from the old parent before
 * adding it to the new one. The value-holder fields are copied per clone and excluded from mapping
 * and XML.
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
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Identity and disposal state come from BaseUUID; the persistence interfaces are served by the
 * _persistence_ members below together with the superclass.
 */
@Entity
@Table(name = "SALES_ORDER_TAX_AMOUNT")
public class SalesOrderTaxAmount extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {


	/**
	 * Marked read-only with a display pattern that groups thousands and shows two decimal places;
	 * setAmount still writes it through change tracking.
	 */
	@Column(name = "AMOUNT")
	@Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })
	@ReadOnly
	private double amount;

	/**
	 * Owning side of the link to the detail line; it is read through
	 * _persistence_salesOrderDetail_vh, so the field alone can be stale until a getter runs.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SALES_ORDER_DETAIL_ID")
	private SalesOrderDetail salesOrderDetail;

	/**
	 * Owning side of the link to the order header, held in step with
	 * _persistence_salesOrderHeader_vh like the detail link.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SALES_ORDER_HEADER_ID")
	private SalesOrderHeader salesOrderHeader;

	/**
	 * Owning side of the link to the tax that applies, held in step with _persistence_salestax_vh.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SALESTAX_ID")
	private SalesTax salestax;

	static final long serialVersionUID = -7562899579839994905L;

	/**
	 * Default constructor used for (JPA) object creation.
	 */
	public SalesOrderTaxAmount() {
		super();
	}


	/**
	 * Guard called first by each public getter and setter, so any access after dispose fails with
	 * a RuntimeException naming this object.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Returns early on a second call, so the superclass disposal runs at most once.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}

		super.dispose();
	}



	public double getAmount() {
		checkDisposed();

		 return _persistence_get_amount();
	}

	public void setAmount(final double amount) {
		checkDisposed();

		_persistence_set_amount(amount);
	}

	public SalesOrderDetail getSalesOrderDetail() {
		checkDisposed();

		 return _persistence_get_salesOrderDetail();
	}

	/**
	 * Example: moving from detail A to detail B first calls A.internalRemoveFromTaxAmounts(this),
	 * then stores B, then calls B.internalAddToTaxAmounts(this); passing null only removes this
	 * from A.
	 */
	public void setSalesOrderDetail(final SalesOrderDetail salesOrderDetail) {
		checkDisposed();

		// only call remove operation from inverse side, always the set operation goes from the owning side!
		if (this._persistence_get_salesOrderDetail() != null) {
			this._persistence_get_salesOrderDetail().internalRemoveFromTaxAmounts(this);
		}
		// set the owning side
		internalSetSalesOrderDetail(salesOrderDetail);

		// only call add operation from inverse side, always the remove operation from owning side before
		if (this._persistence_get_salesOrderDetail() != null) {
			this._persistence_get_salesOrderDetail().internalAddToTaxAmounts(this);
		}
	}

	// used to set opposite side without calling the remove operation on the opposite side
	public void internalSetSalesOrderDetail(final SalesOrderDetail salesOrderDetail) {
		this._persistence_set_salesOrderDetail(salesOrderDetail);
	}

	public SalesOrderHeader getSalesOrderHeader() {
		checkDisposed();

		 return _persistence_get_salesOrderHeader();
	}

	/**
	 * Same remove, set, add sequence as setSalesOrderDetail, applied to the header's tax-amount
	 * collection.
	 */
	public void setSalesOrderHeader(final SalesOrderHeader salesOrderHeader) {
		checkDisposed();

		// only call remove operation from inverse side, always the set operation goes from the owning side!
		if (this._persistence_get_salesOrderHeader() != null) {
			this._persistence_get_salesOrderHeader().internalRemoveFromTaxAmounts(this);
		}
		// set the owning side
		internalSetSalesOrderHeader(salesOrderHeader);

		// only call add operation from inverse side, always the remove operation from owning side before
		if (this._persistence_get_salesOrderHeader() != null) {
			this._persistence_get_salesOrderHeader().internalAddToTaxAmounts(this);
		}
	}

	// used to set opposite side without calling the remove operation on the opposite side
	public void internalSetSalesOrderHeader(final SalesOrderHeader salesOrderHeader) {
		this._persistence_set_salesOrderHeader(salesOrderHeader);
	}

	public SalesTax getSalestax() {
		checkDisposed();

		 return _persistence_get_salestax();
	}

	/**
	 * Same sequence against the sales tax, whose collection methods use the SalesOrderTaxAmounts
	 * names.
	 */
	public void setSalestax(final SalesTax salestax) {
		checkDisposed();

		// only call remove operation from inverse side, always the set operation goes from the owning side!
		if (this._persistence_get_salestax() != null) {
			this._persistence_get_salestax().internalRemoveFromSalesOrderTaxAmounts(this);
		}
		// set the owning side
		internalSetSalestax(salestax);

		// only call add operation from inverse side, always the remove operation from owning side before
		if (this._persistence_get_salestax() != null) {
			this._persistence_get_salestax().internalAddToSalesOrderTaxAmounts(this);
		}
	}

	// used to set opposite side without calling the remove operation on the opposite side
	public void internalSetSalestax(final SalesTax salestax) {
		this._persistence_set_salestax(salestax);
	}

	@Override
	@PreRemove
	protected void preRemove() {
	}

	/**
	 * Gives the copy its own value holders so that changing a reference on the clone cannot alter
	 * the original through a shared holder.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_salesOrderDetail_vh != null) {
            _persistence_salesOrderDetail_vh = (WeavedAttributeValueHolderInterface) _persistence_salesOrderDetail_vh.clone();
		}
		if (_persistence_salestax_vh != null) {
            _persistence_salestax_vh = (WeavedAttributeValueHolderInterface) _persistence_salestax_vh.clone();
		}
		if (_persistence_salesOrderHeader_vh != null) {
            _persistence_salesOrderHeader_vh = (WeavedAttributeValueHolderInterface) _persistence_salesOrderHeader_vh.clone();
		}
		// The clone starts detached: no change listener, fetch group, session or primary key is
		// carried over from the source.
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
	    _persistence_primaryKey = null;
		return this;
	}

	/**
	 * Lazy holder for salesOrderDetail; created on demand by
	 * _persistence_initialize_salesOrderDetail_vh, so it may be null until a reference accessor
	 * runs.
	 */
	@Transient
	@XmlTransient
   protected WeavedAttributeValueHolderInterface _persistence_salesOrderDetail_vh;

	@Transient
	@XmlTransient
   protected WeavedAttributeValueHolderInterface _persistence_salestax_vh;

	@Transient
	@XmlTransient
   protected WeavedAttributeValueHolderInterface _persistence_salesOrderHeader_vh;

	/**
	 * Factory for new instances of this exact type, built through the constructor that hands the
	 * PersistenceObject to the superclass.
	 */
	@Override
	public Object _persistence_new(PersistenceObject object) {
	    return new SalesOrderTaxAmount(object);
    }

	public SalesOrderTaxAmount(PersistenceObject object) {
		super(object);
   	}

/**
 * Raw field read by attribute name, with no fetch check or lazy load; names not matched here are
 * handled by the superclass.
 */
@Override
public Object _persistence_get(String attributeName) {
   if (attributeName == "amount") {
      return this.amount;
	}
   if (attributeName == "salesOrderDetail") {
      return this.salesOrderDetail;
	}
   if (attributeName == "salestax") {
      return this.salestax;
	}
   if (attributeName == "salesOrderHeader") {
      return this.salesOrderHeader;
	}
   return super._persistence_get(attributeName);
}

@Override
public void _persistence_set(String attributeName, Object attributeValue) {
   if (attributeName == "amount") {
      // The value must be a Double; a null or a value of another type makes this line throw.
      this.amount = ((Double)attributeValue).doubleValue();
      return;
	}
   if (attributeName == "salesOrderDetail") {
      this.salesOrderDetail = (SalesOrderDetail) attributeValue;
      return;
	}
   if (attributeName == "salestax") {
      this.salestax = (SalesTax) attributeValue;
      return;
	}
   if (attributeName == "salesOrderHeader") {
      this.salesOrderHeader = (SalesOrderHeader) attributeValue;
      return;
	}
   super._persistence_set(attributeName, attributeValue);
}

	/**
	 * Checks the fetch group first, so reading an amount that has not been fetched is handled
	 * before the field is returned.
	 */
	public double _persistence_get_amount() {
		_persistence_checkFetched("amount");
		return amount;
	}

	public void _persistence_set_amount(double amount) {
		_persistence_checkFetchedForSet("amount");
		// The old value is boxed and reported before the field changes, so listeners receive both
		// old and new amounts.
		_persistence_propertyChange("amount", Double.valueOf(this.amount), Double.valueOf(amount));
			this.amount = amount;
	}

	/**
	 * Builds a holder around the current field value and flags it as new, which makes
	 * _persistence_get_salesOrderDetail_vh push the field back into it.
	 */
	protected void _persistence_initialize_salesOrderDetail_vh() {
		if (_persistence_salesOrderDetail_vh == null) {
			_persistence_salesOrderDetail_vh = new ValueHolder(salesOrderDetail);
            _persistence_salesOrderDetail_vh.setIsNewlyWeavedValueHolder(true);
	    }
	}

	/**
	 * When the holder follows the property or was just created, the current reference is read and
	 * written back if it differs from the holder's value, so callers get a holder that matches the
	 * field.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_salesOrderDetail_vh() {
		_persistence_initialize_salesOrderDetail_vh();
		if ( _persistence_salesOrderDetail_vh.isCoordinatedWithProperty() || _persistence_salesOrderDetail_vh.isNewlyWeavedValueHolder()) {
			SalesOrderDetail salesOrderDetail = this._persistence_get_salesOrderDetail();
			if (salesOrderDetail != _persistence_salesOrderDetail_vh.getValue()) {
				_persistence_set_salesOrderDetail(salesOrderDetail);
			}
		}
		return _persistence_salesOrderDetail_vh;
	}

	/**
	 * Installs a holder supplied from outside; if it is already loaded, its value is copied into
	 * the field through the tracked setter.
	 */
	public void _persistence_set_salesOrderDetail_vh(WeavedAttributeValueHolderInterface salesOrderDetail_vh) {
		_persistence_salesOrderDetail_vh = salesOrderDetail_vh;
		if (this._persistence_salesOrderDetail_vh.isInstantiated()) {
			SalesOrderDetail salesOrderDetail = this._persistence_get_salesOrderDetail();
			if (salesOrderDetail != _persistence_salesOrderDetail_vh.getValue()) {
				_persistence_set_salesOrderDetail((SalesOrderDetail) _persistence_salesOrderDetail_vh.getValue());
			}
		} else {
			// An unloaded holder clears the field so that the next getter resolves the reference
			// from the holder.
			salesOrderDetail = null;
		}
	}

	public SalesOrderDetail _persistence_get_salesOrderDetail() {
		_persistence_checkFetched("salesOrderDetail");
		_persistence_initialize_salesOrderDetail_vh();
		// Reading the holder's value is what resolves a lazy reference; the result overwrites the
		// field so both agree.
		salesOrderDetail = (SalesOrderDetail)_persistence_salesOrderDetail_vh.getValue();
		return salesOrderDetail;
	}

	public void _persistence_set_salesOrderDetail(SalesOrderDetail salesOrderDetail) {
		_persistence_checkFetchedForSet("salesOrderDetail");
		_persistence_initialize_salesOrderDetail_vh();
		// Refreshes the field from the holder first, so the change event reports the actual
		// previous reference and not a stale field.
		this.salesOrderDetail = (SalesOrderDetail) _persistence_salesOrderDetail_vh.getValue();
		_persistence_propertyChange("salesOrderDetail", this.salesOrderDetail, salesOrderDetail);
		this.salesOrderDetail = salesOrderDetail;
   		// The holder is updated last, after the field, keeping both pointing at the same object.
   		_persistence_salesOrderDetail_vh.setValue(salesOrderDetail);
	}

	protected void _persistence_initialize_salestax_vh() {
		if (_persistence_salestax_vh == null) {
			_persistence_salestax_vh = new ValueHolder(salestax);
            _persistence_salestax_vh.setIsNewlyWeavedValueHolder(true);
	    }
	}

	public WeavedAttributeValueHolderInterface _persistence_get_salestax_vh() {
		_persistence_initialize_salestax_vh();
		if ( _persistence_salestax_vh.isCoordinatedWithProperty() || _persistence_salestax_vh.isNewlyWeavedValueHolder()) {
			SalesTax salestax = this._persistence_get_salestax();
			if (salestax != _persistence_salestax_vh.getValue()) {
				_persistence_set_salestax(salestax);
			}
		}
		return _persistence_salestax_vh;
	}

	public void _persistence_set_salestax_vh(WeavedAttributeValueHolderInterface salestax_vh) {
		_persistence_salestax_vh = salestax_vh;
		if (this._persistence_salestax_vh.isInstantiated()) {
			SalesTax salestax = this._persistence_get_salestax();
			if (salestax != _persistence_salestax_vh.getValue()) {
				_persistence_set_salestax((SalesTax) _persistence_salestax_vh.getValue());
			}
		} else {
			salestax = null;
		}
	}

	/**
	 * Same fetch check, holder initialisation and field refresh as
	 * _persistence_get_salesOrderDetail.
	 */
	public SalesTax _persistence_get_salestax() {
		_persistence_checkFetched("salestax");
		_persistence_initialize_salestax_vh();
		salestax = (SalesTax)_persistence_salestax_vh.getValue();
		return salestax;
	}

	/**
	 * The field is reloaded from the holder before the change event, then the new value is written
	 * to the field and then to the holder.
	 */
	public void _persistence_set_salestax(SalesTax salestax) {
		_persistence_checkFetchedForSet("salestax");
		_persistence_initialize_salestax_vh();
		this.salestax = (SalesTax) _persistence_salestax_vh.getValue();
		_persistence_propertyChange("salestax", this.salestax, salestax);
		this.salestax = salestax;
   		_persistence_salestax_vh.setValue(salestax);
	}

	protected void _persistence_initialize_salesOrderHeader_vh() {
		if (_persistence_salesOrderHeader_vh == null) {
			_persistence_salesOrderHeader_vh = new ValueHolder(salesOrderHeader);
            _persistence_salesOrderHeader_vh.setIsNewlyWeavedValueHolder(true);
	    }
	}

	/**
	 * Header holder accessor; it synchronises the holder with the field on the same two conditions
	 * as the detail accessor.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_salesOrderHeader_vh() {
		_persistence_initialize_salesOrderHeader_vh();
		if ( _persistence_salesOrderHeader_vh.isCoordinatedWithProperty() || _persistence_salesOrderHeader_vh.isNewlyWeavedValueHolder()) {
			SalesOrderHeader salesOrderHeader = this._persistence_get_salesOrderHeader();
			if (salesOrderHeader != _persistence_salesOrderHeader_vh.getValue()) {
				_persistence_set_salesOrderHeader(salesOrderHeader);
			}
		}
		return _persistence_salesOrderHeader_vh;
	}

	/**
	 * A loaded holder pushes its value into the field through the tracked setter; an unloaded one
	 * clears the field.
	 */
	public void _persistence_set_salesOrderHeader_vh(WeavedAttributeValueHolderInterface salesOrderHeader_vh) {
		_persistence_salesOrderHeader_vh = salesOrderHeader_vh;
		if (this._persistence_salesOrderHeader_vh.isInstantiated()) {
			SalesOrderHeader salesOrderHeader = this._persistence_get_salesOrderHeader();
			if (salesOrderHeader != _persistence_salesOrderHeader_vh.getValue()) {
				_persistence_set_salesOrderHeader((SalesOrderHeader) _persistence_salesOrderHeader_vh.getValue());
			}
		} else {
			salesOrderHeader = null;
		}
	}

	public SalesOrderHeader _persistence_get_salesOrderHeader() {
		_persistence_checkFetched("salesOrderHeader");
		_persistence_initialize_salesOrderHeader_vh();
		salesOrderHeader = (SalesOrderHeader)_persistence_salesOrderHeader_vh.getValue();
		return salesOrderHeader;
	}

	/**
	 * Reports the change from the holder's current header to the new one, then stores the new
	 * header in the field and in the holder.
	 */
	public void _persistence_set_salesOrderHeader(SalesOrderHeader salesOrderHeader) {
		_persistence_checkFetchedForSet("salesOrderHeader");
		_persistence_initialize_salesOrderHeader_vh();
		this.salesOrderHeader = (SalesOrderHeader) _persistence_salesOrderHeader_vh.getValue();
		_persistence_propertyChange("salesOrderHeader", this.salesOrderHeader, salesOrderHeader);
		this.salesOrderHeader = salesOrderHeader;
   		_persistence_salesOrderHeader_vh.setValue(salesOrderHeader);
	}

}
