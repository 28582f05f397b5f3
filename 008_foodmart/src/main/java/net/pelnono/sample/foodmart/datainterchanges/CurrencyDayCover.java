/*
 * Wraps one CurrencyDay entity and records which of its attributes were written through the cover.
 * The entity holds a rating date, its calendar parts, a CurrencyStream link and a list of Currency
 * rates. Each setter forwards its value to the entity and marks a flag for that attribute, which
 * the flag getters expose. addToCurrencyRates links CurrencyCover children, and
 * extendEntityToCoverMap follows those links, and theirs in turn, to map every reached entity to
 * its cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.CurrencyDay;
import net.pelnono.sample.foodmart.entities.CurrencyStream;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class CurrencyDayCover implements IEntityCover<CurrencyDay> {

	/**
	 * All accessors dereference this entity. setEntity replaces it but keeps the existing flags
	 * and linked covers.
	 */
	protected CurrencyDay entity;
	/**
	 * Holds only the CurrencyCover instances added through addToCurrencyRates, in the order they
	 * were added.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag is null until its setter runs, then true, and nothing here resets it. Checks
	 * should treat null as "not written".
	 */
	protected Boolean ratingDateChanged;
	protected Boolean theDayChanged;
	protected Boolean theMonthChanged;
	protected Boolean theYearChanged;
	protected Boolean dayOfMonthChanged;
	protected Boolean weekOfYearChanged;
	protected Boolean monthOfYearChanged;
	protected Boolean quarterChanged;
	protected Boolean currencydayStreamChanged;
	protected Boolean currencyRatesChanged;
	protected Boolean onPersistChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Builds a blank CurrencyDay so that the cover can be populated purely through its setters.
	 */
	public CurrencyDayCover() {
		super();
		setEntity(new CurrencyDay());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Uses the caller's entity directly. A null entity makes every accessor throw a
	 * NullPointerException.
	 */
	public CurrencyDayCover(CurrencyDay entity) {
		super();
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(CurrencyDay entity) {
		this.entity = entity;
	}

	@Override
	public CurrencyDay getEntity() {
		return this.entity;
	}

	/**
	 * Marks only ratingDateChanged. The calendar fields below keep their own flags, and the cover
	 * fills each one only when its own setter is called.
	 */
	public void setRatingDate(Date ratingDate) {
		entity.setRatingDate(ratingDate);
		ratingDateChanged = true;
	}

	public Date getRatingDate() {
		return entity.getRatingDate();
	}

	/**
	 * theDay, theMonth, theYear and quarter are Strings, while dayOfMonth, weekOfYear and
	 * monthOfYear are ints. The cover passes every value through unchanged, with no parsing.
	 */
	public void setTheDay(String theDay) {
		entity.setTheDay(theDay);
		theDayChanged = true;
	}

	public String getTheDay() {
		return entity.getTheDay();
	}

	public void setTheMonth(String theMonth) {
		entity.setTheMonth(theMonth);
		theMonthChanged = true;
	}

	public String getTheMonth() {
		return entity.getTheMonth();
	}

	public void setTheYear(String theYear) {
		entity.setTheYear(theYear);
		theYearChanged = true;
	}

	public String getTheYear() {
		return entity.getTheYear();
	}

	/**
	 * No range check is made here. A value such as 0 or 32 reaches the entity exactly as passed.
	 */
	public void setDayOfMonth(int dayOfMonth) {
		entity.setDayOfMonth(dayOfMonth);
		dayOfMonthChanged = true;
	}

	public int getDayOfMonth() {
		return entity.getDayOfMonth();
	}

	public void setWeekOfYear(int weekOfYear) {
		entity.setWeekOfYear(weekOfYear);
		weekOfYearChanged = true;
	}

	public int getWeekOfYear() {
		return entity.getWeekOfYear();
	}

	public void setMonthOfYear(int monthOfYear) {
		entity.setMonthOfYear(monthOfYear);
		monthOfYearChanged = true;
	}

	public int getMonthOfYear() {
		return entity.getMonthOfYear();
	}

	public void setQuarter(String quarter) {
		entity.setQuarter(quarter);
		quarterChanged = true;
	}

	public String getQuarter() {
		return entity.getQuarter();
	}

	/**
	 * Stores the CurrencyStream reference without a cover, so extendEntityToCoverMap does not
	 * register it.
	 */
	public void setCurrencydayStream(CurrencyStream currencydayStream) {
		entity.setCurrencydayStream(currencydayStream);
		currencydayStreamChanged = true;
	}

	public CurrencyStream getCurrencydayStream() {
		return entity.getCurrencydayStream();
	}

	/**
	 * Replaces the list wholesale. Its Currency elements get no covers here and stay out of
	 * referencedEntityCovers.
	 */
	public void setCurrencyRates(List<Currency> currencyRates) {
		entity.setCurrencyRates(currencyRates);
		currencyRatesChanged = true;
	}

	/**
	 * Appends the rate's entity to the list and keeps its cover for the map walk, but does not set
	 * currencyRatesChanged.
	 */
	public void addToCurrencyRates(CurrencyCover refCover) {
		entity.addToCurrencyRates(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<Currency> getCurrencyRates() {
		return entity.getCurrencyRates();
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
	 * Like every flag getter below, returns the raw Boolean, which is null for an attribute that
	 * was never set.
	 */
	public Boolean getRatingDateChanged() {
		return this.ratingDateChanged;
	}

	public Boolean getTheDayChanged() {
		return this.theDayChanged;
	}

	public Boolean getTheMonthChanged() {
		return this.theMonthChanged;
	}

	public Boolean getTheYearChanged() {
		return this.theYearChanged;
	}

	public Boolean getDayOfMonthChanged() {
		return this.dayOfMonthChanged;
	}

	public Boolean getWeekOfYearChanged() {
		return this.weekOfYearChanged;
	}

	public Boolean getMonthOfYearChanged() {
		return this.monthOfYearChanged;
	}

	public Boolean getQuarterChanged() {
		return this.quarterChanged;
	}

	public Boolean getCurrencydayStreamChanged() {
		return this.currencydayStreamChanged;
	}

	public Boolean getCurrencyRatesChanged() {
		return this.currencyRatesChanged;
	}

	public Boolean getOnPersistChanged() {
		return this.onPersistChanged;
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
	 * Recurses into the linked covers first and puts this day last. For example, a day with two
	 * CurrencyCovers that have no links of their own ends with three entries: the first currency,
	 * the second, then the day. A repeated key keeps the cover from the later put.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}

}
