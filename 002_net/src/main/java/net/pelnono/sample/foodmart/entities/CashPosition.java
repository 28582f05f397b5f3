/*
 * JPA entity for one cash position row: a timestamp, quantity, price and amount, plus lazy
 * many-to-one links to a cash slip, a product, a sales fact and a sales tax. Public getters and
 * setters first reject disposed objects, then go through the _persistence_get/_persistence_set
 * accessors, which check the fetch group and report old and new values to the change listener. For
 * each reference, a transient value holder and the plain field are kept in step. Relation setters
 * also keep the other side's collection in step: detach from the old owner, assign, then attach to
 * the new one.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

@Entity
@Table(name = "CASH_POSITION")
public class CashPosition extends BaseUUID implements IEntity,
	org.eclipse.persistence.internal.weaving.PersistenceWeaved,
	org.eclipse.persistence.internal.descriptors.PersistenceObject,
	org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups,
	org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy,
	org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking {

	/**
	 * Serialization version id for this entity class.
	 */
	static final long serialVersionUID = 5723125265516639312L;

	public CashPosition() {
		super();
	}

	/**
	 * Guard run first by every public getter and setter. After dispose() any such call throws a
	 * RuntimeException naming the object. The internalSet* and _persistence_* methods skip this
	 * check.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Calls super.dispose() only while not yet disposed, so a second call does nothing instead of
	 * disposing twice.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (!isDisposed()) {
			super.dispose();
		}
	}

	/**
	 * Stored as a TIMESTAMP column, so the full date and time of day are kept.
	 */
	@Column(name = "NOW")
	@Temporal(value = TemporalType.TIMESTAMP)
	@Valid
	private java.util.Date now;

	/**
	 * Reads through _persistence_get_now so the fetch-group check runs before the field is
	 * returned.
	 */
	public java.util.Date getNow() {
		checkDisposed();
		return _persistence_get_now();
	}
	
	/**
	 * Goes through _persistence_set_now so the change listener receives the previous date before
	 * it is overwritten.
	 */
	public void setNow(java.util.Date now) {
		checkDisposed();
		this._persistence_set_now(now);
	}

	@Column(name = "QUANTITY")
	private double quantity;

	public double getQuantity() {
		checkDisposed();
		return _persistence_get_quantity();
	}
	
	public void setQuantity(double quantity) {
		checkDisposed();
		this._persistence_set_quantity(quantity);
	}

	/**
	 * The decimalformat property only drives how the value is displayed. The column itself holds a
	 * plain double.
	 */
	@Column(name = "PRICE")
	@org.eclipse.osbp.runtime.common.annotations.Properties(properties = { @org.eclipse.osbp.runtime.common.annotations.Property(key = "decimalformat", value = "&curren;###,##0.00") })
	private double price;

	public double getPrice() {
		checkDisposed();
		return _persistence_get_price();
	}
	
	public void setPrice(double price) {
		checkDisposed();
		this._persistence_set_price(price);
	}

	@Column(name = "AMOUNT")
	@org.eclipse.osbp.runtime.common.annotations.Properties(properties = { @org.eclipse.osbp.runtime.common.annotations.Property(key = "decimalformat", value = "&curren;###,##0.00") })
	private double amount;

	public double getAmount() {
		checkDisposed();
		return _persistence_get_amount();
	}
	
	public void setAmount(double amount) {
		checkDisposed();
		this._persistence_set_amount(amount);
	}

	/**
	 * Lazy link to the owning slip. The value is actually held in _persistence_slip_vh and copied
	 * into this field on read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SLIP_ID")
	private CashSlip slip;

	public CashSlip getSlip() {
		checkDisposed();
		return _persistence_get_slip();
	}
	
	/**
	 * Order matters. For a move from slip A to slip B, the code runs
	 * A.internalRemoveFromPositions(this), then sets the field to B, then calls
	 * B.internalAddToPositions(this). Passing null only detaches from A. Passing the same slip
	 * removes this position and adds it back.
	 */
	public void setSlip(CashSlip slip) {
		checkDisposed();
		CashSlip oldvalue = _persistence_get_slip();
		if (oldvalue != null) {
			oldvalue.internalRemoveFromPositions(this);
		}
		internalSetSlip(slip);
		if (_persistence_get_slip() != null) {
			_persistence_get_slip().internalAddToPositions(this);
		}
	}
	
	/**
	 * Assigns only this side, with no disposal check and no update of the slip's positions
	 * collection. Calling it alone can leave the two sides out of step.
	 */
	public void internalSetSlip(CashSlip slip) {
		this._persistence_set_slip(slip);
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PRODUCT_ID")
	private Product product;

	public Product getProduct() {
		checkDisposed();
		return _persistence_get_product();
	}
	
	/**
	 * Same detach, assign, attach order as setSlip, applied to the product's cash-positions
	 * collection.
	 */
	public void setProduct(Product product) {
		checkDisposed();
		Product oldvalue = _persistence_get_product();
		if (oldvalue != null) {
			oldvalue.internalRemoveFromCashPositions(this);
		}
		internalSetProduct(product);
		if (_persistence_get_product() != null) {
			_persistence_get_product().internalAddToCashPositions(this);
		}
	}
	
	public void internalSetProduct(Product product) {
		this._persistence_set_product(product);
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SALES_ID")
	private SalesFact sales;

	public SalesFact getSales() {
		checkDisposed();
		return _persistence_get_sales();
	}
	
	/**
	 * Same pattern as setSlip, applied to the sales fact's cash-positions collection.
	 */
	public void setSales(SalesFact sales) {
		checkDisposed();
		SalesFact oldvalue = _persistence_get_sales();
		if (oldvalue != null) {
			oldvalue.internalRemoveFromCashPositions(this);
		}
		internalSetSales(sales);
		if (_persistence_get_sales() != null) {
			_persistence_get_sales().internalAddToCashPositions(this);
		}
	}
	
	public void internalSetSales(SalesFact sales) {
		this._persistence_set_sales(sales);
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SALESTAX_ID")
	private SalesTax salestax;

	public SalesTax getSalestax() {
		checkDisposed();
		return _persistence_get_salestax();
	}
	
	/**
	 * Same pattern again. Note that the SalesTax methods are spelled
	 * internalRemoveFromCashpositions and internalAddToCashpositions, with a lower-case p.
	 */
	public void setSalestax(SalesTax salestax) {
		checkDisposed();
		SalesTax oldvalue = _persistence_get_salestax();
		if (oldvalue != null) {
			oldvalue.internalRemoveFromCashpositions(this);
		}
		internalSetSalestax(salestax);
		if (_persistence_get_salestax() != null) {
			_persistence_get_salestax().internalAddToCashpositions(this);
		}
	}
	
	public void internalSetSalestax(SalesTax salestax) {
		this._persistence_set_salestax(salestax);
	}

	/**
	 * Pre-remove callback. It deliberately does no work, so removing a position does not detach it
	 * from its slip, product, sales or tax.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
	}

	/**
	 * Gives the clone its own copy of each reference value holder, so lazy-loading state is not
	 * shared with the source. It then clears the listener, fetch group, session and primary key so
	 * the clone is not tied to the source's persistence context.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
			
		if(_persistence_product_vh != null) {
			_persistence_product_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_product_vh.clone();
		}
			
		if(_persistence_salestax_vh != null) {
			_persistence_salestax_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_salestax_vh.clone();
		}
			
		if(_persistence_sales_vh != null) {
			_persistence_sales_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_sales_vh.clone();
		}
			
		if(_persistence_slip_vh != null) {
			_persistence_slip_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_slip_vh.clone();
		}
			
		_persistence_listener = null;
		
		_persistence_fetchGroup = null;
		
		_persistence_session = null;
		
		_persistence_primaryKey = null;
		
		return this;
	}

	/**
	 * Factory used by the persistence layer. It builds the new instance through the
	 * PersistenceObject constructor rather than the public no-argument one.
	 */
	@Override
	public Object _persistence_new(
			org.eclipse.persistence.internal.descriptors.PersistenceObject obj) {
		return new CashPosition(obj);
	}

	public CashPosition(
			org.eclipse.persistence.internal.descriptors.PersistenceObject obj) {
		super(obj);
	}

	/**
	 * Reads a raw field by property name without any fetch-group check or value-holder lookup. A
	 * reference not yet loaded therefore returns whatever the field currently holds, and the
	 * double fields come back boxed. Any other name is delegated to the superclass.
	 */
	@Override
	public Object _persistence_get(String property) {
		if(property == "amount")
			return amount;
		if(property == "product")
			return product;
		if(property == "quantity")
			return quantity;
		if(property == "salestax")
			return salestax;
		if(property == "sales")
			return sales;
		if(property == "slip")
			return slip;
		if(property == "price")
			return price;
		if(property == "now")
			return now;
		return super._persistence_get(property);
	}

	@Override
	public void _persistence_set(String property, Object value) {
		if(property == "amount") {
			this.amount = (Double)value;
			return;
		}
		if(property == "product") {
			this.product = (Product)value;
			return;
		}
		if(property == "quantity") {
			this.quantity = (Double)value;
			return;
		}
		if(property == "salestax") {
			this.salestax = (SalesTax)value;
			return;
		}
		if(property == "sales") {
			this.sales = (SalesFact)value;
			return;
		}
		if(property == "slip") {
			this.slip = (CashSlip)value;
			return;
		}
		if(property == "price") {
			this.price = (Double)value;
			return;
		}
		if(property == "now") {
			this.now = (Date)value;
			return;
		}
		super._persistence_set(property, value);
	}

	public double _persistence_get_amount() {
		_persistence_checkFetched("amount");
		return this.amount;
	}

	/**
	 * The change event is fired before the assignment, so the listener sees the old amount (for
	 * example 4.0 replaced by 6.5).
	 */
	public void _persistence_set_amount(double amount) {
		_persistence_checkFetchedForSet("amount");
		_persistence_propertyChange("amount", new Double(this.amount), new Double(amount));
		this.amount = amount;
	}

	/**
	 * Transient holder for the lazily loaded product. It is excluded from both the database
	 * mapping and XML binding.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_product_vh;

	/**
	 * Creates the holder on first use, wrapping the current field value, and marks it as newly
	 * created so that _persistence_get_product_vh re-syncs the field and holder.
	 */
	protected void _persistence_initialize_product_vh() {
		if (_persistence_product_vh == null) {
			_persistence_product_vh = new org.eclipse.persistence.indirection.ValueHolder(product);
			_persistence_product_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * When the holder is coordinated with the field or newly created, the code reads the product
	 * through the holder. If the result differs from the holder's value, it writes the product
	 * back so both agree before the holder is returned.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_product_vh() {
		_persistence_initialize_product_vh();
		if (_persistence_product_vh.isCoordinatedWithProperty() || _persistence_product_vh.isNewlyWeavedValueHolder()) {
			Product tmproduct = _persistence_get_product();
			if(tmproduct != _persistence_product_vh.getValue()) {
				_persistence_set_product(tmproduct);
			}
		}
		return _persistence_product_vh;
	}

	/**
	 * Installs a holder supplied by the persistence layer. If the holder is already loaded, its
	 * value is pushed into the field through the setter, which fires a change event. Otherwise the
	 * field is nulled so the next read loads through the holder.
	 */
	public void _persistence_set_product_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface product_vh) {
		_persistence_product_vh = product_vh;
		if (product_vh.isInstantiated()) {
			Product tmproduct = _persistence_get_product();
			Object value = product_vh.getValue();
			if (tmproduct != value){
				_persistence_set_product((Product) value);
			}
		} else {
			product = null;
		}
	}

	/**
	 * Reading through the holder may trigger the lazy load. The result is cached in the field so
	 * that _persistence_get("product") also sees it.
	 */
	public Product _persistence_get_product() {
		_persistence_checkFetched("product");
		_persistence_initialize_product_vh();
		product = (Product) _persistence_product_vh.getValue();
		return this.product;
	}

	/**
	 * The field is refreshed from the holder first, so the change event carries the real old
	 * product. For example, with the field still null and the holder loaded with P1, setting P2
	 * fires P1 to P2 rather than null to P2. The new value is then written to both the field and
	 * the holder.
	 */
	public void _persistence_set_product(Product product) {
		_persistence_checkFetchedForSet("product");
		_persistence_initialize_product_vh();
		this.product = (Product) _persistence_product_vh.getValue();
		_persistence_propertyChange("product", this.product, product);
		this.product = product;
		_persistence_product_vh.setValue(product);
	}

	/**
	 * Plain column read behind the fetch-group check. No value holder is involved.
	 */
	public double _persistence_get_quantity() {
		_persistence_checkFetched("quantity");
		return this.quantity;
	}

	/**
	 * Same boxed old/new change event as the amount setter, fired before the assignment.
	 */
	public void _persistence_set_quantity(double quantity) {
		_persistence_checkFetchedForSet("quantity");
		_persistence_propertyChange("quantity", new Double(this.quantity), new Double(quantity));
		this.quantity = quantity;
	}

	/**
	 * Transient lazy holder for the sales tax, managed like _persistence_product_vh.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_salestax_vh;

	protected void _persistence_initialize_salestax_vh() {
		if (_persistence_salestax_vh == null) {
			_persistence_salestax_vh = new org.eclipse.persistence.indirection.ValueHolder(salestax);
			_persistence_salestax_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Re-syncs the salestax field and holder before returning, in the same way as
	 * _persistence_get_product_vh.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_salestax_vh() {
		_persistence_initialize_salestax_vh();
		if (_persistence_salestax_vh.isCoordinatedWithProperty() || _persistence_salestax_vh.isNewlyWeavedValueHolder()) {
			SalesTax tmpsalestax = _persistence_get_salestax();
			if(tmpsalestax != _persistence_salestax_vh.getValue()) {
				_persistence_set_salestax(tmpsalestax);
			}
		}
		return _persistence_salestax_vh;
	}

	/**
	 * Copies a loaded holder's tax into the field through the setter, or clears the field when the
	 * holder is not yet loaded.
	 */
	public void _persistence_set_salestax_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface salestax_vh) {
		_persistence_salestax_vh = salestax_vh;
		if (salestax_vh.isInstantiated()) {
			SalesTax tmpsalestax = _persistence_get_salestax();
			Object value = salestax_vh.getValue();
			if (tmpsalestax != value){
				_persistence_set_salestax((SalesTax) value);
			}
		} else {
			salestax = null;
		}
	}

	public SalesTax _persistence_get_salestax() {
		_persistence_checkFetched("salestax");
		_persistence_initialize_salestax_vh();
		salestax = (SalesTax) _persistence_salestax_vh.getValue();
		return this.salestax;
	}

	/**
	 * Refreshes the field from the holder before firing the change, so the event carries the
	 * loaded old tax rather than a stale field.
	 */
	public void _persistence_set_salestax(SalesTax salestax) {
		_persistence_checkFetchedForSet("salestax");
		_persistence_initialize_salestax_vh();
		this.salestax = (SalesTax) _persistence_salestax_vh.getValue();
		_persistence_propertyChange("salestax", this.salestax, salestax);
		this.salestax = salestax;
		_persistence_salestax_vh.setValue(salestax);
	}

	/**
	 * Transient lazy holder for the sales fact, following the same protocol as the product holder.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_sales_vh;

	protected void _persistence_initialize_sales_vh() {
		if (_persistence_sales_vh == null) {
			_persistence_sales_vh = new org.eclipse.persistence.indirection.ValueHolder(sales);
			_persistence_sales_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_sales_vh() {
		_persistence_initialize_sales_vh();
		if (_persistence_sales_vh.isCoordinatedWithProperty() || _persistence_sales_vh.isNewlyWeavedValueHolder()) {
			SalesFact tmpsales = _persistence_get_sales();
			if(tmpsales != _persistence_sales_vh.getValue()) {
				_persistence_set_sales(tmpsales);
			}
		}
		return _persistence_sales_vh;
	}

	/**
	 * Installs the sales holder. If it is already loaded, its value goes through the setter;
	 * otherwise the field is cleared for a later lazy read.
	 */
	public void _persistence_set_sales_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface sales_vh) {
		_persistence_sales_vh = sales_vh;
		if (sales_vh.isInstantiated()) {
			SalesFact tmpsales = _persistence_get_sales();
			Object value = sales_vh.getValue();
			if (tmpsales != value){
				_persistence_set_sales((SalesFact) value);
			}
		} else {
			sales = null;
		}
	}

	public SalesFact _persistence_get_sales() {
		_persistence_checkFetched("sales");
		_persistence_initialize_sales_vh();
		sales = (SalesFact) _persistence_sales_vh.getValue();
		return this.sales;
	}

	/**
	 * Old value taken from the holder, change fired, then the field and holder are both updated.
	 */
	public void _persistence_set_sales(SalesFact sales) {
		_persistence_checkFetchedForSet("sales");
		_persistence_initialize_sales_vh();
		this.sales = (SalesFact) _persistence_sales_vh.getValue();
		_persistence_propertyChange("sales", this.sales, sales);
		this.sales = sales;
		_persistence_sales_vh.setValue(sales);
	}

	/**
	 * Transient lazy holder for the owning slip. setSlip reaches it through _persistence_get_slip
	 * and _persistence_set_slip.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_slip_vh;

	protected void _persistence_initialize_slip_vh() {
		if (_persistence_slip_vh == null) {
			_persistence_slip_vh = new org.eclipse.persistence.indirection.ValueHolder(slip);
			_persistence_slip_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_slip_vh() {
		_persistence_initialize_slip_vh();
		if (_persistence_slip_vh.isCoordinatedWithProperty() || _persistence_slip_vh.isNewlyWeavedValueHolder()) {
			CashSlip tmpslip = _persistence_get_slip();
			if(tmpslip != _persistence_slip_vh.getValue()) {
				_persistence_set_slip(tmpslip);
			}
		}
		return _persistence_slip_vh;
	}

	/**
	 * Installs the slip holder. If it is already loaded, its value goes through the setter;
	 * otherwise the field is cleared.
	 */
	public void _persistence_set_slip_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface slip_vh) {
		_persistence_slip_vh = slip_vh;
		if (slip_vh.isInstantiated()) {
			CashSlip tmpslip = _persistence_get_slip();
			Object value = slip_vh.getValue();
			if (tmpslip != value){
				_persistence_set_slip((CashSlip) value);
			}
		} else {
			slip = null;
		}
	}

	/**
	 * Called twice by setSlip, once to find the old slip and once to find the new one. Each call
	 * reads through the holder.
	 */
	public CashSlip _persistence_get_slip() {
		_persistence_checkFetched("slip");
		_persistence_initialize_slip_vh();
		slip = (CashSlip) _persistence_slip_vh.getValue();
		return this.slip;
	}

	/**
	 * Updates only this side. The inverse positions collection is handled by setSlip, not here.
	 */
	public void _persistence_set_slip(CashSlip slip) {
		_persistence_checkFetchedForSet("slip");
		_persistence_initialize_slip_vh();
		this.slip = (CashSlip) _persistence_slip_vh.getValue();
		_persistence_propertyChange("slip", this.slip, slip);
		this.slip = slip;
		_persistence_slip_vh.setValue(slip);
	}

	public double _persistence_get_price() {
		_persistence_checkFetched("price");
		return this.price;
	}

	/**
	 * Fires the boxed old and new price before assigning, in the same way as the amount setter.
	 */
	public void _persistence_set_price(double price) {
		_persistence_checkFetchedForSet("price");
		_persistence_propertyChange("price", new Double(this.price), new Double(price));
		this.price = price;
	}

	public java.util.Date _persistence_get_now() {
		_persistence_checkFetched("now");
		return this.now;
	}

	/**
	 * Passes the Date references unchanged to the listener and then stores the reference given.
	 */
	public void _persistence_set_now(java.util.Date now) {
		_persistence_checkFetchedForSet("now");
		_persistence_propertyChange("now", this.now, now);
		this.now = now;
	}

}
