/*
 * Wraps a BaseUUIDHistorized entity so that each setter writes through to the entity and also
 * records that the field was written. Data-interchange code can then tell fields set during an
 * import from untouched ones. Getters read straight from the wrapped entity. Each *Changed getter
 * returns null until its setter has run, and true after that. extendEntityToCoverMap registers the
 * referenced covers first and then this cover under its own entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.BaseUUIDHistorized;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class BaseUUIDHistorizedCover implements IEntityCover<BaseUUIDHistorized> {

	/**
	 * The wrapped entity, which every accessor reads or writes. It must be non-null before any
	 * accessor runs; the no-argument constructor supplies a fresh instance.
	 */
	protected BaseUUIDHistorized entity;
	/**
	 * Covers of related entities. Both constructors start it empty, and extendEntityToCoverMap
	 * walks it.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Change flags are Boolean objects, so they are null until the matching setter runs and are
	 * never reset to false. idChanged has no setter here, so it stays null unless a subclass
	 * assigns it.
	 */
	protected Boolean idChanged;
	protected Boolean validUntilChanged;
	protected Boolean histCurrentChanged;
	protected Boolean customVersionChanged;
	protected Boolean histDomainKeyChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public BaseUUIDHistorizedCover() {
		this.setEntity(new BaseUUIDHistorized());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public BaseUUIDHistorizedCover(BaseUUIDHistorized entity) {
		this.setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(BaseUUIDHistorized entity) {
		this.entity = entity;
	}

	@Override
	public BaseUUIDHistorized getEntity() {
		return this.entity;
	}

	/**
	 * Each setter writes the value to the entity first and then marks its flag. Writing a value
	 * equal to the old one still counts as a change.
	 */
	public void setValidUntil(long validUntil) {
		this.entity.setValidUntil(validUntil);
		this.validUntilChanged = true;
	}

	public long getValidUntil() {
		return this.entity.getValidUntil();
	}

	public void setHistCurrent(boolean histCurrent) {
		this.entity.setHistCurrent(histCurrent);
		this.histCurrentChanged = true;
	}

	public boolean getHistCurrent() {
		return this.entity.getHistCurrent();
	}

	public void setCustomVersion(boolean customVersion) {
		this.entity.setCustomVersion(customVersion);
		this.customVersionChanged = true;
	}

	public boolean getCustomVersion() {
		return this.entity.getCustomVersion();
	}

	public void setHistDomainKey(String histDomainKey) {
		this.entity.setHistDomainKey(histDomainKey);
		this.histDomainKeyChanged = true;
	}

	public String getHistDomainKey() {
		return this.entity.getHistDomainKey();
	}

	public void setVersion(int version) {
		this.entity.setVersion(version);
		this.versionChanged = true;
	}

	public int getVersion() {
		return this.entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		this.entity.setCreateUser(createUser);
		this.createUserChanged = true;
	}

	public String getCreateUser() {
		return this.entity.getCreateUser();
	}

	public void setCreateAt(Date createAt) {
		this.entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}

	public Date getCreateAt() {
		return this.entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		this.entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}

	public String getUpdateUser() {
		return this.entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt) {
		this.entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}

	public Date getUpdateAt() {
		return this.entity.getUpdateAt();
	}

	public Boolean getIdChanged() {
		return this.idChanged;
	}

	public Boolean getValidUntilChanged() {
		return this.validUntilChanged;
	}

	public Boolean getHistCurrentChanged() {
		return this.histCurrentChanged;
	}

	public Boolean getCustomVersionChanged() {
		return this.customVersionChanged;
	}

	public Boolean getHistDomainKeyChanged() {
		return this.histDomainKeyChanged;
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

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Referenced covers are registered depth-first before this one. If a referenced cover
		// wraps the same entity instance, this cover's put runs last and replaces that entry.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
