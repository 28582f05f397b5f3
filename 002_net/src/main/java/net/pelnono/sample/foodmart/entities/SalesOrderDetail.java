/*
 * Maps one sales order line to the SALES_ORDER_DETAIL table. It holds quantity and price figures,
 * lazy links to its header and to a dated sales item, and a one-to-many list of tax amounts.
 * Public getters and setters first call checkDisposed, then go through the
 * _persistence_get_/_persistence_set_ accessors, which check the fetch group and report each
 * change through _persistence_propertyChange before writing the field. The two single-valued links
 * are mirrored in value holders, so field and holder must be changed together through those
 * accessors. Link setters also update the other side by calling its internal add and remove
 * methods.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.HistReference;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name="SALES_ORDER_DETAIL")
public class SalesOrderDetail extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	/**
	 * Lazily loaded through SALES_ORDER_HEADER_ID; once a value holder exists, the holder rather
	 * than this field decides the value, so read it through getSalesOrderHeader.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="SALES_ORDER_HEADER_ID")
	@ReadOnly
	private SalesOrderHeader salesOrderHeader;
	/**
	 * Joined on two columns, ID and VALIDFROM, so the reference points at one dated version of a
	 * sales item rather than at an item id alone.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value={
		@JoinColumn(name="SALES_ITEM_ID_ID"
			,referencedColumnName="ID")
		,
		@JoinColumn(name="SALES_ITEM_ID_VALIDFROM"
			,referencedColumnName="VALIDFROM")
	})
	@HistReference
	private SalesItem salesItem;
	@Column(name="QUANTITY")
	@UIGroup(name="Input")
	private double quantity;
	@Column(name="SALES_PRICE")
	@UIGroup(name="Input")
	@Properties(properties={
		@Property(key="decimalformat",value="&curren;###,##0.00")
	})
	private double salesPrice;
	@Column(name="COST_PRICE")
	@ReadOnly
	@UIGroup(name="Info")
	@Properties(properties={
		@Property(key="decimalformat",value="&curren;###,##0.00")
	})
	private double costPrice;
	@Column(name="SALES_AMOUNT")
	@ReadOnly
	@UIGroup(name="Info")
	@Properties(properties={
		@Property(key="decimalformat",value="&curren;###,##0.00")
	})
	private double salesAmount;
	@Column(name="MARGIN")
	@ReadOnly
	@UIGroup(name="Info")
	@Properties(properties={
		@Property(key="decimalformat",value="&curren;###,##0.00")
	})
	private double margin;
	@Column(name="MARGIN_PERCENTAGE")
	@ReadOnly
	@UIGroup(name="Info")
	@Properties(properties={
		@Property(key="decimalformat",value="### %")
	})
	private double marginPercentage;
	/**
	 * mappedBy makes the salesOrderDetail field of SalesOrderTaxAmount the owning side; this list
	 * may be null until internalGetTaxAmounts first creates it.
	 */
	@OneToMany(mappedBy="salesOrderDetail")
	@AsTable
	@JoinColumn(name="TAX_AMOUNTS_ID")
	private List<SalesOrderTaxAmount> taxAmounts;
	
	/**
	 * JPA needs a public no-argument constructor to create instances when loading rows.
	 */
	public SalesOrderDetail() {
	}
	
	/**
	 * Guards every public getter and setter, so any use after dispose fails with a
	 * RuntimeException naming the object.
	 */
	private void checkDisposed(){
		if(this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	/**
	 * Skips super.dispose when isDisposed already reports true, so calling dispose twice does not
	 * reach the superclass twice.
	 */
	@Dispose
	public void dispose() {
		if(this.isDisposed()) {
			return;
		}
		super.dispose();
	}
	
	public SalesOrderHeader getSalesOrderHeader() {
		checkDisposed();
		return this._persistence_get_salesOrderHeader();
	}
	
	/**
	 * The old header is detached from its list before the field changes and the new one attached
	 * after. Passing null only detaches, and passing the current header removes and re-adds this
	 * detail.
	 */
	public void setSalesOrderHeader(SalesOrderHeader salesOrderHeader) {
		checkDisposed();
		if(this._persistence_get_salesOrderHeader() != null){
			this._persistence_get_salesOrderHeader().internalRemoveFromSalesOrders(this);			
		}
		this.internalSetSalesOrderHeader(salesOrderHeader);
		if(this._persistence_get_salesOrderHeader() != null){
			this._persistence_get_salesOrderHeader().internalAddToSalesOrders(this);			
		}
	}
	
	/**
	 * Changes only this side of the link, with no call back into the header's list.
	 */
	public void internalSetSalesOrderHeader(SalesOrderHeader salesOrderHeader) {
		this._persistence_set_salesOrderHeader(salesOrderHeader);
	}
	
	public SalesItem getSalesItem() {
		checkDisposed();
		return this._persistence_get_salesItem();
	}
	
	/**
	 * Same order as setSalesOrderHeader: leave the old item's list, switch the field, then join
	 * the new item's list; null leaves the link empty.
	 */
	public void setSalesItem(SalesItem salesItem) {
		checkDisposed();
		if(this._persistence_get_salesItem() != null){
			this._persistence_get_salesItem().internalRemoveFromSalesOrders(this);			
		}
		this.internalSetSalesItem(salesItem);
		if(this._persistence_get_salesItem() != null){
			this._persistence_get_salesItem().internalAddToSalesOrders(this);			
		}
	}
	
	/**
	 * Changes only this side, without touching the item's list.
	 */
	public void internalSetSalesItem(SalesItem salesItem) {
		this._persistence_set_salesItem(salesItem);
	}
	
	public double getQuantity() {
		checkDisposed();
		return this._persistence_get_quantity();
	}
	
	public void setQuantity(double quantity) {
		checkDisposed();
		this._persistence_set_quantity(quantity);
	}
	
	public double getSalesPrice() {
		checkDisposed();
		return this._persistence_get_salesPrice();
	}
	
	public void setSalesPrice(double salesPrice) {
		checkDisposed();
		this._persistence_set_salesPrice(salesPrice);
	}
	
	public double getCostPrice() {
		checkDisposed();
		return this._persistence_get_costPrice();
	}
	
	public void setCostPrice(double costPrice) {
		checkDisposed();
		this._persistence_set_costPrice(costPrice);
	}
	
	public double getSalesAmount() {
		checkDisposed();
		return this._persistence_get_salesAmount();
	}
	
	public void setSalesAmount(double salesAmount) {
		checkDisposed();
		this._persistence_set_salesAmount(salesAmount);
	}
	
	public double getMargin() {
		checkDisposed();
		return this._persistence_get_margin();
	}
	
	public void setMargin(double margin) {
		checkDisposed();
		this._persistence_set_margin(margin);
	}
	
	public double getMarginPercentage() {
		checkDisposed();
		return this._persistence_get_marginPercentage();
	}
	
	public void setMarginPercentage(double marginPercentage) {
		checkDisposed();
		this._persistence_set_marginPercentage(marginPercentage);
	}
	
	/**
	 * Returns a read-only view of the live list, so later adds and removes show through it but
	 * callers cannot change it; use addToTaxAmounts and removeFromTaxAmounts instead.
	 */
	public List<SalesOrderTaxAmount> getTaxAmounts() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetTaxAmounts());
	}
	
	/**
	 * The loop runs over a copy so the backing list can change while old elements are removed. New
	 * elements are then added one by one, each through addToTaxAmounts.
	 */
	public void setTaxAmounts(List<SalesOrderTaxAmount> taxAmounts) {
		for(SalesOrderTaxAmount oldElement : new ArrayList<>(this.internalGetTaxAmounts())) {
			this.removeFromTaxAmounts(oldElement);
		}
		for(SalesOrderTaxAmount newElement : taxAmounts) {
			this.addToTaxAmounts(newElement);
		}
	}
	
	/**
	 * Creates an empty list on first use through the tracked setter, so callers never get null and
	 * the change listener sees the new list.
	 */
	public List<SalesOrderTaxAmount> internalGetTaxAmounts() {
		if(this._persistence_get_taxAmounts() == null) {
			this._persistence_set_taxAmounts(new ArrayList<SalesOrderTaxAmount>());
		}
		return this._persistence_get_taxAmounts();
	}
	
	/**
	 * Only sets the tax amount's back-reference; whether this list gains the element depends on
	 * SalesOrderTaxAmount.setSalesOrderDetail. A null argument throws NullPointerException.
	 */
	public void addToTaxAmounts(SalesOrderTaxAmount salesOrderTaxAmount) {
		checkDisposed();
		salesOrderTaxAmount.setSalesOrderDetail( this);
	}
	
	/**
	 * Clears the tax amount's back-reference; the list itself is not touched here.
	 */
	public void removeFromTaxAmounts(SalesOrderTaxAmount salesOrderTaxAmount) {
		checkDisposed();
		salesOrderTaxAmount.setSalesOrderDetail(null);
	}
	
	/**
	 * Ignores null but does not check for duplicates, so adding the same element twice stores it
	 * twice.
	 */
	public void internalAddToTaxAmounts(SalesOrderTaxAmount salesOrderTaxAmount) {
		if(salesOrderTaxAmount == null) return;
		this.internalGetTaxAmounts().add(salesOrderTaxAmount);
	}
	
	/**
	 * Removes only the first element equal to the argument; a missing element leaves the list
	 * unchanged.
	 */
	public void internalRemoveFromTaxAmounts(SalesOrderTaxAmount salesOrderTaxAmount) {
		this.internalGetTaxAmounts().remove(salesOrderTaxAmount);
	}
	
	/**
	 * JPA calls this before the entity is removed, so every tax amount has its back-reference
	 * cleared first; it iterates a copy for the same reason as setTaxAmounts.
	 */
	@PreRemove
	protected void preRemove() {
		
		for(SalesOrderTaxAmount oldElement : new ArrayList<>(this.internalGetTaxAmounts())) {
			this.removeFromTaxAmounts(oldElement);
		}		
	}
	
	static final long serialVersionUID = -8195144437925886516L;
	/**
	 * Not mapped and not part of XML binding; these holders carry the lazy value of the two
	 * single-valued links.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_salesOrderHeader_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_salesItem_vh;

	/**
	 * The value holders are cloned so the copy does not share lazy-loading state with the source.
	 * The inherited listener, fetch group, session and primary key are cleared so the copy is not
	 * tied to the source's tracking.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		
		if (this._persistence_salesOrderHeader_vh != null) {
			this._persistence_salesOrderHeader_vh = (WeavedAttributeValueHolderInterface) _persistence_salesOrderHeader_vh.clone();
		}
		if (this._persistence_salesItem_vh != null) {
			this._persistence_salesItem_vh = (WeavedAttributeValueHolderInterface) _persistence_salesItem_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	/**
	 * Builds a fresh instance through the copy constructor below.
	 */
	public Object _persistence_new(PersistenceObject original) {
		return new SalesOrderDetail(original);
	}

	/**
	 * Passes the original to the BaseUUID constructor; no field of this class is copied here.
	 */
	public SalesOrderDetail(PersistenceObject original) {
		super(original);
	}

	// Attribute names are interned constants, so identity comparison is used.
	public Object _persistence_get(String name) {
		// Reads fields directly, skipping fetch-group checks and the value holders, and boxes
		// doubles; for example "quantity" returns Double.valueOf(quantity). Names not listed fall
		// through to the superclass.
		if (name == "margin")
			return margin;
		if (name == "quantity")
			return quantity;
		if (name == "salesPrice")
			return salesPrice;
		if (name == "costPrice")
			return costPrice;
		if (name == "marginPercentage")
			return marginPercentage;
		if (name == "salesAmount")
			return salesAmount;
		if (name == "taxAmounts")
			return taxAmounts;
		if (name == "salesOrderHeader")
			return salesOrderHeader;
		if (name == "salesItem")
			return salesItem;
		return super._persistence_get(name);
	}

	/**
	 * Writes fields directly without a change event. Double attributes are unboxed, so a null
	 * value throws NullPointerException and a value of another type throws ClassCastException.
	 */
	public void _persistence_set(String name, Object value) {
		if (name == "margin") {
			margin = (Double) value;
			return;
		}  else if (name == "quantity") {
			quantity = (Double) value;
			return;
		}  else if (name == "salesPrice") {
			salesPrice = (Double) value;
			return;
		}  else if (name == "costPrice") {
			costPrice = (Double) value;
			return;
		}  else if (name == "marginPercentage") {
			marginPercentage = (Double) value;
			return;
		}  else if (name == "salesAmount") {
			salesAmount = (Double) value;
			return;
		}  else if (name == "taxAmounts") {
			taxAmounts = (List) value;
			return;
		}  else if (name == "salesOrderHeader") {
			salesOrderHeader = (SalesOrderHeader) value;
			return;
		}  else if (name == "salesItem") {
			salesItem = (SalesItem) value;
			return;
		} 
		super._persistence_set(name, value);
	}

	/**
	 * Each scalar getter checks the attribute against the fetch group before returning the field.
	 */
	public double _persistence_get_margin() {
		this._persistence_checkFetched("margin");
		return this.margin;
	}

	/**
	 * The old and new values are reported before assignment, so the listener sees both; changing
	 * margin from 2.0 to 3.5 reports ("margin", 2.0, 3.5).
	 */
	public void _persistence_set_margin(double margin) {
		this._persistence_checkFetchedForSet("margin");
		_persistence_propertyChange("margin",
			Double.valueOf(this.margin), Double.valueOf(margin));
		this.margin = margin;
	}

	public double _persistence_get_quantity() {
		this._persistence_checkFetched("quantity");
		return this.quantity;
	}

	/**
	 * Same pattern as the margin setter: check the fetch group, report old and new, then assign.
	 */
	public void _persistence_set_quantity(double quantity) {
		this._persistence_checkFetchedForSet("quantity");
		_persistence_propertyChange("quantity",
			Double.valueOf(this.quantity), Double.valueOf(quantity));
		this.quantity = quantity;
	}

	public double _persistence_get_salesPrice() {
		this._persistence_checkFetched("salesPrice");
		return this.salesPrice;
	}

	public void _persistence_set_salesPrice(double salesPrice) {
		this._persistence_checkFetchedForSet("salesPrice");
		_persistence_propertyChange("salesPrice",
			Double.valueOf(this.salesPrice), Double.valueOf(salesPrice));
		this.salesPrice = salesPrice;
	}

	public double _persistence_get_costPrice() {
		this._persistence_checkFetched("costPrice");
		return this.costPrice;
	}

	public void _persistence_set_costPrice(double costPrice) {
		this._persistence_checkFetchedForSet("costPrice");
		_persistence_propertyChange("costPrice",
			Double.valueOf(this.costPrice), Double.valueOf(costPrice));
		this.costPrice = costPrice;
	}

	public double _persistence_get_marginPercentage() {
		this._persistence_checkFetched("marginPercentage");
		return this.marginPercentage;
	}

	public void _persistence_set_marginPercentage(double marginPercentage) {
		this._persistence_checkFetchedForSet("marginPercentage");
		_persistence_propertyChange("marginPercentage",
			Double.valueOf(this.marginPercentage), Double.valueOf(marginPercentage));
		this.marginPercentage = marginPercentage;
	}

	public double _persistence_get_salesAmount() {
		this._persistence_checkFetched("salesAmount");
		return this.salesAmount;
	}

	public void _persistence_set_salesAmount(double salesAmount) {
		this._persistence_checkFetchedForSet("salesAmount");
		_persistence_propertyChange("salesAmount",
			Double.valueOf(this.salesAmount), Double.valueOf(salesAmount));
		this.salesAmount = salesAmount;
	}

	public List _persistence_get_taxAmounts() {
		this._persistence_checkFetched("taxAmounts");
		return this.taxAmounts;
	}

	/**
	 * Reports the list reference, not its contents, so changes made inside the list are not
	 * announced here.
	 */
	public void _persistence_set_taxAmounts(List taxAmounts) {
		this._persistence_checkFetchedForSet("taxAmounts");
		_persistence_propertyChange("taxAmounts",
			this.taxAmounts, taxAmounts);
		this.taxAmounts = taxAmounts;
	}

	/**
	 * Creates a holder around the current field value only when none exists, flagged as newly
	 * created so the next _persistence_get_salesOrderHeader_vh synchronises it.
	 */
	protected void _persistence_initialize_salesOrderHeader_vh() {
		if (_persistence_salesOrderHeader_vh == null) {
			_persistence_salesOrderHeader_vh = new ValueHolder(salesOrderHeader);
			_persistence_salesOrderHeader_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * For a coordinated or newly created holder, it reads the value through the getter and writes
	 * it back through the setter when it differs, so the holder returned matches the field.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_salesOrderHeader_vh() {
		_persistence_initialize_salesOrderHeader_vh();
		if (_persistence_salesOrderHeader_vh.isCoordinatedWithProperty() || _persistence_salesOrderHeader_vh.isNewlyWeavedValueHolder()) {
			SalesOrderHeader tempValue = _persistence_get_salesOrderHeader();
			if (tempValue != _persistence_salesOrderHeader_vh.getValue()) {
				_persistence_set_salesOrderHeader(tempValue);
			}
		}
		return _persistence_salesOrderHeader_vh;
	}

	/**
	 * An instantiated holder's value is copied into the field through the tracked setter.
	 * Otherwise the field is cleared so it no longer holds a value the holder has not loaded.
	 */
	public void _persistence_set_salesOrderHeader_vh(WeavedAttributeValueHolderInterface salesOrderHeader_vh) {
		this._persistence_salesOrderHeader_vh = salesOrderHeader_vh;
		if (salesOrderHeader_vh .isInstantiated()) {
			SalesOrderHeader tempValue = _persistence_get_salesOrderHeader();
			Object originalValue = _persistence_salesOrderHeader_vh.getValue();
			if (tempValue != originalValue) {
				_persistence_set_salesOrderHeader((SalesOrderHeader)originalValue);
			}
		} else {
			this.salesOrderHeader = null;
		}
	}

	/**
	 * The field is refreshed from the holder on every read, so the holder is the source of truth
	 * once it exists.
	 */
	public SalesOrderHeader _persistence_get_salesOrderHeader() {
		_persistence_checkFetched("salesOrderHeader");
		_persistence_initialize_salesOrderHeader_vh();
		this.salesOrderHeader = (SalesOrderHeader)_persistence_salesOrderHeader_vh.getValue();

		return salesOrderHeader;
	}

	/**
	 * The field is first refreshed from the holder so the change event carries the holder's
	 * current value as the old value; then the field and the holder both take the new value.
	 */
	public void _persistence_set_salesOrderHeader(SalesOrderHeader salesOrderHeader) {
		_persistence_checkFetchedForSet("salesOrderHeader");
		_persistence_initialize_salesOrderHeader_vh();
		this.salesOrderHeader = (SalesOrderHeader)_persistence_salesOrderHeader_vh.getValue();

		_persistence_propertyChange("salesOrderHeader", this.salesOrderHeader, salesOrderHeader);
		this.salesOrderHeader = salesOrderHeader;

		_persistence_salesOrderHeader_vh.setValue(salesOrderHeader);
	}

	/**
	 * Same role as _persistence_initialize_salesOrderHeader_vh, for the sales item link.
	 */
	protected void _persistence_initialize_salesItem_vh() {
		if (_persistence_salesItem_vh == null) {
			_persistence_salesItem_vh = new ValueHolder(salesItem);
			_persistence_salesItem_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Keeps the returned holder in step with the field, as for the header holder.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_salesItem_vh() {
		_persistence_initialize_salesItem_vh();
		if (_persistence_salesItem_vh.isCoordinatedWithProperty() || _persistence_salesItem_vh.isNewlyWeavedValueHolder()) {
			SalesItem tempValue = _persistence_get_salesItem();
			if (tempValue != _persistence_salesItem_vh.getValue()) {
				_persistence_set_salesItem(tempValue);
			}
		}
		return _persistence_salesItem_vh;
	}

	/**
	 * Copies an instantiated holder's value into the field, or clears the field when the holder is
	 * not yet instantiated.
	 */
	public void _persistence_set_salesItem_vh(WeavedAttributeValueHolderInterface salesItem_vh) {
		this._persistence_salesItem_vh = salesItem_vh;
		if (salesItem_vh .isInstantiated()) {
			SalesItem tempValue = _persistence_get_salesItem();
			Object originalValue = _persistence_salesItem_vh.getValue();
			if (tempValue != originalValue) {
				_persistence_set_salesItem((SalesItem)originalValue);
			}
		} else {
			this.salesItem = null;
		}
	}

	/**
	 * Reads through the holder, refreshing the field each time.
	 */
	public SalesItem _persistence_get_salesItem() {
		_persistence_checkFetched("salesItem");
		_persistence_initialize_salesItem_vh();
		this.salesItem = (SalesItem)_persistence_salesItem_vh.getValue();

		return salesItem;
	}

	/**
	 * Syncs the field from the holder, reports the change, then writes both the field and the
	 * holder.
	 */
	public void _persistence_set_salesItem(SalesItem salesItem) {
		_persistence_checkFetchedForSet("salesItem");
		_persistence_initialize_salesItem_vh();
		this.salesItem = (SalesItem)_persistence_salesItem_vh.getValue();

		_persistence_propertyChange("salesItem", this.salesItem, salesItem);
		this.salesItem = salesItem;

		_persistence_salesItem_vh.setValue(salesItem);
	}
}
