/*
 * Presents a foodmart Customer entity to the data interchange layer as a bean: getters read
 * straight from the wrapped entity, and setters write straight into it while recording, per
 * property, that a value was set. Customer's export path wraps each queried entity with the
 * one-argument constructor and passes the covers to exportSource. Its import path receives a
 * CustomerCover array from importSource and hands each cover to mergeIntoExistingEntities. The
 * entity reference, the Changed flags and the list of referenced covers are the only state, and
 * extendEntityToCoverMap walks that list before registering this cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Wraps a Customer for data interchange. Every property setter writes through to the entity and sets
 * its Changed flag, so a set value can be told apart from an untouched one.
 */
public class CustomerCover implements IEntityCover<net.pelnono.sample.foodmart.entities.Customer> {

	/**
	 * The single target of every property getter and setter. It is not null-checked, so a cover
	 * whose entity was set to null throws NullPointerException from any property accessor.
	 */
	protected net.pelnono.sample.foodmart.entities.Customer entity;
	/**
	 * Covers of related entities that extendEntityToCoverMap visits before this one. Both
	 * constructors start it empty and none of the setters here adds to it, so setting address or
	 * city does not register a cover for them.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Each Changed flag is a Boolean that starts as null and becomes true on the first call to its
	 * setter. The code here never sets one back to false or null, so true means set at least once,
	 * even with the value the entity already held or with null.
	 */
	protected Boolean accountNumChanged;
	protected Boolean lnameChanged;
	protected Boolean fnameChanged;
	protected Boolean miChanged;
	protected Boolean addressChanged;
	protected Boolean countryChanged;
	protected Boolean birthdateChanged;
	protected Boolean maritalStatusChanged;
	protected Boolean yearlyIncomeChanged;
	protected Boolean genderChanged;
	protected Boolean totalChildrenChanged;
	protected Boolean numChildrenAtHomeChanged;
	protected Boolean educationChanged;
	protected Boolean dateAccntOpenedChanged;
	protected Boolean memberCardChanged;
	protected Boolean occupationChanged;
	protected Boolean houseownerChanged;
	protected Boolean numCarsOwnedChanged;
	protected Boolean fullnameChanged;
	protected Boolean cityChanged;
	protected Boolean salesChanged;
	protected Boolean slipsChanged;
	protected Boolean educationLevelChanged;
	protected Boolean salesOrderChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Creates a fresh Customer as target so a cover built without an entity can be filled through
	 * its setters. All flags stay null, so the new entity's default values count as untouched.
	 */
	public CustomerCover() {
		setEntity(new net.pelnono.sample.foodmart.entities.Customer());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps the given entity object itself, so reads see its current values and writes change that
	 * same object. No flag is set, even though the entity may already hold values.
	 */
	public CustomerCover(net.pelnono.sample.foodmart.entities.Customer entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Replaces the target only. The Changed flags belong to the cover and are not reset, so flags
	 * raised before a swap still report properties of the new entity as set.
	 */
	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.Customer entity) {
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.Customer getEntity() {
		return entity;
	}

	/**
	 * For primitive properties such as this long, an unset value and an explicit 0 look the same
	 * through the getter. Only accountNumChanged tells them apart.
	 */
	public void setAccountNum(long accountNum) {
		entity.setAccountNum(accountNum);
		accountNumChanged = true;
	}

	public long getAccountNum() {
		return entity.getAccountNum();
	}

	public void setLname(String lname) {
		entity.setLname(lname);
		lnameChanged = true;
	}

	public String getLname() {
		return entity.getLname();
	}

	public void setFname(String fname) {
		entity.setFname(fname);
		fnameChanged = true;
	}

	public String getFname() {
		return entity.getFname();
	}

	public void setMi(String mi) {
		entity.setMi(mi);
		miChanged = true;
	}

	public String getMi() {
		return entity.getMi();
	}

	/**
	 * Reference properties like address are handed to the entity's setter as given, null included,
	 * and the flag becomes true either way.
	 */
	public void setAddress(net.pelnono.sample.foodmart.entities.Address address) {
		entity.setAddress(address);
		addressChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.Address getAddress() {
		return entity.getAddress();
	}

	public void setCountry(String country) {
		entity.setCountry(country);
		countryChanged = true;
	}

	public String getCountry() {
		return entity.getCountry();
	}

	public void setBirthdate(java.util.Date birthdate) {
		entity.setBirthdate(birthdate);
		birthdateChanged = true;
	}

	public java.util.Date getBirthdate() {
		return entity.getBirthdate();
	}

	public void setMaritalStatus(net.pelnono.sample.foodmart.entities.MaritalStatus maritalStatus) {
		entity.setMaritalStatus(maritalStatus);
		maritalStatusChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.MaritalStatus getMaritalStatus() {
		return entity.getMaritalStatus();
	}

	public void setYearlyIncome(String yearlyIncome) {
		entity.setYearlyIncome(yearlyIncome);
		yearlyIncomeChanged = true;
	}

	public String getYearlyIncome() {
		return entity.getYearlyIncome();
	}

	public void setGender(net.pelnono.sample.foodmart.entities.Gender gender) {
		entity.setGender(gender);
		genderChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.Gender getGender() {
		return entity.getGender();
	}

	public void setTotalChildren(int totalChildren) {
		entity.setTotalChildren(totalChildren);
		totalChildrenChanged = true;
	}

	public int getTotalChildren() {
		return entity.getTotalChildren();
	}

	public void setNumChildrenAtHome(int numChildrenAtHome) {
		entity.setNumChildrenAtHome(numChildrenAtHome);
		numChildrenAtHomeChanged = true;
	}

	public int getNumChildrenAtHome() {
		return entity.getNumChildrenAtHome();
	}

	public void setEducation(String education) {
		entity.setEducation(education);
		educationChanged = true;
	}

	public String getEducation() {
		return entity.getEducation();
	}

	public void setDateAccntOpened(String dateAccntOpened) {
		entity.setDateAccntOpened(dateAccntOpened);
		dateAccntOpenedChanged = true;
	}

	public String getDateAccntOpened() {
		return entity.getDateAccntOpened();
	}

	public void setMemberCard(String memberCard) {
		entity.setMemberCard(memberCard);
		memberCardChanged = true;
	}

	public String getMemberCard() {
		return entity.getMemberCard();
	}

	public void setOccupation(String occupation) {
		entity.setOccupation(occupation);
		occupationChanged = true;
	}

	public String getOccupation() {
		return entity.getOccupation();
	}

	public void setHouseowner(String houseowner) {
		entity.setHouseowner(houseowner);
		houseownerChanged = true;
	}

	public String getHouseowner() {
		return entity.getHouseowner();
	}

	public void setNumCarsOwned(int numCarsOwned) {
		entity.setNumCarsOwned(numCarsOwned);
		numCarsOwnedChanged = true;
	}

	public int getNumCarsOwned() {
		return entity.getNumCarsOwned();
	}

	public void setFullname(String fullname) {
		entity.setFullname(fullname);
		fullnameChanged = true;
	}

	public String getFullname() {
		return entity.getFullname();
	}

	public void setCity(net.pelnono.sample.foodmart.entities.City city) {
		entity.setCity(city);
		cityChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.City getCity() {
		return entity.getCity();
	}

	/**
	 * The list is handed to the entity's setter as given, and salesChanged records the assignment
	 * of the whole list. Adding to or removing from the list returned by getSales goes through no
	 * setter and leaves the flag as it was.
	 */
	public void setSales(java.util.List<net.pelnono.sample.foodmart.entities.SalesFact> sales) {
		entity.setSales(sales);
		salesChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.SalesFact> getSales() {
		return entity.getSales();
	}

	public void setSlips(java.util.List<net.pelnono.sample.foodmart.entities.CashSlip> slips) {
		entity.setSlips(slips);
		slipsChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.CashSlip> getSlips() {
		return entity.getSlips();
	}

	public void setEducationLevel(net.pelnono.sample.foodmart.entities.Education educationLevel) {
		entity.setEducationLevel(educationLevel);
		educationLevelChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.Education getEducationLevel() {
		return entity.getEducationLevel();
	}

	public void setSalesOrder(java.util.List<net.pelnono.sample.foodmart.entities.SalesOrderHeader> salesOrder) {
		entity.setSalesOrder(salesOrder);
		salesOrderChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.SalesOrderHeader> getSalesOrder() {
		return entity.getSalesOrder();
	}

	/**
	 * id and version are covered like any other property, so a value set for them is written into
	 * the entity and flagged the same way as a name or address.
	 */
	public void setId(int id) {
		entity.setId(id);
		idChanged = true;
	}

	public int getId() {
		return entity.getId();
	}

	public void setVersion(int version) {
		entity.setVersion(version);
		versionChanged = true;
	}

	public int getVersion() {
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}

	public String getCreateUser() {
		return entity.getCreateUser();
	}

	public void setCreateAt(java.util.Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	public java.util.Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	/**
	 * These flag getters return the raw Boolean, so an untouched property yields null rather than
	 * false. Unboxing that result into a boolean throws NullPointerException, while
	 * Boolean.TRUE.equals(...) handles all three states.
	 */
	public Boolean getAccountNumChanged() {
		return accountNumChanged;
	}

	public Boolean getLnameChanged() {
		return lnameChanged;
	}

	public Boolean getFnameChanged() {
		return fnameChanged;
	}

	public Boolean getMiChanged() {
		return miChanged;
	}

	public Boolean getAddressChanged() {
		return addressChanged;
	}

	public Boolean getCountryChanged() {
		return countryChanged;
	}

	public Boolean getBirthdateChanged() {
		return birthdateChanged;
	}

	public Boolean getMaritalStatusChanged() {
		return maritalStatusChanged;
	}

	public Boolean getYearlyIncomeChanged() {
		return yearlyIncomeChanged;
	}

	public Boolean getGenderChanged() {
		return genderChanged;
	}

	public Boolean getTotalChildrenChanged() {
		return totalChildrenChanged;
	}

	public Boolean getNumChildrenAtHomeChanged() {
		return numChildrenAtHomeChanged;
	}

	public Boolean getEducationChanged() {
		return educationChanged;
	}

	public Boolean getDateAccntOpenedChanged() {
		return dateAccntOpenedChanged;
	}

	public Boolean getMemberCardChanged() {
		return memberCardChanged;
	}

	public Boolean getOccupationChanged() {
		return occupationChanged;
	}

	public Boolean getHouseownerChanged() {
		return houseownerChanged;
	}

	public Boolean getNumCarsOwnedChanged() {
		return numCarsOwnedChanged;
	}

	public Boolean getFullnameChanged() {
		return fullnameChanged;
	}

	public Boolean getCityChanged() {
		return cityChanged;
	}

	public Boolean getSalesChanged() {
		return salesChanged;
	}

	public Boolean getSlipsChanged() {
		return slipsChanged;
	}

	public Boolean getEducationLevelChanged() {
		return educationLevelChanged;
	}

	public Boolean getSalesOrderChanged() {
		return salesOrderChanged;
	}

	public Boolean getIdChanged() {
		return idChanged;
	}

	public Boolean getVersionChanged() {
		return versionChanged;
	}

	public Boolean getCreateUserChanged() {
		return createUserChanged;
	}

	public Boolean getCreateAtChanged() {
		return createAtChanged;
	}

	public Boolean getUpdateUserChanged() {
		return updateUserChanged;
	}

	public Boolean getUpdateAtChanged() {
		return updateAtChanged;
	}

	/**
	 * Registers this cover, and first every cover reachable through referencedEntityCovers
	 * (recursing through each one's own method), into the caller's map keyed by entity.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		// Putting this cover after its references means that if a referenced cover mapped an equal
		// entity key, this cover replaces it. With an empty reference list the map gains exactly
		// one entry, from entity to this.
		entityToCoverMap.put(entity, this);
	}
}
