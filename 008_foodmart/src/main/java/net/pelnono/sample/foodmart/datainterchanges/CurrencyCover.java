/*
 * Wraps one Currency entity so that a data-interchange step can fill its attributes and keep track
 * of which ones were written. Each setter passes its value to the wrapped entity and then marks a
 * matching flag, which the flag getters report. The addTo methods link child covers, and
 * extendEntityToCoverMap walks those links so that each entity it reaches maps back to a cover.
 * Every setter and getter dereferences the wrapped entity, so that entity must be non-null before
 * any of them runs.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.CurrencyDay;
import net.pelnono.sample.foodmart.entities.CurrencyName;
import net.pelnono.sample.foodmart.entities.ExpenseFact;
import net.pelnono.sample.foodmart.entities.Salary;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class CurrencyCover implements IEntityCover<Currency> {

	/**
	 * Every accessor reads and writes this entity. setEntity swaps it without clearing the flags
	 * or the linked covers, so those still describe edits made to the earlier instance.
	 */
	protected Currency entity;
	/**
	 * Holds the covers added through addToExpenses and addToSalaries, in insertion order, so that
	 * extendEntityToCoverMap can visit them.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag starts as null and becomes true when its setter runs, and nothing here resets it.
	 * A null flag therefore means the attribute was never set through this cover; it is not false.
	 */
	protected Boolean conversionRatioChanged;
	protected Boolean currencyDateChanged;
	protected Boolean currencyDayChanged;
	protected Boolean currencyNameChanged;
	protected Boolean expensesChanged;
	protected Boolean salariesChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts from a fresh Currency, so a cover built this way can be filled entirely through its
	 * setters.
	 */
	public CurrencyCover() {
		super();
		setEntity(new Currency());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Adopts the given entity as it is. If null is passed, every later accessor throws a
	 * NullPointerException.
	 */
	public CurrencyCover(Currency entity) {
		super();
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(Currency entity) {
		this.entity = entity;
	}

	@Override
	public Currency getEntity() {
		return this.entity;
	}

	/**
	 * The entity setter runs before the flag is marked, so if that setter throws, the flag keeps
	 * its previous value.
	 */
	public void setConversionRatio(double conversionRatio) {
		entity.setConversionRatio(conversionRatio);
		conversionRatioChanged = true;
	}

	public double getConversionRatio() {
		return entity.getConversionRatio();
	}

	public void setCurrencyDate(Date currencyDate) {
		entity.setCurrencyDate(currencyDate);
		currencyDateChanged = true;
	}

	public Date getCurrencyDate() {
		return entity.getCurrencyDate();
	}

	public void setCurrencyDay(CurrencyDay currencyDay) {
		entity.setCurrencyDay(currencyDay);
		currencyDayChanged = true;
	}

	public CurrencyDay getCurrencyDay() {
		return entity.getCurrencyDay();
	}

	public void setCurrencyName(CurrencyName currencyName) {
		entity.setCurrencyName(currencyName);
		currencyNameChanged = true;
	}

	public CurrencyName getCurrencyName() {
		return entity.getCurrencyName();
	}

	/**
	 * Replaces the whole list without wrapping its elements. They are not added to
	 * referencedEntityCovers, so extendEntityToCoverMap never registers them.
	 */
	public void setExpenses(List<ExpenseFact> expenses) {
		entity.setExpenses(expenses);
		expensesChanged = true;
	}

	/**
	 * Adds the child's entity to the expenses list and keeps the child cover for the map walk, but
	 * leaves expensesChanged untouched. It reads the child's protected field directly, which
	 * compiles because both covers share a package.
	 */
	public void addToExpenses(ExpenseFactCover refCover) {
		entity.addToExpenses(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<ExpenseFact> getExpenses() {
		return entity.getExpenses();
	}

	public void setSalaries(List<Salary> salaries) {
		entity.setSalaries(salaries);
		salariesChanged = true;
	}

	/**
	 * Follows the addToExpenses pattern: salariesChanged keeps its value and the SalaryCover joins
	 * referencedEntityCovers.
	 */
	public void addToSalaries(SalaryCover refCover) {
		entity.addToSalaries(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<Salary> getSalaries() {
		return entity.getSalaries();
	}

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

	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	public Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	/**
	 * Like every flag getter below, returns null rather than false for an attribute whose setter
	 * has never been called.
	 */
	public Boolean getConversionRatioChanged() {
		return this.conversionRatioChanged;
	}

	public Boolean getCurrencyDateChanged() {
		return this.currencyDateChanged;
	}

	public Boolean getCurrencyDayChanged() {
		return this.currencyDayChanged;
	}

	public Boolean getCurrencyNameChanged() {
		return this.currencyNameChanged;
	}

	public Boolean getExpensesChanged() {
		return this.expensesChanged;
	}

	public Boolean getSalariesChanged() {
		return this.salariesChanged;
	}

	public Boolean getIdChanged() {
		return this.idChanged;
	}

	public Boolean getVersionChanged() {
		return this.versionChanged;
	}

	public Boolean getCreateUserChanged() {
		return this.createUserChanged;
	}

	public Boolean getCreateAtChanged() {
		return this.createAtChanged;
	}

	public Boolean getUpdateUserChanged() {
		return this.updateUserChanged;
	}

	public Boolean getUpdateAtChanged() {
		return this.updateAtChanged;
	}

	/**
	 * Calls each linked cover's own extendEntityToCoverMap before adding this entity, so whatever
	 * those covers register is already in the map when the Currency is put last. If an entity is
	 * already a key, Map.put replaces its cover with the one visited later.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}

}
