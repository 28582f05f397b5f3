/*
 * Stores one key/value pair attached to a LoggingEvent as a row of LOGGING_EVENT_PROPERTY, and
 * implements EclipseLink's change-tracking, fetch-group and lazy-loading contracts directly.
 * Public getters and setters first reject use after dispose(). They then go through the
 * _persistence_get_/set_ accessors, which hand any attribute outside the current fetch group to
 * EntityManagerImpl and report changes to the registered PropertyChangeListener. The event link is
 * lazy: its value lives in a value holder that the event accessors create on demand and keep in
 * step with the event field. Identity, equality and hashing all rest on the database-assigned id.
 */
package net.pelnono.sample.foodmart.entities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

@Entity
@Table(name = "LOGGING_EVENT_PROPERTY")
@DiscriminatorValue("LOGGING_EVENT_PROPERTY")
public class LoggingEventProperty implements IEntity,Cloneable,PersistenceWeaved,PersistenceEntity,PersistenceObject,FetchGroupTracker,PersistenceWeavedFetchGroups,PersistenceWeavedLazy,ChangeTracker,PersistenceWeavedChangeTracking,PersistenceWeavedRest
 {
	/**
	 * Not persisted; once set to true, every guarded getter and setter throws.
	 */
	@Dispose
	@Transient
	private boolean disposed;

	@Dispose
	public boolean isDisposed(){
		return disposed;
	}

	/**
	 * Each public getter and setter calls this first; internalSetEvent and the _persistence_
	 * methods do not.
	 */
	private void checkDisposed(){
		if(isDisposed()){
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * With IDENTITY the id stays 0 until the database assigns it on insert, and equalVersions
	 * depends on that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private int id;
	@Column(name = "MAPPED_KEY")
	private String mappedKey;
	@Column(name = "MAPPED_VALUE")
	private String mappedValue;
	/**
	 * Read and written through _persistence_event_vh rather than directly, because the link is
	 * lazy.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EVENT_ID")
	private LoggingEvent event;

	/**
	 * A second call returns at once; disposal only sets the flag and releases nothing.
	 */
	@Dispose
	public void dispose() {
		if(isDisposed()){
			return;
		}
		
		disposed = true;
	}
	public int getId() {
		checkDisposed();
		return this._persistence_get_id();
	}

	public void setId(int id) {
		checkDisposed();
		this._persistence_set_id(id);
	}
	public String getMappedKey() {
		checkDisposed();
		return this._persistence_get_mappedKey();
	}

	public void setMappedKey(String mappedKey) {
		checkDisposed();
		this._persistence_set_mappedKey(mappedKey);
	}
	public String getMappedValue() {
		checkDisposed();
		return this._persistence_get_mappedValue();
	}

	public void setMappedValue(String mappedValue) {
		checkDisposed();
		this._persistence_set_mappedValue(mappedValue);
	}
	public net.pelnono.sample.foodmart.entities.LoggingEvent getEvent() {
		checkDisposed();
		return this._persistence_get_event();
	}

	/**
	 * Keeps both sides of the link consistent: the property leaves the old event's collection
	 * before the field changes and joins the new one afterwards, so moving from event A to B
	 * removes it from A and adds it to B; a null on either side skips that step.
	 */
	public void setEvent(net.pelnono.sample.foodmart.entities.LoggingEvent event) {
		checkDisposed();
		if(this._persistence_get_event() != null){
			this._persistence_get_event().internalRemoveFromProps(this);
		}
		this.internalSetEvent(event);
		if(this._persistence_get_event() != null){
			this._persistence_get_event().internalAddToProps(this);
		}
	}

	/**
	 * Changes only this side of the link, with no dispose check and no update of any event's
	 * collection.
	 */
	public void internalSetEvent(net.pelnono.sample.foodmart.entities.LoggingEvent event) {
		this._persistence_set_event(event);
	}

	/**
	 * Same class and same id means equal, but only when at least one id is non-zero, so two
	 * unsaved instances with id 0 are equal only if they are the same object; ids 5 and 5 give
	 * true, 5 and 6 false, 0 and 0 false.
	 */
	public boolean equalVersions(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final LoggingEventProperty other = (LoggingEventProperty) obj;
		if (_persistence_get_id() != other._persistence_get_id())
			return false;
		else if (other._persistence_get_id() != 0 || this._persistence_get_id() != 0)
			return true;
		return false;
	}

	public boolean equals(Object obj) {
		return equalVersions(obj);
	}

	/**
	 * Depends only on id, so equal objects hash alike; id 7 gives 31*1+7 = 38, and the value
	 * changes when the database assigns the id on insert.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + _persistence_get_id();
		return result;
	}

	@PreRemove
	protected void preRemove() {
		// nothing to do
	}

	/**
	 * The copy gets its own value holder, and listener, fetch group, session and cached primary key
	 * are cleared, so the copy is not tied to the source's tracking.
	 */
	public Object _persistence_post_clone() {
		if (_persistence_event_vh != null) {
			_persistence_event_vh = (WeavedAttributeValueHolderInterface)_persistence_event_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	/**
	 * Object.clone copies the fields one by one; _persistence_post_clone then detaches the copy.
	 */
	public Object _persistence_shallow_clone() {
		try{
			return super.clone();
		} catch(Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Rethrows any Throwable unchanged, checked ones included: the cast to T is erased at runtime,
	 * so no throws clause is needed at the caller.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T)t;
	}

	static final long serialVersionUID = -8589416024932569548L;

	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;
	}

	/**
	 * Primary key cached by the persistence layer; transient, and cleared on clone.
	 */
	protected transient Object _persistence_primaryKey;

	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	public void _persistence_setCacheKey(CacheKey cacheKey) {
		_persistence_cacheKey = cacheKey;
	}

	protected transient CacheKey _persistence_cacheKey;

	/**
	 * Returns a fresh empty instance; parent is not used.
	 */
	public Object _persistence_new(PersistenceObject parent) {
		LoggingEventProperty clone = new LoggingEventProperty();
		return clone;
	}

	/**
	 * Reads the raw fields without fetch checks or holder access, so event may still be null when
	 * the holder has a value. Names are compared with ==, so only the same String instance
	 * matches; any other name gives null.
	 */
	public Object _persistence_get(String attribute) {
		if ("mappedValue" == attribute) {
			return mappedValue;
		}
		if ("mappedKey" == attribute) {
			return mappedKey;
		}
		if ("id" == attribute) {
			return id;
		}
		if ("event" == attribute) {
			return event;
		}
		return null;
	}

	/**
	 * Writes the raw fields with no change event and no holder update; unknown names are ignored,
	 * and a null for id fails on unboxing.
	 */
	public void _persistence_set(String attribute, Object obj) {
		if ("mappedValue" == attribute) {
			mappedValue = (String) obj;
		}else
		if ("mappedKey" == attribute) {
			mappedKey = (String) obj;
		}else
		if ("id" == attribute) {
			id = (Integer) obj;
		}else
		if ("event" == attribute) {
			event = (LoggingEvent) obj;
		}
	}

	public String _persistence_get_mappedValue() {
		_persistence_checkFetched("mappedValue");
		return mappedValue;
	}

	public void _persistence_set_mappedValue(String mappedValue) {
		_persistence_checkFetchedForSet("mappedValue");
		// The event fires before the assignment, so listeners see the old value.
		_persistence_propertyChange("mappedValue", this.mappedValue, mappedValue);
		this.mappedValue = mappedValue;
	}

	public String _persistence_get_mappedKey() {
		_persistence_checkFetched("mappedKey");
		return mappedKey;
	}

	public void _persistence_set_mappedKey(String mappedKey) {
		_persistence_checkFetchedForSet("mappedKey");
		_persistence_propertyChange("mappedKey", this.mappedKey, mappedKey);
		this.mappedKey = mappedKey;
	}

	public int _persistence_get_id() {
		_persistence_checkFetched("id");
		return id;
	}

	public void _persistence_set_id(int id) {
		_persistence_checkFetchedForSet("id");
		// Each new Integer is a distinct object, so the reference check in
		// _persistence_propertyChange passes and an event fires even when the id is unchanged.
		_persistence_propertyChange("id", new Integer(this.id), new Integer(id));
		this.id = id;
	}
	/**
	 * Builds the holder lazily from the current field value and marks it newly built, which
	 * _persistence_get_event_vh checks.
	 */
	protected void _persistence_initialize_event_vh() {
		if (_persistence_event_vh == null) {
			_persistence_event_vh = new ValueHolder(event);
			_persistence_event_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_event_vh() {
		_persistence_initialize_event_vh();
		// For a holder that follows the field, or one just built, re-read the event and push it
		// back if the holder holds a different object.
		if (_persistence_event_vh.isCoordinatedWithProperty() || _persistence_event_vh.isNewlyWeavedValueHolder()) {
			LoggingEvent eventInVh = _persistence_get_event();
			if (eventInVh != _persistence_event_vh.getValue()) {
				_persistence_set_event(eventInVh);
			}
		}
		return _persistence_event_vh;
	}

	public void _persistence_set_event_vh(WeavedAttributeValueHolderInterface vh) {
		_persistence_event_vh = vh;
		// An instantiated holder passes its value to the field; otherwise the field is cleared so
		// the value comes from the holder on the next read.
		if (_persistence_event_vh.isInstantiated()) {
			LoggingEvent valueInVh = _persistence_get_event();
			Object value = _persistence_event_vh.getValue();
			if (valueInVh != value) {
				_persistence_set_event((LoggingEvent)value);
			}
		} else {
			event = null;
		}
	}

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_event_vh;

	/**
	 * The holder is the source of truth: each read copies its value into the field before
	 * returning it.
	 */
	public LoggingEvent _persistence_get_event() {
		_persistence_checkFetched("event");
		_persistence_initialize_event_vh();
		event = (LoggingEvent) _persistence_event_vh.getValue();
		return event;
	}

	public void _persistence_set_event(LoggingEvent event) {
		_persistence_checkFetchedForSet("event");
		_persistence_initialize_event_vh();
		// Refreshes the field from the holder first, so the change event reports the holder's
		// current value as the old one.
		this.event = (LoggingEvent) _persistence_event_vh.getValue();
		_persistence_propertyChange("event", this.event, event);
		this.event = event;
		_persistence_event_vh.setValue(event);
	}

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	/**
	 * Nothing fires without a listener, and values are compared by reference, so equal but
	 * distinct strings still produce an event.
	 */
	public void _persistence_propertyChange(String propertyName, Object oldValue, Object newValue) {
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
		}
	}

	protected transient PropertyChangeListener _persistence_listener;
	public Session _persistence_getSession() {
		return _persistence_session;
	}

	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		_persistence_fetchGroup = fetchGroup;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
		_persistence_shouldRefreshFetchGroup = shouldRefresh;
	}

	public void _persistence_resetFetchGroup() {
		// fetch groups are not reset
	}

	/**
	 * A null fetch group means every attribute counts as loaded.
	 */
	public boolean _persistence_isAttributeFetched(String attribute) {
		return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	@Transient
	@XmlTransient
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;

	/**
	 * Readers call this before touching a field; an attribute outside the fetch group is handed to
	 * EntityManagerImpl.
	 */
	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute((FetchGroupTracker)this, attribute);
		}
	}

	/**
	 * Setters call this counterpart, which uses EntityManagerImpl's handling for writes.
	 */
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet((FetchGroupTracker)this, attribute);
		}
	}

	/**
	 * Relationship, href and link values serve the PersistenceWeavedRest contract and are only
	 * stored and returned here.
	 */
	public List _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List relationships) {
		_persistence_relationshipInfo = relationships;
	}

	protected transient List _persistence_relationshipInfo;

	public Link _persistence_getHref() {
		return _persistence_href;
	}

	public void _persistence_setHref(Link link) {
		_persistence_href = link;
	}

	protected transient Link _persistence_href;

	public ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}

	public void _persistence_setLinks(ItemLinks links) {
		_persistence_links = links;
	}

	protected transient ItemLinks _persistence_links;

}
