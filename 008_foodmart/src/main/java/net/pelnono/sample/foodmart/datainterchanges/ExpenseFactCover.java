package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.ExpenseFact;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * The Cover class for {@link ExpenseFact}.
 * <p>
 * This cover class allows to keep the fields changed.
 */
public class ExpenseFactCover implements IEntityCover<ExpenseFact> {

	/** The cover entity. */
	protected ExpenseFact entity;
	
	/** The references of the entity. */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/** The term expDate change indicator. */
	protected Boolean expDateChanged;
	
	/** The term amount change indicator. */
	protected Boolean amountChanged;
	
	/** The term store change indicator. */
	protected Boolean storeChanged;
	
	/** The term account change indicator. */
	protected Boolean accountChanged;
	
	/** The term thattime change indicator. */
	protected Boolean thattimeChanged;
	
	/** The term category change indicator. */
	protected Boolean categoryChanged;
	
	/** The term currency change indicator. */
	protected Boolean currencyChanged;
	
	/** The term price change indicator. */
	protected Boolean priceChanged;
	
	/** The term id change indicator. */
	protected Boolean idChanged;
	
	/** The term version change indicator. */
	protected Boolean versionChanged;
	
	/** The term createUser change indicator. */
	protected Boolean createUserChanged;
	
	/** The term createAt change indicator. */
	protected Boolean createAtChanged;
	
	/** The term updateUser change indicator. */
	protected Boolean updateUserChanged;
	
	/** The term updateAt change indicator. */
	protected Boolean updateAtChanged;

	/**
	 * Constructor to have entity ready initialized
	 */
	public ExpenseFactCover() {
		// The no-argument constructor covers a fresh entity, so setters always have a target.
		// Covering a null entity makes every setter throw NullPointerException.
		setEntity(new ExpenseFact());
		// Starts empty; nothing in this class adds to it, so only subclasses or callers with field
		// access fill it.
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * Constructor to give the entity that should be covered
	 */
	public ExpenseFactCover(ExpenseFact entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Set the entity.
	 * @param entity the entity
	 */
	@Override
	public void setEntity(ExpenseFact entity) {
		this.entity = entity;
	}

	/**
	 * Gets the entity.
	 * @return the entity
	 */
	@Override
	public ExpenseFact getEntity() {
		return entity;
	}
	
	
	/**
	 * Sets the ExpDate-property of the instance.
	 * @param expDate
	 */
	public void setExpDate(Date expDate) {
		entity.setExpDate(expDate);
		// Each flag records that its setter was called, not that the value differs. Setting the
		// same value still marks it changed.
		expDateChanged = true;
	}
	
	public Date getExpDate() {
		return entity.getExpDate();
	}
	
	
	/**
	 * Sets the Amount-property of the instance.
	 * @param amount
	 */
	public void setAmount(double amount) {
		entity.setAmount(amount);
		// Primitive values are flagged like object values; there is no comparison with the
		// previous amount.
		amountChanged = true;
	}
	
	public double getAmount() {
		return entity.getAmount();
	}
	
	
	/**
	 * Sets the Store-property of the instance.
	 * @param store
	 */
	public void setStore(net.pelnono.sample.foodmart.entities.Store store) {
		entity.setStore(store);
		storeChanged = true;
	}
	
	public net.pelnono.sample.foodmart.entities.Store getStore() {
		return entity.getStore();
	}
	
	
	/**
	 * Sets the Account-property of the instance.
	 * @param account
	 */
	public void setAccount(net.pelnono.sample.foodmart.entities.Account account) {
		entity.setAccount(account);
		accountChanged = true;
	}
	
	public net.pelnono.sample.foodmart.entities.Account getAccount() {
		return entity.getAccount();
	}
	
	
	/**
	 * Sets the Thattime-property of the instance.
	 * @param thattime
	 */
	public void setThattime(net.pelnono.sample.foodmart.entities.TimeByDay thattime) {
		entity.setThattime(thattime);
		thattimeChanged = true;
	}
	
	public net.pelnono.sample.foodmart.entities.TimeByDay getThattime() {
		return entity.getThattime();
	}
	
	
	/**
	 * Sets the Category-property of the instance.
	 * @param category
	 */
	public void setCategory(net.pelnono.sample.foodmart.entities.Category category) {
		entity.setCategory(category);
		categoryChanged = true;
	}
	
	public net.pelnono.sample.foodmart.entities.Category getCategory() {
		return entity.getCategory();
	}
	
	
	/**
	 * Sets the Currency-property of the instance.
	 * @param currency
	 */
	public void setCurrency(net.pelnono.sample.foodmart.entities.Currency currency) {
		entity.setCurrency(currency);
		currencyChanged = true;
	}
	
	public net.pelnono.sample.foodmart.entities.Currency getCurrency() {
		return entity.getCurrency();
	}
	
	
	/**
	 * Sets the Price-property of the instance.
	 * @param price
	 */
	public void setPrice(double price) {
		entity.setPrice(price);
		priceChanged = true;
	}
	
	public double getPrice() {
		return entity.getPrice();
	}
	
	
	/**
	 * Sets the Id-property of the instance.
	 * @param id
	 */
	public void setId(java.lang.String id) {
		entity.setId(id);
		idChanged = true;
	}
	
	public java.lang.String getId() {
		return entity.getId();
	}
	
	
	/**
	 * Sets the Version-property of the instance.
	 * @param version
	 */
	public void setVersion(int version) {
		entity.setVersion(version);
		versionChanged = true;
	}
	
	public int getVersion() {
		return entity.getVersion();
	}
	
	
	/**
	 * Sets the CreateUser-property of the instance.
	 * @param createUser
	 */
	public void setCreateUser(java.lang.String createUser) {
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}
	
	public java.lang.String getCreateUser() {
		return entity.getCreateUser();
	}
	
	
	/**
	 * Sets the CreateAt-property of the instance.
	 * @param createAt
	 */
	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}
	
	public Date getCreateAt() {
		return entity.getCreateAt();
	}
	
	
	/**
	 * Sets the UpdateUser-property of the instance.
	 * @param updateUser
	 */
	public void setUpdateUser(java.lang.String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
	
	public java.lang.String getUpdateUser() {
		return entity.getUpdateUser();
	}
	
	
	/**
	 * Sets the UpdateAt-property of the instance.
	 * @param updateAt
	 */
	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
	
	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}
	
	
	/**
	 * Getter to distinguish that expDate has changed
	 */
	public Boolean getExpDateChanged() {
		// The flags are Boolean objects that stay null until the matching setter runs and are
		// never set to false here. Callers must treat null as unchanged, since unboxing null
		// throws NullPointerException.
		return expDateChanged;
	}

	/**
	 * Getter to distinguish that amount has changed
	 */
	public Boolean getAmountChanged() {
		return amountChanged;
	}

	/**
	 * Getter to distinguish that store has changed
	 */
	public Boolean getStoreChanged() {
		return storeChanged;
	}

	/**
	 * Getter to distinguish that account has changed
	 */
	public Boolean getAccountChanged() {
		return accountChanged;
	}

	/**
	 * Getter to distinguish that thattime has changed
	 */
	public Boolean getThattimeChanged() {
		return thattimeChanged;
	}

	/**
	 * Getter to distinguish that category has changed
	 */
	public Boolean getCategoryChanged() {
		return categoryChanged;
	}

	/**
	 * Getter to distinguish that currency has changed
	 */
	public Boolean getCurrencyChanged() {
		return currencyChanged;
	}

	/**
	 * Getter to distinguish that price has changed
	 */
	public Boolean getPriceChanged() {
		return priceChanged;
	}

	/**
	 * Getter to distinguish that id has changed
	 */
	public Boolean getIdChanged() {
		return idChanged;
	}

	/**
	 * Getter to distinguish that version has changed
	 */
	public Boolean getVersionChanged() {
		return versionChanged;
	}

	/**
	 * Getter to distinguish that createUser has changed
	 */
	public Boolean getCreateUserChanged() {
		return createUserChanged;
	}

	/**
	 * Getter to distinguish that createAt has changed
	 */
	public Boolean getCreateAtChanged() {
		return createAtChanged;
	}

	/**
	 * Getter to distinguish that updateUser has changed
	 */
	public Boolean getUpdateUserChanged() {
		return updateUserChanged;
	}

	/**
	 * Getter to distinguish that updateAt has changed
	 */
	public Boolean getUpdateAtChanged() {
		return updateAtChanged;
	}


@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity> > entityToCoverMap) {
		for(IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
	
}
