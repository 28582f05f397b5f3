/*
 * Maps one cash payment row of CASH_PAYMENT as a JPA entity. It holds scalar columns, five lazy
 * many-to-one links and three lazy one-to-many lists of detail records. Public accessors first
 * reject use after dispose, then go through the _persistence_ get/set pairs. Those pairs load
 * attributes on demand, report each change to change tracking and, for the many-to-one links, keep
 * a field and a value holder in step. Link setters also update the payments list on the old and
 * new target, and list mutators delegate to each element's setPayment so both sides change
 * together. Before removal, every element of the three detail lists is detached from this payment.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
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
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Persisted to CASH_PAYMENT, with an index on DRAWER_ID, the foreign key column of the drawer
 * link. The EclipseLink interfaces it implements are served by the _persistence_ members further
 * down, which the persistence provider calls for lazy loading, fetch groups and attribute change
 * tracking.
 */
@Entity
@Table(name = "CASH_PAYMENT", indexes = @Index(name = "IDX_DRAWER", columnList = "DRAWER_ID"))

public class CashPayment extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	/**
	 * JPA needs a public no-argument constructor to create instances when it reads rows.
	 */
	public CashPayment() {
		super();
	}

	/**
	 * Guard used by every public accessor and mutator of this class except the list setters, which
	 * reach it through addTo/removeFrom. The internal* methods and the _persistence_ methods skip
	 * it, so they still work on a disposed instance.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Returns early on a second call, so super.dispose runs at most once per instance.
	 */
	@Override
	@Dispose
	public void dispose() {
		// prevent multiple calls
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * Stored with date and time (TIMESTAMP), not date only.
	 */
	@Column(name = "NOW")
	@Temporal(TemporalType.TIMESTAMP)
	@Valid
	private java.util.Date now;

	/**
	 * Like every public getter here, it checks disposal and then reads through the fetch-checking
	 * accessor rather than the field. An attribute left out of a partial fetch is therefore loaded
	 * before it is returned.
	 */
	public java.util.Date getNow() {
		checkDisposed();
		return _persistence_get_now();
	}

	/**
	 * Going through _persistence_set_now reports the old and new date to change tracking.
	 * Assigning the field directly would leave the change unrecorded.
	 */
	public void setNow(java.util.Date now) {
		checkDisposed();
		_persistence_set_now(now);
	}

	/**
	 * If the property value is read as a java.text.DecimalFormat pattern, 1234.5 renders as
	 * 1,234.50 and 0.5 as 0.50: the grouping separator appears and there are always two decimals.
	 */
	@Column(name = "AMOUNT")
	@Properties(properties = { @Property(key = "decimalformat", value = "###,##0.00") })
	private java.lang.Double amount;

	public java.lang.Double getAmount() {
		checkDisposed();
		return _persistence_get_amount();
	}

	public void setAmount(java.lang.Double amount) {
		checkDisposed();
		_persistence_set_amount(amount);
	}

	@Column(name = "RECEIPT")
	private java.lang.String receipt;

	public java.lang.String getReceipt() {
		checkDisposed();
		return _persistence_get_receipt();
	}

	public void setReceipt(java.lang.String receipt) {
		checkDisposed();
		_persistence_set_receipt(receipt);
	}

	/**
	 * A plain string column with no link to the drawer relation stored in DRAWER_ID. Nothing in
	 * this class keeps the two consistent.
	 */
	@Column(name = "REGISTERDRAWER")
	private java.lang.String registerdrawer;

	public java.lang.String getRegisterdrawer() {
		checkDisposed();
		return _persistence_get_registerdrawer();
	}

	public void setRegisterdrawer(java.lang.String registerdrawer) {
		checkDisposed();
		_persistence_set_registerdrawer(registerdrawer);
	}

	/**
	 * Lazy link with PERSIST cascade: persisting this payment also persists a slip that is not yet
	 * persistent. Removal does not cascade.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "SLIP_ID")

	private net.pelnono.sample.pos.entities.CashSlip slip;

	public net.pelnono.sample.pos.entities.CashSlip getSlip() {
		checkDisposed();
		return _persistence_get_slip();
	}

	/**
	 * Keeps both sides of the link in step. When a payment moves from slip A to slip B,
	 * A.internalRemoveFromPayments(this) runs first, then the field becomes B, then
	 * B.internalAddToPayments(this) runs. Passing null only detaches from A. Passing the current
	 * slip removes and re-adds this payment on that slip.
	 */
	public void setSlip(net.pelnono.sample.pos.entities.CashSlip slip) {
		checkDisposed();
		if (_persistence_get_slip() != null) {
			_persistence_get_slip().internalRemoveFromPayments(this);
		}

		internalSetSlip(slip);

		if (_persistence_get_slip() != null) {
			_persistence_get_slip().internalAddToPayments(this);
		}
	}

	/**
	 * Changes only this side of the link, without the dispose check and without touching the
	 * slip's payments list.
	 */
	public void internalSetSlip(net.pelnono.sample.pos.entities.CashSlip slip) {
		_persistence_set_slip(slip);
	}

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "METHOD_OF_PAYMENT_ID")

	private net.pelnono.sample.pos.entities.CashPaymentMethod methodOfPayment;

	public net.pelnono.sample.pos.entities.CashPaymentMethod getMethodOfPayment() {
		checkDisposed();
		return _persistence_get_methodOfPayment();
	}

	/**
	 * Same detach, assign, attach order as setSlip, applied to the payment method's payments list.
	 */
	public void setMethodOfPayment(net.pelnono.sample.pos.entities.CashPaymentMethod methodOfPayment) {
		checkDisposed();
		if (_persistence_get_methodOfPayment() != null) {
			_persistence_get_methodOfPayment().internalRemoveFromPayments(this);
		}

		internalSetMethodOfPayment(methodOfPayment);

		if (_persistence_get_methodOfPayment() != null) {
			_persistence_get_methodOfPayment().internalAddToPayments(this);
		}
	}

	/**
	 * One-sided assignment; the payment method's list is left as it is.
	 */
	public void internalSetMethodOfPayment(net.pelnono.sample.pos.entities.CashPaymentMethod methodOfPayment) {
		_persistence_set_methodOfPayment(methodOfPayment);
	}

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "DRAWER_ID")

	private net.pelnono.sample.pos.entities.CashRegisterDrawers drawer;

	public net.pelnono.sample.pos.entities.CashRegisterDrawers getDrawer() {
		checkDisposed();
		return _persistence_get_drawer();
	}

	/**
	 * Same detach, assign, attach order as setSlip, applied to the drawer's payments list.
	 */
	public void setDrawer(net.pelnono.sample.pos.entities.CashRegisterDrawers drawer) {
		checkDisposed();
		if (_persistence_get_drawer() != null) {
			_persistence_get_drawer().internalRemoveFromPayments(this);
		}

		internalSetDrawer(drawer);

		if (_persistence_get_drawer() != null) {
			_persistence_get_drawer().internalAddToPayments(this);
		}
	}

	/**
	 * One-sided assignment with no dispose check; the drawer's list is not updated.
	 */
	public void internalSetDrawer(net.pelnono.sample.pos.entities.CashRegisterDrawers drawer) {
		_persistence_set_drawer(drawer);
	}

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CURENCY_ID")

	private net.pelnono.sample.pos.entities.Currency curency;

	public net.pelnono.sample.pos.entities.Currency getCurency() {
		checkDisposed();
		return _persistence_get_curency();
	}

	/**
	 * Same detach, assign, attach order as setSlip, applied to the currency's payments list.
	 */
	public void setCurency(net.pelnono.sample.pos.entities.Currency curency) {
		checkDisposed();
		if (_persistence_get_curency() != null) {
			_persistence_get_curency().internalRemoveFromPayments(this);
		}

		internalSetCurency(curency);

		if (_persistence_get_curency() != null) {
			_persistence_get_curency().internalAddToPayments(this);
		}
	}

	/**
	 * One-sided assignment; the currency's list is left untouched.
	 */
	public void internalSetCurency(net.pelnono.sample.pos.entities.Currency curency) {
		_persistence_set_curency(curency);
	}

	/**
	 * The inverse side of a relation owned by the payment attribute of CashPaymentPenData, so the
	 * rows' own foreign key decides membership in the database. Noncacheable keeps this
	 * relationship out of EclipseLink's shared cache.
	 */
	@JoinColumn(name = "PEN_DATA_ID")
	@OneToMany(mappedBy = "payment", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	@org.eclipse.persistence.annotations.Noncacheable
	private java.util.List<net.pelnono.sample.pos.entities.CashPaymentPenData> penData;

	/**
	 * Returns a read-only view over the live list, never null. Changes must go through
	 * addToPenData or removeFromPenData, and callers see later changes through the same view.
	 */
	public java.util.List<net.pelnono.sample.pos.entities.CashPaymentPenData> getPenData() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetPenData());
	}

	/**
	 * Replaces the membership in two passes: it first detaches every current element (iterating a
	 * copy so the live list may change meanwhile), then attaches each new one. An element present
	 * in both lists ends up attached. A null argument makes the second loop throw
	 * NullPointerException after the old elements have already been detached.
	 */
	public void setPenData(java.util.List<net.pelnono.sample.pos.entities.CashPaymentPenData> penData) {
		for (net.pelnono.sample.pos.entities.CashPaymentPenData _oldElement : new java.util.ArrayList<>(
				internalGetPenData())) {
			removeFromPenData(_oldElement);
		}
		for (net.pelnono.sample.pos.entities.CashPaymentPenData _newElement : penData) {
			addToPenData(_newElement);
		}
	}

	/**
	 * Creates the empty list on first use through the tracked setter, so callers always get a
	 * non-null, mutable list backed by the field.
	 */
	public java.util.List<net.pelnono.sample.pos.entities.CashPaymentPenData> internalGetPenData() {
		if (_persistence_get_penData() == null) {
			_persistence_set_penData(new java.util.ArrayList<>());
		}
		return _persistence_get_penData();
	}

	/**
	 * Does not touch the list itself; it hands the link to the element's setPayment, which owns
	 * the relation. A null argument throws NullPointerException.
	 */
	public void addToPenData(net.pelnono.sample.pos.entities.CashPaymentPenData cashPaymentPenData) {
		checkDisposed();
		cashPaymentPenData.setPayment(this);
	}

	/**
	 * Clears the element's payment reference instead of editing the list here, mirroring
	 * addToPenData.
	 */
	public void removeFromPenData(net.pelnono.sample.pos.entities.CashPaymentPenData cashPaymentPenData) {
		checkDisposed();
		cashPaymentPenData.setPayment(null);
	}

	/**
	 * One-sided list change that skips null and the dispose check. It does not check for
	 * duplicates, so adding the same element twice stores it twice.
	 */
	public void internalAddToPenData(net.pelnono.sample.pos.entities.CashPaymentPenData cashPaymentPenData) {
		if (cashPaymentPenData == null) {
			return;
		}
		internalGetPenData().add(cashPaymentPenData);
	}

	/**
	 * Uses List.remove, which drops only the first equal occurrence and does nothing when the
	 * element is absent; null is passed through.
	 */
	public void internalRemoveFromPenData(net.pelnono.sample.pos.entities.CashPaymentPenData cashPaymentPenData) {

		internalGetPenData().remove(cashPaymentPenData);
	}

	/**
	 * Inverse side of the payment attribute in CashPaymentTermData, with the same cascade, lazy
	 * loading and cache exclusion as penData.
	 */
	@JoinColumn(name = "TERM_DATA_ID")
	@OneToMany(mappedBy = "payment", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	@org.eclipse.persistence.annotations.Noncacheable
	private java.util.List<net.pelnono.sample.pos.entities.CashPaymentTermData> termData;

	public java.util.List<net.pelnono.sample.pos.entities.CashPaymentTermData> getTermData() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetTermData());
	}

	/**
	 * Same two-pass replace as setPenData; the old elements are detached from a snapshot before
	 * the new ones are attached.
	 */
	public void setTermData(java.util.List<net.pelnono.sample.pos.entities.CashPaymentTermData> termData) {
		for (net.pelnono.sample.pos.entities.CashPaymentTermData _oldElement : new java.util.ArrayList<>(
				internalGetTermData())) {
			removeFromTermData(_oldElement);
		}
		for (net.pelnono.sample.pos.entities.CashPaymentTermData _newElement : termData) {
			addToTermData(_newElement);
		}
	}

	/**
	 * Lazily creates an empty list through the tracked setter, so the result is never null.
	 */
	public java.util.List<net.pelnono.sample.pos.entities.CashPaymentTermData> internalGetTermData() {
		if (_persistence_get_termData() == null) {
			_persistence_set_termData(new java.util.ArrayList<>());
		}
		return _persistence_get_termData();
	}

	public void addToTermData(net.pelnono.sample.pos.entities.CashPaymentTermData cashPaymentTermData) {
		checkDisposed();
		cashPaymentTermData.setPayment(this);
	}

	public void removeFromTermData(net.pelnono.sample.pos.entities.CashPaymentTermData cashPaymentTermData) {
		checkDisposed();
		cashPaymentTermData.setPayment(null);
	}

	/**
	 * Ignores null and appends without a duplicate check.
	 */
	public void internalAddToTermData(net.pelnono.sample.pos.entities.CashPaymentTermData cashPaymentTermData) {
		if (cashPaymentTermData == null) {
			return;
		}
		internalGetTermData().add(cashPaymentTermData);
	}

	public void internalRemoveFromTermData(net.pelnono.sample.pos.entities.CashPaymentTermData cashPaymentTermData) {

		internalGetTermData().remove(cashPaymentTermData);
	}

	/**
	 * Inverse side of the payment attribute in CashPaymentExtData, mapped like penData and
	 * termData.
	 */
	@JoinColumn(name = "EXT_DATA_ID")
	@OneToMany(mappedBy = "payment", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	@org.eclipse.persistence.annotations.Noncacheable
	private java.util.List<net.pelnono.sample.pos.entities.CashPaymentExtData> extData;

	public java.util.List<net.pelnono.sample.pos.entities.CashPaymentExtData> getExtData() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetExtData());
	}

	/**
	 * Same two-pass replace as setPenData; a null argument fails only after all old elements have
	 * been detached.
	 */
	public void setExtData(java.util.List<net.pelnono.sample.pos.entities.CashPaymentExtData> extData) {
		for (net.pelnono.sample.pos.entities.CashPaymentExtData _oldElement : new java.util.ArrayList<>(
				internalGetExtData())) {
			removeFromExtData(_oldElement);
		}
		for (net.pelnono.sample.pos.entities.CashPaymentExtData _newElement : extData) {
			addToExtData(_newElement);
		}
	}

	/**
	 * Same lazy empty-list creation as the other two detail lists.
	 */
	public java.util.List<net.pelnono.sample.pos.entities.CashPaymentExtData> internalGetExtData() {
		if (_persistence_get_extData() == null) {
			_persistence_set_extData(new java.util.ArrayList<>());
		}
		return _persistence_get_extData();
	}

	public void addToExtData(net.pelnono.sample.pos.entities.CashPaymentExtData cashPaymentExtData) {
		checkDisposed();
		cashPaymentExtData.setPayment(this);
	}

	public void removeFromExtData(net.pelnono.sample.pos.entities.CashPaymentExtData cashPaymentExtData) {
		checkDisposed();
		cashPaymentExtData.setPayment(null);
	}

	public void internalAddToExtData(net.pelnono.sample.pos.entities.CashPaymentExtData cashPaymentExtData) {
		if (cashPaymentExtData == null) {
			return;
		}
		internalGetExtData().add(cashPaymentExtData);
	}

	public void internalRemoveFromExtData(net.pelnono.sample.pos.entities.CashPaymentExtData cashPaymentExtData) {

		internalGetExtData().remove(cashPaymentExtData);
	}

	/**
	 * Held as a String column; the attached property entry is extra metadata and does not change
	 * the JPA mapping.
	 */
	@Column(name = "SIGNATURE_BITMAP")
	@Properties(properties = { @Property(key = "Blob", value = "0") })
	private java.lang.String signatureBitmap;

	public java.lang.String getSignatureBitmap() {
		checkDisposed();
		return _persistence_get_signatureBitmap();
	}

	public void setSignatureBitmap(java.lang.String signatureBitmap) {
		checkDisposed();
		_persistence_set_signatureBitmap(signatureBitmap);
	}

	/**
	 * Lazy link with PERSIST cascade to a CashDrawerSum, kept in CLOSE_ID.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CLOSE_ID")

	private net.pelnono.sample.pos.entities.CashDrawerSum close;

	public net.pelnono.sample.pos.entities.CashDrawerSum getClose() {
		checkDisposed();
		return _persistence_get_close();
	}

	/**
	 * Same detach, assign, attach order as setSlip, applied to the CashDrawerSum's payments list.
	 */
	public void setClose(net.pelnono.sample.pos.entities.CashDrawerSum close) {
		checkDisposed();
		if (_persistence_get_close() != null) {
			_persistence_get_close().internalRemoveFromPayments(this);
		}

		internalSetClose(close);

		if (_persistence_get_close() != null) {
			_persistence_get_close().internalAddToPayments(this);
		}
	}

	public void internalSetClose(net.pelnono.sample.pos.entities.CashDrawerSum close) {
		_persistence_set_close(close);
	}

	/**
	 * Fixed serialization version, so serialized instances stay readable as long as this value is
	 * not changed.
	 */
	static final long serialVersionUID = -328068743155787929L;

	/**
	 * This method must be called upon removal of this entity. Removes this
	 * entity from all lists.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// Runs as the JPA PreRemove callback. Each loop walks a snapshot, so changes that
		// setPayment makes to the live list cannot disturb iteration. The element links are
		// cleared before the row is deleted.
		for (net.pelnono.sample.pos.entities.CashPaymentPenData _element : new java.util.ArrayList<>(
				internalGetPenData())) {
			removeFromPenData(_element);
		}
		for (net.pelnono.sample.pos.entities.CashPaymentTermData _element : new java.util.ArrayList<>(
				internalGetTermData())) {
			removeFromTermData(_element);
		}
		for (net.pelnono.sample.pos.entities.CashPaymentExtData _element : new java.util.ArrayList<>(
				internalGetExtData())) {
			removeFromExtData(_element);
		}
	}

	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_drawer_vh != null) {
			this._persistence_drawer_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_drawer_vh
					.clone();
		}
		if (_persistence_slip_vh != null) {
			this._persistence_slip_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_slip_vh
					.clone();
		}
		if (_persistence_methodOfPayment_vh != null) {
			this._persistence_methodOfPayment_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_methodOfPayment_vh
					.clone();
		}
		if (_persistence_curency_vh != null) {
			this._persistence_curency_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_curency_vh
					.clone();
		}
		if (_persistence_close_vh != null) {
			this._persistence_close_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_close_vh
					.clone();
		}
		// Clearing the listener, fetch group, session and primary key leaves the clone unattached
		// to the original's change tracking, partial fetch, session or identity.
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	/**
	 * Factory the persistence provider uses to create a fresh instance through the
	 * PersistenceObject constructor below.
	 */
	@Override
	public Object _persistence_new(final org.eclipse.persistence.internal.descriptors.PersistenceObject arg) {
		return new net.pelnono.sample.pos.entities.CashPayment(arg);
	}

	/**
	 * Passes the argument through to BaseUUID; it sets no fields of this class.
	 */
	public CashPayment(final org.eclipse.persistence.internal.descriptors.PersistenceObject arg) {
		super(arg);
	}

	/**
	 * Reads a field by attribute name without fetch checks or value-holder access, so a lazy link
	 * may return a value that has not been loaded yet. Names not handled here fall through to the
	 * superclass.
	 */
	@Override
	public Object _persistence_get(final java.lang.String string) {
		if (string == "amount") {
			return amount;
		}
		if (string == "penData") {
			return penData;
		}
		if (string == "signatureBitmap") {
			return signatureBitmap;
		}
		if (string == "registerdrawer") {
			return registerdrawer;
		}
		if (string == "drawer") {
			return drawer;
		}
		if (string == "termData") {
			return termData;
		}
		if (string == "slip") {
			return slip;
		}
		if (string == "methodOfPayment") {
			return methodOfPayment;
		}
		if (string == "extData") {
			return extData;
		}
		if (string == "now") {
			return now;
		}
		if (string == "receipt") {
			return receipt;
		}
		if (string == "curency") {
			return curency;
		}
		if (string == "close") {
			return close;
		}
		return super._persistence_get(string);
	}

	/**
	 * Writes a field by name with a cast and no change event or value-holder update. A wrong value
	 * type fails with ClassCastException, and unknown names go to the superclass.
	 */
	@Override
	public void _persistence_set(final java.lang.String string, final java.lang.Object object) {
		if (string == "amount") {
			this.amount = ((java.lang.Double) object);
			return;
		}
		if (string == "penData") {
			this.penData = ((java.util.List<net.pelnono.sample.pos.entities.CashPaymentPenData>) object);
			return;
		}
		if (string == "signatureBitmap") {
			this.signatureBitmap = ((java.lang.String) object);
			return;
		}
		if (string == "registerdrawer") {
			this.registerdrawer = ((java.lang.String) object);
			return;
		}
		if (string == "drawer") {
			this.drawer = ((net.pelnono.sample.pos.entities.CashRegisterDrawers) object);
			return;
		}
		if (string == "termData") {
			this.termData = ((java.util.List<net.pelnono.sample.pos.entities.CashPaymentTermData>) object);
			return;
		}
		if (string == "slip") {
			this.slip = ((net.pelnono.sample.pos.entities.CashSlip) object);
			return;
		}
		if (string == "methodOfPayment") {
			this.methodOfPayment = ((net.pelnono.sample.pos.entities.CashPaymentMethod) object);
			return;
		}
		if (string == "extData") {
			this.extData = ((java.util.List<net.pelnono.sample.pos.entities.CashPaymentExtData>) object);
			return;
		}
		if (string == "now") {
			this.now = ((java.util.Date) object);
			return;
		}
		if (string == "receipt") {
			this.receipt = ((java.lang.String) object);
			return;
		}
		if (string == "curency") {
			this.curency = ((net.pelnono.sample.pos.entities.Currency) object);
			return;
		}
		if (string == "close") {
			this.close = ((net.pelnono.sample.pos.entities.CashDrawerSum) object);
			return;
		}
		super._persistence_set(string, object);
	}

	/**
	 * Before returning the raw field, lets fetch-group support load the attribute if it was left
	 * out of a partial fetch.
	 */
	public java.lang.Double _persistence_get_amount() {
		_persistence_checkFetched("amount");
		return amount;
	}

	/**
	 * After the fetch check, reports the old and new value to the change listener before
	 * assigning, so the listener sees the value being replaced.
	 */
	public void _persistence_set_amount(final java.lang.Double arg) {
		_persistence_checkFetchedForSet("amount");
		_persistence_propertyChange("amount", this.amount, arg);
		amount = arg;
	}

	/**
	 * Collection attributes have no separate value holder here; the field itself is returned after
	 * the fetch check and may be null until internalGetPenData creates the list.
	 */
	public java.util.List _persistence_get_penData() {
		_persistence_checkFetched("penData");
		return penData;
	}

	/**
	 * Raw list setter with a change event; it does not touch the elements' payment links.
	 */
	public void _persistence_set_penData(final java.util.List arg) {
		_persistence_checkFetchedForSet("penData");
		_persistence_propertyChange("penData", this.penData, arg);
		penData = arg;
	}

	public java.lang.String _persistence_get_signatureBitmap() {
		_persistence_checkFetched("signatureBitmap");
		return signatureBitmap;
	}

	public void _persistence_set_signatureBitmap(final java.lang.String arg) {
		_persistence_checkFetchedForSet("signatureBitmap");
		_persistence_propertyChange("signatureBitmap", this.signatureBitmap, arg);
		signatureBitmap = arg;
	}

	public java.lang.String _persistence_get_registerdrawer() {
		_persistence_checkFetched("registerdrawer");
		return registerdrawer;
	}

	public void _persistence_set_registerdrawer(final java.lang.String arg) {
		_persistence_checkFetchedForSet("registerdrawer");
		_persistence_propertyChange("registerdrawer", this.registerdrawer, arg);
		registerdrawer = arg;
	}

	/**
	 * Holder for the lazily loaded drawer, marked Transient and XmlTransient so it is neither
	 * mapped to a column nor written to XML.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_drawer_vh;

	/**
	 * On first use, wraps whatever the field holds in a plain ValueHolder and flags it as newly
	 * created, so the vh getter knows to reconcile it with the field.
	 */
	protected void _persistence_initialize_drawer_vh() {
		if (_persistence_drawer_vh == null) {
			_persistence_drawer_vh = new org.eclipse.persistence.indirection.ValueHolder(drawer);
			_persistence_drawer_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * For a holder that is new or coordinated with the property, it reads the drawer through the
	 * getter and writes it back through the setter when it differs from the holder's value. The
	 * holder handed out then matches the field.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_drawer_vh() {
		_persistence_initialize_drawer_vh();
		if ((_persistence_drawer_vh.isCoordinatedWithProperty()) || (_persistence_drawer_vh.isNewlyWeavedValueHolder())) {
			net.pelnono.sample.pos.entities.CashRegisterDrawers newDrawer = this._persistence_get_drawer();
			if (newDrawer != _persistence_drawer_vh.getValue()) {
				this._persistence_set_drawer(newDrawer);
			}
		}
		return _persistence_drawer_vh;
	}

	/**
	 * Installs a holder supplied by the provider. If the holder is already instantiated, the field
	 * is synced to its value through the tracked setter. Otherwise only the field is cleared,
	 * without a change event, so no load is forced.
	 */
	public void _persistence_set_drawer_vh(
			final org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_drawer_vh = valueHolder;
		if (_persistence_drawer_vh.isInstantiated()) {
			// sync the entity's value with the valueholder
			net.pelnono.sample.pos.entities.CashRegisterDrawers newDrawer = this._persistence_get_drawer();
			Object orginal = valueHolder.getValue();
			// set the entity's value to the valueholder's value
			if (newDrawer != orginal) {
				this._persistence_set_drawer(((net.pelnono.sample.pos.entities.CashRegisterDrawers) orginal));
			}
		} else {
			// set the entity's value to null
			this.drawer = null;
		}
	}

	/**
	 * The holder is the source of truth: the field is refreshed from getValue on every read, and a
	 * lazy holder loads its target there.
	 */
	public net.pelnono.sample.pos.entities.CashRegisterDrawers _persistence_get_drawer() {
		_persistence_checkFetched("drawer");
		_persistence_initialize_drawer_vh();
		drawer = ((net.pelnono.sample.pos.entities.CashRegisterDrawers) _persistence_drawer_vh.getValue());
		return drawer;
	}

	/**
	 * When the drawer goes from D1 to D2, the field is first refreshed from the holder so the
	 * change event carries D1 as the old value. Then both the field and the holder become D2,
	 * keeping them equal.
	 */
	public void _persistence_set_drawer(final net.pelnono.sample.pos.entities.CashRegisterDrawers arg) {
		_persistence_checkFetchedForSet("drawer");
		_persistence_initialize_drawer_vh();
		drawer = ((net.pelnono.sample.pos.entities.CashRegisterDrawers) _persistence_drawer_vh.getValue());
		_persistence_propertyChange("drawer", this.drawer, arg);
		drawer = arg;
		_persistence_drawer_vh.setValue(arg);
	}

	public java.util.List _persistence_get_termData() {
		_persistence_checkFetched("termData");
		return termData;
	}

	/**
	 * Raw list setter with a change event, used by internalGetTermData when creating the empty
	 * list.
	 */
	public void _persistence_set_termData(final java.util.List arg) {
		_persistence_checkFetchedForSet("termData");
		_persistence_propertyChange("termData", this.termData, arg);
		termData = arg;
	}

	/**
	 * Transient holder for the lazily loaded slip; it follows the same rules as the drawer holder.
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

	/**
	 * Reconciles a new or coordinated holder with the slip value read through the getter, the same
	 * way as for the drawer.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_slip_vh() {
		_persistence_initialize_slip_vh();
		if ((_persistence_slip_vh.isCoordinatedWithProperty()) || (_persistence_slip_vh.isNewlyWeavedValueHolder())) {
			net.pelnono.sample.pos.entities.CashSlip newSlip = this._persistence_get_slip();
			if (newSlip != _persistence_slip_vh.getValue()) {
				this._persistence_set_slip(newSlip);
			}
		}
		return _persistence_slip_vh;
	}

	/**
	 * An instantiated holder pushes its slip into the field through the tracked setter; an
	 * uninstantiated one only clears the field.
	 */
	public void _persistence_set_slip_vh(
			final org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_slip_vh = valueHolder;
		if (_persistence_slip_vh.isInstantiated()) {
			// sync the entity's value with the valueholder
			net.pelnono.sample.pos.entities.CashSlip newSlip = this._persistence_get_slip();
			Object orginal = valueHolder.getValue();
			// set the entity's value to the valueholder's value
			if (newSlip != orginal) {
				this._persistence_set_slip(((net.pelnono.sample.pos.entities.CashSlip) orginal));
			}
		} else {
			// set the entity's value to null
			this.slip = null;
		}
	}

	/**
	 * Each read refreshes the field from the holder, so a lazy slip is loaded here.
	 */
	public net.pelnono.sample.pos.entities.CashSlip _persistence_get_slip() {
		_persistence_checkFetched("slip");
		_persistence_initialize_slip_vh();
		slip = ((net.pelnono.sample.pos.entities.CashSlip) _persistence_slip_vh.getValue());
		return slip;
	}

	/**
	 * Refreshes the old value from the holder before the change event, then stores the new slip in
	 * both field and holder.
	 */
	public void _persistence_set_slip(final net.pelnono.sample.pos.entities.CashSlip arg) {
		_persistence_checkFetchedForSet("slip");
		_persistence_initialize_slip_vh();
		slip = ((net.pelnono.sample.pos.entities.CashSlip) _persistence_slip_vh.getValue());
		_persistence_propertyChange("slip", this.slip, arg);
		slip = arg;
		_persistence_slip_vh.setValue(arg);
	}

	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_methodOfPayment_vh;

	protected void _persistence_initialize_methodOfPayment_vh() {
		if (_persistence_methodOfPayment_vh == null) {
			_persistence_methodOfPayment_vh = new org.eclipse.persistence.indirection.ValueHolder(methodOfPayment);
			_persistence_methodOfPayment_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Same reconciliation of a new or coordinated holder as for the drawer, applied to the payment
	 * method.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_methodOfPayment_vh() {
		_persistence_initialize_methodOfPayment_vh();
		if ((_persistence_methodOfPayment_vh.isCoordinatedWithProperty())
				|| (_persistence_methodOfPayment_vh.isNewlyWeavedValueHolder())) {
			net.pelnono.sample.pos.entities.CashPaymentMethod newMethodOfPayment = this._persistence_get_methodOfPayment();
			if (newMethodOfPayment != _persistence_methodOfPayment_vh.getValue()) {
				this._persistence_set_methodOfPayment(newMethodOfPayment);
			}
		}
		return _persistence_methodOfPayment_vh;
	}

	/**
	 * Instantiated holders sync the field through the tracked setter; otherwise the field is
	 * cleared without an event.
	 */
	public void _persistence_set_methodOfPayment_vh(
			final org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_methodOfPayment_vh = valueHolder;
		if (_persistence_methodOfPayment_vh.isInstantiated()) {
			// sync the entity's value with the valueholder
			net.pelnono.sample.pos.entities.CashPaymentMethod newMethodOfPayment = this._persistence_get_methodOfPayment();
			Object orginal = valueHolder.getValue();
			// set the entity's value to the valueholder's value
			if (newMethodOfPayment != orginal) {
				this._persistence_set_methodOfPayment(((net.pelnono.sample.pos.entities.CashPaymentMethod) orginal));
			}
		} else {
			// set the entity's value to null
			this.methodOfPayment = null;
		}
	}

	/**
	 * Reads through the holder so a lazy payment method is loaded on access and the field mirrors
	 * the holder.
	 */
	public net.pelnono.sample.pos.entities.CashPaymentMethod _persistence_get_methodOfPayment() {
		_persistence_checkFetched("methodOfPayment");
		_persistence_initialize_methodOfPayment_vh();
		methodOfPayment = ((net.pelnono.sample.pos.entities.CashPaymentMethod) _persistence_methodOfPayment_vh.getValue());
		return methodOfPayment;
	}

	/**
	 * Same order as the drawer setter: refresh the old value, report the change, then update both
	 * field and holder.
	 */
	public void _persistence_set_methodOfPayment(final net.pelnono.sample.pos.entities.CashPaymentMethod arg) {
		_persistence_checkFetchedForSet("methodOfPayment");
		_persistence_initialize_methodOfPayment_vh();
		methodOfPayment = ((net.pelnono.sample.pos.entities.CashPaymentMethod) _persistence_methodOfPayment_vh.getValue());
		_persistence_propertyChange("methodOfPayment", this.methodOfPayment, arg);
		methodOfPayment = arg;
		_persistence_methodOfPayment_vh.setValue(arg);
	}

	public java.util.List _persistence_get_extData() {
		_persistence_checkFetched("extData");
		return extData;
	}

	/**
	 * Raw list setter with a change event; element links are not updated.
	 */
	public void _persistence_set_extData(final java.util.List arg) {
		_persistence_checkFetchedForSet("extData");
		_persistence_propertyChange("extData", this.extData, arg);
		extData = arg;
	}

	public java.util.Date _persistence_get_now() {
		_persistence_checkFetched("now");
		return now;
	}

	/**
	 * Tracked assignment of the date; it is the only path from setNow to the field.
	 */
	public void _persistence_set_now(final java.util.Date arg) {
		_persistence_checkFetchedForSet("now");
		_persistence_propertyChange("now", this.now, arg);
		now = arg;
	}

	public java.lang.String _persistence_get_receipt() {
		_persistence_checkFetched("receipt");
		return receipt;
	}

	public void _persistence_set_receipt(final java.lang.String arg) {
		_persistence_checkFetchedForSet("receipt");
		_persistence_propertyChange("receipt", this.receipt, arg);
		receipt = arg;
	}

	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_curency_vh;

	protected void _persistence_initialize_curency_vh() {
		if (_persistence_curency_vh == null) {
			_persistence_curency_vh = new org.eclipse.persistence.indirection.ValueHolder(curency);
			_persistence_curency_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Same reconciliation of a new or coordinated holder as for the drawer, applied to the
	 * currency.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_curency_vh() {
		_persistence_initialize_curency_vh();
		if ((_persistence_curency_vh.isCoordinatedWithProperty()) || (_persistence_curency_vh.isNewlyWeavedValueHolder())) {
			net.pelnono.sample.pos.entities.Currency newCurency = this._persistence_get_curency();
			if (newCurency != _persistence_curency_vh.getValue()) {
				this._persistence_set_curency(newCurency);
			}
		}
		return _persistence_curency_vh;
	}

	/**
	 * An instantiated holder pushes its currency into the field; otherwise only the field is
	 * cleared.
	 */
	public void _persistence_set_curency_vh(
			final org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_curency_vh = valueHolder;
		if (_persistence_curency_vh.isInstantiated()) {
			// sync the entity's value with the valueholder
			net.pelnono.sample.pos.entities.Currency newCurency = this._persistence_get_curency();
			Object orginal = valueHolder.getValue();
			// set the entity's value to the valueholder's value
			if (newCurency != orginal) {
				this._persistence_set_curency(((net.pelnono.sample.pos.entities.Currency) orginal));
			}
		} else {
			// set the entity's value to null
			this.curency = null;
		}
	}

	/**
	 * The currency is read through the holder and copied into the field on every call.
	 */
	public net.pelnono.sample.pos.entities.Currency _persistence_get_curency() {
		_persistence_checkFetched("curency");
		_persistence_initialize_curency_vh();
		curency = ((net.pelnono.sample.pos.entities.Currency) _persistence_curency_vh.getValue());
		return curency;
	}

	/**
	 * The old value is taken from the holder for the change event; then field and holder both
	 * receive the new currency.
	 */
	public void _persistence_set_curency(final net.pelnono.sample.pos.entities.Currency arg) {
		_persistence_checkFetchedForSet("curency");
		_persistence_initialize_curency_vh();
		curency = ((net.pelnono.sample.pos.entities.Currency) _persistence_curency_vh.getValue());
		_persistence_propertyChange("curency", this.curency, arg);
		curency = arg;
		_persistence_curency_vh.setValue(arg);
	}

	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_close_vh;

	protected void _persistence_initialize_close_vh() {
		if (_persistence_close_vh == null) {
			_persistence_close_vh = new org.eclipse.persistence.indirection.ValueHolder(close);
			_persistence_close_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Same reconciliation of a new or coordinated holder as for the drawer, applied to the close
	 * link.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_close_vh() {
		_persistence_initialize_close_vh();
		if ((_persistence_close_vh.isCoordinatedWithProperty()) || (_persistence_close_vh.isNewlyWeavedValueHolder())) {
			net.pelnono.sample.pos.entities.CashDrawerSum newClose = this._persistence_get_close();
			if (newClose != _persistence_close_vh.getValue()) {
				this._persistence_set_close(newClose);
			}
		}
		return _persistence_close_vh;
	}

	/**
	 * An instantiated holder syncs its value into the field through the tracked setter; otherwise
	 * the field is cleared without an event.
	 */
	public void _persistence_set_close_vh(
			final org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_close_vh = valueHolder;
		if (_persistence_close_vh.isInstantiated()) {
			// sync the entity's value with the valueholder
			net.pelnono.sample.pos.entities.CashDrawerSum newClose = this._persistence_get_close();
			Object orginal = valueHolder.getValue();
			// set the entity's value to the valueholder's value
			if (newClose != orginal) {
				this._persistence_set_close(((net.pelnono.sample.pos.entities.CashDrawerSum) orginal));
			}
		} else {
			// set the entity's value to null
			this.close = null;
		}
	}

	/**
	 * Each read refreshes the field from the holder, so the CashDrawerSum is loaded on first
	 * access.
	 */
	public net.pelnono.sample.pos.entities.CashDrawerSum _persistence_get_close() {
		_persistence_checkFetched("close");
		_persistence_initialize_close_vh();
		close = ((net.pelnono.sample.pos.entities.CashDrawerSum) _persistence_close_vh.getValue());
		return close;
	}

	/**
	 * Refreshes the old value from the holder, reports the change, then stores the new value in
	 * both field and holder.
	 */
	public void _persistence_set_close(final net.pelnono.sample.pos.entities.CashDrawerSum arg) {
		_persistence_checkFetchedForSet("close");
		_persistence_initialize_close_vh();
		close = ((net.pelnono.sample.pos.entities.CashDrawerSum) _persistence_close_vh.getValue());
		_persistence_propertyChange("close", this.close, arg);
		close = arg;
		_persistence_close_vh.setValue(arg);
	}
}
