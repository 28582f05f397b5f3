package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.BeanOnTab;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.persistence.annotations.ConversionValue;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.ObjectTypeConverter;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * A customer entity with lazy references to city and education level, and lists of sales, cash
 * slips and sales orders. Accessors go through _persistence_* methods that apply fetch checks,
 * change events and value holders.
 */
@Entity
@Table(name = "CUSTOMER")
public class Customer extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	public Customer() {
		super();
	}
	
	/**
	 * Every public getter and setter calls this, so any access after dispose() throws. The
	 * internal* methods skip it.
	 */
	private void checkDisposed() {
		if(isDisposed()) 
			throw new RuntimeException("Object already disposed: "+this);
	}
	
	@Override
	@Dispose
	public void dispose() {
		// A second call is ignored. Only slips are disposed with the customer; sales and
		// salesOrder are left as they are.
		if(isDisposed()) return;
		try {
		if(_persistence_get_slips() != null) {
			for (CashSlip cs : (List<CashSlip>) _persistence_get_slips()) {
				cs.dispose();
			}
			_persistence_set_slips(null);
	}
	} finally {
		// Runs in finally, so the base disposal still happens if disposing a slip throws.
		super.dispose();
	}
}
	
	@Column(name="ACCOUNT_NUM")
	private long accountNum;
	
	/** 
	The getter getAccountNum() returns the value of the field accountNum 
	
	@returns Returns the current value of the field accountNum.
	*/
	public long getAccountNum() {
		// Getters go through the _persistence_get_* accessors, not the field, so fetch checks and
		// lazy loading apply.
		checkDisposed();
		return _persistence_get_accountNum();
	}
	/** 
	The setter setAccountNum() sets the field accountNum with a new value 
	
	@param accountNum - expects a new value for the field accountNum
	*/
	public void setAccountNum(long accountNum) {
		checkDisposed();
		_persistence_set_accountNum(accountNum);
	}

	@Column(name="LNAME")
	private String lname;
	
	/** 
	The getter getLname() returns the value of the field lname 
	
	@returns Returns the current value of the field lname.
	*/
	public String getLname() {
		checkDisposed();
		return _persistence_get_lname();
	}
	/** 
	The setter setLname() sets the field lname with a new value 
	
	@param lname - expects a new value for the field lname
	*/
	public void setLname(String lname) {
		checkDisposed();
		_persistence_set_lname(lname);
	}

	@Column(name="FNAME")
	private String fname;
	
	/** 
	The getter getFname() returns the value of the field fname 
	
	@returns Returns the current value of the field fname.
	*/
	public String getFname() {
		checkDisposed();
		return _persistence_get_fname();
	}
	/** 
	The setter setFname() sets the field fname with a new value 
	
	@param fname - expects a new value for the field fname
	*/
	public void setFname(String fname) {
		checkDisposed();
		_persistence_set_fname(fname);
	}

	@Column(name="MI")
	private String mi;
	
	/** 
	The getter getMi() returns the value of the field mi 
	
	@returns Returns the current value of the field mi.
	*/
	public String getMi() {
		checkDisposed();
		return _persistence_get_mi();
	}
	/** 
	The setter setMi() sets the field mi with a new value 
	
	@param mi - expects a new value for the field mi
	*/
	public void setMi(String mi) {
		checkDisposed();
		_persistence_set_mi(mi);
	}

	/**
	 * The address fields are stored in ADDRESS_* columns of CUSTOMER itself, so renaming an
	 * Address field needs a matching override here.
	 */
	@Embedded
	@AttributeOverrides({
	    @AttributeOverride(name="country", column=@Column(name="ADDRESS_COUNTRY") ),
	    @AttributeOverride(name="stateProvince", column=@Column(name="ADDRESS_STATEPROVINCE") ),
	    @AttributeOverride(name="postalCode", column=@Column(name="ADDRESS_POSTALCODE") ),
	    @AttributeOverride(name="city", column=@Column(name="ADDRESS_CITY") ),
	    @AttributeOverride(name="street", column=@Column(name="ADDRESS_STREET") ),
	    @AttributeOverride(name="number", column=@Column(name="ADDRESS_NUMBER") ),
	    @AttributeOverride(name="phone", column=@Column(name="ADDRESS_PHONE") ),
	    @AttributeOverride(name="fax", column=@Column(name="ADDRESS_FAX") ),
	    @AttributeOverride(name="countryiso", column=@Column(name="ADDRESS_COUNTRYISO") )
	  })
	@Column(name="ADDRESS")
	@BeanOnTab
	@Valid
	private Address address;
	
	/** 
	The getter getAddress() returns the value of the field address 
	
	@returns Returns the current value of the field address.
	*/
	public Address getAddress() {
		checkDisposed();
		return _persistence_get_address();
	}
	/** 
	The setter setAddress() sets the field address with a new value 
	
	@param address - expects a new value for the field address
	*/
	public void setAddress(Address address) {
		checkDisposed();
		_persistence_set_address(address);
	}

	@Column(name="COUNTRY")
	private String country;
	
	/** 
	The getter getCountry() returns the value of the field country 
	
	@returns Returns the current value of the field country.
	*/
	public String getCountry() {
		checkDisposed();
		return _persistence_get_country();
	}
	/** 
	The setter setCountry() sets the field country with a new value 
	
	@param country - expects a new value for the field country
	*/
	public void setCountry(String country) {
		checkDisposed();
		_persistence_set_country(country);
	}

	/**
	 * Only the date part is stored. Time of day is dropped on save.
	 */
	@Column(name="BIRTHDATE")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date birthdate;
	
	/** 
	The getter getBirthdate() returns the value of the field birthdate 
	
	@returns Returns the current value of the field birthdate.
	*/
	public Date getBirthdate() {
		checkDisposed();
		return _persistence_get_birthdate();
	}
	/** 
	The setter setBirthdate() sets the field birthdate with a new value 
	
	@param birthdate - expects a new value for the field birthdate
	*/
	public void setBirthdate(Date birthdate) {
		checkDisposed();
		_persistence_set_birthdate(birthdate);
	}

	/**
	 * Stored as one letter. For example, SINGLE is written as "S" and read back from "S".
	 */
	@Column(name="MARITAL_STATUS")
	@ObjectTypeConverter(name = "maritalStatusConverter", objectType = MaritalStatus.class, dataType = String.class, conversionValues = {
			@ConversionValue(objectValue = "MARRIED", dataValue = "M"),
			@ConversionValue(objectValue = "SINGLE", dataValue = "S"),
			@ConversionValue(objectValue = "DEVORCED", dataValue = "D") })
	@Convert("maritalStatusConverter")
	private MaritalStatus maritalStatus;
	
	/** 
	The getter getMaritalStatus() returns the value of the field maritalStatus 
	
	@returns Returns the current value of the field maritalStatus.
	*/
	public MaritalStatus getMaritalStatus() {
		checkDisposed();
		return _persistence_get_maritalStatus();
	}
	/** 
	The setter setMaritalStatus() sets the field maritalStatus with a new value 
	
	@param maritalStatus - expects a new value for the field maritalStatus
	*/
	public void setMaritalStatus(MaritalStatus maritalStatus) {
		checkDisposed();
		_persistence_set_maritalStatus(maritalStatus);
	}

	@Column(name="YEARLY_INCOME")
	private String yearlyIncome;
	
	/** 
	The getter getYearlyIncome() returns the value of the field yearlyIncome 
	
	@returns Returns the current value of the field yearlyIncome.
	*/
	public String getYearlyIncome() {
		checkDisposed();
		return _persistence_get_yearlyIncome();
	}
	/** 
	The setter setYearlyIncome() sets the field yearlyIncome with a new value 
	
	@param yearlyIncome - expects a new value for the field yearlyIncome
	*/
	public void setYearlyIncome(String yearlyIncome) {
		checkDisposed();
		_persistence_set_yearlyIncome(yearlyIncome);
	}

	/**
	 * Stored as one letter. For example, Female is written as "F".
	 */
	@Column(name="GENDER")
	@ObjectTypeConverter(name = "genderConverter", objectType = Gender.class, dataType = String.class, conversionValues = {
			@ConversionValue(objectValue = "Female", dataValue = "F"),
			@ConversionValue(objectValue = "Male", dataValue = "M"),
			@ConversionValue(objectValue = "Indifferent", dataValue = "I") })
	@Convert("genderConverter")
	private Gender gender;
	
	/** 
	The getter getGender() returns the value of the field gender 
	
	@returns Returns the current value of the field gender.
	*/
	public Gender getGender() {
		checkDisposed();
		return _persistence_get_gender();
	}
	/** 
	The setter setGender() sets the field gender with a new value 
	
	@param gender - expects a new value for the field gender
	*/
	public void setGender(Gender gender) {
		checkDisposed();
		_persistence_set_gender(gender);
	}

	@Column(name="TOTAL_CHILDREN")
	private int totalChildren;
	
	/** 
	The getter getTotalChildren() returns the value of the field totalChildren 
	
	@returns Returns the current value of the field totalChildren.
	*/
	public int getTotalChildren() {
		checkDisposed();
		return _persistence_get_totalChildren();
	}
	/** 
	The setter setTotalChildren() sets the field totalChildren with a new value 
	
	@param totalChildren - expects a new value for the field totalChildren
	*/
	public void setTotalChildren(int totalChildren) {
		checkDisposed();
		_persistence_set_totalChildren(totalChildren);
	}

	@Column(name="NUM_CHILDREN_AT_HOME")
	private int numChildrenAtHome;
	
	/** 
	The getter getNumChildrenAtHome() returns the value of the field numChildrenAtHome 
	
	@returns Returns the current value of the field numChildrenAtHome.
	*/
	public int getNumChildrenAtHome() {
		checkDisposed();
		return _persistence_get_numChildrenAtHome();
	}
	/** 
	The setter setNumChildrenAtHome() sets the field numChildrenAtHome with a new value 
	
	@param numChildrenAtHome - expects a new value for the field numChildrenAtHome
	*/
	public void setNumChildrenAtHome(int numChildrenAtHome) {
		checkDisposed();
		_persistence_set_numChildrenAtHome(numChildrenAtHome);
	}

	/**
	 * The value is derived in starSchema from educationLevel, when one is linked, on every save.
	 */
	@Hidden
	@Column(name="EDUCATION")
	private String education;
	
	/** 
	The getter getEducation() returns the value of the field education 
	
	@returns Returns the current value of the field education.
	*/
	public String getEducation() {
		checkDisposed();
		return _persistence_get_education();
	}
	/** 
	The setter setEducation() sets the field education with a new value 
	
	@param education - expects a new value for the field education
	*/
	public void setEducation(String education) {
		checkDisposed();
		_persistence_set_education(education);
	}

	@Column(name="DATE_ACCNT_OPENED")
	private String dateAccntOpened;
	
	/** 
	The getter getDateAccntOpened() returns the value of the field dateAccntOpened 
	
	@returns Returns the current value of the field dateAccntOpened.
	*/
	public String getDateAccntOpened() {
		checkDisposed();
		return _persistence_get_dateAccntOpened();
	}
	/** 
	The setter setDateAccntOpened() sets the field dateAccntOpened with a new value 
	
	@param dateAccntOpened - expects a new value for the field dateAccntOpened
	*/
	public void setDateAccntOpened(String dateAccntOpened) {
		checkDisposed();
		_persistence_set_dateAccntOpened(dateAccntOpened);
	}

	@Column(name="MEMBER_CARD")
	private String memberCard;
	
	/** 
	The getter getMemberCard() returns the value of the field memberCard 
	
	@returns Returns the current value of the field memberCard.
	*/
	public String getMemberCard() {
		checkDisposed();
		return _persistence_get_memberCard();
	}
	/** 
	The setter setMemberCard() sets the field memberCard with a new value 
	
	@param memberCard - expects a new value for the field memberCard
	*/
	public void setMemberCard(String memberCard) {
		checkDisposed();
		_persistence_set_memberCard(memberCard);
	}

	@Column(name="OCCUPATION")
	private String occupation;
	
	/** 
	The getter getOccupation() returns the value of the field occupation 
	
	@returns Returns the current value of the field occupation.
	*/
	public String getOccupation() {
		checkDisposed();
		return _persistence_get_occupation();
	}
	/** 
	The setter setOccupation() sets the field occupation with a new value 
	
	@param occupation - expects a new value for the field occupation
	*/
	public void setOccupation(String occupation) {
		checkDisposed();
		_persistence_set_occupation(occupation);
	}

	@Column(name="HOUSEOWNER")
	private String houseowner;
	
	/** 
	The getter getHouseowner() returns the value of the field houseowner 
	
	@returns Returns the current value of the field houseowner.
	*/
	public String getHouseowner() {
		checkDisposed();
		return _persistence_get_houseowner();
	}
	/** 
	The setter setHouseowner() sets the field houseowner with a new value 
	
	@param houseowner - expects a new value for the field houseowner
	*/
	public void setHouseowner(String houseowner) {
		checkDisposed();
		_persistence_set_houseowner(houseowner);
	}

	@Column(name="NUM_CARS_OWNED")
	private int numCarsOwned;
	
	/** 
	The getter getNumCarsOwned() returns the value of the field numCarsOwned 
	
	@returns Returns the current value of the field numCarsOwned.
	*/
	public int getNumCarsOwned() {
		checkDisposed();
		return _persistence_get_numCarsOwned();
	}
	/** 
	The setter setNumCarsOwned() sets the field numCarsOwned with a new value 
	
	@param numCarsOwned - expects a new value for the field numCarsOwned
	*/
	public void setNumCarsOwned(int numCarsOwned) {
		checkDisposed();
		_persistence_set_numCarsOwned(numCarsOwned);
	}

	@Column(name="FULLNAME")
	@DomainKey()
	private String fullname;
	
	/** 
	The getter getFullname() returns the value of the field fullname 
	
	@returns Returns the current value of the field fullname.
	*/
	public String getFullname() {
		checkDisposed();
		return _persistence_get_fullname();
	}
	/** 
	The setter setFullname() sets the field fullname with a new value 
	
	@param fullname - expects a new value for the field fullname
	*/
	public void setFullname(String fullname) {
		checkDisposed();
		_persistence_set_fullname(fullname);
	}

	/**
	 * Loaded lazily through _persistence_city_vh, not read straight from the field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="CITY_ID")
	private City city;
	
	/** 
	The getter getCity() returns the value of the field city 
	
	@returns Returns the current value of the field city.
	*/
	public City getCity() {
		checkDisposed();
		return _persistence_get_city();
	}
	/** 
	The setter setCity() sets the field city with a new value 
	
	@param city - expects a new value for the field city
	*/
	public void setCity(City city) {
		// The order keeps both sides in step: detach from the old city, set the new one, then
		// register with it. Passing null only detaches.
		checkDisposed();
		if(_persistence_get_city() != null) {
			_persistence_get_city().internalRemoveFromCustomers(this);
		}
		internalSetCity(city);
		if(_persistence_get_city() != null) {
			_persistence_get_city().internalAddToCustomers(this);
		}
	}
	/** 
	The method internalSetCity() sets the given value to the property city without further action. 
	This is meant to be used by bidirectional references internally.
	@param city - expects a new value for the field city
	*/
	public void internalSetCity(City city) {
		_persistence_set_city(city);
	}

	@JoinColumn(name="SALES_ID")
	@OneToMany(mappedBy = "customer")
	@AsGrid()
	private List<SalesFact> sales;
	
	/** 
	The getter getSales() returns an unmodifiable list of the field sales 
	
	@returns Returns an unmodifiable list of the field sales.
	*/
	public List<SalesFact> getSales() {
		checkDisposed();
		// A read-only view over the live list. Changes go through addToSales and removeFromSales
		// so the owning side is updated too.
		return Collections.unmodifiableList(internalGetSales());
	}
	/** 
	The setter setSales() sets the field sales with a new value 
	
	@param sales - expects a new value for the field sales
	*/
	public void setSales(List<SalesFact> sales) {
		// Iterates over a copy so the loop is not disturbed if removing an element changes the
		// live list. A null argument throws NullPointerException only after the old elements are
		// removed.
		for(SalesFact oldElement : new ArrayList<SalesFact>(internalGetSales())) {
			removeFromSales(oldElement); 
		}
		for(SalesFact newElement : sales) {
			addToSales(newElement); 
		}
	}
	/** 
	The method internalGetSales() returns the mutable field sales for internal use only. 
	This is meant to be used by bidirectional references internally.
	
	@return Returns the internal field sales.
	*/
	public List<SalesFact> internalGetSales() {
		// Never returns null: a missing list is replaced by an empty one. That is done through the
		// setter, so it is recorded as a change.
		if(_persistence_get_sales() == null) {
			_persistence_set_sales(new ArrayList<SalesFact>());
		}
		return _persistence_get_sales();
	}
	/** 
	The method addToSales() adds a new value to the list field sales.
	
	@param salesFact - expects the new value to add the field sales.
	*/
	public void addToSales(SalesFact salesFact) {
		checkDisposed();
		// The sales fact holds the foreign key (mappedBy "customer"), so the link is made from its
		// side. A null argument throws NullPointerException.
		salesFact.setCustomer(this);
	}
	/** 
	The method removeFromSales() removes a given value from the list field sales.
	
	@param salesFact - expects a value to remove from the field sales.
	*/
	public void removeFromSales(SalesFact salesFact) {
		checkDisposed();
		// Unlinks by clearing the customer on the sales fact itself.
		salesFact.setCustomer(null);
	}
	/** 
	The method internalAddToSales() adds a new value to the mutable list field sales. 
	This is meant to be used by bidirectional references internally.

	@param salesFact expects the new value to add the field sales. 
	*/
	public void internalAddToSales(SalesFact salesFact) {
		// Null is ignored. Duplicates are not checked, so the same fact can be added twice.
		if(salesFact == null) {
			return;
		}
		internalGetSales().add(salesFact);
	}
	/** 
	The method internalRemoveFromSales() removes a given value from the mutable list field sales. 
	This is meant to be used by bidirectional references internally.
	
	@param salesFact - expects a value to remove from the field sales.
	*/
	public void internalRemoveFromSales(SalesFact salesFact) {
		// Removes the first equal element. Nothing happens if it is absent.
		internalGetSales().remove(salesFact);
	}

	/**
	 * Persist and merge cascade to the slips, but remove does not. orphanRemoval is false, so an
	 * unlinked slip is kept.
	 */
	@JoinColumn(name="SLIPS_ID")
	@OneToMany(mappedBy = "customer", cascade={CascadeType.MERGE, CascadeType.PERSIST}, orphanRemoval=false, fetch=FetchType.LAZY)
	private List<CashSlip> slips;
	
	/** 
	The getter getSlips() returns an unmodifiable list of the field slips 
	
	@returns Returns an unmodifiable list of the field slips.
	*/
	public List<CashSlip> getSlips() {
		checkDisposed();
		// A read-only view. Edits must go through addToSlips and removeFromSlips.
		return Collections.unmodifiableList(internalGetSlips());
	}
	/** 
	The setter setSlips() sets the field slips with a new value 
	
	@param slips - expects a new value for the field slips
	*/
	public void setSlips(List<CashSlip> slips) {
		// The copy shields the loop from changes to the live list. A null list fails only after
		// all old slips are unlinked.
		for(CashSlip oldElement : new ArrayList<CashSlip>(internalGetSlips())) {
			removeFromSlips(oldElement); 
		}
		for(CashSlip newElement : slips) {
			addToSlips(newElement); 
		}
	}
	/** 
	The method internalGetSlips() returns the mutable field slips for internal use only. 
	This is meant to be used by bidirectional references internally.
	
	@return Returns the internal field slips.
	*/
	public List<CashSlip> internalGetSlips() {
		if(_persistence_get_slips() == null) {
			_persistence_set_slips(new ArrayList<CashSlip>());
		}
		return _persistence_get_slips();
	}
	/** 
	The method addToSlips() adds a new value to the list field slips.
	
	@param cashSlip - expects the new value to add the field slips.
	*/
	public void addToSlips(CashSlip cashSlip) {
		checkDisposed();
		// The cash slip holds the foreign key, so the link is made on the slip. A null slip throws
		// NullPointerException.
		cashSlip.setCustomer(this);
	}
	/** 
	The method removeFromSlips() removes a given value from the list field slips.
	
	@param cashSlip - expects a value to remove from the field slips.
	*/
	public void removeFromSlips(CashSlip cashSlip) {
		checkDisposed();
		cashSlip.setCustomer(null);
	}
	/** 
	The method internalAddToSlips() adds a new value to the mutable list field slips. 
	This is meant to be used by bidirectional references internally.

	@param cashSlip expects the new value to add the field slips. 
	*/
	public void internalAddToSlips(CashSlip cashSlip) {
		// Ignores null and does not reject duplicates.
		if(cashSlip == null) {
			return;
		}
		internalGetSlips().add(cashSlip);
	}
	/** 
	The method internalRemoveFromSlips() removes a given value from the mutable list field slips. 
	This is meant to be used by bidirectional references internally.
	
	@param cashSlip - expects a value to remove from the field slips.
	*/
	public void internalRemoveFromSlips(CashSlip cashSlip) {
		internalGetSlips().remove(cashSlip);
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="EDUCATION_LEVEL_ID")
	private Education educationLevel;
	
	/** 
	The getter getEducationLevel() returns the value of the field educationLevel 
	
	@returns Returns the current value of the field educationLevel.
	*/
	public Education getEducationLevel() {
		checkDisposed();
		return _persistence_get_educationLevel();
	}
	/** 
	The setter setEducationLevel() sets the field educationLevel with a new value 
	
	@param educationLevel - expects a new value for the field educationLevel
	*/
	public void setEducationLevel(Education educationLevel) {
		// Same three-step order as setCity. Null detaches the customer from its current education
		// level.
		checkDisposed();
		if(_persistence_get_educationLevel() != null) {
			_persistence_get_educationLevel().internalRemoveFromCustomers(this);
		}
		internalSetEducationLevel(educationLevel);
		if(_persistence_get_educationLevel() != null) {
			_persistence_get_educationLevel().internalAddToCustomers(this);
		}
	}
	/** 
	The method internalSetEducationLevel() sets the given value to the property educationLevel without further action. 
	This is meant to be used by bidirectional references internally.
	@param educationLevel - expects a new value for the field educationLevel
	*/
	public void internalSetEducationLevel(Education educationLevel) {
		_persistence_set_educationLevel(educationLevel);
	}

	@JoinColumn(name="SALES_ORDER_ID")
	@OneToMany(mappedBy = "customer")
	@AsGrid()
	private List<SalesOrderHeader> salesOrder;
	
	/** 
	The getter getSalesOrder() returns an unmodifiable list of the field salesOrder 
	
	@returns Returns an unmodifiable list of the field salesOrder.
	*/
	public List<SalesOrderHeader> getSalesOrder() {
		checkDisposed();
		// A read-only view of the live list.
		return Collections.unmodifiableList(internalGetSalesOrder());
	}
	/** 
	The setter setSalesOrder() sets the field salesOrder with a new value 
	
	@param salesOrder - expects a new value for the field salesOrder
	*/
	public void setSalesOrder(List<SalesOrderHeader> salesOrder) {
		// The old orders are unlinked over a copy, then the new ones are linked one by one. A null
		// list throws after the removal loop.
		for(SalesOrderHeader oldElement : new ArrayList<SalesOrderHeader>(internalGetSalesOrder())) {
			removeFromSalesOrder(oldElement); 
		}
		for(SalesOrderHeader newElement : salesOrder) {
			addToSalesOrder(newElement); 
		}
	}
	/** 
	The method internalGetSalesOrder() returns the mutable field salesOrder for internal use only. 
	This is meant to be used by bidirectional references internally.
	
	@return Returns the internal field salesOrder.
	*/
	public List<SalesOrderHeader> internalGetSalesOrder() {
		if(_persistence_get_salesOrder() == null) {
			_persistence_set_salesOrder(new ArrayList<SalesOrderHeader>());
		}
		return _persistence_get_salesOrder();
	}
	/** 
	The method addToSalesOrder() adds a new value to the list field salesOrder.
	
	@param salesOrderHeader - expects the new value to add the field salesOrder.
	*/
	public void addToSalesOrder(SalesOrderHeader salesOrderHeader) {
		checkDisposed();
		// The link is made by setting the customer on the order header, which owns the foreign
		// key.
		salesOrderHeader.setCustomer(this);
	}
	/** 
	The method removeFromSalesOrder() removes a given value from the list field salesOrder.
	
	@param salesOrderHeader - expects a value to remove from the field salesOrder.
	*/
	public void removeFromSalesOrder(SalesOrderHeader salesOrderHeader) {
		checkDisposed();
		salesOrderHeader.setCustomer(null);
	}
	/** 
	The method internalAddToSalesOrder() adds a new value to the mutable list field salesOrder. 
	This is meant to be used by bidirectional references internally.

	@param salesOrderHeader expects the new value to add the field salesOrder. 
	*/
	public void internalAddToSalesOrder(SalesOrderHeader salesOrderHeader) {
		// Ignores null and allows duplicates.
		if(salesOrderHeader == null) {
			return;
		}
		internalGetSalesOrder().add(salesOrderHeader);
	}
	/** 
	The method internalRemoveFromSalesOrder() removes a given value from the mutable list field salesOrder. 
	This is meant to be used by bidirectional references internally.
	
	@param salesOrderHeader - expects a value to remove from the field salesOrder.
	*/
	public void internalRemoveFromSalesOrder(SalesOrderHeader salesOrderHeader) {
		internalGetSalesOrder().remove(salesOrderHeader);
	}

	@PreUpdate
	@PrePersist
	public void starSchema() {
		Education level = _persistence_get_educationLevel();
		if (level != null) {
			this._persistence_set_education(level.getEducationLevel());
		}
	}
	
	/**
	 * Kept fixed so serialized Customer instances stay compatible across changes to the class.
	 */
	static final long serialVersionUID = -4733442452217391064L;
	
	@Override
	@PreRemove
	protected void preRemove() {
		// Before removal, sales facts and sales order headers are unlinked from this customer.
		// Slips are not unlinked here.
		for(SalesFact oldElement : new ArrayList<SalesFact>(internalGetSales())) {
			removeFromSales(oldElement); 
		}
		for(SalesOrderHeader oldElement : new ArrayList<SalesOrderHeader>(internalGetSalesOrder())) {
			removeFromSalesOrder(oldElement); 
		}
	}
	@Override
		public Object _persistence_post_clone() {
			super._persistence_post_clone();
			// The clone gets its own copies of the lazy holders, so loading or setting city or
			// educationLevel on one object does not affect the other.
			if (_persistence_city_vh != null) {
				_persistence_city_vh = (WeavedAttributeValueHolderInterface) _persistence_city_vh.clone();
			}
			if (_persistence_educationLevel_vh != null) {
				_persistence_educationLevel_vh = (WeavedAttributeValueHolderInterface) _persistence_educationLevel_vh.clone();
			}
			// Clears listener, fetch group, session and primary key so the clone carries none of
			// the source object's tracking state.
			_persistence_listener = null;
			_persistence_fetchGroup = null;
			_persistence_session = null;
			_persistence_primaryKey = null;
			return this;
		}

		@Override
		public Object _persistence_new(PersistenceObject obj) {
			// Builds new instances through the PersistenceObject constructor.
			return new Customer(obj);
		}

		public Customer(PersistenceObject obj) {
			super(obj);
		}

		@Override
		public Object _persistence_get(String property) {
			// Property names are compared with ==, not equals, so the caller must pass the
			// interned literal. An equal string built at run time matches none of these branches
			// and falls through to the superclass.
			if (property == "country") {
				return country;
			} else if (property == "birthdate") {
				return birthdate;
			} else if (property == "education") {
				return education;
			} else if (property == "occupation") {
				return occupation;
			} else if (property == "accountNum") {
				// Primitive fields are returned boxed.
				return Long.valueOf(accountNum);
			} else if (property == "gender") {
				return gender;
			} else if (property == "city") {
				return city;
			} else if (property == "yearlyIncome") {
				return yearlyIncome;
			} else if (property == "memberCard") {
				return memberCard;
			} else if (property == "sales") {
				return sales;
			} else if (property == "numCarsOwned") {
				return Integer.valueOf(numCarsOwned);
			} else if (property == "lname") {
				return lname;
			} else if (property == "educationLevel") {
				return educationLevel;
			} else if (property == "houseowner") {
				return houseowner;
			} else if (property == "mi") {
				return mi;
			} else if (property == "totalChildren") {
				return Integer.valueOf(totalChildren);
			} else if (property == "dateAccntOpened") {
				return dateAccntOpened;
			} else if (property == "fname") {
				return fname;
			} else if (property == "address") {
				return address;
			} else if (property == "numChildrenAtHome") {
				return Integer.valueOf(numChildrenAtHome);
			} else if (property == "salesOrder") {
				return salesOrder;
			} else if (property == "slips") {
				return slips;
			} else if (property == "fullname") {
				return fullname;
			} else if (property == "maritalStatus") {
				return maritalStatus;
			} else {
				// Names not matched here are handled by the superclass.
				return super._persistence_get(property);
			}
		}
		
		@Override
		public void _persistence_set(String property, Object value) {
			// Names are matched by identity, as in _persistence_get. A mismatched value type
			// throws ClassCastException. For the int and long fields, a null value throws
			// NullPointerException when it is unboxed.
			if (property == "country") {
				country = (String)value;
				return;
			}
			if (property == "birthdate") {
				birthdate = (java.util.Date)value;
				return;
			}
			if (property == "education") {
				education = (String)value;
				return;
			}
			if (property == "occupation") {
				occupation = (String)value;
				return;
			}
			if (property == "accountNum") {
				accountNum = (Long)value;
				return;
			}
			if (property == "gender") {
				gender = (Gender)value;
				return;
			}
			if (property == "city") {
				city = (City)value;
				return;
			}
			if (property == "yearlyIncome") {
				yearlyIncome = (String)value;
				return;
			}
			if (property == "memberCard") {
				memberCard = (String)value;
				return;
			}
			if (property == "sales") {
				sales = (List)value;
				return;
			}
			if (property == "numCarsOwned") {
				numCarsOwned = (Integer)value;
				return;
			}
			if (property == "lname") {
				lname = (String)value;
				return;
			}
			if (property == "educationLevel") {
				educationLevel = (Education)value;
				return;
			}
			if (property == "houseowner") {
				houseowner = (String)value;
				return;
			}
			if (property == "mi") {
				mi = (String)value;
				return;
			}
			if (property == "totalChildren") {
				totalChildren = (Integer)value;
				return;
			}
			if (property == "dateAccntOpened") {
				dateAccntOpened = (String)value;
				return;
			}
			if (property == "fname") {
				fname = (String)value;
				return;
			}
			if (property == "address") {
				address = (Address)value;
				return;
			}
			if (property == "numChildrenAtHome") {
				numChildrenAtHome = (Integer)value;
				return;
			}
			if (property == "salesOrder") {
				salesOrder = (List)value;
				return;
			}
			if (property == "slips") {
				slips = (List)value;
				return;
			}
			if (property == "fullname") {
				fullname = (String)value;
				return;
			}
			if (property == "maritalStatus") {
				maritalStatus = (MaritalStatus)value;
				return;
			}
			super._persistence_set(property, value);
		}

	// Weaving Starts here ...

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_city_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_educationLevel_vh;

	public String _persistence_get_country() {
		_persistence_checkFetched("country");
		return country;
	}

	public void _persistence_set_country(String country) {
		_persistence_checkFetchedForSet("country");
		// The change is reported before the assignment because the event needs the old value.
		// Swapping these two lines would report the new value as both old and new.
		_persistence_propertyChange("country", this.country, country);
		this.country = country;
	}

	public Date _persistence_get_birthdate() {
		_persistence_checkFetched("birthdate");
		return birthdate;
	}

	public void _persistence_set_birthdate(Date birthdate) {
		_persistence_checkFetchedForSet("birthdate");
		_persistence_propertyChange("birthdate", this.birthdate, birthdate);
		this.birthdate = birthdate;
	}

	public String _persistence_get_education() {
		_persistence_checkFetched("education");
		return education;
	}

	public void _persistence_set_education(String education) {
		_persistence_checkFetchedForSet("education");
		_persistence_propertyChange("education", this.education, education);
		this.education = education;
	}

	public String _persistence_get_occupation() {
		_persistence_checkFetched("occupation");
		return occupation;
	}

	public void _persistence_set_occupation(String occupation) {
		_persistence_checkFetchedForSet("occupation");
		_persistence_propertyChange("occupation", this.occupation, occupation);
		this.occupation = occupation;
	}

	public long _persistence_get_accountNum() {
		_persistence_checkFetched("accountNum");
		return accountNum;
	}

	public void _persistence_set_accountNum(long accountNum) {
		_persistence_checkFetchedForSet("accountNum");
		// The primitive values are boxed because the change event takes objects.
		_persistence_propertyChange("accountNum", new Long(this.accountNum), new Long(accountNum));
		this.accountNum = accountNum;
	}

	public Gender _persistence_get_gender() {
		_persistence_checkFetched("gender");
		return gender;
	}

	public void _persistence_set_gender(Gender gender) {
		_persistence_checkFetchedForSet("gender");
		_persistence_propertyChange("gender", this.gender, gender);
		this.gender = gender;
	}

	/**
	 * Creates the holder from the current field value on first use. It is flagged as newly created
	 * so the holder getter resyncs it with the field.
	 */
	protected void _persistence_initialize_city_vh() {
		if (_persistence_city_vh == null) {
			_persistence_city_vh = new ValueHolder(city);
			_persistence_city_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_city_vh() {
		_persistence_initialize_city_vh();
		// A coordinated or freshly created holder may lag behind the field. Writing the field
		// value back through the setter brings the holder level with it before it is handed out.
		if (_persistence_city_vh.isCoordinatedWithProperty() || _persistence_city_vh.isNewlyWeavedValueHolder()) {
			City oldCity = _persistence_get_city();
			if (oldCity != _persistence_city_vh.getValue()) {
				_persistence_set_city(oldCity);
			}
		}
		return _persistence_city_vh;
	}

	public void _persistence_set_city_vh(WeavedAttributeValueHolderInterface vh) {
		_persistence_city_vh = vh;
		// An instantiated holder's value is pushed into the field through the setter, so a change
		// event fires when it differs. A holder that is not instantiated leaves the field null.
		// Reads still go through the holder.
		if (vh.isInstantiated()) {
			City oldCity = _persistence_get_city();
			Object newCity = vh.getValue();
			if (oldCity != newCity) {
				_persistence_set_city((City) newCity);
			}
		} else {
			city = null;
		}
	}

	public City _persistence_get_city() {
		_persistence_checkFetched("city");
		_persistence_initialize_city_vh();
		// The city is always read through the value holder, so a lazy load happens here. The field
		// is refreshed from the holder on every read.
		city = (City) _persistence_city_vh.getValue();
		return city;
	}

	public void _persistence_set_city(City city) {
		_persistence_checkFetchedForSet("city");
		_persistence_initialize_city_vh();
		// Reads the value holder before reporting the change, so the event carries the real old
		// city rather than a field that may still be null because the holder was never loaded. The
		// field and the holder are then both set to the new city, so they agree afterwards.
		this.city = (City) _persistence_city_vh.getValue();
		_persistence_propertyChange("city", this.city, city);
		this.city = city;
		_persistence_city_vh.setValue(city);
	}

	public String _persistence_get_yearlyIncome() {
		_persistence_checkFetched("yearlyIncome");
		return yearlyIncome;
	}

	public void _persistence_set_yearlyIncome(String yearlyIncome) {
		_persistence_checkFetchedForSet("yearlyIncome");
		_persistence_propertyChange("yearlyIncome", this.yearlyIncome, yearlyIncome);
		this.yearlyIncome = yearlyIncome;
	}

	public String _persistence_get_memberCard() {
		_persistence_checkFetched("memberCard");
		return memberCard;
	}

	public void _persistence_set_memberCard(String memberCard) {
		_persistence_checkFetchedForSet("memberCard");
		_persistence_propertyChange("memberCard", this.memberCard, memberCard);
		this.memberCard = memberCard;
	}

	public List _persistence_get_sales() {
		_persistence_checkFetched("sales");
		return sales;
	}

	public void _persistence_set_sales(List sales) {
		_persistence_checkFetchedForSet("sales");
		_persistence_propertyChange("sales", this.sales, sales);
		this.sales = sales;
	}

	public int _persistence_get_numCarsOwned() {
		_persistence_checkFetched("numCarsOwned");
		return numCarsOwned;
	}

	public void _persistence_set_numCarsOwned(int numCarsOwned) {
		_persistence_checkFetchedForSet("numCarsOwned");
		_persistence_propertyChange("numCarsOwned", new Integer(this.numCarsOwned), new Integer(numCarsOwned));
		this.numCarsOwned = numCarsOwned;
	}

	public String _persistence_get_lname() {
		_persistence_checkFetched("lname");
		return lname;
	}

	public void _persistence_set_lname(String lname) {
		_persistence_checkFetchedForSet("lname");
		_persistence_propertyChange("lname", this.lname, lname);
		this.lname = lname;
	}

	protected void _persistence_initialize_educationLevel_vh() {
		if (_persistence_educationLevel_vh == null) {
			_persistence_educationLevel_vh = new ValueHolder(educationLevel);
			_persistence_educationLevel_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_educationLevel_vh() {
		_persistence_initialize_educationLevel_vh();
		// Resyncs a coordinated or new holder with the field before returning it, as for city.
		if (_persistence_educationLevel_vh.isCoordinatedWithProperty() || _persistence_educationLevel_vh.isNewlyWeavedValueHolder()) {
			Education oldEducationLevel = _persistence_get_educationLevel();
			if (oldEducationLevel != _persistence_educationLevel_vh.getValue()) {
				_persistence_set_educationLevel(oldEducationLevel);
			}
		}
		return _persistence_educationLevel_vh;
	}

	public void _persistence_set_educationLevel_vh(WeavedAttributeValueHolderInterface vh) {
		_persistence_educationLevel_vh = vh;
		// The field follows an instantiated holder. Otherwise it is nulled and reads go through
		// the holder.
		if (vh.isInstantiated()) {
			Education oldEducationLevel = _persistence_get_educationLevel();
			Object newEducationLevel = vh.getValue();
			if (oldEducationLevel != newEducationLevel) {
				_persistence_set_educationLevel((Education) newEducationLevel);
			}
		} else {
			educationLevel = null;
		}
	}

	public Education _persistence_get_educationLevel() {
		_persistence_checkFetched("educationLevel");
		_persistence_initialize_educationLevel_vh();
		// Reads go through the value holder, which may trigger the lazy load. The field is
		// overwritten with whatever the holder returns.
		educationLevel = (Education) _persistence_educationLevel_vh.getValue();
		return educationLevel;
	}

	public void _persistence_set_educationLevel(Education educationLevel) {
		_persistence_checkFetchedForSet("educationLevel");
		_persistence_initialize_educationLevel_vh();
		// Same order as for city: fetch the holder's current value first so the change event gets
		// the true old education level. Then update both the field and the holder.
		this.educationLevel = (Education) _persistence_educationLevel_vh.getValue();
		_persistence_propertyChange("educationLevel", this.educationLevel, educationLevel);
		this.educationLevel = educationLevel;
		_persistence_educationLevel_vh.setValue(educationLevel);
	}

	public String _persistence_get_houseowner() {
		_persistence_checkFetched("houseowner");
		return houseowner;
	}

	public void _persistence_set_houseowner(String houseowner) {
		_persistence_checkFetchedForSet("houseowner");
		_persistence_propertyChange("houseowner", this.houseowner, houseowner);
		this.houseowner = houseowner;
	}

	public String _persistence_get_mi() {
		_persistence_checkFetched("mi");
		return mi;
	}

	public void _persistence_set_mi(String mi) {
		_persistence_checkFetchedForSet("mi");
		_persistence_propertyChange("mi", this.mi, mi);
		this.mi = mi;
	}

	public int _persistence_get_totalChildren() {
		_persistence_checkFetched("totalChildren");
		return totalChildren;
	}

	public void _persistence_set_totalChildren(int totalChildren) {
		_persistence_checkFetchedForSet("totalChildren");
		_persistence_propertyChange("totalChildren", new Integer(this.totalChildren), new Integer(totalChildren));
		this.totalChildren = totalChildren;
	}

	public String _persistence_get_dateAccntOpened() {
		_persistence_checkFetched("dateAccntOpened");
		return dateAccntOpened;
	}

	public void _persistence_set_dateAccntOpened(String dateAccntOpened) {
		_persistence_checkFetchedForSet("dateAccntOpened");
		_persistence_propertyChange("dateAccntOpened", this.dateAccntOpened, dateAccntOpened);
		this.dateAccntOpened = dateAccntOpened;
	}

	public String _persistence_get_fname() {
		_persistence_checkFetched("fname");
		return fname;
	}

	public void _persistence_set_fname(String fname) {
		_persistence_checkFetchedForSet("fname");
		_persistence_propertyChange("fname", this.fname, fname);
		this.fname = fname;
	}

	public Address _persistence_get_address() {
		_persistence_checkFetched("address");
		return address;
	}

	public void _persistence_set_address(Address address) {
		_persistence_checkFetchedForSet("address");
		_persistence_propertyChange("address", this.address, address);
		this.address = address;
	}

	public int _persistence_get_numChildrenAtHome() {
		_persistence_checkFetched("numChildrenAtHome");
		return numChildrenAtHome;
	}

	public void _persistence_set_numChildrenAtHome(int numChildrenAtHome) {
		_persistence_checkFetchedForSet("numChildrenAtHome");
		_persistence_propertyChange("numChildrenAtHome", new Integer(this.numChildrenAtHome), new Integer(numChildrenAtHome));
		this.numChildrenAtHome = numChildrenAtHome;
	}

	public List _persistence_get_salesOrder() {
		_persistence_checkFetched("salesOrder");
		return salesOrder;
	}

	public void _persistence_set_salesOrder(List salesOrder) {
		_persistence_checkFetchedForSet("salesOrder");
		_persistence_propertyChange("salesOrder", this.salesOrder, salesOrder);
		this.salesOrder = salesOrder;
	}

	public List _persistence_get_slips() {
		_persistence_checkFetched("slips");
		return slips;
	}

	public void _persistence_set_slips(List slips) {
		_persistence_checkFetchedForSet("slips");
		_persistence_propertyChange("slips", this.slips, slips);
		this.slips = slips;
	}

	public String _persistence_get_fullname() {
		_persistence_checkFetched("fullname");
		return fullname;
	}

	public void _persistence_set_fullname(String fullname) {
		_persistence_checkFetchedForSet("fullname");
		_persistence_propertyChange("fullname", this.fullname, fullname);
		this.fullname = fullname;
	}

	public MaritalStatus _persistence_get_maritalStatus() {
		_persistence_checkFetched("maritalStatus");
		return maritalStatus;
	}

	public void _persistence_set_maritalStatus(MaritalStatus maritalStatus) {
		_persistence_checkFetchedForSet("maritalStatus");
		_persistence_propertyChange("maritalStatus", this.maritalStatus, maritalStatus);
		this.maritalStatus = maritalStatus;
	}

}
