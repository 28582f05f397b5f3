/*
 * Maps one row of table MSTORE to a store record holding contact, bank and scheduling text and
 * ints, lists of cash registers and drawers, and lazy references to two Mcustomer objects, a
 * Currency and an Mcompany. Public getters and setters first call checkDisposed and then go
 * through the _persistence_get_/_persistence_set_ accessors, which check the fetch group and
 * report each change before writing the field. The four to-one references are read and written
 * through EclipseLink value holders kept in the *_vh fields, and the accessors keep each holder
 * and its plain field pointing at the same object. Register and drawer membership is changed by
 * calling setStore on the element, while the internal* methods edit the lists directly. Two
 * lifecycle callbacks run around persistence: after loading, null text fields get a single space,
 * and before removal every register and drawer is detached.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PostLoad;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainDescription;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.annotations.Noncacheable;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Entity mapped to MSTORE. Each column below maps to exactly one field. The EclipseLink weaving
 * interfaces it implements let the provider create instances, read and write fields by name, and
 * track changes without reflection. Application code builds it with the no-argument constructor,
 * while _persistence_new uses the factory constructor.
 */
@Entity
@Table(name = "MSTORE")

public class Mstore extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	@DomainKey
	@Column(name = "STORE_NAME")
	private String store_name;

	@Column(name = "STORE_TYPE")
	private String store_type;
	@Column(name = "STORE_STREET_ADDRESS")
	private String store_street_address;
	/**
	 * Primitive int, so a newly constructed store starts with 0, and _persistence_set must be
	 * given a non-null Integer for this name.
	 */
	@Column(name = "STORE_NUMBER")
	private int store_number;
	@DomainDescription
	@Column(name = "STORE_CITY")
	private String store_city;
	@Column(name = "STORE_PHONE")
	private String store_phone;
	@Column(name = "STORE_POSTAL_CODE")
	private String store_postal_code;
	@Column(name = "STORE_FAX")
	private String store_fax;
	@Column(name = "STORE_STATE")
	private String store_state;
	@Column(name = "STORE_URL")
	private String store_url;
	@Column(name = "STORE_COUNTRY")
	private String store_country;
	@Column(name = "STORE_MANAGER")
	private String store_manager;
	@Column(name = "STORE_MAIL")
	private String store_mail;
	@Column(name = "STORE_BEARBEITER")
	private String store_bearbeiter;
	@Column(name = "STORE_BIC")
	private String store_bic;
	@Column(name = "STORE_IBAN")
	private String store_iban;
	@Column(name = "STORE_BLZ")
	private String store_blz;
	@Column(name = "STORE_KONTO")
	private String store_konto;
	@Column(name = "STORE_BANK")
	private String store_bank;
	@Column(name = "STORE_USTID")
	private String store_ustid;
	@Column(name = "STORE_HRB")
	private String store_hrb;
	@Column(name = "STOREPAYEMENT")
	private String storepayement;
	@Column(name = "STORESALUTATION")
	private String storesalutation;

	/**
	 * The registers property denotes all assigned CashRegisters.
	 */
	@JoinColumn(name = "REGISTERS_ID")
	@OneToMany(cascade={CascadeType.PERSIST}, mappedBy = "store", orphanRemoval = false, fetch = FetchType.LAZY)
	@Noncacheable
	private java.util.List<CashRegister> registers;
	/**
	 * The drawers property denotes all assigned CashDrawers.
	 */
	@JoinColumn(name = "DRAWERS_ID")
	@OneToMany(cascade={CascadeType.PERSIST}, mappedBy = "store", orphanRemoval = false, fetch = FetchType.LAZY)
	@Noncacheable
	private java.util.List<CashDrawer> drawers;
	/**
	 * Lazy many-to-one with PERSIST cascade, so persisting a new store also persists an unsaved
	 * Mcustomer placed here. Reads and writes go through _persistence_cash_customer_vh rather than
	 * the field alone.
	 */
	@ManyToOne(fetch = FetchType.LAZY,cascade={CascadeType.PERSIST})
	@JoinColumn(name = "CASH_CUSTOMER_ID")
	private Mcustomer cash_customer;
	/**
	 * Second Mcustomer reference in its own CUSTOMER_ID column. setCustomer keeps the other side
	 * in step through internalAddToOfStore and internalRemoveFromOfStore, not through the Stores
	 * methods that setCash_customer uses.
	 */
	@ManyToOne(fetch = FetchType.LAZY,cascade={CascadeType.PERSIST})
	@JoinColumn(name = "CUSTOMER_ID")
	private Mcustomer customer;
	/**
	 * The currency property holds the reference to the currency of the store.
	 */
	@ManyToOne(fetch = FetchType.LAZY,cascade={CascadeType.PERSIST})
	@JoinColumn(name = "CURRENCY_ID")
	private Currency currency;
	/**
	 * Plain text column kept separately from store_ustid. It is not defaulted after loading, so it
	 * can remain null.
	 */
	@Column(name = "TAX_ID")
	private String tax_id;
	/**
	 * The company is the reference to the company of the store.
	 */
	@ManyToOne(fetch = FetchType.LAZY,cascade={CascadeType.PERSIST})
	@JoinColumn(name = "COMPANY_ID")
	private Mcompany company;
	/**
	 * nextDaysEarliestStart, previousDaysLatestEnd and earliestAutoSwitchDay are plain ints whose
	 * setters do no range check, so any int, negatives included, is stored as given.
	 */
	@Column(name = "NEXT_DAYS_EARLIEST_START")
	private int nextDaysEarliestStart;
	@Column(name = "PREVIOUS_DAYS_LATEST_END")
	private int previousDaysLatestEnd;
	@Column(name = "EARLIEST_AUTO_SWITCH_DAY")
	private int earliestAutoSwitchDay;
	
	@Column(name = "STORE_LOGO")
	@Properties(properties = @Property(key = "Blob", value = "0"))
	private String store_logo;

	/**
	 * Leaves every reference and both lists null. internalGetRegisters and internalGetDrawers
	 * create empty lists on first use, and the value holders are created on first access.
	 */
	public Mstore() {
		super();
	}

	/**
	 * Called first by the public getters, setters and addTo/removeFrom methods. Once the object is
	 * disposed, each such call throws a RuntimeException whose message includes this object's
	 * toString.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		if (this.isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * Reads through _persistence_get_store_name, which runs _persistence_checkFetched before
	 * returning the field, so a partly fetched object can load the attribute first. All other
	 * scalar getters follow the same pattern.
	 */
	public String getStore_name() {
		checkDisposed();
		return _persistence_get_store_name();
	}

	/**
	 * Writes through _persistence_set_store_name so the change is reported with its old and new
	 * value before the field changes. Assigning the field directly would bypass change tracking.
	 */
	public void setStore_name(String store_name) {
		checkDisposed();
		_persistence_set_store_name(store_name);
	}

	public String getStore_type() {
		checkDisposed();
		return _persistence_get_store_type();
	}

	public void setStore_type(String store_type) {
		checkDisposed();
		_persistence_set_store_type(store_type);
	}

	public String getStore_street_address() {
		checkDisposed();
		return _persistence_get_store_street_address();
	}

	public void setStore_street_address(String store_street_address) {
		checkDisposed();
		_persistence_set_store_street_address(store_street_address);
	}

	public int getStore_number() {
		checkDisposed();
		return _persistence_get_store_number();
	}

	/**
	 * The int is boxed inside _persistence_set_store_number for the change event. For example,
	 * changing 5 to 7 reports Integer 5 as old and Integer 7 as new.
	 */
	public void setStore_number(int store_number) {
		checkDisposed();
		_persistence_set_store_number(store_number);
	}

	public String getStore_city() {
		checkDisposed();
		return _persistence_get_store_city();
	}

	public void setStore_city(String store_city) {
		checkDisposed();
		_persistence_set_store_city(store_city);
	}

	public String getStore_phone() {
		checkDisposed();
		return _persistence_get_store_phone();
	}

	public void setStore_phone(String store_phone) {
		checkDisposed();
		_persistence_set_store_phone(store_phone);
	}

	public String getStore_postal_code() {
		checkDisposed();
		return _persistence_get_store_postal_code();
	}

	public void setStore_postal_code(String store_postal_code) {
		checkDisposed();
		_persistence_set_store_postal_code(store_postal_code);
	}

	public String getStore_fax() {
		checkDisposed();
		return _persistence_get_store_fax();
	}

	public void setStore_fax(String store_fax) {
		checkDisposed();
		_persistence_set_store_fax(store_fax);
	}

	public String getStore_state() {
		checkDisposed();
		return _persistence_get_store_state();
	}

	public void setStore_state(String store_state) {
		checkDisposed();
		_persistence_set_store_state(store_state);
	}

	public String getStore_url() {
		checkDisposed();
		return _persistence_get_store_url();
	}

	public void setStore_url(String store_url) {
		checkDisposed();
		_persistence_set_store_url(store_url);
	}

	public String getStore_country() {
		checkDisposed();
		return _persistence_get_store_country();
	}

	public void setStore_country(String store_country) {
		checkDisposed();
		_persistence_set_store_country(store_country);
	}

	public String getStore_manager() {
		checkDisposed();
		return _persistence_get_store_manager();
	}

	public void setStore_manager(String store_manager) {
		checkDisposed();
		_persistence_set_store_manager(store_manager);
	}

	public String getStore_mail() {
		checkDisposed();
		return _persistence_get_store_mail();
	}

	public void setStore_mail(String store_mail) {
		checkDisposed();
		_persistence_set_store_mail(store_mail);
	}

	public String getStore_bearbeiter() {
		checkDisposed();
		return _persistence_get_store_bearbeiter();
	}

	public void setStore_bearbeiter(String store_bearbeiter) {
		checkDisposed();
		_persistence_set_store_bearbeiter(store_bearbeiter);
	}

	public String getStore_bic() {
		checkDisposed();
		return _persistence_get_store_bic();
	}

	public void setStore_bic(String store_bic) {
		checkDisposed();
		_persistence_set_store_bic(store_bic);
	}

	public String getStore_iban() {
		checkDisposed();
		return _persistence_get_store_iban();
	}

	public void setStore_iban(String store_iban) {
		checkDisposed();
		_persistence_set_store_iban(store_iban);
	}

	public String getStore_blz() {
		checkDisposed();
		return _persistence_get_store_blz();
	}

	public void setStore_blz(String store_blz) {
		checkDisposed();
		_persistence_set_store_blz(store_blz);
	}

	public String getStore_konto() {
		checkDisposed();
		return _persistence_get_store_konto();
	}

	public void setStore_konto(String store_konto) {
		checkDisposed();
		_persistence_set_store_konto(store_konto);
	}

	public String getStore_bank() {
		checkDisposed();
		return _persistence_get_store_bank();
	}

	public void setStore_bank(String store_bank) {
		checkDisposed();
		_persistence_set_store_bank(store_bank);
	}

	public String getStore_ustid() {
		checkDisposed();
		return _persistence_get_store_ustid();
	}

	public void setStore_ustid(String store_ustid) {
		checkDisposed();
		_persistence_set_store_ustid(store_ustid);
	}

	public String getStore_hrb() {
		checkDisposed();
		return _persistence_get_store_hrb();
	}

	public void setStore_hrb(String store_hrb) {
		checkDisposed();
		_persistence_set_store_hrb(store_hrb);
	}

	public String getStorepayement() {
		checkDisposed();
		return _persistence_get_storepayement();
	}

	public void setStorepayement(String storepayement) {
		checkDisposed();
		_persistence_set_storepayement(storepayement);
	}

	public String getStoresalutation() {
		checkDisposed();
		return _persistence_get_storesalutation();
	}

	public void setStoresalutation(String storesalutation) {
		checkDisposed();
		_persistence_set_storesalutation(storesalutation);
	}

	/**
	 * Returns a read-only view over the live list, not a copy. Registers added later through
	 * internalAddToRegisters show up in it, but add or remove on the view throw
	 * UnsupportedOperationException, so membership must change through addToRegisters and
	 * removeFromRegisters. On the first call an empty list is created.
	 */
	public java.util.List<CashRegister> getRegisters() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetRegisters());
	}


	/**
	 * Replaces membership by detaching every current register and then attaching each given one.
	 * The first loop walks a copy, because removeFromRegisters goes through CashRegister.setStore;
	 * if that shrinks the live list, iterating it directly would throw
	 * ConcurrentModificationException. A null argument throws NullPointerException only after the
	 * old registers have been detached.
	 */
	public void setRegisters(java.util.List<CashRegister> registers) {
		for (CashRegister oldElement : new ArrayList<CashRegister>(internalGetRegisters())) {
			this.removeFromRegisters(oldElement);
		}
		for (CashRegister newElement : registers) {
			this.addToRegisters(newElement);
		}
	}
	
	/**
	 * Creates an empty ArrayList the first time. Because it goes through
	 * _persistence_set_registers, that first creation is itself reported as a change from null to
	 * the new list. Callers always get a non-null list back.
	 */
	public java.util.List<CashRegister> internalGetRegisters() {
		if (this._persistence_get_registers() == null) {
			this._persistence_set_registers(new ArrayList<CashRegister>());
		}
		return this._persistence_get_registers();
	}

	/**
	 * Attaches by calling setStore(this) on the register; nothing here touches the registers list.
	 * This class never calls internalAddToRegisters itself, so the list changes only if
	 * CashRegister.setStore calls back into it. A null register throws NullPointerException.
	 */
	public void addToRegisters(CashRegister cashRegister) {
		checkDisposed();
		cashRegister.setStore(this);
	}
	
	/**
	 * Detaches by clearing the register's store. The cast gives the null argument the Mstore type,
	 * so the call resolves to setStore(Mstore).
	 */
	public void removeFromRegisters(CashRegister cashRegister) {
		checkDisposed();
		cashRegister.setStore((Mstore) null);
	}
	
	/**
	 * Edits the list directly, without checkDisposed and without calling the register. Null is
	 * ignored, but the same register can be added twice because ArrayList accepts duplicates.
	 */
	public void internalAddToRegisters(CashRegister cashRegister) {
		if (cashRegister == null) return;
		this.internalGetRegisters().add(cashRegister);
	}
	
	/**
	 * Removes the first entry equal to the argument. An absent register, or null, leaves the list
	 * unchanged.
	 */
	public void internalRemoveFromRegisters(CashRegister cashRegister) {
		this.internalGetRegisters().remove(cashRegister);
	}

	/**
	 * Same read-only view as getRegisters, over the drawers list, which is created empty on first
	 * call.
	 */
	public java.util.List<CashDrawer> getDrawers() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetDrawers());
	}


	/**
	 * Same detach-then-attach replacement as setRegisters. It walks a copy of the drawers list so
	 * that detaching through CashDrawer.setStore cannot disturb the iteration.
	 */
	public void setDrawers(java.util.List<CashDrawer> drawers) {
		for (CashDrawer oldElement : new ArrayList<CashDrawer>(internalGetDrawers())) {
			this.removeFromDrawers(oldElement);
		}
		for (CashDrawer newElement : drawers) {
			this.addToDrawers(newElement);
		}
	}
	
	/**
	 * Lazily installs an empty list through _persistence_set_drawers, reported as a change from
	 * null, so callers never receive null.
	 */
	public java.util.List<CashDrawer> internalGetDrawers() {
		if (this._persistence_get_drawers() == null) {
			this._persistence_set_drawers(new ArrayList<CashDrawer>());
		}
		return this._persistence_get_drawers();
	}

	/**
	 * Attaches through CashDrawer.setStore(this). The drawers list changes here only if that call
	 * comes back through internalAddToDrawers.
	 */
	public void addToDrawers(CashDrawer cashDrawer) {
		checkDisposed();
		cashDrawer.setStore(this);
	}
	
	public void removeFromDrawers(CashDrawer cashDrawer) {
		checkDisposed();
		cashDrawer.setStore((Mstore) null);
	}
	
	/**
	 * Direct list edit with no disposed check. Null is skipped, and duplicates are not prevented.
	 */
	public void internalAddToDrawers(CashDrawer cashDrawer) {
		if (cashDrawer == null) return;
		this.internalGetDrawers().add(cashDrawer);
	}
	
	/**
	 * Removes the first equal entry; a drawer that is not present leaves the list as it was.
	 */
	public void internalRemoveFromDrawers(CashDrawer cashDrawer) {
		this.internalGetDrawers().remove(cashDrawer);
	}

	public Mcustomer getCash_customer() {
		checkDisposed();
		return _persistence_get_cash_customer();
	}

	/**
	 * Keeps both ends in step in a fixed order. The current cash customer is read and asked to
	 * drop this store before the field changes, then the new one is asked to add it. For example,
	 * switching from A to B calls A.internalRemoveFromStores(this), stores B, then calls
	 * B.internalAddToStores(this); when either value is null, the matching call is skipped.
	 * Reading the old value after internalSetCash_customer would notify the wrong object.
	 */
	public void setCash_customer(Mcustomer cash_customer) {
		checkDisposed();
		if (this._persistence_get_cash_customer() != null) {
			this._persistence_get_cash_customer().internalRemoveFromStores(this);
		}
		this.internalSetCash_customer(cash_customer);
		if (this._persistence_get_cash_customer() != null) {
			this._persistence_get_cash_customer().internalAddToStores(this);
		}
	}
	
	/**
	 * Sets only this side, with no disposed check and no call back into the customer. Because of
	 * that, the other end can use it without the two setters calling each other endlessly.
	 */
	public void internalSetCash_customer(Mcustomer cash_customer) {
		this._persistence_set_cash_customer(cash_customer);
	}

	public Mcustomer getCustomer() {
		checkDisposed();
		return _persistence_get_customer();
	}

	/**
	 * Same old-then-new sequence as setCash_customer, but this link is maintained through
	 * internalRemoveFromOfStore and internalAddToOfStore on the customer.
	 */
	public void setCustomer(Mcustomer customer) {
		checkDisposed();
		if (this._persistence_get_customer() != null) {
			this._persistence_get_customer().internalRemoveFromOfStore(this);
		}
		this.internalSetCustomer(customer);
		if (this._persistence_get_customer() != null) {
			this._persistence_get_customer().internalAddToOfStore(this);
		}
	}
	
	public void internalSetCustomer(Mcustomer customer) {
		this._persistence_set_customer(customer);
	}

	public Currency getCurrency() {
		checkDisposed();
		return _persistence_get_currency();
	}

	/**
	 * The old currency is told through internalRemoveFromStores before internalSetCurrency
	 * replaces it. The new one is told through internalAddToStores afterwards; null on either side
	 * is skipped.
	 */
	public void setCurrency(Currency currency) {
		checkDisposed();
		if (this._persistence_get_currency() != null) {
			this._persistence_get_currency().internalRemoveFromStores(this);
		}
		this.internalSetCurrency(currency);
		if (this._persistence_get_currency() != null) {
			this._persistence_get_currency().internalAddToStores(this);
		}
	}
	
	public void internalSetCurrency(Currency currency) {
		this._persistence_set_currency(currency);
	}

	public String getTax_id() {
		checkDisposed();
		return _persistence_get_tax_id();
	}

	public void setTax_id(String tax_id) {
		checkDisposed();
		_persistence_set_tax_id(tax_id);
	}

	public Mcompany getCompany() {
		checkDisposed();
		return _persistence_get_company();
	}

	/**
	 * Same ordering for the company: the old company drops this store first, the field changes,
	 * then a non-null new company adds it.
	 */
	public void setCompany(Mcompany company) {
		checkDisposed();
		if (this._persistence_get_company() != null) {
			this._persistence_get_company().internalRemoveFromStores(this);
		}
		this.internalSetCompany(company);
		if (this._persistence_get_company() != null) {
			this._persistence_get_company().internalAddToStores(this);
		}
	}
	
	public void internalSetCompany(Mcompany company) {
		this._persistence_set_company(company);
	}

	public int getNextDaysEarliestStart() {
		checkDisposed();
		return _persistence_get_nextDaysEarliestStart();
	}

	public void setNextDaysEarliestStart(int nextDaysEarliestStart) {
		checkDisposed();
		_persistence_set_nextDaysEarliestStart(nextDaysEarliestStart);
	}

	public int getPreviousDaysLatestEnd() {
		checkDisposed();
		return _persistence_get_previousDaysLatestEnd();
	}

	public void setPreviousDaysLatestEnd(int previousDaysLatestEnd) {
		checkDisposed();
		_persistence_set_previousDaysLatestEnd(previousDaysLatestEnd);
	}

	public int getEarliestAutoSwitchDay() {
		checkDisposed();
		return _persistence_get_earliestAutoSwitchDay();
	}

	public void setEarliestAutoSwitchDay(int earliestAutoSwitchDay) {
		checkDisposed();
		_persistence_set_earliestAutoSwitchDay(earliestAutoSwitchDay);
	}

	public String getStore_logo() {
		checkDisposed();
		return _persistence_get_store_logo();
	}

	public void setStore_logo(String store_logo) {
		checkDisposed();
		_persistence_set_store_logo(store_logo);
	}

	/**
	 * Runs after each load and replaces null with a single space in seventeen text fields,
	 * store_name through store_hrb. store_type, store_fax, store_state, storepayement,
	 * storesalutation, tax_id and store_logo are left as loaded. Each replacement goes through a
	 * _persistence_set_ accessor, so change tracking sees it as a change from null to " ". It
	 * skips checkDisposed.
	 */
	@PostLoad
	public String store_country_function() {
		
				String result=null;
		if (this._persistence_get_store_name()==null) {
			this._persistence_set_store_name(" ");
		}
		if (this._persistence_get_store_street_address()==null) {
			this._persistence_set_store_street_address(" ");
		}
		if (_persistence_get_store_city()==null) {
			_persistence_set_store_city(" ");
		}
		if (_persistence_get_store_postal_code()==null) {
			_persistence_set_store_postal_code(" ");
		}
		if (_persistence_get_store_manager()==null) {
			_persistence_set_store_manager(" ");
		}
		if (_persistence_get_store_phone()==null) {
			_persistence_set_store_phone(" ");
		}
		if (_persistence_get_store_mail()==null) {
			_persistence_set_store_mail(" ");
		}
		if (_persistence_get_store_url()==null) {
			_persistence_set_store_url(" ");
		}
		if (_persistence_get_store_country()==null) {
			_persistence_set_store_country(" ");
		}
		if (_persistence_get_store_bearbeiter()==null) {
			_persistence_set_store_bearbeiter(" ");
		}
		if (_persistence_get_store_bic()==null) {
			_persistence_set_store_bic(" ");
		}
		if (_persistence_get_store_iban()==null) {
			_persistence_set_store_iban(" ");
		}
		if (_persistence_get_store_blz()==null) {
			_persistence_set_store_blz(" ");
		}
		if (_persistence_get_store_konto()==null) {
			_persistence_set_store_konto(" ");
		}
		if (_persistence_get_store_bank()==null) {
			_persistence_set_store_bank(" ");
		}
		if (_persistence_get_store_ustid()==null) {
			_persistence_set_store_ustid(" ");
		}
		if (_persistence_get_store_hrb()==null) {
			_persistence_set_store_hrb(" ");
			// Only this branch assigns result, so the method returns " " when store_hrb loaded as
			// null and returns null otherwise, whatever the other sixteen fields held.
			result = " ";
		}
		return (result);
	}

	/**
	 * Before the store is deleted, every register and every drawer is detached through
	 * removeFromRegisters and removeFromDrawers. Each loop walks a copy because detaching may
	 * shrink the live list. Since those methods call checkDisposed, removing an already disposed
	 * store with any register or drawer throws here.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		for (CashRegister oldElement : new ArrayList<CashRegister>(internalGetRegisters())) {
			this.removeFromRegisters(oldElement);
		}
		for (CashDrawer oldElement : new ArrayList<CashDrawer>(internalGetDrawers())) {
			this.removeFromDrawers(oldElement);
		}
	}
	/**
	 * Fixed serialization id. Serialized stores stay readable as long as the field layout stays
	 * compatible; changing it makes earlier serialized forms fail to load.
	 */
	static final long serialVersionUID = 8127395705408138480L;
	
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_currency_vh;
	
	/**
	 * Holder for the company reference, excluded from mapping and XML in the same way and created
	 * lazily by _persistence_initialize_company_vh.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_company_vh;
	
	/**
	 * Holder for cash_customer, created on first use by _persistence_initialize_cash_customer_vh.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_cash_customer_vh;
	
	/**
	 * Holder for customer, created on first use by _persistence_initialize_customer_vh.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_customer_vh;
	
	/**
	 * Completes a shallow clone. Each non-null value holder is cloned so the copy and the original
	 * never share one holder, and a setValue on one cannot change the other's reference. The
	 * listener, fetch group, session and primary key are cleared, so the copy starts without
	 * change tracking, session binding or identity. The method returns this copy itself.
	 */
	@Override
	public Object _persistence_post_clone()  {
		super._persistence_post_clone();
		
		if (_persistence_currency_vh != null) {
			_persistence_currency_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_currency_vh.clone();
		}
		
		if (_persistence_company_vh != null) {
			_persistence_company_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_company_vh.clone();
		}
		
		if (_persistence_cash_customer_vh != null) {
			_persistence_cash_customer_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_cash_customer_vh.clone();
		}
		
		if (_persistence_customer_vh != null) {
			_persistence_customer_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_customer_vh.clone();
		}
		
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
	
	/**
	 * Factory hook: returns a new instance built through the factory constructor, not the public
	 * no-argument one.
	 */
	@Override
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		return new net.pelnono.sample.pos.entities.Mstore(factory);
	}
	
	/**
	 * Passes the factory to the BaseID constructor; _persistence_new is its only caller here.
	 */
	public Mstore(org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		super(factory);
	}
	
	/**
	 * Name-based read from the PersistenceObject interface. A known attribute returns its field
	 * directly, bypassing checkFetched and the value holders. Int fields come back autoboxed, so a
	 * store_number of 12 returns Integer 12. Any other name is passed to the superclass.
	 */
	@Override
	public Object _persistence_get(String attributeName) {
		
		if (attributeName == "store_bic") {
			return this.store_bic;
		}
		
		if (attributeName == "store_state") {
			return this.store_state;
		}
		
		if (attributeName == "storepayement") {
			return this.storepayement;
		}
		
		if (attributeName == "store_postal_code") {
			return this.store_postal_code;
		}
		
		if (attributeName == "store_iban") {
			return this.store_iban;
		}
		
		if (attributeName == "store_blz") {
			return this.store_blz;
		}
		
		if (attributeName == "nextDaysEarliestStart") {
			return this.nextDaysEarliestStart;
		}
		
		if (attributeName == "store_url") {
			return this.store_url;
		}
		
		if (attributeName == "store_phone") {
			return this.store_phone;
		}
		
		if (attributeName == "previousDaysLatestEnd") {
			return this.previousDaysLatestEnd;
		}
		
		if (attributeName == "store_street_address") {
			return this.store_street_address;
		}
		
		if (attributeName == "store_konto") {
			return this.store_konto;
		}
		
		if (attributeName == "store_name") {
			return this.store_name;
		}
		
		if (attributeName == "registers") {
			return this.registers;
		}
		
		if (attributeName == "currency") {
			return this.currency;
		}
		
		if (attributeName == "company") {
			return this.company;
		}
		
		if (attributeName == "store_ustid") {
			return this.store_ustid;
		}
		
		if (attributeName == "store_manager") {
			return this.store_manager;
		}
		
		if (attributeName == "storesalutation") {
			return this.storesalutation;
		}
		
		if (attributeName == "store_fax") {
			return this.store_fax;
		}
		
		if (attributeName == "store_city") {
			return this.store_city;
		}
		
		if (attributeName == "store_hrb") {
			return this.store_hrb;
		}
		
		if (attributeName == "drawers") {
			return this.drawers;
		}
		
		if (attributeName == "store_mail") {
			return this.store_mail;
		}
		
		if (attributeName == "store_logo") {
			return this.store_logo;
		}
		
		if (attributeName == "store_country") {
			return this.store_country;
		}
		
		if (attributeName == "earliestAutoSwitchDay") {
			return this.earliestAutoSwitchDay;
		}
		
		if (attributeName == "store_type") {
			return this.store_type;
		}
		
		if (attributeName == "tax_id") {
			return this.tax_id;
		}
		
		if (attributeName == "store_bank") {
			return this.store_bank;
		}
		
		if (attributeName == "store_bearbeiter") {
			return this.store_bearbeiter;
		}
		
		if (attributeName == "store_number") {
			return this.store_number;
		}
		
		if (attributeName == "cash_customer") {
			return this.cash_customer;
		}
		
		if (attributeName == "customer") {
			return this.customer;
		}
		
		return super._persistence_get(attributeName);
	}
	
	/**
	 * Name-based write counterpart. It assigns the field directly, with no change event, fetch
	 * check or value-holder update. Each value is cast to the field's type, so a wrong type throws
	 * ClassCastException. For the four int fields, a null value throws NullPointerException when
	 * the Integer is unboxed. Unknown names go to the superclass.
	 */
	@Override
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "store_bic") {
			this.store_bic = (String)value;
			return;
		}
		
		if (attributeName == "store_state") {
			this.store_state = (String)value;
			return;
		}
		
		if (attributeName == "storepayement") {
			this.storepayement = (String)value;
			return;
		}
		
		if (attributeName == "store_postal_code") {
			this.store_postal_code = (String)value;
			return;
		}
		
		if (attributeName == "store_iban") {
			this.store_iban = (String)value;
			return;
		}
		
		if (attributeName == "store_blz") {
			this.store_blz = (String)value;
			return;
		}
		
		if (attributeName == "nextDaysEarliestStart") {
			this.nextDaysEarliestStart = (Integer)value;
			return;
		}
		
		if (attributeName == "store_url") {
			this.store_url = (String)value;
			return;
		}
		
		if (attributeName == "store_phone") {
			this.store_phone = (String)value;
			return;
		}
		
		if (attributeName == "previousDaysLatestEnd") {
			this.previousDaysLatestEnd = (Integer)value;
			return;
		}
		
		if (attributeName == "store_street_address") {
			this.store_street_address = (String)value;
			return;
		}
		
		if (attributeName == "store_konto") {
			this.store_konto = (String)value;
			return;
		}
		
		if (attributeName == "store_name") {
			this.store_name = (String)value;
			return;
		}
		
		if (attributeName == "registers") {
			this.registers = (java.util.List<CashRegister>)value;
			return;
		}
		
		if (attributeName == "currency") {
			this.currency = (Currency)value;
			return;
		}
		
		if (attributeName == "company") {
			this.company = (Mcompany)value;
			return;
		}
		
		if (attributeName == "store_ustid") {
			this.store_ustid = (String)value;
			return;
		}
		
		if (attributeName == "store_manager") {
			this.store_manager = (String)value;
			return;
		}
		
		if (attributeName == "storesalutation") {
			this.storesalutation = (String)value;
			return;
		}
		
		if (attributeName == "store_fax") {
			this.store_fax = (String)value;
			return;
		}
		
		if (attributeName == "store_city") {
			this.store_city = (String)value;
			return;
		}
		
		if (attributeName == "store_hrb") {
			this.store_hrb = (String)value;
			return;
		}
		
		if (attributeName == "drawers") {
			this.drawers = (java.util.List<CashDrawer>)value;
			return;
		}
		
		if (attributeName == "store_mail") {
			this.store_mail = (String)value;
			return;
		}
		
		if (attributeName == "store_logo") {
			this.store_logo = (String)value;
			return;
		}
		
		if (attributeName == "store_country") {
			this.store_country = (String)value;
			return;
		}
		
		if (attributeName == "earliestAutoSwitchDay") {
			this.earliestAutoSwitchDay = (Integer)value;
			return;
		}
		
		if (attributeName == "store_type") {
			this.store_type = (String)value;
			return;
		}
		
		if (attributeName == "tax_id") {
			this.tax_id = (String)value;
			return;
		}
		
		if (attributeName == "store_bank") {
			this.store_bank = (String)value;
			return;
		}
		
		if (attributeName == "store_bearbeiter") {
			this.store_bearbeiter = (String)value;
			return;
		}
		
		if (attributeName == "store_number") {
			this.store_number = (Integer)value;
			return;
		}
		
		if (attributeName == "cash_customer") {
			this.cash_customer = (Mcustomer)value;
			return;
		}
		
		if (attributeName == "customer") {
			this.customer = (Mcustomer)value;
			return;
		}
		
		super._persistence_set(attributeName, value);
	}
	// persistence property store_bic
	public String _persistence_get_store_bic() {
		// Lets a partly fetched object load store_bic before it is returned; the same check
		// precedes every scalar read below.
		this._persistence_checkFetched("store_bic");
		return this.store_bic;
	}
	
	public void _persistence_set_store_bic(String store_bic) {
		// checkFetchedForSet runs first, then propertyChange receives the old and new value while
		// the field still holds the old one. Writing the field before the event would report the
		// new value as the old one, and every scalar setter below follows this order.
		this._persistence_checkFetchedForSet("store_bic");
		this._persistence_propertyChange("store_bic", this.store_bic, store_bic);
		this.store_bic = store_bic;
	}
	// persistence property store_state
	public String _persistence_get_store_state() {
		this._persistence_checkFetched("store_state");
		return this.store_state;
	}
	
	public void _persistence_set_store_state(String store_state) {
		this._persistence_checkFetchedForSet("store_state");
		this._persistence_propertyChange("store_state", this.store_state, store_state);
		this.store_state = store_state;
	}
	// persistence property storepayement
	public String _persistence_get_storepayement() {
		this._persistence_checkFetched("storepayement");
		return this.storepayement;
	}
	
	public void _persistence_set_storepayement(String storepayement) {
		this._persistence_checkFetchedForSet("storepayement");
		this._persistence_propertyChange("storepayement", this.storepayement, storepayement);
		this.storepayement = storepayement;
	}
	// persistence property store_postal_code
	public String _persistence_get_store_postal_code() {
		this._persistence_checkFetched("store_postal_code");
		return this.store_postal_code;
	}
	
	public void _persistence_set_store_postal_code(String store_postal_code) {
		this._persistence_checkFetchedForSet("store_postal_code");
		this._persistence_propertyChange("store_postal_code", this.store_postal_code, store_postal_code);
		this.store_postal_code = store_postal_code;
	}
	// persistence property store_iban
	public String _persistence_get_store_iban() {
		this._persistence_checkFetched("store_iban");
		return this.store_iban;
	}
	
	public void _persistence_set_store_iban(String store_iban) {
		this._persistence_checkFetchedForSet("store_iban");
		this._persistence_propertyChange("store_iban", this.store_iban, store_iban);
		this.store_iban = store_iban;
	}
	// persistence property store_blz
	public String _persistence_get_store_blz() {
		this._persistence_checkFetched("store_blz");
		return this.store_blz;
	}
	
	public void _persistence_set_store_blz(String store_blz) {
		this._persistence_checkFetchedForSet("store_blz");
		this._persistence_propertyChange("store_blz", this.store_blz, store_blz);
		this.store_blz = store_blz;
	}
	// persistence property nextDaysEarliestStart
	public int _persistence_get_nextDaysEarliestStart() {
		this._persistence_checkFetched("nextDaysEarliestStart");
		return this.nextDaysEarliestStart;
	}
	
	public void _persistence_set_nextDaysEarliestStart(int nextDaysEarliestStart) {
		this._persistence_checkFetchedForSet("nextDaysEarliestStart");
		// Both values are boxed for the event. Changing from 1 to 3 reports Integer 1 and Integer
		// 3, even when the value does not change.
		this._persistence_propertyChange("nextDaysEarliestStart", new Integer(this.nextDaysEarliestStart), new Integer(nextDaysEarliestStart));
		this.nextDaysEarliestStart = nextDaysEarliestStart;
	}
	// persistence property store_url
	public String _persistence_get_store_url() {
		this._persistence_checkFetched("store_url");
		return this.store_url;
	}
	
	public void _persistence_set_store_url(String store_url) {
		this._persistence_checkFetchedForSet("store_url");
		this._persistence_propertyChange("store_url", this.store_url, store_url);
		this.store_url = store_url;
	}
	// persistence property store_phone
	public String _persistence_get_store_phone() {
		this._persistence_checkFetched("store_phone");
		return this.store_phone;
	}
	
	public void _persistence_set_store_phone(String store_phone) {
		this._persistence_checkFetchedForSet("store_phone");
		this._persistence_propertyChange("store_phone", this.store_phone, store_phone);
		this.store_phone = store_phone;
	}
	// persistence property previousDaysLatestEnd
	public int _persistence_get_previousDaysLatestEnd() {
		this._persistence_checkFetched("previousDaysLatestEnd");
		return this.previousDaysLatestEnd;
	}
	
	public void _persistence_set_previousDaysLatestEnd(int previousDaysLatestEnd) {
		this._persistence_checkFetchedForSet("previousDaysLatestEnd");
		this._persistence_propertyChange("previousDaysLatestEnd", new Integer(this.previousDaysLatestEnd), new Integer(previousDaysLatestEnd));
		this.previousDaysLatestEnd = previousDaysLatestEnd;
	}
	// persistence property store_street_address
	public String _persistence_get_store_street_address() {
		this._persistence_checkFetched("store_street_address");
		return this.store_street_address;
	}
	
	public void _persistence_set_store_street_address(String store_street_address) {
		this._persistence_checkFetchedForSet("store_street_address");
		this._persistence_propertyChange("store_street_address", this.store_street_address, store_street_address);
		this.store_street_address = store_street_address;
	}
	// persistence property store_konto
	public String _persistence_get_store_konto() {
		this._persistence_checkFetched("store_konto");
		return this.store_konto;
	}
	
	public void _persistence_set_store_konto(String store_konto) {
		this._persistence_checkFetchedForSet("store_konto");
		this._persistence_propertyChange("store_konto", this.store_konto, store_konto);
		this.store_konto = store_konto;
	}
	// persistence property store_name
	public String _persistence_get_store_name() {
		this._persistence_checkFetched("store_name");
		return this.store_name;
	}
	
	public void _persistence_set_store_name(String store_name) {
		this._persistence_checkFetchedForSet("store_name");
		this._persistence_propertyChange("store_name", this.store_name, store_name);
		this.store_name = store_name;
	}
	// persistence property registers
	public java.util.List _persistence_get_registers() {
		// Returns the raw, modifiable list or null; getRegisters wraps it read-only and
		// internalGetRegisters replaces null with an empty list.
		this._persistence_checkFetched("registers");
		return this.registers;
	}
	
	public void _persistence_set_registers(java.util.List registers) {
		this._persistence_checkFetchedForSet("registers");
		// Replacing the whole list reports the two list objects as old and new values.
		// internalGetRegisters relies on this to install the first empty list.
		this._persistence_propertyChange("registers", this.registers, registers);
		this.registers = registers;
	}
	// persistence property currency {
	protected void _persistence_initialize_currency_vh() {
		// Runs only while no holder exists. It wraps whatever the currency field holds at that
		// moment in a plain ValueHolder and flags it as newly weaved, so
		// _persistence_get_currency_vh re-syncs it before handing it out.
		if (_persistence_currency_vh == null) {
			_persistence_currency_vh = new org.eclipse.persistence.indirection.ValueHolder(this.currency);
			_persistence_currency_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_currency_vh() {
		_persistence_initialize_currency_vh();
		// When the holder is coordinated with the property or newly weaved, the value is read
		// through the getter and written back through the setter only if it is a different object.
		// This leaves holder and field pointing at the same currency before the holder is
		// returned.
		if (_persistence_currency_vh.isCoordinatedWithProperty() || _persistence_currency_vh.isNewlyWeavedValueHolder()) {
			Currency o = this._persistence_get_currency();
			if (o != this._persistence_currency_vh.getValue()) {
				this._persistence_set_currency(o);
			}
		}
		return _persistence_currency_vh;
	}
	
	public void _persistence_set_currency_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface currency_vh) {
		// Installs a holder supplied from outside. If it is already instantiated, the getter's
		// value and the holder's value are compared by identity and the setter runs only when they
		// differ. Otherwise the field is cleared until the holder is resolved.
		_persistence_currency_vh = currency_vh;
		if (currency_vh.isInstantiated()) {
			Currency  persistence_new_currency = this._persistence_get_currency();
			Object persistence_old_currency = currency_vh.getValue();
			if (persistence_new_currency != persistence_old_currency) {
				this._persistence_set_currency((Currency) persistence_old_currency);
			}
		} else {
			// Direct assignment, so clearing the field here produces no change event.
			this.currency = null;
		}
	}
	
	public Currency  _persistence_get_currency() {
		this._persistence_checkFetched("currency");
		_persistence_initialize_currency_vh();
		// Every read copies the holder's value into the field, keeping the field a mirror of the
		// holder. Resolving a lazy holder happens inside getValue on the first such read.
		this.currency = (Currency) _persistence_currency_vh.getValue();
		return this.currency;
	}
	
	public void _persistence_set_currency(Currency currency) {
		this._persistence_checkFetchedForSet("currency");
		_persistence_initialize_currency_vh();
		// Refreshes the field from the holder before reporting, so the event's old value is the
		// current currency rather than a stale or unloaded null. The new value is then written to
		// both the field and the holder, keeping them identical.
		this.currency = (Currency) _persistence_currency_vh.getValue();
		this._persistence_propertyChange("currency", this.currency, currency);
		this.currency = currency;
		_persistence_currency_vh.setValue(currency);
	}
	// } persistence property currency
	// persistence property company {
	protected void _persistence_initialize_company_vh() {
		// One-time wrapping of the company field, flagged newly weaved so the first
		// _persistence_get_company_vh call re-syncs it.
		if (_persistence_company_vh == null) {
			_persistence_company_vh = new org.eclipse.persistence.indirection.ValueHolder(this.company);
			_persistence_company_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_company_vh() {
		_persistence_initialize_company_vh();
		// Same identity check as for currency: the setter runs only if the getter's company
		// differs from the holder's value.
		if (_persistence_company_vh.isCoordinatedWithProperty() || _persistence_company_vh.isNewlyWeavedValueHolder()) {
			Mcompany o = this._persistence_get_company();
			if (o != this._persistence_company_vh.getValue()) {
				this._persistence_set_company(o);
			}
		}
		return _persistence_company_vh;
	}
	
	public void _persistence_set_company_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface company_vh) {
		// An instantiated holder's company is pushed through the setter when it differs by
		// identity; otherwise the field is cleared without a change event.
		_persistence_company_vh = company_vh;
		if (company_vh.isInstantiated()) {
			Mcompany  persistence_new_company = this._persistence_get_company();
			Object persistence_old_company = company_vh.getValue();
			if (persistence_new_company != persistence_old_company) {
				this._persistence_set_company((Mcompany) persistence_old_company);
			}
		} else {
			this.company = null;
		}
	}
	
	public Mcompany  _persistence_get_company() {
		this._persistence_checkFetched("company");
		_persistence_initialize_company_vh();
		// The company field is overwritten with the holder's value on each read, so a direct field
		// write that skipped the holder is lost here.
		this.company = (Mcompany) _persistence_company_vh.getValue();
		return this.company;
	}
	
	public void _persistence_set_company(Mcompany company) {
		this._persistence_checkFetchedForSet("company");
		_persistence_initialize_company_vh();
		// Loads the real old company from the holder before the event, then sets field and holder
		// to the new value.
		this.company = (Mcompany) _persistence_company_vh.getValue();
		this._persistence_propertyChange("company", this.company, company);
		this.company = company;
		_persistence_company_vh.setValue(company);
	}
	// } persistence property company
	// persistence property store_ustid
	public String _persistence_get_store_ustid() {
		this._persistence_checkFetched("store_ustid");
		return this.store_ustid;
	}
	
	public void _persistence_set_store_ustid(String store_ustid) {
		this._persistence_checkFetchedForSet("store_ustid");
		this._persistence_propertyChange("store_ustid", this.store_ustid, store_ustid);
		this.store_ustid = store_ustid;
	}
	// persistence property store_manager
	public String _persistence_get_store_manager() {
		this._persistence_checkFetched("store_manager");
		return this.store_manager;
	}
	
	public void _persistence_set_store_manager(String store_manager) {
		this._persistence_checkFetchedForSet("store_manager");
		this._persistence_propertyChange("store_manager", this.store_manager, store_manager);
		this.store_manager = store_manager;
	}
	// persistence property storesalutation
	public String _persistence_get_storesalutation() {
		this._persistence_checkFetched("storesalutation");
		return this.storesalutation;
	}
	
	public void _persistence_set_storesalutation(String storesalutation) {
		this._persistence_checkFetchedForSet("storesalutation");
		this._persistence_propertyChange("storesalutation", this.storesalutation, storesalutation);
		this.storesalutation = storesalutation;
	}
	// persistence property store_fax
	public String _persistence_get_store_fax() {
		this._persistence_checkFetched("store_fax");
		return this.store_fax;
	}
	
	public void _persistence_set_store_fax(String store_fax) {
		this._persistence_checkFetchedForSet("store_fax");
		this._persistence_propertyChange("store_fax", this.store_fax, store_fax);
		this.store_fax = store_fax;
	}
	// persistence property store_city
	public String _persistence_get_store_city() {
		this._persistence_checkFetched("store_city");
		return this.store_city;
	}
	
	public void _persistence_set_store_city(String store_city) {
		this._persistence_checkFetchedForSet("store_city");
		this._persistence_propertyChange("store_city", this.store_city, store_city);
		this.store_city = store_city;
	}
	// persistence property store_hrb
	public String _persistence_get_store_hrb() {
		this._persistence_checkFetched("store_hrb");
		return this.store_hrb;
	}
	
	public void _persistence_set_store_hrb(String store_hrb) {
		this._persistence_checkFetchedForSet("store_hrb");
		// Once store_country_function has run, this setter is how a null store_hrb becomes " ",
		// and the change is reported like any user edit.
		this._persistence_propertyChange("store_hrb", this.store_hrb, store_hrb);
		this.store_hrb = store_hrb;
	}
	// persistence property drawers
	public java.util.List _persistence_get_drawers() {
		this._persistence_checkFetched("drawers");
		return this.drawers;
	}
	
	public void _persistence_set_drawers(java.util.List drawers) {
		this._persistence_checkFetchedForSet("drawers");
		this._persistence_propertyChange("drawers", this.drawers, drawers);
		// Whole-list replacement for drawers, reported with both list objects; internalGetDrawers
		// uses it for the first empty list.
		this.drawers = drawers;
	}
	// persistence property store_mail
	public String _persistence_get_store_mail() {
		this._persistence_checkFetched("store_mail");
		return this.store_mail;
	}
	
	public void _persistence_set_store_mail(String store_mail) {
		this._persistence_checkFetchedForSet("store_mail");
		this._persistence_propertyChange("store_mail", this.store_mail, store_mail);
		this.store_mail = store_mail;
	}
	// persistence property store_logo
	public String _persistence_get_store_logo() {
		this._persistence_checkFetched("store_logo");
		return this.store_logo;
	}
	
	public void _persistence_set_store_logo(String store_logo) {
		this._persistence_checkFetchedForSet("store_logo");
		this._persistence_propertyChange("store_logo", this.store_logo, store_logo);
		// The logo string is stored as given; no size or format check is made here.
		this.store_logo = store_logo;
	}
	// persistence property store_country
	public String _persistence_get_store_country() {
		this._persistence_checkFetched("store_country");
		return this.store_country;
	}
	
	public void _persistence_set_store_country(String store_country) {
		this._persistence_checkFetchedForSet("store_country");
		this._persistence_propertyChange("store_country", this.store_country, store_country);
		this.store_country = store_country;
	}
	// persistence property earliestAutoSwitchDay
	public int _persistence_get_earliestAutoSwitchDay() {
		this._persistence_checkFetched("earliestAutoSwitchDay");
		return this.earliestAutoSwitchDay;
	}
	
	public void _persistence_set_earliestAutoSwitchDay(int earliestAutoSwitchDay) {
		this._persistence_checkFetchedForSet("earliestAutoSwitchDay");
		this._persistence_propertyChange("earliestAutoSwitchDay", new Integer(this.earliestAutoSwitchDay), new Integer(earliestAutoSwitchDay));
		this.earliestAutoSwitchDay = earliestAutoSwitchDay;
	}
	// persistence property store_type
	public String _persistence_get_store_type() {
		this._persistence_checkFetched("store_type");
		return this.store_type;
	}
	
	public void _persistence_set_store_type(String store_type) {
		this._persistence_checkFetchedForSet("store_type");
		this._persistence_propertyChange("store_type", this.store_type, store_type);
		this.store_type = store_type;
	}
	// persistence property tax_id
	public String _persistence_get_tax_id() {
		this._persistence_checkFetched("tax_id");
		return this.tax_id;
	}
	
	public void _persistence_set_tax_id(String tax_id) {
		this._persistence_checkFetchedForSet("tax_id");
		this._persistence_propertyChange("tax_id", this.tax_id, tax_id);
		this.tax_id = tax_id;
	}
	// persistence property store_bank
	public String _persistence_get_store_bank() {
		this._persistence_checkFetched("store_bank");
		return this.store_bank;
	}
	
	public void _persistence_set_store_bank(String store_bank) {
		this._persistence_checkFetchedForSet("store_bank");
		this._persistence_propertyChange("store_bank", this.store_bank, store_bank);
		this.store_bank = store_bank;
	}
	// persistence property store_bearbeiter
	public String _persistence_get_store_bearbeiter() {
		this._persistence_checkFetched("store_bearbeiter");
		return this.store_bearbeiter;
	}
	
	public void _persistence_set_store_bearbeiter(String store_bearbeiter) {
		this._persistence_checkFetchedForSet("store_bearbeiter");
		this._persistence_propertyChange("store_bearbeiter", this.store_bearbeiter, store_bearbeiter);
		this.store_bearbeiter = store_bearbeiter;
	}
	// persistence property store_number
	public int _persistence_get_store_number() {
		this._persistence_checkFetched("store_number");
		return this.store_number;
	}
	
	public void _persistence_set_store_number(int store_number) {
		this._persistence_checkFetchedForSet("store_number");
		// Boxes old and new store_number for the event, for example 0 and 4 when a new store is
		// numbered 4.
		this._persistence_propertyChange("store_number", new Integer(this.store_number), new Integer(store_number));
		this.store_number = store_number;
	}
	// persistence property cash_customer {
	protected void _persistence_initialize_cash_customer_vh() {
		// Wraps the current cash_customer field once and flags the holder newly weaved, so the
		// next holder access re-syncs it.
		if (_persistence_cash_customer_vh == null) {
			_persistence_cash_customer_vh = new org.eclipse.persistence.indirection.ValueHolder(this.cash_customer);
			_persistence_cash_customer_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_cash_customer_vh() {
		_persistence_initialize_cash_customer_vh();
		// Re-syncs the holder through the getter and setter when flagged, writing back only a
		// different object by identity.
		if (_persistence_cash_customer_vh.isCoordinatedWithProperty() || _persistence_cash_customer_vh.isNewlyWeavedValueHolder()) {
			Mcustomer o = this._persistence_get_cash_customer();
			if (o != this._persistence_cash_customer_vh.getValue()) {
				this._persistence_set_cash_customer(o);
			}
		}
		return _persistence_cash_customer_vh;
	}
	
	public void _persistence_set_cash_customer_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface cash_customer_vh) {
		// An instantiated holder's cash customer is applied through the setter on an identity
		// mismatch; an uninstantiated one leaves the field null.
		_persistence_cash_customer_vh = cash_customer_vh;
		if (cash_customer_vh.isInstantiated()) {
			Mcustomer  persistence_new_cash_customer = this._persistence_get_cash_customer();
			Object persistence_old_cash_customer = cash_customer_vh.getValue();
			if (persistence_new_cash_customer != persistence_old_cash_customer) {
				this._persistence_set_cash_customer((Mcustomer) persistence_old_cash_customer);
			}
		} else {
			this.cash_customer = null;
		}
	}
	
	public Mcustomer  _persistence_get_cash_customer() {
		this._persistence_checkFetched("cash_customer");
		_persistence_initialize_cash_customer_vh();
		// Each read copies the holder's value into the field, resolving a lazy holder on first
		// use.
		this.cash_customer = (Mcustomer) _persistence_cash_customer_vh.getValue();
		return this.cash_customer;
	}
	
	public void _persistence_set_cash_customer(Mcustomer cash_customer) {
		this._persistence_checkFetchedForSet("cash_customer");
		_persistence_initialize_cash_customer_vh();
		// Reads the true old cash customer from the holder so the change event is accurate, then
		// updates field and holder together.
		this.cash_customer = (Mcustomer) _persistence_cash_customer_vh.getValue();
		this._persistence_propertyChange("cash_customer", this.cash_customer, cash_customer);
		this.cash_customer = cash_customer;
		_persistence_cash_customer_vh.setValue(cash_customer);
	}
	// } persistence property cash_customer
	// persistence property customer {
	protected void _persistence_initialize_customer_vh() {
		// Wraps the customer field once in a ValueHolder flagged newly weaved.
		if (_persistence_customer_vh == null) {
			_persistence_customer_vh = new org.eclipse.persistence.indirection.ValueHolder(this.customer);
			_persistence_customer_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_customer_vh() {
		_persistence_initialize_customer_vh();
		// Same flagged re-sync for customer: getter, identity compare, setter only on a mismatch.
		if (_persistence_customer_vh.isCoordinatedWithProperty() || _persistence_customer_vh.isNewlyWeavedValueHolder()) {
			Mcustomer o = this._persistence_get_customer();
			if (o != this._persistence_customer_vh.getValue()) {
				this._persistence_set_customer(o);
			}
		}
		return _persistence_customer_vh;
	}
	
	public void _persistence_set_customer_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface customer_vh) {
		// Applies an instantiated holder's customer through the setter when it differs; otherwise
		// clears the field without an event.
		_persistence_customer_vh = customer_vh;
		if (customer_vh.isInstantiated()) {
			Mcustomer  persistence_new_customer = this._persistence_get_customer();
			Object persistence_old_customer = customer_vh.getValue();
			if (persistence_new_customer != persistence_old_customer) {
				this._persistence_set_customer((Mcustomer) persistence_old_customer);
			}
		} else {
			this.customer = null;
		}
	}
	
	public Mcustomer  _persistence_get_customer() {
		this._persistence_checkFetched("customer");
		_persistence_initialize_customer_vh();
		// The customer field mirrors the holder after every read.
		this.customer = (Mcustomer) _persistence_customer_vh.getValue();
		return this.customer;
	}
	
	public void _persistence_set_customer(Mcustomer customer) {
		this._persistence_checkFetchedForSet("customer");
		_persistence_initialize_customer_vh();
		// Refreshes the old customer from the holder before reporting it, then assigns the new
		// customer to both the field and the holder, in that order, so later reads through the
		// holder return it.
		this.customer = (Mcustomer) _persistence_customer_vh.getValue();
		this._persistence_propertyChange("customer", this.customer, customer);
		this.customer = customer;
		_persistence_customer_vh.setValue(customer);
	}
	// } persistence property customer
}
