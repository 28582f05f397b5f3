/*
 * Wraps a GLN entity for the data interchange layer. Each setter writes through to the entity and
 * sets that field's change flag to true, and each getter reads straight from the entity. The flags
 * are Boolean objects that stay null until their setter runs, and no code here ever sets them back
 * to false. The no-argument constructor wraps a new empty entity, while the other wraps the given
 * one, which is how GLN's export builds its list. extendEntityToCoverMap adds the referenced
 * covers first and then this one, keyed by the entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class GLNCover implements IEntityCover<net.pelnono.sample.foodmart.entities.GLN> {

	/**
	 * Every accessor delegates to this entity, so a null entity makes each getter and setter throw
	 * NullPointerException.
	 */
	protected net.pelnono.sample.foodmart.entities.GLN entity;

	/**
	 * Both constructors start this list empty; extendEntityToCoverMap walks it before registering
	 * this cover.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag is null when its setter has not been called and true afterwards; callers must
	 * handle null rather than expect false.
	 */
	protected Boolean gcpChanged;
	protected Boolean glnChanged;
	protected Boolean nameChanged;
	protected Boolean addressChanged;
	protected Boolean contactChanged;
	protected Boolean lastchangeChanged;
	protected Boolean providerChanged;
	protected Boolean searchgtinChanged;
	protected Boolean gepirgcpChanged;
	protected Boolean addpartyidChanged;
	protected Boolean returncodeChanged;
	protected Boolean sourceChanged;
	protected Boolean syncdtChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public GLNCover() {
		// A new empty entity is created so that setters can be called on this cover straight away.
		setEntity(new net.pelnono.sample.foodmart.entities.GLN());
		referencedEntityCovers = new ArrayList<>();
	}

	/**
	 * The given entity is wrapped, not copied, so setters change the caller's instance.
	 */
	public GLNCover(net.pelnono.sample.foodmart.entities.GLN entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<>();
	}

	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.GLN entity) {
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.GLN getEntity() {
		return entity;
	}

	/**
	 * The flag becomes true on every call, even when the new value equals the old one or is null.
	 */
	public void setGcp(String gcp) {
		this.entity.setGcp(gcp);
		this.gcpChanged = true;
	}

	public String getGcp() {
		return this.entity.getGcp();
	}

	public void setGln(String gln) {
		this.entity.setGln(gln);
		this.glnChanged = true;
	}

	public String getGln() {
		return this.entity.getGln();
	}

	public void setName(String name) {
		this.entity.setName(name);
		this.nameChanged = true;
	}

	public String getName() {
		return this.entity.getName();
	}

	public void setLastchange(String lastchange) {
		this.entity.setLastchange(lastchange);
		this.lastchangeChanged = true;
	}

	public String getLastchange() {
		return this.entity.getLastchange();
	}

	public void setProvider(String provider) {
		this.entity.setProvider(provider);
		this.providerChanged = true;
	}

	public String getProvider() {
		return this.entity.getProvider();
	}

	public void setSearchgtin(String searchgtin) {
		this.entity.setSearchgtin(searchgtin);
		this.searchgtinChanged = true;
	}

	public String getSearchgtin() {
		return this.entity.getSearchgtin();
	}

	public void setGepirgcp(String gepirgcp) {
		this.entity.setGepirgcp(gepirgcp);
		this.gepirgcpChanged = true;
	}

	public String getGepirgcp() {
		return this.entity.getGepirgcp();
	}

	public void setAddpartyid(String addpartyid) {
		this.entity.setAddpartyid(addpartyid);
		this.addpartyidChanged = true;
	}

	public String getAddpartyid() {
		return this.entity.getAddpartyid();
	}

	/**
	 * The int value passes straight to the entity; the flag records only that the setter ran, not
	 * that the value changed.
	 */
	public void setReturncode(int returncode) {
		this.entity.setReturncode(returncode);
		this.returncodeChanged = true;
	}

	public int getReturncode() {
		return this.entity.getReturncode();
	}

	public void setSource(String source) {
		this.entity.setSource(source);
		this.sourceChanged = true;
	}

	public String getSource() {
		return this.entity.getSource();
	}

	public void setSyncdt(Date syncdt) {
		this.entity.setSyncdt(syncdt);
		this.syncdtChanged = true;
	}

	public Date getSyncdt() {
		return this.entity.getSyncdt();
	}

	public void setId(String id) {
		this.entity.setId(id);
		this.idChanged = true;
	}

	public String getId() {
		return this.entity.getId();
	}

	/**
	 * Writing version through the cover changes the entity's version field directly, the same as
	 * any other setter.
	 */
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

	/**
	 * Returns null, not false, for a field whose setter was never called on this cover.
	 */
	public Boolean getGcpChanged() {
		return this.gcpChanged;
	}

	public Boolean getGlnChanged() {
		return this.glnChanged;
	}

	public Boolean getNameChanged() {
		return this.nameChanged;
	}

	public Boolean getAddressChanged() {
		return this.addressChanged;
	}

	public Boolean getContactChanged() {
		return this.contactChanged;
	}

	public Boolean getLastchangeChanged() {
		return this.lastchangeChanged;
	}

	public Boolean getProviderChanged() {
		return this.providerChanged;
	}

	public Boolean getSearchgtinChanged() {
		return this.searchgtinChanged;
	}

	public Boolean getGepirgcpChanged() {
		return this.gepirgcpChanged;
	}

	public Boolean getAddpartyidChanged() {
		return this.addpartyidChanged;
	}

	public Boolean getReturncodeChanged() {
		return this.returncodeChanged;
	}

	public Boolean getSourceChanged() {
		return this.sourceChanged;
	}

	public Boolean getSyncdtChanged() {
		return this.syncdtChanged;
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

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Referenced covers are added before this one, so if one of them maps the same entity, the
		// later put makes this cover the entry for it.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(this.entity, this);
	}

}
