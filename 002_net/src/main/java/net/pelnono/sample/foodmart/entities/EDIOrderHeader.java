package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Order header entity. It hangs off an EDIOrders through headerOrder and holds lists of customer
 * and item children. Its public accessors refuse use after dispose().
 */
@Entity
@Table(name = "EDI_ORDER_HEADER")
public class EDIOrderHeader extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking{

	@Column(name="ORDER_ID")
	private int orderId;
	@Column(name="STATUS_CODE")
	private int statusCode;
	@Column(name="NET_AMOUNT")
	private double netAmount;
	@Column(name="TOTAL_AMOUNT")
	private double totalAmount;
	@Column(name="TAX_AMOUNT")
	private double taxAmount;
	/**
	 * Mapped as DATE, so any time of day on the value is not kept in the column.
	 */
	@Valid
	@Column(name="HDR_DATE")
	@Temporal(TemporalType.DATE)
	private Date hdrDate;
	/**
	 * Loaded lazily and read through _persistence_headerOrder_vh, not straight from the field.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="HEADER_ORDER_ID")
	private EDIOrders headerOrder;
	/**
	 * Inverse side: the child's customerHeader holds the link. Persist and merge cascade to the
	 * children, but taking one out of the list does not delete it.
	 */
	@JoinColumn(name="EDI_ORDER_CUSTOMER_ID")
	@OneToMany(cascade={CascadeType.MERGE,CascadeType.PERSIST},mappedBy="customerHeader",orphanRemoval=false,fetch=FetchType.LAZY)
	private List<EDIOrderCustomer> ediOrderCustomer;
	/**
	 * Inverse side owned by the child's itemHeader. It has the same cascade and orphan rules as
	 * the customer list.
	 */
	@JoinColumn(name="EDI_ORDER_ITEM_ID")
	@OneToMany(cascade={CascadeType.MERGE,CascadeType.PERSIST},mappedBy="itemHeader",orphanRemoval=false,fetch=FetchType.LAZY)
	private List<EDIOrderItem> ediOrderItem;

	/**
	 * generated serial version UID
	 */
	static final long serialVersionUID = 2874516351335601656L;

	/**
	 * The constructor of EDIOrderHeader
	 */
	public EDIOrderHeader() {
		super();
	}

	private void checkDisposed() {
		// Public getters, setters and add or remove methods throw here after dispose(). The
		// internal* methods skip this check.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Disposes the current object and nested objects.
	 */
	@Override
	@Dispose
	public void dispose() {
		// Calling it again after disposal does nothing.
		if (isDisposed()) {
			return;
		}
		
		try {
			// call dispose on all nested multi containments
				if (_persistence_get_ediOrderCustomer() != null) {
					// Each child is disposed before the list is dropped. Setting the list to null
					// goes through the weaved setter, so the change is reported.
					for (EDIOrderCustomer ediOrderCustomerItem : (List<EDIOrderCustomer>) _persistence_get_ediOrderCustomer()) {
						ediOrderCustomerItem.dispose();
					}
		
					_persistence_set_ediOrderCustomer(null);
				}
				if (_persistence_get_ediOrderItem() != null) {
					for (EDIOrderItem ediOrderItemItem : (List<EDIOrderItem>) _persistence_get_ediOrderItem()) {
						ediOrderItemItem.dispose();
					}
		
					_persistence_set_ediOrderItem(null);
					// The finally block still runs super.dispose() after this return.
					return;
				}
	
		} finally {
			// Runs even when a child's dispose throws, so this object is always disposed at the
			// end.
			super.dispose();
		}
	}

	// base features

	
	/**
	 * Returns the value of the 'OrderId' attribute.
	 * 
	 */
	public int getOrderId() {
		checkDisposed();
		return _persistence_get_orderId();	
	}
	
	/**
	 * Sets the value of the '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader#getOrderId() <em>OrderId</em>}' attribute. 
	 * 
	 */
	public void setOrderId(int orderId) {
		checkDisposed();
		this._persistence_set_orderId(orderId);
	}

	
	/**
	 * Returns the value of the 'StatusCode' attribute.
	 * 
	 */
	public int getStatusCode() {
		checkDisposed();
		return _persistence_get_statusCode();	
	}
	
	/**
	 * Sets the value of the '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader#getStatusCode() <em>StatusCode</em>}' attribute. 
	 * 
	 */
	public void setStatusCode(int statusCode) {
		checkDisposed();
		this._persistence_set_statusCode(statusCode);
	}

	
	/**
	 * Returns the value of the 'NetAmount' attribute.
	 * 
	 */
	public double getNetAmount() {
		checkDisposed();
		return _persistence_get_netAmount();	
	}
	
	/**
	 * Sets the value of the '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader#getNetAmount() <em>NetAmount</em>}' attribute. 
	 * 
	 */
	public void setNetAmount(double netAmount) {
		checkDisposed();
		this._persistence_set_netAmount(netAmount);
	}

	
	/**
	 * Returns the value of the 'TotalAmount' attribute.
	 * 
	 */
	public double getTotalAmount() {
		checkDisposed();
		return _persistence_get_totalAmount();	
	}
	
	/**
	 * Sets the value of the '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader#getTotalAmount() <em>TotalAmount</em>}' attribute. 
	 * 
	 */
	public void setTotalAmount(double totalAmount) {
		checkDisposed();
		this._persistence_set_totalAmount(totalAmount);
	}

	
	/**
	 * Returns the value of the 'TaxAmount' attribute.
	 * 
	 */
	public double getTaxAmount() {
		checkDisposed();
		return _persistence_get_taxAmount();	
	}
	
	/**
	 * Sets the value of the '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader#getTaxAmount() <em>TaxAmount</em>}' attribute. 
	 * 
	 */
	public void setTaxAmount(double taxAmount) {
		checkDisposed();
		this._persistence_set_taxAmount(taxAmount);
	}

	
	/**
	 * Returns the value of the 'HdrDate' attribute.
	 * 
	 */
	public Date getHdrDate() {
		checkDisposed();
		return _persistence_get_hdrDate();	
	}
	
	/**
	 * Sets the value of the '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader#getHdrDate() <em>HdrDate</em>}' attribute. 
	 * 
	 */
	public void setHdrDate(Date hdrDate) {
		checkDisposed();
		this._persistence_set_hdrDate(hdrDate);
	}
	
	
	/**
	 * Returns the value of the '<em><b>EdiOrderCustomer</b></em>' reference list.
	 * <p>
	 *
	 * @return the value of the '<em>EdiOrderCustomer</em>' reference list.
	 */
	public List<EDIOrderCustomer> getEdiOrderCustomer() {
		checkDisposed();
		// Returns a read-only view that reflects later changes. Use the add and remove methods to
		// change membership.
		return Collections.unmodifiableList(internalGetEdiOrderCustomer());
	}
	
	/**
	 * Sets the list content of '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader.getEdiOrderCustomer() <em>EdiOrderCustomer</em>}' containment reference list.
	 * 
	 * @param ediOrderCustomer the new list content of the '<em>EdiOrderCustomer</em>' containment reference list.
	 */
	public void setEdiOrderCustomer(List<EDIOrderCustomer> ediOrderCustomer) {
		// remove old items
		for(EDIOrderCustomer oldElement : new ArrayList<EDIOrderCustomer>(internalGetEdiOrderCustomer())){
			// Iterates over a copy so the loop stays valid if the list changes during removal. A
			// null argument fails only after all old items have been removed.
			removeFromEdiOrderCustomer(oldElement);
		}
		// add new items
		for(EDIOrderCustomer newElement : ediOrderCustomer){
			addToEdiOrderCustomer(newElement);
		}
	}
	
	/**
	 * Returns the internal reference of the 'EdiOrderCustomer' reference list.
	 * Create the list if it does not exist.
	 * Be aware that this method is supposed to be only used by internal methods and not from outside.
	 * Use {@link getEdiOrderCustomer()} instead or {@link setEdiOrderCustomer(List<EDIOrderCustomer>)}.
	 */
	public List<EDIOrderCustomer> internalGetEdiOrderCustomer() {
		if (_persistence_get_ediOrderCustomer() == null) {
			// Creating the list lazily goes through the weaved setter, so the first call also
			// passes a change from null to an empty list to _persistence_propertyChange.
			_persistence_set_ediOrderCustomer(new ArrayList<EDIOrderCustomer>());
		}
		return _persistence_get_ediOrderCustomer();
	}
	
	/**
	 * Adds the given '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader.ediOrderCustomer <em>EdiOrderCustomer</em>}' to 
	 * the '<em>EdiOrderCustomer</em>' reference list.
	 * 
	 * @param ediOrderCustomer : the element to add
	 */
	public void addToEdiOrderCustomer(EDIOrderCustomer ediOrderCustomer){
		checkDisposed();
		// Does not touch the internal list; it only sets the child's back reference to this
		// header. A null argument throws NullPointerException.
		ediOrderCustomer.setCustomerHeader(this);
	}
	
	/**
	 * Remove the given '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader.ediOrderCustomer <em>EdiOrderCustomer</em>}' from 
	 * the '<em>EdiOrderCustomer</em>' reference list.
	 * 
	 * @param ediOrderCustomer : the element to remove
	 */
	public void removeFromEdiOrderCustomer(EDIOrderCustomer ediOrderCustomer){
		checkDisposed();
		// Only clears the child's back reference; the child is not deleted, since orphanRemoval is
		// false.
		ediOrderCustomer.setCustomerHeader(null);
	}
	
	/**
	 * Methods that are used for operating bidirectional cross references. 
	 * Be aware that these methods are supposed to be only used by internal methods and not from outside.
	 */
	public void internalAddToEdiOrderCustomer(EDIOrderCustomer ediOrderCustomer) {
		if (ediOrderCustomer == null) {
			return;
		}
		// No duplicate check: adding the same element twice lists it twice.
		internalGetEdiOrderCustomer().add(ediOrderCustomer);
	}
	
	/**
	 * Removes the element from the internal list without touching its back reference.
	 */
	public void internalRemoveFromEdiOrderCustomer(EDIOrderCustomer ediOrderCustomer) {
		// Removes the first equal entry, if any. Like the other internal methods it does not check
		// disposal, and it creates the list if it is absent.
		internalGetEdiOrderCustomer().remove(ediOrderCustomer);
	}
	
	/**
	 * Returns the value of the '<em><b>EdiOrderItem</b></em>' reference list.
	 * <p>
	 *
	 * @return the value of the '<em>EdiOrderItem</em>' reference list.
	 */
	public List<EDIOrderItem> getEdiOrderItem() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetEdiOrderItem());
	}
	
	/**
	 * Sets the list content of '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader.getEdiOrderItem() <em>EdiOrderItem</em>}' containment reference list.
	 * 
	 * @param ediOrderItem the new list content of the '<em>EdiOrderItem</em>' containment reference list.
	 */
	public void setEdiOrderItem(List<EDIOrderItem> ediOrderItem) {
		// remove old items
		for(EDIOrderItem oldElement : new ArrayList<EDIOrderItem>(internalGetEdiOrderItem())){
			removeFromEdiOrderItem(oldElement);
		}
		// add new items
		for(EDIOrderItem newElement : ediOrderItem){
			addToEdiOrderItem(newElement);
		}
	}
	
	/**
	 * Returns the internal reference of the 'EdiOrderItem' reference list.
	 * Create the list if it does not exist.
	 * Be aware that this method is supposed to be only used by internal methods and not from outside.
	 * Use {@link getEdiOrderItem()} instead or {@link setEdiOrderItem(List<EDIOrderItem>)}.
	 */
	public List<EDIOrderItem> internalGetEdiOrderItem() {
		if (_persistence_get_ediOrderItem() == null) {
			_persistence_set_ediOrderItem(new ArrayList<EDIOrderItem>());
		}
		return _persistence_get_ediOrderItem();
	}
	
	/**
	 * Adds the given '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader.ediOrderItem <em>EdiOrderItem</em>}' to 
	 * the '<em>EdiOrderItem</em>' reference list.
	 * 
	 * @param ediOrderItem : the element to add
	 */
	public void addToEdiOrderItem(EDIOrderItem ediOrderItem){
		checkDisposed();
		ediOrderItem.setItemHeader(this);
	}
	
	/**
	 * Remove the given '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader.ediOrderItem <em>EdiOrderItem</em>}' from 
	 * the '<em>EdiOrderItem</em>' reference list.
	 * 
	 * @param ediOrderItem : the element to remove
	 */
	public void removeFromEdiOrderItem(EDIOrderItem ediOrderItem){
		checkDisposed();
		ediOrderItem.setItemHeader(null);
	}
	
	/**
	 * Methods that are used for operating bidirectional cross references. 
	 * Be aware that these methods are supposed to be only used by internal methods and not from outside.
	 */
	public void internalAddToEdiOrderItem(EDIOrderItem ediOrderItem) {
		if (ediOrderItem == null) {
			return;
		}
		// Null is ignored and duplicates are not checked.
		internalGetEdiOrderItem().add(ediOrderItem);
	}
	
	/**
	 * Removes the element from the internal list without touching its back reference.
	 */
	public void internalRemoveFromEdiOrderItem(EDIOrderItem ediOrderItem) {
		internalGetEdiOrderItem().remove(ediOrderItem);
	}
	
	

	/**
	 * Returns the value of the '<em><b>HeaderOrder</b></em>' single reference.
	 * <p>
	 * </p>
	 *
	 * @return the value of the '<em>HeaderOrder</em>' single reference.
	 */
	public EDIOrders getHeaderOrder() {
		checkDisposed();
		return _persistence_get_headerOrder();
	}
	
	/**
	 * Sets the value of the '{@link net.pelnono.sample.foodmart.entities.EDIOrderHeader.headerOrder <em>HeaderOrder</em>}' single reference.
	 * 
	 * @param headerOrder the new value of the '{@link #getHeaderOrder <em>HeaderOrder</em>}' single reference to set.
	 */
	public void setHeaderOrder(EDIOrders headerOrder) {
		checkDisposed();			
		// The old parent is read and detached before internalSetHeaderOrder replaces it; after
		// that only the new parent can be reached. Passing null only detaches.
		if(this._persistence_get_headerOrder() != null) {
			this._persistence_get_headerOrder().internalRemoveFromOrderHeaders(this);
		}
		internalSetHeaderOrder(headerOrder);
		if(this._persistence_get_headerOrder() != null) {
			this._persistence_get_headerOrder().internalAddToOrderHeaders(this);
		}
	}
	
	/**
	 * Bidirectional set method for the single reference 'headerOrder'. 
	 * Be aware that this method is supposed to be only used by internal methods and not from outside.
	 * Other code that wants to change the single reference headerOrder should use the normal getter/setter methods of this object. 
	 * 
	 */
	public void internalSetHeaderOrder(EDIOrders headerOrder) {		
		// Changes only this side. The parent's list is not updated and disposal is not checked.
		this._persistence_set_headerOrder(headerOrder);
	}

	/**
	 * JPA replacement for preRemove. Do your housekeeping before deleting one of
	 * your objects here and use the {@link #dispose()} for this on all containments.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
	}

	// persistence

	/* WEAVED */
	@Override
	@SuppressWarnings("unchecked")
	public Object _persistence_get(String attributeName){
		// Names are compared by reference, so a match needs the same String instance as these
		// literals. Any other name falls through to the superclass.
		if (attributeName == "orderId") {
			return ((Object)this.orderId);
		}
		if (attributeName == "netAmount") {
			return ((Object)this.netAmount);
		}
		if (attributeName == "ediOrderCustomer") {
			return ((Object)this.ediOrderCustomer);
		}
		if (attributeName == "totalAmount") {
			return ((Object)this.totalAmount);
		}
		if (attributeName == "headerOrder") {
			return ((Object)this.headerOrder);
		}
		if (attributeName == "ediOrderItem") {
			return ((Object)this.ediOrderItem);
		}
		if (attributeName == "hdrDate") {
			return ((Object)this.hdrDate);
		}
		if (attributeName == "taxAmount") {
			return ((Object)this.taxAmount);
		}
		if (attributeName == "statusCode") {
			return ((Object)this.statusCode);
		}
		return super._persistence_get(attributeName);
	}

	/* WEAVED */
	@Override
	@SuppressWarnings("unchecked")
	public void _persistence_set(String attributeName, Object value){
		if (attributeName == "orderId") {
			// Unboxing a null value throws NullPointerException, and a value of another boxed type
			// throws ClassCastException.
			this.orderId = ((int) value);
			return;
		}
		if (attributeName == "netAmount") {
			this.netAmount = ((double) value);
			return;
		}
		if (attributeName == "ediOrderCustomer") {
			this.ediOrderCustomer = ((List<EDIOrderCustomer>) value);
			return;
		}
		if (attributeName == "totalAmount") {
			this.totalAmount = ((double) value);
			return;
		}
		if (attributeName == "headerOrder") {
			this.headerOrder = ((EDIOrders) value);
			return;
		}
		if (attributeName == "ediOrderItem") {
			this.ediOrderItem = ((List<EDIOrderItem>) value);
			return;
		}
		if (attributeName == "hdrDate") {
			this.hdrDate = ((Date) value);
			return;
		}
		if (attributeName == "taxAmount") {
			this.taxAmount = ((double) value);
			return;
		}
		if (attributeName == "statusCode") {
			this.statusCode = ((int) value);
			return;
		}
		super._persistence_set(attributeName, value);
	}

	/* WEAVED */
	@Override
	public Object _persistence_post_clone(){
		super._persistence_post_clone();
		// The value holder is cloned so the clone and the original do not share lazy state for
		// headerOrder.
		if ( this._persistence_headerOrder_vh != null) {
			this._persistence_headerOrder_vh = (WeavedAttributeValueHolderInterface) this._persistence_headerOrder_vh.clone();
		}
		// The clone starts with none of the original's listener, fetch group, session or primary
		// key.
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
	
	/* WEAVED */
	@Override
	public Object _persistence_new(PersistenceObject original) {
		// Builds the new instance through the copy constructor below.
		return new EDIOrderHeader(original);
	}

	/* WEAVED */
	public EDIOrderHeader(PersistenceObject original) {
		super(original);
	}

	/* WEAVED */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_headerOrder_vh;

	/* WEAVED */
	public int _persistence_get_orderId() {
		_persistence_checkFetched("orderId");
		return orderId;
	}

	/* WEAVED */
	public void _persistence_set_orderId(int orderId) {
		_persistence_checkFetchedForSet("orderId");
		// The old value is boxed before the field is assigned, so the change reports the previous
		// and the new value. The fetch check runs first.
		_persistence_propertyChange("orderId", new Integer(this.orderId), new Integer(orderId));
		this.orderId = orderId;
	}

	/* WEAVED */
	public double _persistence_get_netAmount() {
		_persistence_checkFetched("netAmount");
		return netAmount;
	}

	/* WEAVED */
	public void _persistence_set_netAmount(double netAmount) {
		_persistence_checkFetchedForSet("netAmount");
		_persistence_propertyChange("netAmount", new Double(this.netAmount), new Double(netAmount));
		this.netAmount = netAmount;
	}

	/* WEAVED */
	public List _persistence_get_ediOrderCustomer() {
		_persistence_checkFetched("ediOrderCustomer");
		return ediOrderCustomer;
	}

	/* WEAVED */
	public void _persistence_set_ediOrderCustomer(List ediOrderCustomer) {
		_persistence_checkFetchedForSet("ediOrderCustomer");
		_persistence_propertyChange("ediOrderCustomer", this.ediOrderCustomer, ediOrderCustomer);
		this.ediOrderCustomer = ediOrderCustomer;
	}

	/* WEAVED */
	public double _persistence_get_totalAmount() {
		_persistence_checkFetched("totalAmount");
		return totalAmount;
	}

	/* WEAVED */
	public void _persistence_set_totalAmount(double totalAmount) {
		_persistence_checkFetchedForSet("totalAmount");
		_persistence_propertyChange("totalAmount", new Double(this.totalAmount), new Double(totalAmount));
		this.totalAmount = totalAmount;
	}

	/* WEAVED */
	protected void _persistence_initialize_headerOrder_vh() {
		// Only on first use, it wraps the current field value in a plain ValueHolder marked as
		// newly weaved.
		if (_persistence_headerOrder_vh == null) {
			// Initialize the value holder from the current field value
			_persistence_headerOrder_vh = new ValueHolder(headerOrder);
			_persistence_headerOrder_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/* WEAVED */
	public WeavedAttributeValueHolderInterface _persistence_get_headerOrder_vh() {
		_persistence_initialize_headerOrder_vh();
		// Reading forces the holder to hold a value, and the setter runs only if the field and the
		// holder disagree.
		if (_persistence_headerOrder_vh.isCoordinatedWithProperty() || _persistence_headerOrder_vh.isNewlyWeavedValueHolder()) {
			// This will trigger an instantiation that will coordinate with the weaved set method.
			EDIOrders locheaderOrder =  _persistence_get_headerOrder();
			if (locheaderOrder != _persistence_headerOrder_vh.getValue()) {
				_persistence_set_headerOrder(locheaderOrder);
			}
		}
		return _persistence_headerOrder_vh;
	}

	/* WEAVED */
	public void _persistence_set_headerOrder_vh(WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_headerOrder_vh = valueHolder;
		// An instantiated holder is copied into the field through the weaved setter, and only when
		// the two differ. An uninstantiated holder leaves the field null until it is read.
		if (_persistence_headerOrder_vh.isInstantiated()){
			EDIOrders locheaderOrder =  _persistence_get_headerOrder();
			if (locheaderOrder != valueHolder.getValue()){
				_persistence_set_headerOrder((EDIOrders) valueHolder.getValue());
			}
		} else {
			this.headerOrder = null;
		}
	}

	/* WEAVED */
	public EDIOrders _persistence_get_headerOrder() {
		// Every read copies the value holder's content into the field, so the holder is the value
		// that counts and the field only mirrors it.
		_persistence_checkFetched("headerOrder");
		_persistence_initialize_headerOrder_vh();
		this.headerOrder = (EDIOrders)_persistence_headerOrder_vh.getValue();
		return headerOrder;
	}

	/* WEAVED */
	public void _persistence_set_headerOrder(EDIOrders headerOrder) {
		_persistence_checkFetchedForSet("headerOrder");
		_persistence_initialize_headerOrder_vh();
		// The field is reloaded from the value holder before the change is reported, so the old
		// value passed to _persistence_propertyChange is the holder's current value. Afterwards
		// the field and the holder both get the new value.
		this.headerOrder = (EDIOrders)_persistence_headerOrder_vh.getValue();
		_persistence_propertyChange("headerOrder", this.headerOrder, headerOrder);
		this.headerOrder = headerOrder;
		_persistence_headerOrder_vh.setValue(headerOrder);
	}

	/* WEAVED */
	public List _persistence_get_ediOrderItem() {
		_persistence_checkFetched("ediOrderItem");
		return ediOrderItem;
	}

	/* WEAVED */
	public void _persistence_set_ediOrderItem(List ediOrderItem) {
		_persistence_checkFetchedForSet("ediOrderItem");
		_persistence_propertyChange("ediOrderItem", this.ediOrderItem, ediOrderItem);
		this.ediOrderItem = ediOrderItem;
	}

	/* WEAVED */
	public Date _persistence_get_hdrDate() {
		_persistence_checkFetched("hdrDate");
		return hdrDate;
	}

	/* WEAVED */
	public void _persistence_set_hdrDate(Date hdrDate) {
		_persistence_checkFetchedForSet("hdrDate");
		_persistence_propertyChange("hdrDate", this.hdrDate, hdrDate);
		this.hdrDate = hdrDate;
	}

	/* WEAVED */
	public double _persistence_get_taxAmount() {
		_persistence_checkFetched("taxAmount");
		return taxAmount;
	}

	/* WEAVED */
	public void _persistence_set_taxAmount(double taxAmount) {
		_persistence_checkFetchedForSet("taxAmount");
		_persistence_propertyChange("taxAmount", new Double(this.taxAmount), new Double(taxAmount));
		this.taxAmount = taxAmount;
	}

	/* WEAVED */
	public int _persistence_get_statusCode() {
		_persistence_checkFetched("statusCode");
		return statusCode;
	}

	/* WEAVED */
	public void _persistence_set_statusCode(int statusCode) {
		_persistence_checkFetchedForSet("statusCode");
		_persistence_propertyChange("statusCode", new Integer(this.statusCode), new Integer(statusCode));
		this.statusCode = statusCode;
	}



}
