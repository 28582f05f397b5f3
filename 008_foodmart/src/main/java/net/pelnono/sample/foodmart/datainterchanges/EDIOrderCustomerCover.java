/*
 * Wraps an EDIOrderCustomer and notes which fields were assigned through the cover. Setters
 * forward to the entity and set a Boolean flag, and getters read the entity directly. No method
 * here adds child covers. extendEntityToCoverMap therefore only walks an initially empty list and
 * then registers this customer.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.EDIOrderCustomer;
import net.pelnono.sample.foodmart.entities.EDIOrderHeader;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class EDIOrderCustomerCover implements IEntityCover<EDIOrderCustomer> {
	/**
	 * Every getter and setter works on this reference, so it must be set before use or those calls
	 * throw NullPointerException.
	 */
	protected EDIOrderCustomer entity;
	/**
	 * The constructors create this list empty and nothing in this class adds to it, so the loop in
	 * extendEntityToCoverMap is skipped for a plain customer cover.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Each flag is null until its setter is called, then true. A flag reads null, not false, for a
	 * field left alone.
	 */
	protected Boolean userNameChanged;
	protected Boolean firstNameChanged;
	protected Boolean lastNameChanged;
	protected Boolean countryChanged;
	protected Boolean customerHeaderChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public EDIOrderCustomerCover() {
		setEntity(new EDIOrderCustomer());
		referencedEntityCovers = new ArrayList<>();
	}

	/**
	 * Wrapping an existing customer keeps its values but starts all flags null, so those values
	 * are not reported as assigned.
	 */
	public EDIOrderCustomerCover(EDIOrderCustomer entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<>();
	}
	
	@Override
	public void setEntity(EDIOrderCustomer entity) {this.entity = entity;}

	@Override
	public EDIOrderCustomer getEntity() {return this.entity;}

	public void setUserName(String userName) {
		entity.setUserName(userName);
		this.userNameChanged = true;
	}
	
	public String getUserName() {
		return entity.getUserName();
	}

	public void setFirstName(String firstName) {
		entity.setFirstName(firstName);
		this.firstNameChanged = true;
	}
	
	public String getFirstName() {
		return entity.getFirstName();
	}

	public void setLastName(String lastName) {
		entity.setLastName(lastName);
		this.lastNameChanged = true;
	}
	
	public String getLastName() {
		return entity.getLastName();
	}

	public void setCountry(String country) {
		entity.setCountry(country);
		this.countryChanged = true;
	}
	
	public String getCountry() {
		return entity.getCountry();
	}

	/**
	 * Only the header entity is linked; no header cover is recorded, so the header is not added to
	 * the cover map from this side.
	 */
	public void setCustomerHeader(EDIOrderHeader customerHeader) {
		entity.setCustomerHeader(customerHeader);
		this.customerHeaderChanged = true;
	}
	
	public EDIOrderHeader getCustomerHeader() {
		return entity.getCustomerHeader();
	}

	/**
	 * Any string is forwarded as is, including null, and the flag is raised regardless.
	 */
	public void setId(String id) {
		entity.setId(id);
		this.idChanged = true;
	}
	
	public String getId() {
		return entity.getId();
	}

	public void setVersion(int version) {
		entity.setVersion(version);
		this.versionChanged = true;
	}
	
	public int getVersion() {
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		this.createUserChanged = true;
	}
	
	public String getCreateUser() {
		return entity.getCreateUser();
	}

	public void setCreateAt(java.util.Date createAt) {
		entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}
	
	public java.util.Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}
	
	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}
	
	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	public Boolean getUserNameChanged() {
		return userNameChanged;
	}
	
	public Boolean getFirstNameChanged() {
		return firstNameChanged;
	}
	
	public Boolean getLastNameChanged() {
		return lastNameChanged;
	}
	
	public Boolean getCountryChanged() {
		return countryChanged;
	}
	
	public Boolean getCustomerHeaderChanged() {
		return customerHeaderChanged;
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

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// For this class the loop never runs, so the map gains exactly one entry, this customer
		// mapped to this cover, replacing any earlier entry with an equal key.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
