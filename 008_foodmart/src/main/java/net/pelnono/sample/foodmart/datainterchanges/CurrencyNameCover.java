/*
 * Wraps one CurrencyName entity and records which of its attributes were written through the
 * cover. The entity holds an ISO code, a name, a countries string, a CurrencyNameStream link and a
 * list of Currency rates. Each setter writes through to the entity and then marks a per-attribute
 * flag. addToCurrencyRates links CurrencyCover children, which extendEntityToCoverMap later walks
 * so that each reached entity maps to its cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.CurrencyName;
import net.pelnono.sample.foodmart.entities.CurrencyNameStream;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class CurrencyNameCover implements IEntityCover<CurrencyName> {

	/**
	 * Dereferenced by every accessor. Swapping it with setEntity leaves the flags and linked
	 * covers as they were.
	 */
	protected CurrencyName entity;
	/**
	 * Collects the CurrencyCover children added through addToCurrencyRates, in insertion order.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag stays null until its setter runs and then holds true. Nothing here sets a flag
	 * back, so a flag records whether the attribute was ever written, not the current state.
	 */
	protected Boolean isoCodeChanged;
	protected Boolean nameChanged;
	protected Boolean countriesChanged;
	protected Boolean currencynameStreamChanged;
	protected Boolean currencyRatesChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Creates a blank CurrencyName for a cover that will be populated through its setters.
	 */
	public CurrencyNameCover() {
		super();
		setEntity(new CurrencyName());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Takes the entity as given. With null, every accessor throws a NullPointerException.
	 */
	public CurrencyNameCover(CurrencyName entity) {
		super();
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(CurrencyName entity) {
		this.entity = entity;
	}

	@Override
	public CurrencyName getEntity() {
		return this.entity;
	}

	public void setIsoCode(String isoCode) {
		entity.setIsoCode(isoCode);
		isoCodeChanged = true;
	}

	public String getIsoCode() {
		return entity.getIsoCode();
	}

	public void setName(String name) {
		entity.setName(name);
		nameChanged = true;
	}

	public String getName() {
		return entity.getName();
	}

	/**
	 * countries is a single String passed through as is. The cover neither splits nor validates
	 * it.
	 */
	public void setCountries(String countries) {
		entity.setCountries(countries);
		countriesChanged = true;
	}

	public String getCountries() {
		return entity.getCountries();
	}

	/**
	 * Stores the stream reference without a cover, so the map walk does not reach it.
	 */
	public void setCurrencynameStream(CurrencyNameStream currencynameStream) {
		entity.setCurrencynameStream(currencynameStream);
		currencynameStreamChanged = true;
	}

	public CurrencyNameStream getCurrencynameStream() {
		return entity.getCurrencynameStream();
	}

	/**
	 * Replaces the list without creating covers for its elements, so they stay out of
	 * extendEntityToCoverMap.
	 */
	public void setCurrencyRates(List<Currency> currencyRates) {
		entity.setCurrencyRates(currencyRates);
		currencyRatesChanged = true;
	}

	/**
	 * Adds the child's entity and keeps its cover for the map walk, but does not touch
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
	 * Like every flag getter below, yields null, not false, when the matching setter was never
	 * called.
	 */
	public Boolean getIsoCodeChanged() {
		return this.isoCodeChanged;
	}

	public Boolean getNameChanged() {
		return this.nameChanged;
	}

	public Boolean getCountriesChanged() {
		return this.countriesChanged;
	}

	public Boolean getCurrencynameStreamChanged() {
		return this.currencynameStreamChanged;
	}

	public Boolean getCurrencyRatesChanged() {
		return this.currencyRatesChanged;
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
	 * Registers the linked CurrencyCovers, and anything they link, before putting this name last.
	 * A repeated key ends up with the cover from the later put.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}

}
