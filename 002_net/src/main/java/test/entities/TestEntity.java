package test.entities;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.osbp.runtime.common.annotations.StateClass;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroupTracker;

/**
 * Equality and hashing depend only on the database id.
 */
@Entity
@Table(name="TEST_ENTITY")
@DiscriminatorValue("TEST_ENTITY")
public class TestEntity implements IEntity, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {

	/**
	 * The database assigns this on insert. The value 0 means not yet saved, and equals and
	 * hashCode rely on that.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="ID")
	private int id;

	@Column(name="IDEE")
	@StateClass
	@ReadOnly
	private Idee idee;

	public Idee getIdee() {
		checkDisposed();
		return _persistence_get_idee();
	}

	public void setIdee(Idee idee) {
		checkDisposed();
		_persistence_set_idee(idee);
	}

	/**
	 * Whether this object has been disposed. After this object has been
	 * disposed, no method must be invoked on this object.
	 */
	@Transient
	@Dispose
	private boolean disposed;

	/**
	 * Tells whether this object is disposed.
	 * 
	 * @return whether the object is disposed
	 */
	@Dispose
	public boolean isDisposed() {
		return this.disposed;
	}

	/**
	 * Disallow the invocation of any method if this object has been {@link #dispose()}ed.
	 */
	private void checkDisposed() {
		if (isDisposed()) throw new RuntimeException("Object already disposed: " + toString());
	}

	/**
	 * Dispose of this object. The object must not be accessed any more after this method has been called.
	 */
	@Dispose
	public void dispose() {
		// This only sets the flag. Afterwards every checked accessor throws, while isDisposed and
		// dispose keep working.
		if (isDisposed()) {
			return;
		} else {
			this.disposed = true;
		}
	}
	
	public int getId() {
		checkDisposed();
		return _persistence_get_id();
	}

	public void setId(int id) {
		checkDisposed();
		_persistence_set_id(id);
	}

	/**
	 * Compares this object with the argument object. Both are equal if they
	 * are of the same class and share the same id, which must not be 0. Used
	 * by {@link #equals(Object) }.
	 */
	public boolean equalVersions(Object obj){
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so a subclass instance is never equal to a TestEntity.
		if (getClass() != obj.getClass())
			return false;
		TestEntity other = (TestEntity) obj;
		// Objects are equal only when their ids match and are non-zero. For example, two objects
		// with id 5 are equal, but two unsaved objects with id 0 are equal only if they are the
		// same instance.
		if (this._persistence_get_id() == other._persistence_get_id()
					&& ((other._persistence_get_id() != 0) || (this._persistence_get_id() != 0)))
				return true;
			return false;
	}

	@Override
	public boolean equals(Object obj) {
		boolean valueResult = equalVersions(obj);
		return valueResult;
	}

	/**
	 * Computes the hash code from the id.
	 */
	@Override
	public int hashCode() {
		// The hash is 31 + id, e.g. 38 for id 7 and 31 for any unsaved object. It changes when the
		// id is assigned, so an object put into a hashed collection before insert is not found
		// there afterwards.
		int hashValue = 1;
		final int prime = 31;
		hashValue = prime * hashValue + _persistence_get_id();
		return hashValue;
	}

	/** 
	 * preRemove
	 */
	@PreRemove
	protected void preRemove() {
	}

	
	// EclipseLink generated code
	/** Primary key for database query **/
	protected transient Object _persistence_primaryKey;

	protected transient org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_cacheKey;

	public TestEntity () {
		super();
	}

	/**
	 * Clears the tracking state so the copy is not tied to the source's session, listener, fetch
	 * group or primary key.
	 */
	public Object _persistence_post_clone() {
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			// The class is Cloneable, so Object.clone does not fail here. Any throwable is still
			// rethrown unwrapped.
			return super.clone();
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	/**
	 * This key is kept by the persistence layer, separately from the id field.
	 */
	public Object _persistence_getId() {
		return this._persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		this._persistence_primaryKey = id;
	}

	public org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}
	
	public void _persistence_setCacheKey(org.eclipse.persistence.internal.identitymaps.CacheKey cacheKey) {
		_persistence_cacheKey = cacheKey;
	}

	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject  object) {
		// The argument is ignored; this always returns a new empty instance.
		return new test.entities.TestEntity();
	}

	public Object _persistence_get(String attribute) {
		if ((attribute == "idee")) {
			return this.idee;
		}
		if ((attribute == "id")) {
			// The id is returned boxed.
			return this.id;
		}
		// Unknown attribute names yield null.
		return null;
	}

	/**
	 * Unknown attribute names are silently ignored.
	 */
	public void _persistence_set(String attribute, Object value) {
		if ((attribute == "idee")) {
			this.idee = (test.entities.Idee)value;
			return;
		}
		if ((attribute == "id")) {
			// The value must be an Integer, and null throws on unboxing.
			this.id = (java.lang.Integer)value;
			return;
		}
	}

	public test.entities.Idee _persistence_get_idee() {
		_persistence_checkFetched("idee");
		return this.idee;
	}
	
	public void _persistence_set_idee(test.entities.Idee idee) {
		_persistence_checkFetchedForSet("idee");
		_persistence_propertyChange("idee", this.idee, idee);
		this.idee = idee;
	}

	public int _persistence_get_id() {
		_persistence_checkFetched("id");
		return this.id;
	}
	
	public void _persistence_set_id(int id) {
		_persistence_checkFetchedForSet("id");
		// Both values are boxed anew on each call, so the reference check in
		// _persistence_propertyChange always fires, even when the id is unchanged.
		_persistence_propertyChange("id", new Integer(this.id), new Integer(id));
		this.id = id;
	}

	public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		if ((_persistence_listener != null)) {
			// Values are compared by reference, so setting the same enum constant or the same
			// object again sends no event.
			if ((oldValue != newValue)) {
				_persistence_listener.propertyChange(new java.beans.PropertyChangeEvent(this, property, oldValue, newValue));
			}
		}
	}

	/** Transient field for session reference. */
	protected transient org.eclipse.persistence.sessions.Session _persistence_session;

	/** Transient field for property change listener. */
	protected transient java.beans.PropertyChangeListener _persistence_listener;

	/** Links to external relations **/
	protected transient java.util.List _persistence_relationshipInfo;

	/** href of the entity **/
	protected transient Link _persistence_href;

	/** links of the entity **/
	protected transient ItemLinks _persistence_links;

	/** Transient field for lazy fetch group. */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.queries.FetchGroup _persistence_fetchGroup;

	/**
	 * Transient field for tracking whether this instance should be refreshed.
	 **/
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	public org.eclipse.persistence.sessions.Session _persistence_getSession() {
		return this._persistence_session;
	}

	public void _persistence_setSession(org.eclipse.persistence.sessions.Session session) {
		this._persistence_session = session;
	}

	public org.eclipse.persistence.queries.FetchGroup _persistence_getFetchGroup() {
		return this._persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(org.eclipse.persistence.queries.FetchGroup group) {
		this._persistence_fetchGroup = group;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
		return this._persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
		this._persistence_shouldRefreshFetchGroup = shouldRefresh;
	}

	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// With no fetch group, every attribute counts as loaded.
		return (_persistence_fetchGroup == null || _persistence_fetchGroup
				.containsAttributeInternal(attribute));
	}

	/**
	 * This method is used to process an unfetched attribute
	 * 
	 * @param attribute
	 *            name of the attribute to be fetched / loaded completely
	 */
	public void _persistence_checkFetched(String attribute) {
		// The entity manager is called only when the fetch group leaves out the attribute.
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	/**
	 * This method is called before somebody sets the value of a certain
	 * attribute. This method is used to process an unfetched attribute
	 * 
	 * @param attribute
	 *            name of the attribute to be fetched / loaded completely
	 */
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	public java.util.List _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(java.util.List relationships) {
		_persistence_relationshipInfo = relationships;
	}

	public Link _persistence_getHref() {
		return this._persistence_href;
	}

	public void _persistence_setHref(Link href) {
		this._persistence_href = href;
	}

	public ItemLinks _persistence_getLinks() {
		return this._persistence_links;
	}

	public void _persistence_setLinks(ItemLinks links) {
		this._persistence_links = links;
	}

	/**
	 * Changing this value makes earlier serialized instances unreadable.
	 */
	static final long serialVersionUID = 7447026366835329795l;

	/** Rethrows the given throwable without wrapping it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at call sites, so checked throwables pass without a
		// throws clause. Callers write "throw sneakyThrow(ex)" so the compiler sees the branch
		// end.
		throw (T) thrown;
	}

}
