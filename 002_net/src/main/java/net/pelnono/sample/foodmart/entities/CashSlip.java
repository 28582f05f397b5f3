/*
 * Holds one cash slip as a persistent entity: a business date, a timestamp, a cashier, a total, a
 * generated serial, paid and posted flags, three eagerly loaded child lists (positions, payments,
 * taxes) and lazily loaded links to a customer and a register. Public accessors reject use after
 * dispose, then go through the _persistence_get_ and _persistence_set_ methods, which run the
 * fetch check for the attribute name before touching the field. Child lists change by asking each
 * child to set its slip, while the internal add and remove methods edit the list itself. The
 * customer and register are mirrored in value holders so they resolve on first read.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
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
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Secondary indexes on CURRENT_DAY and SERIAL serve queries that filter or sort by business day or
 * by serial.
 */
@Entity
@Table(name = "CASH_SLIP", indexes = { @Index(name = "CASH_SLIPCURRENT_DAY_INDEX", columnList = "CURRENT_DAY"),
		@Index(name = "CASH_SLIPSERIAL_INDEX", columnList = "SERIAL") })
public class CashSlip extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy {

	// TemporalType.DATE keeps only the calendar date, so any time of day set here is lost in the
	// column, unlike now, which is stored as a full timestamp.
	@Column(name = "CURRENT_DAY")
	@Temporal(TemporalType.DATE)
	@Valid
	private java.util.Date currentDay;

	@Column(name = "NOW")
	@Temporal(TemporalType.TIMESTAMP)
	@Valid
	private java.util.Date now;

	@Column(name = "CASHIER")
	private String cashier;

	// The display pattern gives a currency sign, thousands grouping and two decimals, so 1234.5
	// shows as the sign followed by 1,234.50 and 0 as the sign followed by 0.00; the stored value
	// stays a plain double.
	@Column(name = "TOTAL")
	// &curren; = ¤
	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	private double total;

	// The persistence provider assigns the serial when the slip is first stored; setSerial can
	// still overwrite it in memory.
	@GeneratedValue
	@Column(name = "SERIAL")
	private long serial;

	@Column(name = "PAYED")
	private boolean payed;

	@Column(name = "POSTED")
	private boolean posted;

	// The child side owns the link through its slip attribute; persist, merge and remove cascade
	// from the slip, orphan removal deletes a position once it leaves this list, and all positions
	// load with the slip. Payments and taxes below follow the same rules.
	@JoinColumn(name = "POSITIONS_ID")
	@OneToMany(mappedBy = "slip", cascade = { javax.persistence.CascadeType.REMOVE, javax.persistence.CascadeType.MERGE,
			javax.persistence.CascadeType.PERSIST }, orphanRemoval = true, fetch = FetchType.EAGER)
	private List<CashPosition> positions;

	// Lazy fetch defers reading the customer until first access, which goes through
	// _persistence_customer_vh.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CUSTOMER_ID")
	private Customer customer;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "REGISTER_ID")
	private CashRegister register;

	@JoinColumn(name = "PAYMENTS_ID")
	@OneToMany(mappedBy = "slip", cascade = { javax.persistence.CascadeType.REMOVE, javax.persistence.CascadeType.MERGE,
			javax.persistence.CascadeType.PERSIST }, orphanRemoval = true, fetch = FetchType.EAGER)
	private List<CashPayment> payments;

	@JoinColumn(name = "TAXES_ID")
	@OneToMany(mappedBy = "slip", cascade = { javax.persistence.CascadeType.REMOVE, javax.persistence.CascadeType.MERGE,
			javax.persistence.CascadeType.PERSIST }, orphanRemoval = true, fetch = FetchType.EAGER)
	private List<CashSlipTax> taxes;

	static final long serialVersionUID = 5857361458447368546L;

	// value holders for the lazily loaded to-one references
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_customer_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_register_vh;

	// No-argument constructor as JPA requires; the child lists stay null until first requested.
	public CashSlip() {
		super();
	}

	// Guards most public getters, setters and add or remove methods; once isDisposed reports true,
	// each of them throws a RuntimeException naming this slip.
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	// A second call returns at once instead of throwing, unlike the guarded accessors.
	@Override
	@Dispose
	@SuppressWarnings("unchecked")
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		try {
			// Each list is read through the raw persistence getter rather than
			// internalGetPositions, so a list never created is skipped instead of being created
			// just to be emptied.
			if (_persistence_get_positions() != null) {
				Iterator<CashPosition> iter = ((List<CashPosition>) _persistence_get_positions()).iterator();
				while (iter.hasNext()) {
					CashPosition element = iter.next();
					element.dispose();
				}
				// Clearing the reference means a later internalGetPositions would start from a new
				// empty list.
				_persistence_set_positions(null);
			}

			if (_persistence_get_payments() != null) {
				Iterator<CashPayment> iter = ((List<CashPayment>) _persistence_get_payments()).iterator();
				while (iter.hasNext()) {
					CashPayment element = iter.next();
					element.dispose();
				}
				_persistence_set_payments(null);
			}

			if (_persistence_get_taxes() != null) {
				Iterator<CashSlipTax> iter = ((List<CashSlipTax>) _persistence_get_taxes()).iterator();
				while (iter.hasNext()) {
					CashSlipTax element = iter.next();
					element.dispose();
				}
				_persistence_set_taxes(null);
			}

		} finally {
			// Runs even when disposing a child throws; that exception then propagates after this
			// call.
			super.dispose();
		}
	}

	public java.util.Date getCurrentDay() {
		checkDisposed();
		return _persistence_get_currentDay();
	}

	public void setCurrentDay(java.util.Date currentDay) {
		checkDisposed();
		_persistence_set_currentDay(currentDay);
	}

	public java.util.Date getNow() {
		checkDisposed();
		return _persistence_get_now();
	}

	public void setNow(java.util.Date now) {
		checkDisposed();
		_persistence_set_now(now);
	}

	public String getCashier() {
		checkDisposed();
		return _persistence_get_cashier();
	}

	public void setCashier(String cashier) {
		checkDisposed();
		_persistence_set_cashier(cashier);
	}

	public double getTotal() {
		checkDisposed();
		return _persistence_get_total();
	}

	public void setTotal(double total) {
		checkDisposed();
		_persistence_set_total(total);
	}

	public long getSerial() {
		checkDisposed();
		return _persistence_get_serial();
	}

	public void setSerial(long serial) {
		checkDisposed();
		_persistence_set_serial(serial);
	}

	public boolean getPayed() {
		checkDisposed();
		return _persistence_get_payed();
	}

	public void setPayed(boolean payed) {
		checkDisposed();
		_persistence_set_payed(payed);
	}

	public boolean getPosted() {
		checkDisposed();
		return _persistence_get_posted();
	}

	public void setPosted(boolean posted) {
		checkDisposed();
		_persistence_set_posted(posted);
	}

	// Callers get a read-only view of the live list, so any change must go through addToPositions
	// or removeFromPositions; modifying the view throws UnsupportedOperationException.
	public List<CashPosition> getPositions() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPositions());
	}

	// Replaces all positions by detaching each current one and then attaching each given one in
	// order. A null argument throws NullPointerException only after the old positions are
	// detached, and the disposed check happens only inside the per-element add and remove calls.
	public void setPositions(java.util.List<CashPosition> positions) {
		// The current list is copied first because detaching a position through setSlip may edit
		// that same list while it is being iterated.
		Iterator<CashPosition> i = new ArrayList<CashPosition>(internalGetPositions()).iterator();
		while (i.hasNext()) {
			CashPosition oldElement = i.next();
			removeFromPositions(oldElement);
		}
		i = positions.iterator();
		while (i.hasNext()) {
			CashPosition newElement = i.next();
			addToPositions(newElement);
		}
	}

	// Creates the backing list on first use so callers never see null; this mutable list is what
	// the internal add and remove methods edit.
	@SuppressWarnings("unchecked")
	public List<CashPosition> internalGetPositions() {
		if (_persistence_get_positions() == null) {
			_persistence_set_positions(new ArrayList<CashPosition>());
		}
		return _persistence_get_positions();
	}

	// The list is not edited here; only the position's slip is set, and internalAddToPositions is
	// the method that appends to the list.
	public void addToPositions(CashPosition cashPosition) {
		checkDisposed();
		cashPosition.setSlip(this);
	}

	public void removeFromPositions(CashPosition cashPosition) {
		checkDisposed();
		cashPosition.setSlip(null);
	}

	// Null is ignored; a position already in the list is appended again, as no duplicate check is
	// made.
	public void internalAddToPositions(CashPosition cashPosition) {
		if (cashPosition == null) {
			return;
		}
		internalGetPositions().add(cashPosition);
	}

	// List.remove(Object) drops only the first equal element and leaves the list unchanged when
	// the position is absent.
	public void internalRemoveFromPositions(CashPosition cashPosition) {
		internalGetPositions().remove(cashPosition);
	}

	public Customer getCustomer() {
		checkDisposed();
		return _persistence_get_customer();
	}

	// Keeps both sides in step: the slip leaves the old customer's slips, the field and value
	// holder take the new customer, and the slip joins that customer's slips. Passing null only
	// detaches it from the old customer.
	public void setCustomer(Customer customer) {
		checkDisposed();
		if (_persistence_get_customer() != null) {
			_persistence_get_customer().internalRemoveFromSlips(this);
		}
		// The follow-up add reads the customer back through the getter, so it uses exactly what
		// the value holder now holds.
		internalSetCustomer(customer);
		if (_persistence_get_customer() != null) {
			_persistence_get_customer().internalAddToSlips(this);
		}
	}

	// Sets only this side of the link and leaves every customer's slip list unchanged.
	public void internalSetCustomer(Customer customer) {
		_persistence_set_customer(customer);
	}

	public CashRegister getRegister() {
		checkDisposed();
		return _persistence_get_register();
	}

	// Same two-sided update as setCustomer, applied to the register's slip list.
	public void setRegister(CashRegister register) {
		checkDisposed();
		if (_persistence_get_register() != null) {
			_persistence_get_register().internalRemoveFromSlips(this);
		}
		internalSetRegister(register);
		if (_persistence_get_register() != null) {
			_persistence_get_register().internalAddToSlips(this);
		}
	}

	public void internalSetRegister(CashRegister register) {
		_persistence_set_register(register);
	}

	public List<CashPayment> getPayments() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPayments());
	}

	// Same detach-then-attach replacement as setPositions, iterating over a copy of the current
	// payments.
	public void setPayments(java.util.List<CashPayment> payments) {
		Iterator<CashPayment> i = new ArrayList<CashPayment>(internalGetPayments()).iterator();
		while (i.hasNext()) {
			CashPayment oldElement = i.next();
			removeFromPayments(oldElement);
		}
		i = payments.iterator();
		while (i.hasNext()) {
			CashPayment newElement = i.next();
			addToPayments(newElement);
		}
	}

	@SuppressWarnings("unchecked")
	public List<CashPayment> internalGetPayments() {
		if (_persistence_get_payments() == null) {
			_persistence_set_payments(new ArrayList<CashPayment>());
		}
		return _persistence_get_payments();
	}

	// Only the payment's slip is set here; internalAddToPayments is what appends to the list.
	public void addToPayments(CashPayment cashPayment) {
		checkDisposed();
		cashPayment.setSlip(this);
	}

	public void removeFromPayments(CashPayment cashPayment) {
		checkDisposed();
		cashPayment.setSlip(null);
	}

	// Nulls are skipped and a payment already present is appended again.
	public void internalAddToPayments(CashPayment cashPayment) {
		if (cashPayment == null) {
			return;
		}
		internalGetPayments().add(cashPayment);
	}

	public void internalRemoveFromPayments(CashPayment cashPayment) {
		internalGetPayments().remove(cashPayment);
	}

	public List<CashSlipTax> getTaxes() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetTaxes());
	}

	// Same replacement as setPositions, applied to the tax lines.
	public void setTaxes(java.util.List<CashSlipTax> taxes) {
		Iterator<CashSlipTax> i = new ArrayList<CashSlipTax>(internalGetTaxes()).iterator();
		while (i.hasNext()) {
			CashSlipTax oldElement = i.next();
			removeFromTaxes(oldElement);
		}
		i = taxes.iterator();
		while (i.hasNext()) {
			CashSlipTax newElement = i.next();
			addToTaxes(newElement);
		}
	}

	@SuppressWarnings("unchecked")
	public List<CashSlipTax> internalGetTaxes() {
		if (_persistence_get_taxes() == null) {
			_persistence_set_taxes(new ArrayList<CashSlipTax>());
		}
		return _persistence_get_taxes();
	}

	// Only the tax line's slip is set; the list changes only through internalAddToTaxes and
	// internalRemoveFromTaxes.
	public void addToTaxes(CashSlipTax cashSlipTax) {
		checkDisposed();
		cashSlipTax.setSlip(this);
	}

	public void removeFromTaxes(CashSlipTax cashSlipTax) {
		checkDisposed();
		cashSlipTax.setSlip(null);
	}

	public void internalAddToTaxes(CashSlipTax cashSlipTax) {
		if (cashSlipTax == null) {
			return;
		}
		internalGetTaxes().add(cashSlipTax);
	}

	public void internalRemoveFromTaxes(CashSlipTax cashSlipTax) {
		internalGetTaxes().remove(cashSlipTax);
	}

	/**
	 * this code runs before removing this element
	 * 
	 */
	@Override
	@PreRemove
	protected void preRemove() {

	}

	// Runs on the copy after cloning: each value holder is cloned so the copy does not share
	// lazy-loading state with the source, and fetch group, session and primary key are cleared so
	// the copy is not tied to the source's persistence context.
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_customer_vh != null) {
			_persistence_customer_vh = (WeavedAttributeValueHolderInterface) _persistence_customer_vh.clone();
		}
		if (_persistence_register_vh != null) {
			_persistence_register_vh = (WeavedAttributeValueHolderInterface) _persistence_register_vh.clone();
		}
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	// Factory hook for the persistence runtime; it builds a new slip through the PersistenceObject
	// constructor.
	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new CashSlip(object);
	}

	// Delegates to the base constructor taking a PersistenceObject and is the path
	// _persistence_new uses.
	public CashSlip(PersistenceObject object) {
		super(object);
	}

	// attribute names passed in are interned, so identity comparison is used
	@Override
	public Object _persistence_get(String attribute) {
		// Each branch returns the raw field, boxing primitives, with no fetch check and no value
		// holder, so customer and register can still be null here before they are resolved.
		// Unmatched names fall through to the base class.
		if (attribute == "payments") {
			return payments;
		}
		if (attribute == "taxes") {
			return taxes;
		}
		if (attribute == "positions") {
			return positions;
		}
		if (attribute == "posted") {
			return posted;
		}
		if (attribute == "total") {
			return total;
		}
		if (attribute == "currentDay") {
			return currentDay;
		}
		if (attribute == "serial") {
			return serial;
		}
		if (attribute == "now") {
			return now;
		}
		if (attribute == "cashier") {
			return cashier;
		}
		if (attribute == "payed") {
			return payed;
		}
		if (attribute == "customer") {
			return customer;
		}
		if (attribute == "register") {
			return register;
		}
		return super._persistence_get(attribute);
	}

	// A name passed as an equal but distinct String instance matches no branch and falls through
	// to the base class.
	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "payments") {
			payments = (List) value;
			return;
		}
		if (attribute == "taxes") {
			taxes = (List) value;
			return;
		}
		if (attribute == "positions") {
			positions = (List) value;
			return;
		}
		if (attribute == "posted") {
			// Primitive fields are unboxed from the value, so a null for posted, total, serial or
			// payed throws NullPointerException, and another wrapper type throws
			// ClassCastException.
			posted = (Boolean) value;
			return;
		}
		if (attribute == "total") {
			total = (Double) value;
			return;
		}
		if (attribute == "currentDay") {
			currentDay = (Date) value;
			return;
		}
		if (attribute == "serial") {
			serial = (Long) value;
			return;
		}
		if (attribute == "now") {
			now = (Date) value;
			return;
		}
		if (attribute == "cashier") {
			cashier = (String) value;
			return;
		}
		if (attribute == "payed") {
			payed = (Boolean) value;
			return;
		}
		if (attribute == "customer") {
			customer = (Customer) value;
			return;
		}
		if (attribute == "register") {
			register = (CashRegister) value;
			return;
		}
		super._persistence_set(attribute, value);
	}

	// These plain accessors run the fetch check with their attribute name before the field is read
	// or written, and are the only path the public getters and setters use.
	public List _persistence_get_payments() {
		_persistence_checkFetched("payments");
		return payments;
	}

	public void _persistence_set_payments(List payments) {
		_persistence_checkFetchedForSet("payments");
		this.payments = payments;
	}

	public List _persistence_get_taxes() {
		_persistence_checkFetched("taxes");
		return taxes;
	}

	public void _persistence_set_taxes(List taxes) {
		_persistence_checkFetchedForSet("taxes");
		this.taxes = taxes;
	}

	public List _persistence_get_positions() {
		_persistence_checkFetched("positions");
		return positions;
	}

	public void _persistence_set_positions(List positions) {
		_persistence_checkFetchedForSet("positions");
		this.positions = positions;
	}

	public boolean _persistence_get_posted() {
		_persistence_checkFetched("posted");
		return posted;
	}

	public void _persistence_set_posted(boolean posted) {
		_persistence_checkFetchedForSet("posted");
		this.posted = posted;
	}

	public double _persistence_get_total() {
		_persistence_checkFetched("total");
		return total;
	}

	public void _persistence_set_total(double total) {
		_persistence_checkFetchedForSet("total");
		this.total = total;
	}

	public java.util.Date _persistence_get_currentDay() {
		_persistence_checkFetched("currentDay");
		return currentDay;
	}

	public void _persistence_set_currentDay(java.util.Date currentDay) {
		_persistence_checkFetchedForSet("currentDay");
		this.currentDay = currentDay;
	}

	public long _persistence_get_serial() {
		_persistence_checkFetched("serial");
		return serial;
	}

	public void _persistence_set_serial(long serial) {
		_persistence_checkFetchedForSet("serial");
		this.serial = serial;
	}

	public java.util.Date _persistence_get_now() {
		_persistence_checkFetched("now");
		return now;
	}

	public void _persistence_set_now(java.util.Date now) {
		_persistence_checkFetchedForSet("now");
		this.now = now;
	}

	public String _persistence_get_cashier() {
		_persistence_checkFetched("cashier");
		return cashier;
	}

	public void _persistence_set_cashier(String cashier) {
		_persistence_checkFetchedForSet("cashier");
		this.cashier = cashier;
	}

	public boolean _persistence_get_payed() {
		_persistence_checkFetched("payed");
		return payed;
	}

	public void _persistence_set_payed(boolean payed) {
		_persistence_checkFetchedForSet("payed");
		this.payed = payed;
	}

	// Builds the holder on first need around the field's current value; the newly weaved flag
	// marks it as created here rather than handed in by the persistence runtime.
	protected void _persistence_initialize_customer_vh() {
		if (_persistence_customer_vh == null) {
			_persistence_customer_vh = new ValueHolder(customer);
			_persistence_customer_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	// For a holder created here or kept coordinated with the field, the value read through the
	// getter is written back into the holder when it differs, so the returned holder matches the
	// field.
	public WeavedAttributeValueHolderInterface _persistence_get_customer_vh() {
		_persistence_initialize_customer_vh();
		if (_persistence_customer_vh.isCoordinatedWithProperty() || _persistence_customer_vh.isNewlyWeavedValueHolder()) {
			Customer customer = _persistence_get_customer();
			if (customer != _persistence_customer_vh.getValue()) {
				_persistence_set_customer(customer);
			}
		}
		return _persistence_customer_vh;
	}

	// Installs a holder from the persistence runtime; if it already holds a value the field is set
	// from it, otherwise the field is cleared so the next read resolves through the holder.
	public void _persistence_set_customer_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_customer_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			Customer customer = _persistence_get_customer();
			Object value = valueHolder.getValue();
			if (customer != value) {
				_persistence_set_customer((Customer) value);
			}
		} else {
			this.customer = null;
		}
	}

	// Each read takes the value from the holder and copies it into the field, so the first call on
	// an unresolved holder is where the customer gets loaded.
	public Customer _persistence_get_customer() {
		_persistence_checkFetched("customer");
		_persistence_initialize_customer_vh();
		customer = (Customer) _persistence_customer_vh.getValue();
		return customer;
	}

	// Reading the holder's value before overwriting forces the holder to resolve what it holds;
	// the field is then replaced and the new customer stored in the holder, leaving field and
	// holder equal.
	public void _persistence_set_customer(Customer customer) {
		_persistence_checkFetchedForSet("customer");
		_persistence_initialize_customer_vh();
		this.customer = (Customer) _persistence_customer_vh.getValue();
		this.customer = customer;
		_persistence_customer_vh.setValue(customer);
	}

	// Register counterpart of the customer holder set-up, wrapping the register field's current
	// value.
	protected void _persistence_initialize_register_vh() {
		if (_persistence_register_vh == null) {
			_persistence_register_vh = new ValueHolder(register);
			_persistence_register_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	// Same coordination as the customer holder getter, applied to the register.
	public WeavedAttributeValueHolderInterface _persistence_get_register_vh() {
		_persistence_initialize_register_vh();
		if (_persistence_register_vh.isCoordinatedWithProperty() || _persistence_register_vh.isNewlyWeavedValueHolder()) {
			CashRegister register = _persistence_get_register();
			if (register != _persistence_register_vh.getValue()) {
				_persistence_set_register(register);
			}
		}
		return _persistence_register_vh;
	}

	// Same install logic as for the customer: take the holder's value if resolved, otherwise clear
	// the field.
	public void _persistence_set_register_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_register_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			CashRegister register = _persistence_get_register();
			Object value = valueHolder.getValue();
			if (register != value) {
				_persistence_set_register((CashRegister) value);
			}
		} else {
			this.register = null;
		}
	}

	// Copies the holder's value into the field on each read, so the register loads on first
	// access.
	public CashRegister _persistence_get_register() {
		_persistence_checkFetched("register");
		_persistence_initialize_register_vh();
		register = (CashRegister) _persistence_register_vh.getValue();
		return register;
	}

	// As with the customer, the holder is resolved first, then field and holder both take the new
	// register.
	public void _persistence_set_register(CashRegister register) {
		_persistence_checkFetchedForSet("register");
		_persistence_initialize_register_vh();
		this.register = (CashRegister) _persistence_register_vh.getValue();
		this.register = register;
		_persistence_register_vh.setValue(register);
	}

}
