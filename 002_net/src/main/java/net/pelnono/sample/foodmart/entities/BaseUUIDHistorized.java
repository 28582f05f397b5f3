/*
 * Holds the shared columns of versioned records and lets the persistence provider read, write and
 * track them through direct method calls. Each public getter and setter first refuses to run on a
 * disposed object. It then goes through a _persistence_get_ or _persistence_set_ pair that checks
 * the attribute was fetched and, on a set, reports the change to the registered
 * PropertyChangeListener before storing the value. The provider hooks by field name, for cloning,
 * session, cache key, fetch group and links are plain field accessors with no disposed check.
 * Equality compares the id and the optimistic-lock version, while the hash uses the id alone.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.EmbeddedId;
import javax.persistence.MappedSuperclass;
import javax.persistence.PreRemove;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import lombok.SneakyThrows;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.jpa.services.listener.EntityInfoListener;
import org.eclipse.osbp.runtime.common.annotations.CreateAt;
import org.eclipse.osbp.runtime.common.annotations.CreateBy;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.UpdateAt;
import org.eclipse.osbp.runtime.common.annotations.UpdateBy;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroupTracker;

/**
 * Mapped superclass of historized entities: the id is a UUID plus the time the version is valid
 * from, so each version of a record is its own row, with the version bookkeeping and the same
 * optimistic-locking version and audit columns as BaseUUID.
 */
@MappedSuperclass
@EntityListeners(EntityInfoListener.class)
public class BaseUUIDHistorized
	implements
		IEntity,
		Cloneable,
		PersistenceWeaved,
		PersistenceEntity,
		PersistenceObject,
		FetchGroupTracker,
		PersistenceWeavedFetchGroups,
		ChangeTracker,
		PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {

	
	/**
	 * Not persisted. Once true, every public getter and setter throws through checkDisposed, while
	 * equals, hashCode and the _persistence_ hooks keep working on the same fields.
	 */
	@Transient
	@Dispose
	private boolean disposed;
	/**
	 * The record's UUID plus the time this version is valid from; each version is its own row.
	 */
	@EmbeddedId
	@Valid
	private UUIDHist id;

	@Column(name = "VALID_UNTIL")
	private long validUntil;

	@Column(name = "HIST_CURRENT")
	private boolean histCurrent;

	@Column(name = "CUSTOM_VERSION")
	private boolean customVersion;

	@Column(name = "HIST_DOMAIN_KEY")
	private String histDomainKey;

	/**
	 * JPA uses this value for optimistic locking on update, and equalVersions treats two objects
	 * with the same id but different version values as unequal.
	 */
	@Version

	@Column(name = "VERSION")
	private int version;

	/**
	 * The class registers EntityInfoListener and tags these four audit fields with CreateBy,
	 * CreateAt, UpdateBy and UpdateAt; within this class they are assigned only by their setters
	 * and by _persistence_set.
	 */
	@CreateBy
	@Column(name = "CREATE_USER")

	private String createUser;

	@CreateAt
	@Valid
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATE_AT")

	private java.util.Date createAt;

	@UpdateBy
	@Column(name = "UPDATE_USER")

	private String updateUser;

	@UpdateAt
	@Valid
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "UPDATE_AT")

	private java.util.Date updateAt;

	static final long serialVersionUID = 1L;

	@Dispose
	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Called first by every public getter and setter. It throws an unchecked RuntimeException, so
	 * callers need no throws clause, and the message embeds this object's toString.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException(
					"Object already disposed: " + this);
		}
	}

	/**
	 * Idempotent: a second call returns at once. Only the flag changes and no field is cleared, so
	 * the values stay reachable through the _persistence_ accessors.
	 */
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		this.disposed = true;
		
	}

	public BaseUUIDHistorized() {
		super();

		// A new record gets a fresh UUID, valid from now, before it is ever saved.
		this.id = new UUIDHist();
	}

	/**
	 * Returns the id field, which is distinct from the provider's cached key object returned by
	 * _persistence_getId.
	 */
	public UUIDHist getId() {
		checkDisposed();
		return _persistence_get_id();
	}

	public void setId(UUIDHist id) {
		checkDisposed();
		_persistence_set_id(id);
	}

	public long getValidUntil() {
		checkDisposed();
		return _persistence_get_validUntil();
	}

	public void setValidUntil(long validUntil) {
		checkDisposed();
		_persistence_set_validUntil(validUntil);
	}

	public boolean getHistCurrent() {
		checkDisposed();
		return _persistence_get_histCurrent();
	}

	public void setHistCurrent(boolean histCurrent) {
		checkDisposed();
		_persistence_set_histCurrent(histCurrent);
	}

	public boolean getCustomVersion() {
		checkDisposed();
		return _persistence_get_customVersion();
	}

	public void setCustomVersion(boolean customVersion) {
		checkDisposed();
		_persistence_set_customVersion(customVersion);
	}

	public String getHistDomainKey() {
		checkDisposed();
		return _persistence_get_histDomainKey();
	}

	public void setHistDomainKey(String histDomainKey) {
		checkDisposed();
		_persistence_set_histDomainKey(histDomainKey);
	}

	public int getVersion() {
		checkDisposed();
		return _persistence_get_version();
	}

	public void setVersion(int version) {
		checkDisposed();
		_persistence_set_version(version);
	}

	public String getCreateUser() {
		checkDisposed();
		return _persistence_get_createUser();
	}

	public void setCreateUser(String createUser) {
		checkDisposed();
		_persistence_set_createUser(createUser);
	}

	public java.util.Date getCreateAt() {
		checkDisposed();
		return _persistence_get_createAt();
	}

	public void setCreateAt(java.util.Date createAt) {
		checkDisposed();
		_persistence_set_createAt(createAt);
	}

	public String getUpdateUser() {
		checkDisposed();
		return _persistence_get_updateUser();
	}

	public void setUpdateUser(String updateUser) {
		checkDisposed();
		_persistence_set_updateUser(updateUser);
	}

	public java.util.Date getUpdateAt() {
		checkDisposed();
		return _persistence_get_updateAt();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		checkDisposed();
		_persistence_set_updateAt(updateAt);
	}

	/**
	 * Needs the exact same runtime class, so a subclass instance never equals a parent instance.
	 * Two null ids count as a match. Example: two copies with the same id and versions 2 and 3
	 * pass the id check but fail the version check, so the result is false.
	 */
	public boolean equalVersions(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BaseUUIDHistorized other = (BaseUUIDHistorized) obj;
		if (_persistence_get_id() == null) {
			if (other._persistence_get_id() != null)
				return false;
		} else if (!_persistence_get_id().equals(other._persistence_get_id()))
			return false;
		if (other._persistence_get_version() != _persistence_get_version()) {
			return false;
		}
		return true;
	}

	@Override
	public boolean equals(Object obj) {
		return equalVersions(obj);
	}

	/**
	 * Uses only the id, so objects that equalVersions calls equal always share a hash. Example: a
	 * null id gives 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result) + ((_persistence_get_id() == null) ? 0 : _persistence_get_id().hashCode());
		return result;
	}

	@PreRemove
	protected void preRemove() {
		// can be overwritten
	}

	/**
	 * Clears the listener, fetch group, session and primary key so a clone does not report changes
	 * to, or share tracking state with, the original. The cache key and link holders are left as
	 * they were.
	 */
	public Object _persistence_post_clone() {
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	/**
	 * SneakyThrows lets CloneNotSupportedException pass without a throws clause. Because the class
	 * is Cloneable, Object.clone copies every field by reference, so the clone shares the same
	 * UUIDHist and Date objects.
	 */
	@SneakyThrows
	@Override
	public Object _persistence_shallow_clone() {
		return super.clone();
	} 	

	/**
	 * Set and read only through the hooks below. This key object is separate from the id field.
	 */
	protected transient Object _persistence_primaryKey;
	protected transient org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_cacheKey;
	
	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object objectId) {
		_persistence_primaryKey = objectId;	
	}

	public org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	public void _persistence_setCacheKey(org.eclipse.persistence.internal.identitymaps.CacheKey cacheKey) {
		this._persistence_cacheKey = cacheKey;
	}

	/**
	 * Builds a blank instance through the source constructor, which, unlike the no-argument one,
	 * assigns no UUIDHist, so id stays null until the provider sets it.
	 */
	public Object _persistence_new(PersistenceObject source){
		return new BaseUUIDHistorized(source);
	}
	
	public BaseUUIDHistorized(PersistenceObject source){
		super();

	}

	

	/**
	 * Reads the raw field with no fetch check and no disposed check. Primitive fields come back
	 * boxed, and any name not listed yields null.
	 */
	public Object _persistence_get(String fieldName) {
		if (fieldName == "updateUser"){
			return updateUser;
		} else if (fieldName == "updateAt"){
			return updateAt;
		} else if (fieldName == "createUser"){
			return createUser;
		} else if (fieldName == "id"){
			return id;
		} else if (fieldName == "version"){
			return version;
		} else if (fieldName == "createAt"){
			return createAt;
		} else if (fieldName == "validUntil"){
			return validUntil;
		} else if (fieldName == "histCurrent"){
			return histCurrent;
		} else if (fieldName == "customVersion"){
			return customVersion;
		} else if (fieldName == "histDomainKey"){
			return histDomainKey;
		} 
		return null;
	}

	/**
	 * Writes the raw field without firing a change event. Primitive fields are unboxed from the
	 * given wrapper, so a null value for version, validUntil, histCurrent or customVersion throws
	 * NullPointerException, a value of the wrong type throws ClassCastException, and an unlisted
	 * name is ignored.
	 */
	public void _persistence_set(String fieldName, Object value) {
		if (fieldName == "updateUser"){
			updateUser = (String)value;
			return;
		} else if (fieldName == "updateAt"){
			updateAt = (java.util.Date)value;
			return;
		} else if (fieldName == "createUser"){
			createUser = (String)value;
			return;
		} else if (fieldName == "id"){
			id = (UUIDHist)value;
			return;
		} else if (fieldName == "version"){
			version = (Integer)value;
			return;
		} else if (fieldName == "createAt"){
			createAt = (java.util.Date)value;
			return;
		} else if (fieldName == "validUntil"){
			validUntil = (Long)value;
			return;
		} else if (fieldName == "histCurrent"){
			histCurrent = (Boolean)value;
			return;
		} else if (fieldName == "customVersion"){
			customVersion = (Boolean)value;
			return;
		} else if (fieldName == "histDomainKey"){
			histDomainKey = (String)value;
			return;
		} 
		return;
	}
	
	public String _persistence_get_updateUser() {
		_persistence_checkFetched("updateUser");
		return updateUser;
	}

	/**
	 * The change is reported before the assignment because the event reads the still-current field
	 * as its old value; swapping the two lines would report the new value twice.
	 */
	public void _persistence_set_updateUser(String updateUser) {
		_persistence_checkFetchedForSet("updateUser");
		_persistence_propertyChange("updateUser", this.updateUser, updateUser);
		this.updateUser = updateUser;
	}

	public java.util.Date _persistence_get_updateAt() {
		_persistence_checkFetched("updateAt");
		return updateAt;
	}

	public void _persistence_set_updateAt(java.util.Date updateAt) {
		_persistence_checkFetchedForSet("updateAt");
		_persistence_propertyChange("updateAt", this.updateAt, updateAt);
		this.updateAt = updateAt;
	}

	public String _persistence_get_createUser() {
		_persistence_checkFetched("createUser");
		return createUser;
	}

	public void _persistence_set_createUser(String createUser) {
		_persistence_checkFetchedForSet("createUser");
		_persistence_propertyChange("createUser", this.createUser, createUser);
		this.createUser = createUser;
	}

	public UUIDHist _persistence_get_id() {
		_persistence_checkFetched("id");
		return id;
	}

	public void _persistence_set_id(UUIDHist id) {
		_persistence_checkFetchedForSet("id");
		_persistence_propertyChange("id", this.id, id);
		this.id = id;
	}

	public int _persistence_get_version() {
		_persistence_checkFetched("version");
		return version;
	}

	/**
	 * Both values are boxed into new Integer objects, so they are never the same reference and a
	 * listener gets an event even when the number does not change.
	 */
	public void _persistence_set_version(int version) {
		_persistence_checkFetchedForSet("version");
		_persistence_propertyChange("version", new java.lang.Integer(this.version), new java.lang.Integer(version));
		this.version = version;
	}

	public java.util.Date _persistence_get_createAt() {
		_persistence_checkFetched("createAt");
		return createAt;
	}

	public void _persistence_set_createAt(java.util.Date createAt) {
		_persistence_checkFetchedForSet("createAt");
		_persistence_propertyChange("createAt", this.createAt, createAt);
		this.createAt = createAt;
	}

	public long _persistence_get_validUntil() {
		_persistence_checkFetched("validUntil");
		return validUntil;
	}

	public void _persistence_set_validUntil(long validUntil) {
		_persistence_checkFetchedForSet("validUntil");
		_persistence_propertyChange("validUntil", new java.lang.Long(this.validUntil), new java.lang.Long(validUntil));
		this.validUntil = validUntil;
	}

	public boolean _persistence_get_histCurrent() {
		_persistence_checkFetched("histCurrent");
		return histCurrent;
	}

	public void _persistence_set_histCurrent(boolean histCurrent) {
		_persistence_checkFetchedForSet("histCurrent");
		_persistence_propertyChange("histCurrent", new java.lang.Boolean(this.histCurrent), new java.lang.Boolean(histCurrent));
		this.histCurrent = histCurrent;
	}

	public boolean _persistence_get_customVersion() {
		_persistence_checkFetched("customVersion");
		return customVersion;
	}

	public void _persistence_set_customVersion(boolean customVersion) {
		_persistence_checkFetchedForSet("customVersion");
		_persistence_propertyChange("customVersion", new java.lang.Boolean(this.customVersion), new java.lang.Boolean(customVersion));
		this.customVersion = customVersion;
	}

	public String _persistence_get_histDomainKey() {
		_persistence_checkFetched("histDomainKey");
		return histDomainKey;
	}

	public void _persistence_set_histDomainKey(String histDomainKey) {
		_persistence_checkFetchedForSet("histDomainKey");
		_persistence_propertyChange("histDomainKey", this.histDomainKey, histDomainKey);
		this.histDomainKey = histDomainKey;
	}

	protected transient java.beans.PropertyChangeListener _persistence_listener;
	public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}
	public void _persistence_setPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		_persistence_listener = listener;
	}
	/**
	 * Fires only when a listener is set and the two references differ. Two equal strings held in
	 * different objects therefore still produce an event.
	 */
	public void _persistence_propertyChange(String name, Object oldValue, Object newValue) {
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new java.beans.PropertyChangeEvent(this, name, oldValue, newValue));
		}
	}
	

	protected transient org.eclipse.persistence.sessions.Session _persistence_session;
	public org.eclipse.persistence.sessions.Session _persistence_getSession() {
		return _persistence_session;
	}
	public void _persistence_setSession(org.eclipse.persistence.sessions.Session session) {
		_persistence_session = session;
	}
	
	/**
	 * Excluded from JPA and XML mapping but not Java-transient. A null fetch group means every
	 * attribute counts as fetched.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.queries.FetchGroup _persistence_fetchGroup;

	protected transient boolean _persistence_shouldRefreshFetchGroup;
	
	public org.eclipse.persistence.queries.FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}
	public void _persistence_setFetchGroup(org.eclipse.persistence.queries.FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}
	public boolean _persistence_shouldRefreshFetchGroup() {
		return this._persistence_shouldRefreshFetchGroup;
	}
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}
	public void _persistence_resetFetchGroup() {
		
	}
	/**
	 * Example: with fetch group null this returns true for any name; otherwise it is true only for
	 * attributes the group contains.
	 */
	public boolean _persistence_isAttributeFetched(String attribute) {
		return (this._persistence_fetchGroup == null) || this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}
	
	/**
	 * An attribute outside the fetch group is handed to EntityManagerImpl before the field is
	 * read; the ForSet variant does the same before a write.
	 */
	public void _persistence_checkFetched(java.lang.String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute((org.eclipse.persistence.queries.FetchGroupTracker)this, attribute);
		}
	}
	public void _persistence_checkFetchedForSet(java.lang.String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttributeForSet((org.eclipse.persistence.queries.FetchGroupTracker)this, attribute);
		}
	}
	

	/**
	 * Plain holders that the provider sets and reads. Nothing else in this class touches them, and
	 * _persistence_post_clone leaves them as they are.
	 */
	protected transient List _persistence_relationshipInfo;
	protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_href;
	protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_links; 

	@Override
	public List _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}
	@Override
	public void _persistence_setRelationships(List _relationshipInfo) {
		_persistence_relationshipInfo = _relationshipInfo;
	}
	@Override
	public org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_getHref() {
		return  _persistence_href;
	}
	@Override
	public void _persistence_setHref(org.eclipse.persistence.internal.jpa.rs.metadata.model.Link href) {
		_persistence_href = href;
	}
	@Override
	public org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}
	@Override
	public void _persistence_setLinks(org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks link) {
		_persistence_links = link;	
	}
}
