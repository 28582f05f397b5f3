package net.pelnono.sample.pos.entities;

import java.util.List;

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
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.annotations.Noncacheable;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * This is the customer entity stored in MCUSTOMER. Every field is read and written through its
 * _persistence_ accessor, which checks the fetch group and reports changes. The public getters and
 * setters add a disposal check on top of that. The four many-to-one references are held in value
 * holders. The nine lists are inverse sides, changed through the element's own reference.
 */
@Entity
@Table(name = "MCUSTOMER")
public class Mcustomer extends net.pelnono.sample.pos.entities.BaseID implements IEntity, PersistenceWeaved,
		PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	/**
	 * The constructor of Mcustomer
	 */
	public Mcustomer() {
		super();
	}

	/**
	 * Every public getter, setter and relationship method calls this first. A disposed object
	 * throws RuntimeException, and the message includes this object's toString.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException(
					"Object already disposed: " + this);
		}
	}

	@Dispose
	@Override
	public void dispose() {
		// This makes dispose safe to call again once isDisposed reports true.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * The account number of the customer
	 */
	@Column(name = "ACCOUNT_NUM")
	private long account_num;

	/**
	 * The Property getAccount_num
	 * 
	 * @return long
	 */
	public long getAccount_num() {
		checkDisposed();
		return _persistence_get_account_num();
	}

	/**
	 * To update or set a new property of the account_num
	 * 
	 * @param account_num
	 *            The account_num to update
	 */
	public void setAccount_num(final long account_num) {
		checkDisposed();
		_persistence_set_account_num(account_num);
	}

	/**
	 * The full name of the customer
	 */
	@DomainKey
	@Column(name = "FULLNAME")
	private String fullname;

	 /**
	 * The Property getFullname
	 * @return String
	 */
	public String getFullname() {
		checkDisposed();
		return _persistence_get_fullname();
	}

	 /**
	 * To update or set a new property of the fullname
	 * @param fullname The fullname to update
	 */
	public void setFullname(final String fullname) {
		checkDisposed();
		_persistence_set_fullname(fullname);
	}

	/**
	 * Last name of the person.
	 */
	@Column(name = "LNAME")
	private String lname;

	/**
	 * The Property getLname
	 * 
	 * @return String
	 */
	public String getLname() {
		checkDisposed();
		return _persistence_get_lname();
	}

	/**
	 * To update or set a new property of the lname
	 * 
	 * @param lname
	 *            The lname to update
	 */
	public void setLname(final String lname) {
		checkDisposed();
		_persistence_set_lname(lname);
	}

	/**
	 * First name of the person.
	 */
	@Column(name = "FNAME")
	private String fname;

	/**
	 * The Property getFname
	 * 
	 * @return String
	 */
	public String getFname() {
		checkDisposed();
		return _persistence_get_fname();
	}

	/**
	 * To update or set a new property of the fname
	 * 
	 * @param fname
	 *            The fname to update
	 */
	public void setFname(final String fname) {
		checkDisposed();
		_persistence_set_fname(fname);
	}

	/**
	 * MI of the person.
	 */
	@Column(name = "MI")
	private String mi;

	/**
	 * The Property getMi
	 * 
	 * @return String
	 */
	public String getMi() {
		checkDisposed();
		return _persistence_get_mi();
	}

	/**
	 * To update or set a new property of the mi
	 * 
	 * @param mi
	 *            The mi to update
	 */
	public void setMi(final String mi) {
		checkDisposed();
		_persistence_set_mi(mi);
	}

	/**
	 * Street name
	 */
	@Column(name = "ADDRESS1")
	private String address1;

	/**
	 * The Property getAddress1
	 * 
	 * @return String
	 */
	public String getAddress1() {
		checkDisposed();
		return _persistence_get_address1();
	}

	/**
	 * To update or set a new property of the address1
	 * 
	 * @param address1
	 *            The address1 to update
	 */
	public void setAddress1(final String address1) {
		checkDisposed();
		_persistence_set_address1(address1);
	}

	/**
	 * Name of city
	 */
	@Column(name = "CITY")
	private String city;

	/**
	 * The Property getCity
	 * 
	 * @return String
	 */
	public String getCity() {
		checkDisposed();
		return _persistence_get_city();
	}

	/**
	 * To update or set a new property of the city
	 * 
	 * @param city
	 *            The city to update
	 */
	public void setCity(final String city) {
		checkDisposed();
		_persistence_set_city(city);
	}

	/**
	 * State/Province
	 */
	@Column(name = "STATE_PROVINCE")
	private String state_province;

	/**
	 * The Property getState_province
	 * 
	 * @return String
	 */
	public String getState_province() {
		checkDisposed();
		return _persistence_get_state_province();
	}

	/**
	 * To update or set a new property of the state_province
	 * 
	 * @param state_province
	 *            The state_province to update
	 */
	public void setState_province(final String state_province) {
		checkDisposed();
		_persistence_set_state_province(state_province);
	}

	/**
	 * Zip code
	 */
	@Column(name = "POSTAL_CODE")
	private String postal_code;

	/**
	 * The Property getPostal_code
	 * 
	 * @return String
	 */
	public String getPostal_code() {
		checkDisposed();
		return _persistence_get_postal_code();
	}

	/**
	 * To update or set a new property of the postal_code
	 * 
	 * @param postal_code
	 *            The postal_code to update
	 */
	public void setPostal_code(final String postal_code) {
		checkDisposed();
		_persistence_set_postal_code(postal_code);
	}

	/**
	 * The country
	 */
	@Column(name = "COUNTRY")
	private String country;

	/**
	 * The Property getCountry
	 * 
	 * @return String
	 */
	public String getCountry() {
		checkDisposed();
		return _persistence_get_country();
	}

	/**
	 * To update or set a new property of the country
	 * 
	 * @param country
	 *            The country to update
	 */
	public void setCountry(final String country) {
		checkDisposed();
		_persistence_set_country(country);
	}

	/**
	 * First telephone number
	 */
	@Column(name = "PHONE1")
	private String phone1;

	/**
	 * The Property getPhone1
	 * 
	 * @return String
	 */
	public String getPhone1() {
		checkDisposed();
		return _persistence_get_phone1();
	}

	/**
	 * To update or set a new property of the phone1
	 * 
	 * @param phone1
	 *            The phone1 to update
	 */
	public void setPhone1(final String phone1) {
		checkDisposed();
		_persistence_set_phone1(phone1);
	}

	/**
	 * Second telephone number
	 */
	@Column(name = "PHONE2")
	private String phone2;

	/**
	 * The Property getPhone2
	 * 
	 * @return String
	 */
	public String getPhone2() {
		checkDisposed();
		return _persistence_get_phone2();
	}

	/**
	 * To update or set a new property of the phone2
	 * 
	 * @param phone2
	 *            The phone2 to update
	 */
	public void setPhone2(final String phone2) {
		checkDisposed();
		_persistence_set_phone2(phone2);
	}

	/**
	 * Customer is assessed on gross prices.
	 */
	@Column(name = "GROSSFLAG")
	private boolean grossflag;

	/**
	 * The Property getGrossflag
	 * 
	 * @return boolean
	 */
	public boolean getGrossflag() {
		checkDisposed();
		return _persistence_get_grossflag();
	}

	/**
	 * To update or set a new property of the grossflag
	 * 
	 * @param grossflag
	 *            The grossflag to update
	 */
	public void setGrossflag(final boolean grossflag) {
		checkDisposed();
		_persistence_set_grossflag(grossflag);
	}

	/**
	 * This customer is exempted of taxes.
	 */
	@Column(name = "TAXEXEMPT")
	private boolean taxexempt;

	/**
	 * The Property getTaxexempt
	 * 
	 * @return boolean
	 */
	public boolean getTaxexempt() {
		checkDisposed();
		return _persistence_get_taxexempt();
	}

	/**
	 * To update or set a new property of the taxexempt
	 * 
	 * @param taxexempt
	 *            The taxexempt to update
	 */
	public void setTaxexempt(final boolean taxexempt) {
		checkDisposed();
		_persistence_set_taxexempt(taxexempt);
	}

	/**
	 * Delayed billing
	 */
	@Column(name = "DELAYED_BILLING")
	private boolean delayedBilling;

	/**
	 * The Property getDelayedBilling
	 * 
	 * @return boolean
	 */
	public boolean getDelayedBilling() {
		checkDisposed();
		return _persistence_get_delayedBilling();
	}

	/**
	 * To update or set a new property of the delayedBilling
	 * 
	 * @param delayedBilling
	 *            The delayedBilling to update
	 */
	public void setDelayedBilling(final boolean delayedBilling) {
		checkDisposed();
		_persistence_set_delayedBilling(delayedBilling);
	}

	/**
	 * Direct debiting
	 */
	@Column(name = "DIRECT_DEBITING")
	private boolean directDebiting;

	/**
	 * The Property getDirectDebiting
	 * 
	 * @return boolean
	 */
	public boolean getDirectDebiting() {
		checkDisposed();
		return _persistence_get_directDebiting();
	}

	/**
	 * To update or set a new property of the directDebiting
	 * 
	 * @param directDebiting
	 *            The directDebiting to update
	 */
	public void setDirectDebiting(final boolean directDebiting) {
		checkDisposed();
		_persistence_set_directDebiting(directDebiting);
	}

	/**
	 * Rebate of the customer
	 */
	@Column(name = "REBATE")
	private double rebate;

	/**
	 * The Property getRebate
	 * 
	 * @return double
	 */
	public double getRebate() {
		checkDisposed();
		return _persistence_get_rebate();
	}

	/**
	 * To update or set a new property of the rebate
	 * 
	 * @param rebate
	 *            The rebate to update
	 */
	public void setRebate(final double rebate) {
		checkDisposed();
		_persistence_set_rebate(rebate);
	}

	@Column(name = "TEST")
	private String test;

	/**
	 * The Property getTest
	 * 
	 * @return String
	 */
	public String getTest() {
		checkDisposed();
		return _persistence_get_test();
	}

	/**
	 * To update or set a new property of the test
	 * 
	 * @param test
	 *            The test to update
	 */
	public void setTest(final String test) {
		checkDisposed();
		_persistence_set_test(test);
	}

	/**
	 * All the slips of this customer
	 */
	@JoinColumn(name = "SLIPS_ID")
	@OneToMany(mappedBy = "customer", fetch = FetchType.LAZY, cascade = {
			CascadeType.PERSIST }, orphanRemoval = false)
	@Noncacheable
	private List<CashSlip> slips;

	/**
	 * The Property getSlips
	 * 
	 * @return List
	 */
	public List<CashSlip> getSlips() {
		checkDisposed();
		// This is a read-only view of the live list, so later additions and removals show up in
		// it. Calling a mutator on it throws UnsupportedOperationException. Reading it also
		// creates the empty list when none exists.
		return java.util.Collections.unmodifiableList(internalGetSlips());
	}

	/**
	 * To update or set a new property of the slips
	 * 
	 * @param slips
	 *            The slips to update
	 */
	public void setSlips(final List<CashSlip> slips) {
		// The loop iterates over a snapshot so that it stays valid even if detaching an element
		// changes the live list.
		for (CashSlip oldElement : new java.util.ArrayList<CashSlip>(internalGetSlips())) {
			removeFromSlips(oldElement);
		}
		// The argument is read only after the old elements are detached. Passing the view from
		// getSlips therefore reflects the list after the detach loop, not before it. A null list
		// throws NullPointerException here, and a null element throws in addToSlips.
		for (CashSlip newElement : slips) {
			addToSlips(newElement);
		}
	}

	public List<CashSlip> internalGetSlips(){
		// This never returns null. A missing list is replaced by an empty ArrayList through the
		// weaved setter, which also reports it as a property change. The list returned is the live
		// one, and the cast is unchecked.
		if (_persistence_get_slips() == null) {
			_persistence_set_slips(new java.util.ArrayList<CashSlip>());
		}
		return (List<CashSlip>) _persistence_get_slips();
	}

	/**
	 * To add a new property to the slips
	 * 
	 * @param cashSlip
	 *            the CashSlip to add
	 */
	public void addToSlips(final CashSlip cashSlip) {
		// This list is the inverse side (mappedBy "customer"), and nothing here adds to it.
		// Membership follows the CashSlip's own customer reference. A null argument throws
		// NullPointerException.
		checkDisposed();
		cashSlip.setCustomer(this);
	}

	/**
	 * To remove a property of the slips
	 * 
	 * @param cashSlip
	 *            the CashSlip to remove
	 */
	public void removeFromSlips(final CashSlip cashSlip) {
		checkDisposed();
		cashSlip.setCustomer(null);
	}

	/**
	 * Null is ignored. A duplicate is appended again, because List.add keeps duplicates.
	 */
	public void internalAddToSlips(final CashSlip cashSlip) {
		if(cashSlip == null){
			return;
		}
		internalGetSlips().add(cashSlip);
	}

	/**
	 * Only the first equal element is removed, and an absent one is a no-op.
	 */
	public void internalRemoveFromSlips(final CashSlip cashSlip) {
		internalGetSlips().remove(cashSlip);
	}

	/**
	 * all the claims that are connected to that customer
	 */
	@JoinColumn(name = "CLAIMS_ID")
	@OneToMany(mappedBy = "customer", fetch = FetchType.LAZY, cascade = {
			CascadeType.PERSIST }, orphanRemoval = false)
	@Noncacheable
	private List<Claim> claims;

	/**
	 * The Property getClaims
	 * 
	 * @return List
	 */
	public List<Claim> getClaims() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetClaims());
	}

	/**
	 * To update or set a new property of the claims
	 * 
	 * @param claims
	 *            The claims to update
	 */
	public void setClaims(final List<Claim> claims) {
		// This iterates over a snapshot, following the same rules as setSlips. A null list throws
		// after every old claim is detached.
		for (Claim oldElement : new java.util.ArrayList<Claim>(internalGetClaims())) {
			removeFromClaims(oldElement);
		}
		for (Claim newElement : claims) {
			addToClaims(newElement);
		}
	}

	public List<Claim> internalGetClaims(){
		if (_persistence_get_claims() == null) {
			_persistence_set_claims(new java.util.ArrayList<Claim>());
		}
		return (List<Claim>) _persistence_get_claims();
	}

	/**
	 * To add a new property to the claims
	 * 
	 * @param claim
	 *            the Claim to add
	 */
	public void addToClaims(final Claim claim) {
		checkDisposed();
		// The list is the inverse side of the claim's customer reference. A null argument throws
		// NullPointerException.
		claim.setCustomer(this);
	}

	/**
	 * To remove a property of the claims
	 * 
	 * @param claim
	 *            the Claim to remove
	 */
	public void removeFromClaims(final Claim claim) {
		checkDisposed();
		claim.setCustomer(null);
	}

	/**
	 * Null is ignored, and duplicates are kept.
	 */
	public void internalAddToClaims(final Claim claim) {
		if(claim == null){
			return;
		}
		internalGetClaims().add(claim);
	}

	public void internalRemoveFromClaims(final Claim claim) {
		internalGetClaims().remove(claim);
	}

	/**
	 * The price group of this customer
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "PRICE_GROUP_ID")
	private MpriceGroup price_group;

	/**
	 * The Property getPrice_group
	 * 
	 * @return MpriceGroup
	 */
	public MpriceGroup getPrice_group() {
		checkDisposed();
		return _persistence_get_price_group();
	}

	/**
	 * To update or set a new property of the price_group
	 * 
	 * @param price_group
	 *            The price_group to update
	 */
	public void setPrice_group(final MpriceGroup price_group) {
		checkDisposed();
		// The old group's list is left before the reference changes and the new group's list is
		// joined after. This keeps both groups' customer lists in step with this reference.
		// Passing the current group removes and re-adds this customer. Passing null only detaches.
		if (_persistence_get_price_group() != null) {
			_persistence_get_price_group().internalRemoveFromCustomers(this);
		}
		internalSetPrice_group(price_group);
		if (_persistence_get_price_group() != null) {
			_persistence_get_price_group().internalAddToCustomers(this);
		}
	}

	public void internalSetPrice_group(final MpriceGroup price_group) {
		_persistence_set_price_group(price_group);
	}

	/**
	 * The customers that have this customer as price lead
	 */
	@JoinColumn(name = "CUSTOMERS_ID")
	@OneToMany(mappedBy = "pricelead", fetch = FetchType.LAZY, cascade = {
			CascadeType.PERSIST }, orphanRemoval = false)
	@Noncacheable
	private List<Mcustomer> customers;

	/**
	 * The Property getCustomers
	 * 
	 * @return List
	 */
	public List<Mcustomer> getCustomers() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetCustomers());
	}

	/**
	 * To update or set a new property of the customers
	 * 
	 * @param customers
	 *            The customers to update
	 */
	public void setCustomers(final List<Mcustomer> customers) {
		// The copy is required. removeFromCustomers reaches internalRemoveFromCustomers on this
		// object through setPricelead, which shrinks the live list while the loop runs. Iterating
		// the live ArrayList directly would throw ConcurrentModificationException.
		for (Mcustomer oldElement : new java.util.ArrayList<Mcustomer>(internalGetCustomers())) {
			removeFromCustomers(oldElement);
		}
		// The argument is read only after every old element has been detached. Passing the view
		// returned by getCustomers therefore sees the already emptied list, and the result is no
		// customers. A null list throws NullPointerException here, after the old elements are
		// already gone.
		for (Mcustomer newElement : customers) {
			addToCustomers(newElement);
		}
	}

	public List<Mcustomer> internalGetCustomers(){
		if (_persistence_get_customers() == null) {
			_persistence_set_customers(new java.util.ArrayList<Mcustomer>());
		}
		return (List<Mcustomer>) _persistence_get_customers();
	}

	/**
	 * To add a new property to the customers
	 * 
	 * @param mcustomer
	 *            the Mcustomer to add
	 */
	public void addToCustomers(final Mcustomer mcustomer) {
		// Membership is driven by the other customer's pricelead. setPricelead takes that customer
		// out of its previous lead's list and appends it here. Adding the same customer twice
		// therefore leaves one entry, not two.
		checkDisposed();
		mcustomer.setPricelead(this);
	}

	/**
	 * To remove a property of the customers
	 * 
	 * @param mcustomer
	 *            the Mcustomer to remove
	 */
	public void removeFromCustomers(final Mcustomer mcustomer) {
		// This clears the argument's pricelead, whichever customer that is. If its lead is another
		// customer, the argument leaves that customer's list, and this list is unchanged.
		checkDisposed();
		mcustomer.setPricelead(null);
	}

	/**
	 * Null is ignored. setPricelead removes before it adds, so a customer does not appear twice
	 * through that path.
	 */
	public void internalAddToCustomers(final Mcustomer mcustomer) {
		if(mcustomer == null){
			return;
		}
		internalGetCustomers().add(mcustomer);
	}

	public void internalRemoveFromCustomers(final Mcustomer mcustomer) {
		internalGetCustomers().remove(mcustomer);
	}

	/**
	 * The main customer (if there is one) that defines the price for this
	 * customer.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "PRICELEAD_ID")
	private Mcustomer pricelead;

	/**
	 * The Property getPricelead
	 * 
	 * @return Mcustomer
	 */
	public Mcustomer getPricelead() {
		checkDisposed();
		return _persistence_get_pricelead();
	}

	/**
	 * To update or set a new property of the pricelead
	 * 
	 * @param pricelead
	 *            The pricelead to update
	 */
	public void setPricelead(final Mcustomer pricelead) {
		checkDisposed();
		// The old lead's list is left before the reference changes and the new lead's list is
		// joined after. This keeps both lists in step with this reference. Passing the current
		// lead removes and re-adds this customer at the end of that list. Passing null only
		// detaches. Nothing stops a customer from naming itself, in which case it appears in its
		// own customers list.
		if (_persistence_get_pricelead() != null) {
			_persistence_get_pricelead().internalRemoveFromCustomers(this);
		}
		internalSetPricelead(pricelead);
		if (_persistence_get_pricelead() != null) {
			_persistence_get_pricelead().internalAddToCustomers(this);
		}
	}

	public void internalSetPricelead(final Mcustomer pricelead) {
		_persistence_set_pricelead(pricelead);
	}

	/**
	 * The customer specific prices of this customer
	 */
	@JoinColumn(name = "PRICES_ID")
	@OneToMany(mappedBy = "customer", fetch = FetchType.LAZY, cascade = {
			CascadeType.PERSIST }, orphanRemoval = false)
	@Noncacheable
	private List<McustomerPrice> prices;

	/**
	 * The Property getPrices
	 * 
	 * @return List
	 */
	public List<McustomerPrice> getPrices() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetPrices());
	}

	/**
	 * To update or set a new property of the prices
	 * 
	 * @param prices
	 *            The prices to update
	 */
	public void setPrices(final List<McustomerPrice> prices) {
		for (McustomerPrice oldElement : new java.util.ArrayList<McustomerPrice>(internalGetPrices())) {
			// This iterates over a snapshot, following the same rules as setSlips. A null list
			// throws after every old price is detached.
			removeFromPrices(oldElement);
		}
		for (McustomerPrice newElement : prices) {
			addToPrices(newElement);
		}
	}

	public List<McustomerPrice> internalGetPrices(){
		if (_persistence_get_prices() == null) {
			_persistence_set_prices(new java.util.ArrayList<McustomerPrice>());
		}
		return (List<McustomerPrice>) _persistence_get_prices();
	}

	/**
	 * To add a new property to the prices
	 * 
	 * @param mcustomerPrice
	 *            the McustomerPrice to add
	 */
	public void addToPrices(final McustomerPrice mcustomerPrice) {
		checkDisposed();
		// The list is the inverse side of the price's customer reference. A null argument throws
		// NullPointerException.
		mcustomerPrice.setCustomer(this);
	}

	/**
	 * To remove a property of the prices
	 * 
	 * @param mcustomerPrice
	 *            the McustomerPrice to remove
	 */
	public void removeFromPrices(final McustomerPrice mcustomerPrice) {
		checkDisposed();
		mcustomerPrice.setCustomer(null);
	}

	/**
	 * Null is ignored, and duplicates are kept.
	 */
	public void internalAddToPrices(final McustomerPrice mcustomerPrice) {
		if(mcustomerPrice == null){
			return;
		}
		internalGetPrices().add(mcustomerPrice);
	}

	public void internalRemoveFromPrices(final McustomerPrice mcustomerPrice) {
		internalGetPrices().remove(mcustomerPrice);
	}

	/**
	 * The RebateGroup this customer belongs to
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "REBATE_GROUP_ID")
	private MrebateGroup rebate_group;

	/**
	 * The Property getRebate_group
	 * 
	 * @return MrebateGroup
	 */
	public MrebateGroup getRebate_group() {
		checkDisposed();
		return _persistence_get_rebate_group();
	}

	/**
	 * To update or set a new property of the rebate_group
	 * 
	 * @param rebate_group
	 *            The rebate_group to update
	 */
	public void setRebate_group(final MrebateGroup rebate_group) {
		checkDisposed();
		// Follows the same order as setPrice_group: leave the old rebate group's list, change the
		// reference, join the new one. Passing null only detaches.
		if (_persistence_get_rebate_group() != null) {
			_persistence_get_rebate_group().internalRemoveFromCustomers(this);
		}
		internalSetRebate_group(rebate_group);
		if (_persistence_get_rebate_group() != null) {
			_persistence_get_rebate_group().internalAddToCustomers(this);
		}
	}

	public void internalSetRebate_group(final MrebateGroup rebate_group) {
		_persistence_set_rebate_group(rebate_group);
	}

	/**
	 * The stores that have this customer as cash customer
	 */
	@JoinColumn(name = "STORES_ID")
	@OneToMany(mappedBy = "cash_customer", fetch = FetchType.LAZY, cascade = {
			CascadeType.PERSIST }, orphanRemoval = false)
	@Noncacheable
	private List<Mstore> stores;

	/**
	 * The Property getStores
	 * 
	 * @return List
	 */
	public List<Mstore> getStores() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetStores());
	}

	/**
	 * To update or set a new property of the stores
	 * 
	 * @param stores
	 *            The stores to update
	 */
	public void setStores(final List<Mstore> stores) {
		// This iterates over a snapshot, following the same rules as setSlips. A null list throws
		// after every old store is detached.
		for (Mstore oldElement : new java.util.ArrayList<Mstore>(internalGetStores())) {
			removeFromStores(oldElement);
		}
		for (Mstore newElement : stores) {
			addToStores(newElement);
		}
	}

	public List<Mstore> internalGetStores(){
		if (_persistence_get_stores() == null) {
			_persistence_set_stores(new java.util.ArrayList<Mstore>());
		}
		return (List<Mstore>) _persistence_get_stores();
	}

	/**
	 * To add a new property to the stores
	 * 
	 * @param mstore
	 *            the Mstore to add
	 */
	public void addToStores(final Mstore mstore) {
		checkDisposed();
		// This list follows the store's cash_customer. ofStore follows the store's customer, so
		// one store can appear in both lists.
		mstore.setCash_customer(this);
	}

	/**
	 * To remove a property of the stores
	 * 
	 * @param mstore
	 *            the Mstore to remove
	 */
	public void removeFromStores(final Mstore mstore) {
		checkDisposed();
		mstore.setCash_customer(null);
	}

	/**
	 * Null is ignored, and duplicates are kept.
	 */
	public void internalAddToStores(final Mstore mstore) {
		if(mstore == null){
			return;
		}
		internalGetStores().add(mstore);
	}

	public void internalRemoveFromStores(final Mstore mstore) {
		internalGetStores().remove(mstore);
	}

	/**
	 * The stores that have this customer as customer
	 */
	@JoinColumn(name = "OF_STORE_ID")
	@OneToMany(mappedBy = "customer", fetch = FetchType.LAZY, cascade = {
			CascadeType.PERSIST }, orphanRemoval = false)
	@Noncacheable
	private List<Mstore> ofStore;

	/**
	 * The Property getOfStore
	 * 
	 * @return List
	 */
	public List<Mstore> getOfStore() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetOfStore());
	}

	/**
	 * To update or set a new property of the ofStore
	 * 
	 * @param ofStore
	 *            The ofStore to update
	 */
	public void setOfStore(final List<Mstore> ofStore) {
		// This iterates over a snapshot, following the same rules as setSlips. A null list throws
		// after every old store is detached.
		for (Mstore oldElement : new java.util.ArrayList<Mstore>(internalGetOfStore())) {
			removeFromOfStore(oldElement);
		}
		for (Mstore newElement : ofStore) {
			addToOfStore(newElement);
		}
	}

	public List<Mstore> internalGetOfStore(){
		if (_persistence_get_ofStore() == null) {
			_persistence_set_ofStore(new java.util.ArrayList<Mstore>());
		}
		return (List<Mstore>) _persistence_get_ofStore();
	}

	/**
	 * To add a new property to the ofStore
	 * 
	 * @param mstore
	 *            the Mstore to add
	 */
	public void addToOfStore(final Mstore mstore) {
		checkDisposed();
		// This list follows the store's customer, not its cash_customer.
		mstore.setCustomer(this);
	}

	/**
	 * To remove a property of the ofStore
	 * 
	 * @param mstore
	 *            the Mstore to remove
	 */
	public void removeFromOfStore(final Mstore mstore) {
		checkDisposed();
		mstore.setCustomer(null);
	}

	/**
	 * Null is ignored, and duplicates are kept.
	 */
	public void internalAddToOfStore(final Mstore mstore) {
		if(mstore == null){
			return;
		}
		internalGetOfStore().add(mstore);
	}

	public void internalRemoveFromOfStore(final Mstore mstore) {
		internalGetOfStore().remove(mstore);
	}

	/**
	 * All vouchers which are connected to that customer
	 */
	@JoinColumn(name = "VOUCHERS_ID")
	@OneToMany(mappedBy = "customer", fetch = FetchType.LAZY, cascade = {
			CascadeType.PERSIST }, orphanRemoval = false)
	@Noncacheable
	private List<Voucher> vouchers;

	/**
	 * The Property getVouchers
	 * 
	 * @return List
	 */
	public List<Voucher> getVouchers() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetVouchers());
	}

	/**
	 * To update or set a new property of the vouchers
	 * 
	 * @param vouchers
	 *            The vouchers to update
	 */
	public void setVouchers(final List<Voucher> vouchers) {
		// This iterates over a snapshot, following the same rules as setSlips. A null list throws
		// after every old voucher is detached.
		for (Voucher oldElement : new java.util.ArrayList<Voucher>(internalGetVouchers())) {
			removeFromVouchers(oldElement);
		}
		for (Voucher newElement : vouchers) {
			addToVouchers(newElement);
		}
	}

	public List<Voucher> internalGetVouchers(){
		if (_persistence_get_vouchers() == null) {
			_persistence_set_vouchers(new java.util.ArrayList<Voucher>());
		}
		return (List<Voucher>) _persistence_get_vouchers();
	}

	/**
	 * To add a new property to the vouchers
	 * 
	 * @param voucher
	 *            the Voucher to add
	 */
	public void addToVouchers(final Voucher voucher) {
		checkDisposed();
		voucher.setCustomer(this);
	}

	/**
	 * To remove a property of the vouchers
	 * 
	 * @param voucher
	 *            the Voucher to remove
	 */
	public void removeFromVouchers(final Voucher voucher) {
		checkDisposed();
		voucher.setCustomer(null);
	}

	/**
	 * Null is ignored, and duplicates are kept.
	 */
	public void internalAddToVouchers(final Voucher voucher) {
		if(voucher == null){
			return;
		}
		internalGetVouchers().add(voucher);
	}

	public void internalRemoveFromVouchers(final Voucher voucher) {
		internalGetVouchers().remove(voucher);
	}

	/**
	 * List of all excluded payment methods for this customer
	 */
	@JoinColumn(name = "EXCLUDED_METHODS_ID")
	@OneToMany(mappedBy = "customer", fetch = FetchType.LAZY, cascade = {
			CascadeType.PERSIST }, orphanRemoval = false)
	@Noncacheable
	private List<ExcludedPayMethods> excludedMethods;

	/**
	 * The Property getExcludedMethods
	 * 
	 * @return List
	 */
	public List<ExcludedPayMethods> getExcludedMethods() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetExcludedMethods());
	}

	/**
	 * To update or set a new property of the excludedMethods
	 * 
	 * @param excludedMethods
	 *            The excludedMethods to update
	 */
	public void setExcludedMethods(final List<ExcludedPayMethods> excludedMethods) {
		// This iterates over a snapshot, following the same rules as setSlips. A null list throws
		// after every old entry is detached.
		for (ExcludedPayMethods oldElement : new java.util.ArrayList<ExcludedPayMethods>(internalGetExcludedMethods())) {
			removeFromExcludedMethods(oldElement);
		}
		for (ExcludedPayMethods newElement : excludedMethods) {
			addToExcludedMethods(newElement);
		}
	}

	public List<ExcludedPayMethods> internalGetExcludedMethods(){
		if (_persistence_get_excludedMethods() == null) {
			_persistence_set_excludedMethods(
					new java.util.ArrayList<ExcludedPayMethods>());
		}
		return (List<ExcludedPayMethods>) _persistence_get_excludedMethods();
	}

	/**
	 * To add a new property to the excludedMethods
	 * 
	 * @param excludedPayMethods
	 *            the ExcludedPayMethods to add
	 */
	public void addToExcludedMethods(final ExcludedPayMethods excludedPayMethods) {
		checkDisposed();
		excludedPayMethods.setCustomer(this);
	}

	/**
	 * To remove a property of the excludedMethods
	 * 
	 * @param excludedPayMethods
	 *            the ExcludedPayMethods to remove
	 */
	public void removeFromExcludedMethods(final ExcludedPayMethods excludedPayMethods) {
		checkDisposed();
		excludedPayMethods.setCustomer(null);
	}

	/**
	 * Null is ignored, and duplicates are kept.
	 */
	public void internalAddToExcludedMethods(final ExcludedPayMethods excludedPayMethods) {
		if(excludedPayMethods == null){
			return;
		}
		internalGetExcludedMethods().add(excludedPayMethods);
	}

	public void internalRemoveFromExcludedMethods(
			final ExcludedPayMethods excludedPayMethods) {
		internalGetExcludedMethods().remove(excludedPayMethods);
	}

	/**
	 * The cards of this customer
	 */
	@JoinColumn(name = "CARDS_ID")
	@OneToMany(mappedBy = "customer", fetch = FetchType.LAZY, cascade = {
			CascadeType.PERSIST }, orphanRemoval = false)
	@Noncacheable
	private List<CustomerID> cards;

	/**
	 * The Property getCards
	 * 
	 * @return List
	 */
	public List<CustomerID> getCards() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetCards());
	}

	/**
	 * To update or set a new property of the cards
	 * 
	 * @param cards
	 *            The cards to update
	 */
	public void setCards(final List<CustomerID> cards) {
		// This iterates over a snapshot, following the same rules as setSlips. A null list throws
		// after every old card is detached.
		for (CustomerID oldElement : new java.util.ArrayList<CustomerID>(internalGetCards())) {
			removeFromCards(oldElement);
		}
		for (CustomerID newElement : cards) {
			addToCards(newElement);
		}
	}

	public List<CustomerID> internalGetCards(){
		if (_persistence_get_cards() == null) {
			_persistence_set_cards(new java.util.ArrayList<CustomerID>());
		}
		return (List<CustomerID>) _persistence_get_cards();
	}

	/**
	 * To add a new property to the cards
	 * 
	 * @param customerID
	 *            the CustomerID to add
	 */
	public void addToCards(final CustomerID customerID) {
		checkDisposed();
		customerID.setCustomer(this);
	}

	/**
	 * To remove a property of the cards
	 * 
	 * @param customerID
	 *            the CustomerID to remove
	 */
	public void removeFromCards(final CustomerID customerID) {
		checkDisposed();
		customerID.setCustomer(null);
	}

	/**
	 * Null is ignored, and duplicates are kept.
	 */
	public void internalAddToCards(final CustomerID customerID) {
		if(customerID == null){
			return;
		}
		internalGetCards().add(customerID);
	}

	public void internalRemoveFromCards(final CustomerID customerID) {
		internalGetCards().remove(customerID);
	}

	/**
	 * The standard payment method
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "STANDARD_PAY_METHOD_ID")
	private CashPaymentMethod standardPayMethod;

	/**
	 * The Property getStandardPayMethod
	 * 
	 * @return CashPaymentMethod
	 */
	public CashPaymentMethod getStandardPayMethod() {
		checkDisposed();
		return _persistence_get_standardPayMethod();
	}

	/**
	 * To update or set a new property of the standardPayMethod
	 * 
	 * @param standardPayMethod
	 *            The standardPayMethod to update
	 */
	public void setStandardPayMethod(final CashPaymentMethod standardPayMethod) {
		checkDisposed();
		// Follows the same order as setPrice_group: leave the old payment method's list, change
		// the reference, join the new one. Passing null only detaches.
		if (_persistence_get_standardPayMethod() != null) {
			_persistence_get_standardPayMethod().internalRemoveFromCustomers(this);
		}
		internalSetStandardPayMethod(standardPayMethod);
		if (_persistence_get_standardPayMethod() != null) {
			_persistence_get_standardPayMethod().internalAddToCustomers(this);
		}
	}

	public void internalSetStandardPayMethod(final CashPaymentMethod standardPayMethod) {
		_persistence_set_standardPayMethod(standardPayMethod);
	}

	/**
	 * The person in charge
	 */
	@Column(name = "BEARBEITER")
	private String bearbeiter;

	/**
	 * The Property getBearbeiter
	 * 
	 * @return String
	 */
	public String getBearbeiter() {
		checkDisposed();
		return _persistence_get_bearbeiter();
	}

	/**
	 * To update or set a new property of the bearbeiter
	 * 
	 * @param bearbeiter
	 *            The bearbeiter to update
	 */
	public void setBearbeiter(final String bearbeiter) {
		checkDisposed();
		_persistence_set_bearbeiter(bearbeiter);
	}

	/**
	 * Fax number
	 */
	@Column(name = "FAX")
	private String fax;

	/**
	 * The Property getFax
	 * 
	 * @return String
	 */
	public String getFax() {
		checkDisposed();
		return _persistence_get_fax();
	}

	/**
	 * To update or set a new property of the fax
	 * 
	 * @param fax
	 *            The fax to update
	 */
	public void setFax(final String fax) {
		checkDisposed();
		_persistence_set_fax(fax);
	}

	/**
	 * The BIC of this customer bank account
	 */
	@Column(name = "BIC")
	private String bic;

	/**
	 * The Property getBic
	 * 
	 * @return String
	 */
	public String getBic() {
		checkDisposed();
		return _persistence_get_bic();
	}

	/**
	 * To update or set a new property of the bic
	 * 
	 * @param bic
	 *            The bic to update
	 */
	public void setBic(final String bic) {
		checkDisposed();
		_persistence_set_bic(bic);
	}

	/**
	 * The IBAN of this customers bank account
	 */
	@Column(name = "IBAN")
	private String iban;

	/**
	 * The Property getIban
	 * 
	 * @return String
	 */
	public String getIban() {
		checkDisposed();
		return _persistence_get_iban();
	}

	/**
	 * To update or set a new property of the iban
	 * 
	 * @param iban
	 *            The iban to update
	 */
	public void setIban(final String iban) {
		checkDisposed();
		_persistence_set_iban(iban);
	}

	/**
	 * Bankleitzahl
	 */
	@Column(name = "BLZ")
	private String blz;

	/**
	 * The Property getBlz
	 * 
	 * @return String
	 */
	public String getBlz() {
		checkDisposed();
		return _persistence_get_blz();
	}

	/**
	 * To update or set a new property of the blz
	 * 
	 * @param blz
	 *            The blz to update
	 */
	public void setBlz(final String blz) {
		checkDisposed();
		_persistence_set_blz(blz);
	}

	/**
	 * Kontonummer
	 */
	@Column(name = "KONTO")
	private String konto;

	/**
	 * The Property getKonto
	 * 
	 * @return String
	 */
	public String getKonto() {
		checkDisposed();
		return _persistence_get_konto();
	}

	/**
	 * To update or set a new property of the konto
	 * 
	 * @param konto
	 *            The konto to update
	 */
	public void setKonto(final String konto) {
		checkDisposed();
		_persistence_set_konto(konto);
	}

	/**
	 * Name of Bank
	 */
	@Column(name = "BANK")
	private String bank;

	/**
	 * The Property getBank
	 * 
	 * @return String
	 */
	public String getBank() {
		checkDisposed();
		return _persistence_get_bank();
	}

	/**
	 * To update or set a new property of the bank
	 * 
	 * @param bank
	 *            The bank to update
	 */
	public void setBank(final String bank) {
		checkDisposed();
		_persistence_set_bank(bank);
	}

	/**
	 * USt-ID
	 */
	@Column(name = "USTID")
	private String ustid;

	/**
	 * The Property getUstid
	 * 
	 * @return String
	 */
	public String getUstid() {
		checkDisposed();
		return _persistence_get_ustid();
	}

	/**
	 * To update or set a new property of the ustid
	 * 
	 * @param ustid
	 *            The ustid to update
	 */
	public void setUstid(final String ustid) {
		checkDisposed();
		_persistence_set_ustid(ustid);
	}

	/**
	 * Handelsregister-Eintrag
	 */
	@Column(name = "HRB")
	private String hrb;

	/**
	 * The Property getHrb
	 * 
	 * @return String
	 */
	public String getHrb() {
		checkDisposed();
		return _persistence_get_hrb();
	}

	/**
	 * To update or set a new property of the hrb
	 * 
	 * @param hrb
	 *            The hrb to update
	 */
	public void setHrb(final String hrb) {
		checkDisposed();
		_persistence_set_hrb(hrb);
	}

	/**
	 * This is the lazy holder for rebate_group. It is excluded from both the JPA mapping and XML
	 * binding, and is created on first use by _persistence_initialize_rebate_group_vh.
	 */
	@XmlTransient
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_rebate_group_vh;

	@XmlTransient
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_standardPayMethod_vh;

	@XmlTransient
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_price_group_vh;

	@XmlTransient
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_pricelead_vh;

	/**
	 * The value must stay fixed, or previously serialized customers will no longer deserialize.
	 */
	static final long serialVersionUID = 7035151669837772699L;

	/**
	 * After loading, replaces missing address fields and a missing full name
	 * with a blank.
	 * 
	 * @return a blank if the full name was missing, otherwise null
	 */
	@PostLoad
	public String fullname_function() {
		// This runs after every load. Each blank goes through the weaved setter, so it is reported
		// as a property change on an entity that was just loaded. state_province, the name parts,
		// phones and bank fields stay null when loaded as null.
		String result = null;

		if (_persistence_get_address1() == null) {
			_persistence_set_address1(" ");
		}
		if (_persistence_get_city() == null) {
			_persistence_set_city(" ");
		}
		if (_persistence_get_postal_code() == null) {
			_persistence_set_postal_code(" ");
		}
		if (_persistence_get_country() == null) {
			_persistence_set_country(" ");
		}

		// Only a null full name is replaced. An empty one is kept, and the method then returns
		// null.
		if (_persistence_get_fullname() == null) {
			_persistence_set_fullname(" ");
			return " ";
		}

		return result;
	}

	@PreRemove
	@Override
	protected void preRemove(){
		// Every element of the nine inverse lists is detached from this customer before removal.
		// Each list is copied first because detaching can change it. Only PERSIST is cascaded, so
		// these elements are not removed along with this customer. The four many-to-one references
		// are left as they are. Each removeFrom call checks disposal, so a disposed customer with
		// any element here throws.
		for (CashSlip oldElement : new java.util.ArrayList<CashSlip>(internalGetSlips())) {
			removeFromSlips(oldElement);
		}
		for (Claim oldElement : new java.util.ArrayList<Claim>(internalGetClaims())) {
			removeFromClaims(oldElement);
		}
		for (Mcustomer oldElement : new java.util.ArrayList<Mcustomer>(internalGetCustomers())) {
			removeFromCustomers(oldElement);
		}
		for (McustomerPrice oldElement : new java.util.ArrayList<McustomerPrice>(internalGetPrices())) {
			removeFromPrices(oldElement);
		}
		for (Mstore oldElement : new java.util.ArrayList<Mstore>(internalGetStores())) {
			removeFromStores(oldElement);
		}
		for (Mstore oldElement : new java.util.ArrayList<Mstore>(internalGetOfStore())) {
			removeFromOfStore(oldElement);
		}
		for (Voucher oldElement : new java.util.ArrayList<Voucher>(internalGetVouchers())) {
			removeFromVouchers(oldElement);
		}
		for (ExcludedPayMethods oldElement : new java.util.ArrayList<ExcludedPayMethods>(internalGetExcludedMethods())) {
			removeFromExcludedMethods(oldElement);
		}
		for (CustomerID oldElement : new java.util.ArrayList<CustomerID>(internalGetCards())) {
			removeFromCards(oldElement);
		}
	}

	/**
	 * Clone support
	 */
	@Override
	public Object _persistence_post_clone() {
		// Each value holder is cloned so the copy's lazy references do not share state with the
		// source. A holder that was never created stays null.
		super._persistence_post_clone();
		if(_persistence_rebate_group_vh != null) {
			_persistence_rebate_group_vh = (WeavedAttributeValueHolderInterface) _persistence_rebate_group_vh.clone();
		}
		if(_persistence_standardPayMethod_vh != null) {
			_persistence_standardPayMethod_vh = (WeavedAttributeValueHolderInterface) _persistence_standardPayMethod_vh.clone();
		}
		if(_persistence_price_group_vh != null) {
			_persistence_price_group_vh = (WeavedAttributeValueHolderInterface) _persistence_price_group_vh.clone();
		}
		if(_persistence_pricelead_vh != null) {
			_persistence_pricelead_vh = (WeavedAttributeValueHolderInterface) _persistence_pricelead_vh.clone();
		}
		// The copy starts without a change listener, fetch group or session, and without a primary
		// key, so it is not tied to the source's persistence context or identity. The method
		// returns this copy.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null; 
		this._persistence_primaryKey = null;
		return this;
	}
    
	/**
	 * Clone support
	 */
    public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        // This builds the copy through the cloning constructor below, which passes the source to
        // the superclass.
        return new Mcustomer(original);
    }
    
	/**
	 * Clone support
	 */
    public Mcustomer(org.eclipse.persistence.internal.descriptors.PersistenceObject original){
        super(original);
    }
    
	/**
	 * Attribute value access.
	 */
	public Object _persistence_get(String attribute) {
		// Attribute names are matched with ==, not equals, so a branch is taken only for the
		// identical String instance, such as a literal. An equal String built at run time, for
		// example "coun" + "try", matches nothing here and falls through to
		// super._persistence_get. Primitive fields come back boxed as Long, Boolean or Double.
		if (attribute == "country") {
			return country;
		} else if (attribute == "directDebiting") {
			return directDebiting;
		} else if (attribute == "cards") {
			return cards;
		} else if (attribute == "city") {
			return city;
		} else if (attribute == "phone2") {
			return phone2;
		} else if (attribute == "phone1") {
			return phone1;
		} else if (attribute == "account_num") {
			return account_num;
		} else if (attribute == "lname") {
			return lname;
		} else if (attribute == "konto") {
			return konto;
		} else if (attribute == "bank") {
			return bank;
		} else if (attribute == "grossflag") {
			return grossflag;
		} else if (attribute == "ustid") {
			return ustid;
		} else if (attribute == "hrb") {
			return hrb;
		} else if (attribute == "customers") {
			return customers;
		} else if (attribute == "mi") {
			return mi;
		} else if (attribute == "fax") {
			return fax;
		} else if (attribute == "prices") {
			return prices;
		} else if (attribute == "rebate_group") {
			return rebate_group;
		} else if (attribute == "ofStore") {
			return ofStore;
		} else if (attribute == "fname") {
			return fname;
		} else if (attribute == "standardPayMethod") {
			return standardPayMethod;
		} else if (attribute == "test") {
			return test;
		} else if (attribute == "address1") {
			return address1;
		} else if (attribute == "rebate") {
			return rebate;
		} else if (attribute == "stores") {
			return stores;
		} else if (attribute == "state_province") {
			return state_province;
		} else if (attribute == "vouchers") {
			return vouchers;
		} else if (attribute == "taxexempt") {
			return taxexempt;
		} else if (attribute == "blz") {
			return blz;
		} else if (attribute == "price_group") {
			return price_group;
		} else if (attribute == "pricelead") {
			return pricelead;
		} else if (attribute == "slips") {
			return slips;
		} else if (attribute == "excludedMethods") {
			return excludedMethods;
		} else if (attribute == "iban") {
			return iban;
		} else if (attribute == "claims") {
			return claims;
		} else if (attribute == "fullname") {
			return fullname;
		} else if (attribute == "postal_code") {
			return postal_code;
		} else if (attribute == "bic") {
			return bic;
		} else if (attribute == "bearbeiter") {
			return bearbeiter;
		} else if (attribute == "delayedBilling") {
			return delayedBilling;
		}
		return super._persistence_get(attribute);
	}

	/**
	 * Attribute value setting.
	 */
	public void _persistence_set(String attribute, Object value) {
		// Names are matched by reference, the same as in _persistence_get. The casts do not check
		// the value against the attribute, so a value of the wrong type throws ClassCastException.
		// Null for account_num, grossflag, taxexempt, directDebiting, delayedBilling or rebate
		// throws NullPointerException on unboxing. These writes go straight to the field, so no
		// change event is raised. For the four reference attributes the value holder is not
		// updated. Once that holder exists, the next weaved read replaces the field with the
		// holder's value.
		if (attribute == "country") {
			this.country = (String)value;

			return;
		} else if (attribute == "directDebiting") {
			this.directDebiting = (boolean)value;

			return;
		} else if (attribute == "cards") {
			this.cards = (List)value;

			return;
		} else if (attribute == "city") {
			this.city = (String)value;

			return;
		} else if (attribute == "phone2") {
			this.phone2 = (String)value;

			return;
		} else if (attribute == "phone1") {
			this.phone1 = (String)value;

			return;
		} else if (attribute == "account_num") {
			this.account_num = (long)value;

			return;
		} else if (attribute == "lname") {
			this.lname = (String)value;

			return;
		} else if (attribute == "konto") {
			this.konto = (String)value;

			return;
		} else if (attribute == "bank") {
			this.bank = (String)value;

			return;
		} else if (attribute == "grossflag") {
			this.grossflag = (boolean)value;

			return;
		} else if (attribute == "ustid") {
			this.ustid = (String)value;

			return;
		} else if (attribute == "hrb") {
			this.hrb = (String)value;

			return;
		} else if (attribute == "customers") {
			this.customers = (List)value;

			return;
		} else if (attribute == "mi") {
			this.mi = (String)value;

			return;
		} else if (attribute == "fax") {
			this.fax = (String)value;

			return;
		} else if (attribute == "prices") {
			this.prices = (List)value;

			return;
		} else if (attribute == "rebate_group") {
			this.rebate_group = (MrebateGroup)value;

			return;
		} else if (attribute == "ofStore") {
			this.ofStore = (List)value;

			return;
		} else if (attribute == "fname") {
			this.fname = (String)value;

			return;
		} else if (attribute == "standardPayMethod") {
			this.standardPayMethod = (CashPaymentMethod)value;

			return;
		} else if (attribute == "test") {
			this.test = (String)value;

			return;
		} else if (attribute == "address1") {
			this.address1 = (String)value;

			return;
		} else if (attribute == "rebate") {
			this.rebate = (double)value;

			return;
		} else if (attribute == "stores") {
			this.stores = (List)value;

			return;
		} else if (attribute == "state_province") {
			this.state_province = (String)value;

			return;
		} else if (attribute == "vouchers") {
			this.vouchers = (List)value;

			return;
		} else if (attribute == "taxexempt") {
			this.taxexempt = (boolean)value;

			return;
		} else if (attribute == "blz") {
			this.blz = (String)value;

			return;
		} else if (attribute == "price_group") {
			this.price_group = (MpriceGroup)value;

			return;
		} else if (attribute == "pricelead") {
			this.pricelead = (Mcustomer)value;

			return;
		} else if (attribute == "slips") {
			this.slips = (List)value;

			return;
		} else if (attribute == "excludedMethods") {
			this.excludedMethods = (List)value;

			return;
		} else if (attribute == "iban") {
			this.iban = (String)value;

			return;
		} else if (attribute == "claims") {
			this.claims = (List)value;

			return;
		} else if (attribute == "fullname") {
			this.fullname = (String)value;

			return;
		} else if (attribute == "postal_code") {
			this.postal_code = (String)value;

			return;
		} else if (attribute == "bic") {
			this.bic = (String)value;

			return;
		} else if (attribute == "bearbeiter") {
			this.bearbeiter = (String)value;

			return;
		} else if (attribute == "delayedBilling") {
			this.delayedBilling = (boolean)value;

			return;
		}
		super._persistence_set(attribute, value);
	}

	public String _persistence_get_country() {
		// The fetch group is checked before the field is read.
		this._persistence_checkFetched("country");
		return country;
	}

	public void _persistence_set_country(String _persistence_value) {
		this._persistence_checkFetchedForSet("country");
		String _persistence_old = this.country;
		// The change is reported before the field is assigned, so the listener receives both the
		// old and the new value.
		_persistence_propertyChange("country", _persistence_old, _persistence_value);
		this.country = _persistence_value;
	}

	public boolean _persistence_get_directDebiting() {
		this._persistence_checkFetched("directDebiting");
		return directDebiting;
	}

	public void _persistence_set_directDebiting(boolean _persistence_value) {
		this._persistence_checkFetchedForSet("directDebiting");
		boolean _persistence_old = this.directDebiting;
		// Primitive values are boxed because the change report takes objects.
		_persistence_propertyChange("directDebiting", new Boolean(_persistence_old), new Boolean(_persistence_value));
		this.directDebiting = _persistence_value;
	}

	public List _persistence_get_cards() {
		this._persistence_checkFetched("cards");
		return cards;
	}

	public void _persistence_set_cards(List _persistence_value) {
		this._persistence_checkFetchedForSet("cards");
		List _persistence_old = this.cards;
		_persistence_propertyChange("cards", _persistence_old, _persistence_value);
		this.cards = _persistence_value;
	}

	public String _persistence_get_city() {
		this._persistence_checkFetched("city");
		return city;
	}

	public void _persistence_set_city(String _persistence_value) {
		this._persistence_checkFetchedForSet("city");
		String _persistence_old = this.city;
		_persistence_propertyChange("city", _persistence_old, _persistence_value);
		this.city = _persistence_value;
	}

	public String _persistence_get_phone2() {
		this._persistence_checkFetched("phone2");
		return phone2;
	}

	public void _persistence_set_phone2(String _persistence_value) {
		this._persistence_checkFetchedForSet("phone2");
		String _persistence_old = this.phone2;
		_persistence_propertyChange("phone2", _persistence_old, _persistence_value);
		this.phone2 = _persistence_value;
	}

	public String _persistence_get_phone1() {
		this._persistence_checkFetched("phone1");
		return phone1;
	}

	public void _persistence_set_phone1(String _persistence_value) {
		this._persistence_checkFetchedForSet("phone1");
		String _persistence_old = this.phone1;
		_persistence_propertyChange("phone1", _persistence_old, _persistence_value);
		this.phone1 = _persistence_value;
	}

	public long _persistence_get_account_num() {
		this._persistence_checkFetched("account_num");
		return account_num;
	}

	public void _persistence_set_account_num(long _persistence_value) {
		this._persistence_checkFetchedForSet("account_num");
		long _persistence_old = this.account_num;
		// The long is boxed as Long for the change report.
		_persistence_propertyChange("account_num", new Long(_persistence_old), new Long(_persistence_value));
		this.account_num = _persistence_value;
	}

	public String _persistence_get_lname() {
		this._persistence_checkFetched("lname");
		return lname;
	}

	public void _persistence_set_lname(String _persistence_value) {
		this._persistence_checkFetchedForSet("lname");
		String _persistence_old = this.lname;
		_persistence_propertyChange("lname", _persistence_old, _persistence_value);
		this.lname = _persistence_value;
	}

	public String _persistence_get_konto() {
		this._persistence_checkFetched("konto");
		return konto;
	}

	public void _persistence_set_konto(String _persistence_value) {
		this._persistence_checkFetchedForSet("konto");
		String _persistence_old = this.konto;
		_persistence_propertyChange("konto", _persistence_old, _persistence_value);
		this.konto = _persistence_value;
	}

	public String _persistence_get_bank() {
		this._persistence_checkFetched("bank");
		return bank;
	}

	public void _persistence_set_bank(String _persistence_value) {
		this._persistence_checkFetchedForSet("bank");
		String _persistence_old = this.bank;
		_persistence_propertyChange("bank", _persistence_old, _persistence_value);
		this.bank = _persistence_value;
	}

	public boolean _persistence_get_grossflag() {
		this._persistence_checkFetched("grossflag");
		return grossflag;
	}

	public void _persistence_set_grossflag(boolean _persistence_value) {
		this._persistence_checkFetchedForSet("grossflag");
		boolean _persistence_old = this.grossflag;
		_persistence_propertyChange("grossflag", new Boolean(_persistence_old), new Boolean(_persistence_value));
		this.grossflag = _persistence_value;
	}

	public String _persistence_get_ustid() {
		this._persistence_checkFetched("ustid");
		return ustid;
	}

	public void _persistence_set_ustid(String _persistence_value) {
		this._persistence_checkFetchedForSet("ustid");
		String _persistence_old = this.ustid;
		_persistence_propertyChange("ustid", _persistence_old, _persistence_value);
		this.ustid = _persistence_value;
	}

	public String _persistence_get_hrb() {
		this._persistence_checkFetched("hrb");
		return hrb;
	}

	public void _persistence_set_hrb(String _persistence_value) {
		this._persistence_checkFetchedForSet("hrb");
		String _persistence_old = this.hrb;
		_persistence_propertyChange("hrb", _persistence_old, _persistence_value);
		this.hrb = _persistence_value;
	}

	public List _persistence_get_customers() {
		this._persistence_checkFetched("customers");
		return customers;
	}

	public void _persistence_set_customers(List _persistence_value) {
		this._persistence_checkFetchedForSet("customers");
		List _persistence_old = this.customers;
		_persistence_propertyChange("customers", _persistence_old, _persistence_value);
		this.customers = _persistence_value;
	}

	public String _persistence_get_mi() {
		this._persistence_checkFetched("mi");
		return mi;
	}

	public void _persistence_set_mi(String _persistence_value) {
		this._persistence_checkFetchedForSet("mi");
		String _persistence_old = this.mi;
		_persistence_propertyChange("mi", _persistence_old, _persistence_value);
		this.mi = _persistence_value;
	}

	public String _persistence_get_fax() {
		this._persistence_checkFetched("fax");
		return fax;
	}

	public void _persistence_set_fax(String _persistence_value) {
		this._persistence_checkFetchedForSet("fax");
		String _persistence_old = this.fax;
		_persistence_propertyChange("fax", _persistence_old, _persistence_value);
		this.fax = _persistence_value;
	}

	public List _persistence_get_prices() {
		this._persistence_checkFetched("prices");
		return prices;
	}

	public void _persistence_set_prices(List _persistence_value) {
		this._persistence_checkFetchedForSet("prices");
		List _persistence_old = this.prices;
		_persistence_propertyChange("prices", _persistence_old, _persistence_value);
		this.prices = _persistence_value;
	}

	/**
	 * The holder is created only once and seeded from whatever the field holds at that moment. The
	 * newly-weaved flag marks a holder built here rather than one passed in through
	 * _persistence_set_rebate_group_vh.
	 */
	protected void _persistence_initialize_rebate_group_vh() {
		if (_persistence_rebate_group_vh == null) {
			_persistence_rebate_group_vh = new ValueHolder(rebate_group);
			_persistence_rebate_group_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_rebate_group_vh() {
		_persistence_initialize_rebate_group_vh();
		// For a coordinated or locally built holder, this makes sure the holder agrees with the
		// value read through the getter before it is handed out. It writes only when the two
		// differ by reference.
		if (_persistence_rebate_group_vh.isCoordinatedWithProperty() || _persistence_rebate_group_vh.isNewlyWeavedValueHolder()) {
			MrebateGroup new_rebate_group = _persistence_get_rebate_group();
			if (new_rebate_group != _persistence_rebate_group_vh.getValue()) {
				_persistence_set_rebate_group(new_rebate_group);
			}
		}
		return _persistence_rebate_group_vh;
	}

	public void _persistence_set_rebate_group_vh(WeavedAttributeValueHolderInterface value) {
		_persistence_rebate_group_vh = value;
		// An instantiated holder's value is moved into the field through the weaved setter. A
		// change event is raised only when that value differs by reference from the current one.
		if (value.isInstantiated()) {
			MrebateGroup _persistence_old_rebate_group = _persistence_get_rebate_group();
			Object _persistence_new_rebate_group = value.getValue();
			if (_persistence_old_rebate_group != _persistence_new_rebate_group) {
				_persistence_set_rebate_group((MrebateGroup) _persistence_new_rebate_group);
			}
		}
		// not loaded yet: clear the field
		else {
			rebate_group = null;
		}
	}

	public MrebateGroup _persistence_get_rebate_group() {
		_persistence_checkFetched("rebate_group");
		_persistence_initialize_rebate_group_vh();
		// Every read copies the holder's value into the field, so the holder and not the field is
		// the source for rebate_group. A value written straight into the field lasts only until
		// this line runs, unless the holder is first created from it.
		rebate_group = (MrebateGroup)_persistence_rebate_group_vh.getValue();
		return rebate_group;
	}

	public void _persistence_set_rebate_group(MrebateGroup rebate_group) {
		_persistence_checkFetchedForSet("rebate_group");
		_persistence_initialize_rebate_group_vh();
		// The field is refreshed from the holder first so that the change event carries the
		// holder's current value as the old value, not a stale field. Field and holder are then
		// both set so they agree.
		this.rebate_group = (MrebateGroup)_persistence_rebate_group_vh.getValue();
		_persistence_propertyChange("rebate_group", this.rebate_group, rebate_group);
		this.rebate_group = rebate_group;
		_persistence_rebate_group_vh.setValue(rebate_group);
	}

	public List _persistence_get_ofStore() {
		this._persistence_checkFetched("ofStore");
		return ofStore;
	}

	public void _persistence_set_ofStore(List _persistence_value) {
		this._persistence_checkFetchedForSet("ofStore");
		List _persistence_old = this.ofStore;
		_persistence_propertyChange("ofStore", _persistence_old, _persistence_value);
		this.ofStore = _persistence_value;
	}

	public String _persistence_get_fname() {
		this._persistence_checkFetched("fname");
		return fname;
	}

	public void _persistence_set_fname(String _persistence_value) {
		this._persistence_checkFetchedForSet("fname");
		String _persistence_old = this.fname;
		_persistence_propertyChange("fname", _persistence_old, _persistence_value);
		this.fname = _persistence_value;
	}

	protected void _persistence_initialize_standardPayMethod_vh() {
		if (_persistence_standardPayMethod_vh == null) {
			_persistence_standardPayMethod_vh = new ValueHolder(standardPayMethod);
			_persistence_standardPayMethod_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_standardPayMethod_vh() {
		_persistence_initialize_standardPayMethod_vh();
		if (_persistence_standardPayMethod_vh.isCoordinatedWithProperty() || _persistence_standardPayMethod_vh.isNewlyWeavedValueHolder()) {
			CashPaymentMethod new_standardPayMethod = _persistence_get_standardPayMethod();
			if (new_standardPayMethod != _persistence_standardPayMethod_vh.getValue()) {
				_persistence_set_standardPayMethod(new_standardPayMethod);
			}
		}
		return _persistence_standardPayMethod_vh;
	}

	public void _persistence_set_standardPayMethod_vh(WeavedAttributeValueHolderInterface value) {
		_persistence_standardPayMethod_vh = value;
		if (value.isInstantiated()) {
			CashPaymentMethod _persistence_old_standardPayMethod = _persistence_get_standardPayMethod();
			Object _persistence_new_standardPayMethod = value.getValue();
			if (_persistence_old_standardPayMethod != _persistence_new_standardPayMethod) {
				_persistence_set_standardPayMethod((CashPaymentMethod) _persistence_new_standardPayMethod);
			}
		}
		// not loaded yet: clear the field
		else {
			standardPayMethod = null;
		}
	}

	/**
	 * Follows the same holder rules as rebate_group: every read replaces the field with the
	 * holder's value.
	 */
	public CashPaymentMethod _persistence_get_standardPayMethod() {
		_persistence_checkFetched("standardPayMethod");
		_persistence_initialize_standardPayMethod_vh();
		standardPayMethod = (CashPaymentMethod)_persistence_standardPayMethod_vh.getValue();
		return standardPayMethod;
	}

	public void _persistence_set_standardPayMethod(CashPaymentMethod standardPayMethod) {
		_persistence_checkFetchedForSet("standardPayMethod");
		_persistence_initialize_standardPayMethod_vh();
		// Follows the same order as rebate_group: refresh from the holder, report the change, then
		// set both field and holder.
		this.standardPayMethod = (CashPaymentMethod)_persistence_standardPayMethod_vh.getValue();
		_persistence_propertyChange("standardPayMethod", this.standardPayMethod, standardPayMethod);
		this.standardPayMethod = standardPayMethod;
		_persistence_standardPayMethod_vh.setValue(standardPayMethod);
	}

	public String _persistence_get_test() {
		this._persistence_checkFetched("test");
		return test;
	}

	public void _persistence_set_test(String _persistence_value) {
		this._persistence_checkFetchedForSet("test");
		String _persistence_old = this.test;
		_persistence_propertyChange("test", _persistence_old, _persistence_value);
		this.test = _persistence_value;
	}

	public String _persistence_get_address1() {
		this._persistence_checkFetched("address1");
		return address1;
	}

	public void _persistence_set_address1(String _persistence_value) {
		this._persistence_checkFetchedForSet("address1");
		String _persistence_old = this.address1;
		_persistence_propertyChange("address1", _persistence_old, _persistence_value);
		this.address1 = _persistence_value;
	}

	public double _persistence_get_rebate() {
		this._persistence_checkFetched("rebate");
		return rebate;
	}

	public void _persistence_set_rebate(double _persistence_value) {
		this._persistence_checkFetchedForSet("rebate");
		double _persistence_old = this.rebate;
		// The double is boxed as Double for the change report.
		_persistence_propertyChange("rebate", new Double(_persistence_old), new Double(_persistence_value));
		this.rebate = _persistence_value;
	}

	public List _persistence_get_stores() {
		this._persistence_checkFetched("stores");
		return stores;
	}

	public void _persistence_set_stores(List _persistence_value) {
		this._persistence_checkFetchedForSet("stores");
		List _persistence_old = this.stores;
		_persistence_propertyChange("stores", _persistence_old, _persistence_value);
		this.stores = _persistence_value;
	}

	public String _persistence_get_state_province() {
		this._persistence_checkFetched("state_province");
		return state_province;
	}

	public void _persistence_set_state_province(String _persistence_value) {
		this._persistence_checkFetchedForSet("state_province");
		String _persistence_old = this.state_province;
		_persistence_propertyChange("state_province", _persistence_old, _persistence_value);
		this.state_province = _persistence_value;
	}

	public List _persistence_get_vouchers() {
		this._persistence_checkFetched("vouchers");
		return vouchers;
	}

	public void _persistence_set_vouchers(List _persistence_value) {
		this._persistence_checkFetchedForSet("vouchers");
		List _persistence_old = this.vouchers;
		_persistence_propertyChange("vouchers", _persistence_old, _persistence_value);
		this.vouchers = _persistence_value;
	}

	public boolean _persistence_get_taxexempt() {
		this._persistence_checkFetched("taxexempt");
		return taxexempt;
	}

	public void _persistence_set_taxexempt(boolean _persistence_value) {
		this._persistence_checkFetchedForSet("taxexempt");
		boolean _persistence_old = this.taxexempt;
		_persistence_propertyChange("taxexempt", new Boolean(_persistence_old), new Boolean(_persistence_value));
		this.taxexempt = _persistence_value;
	}

	public String _persistence_get_blz() {
		this._persistence_checkFetched("blz");
		return blz;
	}

	public void _persistence_set_blz(String _persistence_value) {
		this._persistence_checkFetchedForSet("blz");
		String _persistence_old = this.blz;
		_persistence_propertyChange("blz", _persistence_old, _persistence_value);
		this.blz = _persistence_value;
	}

	protected void _persistence_initialize_price_group_vh() {
		if (_persistence_price_group_vh == null) {
			_persistence_price_group_vh = new ValueHolder(price_group);
			_persistence_price_group_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_price_group_vh() {
		_persistence_initialize_price_group_vh();
		if (_persistence_price_group_vh.isCoordinatedWithProperty() || _persistence_price_group_vh.isNewlyWeavedValueHolder()) {
			MpriceGroup new_price_group = _persistence_get_price_group();
			if (new_price_group != _persistence_price_group_vh.getValue()) {
				_persistence_set_price_group(new_price_group);
			}
		}
		return _persistence_price_group_vh;
	}

	public void _persistence_set_price_group_vh(WeavedAttributeValueHolderInterface value) {
		_persistence_price_group_vh = value;
		if (value.isInstantiated()) {
			MpriceGroup _persistence_old_price_group = _persistence_get_price_group();
			Object _persistence_new_price_group = value.getValue();
			if (_persistence_old_price_group != _persistence_new_price_group) {
				_persistence_set_price_group((MpriceGroup) _persistence_new_price_group);
			}
		}
		// not loaded yet: clear the field
		else {
			price_group = null;
		}
	}

	public MpriceGroup _persistence_get_price_group() {
		_persistence_checkFetched("price_group");
		_persistence_initialize_price_group_vh();
		// Follows the same holder rules as rebate_group: every read replaces the field with the
		// holder's value.
		price_group = (MpriceGroup)_persistence_price_group_vh.getValue();
		return price_group;
	}

	public void _persistence_set_price_group(MpriceGroup price_group) {
		_persistence_checkFetchedForSet("price_group");
		_persistence_initialize_price_group_vh();
		// Follows the same order as rebate_group: refresh from the holder, report the change, then
		// set both field and holder.
		this.price_group = (MpriceGroup)_persistence_price_group_vh.getValue();
		_persistence_propertyChange("price_group", this.price_group, price_group);
		this.price_group = price_group;
		_persistence_price_group_vh.setValue(price_group);
	}

	protected void _persistence_initialize_pricelead_vh() {
		if (_persistence_pricelead_vh == null) {
			_persistence_pricelead_vh = new ValueHolder(pricelead);
			_persistence_pricelead_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_pricelead_vh() {
		_persistence_initialize_pricelead_vh();
		if (_persistence_pricelead_vh.isCoordinatedWithProperty() || _persistence_pricelead_vh.isNewlyWeavedValueHolder()) {
			Mcustomer new_pricelead = _persistence_get_pricelead();
			if (new_pricelead != _persistence_pricelead_vh.getValue()) {
				_persistence_set_pricelead(new_pricelead);
			}
		}
		return _persistence_pricelead_vh;
	}

	public void _persistence_set_pricelead_vh(WeavedAttributeValueHolderInterface value) {
		_persistence_pricelead_vh = value;
		if (value.isInstantiated()) {
			Mcustomer _persistence_old_pricelead = _persistence_get_pricelead();
			Object _persistence_new_pricelead = value.getValue();
			if (_persistence_old_pricelead != _persistence_new_pricelead) {
				_persistence_set_pricelead((Mcustomer) _persistence_new_pricelead);
			}
		}
		// not loaded yet: clear the field
		else {
			pricelead = null;
		}
	}

	public Mcustomer _persistence_get_pricelead() {
		_persistence_checkFetched("pricelead");
		_persistence_initialize_pricelead_vh();
		// Follows the same holder rules as rebate_group: every read replaces the field with the
		// holder's value.
		pricelead = (Mcustomer)_persistence_pricelead_vh.getValue();
		return pricelead;
	}

	public void _persistence_set_pricelead(Mcustomer pricelead) {
		_persistence_checkFetchedForSet("pricelead");
		_persistence_initialize_pricelead_vh();
		// Follows the same order as rebate_group: refresh from the holder, report the change, then
		// set both field and holder.
		this.pricelead = (Mcustomer)_persistence_pricelead_vh.getValue();
		_persistence_propertyChange("pricelead", this.pricelead, pricelead);
		this.pricelead = pricelead;
		_persistence_pricelead_vh.setValue(pricelead);
	}

	public List _persistence_get_slips() {
		this._persistence_checkFetched("slips");
		return slips;
	}

	public void _persistence_set_slips(List _persistence_value) {
		this._persistence_checkFetchedForSet("slips");
		List _persistence_old = this.slips;
		_persistence_propertyChange("slips", _persistence_old, _persistence_value);
		this.slips = _persistence_value;
	}

	public List _persistence_get_excludedMethods() {
		this._persistence_checkFetched("excludedMethods");
		return excludedMethods;
	}

	public void _persistence_set_excludedMethods(List _persistence_value) {
		this._persistence_checkFetchedForSet("excludedMethods");
		List _persistence_old = this.excludedMethods;
		_persistence_propertyChange("excludedMethods", _persistence_old, _persistence_value);
		this.excludedMethods = _persistence_value;
	}

	public String _persistence_get_iban() {
		this._persistence_checkFetched("iban");
		return iban;
	}

	public void _persistence_set_iban(String _persistence_value) {
		this._persistence_checkFetchedForSet("iban");
		String _persistence_old = this.iban;
		_persistence_propertyChange("iban", _persistence_old, _persistence_value);
		this.iban = _persistence_value;
	}

	public List _persistence_get_claims() {
		this._persistence_checkFetched("claims");
		return claims;
	}

	public void _persistence_set_claims(List _persistence_value) {
		this._persistence_checkFetchedForSet("claims");
		List _persistence_old = this.claims;
		_persistence_propertyChange("claims", _persistence_old, _persistence_value);
		this.claims = _persistence_value;
	}

	public String _persistence_get_fullname() {
		this._persistence_checkFetched("fullname");
		return fullname;
	}

	public void _persistence_set_fullname(String _persistence_value) {
		this._persistence_checkFetchedForSet("fullname");
		String _persistence_old = this.fullname;
		_persistence_propertyChange("fullname", _persistence_old, _persistence_value);
		this.fullname = _persistence_value;
	}

	public String _persistence_get_postal_code() {
		this._persistence_checkFetched("postal_code");
		return postal_code;
	}

	public void _persistence_set_postal_code(String _persistence_value) {
		this._persistence_checkFetchedForSet("postal_code");
		String _persistence_old = this.postal_code;
		_persistence_propertyChange("postal_code", _persistence_old, _persistence_value);
		this.postal_code = _persistence_value;
	}

	public String _persistence_get_bic() {
		this._persistence_checkFetched("bic");
		return bic;
	}

	public void _persistence_set_bic(String _persistence_value) {
		this._persistence_checkFetchedForSet("bic");
		String _persistence_old = this.bic;
		_persistence_propertyChange("bic", _persistence_old, _persistence_value);
		this.bic = _persistence_value;
	}

	public String _persistence_get_bearbeiter() {
		this._persistence_checkFetched("bearbeiter");
		return bearbeiter;
	}

	public void _persistence_set_bearbeiter(String _persistence_value) {
		this._persistence_checkFetchedForSet("bearbeiter");
		String _persistence_old = this.bearbeiter;
		_persistence_propertyChange("bearbeiter", _persistence_old, _persistence_value);
		this.bearbeiter = _persistence_value;
	}

	public boolean _persistence_get_delayedBilling() {
		this._persistence_checkFetched("delayedBilling");
		return delayedBilling;
	}

	public void _persistence_set_delayedBilling(boolean _persistence_value) {
		this._persistence_checkFetchedForSet("delayedBilling");
		boolean _persistence_old = this.delayedBilling;
		_persistence_propertyChange("delayedBilling", new Boolean(_persistence_old), new Boolean(_persistence_value));
		this.delayedBilling = _persistence_value;
	}
}
