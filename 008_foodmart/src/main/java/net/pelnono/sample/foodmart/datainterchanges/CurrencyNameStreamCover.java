/*
 * Wraps one CurrencyNameStream entity and records which of its attributes were written through the
 * cover. The entity holds an import date, a latest marker, an import name and a list of
 * CurrencyName entries. Setters forward to the entity and mark a flag per attribute.
 * addToCurrencyNames links CurrencyNameCover children, so extendEntityToCoverMap can walk down
 * from the stream through its names to their Currency rates.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.CurrencyName;
import net.pelnono.sample.foodmart.entities.CurrencyNameStream;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class CurrencyNameStreamCover implements IEntityCover<CurrencyNameStream> {

	/**
	 * Target of all accessors. setEntity replaces it without clearing the flags or linked covers.
	 */
	protected CurrencyNameStream entity;
	/**
	 * Holds the CurrencyNameCover children added by addToCurrencyNames, in insertion order.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag is null until its setter runs, then true, and it is never reset here.
	 */
	protected Boolean importDateChanged;
	protected Boolean latestChanged;
	protected Boolean importnameChanged;
	protected Boolean currencyNamesChanged;
	protected Boolean fillNameChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts from a new CurrencyNameStream, ready to be filled through the setters.
	 */
	public CurrencyNameStreamCover() {
		super();
		setEntity(new CurrencyNameStream());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Uses the supplied entity directly. A null entity makes each accessor throw a
	 * NullPointerException.
	 */
	public CurrencyNameStreamCover(CurrencyNameStream entity) {
		super();
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(CurrencyNameStream entity) {
		this.entity = entity;
	}

	@Override
	public CurrencyNameStream getEntity() {
		return this.entity;
	}

	public void setImportDate(Date importDate) {
		entity.setImportDate(importDate);
		importDateChanged = true;
	}

	public Date getImportDate() {
		return entity.getImportDate();
	}

	/**
	 * latest is a primitive boolean, so the getter returns the entity's value and not a nullable
	 * Boolean.
	 */
	public void setLatest(boolean latest) {
		entity.setLatest(latest);
		latestChanged = true;
	}

	public boolean getLatest() {
		return entity.getLatest();
	}

	public void setImportname(String importname) {
		entity.setImportname(importname);
		importnameChanged = true;
	}

	public String getImportname() {
		return entity.getImportname();
	}

	/**
	 * Replaces the list. Its CurrencyName elements get no covers and are skipped by
	 * extendEntityToCoverMap.
	 */
	public void setCurrencyNames(List<CurrencyName> currencyNames) {
		entity.setCurrencyNames(currencyNames);
		currencyNamesChanged = true;
	}

	/**
	 * Adds the name's entity and keeps its cover for the map walk, but does not set
	 * currencyNamesChanged.
	 */
	public void addToCurrencyNames(CurrencyNameCover refCover) {
		entity.addToCurrencyNames(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<CurrencyName> getCurrencyNames() {
		return entity.getCurrencyNames();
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
	 * Like every flag getter below, returns null rather than false when nothing has been written.
	 */
	public Boolean getImportDateChanged() {
		return this.importDateChanged;
	}

	public Boolean getLatestChanged() {
		return this.latestChanged;
	}

	public Boolean getImportnameChanged() {
		return this.importnameChanged;
	}

	public Boolean getCurrencyNamesChanged() {
		return this.currencyNamesChanged;
	}

	public Boolean getFillNameChanged() {
		return this.fillNameChanged;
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
	 * Walks the linked covers depth-first before adding the stream. For example, a stream holding
	 * one name cover, which holds one CurrencyCover with no links, fills the map in the order
	 * currency, name, stream: three entries.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}

}
