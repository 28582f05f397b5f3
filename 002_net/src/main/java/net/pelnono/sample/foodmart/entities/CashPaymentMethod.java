/*
 * Maps one cash payment method to the CASH_PAYMENT_METHOD table, where NUM must be unique, and
 * holds its settings plus the payments that refer to it. Each public accessor first rejects a
 * disposed object, then goes through a matching _persistence_get_ or _persistence_set_ method,
 * which checks that the field is fetched and, on set, reports the old and new value before
 * storing. The payments list is the inverse side of CashPayment.methodOfPayment, so add and remove
 * work by changing the payment, while the internal methods edit the list itself. The _persistence_
 * members give the persistence runtime name-based field access, cloning and instance creation.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainDescription;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@Table(name="CASH_PAYMENT_METHOD", indexes={
		@Index(name="CASH_PAYMENT_METHODPAYMENT_NUM_INDEX", columnList="NUM", unique=true)
})
public class CashPaymentMethod extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
	static final long serialVersionUID = -894273113093090085L;
	
	public CashPaymentMethod() {
	}
   
	// Domain key, and backed by the unique NUM index, so two rows with the same value are rejected
	// by the database.
	@DomainKey
	@Column(name="NUM")
	private String num;
   
	@DomainDescription
	@Column(name="NAME")
	private String name;
   
	@Column(name="IMAGE_NAME")
	@Properties(properties = { @Property(key  = "functionImagePicker",
	                                     value = "net.pelnono.sample.foodmart.functionlibraries.ComboBox.getPaymentMethodMap")})
	private String imageName;
   
	@Column(name="LOWER_LIMIT")
	private double lowerLimit;
   
	@Column(name="OPEN_DRAWER")
	private boolean openDrawer;
   
	@Column(name="PAYMENT_TERMINAL")
	private boolean paymentTerminal;
   
	@Column(name="GELD_KARTE")
	private boolean geldKarte;
   
	@Column(name="USE_PIN")
	private boolean usePin;
   
	@Column(name="CHECKONLINE")
	private boolean checkonline;
   
	@Column(name="PT_DECISION")
	private boolean ptDecision;
   
	@Column(name="SIGNATURE_PAD")
	private boolean signaturePad;
   
	// Inverse side only: mappedBy makes CashPayment.methodOfPayment the owner, so the stored link
	// is written from the payment, not from this list.
	@OneToMany(mappedBy="methodOfPayment")
	@JoinColumn(name="PAYMENTS_ID")
	private List<CashPayment> payments;
	
	/**
	 * Throws a RuntimeException if this object is already disposed.
	 */
	private void checkDisposed() {
		// Every public getter and setter calls this first, so a disposed object fails loudly
		// instead of returning or changing state.
		if (isDisposed()) {
			throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
		}
	}
	
	@Override
	@Dispose
	public void dispose() {
		// Guard makes dispose idempotent: a second call returns without reaching super.dispose
		// again.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}
	
	/**
	 * num's Getter 
	 */
	public String getNum() {
		checkDisposed();
		return _persistence_get_num();
	}

	/**
	 * num's Setter 
	 */
	public void setNum(String num) {
		checkDisposed();
		this._persistence_set_num(num);
	}

	/**
	 * name's Getter 
	 */
	public String getName() {
		checkDisposed();
		return _persistence_get_name();
	}

	/**
	 * name's Setter 
	 */
	public void setName(String name) {
		checkDisposed();
		this._persistence_set_name(name);
	}

	/**
	 * imageName's Getter 
	 */
	public String getImageName() {
		checkDisposed();
		return _persistence_get_imageName();
	}

	/**
	 * imageName's Setter 
	 */
	public void setImageName(String imageName) {
		checkDisposed();
		this._persistence_set_imageName(imageName);
	}

	/**
	 * lowerLimit's Getter 
	 */
	public double getLowerLimit() {
		checkDisposed();
		return _persistence_get_lowerLimit();
	}

	/**
	 * lowerLimit's Setter 
	 */
	public void setLowerLimit(double lowerLimit) {
		checkDisposed();
		this._persistence_set_lowerLimit(lowerLimit);
	}

	/**
	 * openDrawer's Getter 
	 */
	public boolean getOpenDrawer() {
		checkDisposed();
		return _persistence_get_openDrawer();
	}

	/**
	 * openDrawer's Setter 
	 */
	public void setOpenDrawer(boolean openDrawer) {
		checkDisposed();
		this._persistence_set_openDrawer(openDrawer);
	}

	/**
	 * paymentTerminal's Getter 
	 */
	public boolean getPaymentTerminal() {
		checkDisposed();
		return _persistence_get_paymentTerminal();
	}

	/**
	 * paymentTerminal's Setter 
	 */
	public void setPaymentTerminal(boolean paymentTerminal) {
		checkDisposed();
		this._persistence_set_paymentTerminal(paymentTerminal);
	}

	/**
	 * geldKarte's Getter 
	 */
	public boolean getGeldKarte() {
		checkDisposed();
		return _persistence_get_geldKarte();
	}

	/**
	 * geldKarte's Setter 
	 */
	public void setGeldKarte(boolean geldKarte) {
		checkDisposed();
		this._persistence_set_geldKarte(geldKarte);
	}

	/**
	 * usePin's Getter 
	 */
	public boolean getUsePin() {
		checkDisposed();
		return _persistence_get_usePin();
	}

	/**
	 * usePin's Setter 
	 */
	public void setUsePin(boolean usePin) {
		checkDisposed();
		this._persistence_set_usePin(usePin);
	}

	/**
	 * checkonline's Getter 
	 */
	public boolean getCheckonline() {
		checkDisposed();
		return _persistence_get_checkonline();
	}

	/**
	 * checkonline's Setter 
	 */
	public void setCheckonline(boolean checkonline) {
		checkDisposed();
		this._persistence_set_checkonline(checkonline);
	}

	/**
	 * ptDecision's Getter 
	 */
	public boolean getPtDecision() {
		checkDisposed();
		return _persistence_get_ptDecision();
	}

	/**
	 * ptDecision's Setter 
	 */
	public void setPtDecision(boolean ptDecision) {
		checkDisposed();
		this._persistence_set_ptDecision(ptDecision);
	}

	/**
	 * signaturePad's Getter 
	 */
	public boolean getSignaturePad() {
		checkDisposed();
		return _persistence_get_signaturePad();
	}

	/**
	 * signaturePad's Setter 
	 */
	public void setSignaturePad(boolean signaturePad) {
		checkDisposed();
		this._persistence_set_signaturePad(signaturePad);
	}

	/**
	 * payments's Getter 
	 */
	public List<CashPayment> getPayments(){
		checkDisposed();
		// Returns a read-only view, so callers must use addToPayments or removeFromPayments; add
		// or set on the view throws UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetPayments());
	}
	
	/**
	 * payments's Setter 
	 */
	public void setPayments(List<CashPayment> payments) {
		// Iterates over a copy because removing a payment may shrink the internal list while the
		// loop runs. All old payments are detached before any new one is attached; a null argument
		// throws NullPointerException only after that detaching has already happened.
		for (CashPayment oldelement : new ArrayList<CashPayment>(internalGetPayments())) {
			this.removeFromPayments(oldelement);
        }
        for (CashPayment newelement : payments) {
        this.addToPayments(newelement);
        }
	}
	
	/**
	 * 
 	 * The livecycle facet needs to know the type of the objects in its generated
     * collections, so it needs to know that CashPaymentMethod has a list of type CashPayment.
	 *
	 * @return the internal list
 	 */
	public  List<CashPayment> internalGetPayments() {
		// Creates the list on first use, going through the persistence setter so the change is
		// reported, and later calls return that same instance.
		if (_persistence_get_payments() == null) {
			_persistence_set_payments(new ArrayList<CashPayment>());
        }
        return _persistence_get_payments();
	}
	
	
    /**
     * Add an element of type CashPayment for the 'payments' list. An internal
     * collection add operation will also be called.
     */
	public void addToPayments(CashPayment cashPayment) {
		checkDisposed();
        // Only the payment's own reference is set here; this method does not touch the internal
        // list, which changes only through internalAddToPayments or internalRemoveFromPayments.
        cashPayment.setMethodOfPayment(this);
	}
	
    /**
     * Remove an element of type CashPayment from the 'payments' list. An internal
     * collection remove operation will also be called.
     */
	public void removeFromPayments(CashPayment cashPayment) {
		checkDisposed();
        // Clears the payment's reference to this method; a payment that pointed elsewhere is
        // cleared all the same.
        cashPayment.setMethodOfPayment(null);
	}
	
    /**
     * Add an element of type CashPayment to the internal 'payments' list. 
     */
	public void internalAddToPayments(CashPayment cashPayment) {
		// Null payments are silently ignored, but duplicates are not checked, so adding the same
		// payment twice lists it twice.
		if(cashPayment == null) return;
		internalGetPayments().add(cashPayment);	
	}
	
    /**
     * Remove an element of type CashPayment from the internal 'payments' list.
     */
	public void internalRemoveFromPayments(CashPayment cashPayment) {
		// List.remove drops only the first equal entry, so a payment added twice stays listed
		// once.
		internalGetPayments().remove(cashPayment);
	}
	// Runs as a JPA pre-remove callback: before this row is deleted, each payment is detached so
	// none is left pointing at the removed method. The copy protects the loop if detaching shrinks
	// the list.
	@Override
	@PreRemove
	protected void preRemove() {
		for (CashPayment oldelement : new ArrayList<CashPayment>(internalGetPayments())) {
			this.removeFromPayments(oldelement);
        }
	}
	
	@Override
	public Object _persistence_post_clone() {
		// After the superclass copies the state, the clone drops the listener, fetch group,
		// session and primary key, so it does not share change tracking or identity with the
		// source object.
		super._persistence_post_clone();
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
	
	@Override
	public Object _persistence_new(PersistenceObject object) {
		// Factory used by the runtime to build a fresh instance of this exact type through the
		// PersistenceObject constructor.
		return new CashPaymentMethod(object);
	}
	
	public CashPaymentMethod(PersistenceObject object) {
		super(object);
	}
	
	@Override
	public Object _persistence_get(String s) {
		// Names are compared with ==, so only the identical String instance matches, as with
		// interned literals; any other name falls through to the superclass. Primitive fields come
		// back boxed, for example a lowerLimit of 0.0 as a Double.
		if (s == "imageName") {
			return imageName;
		}
		if (s == "geldKarte") {
			return geldKarte;
		}
		if (s == "usePin") {
			return usePin;
		}
		if (s == "num") {
			return num;
		}
		if (s == "payments") {
			return payments;
		}
		if (s == "lowerLimit") {
			return lowerLimit;
		}
		if (s == "signaturePad") {
			return signaturePad;
		}
		if (s == "openDrawer") {
			return openDrawer;
		}
		if (s == "paymentTerminal") {
			return paymentTerminal;
		}
		if (s == "ptDecision") {
			return ptDecision;
		}
		if (s == "name") {
			return name;
		}
		if (s == "checkonline") {
			return checkonline;
		}
		return super._persistence_get(s);
	}
	
	@Override
	public void _persistence_set(String s, Object o) {
		// Writes the field directly with no fetch check and no change event. Casts mean a wrong
		// type throws ClassCastException, and a null for a boolean or double field throws
		// NullPointerException on unboxing.
		if (s == "imageName") {
			imageName = (String) o;
			return;
		}
		if (s == "geldKarte") {
			geldKarte = (Boolean) o;
			return;
		}
		if (s == "usePin") {
			usePin = (Boolean) o;
			return;
		}
		if (s == "num") {
			num = (String) o;
			return;
		}
		if (s == "payments") {
			payments = (List) o;
			return;
		}
		if (s == "lowerLimit") {
			lowerLimit = (Double) o;
			return;
		}
		if (s == "signaturePad") {
			signaturePad = (Boolean) o;
			return;
		}
		if (s == "openDrawer") {
			openDrawer = (Boolean) o;
			return;
		}
		if (s == "paymentTerminal") {
			paymentTerminal = (Boolean) o;
			return;
		}
		if (s == "ptDecision") {
			ptDecision = (Boolean) o;
			return;
		}
		if (s == "name") {
			name = (String) o;
			return;
		}
		if (s == "checkonline") {
			checkonline = (Boolean) o;
			return;
		}
		super._persistence_set(s, o);
	}
	
	public String _persistence_get_imageName() {
		// Plain field read after the fetch check; unlike getImageName it skips the disposed check.
		_persistence_checkFetched("imageName");
		return imageName;
	}
	
	public void _persistence_set_imageName(String imageName) {
		_persistence_checkFetchedForSet("imageName");
		// The event carries the old value read before assignment, so listeners see both, for
		// example null to a new image name.
		_persistence_propertyChange("imageName", this.imageName, imageName);
		this.imageName = imageName;
	}
	
	public boolean _persistence_get_geldKarte() {
		_persistence_checkFetched("geldKarte");
		return geldKarte;
	}
	
	public void _persistence_set_geldKarte(boolean geldKarte) {
		_persistence_checkFetchedForSet("geldKarte");
		// propertyChange takes objects, so both the old and new primitive values are boxed first,
		// for example false and true for geldKarte.
		_persistence_propertyChange("geldKarte", new Boolean(this.geldKarte), new Boolean(geldKarte));
		this.geldKarte = geldKarte;
	}
	
	public boolean _persistence_get_usePin() {
		_persistence_checkFetched("usePin");
		return usePin;
	}
	
	public void _persistence_set_usePin(boolean usePin) {
		_persistence_checkFetchedForSet("usePin");
		_persistence_propertyChange("usePin", new Boolean(this.usePin), new Boolean(usePin));
		this.usePin = usePin;
	}
	
	public String _persistence_get_num() {
		_persistence_checkFetched("num");
		return num;
	}
	
	public void _persistence_set_num(String num) {
		_persistence_checkFetchedForSet("num");
		_persistence_propertyChange("num", this.num, num);
		// Changing the domain key here is still checked by the unique index only when the row is
		// written.
		this.num = num;
	}
	
	public List _persistence_get_payments() {
		_persistence_checkFetched("payments");
		return payments;
	}
	
	public void _persistence_set_payments(List payments) {
		_persistence_checkFetchedForSet("payments");
		// Replacing the whole list reports the old and new list objects, not the individual
		// payments added or removed.
		_persistence_propertyChange("payments", this.payments, payments);
		this.payments = payments;
	}
	
	public double _persistence_get_lowerLimit() {
		_persistence_checkFetched("lowerLimit");
		return lowerLimit;
	}
	
	public void _persistence_set_lowerLimit(double lowerLimit) {
		_persistence_checkFetchedForSet("lowerLimit");
		// Old and new limits are boxed as Double, for example 0.0 and 10.5, before the event is
		// fired and the field updated.
		_persistence_propertyChange("lowerLimit", new Double(this.lowerLimit), new Double(lowerLimit));
		this.lowerLimit = lowerLimit;
	}
	
	public boolean _persistence_get_signaturePad() {
		_persistence_checkFetched("signaturePad");
		return signaturePad;
	}
	
	public void _persistence_set_signaturePad(boolean signaturePad) {
		_persistence_checkFetchedForSet("signaturePad");
		_persistence_propertyChange("signaturePad", new Boolean(this.signaturePad), new Boolean(signaturePad));
		this.signaturePad = signaturePad;
	}
	
	public boolean _persistence_get_openDrawer() {
		_persistence_checkFetched("openDrawer");
		return openDrawer;
	}
	
	public void _persistence_set_openDrawer(boolean openDrawer) {
		_persistence_checkFetchedForSet("openDrawer");
		_persistence_propertyChange("openDrawer", new Boolean(this.openDrawer), new Boolean(openDrawer));
		this.openDrawer = openDrawer;
	}
	
	public boolean _persistence_get_paymentTerminal() {
		_persistence_checkFetched("paymentTerminal");
		return paymentTerminal;
	}
	
	public void _persistence_set_paymentTerminal(boolean paymentTerminal) {
		_persistence_checkFetchedForSet("paymentTerminal");
		_persistence_propertyChange("paymentTerminal", new Boolean(this.paymentTerminal), new Boolean(paymentTerminal));
		this.paymentTerminal = paymentTerminal;
	}
	
	public boolean _persistence_get_ptDecision() {
		_persistence_checkFetched("ptDecision");
		return ptDecision;
	}
	
	public void _persistence_set_ptDecision(boolean ptDecision) {
		_persistence_checkFetchedForSet("ptDecision");
		_persistence_propertyChange("ptDecision", new Boolean(this.ptDecision), new Boolean(ptDecision));
		this.ptDecision = ptDecision;
	}
	
	public String _persistence_get_name() {
		_persistence_checkFetched("name");
		return name;
	}
	
	public void _persistence_set_name(String name) {
		_persistence_checkFetchedForSet("name");
		_persistence_propertyChange("name", this.name, name);
		this.name = name;
	}
	
	public boolean _persistence_get_checkonline() {
		_persistence_checkFetched("checkonline");
		return checkonline;
	}
	
	public void _persistence_set_checkonline(boolean checkonline) {
		_persistence_checkFetchedForSet("checkonline");
		_persistence_propertyChange("checkonline", new Boolean(this.checkonline), new Boolean(checkonline));
		this.checkonline = checkonline;
	}
}
