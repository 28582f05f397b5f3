/*
 * A JPA entity for package types, mapped to table PKGTYPE, holding a code, a name marked as domain
 * key, a description, a UUID string id, a version counter and the inverse side of a one-to-many
 * link to Gtin. The public getters and setters first reject use after dispose() and then go
 * through the _persistence_get_/_persistence_set_ accessors. Those accessors check the fetch group
 * for the attribute and report changes to any registered PropertyChangeListener. Gtin links are
 * changed through Gtin.setPackagetype, while the internal methods edit the raw list. Equality
 * compares id and version, while hashCode uses the id alone.
 */
package net.pelnono.sample.foodmart.entities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * The persistent class for the pkgtype database table.
 * 
 */
@Entity
@Table(name="PKGTYPE")
@DiscriminatorValue("PKGTYPE")
public class Pkgtype implements IEntity,Cloneable,PersistenceWeaved,PersistenceEntity,PersistenceObject,FetchGroupTracker,PersistenceWeavedFetchGroups,ChangeTracker,PersistenceWeavedChangeTracking,PersistenceWeavedRest
{

	/**
	 * Reports the flag set by dispose(); the public property accessors and the gtin add and remove
	 * methods check it through checkDisposed.
	 */
	@Dispose
	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Not persisted, and false on every new instance, so a reloaded or newly built object is never
	 * disposed.
	 */
	@Transient
	@Dispose
	private boolean disposed;

	/**
	 * Guard used before property access; it throws an unchecked exception whose message includes
	 * this object's string form.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Idempotent: a second call returns early. It only sets the flag and leaves the fields and the
	 * gtin list untouched.
	 */
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		disposed = true;

	}
	
	/**
	 * A primitive int, so a new instance holds 0 here until it is set.
	 */
	@Column(name="PKGTYPECD")
	private int pkgtypecd;
	
	@DomainKey
	@Column(name="PKGTYPENM")
	private String pkgtypenm;
	
	@Column(name="PKGTYPEDESC")
	private String pkgtypedesc;
	
	/**
	 * Gets a random UUID at construction, so each new instance already has an id before it is
	 * persisted, and equality and hashing can work on it at once.
	 */
	@Id
	@Column(name="ID1")
	private String id1 = UUID.randomUUID().toString();
	
	/**
	 * Version counter; equalVersions compares it, so two copies of the same row at versions 3 and
	 * 4 are unequal.
	 */
	@Version
	@Column(name="VERSION")
	private int version;

	//bi-directional one-to-many association to Gtin
	@OneToMany(mappedBy = "packagetype")
	@JoinColumn(name="GTIN_ID")
	@AsTable
	private List<Gtin> gtin;
	 


	/**
	 * No-argument constructor, also used by _persistence_new to create blank instances.
	 */
	public Pkgtype() {
	}

	public int getPkgtypecd() {
		checkDisposed();
		return this._persistence_get_pkgtypecd();
	}

	public void setPkgtypecd(int pkgtypecd) {
		checkDisposed();
		this._persistence_set_pkgtypecd(pkgtypecd);
	}
	public String getPkgtypenm() {
		checkDisposed();
		return this._persistence_get_pkgtypenm();
	}

	public void setPkgtypenm(String pkgtypenm) {
		checkDisposed();
		this._persistence_set_pkgtypenm(pkgtypenm);
	}
	public String getPkgtypedesc() {
		checkDisposed();
		return this._persistence_get_pkgtypedesc();
	}

	public void setPkgtypedesc(String pkgtypedesc) {
		checkDisposed();
		this._persistence_set_pkgtypedesc(pkgtypedesc);
	}
	public String getId1() {
		checkDisposed();
		return this._persistence_get_id1();
	}

	public void setId1(String id1) {
		checkDisposed();
		this._persistence_set_id1(id1);
	}
	public int getVersion() {
		checkDisposed();
		return this._persistence_get_version();
	}

	public void setVersion(int version) {
		checkDisposed();
		this._persistence_set_version(version);
	}

    /**
	 * Returns the Gtin.
	 * 
	 * @return the gtin
	 */
	public List<Gtin> getGtin() {
		// Read-only view: add or remove on it throws UnsupportedOperationException, so callers
		// must use addToGtin and removeFromGtin. The view still shows later changes made to the
		// internal list.
		checkDisposed();
		return Collections.unmodifiableList(internalGetGtin());
	}
	
	/**
	 * Adds the given Gtin element to the gtin of this {@link Pkgtype}.
	 * Use this method instead of getGtin().add(gtin).
	 *
	 * @param gtin the gtin to add
	 */
		public void addToGtin(Gtin gtin) {
		// Links by setting this object as the Gtin's packagetype and does not touch the list
		// itself here. A null argument throws NullPointerException.
		checkDisposed();
		gtin.setPackagetype(this);
	}
	
	/**
	 * Removes the given Gtin from the gtin of this {@link Pkgtype}.
	 * Use this method instead of getGtin().remove(gtin).
	 *
	 * @param gtin the gtin to remove
	 */
			public void removeFromGtin(Gtin gtin) {
		checkDisposed();
		// Unlinks by clearing the Gtin's packagetype. A null argument throws NullPointerException.
		gtin.setPackagetype(null);
	}
	
	/**
	 * Replaces the gtin by removing all current elements and adding the given ones
	 * through 'removeFromGtin' and 'addToGtin'.
	 */
	public void setGtin(List<Gtin> gtin) {
		// remove all old elements, iterating over a copy of the list
		for (Gtin oldElement : new ArrayList<Gtin>(this.internalGetGtin())) {
			// Iterating a copy keeps the loop valid even if a removal changes the internal list.
			// Disposal is only checked through these calls, so with two empty lists nothing is
			// checked.
			this.removeFromGtin(oldElement);
		}
		// add the new elements from the given list
		for (Gtin newElement : gtin) {
			// A null argument fails here, only after every old element has already been detached.
			this.addToGtin(newElement);
		}
	}
	
	/**
	 * Returns the (internal) gtin internal list. This method is only for internal use.
	 * To read the gtin use 'getGtin()' instead to modify use 'addToGtin' or 'removeFromGtin'.
	 */
	public List<Gtin> internalGetGtin() {
		// Lazily creates the list through the setter, so a registered listener sees a change from
		// null to the new empty list.
		if (this._persistence_get_gtin()==null) {
			this._persistence_set_gtin(new ArrayList<Gtin>());
		}
		return this._persistence_get_gtin();
	}
	
	/**
	 * Adds the given Gtin element directly to the gtin list.
	 * This method is only for internal use. use 'addToGtin' instead.
	 *
	 * @param gtin the gtin to add
	 */
	public void internalAddToGtin(Gtin gtin) {
		// Null is ignored silently rather than added.
		if(gtin == null){
			return;
		}
		this.internalGetGtin().add(gtin);
	}
	
	/**
	 * Removes the given Gtin element directly from the gtin list.
	 * This method is only for internal use. use 'removeFromGtin' instead.
	 *
	 * @param gtin the gtin to remove
	 */
	public void internalRemoveFromGtin(Gtin gtin) {
		// Removes the first element equal to the argument, matching by id1 and version. If no
		// element matches, the list is unchanged.
		this.internalGetGtin().remove(gtin);
	}

	/**
	 * Compares this entity using its id and version attributes.
	 *
	 * @param other the other
	 * @return true, if successful
	 */
	public boolean equalVersions(Object other) {
	    // Example: two instances with id "a" and version 3 are equal; the same id with versions 3
	    // and 4 is not. The getClass test also makes a subclass instance unequal to a base
	    // instance.
	    if (this == other) {
	      return true;
	    }
	    if (other == null) {
	      return false;
	    }
	    if (getClass() != other.getClass()) {
	      return false;
	    }
	    Pkgtype that = (Pkgtype) other;
	    // Two null ids count as a match at this step, leaving the decision to the version check.
	    if (this._persistence_get_id1() == null) {
	      if (that._persistence_get_id1() != null) {
	        return false;
	      }
	    }
	    else if (!(this._persistence_get_id1()).equals(that._persistence_get_id1())) {
	      return false;
	    }
	
	    // check version field
	    if (that._persistence_get_version() != this._persistence_get_version()) {
	      return false;
	    }
	    return true;
	}
	
	/**
	 * Compares this entity with the given one. Delegates to equalVersions
	 */
	@Override
	public boolean equals(Object other) {
	    // Because equals includes the version and hashCode does not, equal objects always share a
	    // hash, and different versions of one row share one too.
	    return equalVersions(other);
	}
	
	
	/**
	 *Build a hashcode from its id field, using 0 for a null id
	 */
	@Override
	public int hashCode() {
		// Computes 31 * 1 + id.hashCode(); a null id gives 31. The id is read through the
		// fetch-checked accessor.
		final int prime = 31;
		int result = 1;
		result = prime * result
						+ ((this._persistence_get_id1() == null) ? 0 : this._persistence_get_id1().hashCode());
		
		return result;
	}

	
	/**
	 * Runs before JPA removes this entity and detaches every linked Gtin by clearing its
	 * packagetype. It works on a copy for the same reason as setGtin.
	 */
	@PreRemove
	protected void preRemove() {
		// remove all old elements, iterating over a copy of the list
		for (Gtin oldElement : new ArrayList<Gtin>(this.internalGetGtin())) {
			this.removeFromGtin(oldElement);
		}
	}
	
	
	
    /**
     * Fixed serialization id; changing it breaks reading earlier serialized forms.
     */
    static final long serialVersionUID = 2520724045071827235L;

    /**
     * Transient cached primary key, set and read through _persistence_setId and
     * _persistence_getId.
     */
    protected transient Object _persistence_primaryKey;

    /* CacheKey state variable */
    protected transient CacheKey _persistence_cacheKey;

    /* PropertyChangeListener variables */
    protected transient PropertyChangeListener _persistence_listener;

    /* FetchGroup state variable */
    @Transient
    @XmlTransient
    protected FetchGroup _persistence_fetchGroup;
    /**
     * Flag stored and returned as is; nothing in this class acts on it.
     */
    protected transient boolean _persistence_shouldRefreshFetchGroup;

    /* Session variables */
    protected transient Session _persistence_session;

    /**
     * Relationship info kept only through its getter and setter.
     */
    protected transient List _persistence_relationshipInfo;

    /**
     * Link data kept only through its getters and setters, like the next field.
     */
    protected transient Link _persistence_href;
    protected transient ItemLinks _persistence_links;

    /**
     * Clears the listener, fetch group, session and primary key so a clone does not share them
     * with its source. The cache key, links and relationship info stay, and the same object is
     * returned.
     */
    public Object _persistence_post_clone() {
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        return this;
    }

    /**
     * Copies fields by reference through Object.clone, so the clone shares the gtin list with the
     * original. Any failure is rethrown unchecked.
     */
    public Object _persistence_shallow_clone() {
    	try {
           return super.clone();
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public Object _persistence_getId() {
        return _persistence_primaryKey;
    }

    public void _persistence_setId(Object id) {
        _persistence_primaryKey = id;
    }

    public CacheKey _persistence_getCacheKey() {
        return _persistence_cacheKey;
    }

    public void _persistence_setCacheKey(CacheKey cacheKey) {
        _persistence_cacheKey = cacheKey;
    }
    /**
     * Ignores the given object and returns a blank instance that has its own fresh UUID.
     */
    public Object _persistence_new(PersistenceObject original) {
        return new Pkgtype();
    }

    /**
     * Compares names with ==, so it matches only the same String instance, such as an interned
     * literal. An equal but distinct string returns null. It reads fields directly, with no fetch
     * check, and boxes the int fields.
     */
    public Object _persistence_get(String attribute) {
        if(attribute=="gtin")
            return gtin;
        if(attribute=="pkgtypedesc")
            return pkgtypedesc;
        if(attribute=="id1")
            return id1;
        if(attribute=="pkgtypecd")
            return pkgtypecd;
        if(attribute=="pkgtypenm")
            return pkgtypenm;
        if(attribute=="version")
            return version;
        return null;
    }

    /**
     * Writes fields directly, with no fetch check and no change event. A wrong type throws
     * ClassCastException, null for an int field throws NullPointerException, and unknown names are
     * ignored.
     */
    public void _persistence_set(String attribute, Object value) {
        if(attribute=="gtin") {
            gtin = (List)value;
            return;
        }
        if(attribute=="pkgtypedesc") {
            pkgtypedesc = (String)value;
            return;
        }
        if(attribute=="id1") {
            id1 = (String)value;
            return;
        }
        if(attribute=="pkgtypecd") {
            pkgtypecd = (Integer)value;
            return;
        }
        if(attribute=="pkgtypenm") {
            pkgtypenm = (String)value;
            return;
        }
        if(attribute=="version") {
            version = (Integer)value;
            return;
        }
    }

    public List  _persistence_get_gtin() {
        // Resolves an unfetched attribute before returning the raw field, which may still be null.
        this._persistence_checkFetched("gtin");
        return gtin;
    }

    public void  _persistence_set_gtin(List gtin) {
        this._persistence_checkFetchedForSet("gtin");
        // Fires the change event before the field is assigned, passing the old and new values.
        this._persistence_propertyChange("gtin", this.gtin, gtin);
        this.gtin = gtin;
    }

    public String  _persistence_get_pkgtypedesc() {
        this._persistence_checkFetched("pkgtypedesc");
        return pkgtypedesc;
    }

    public void  _persistence_set_pkgtypedesc(String pkgtypedesc) {
        this._persistence_checkFetchedForSet("pkgtypedesc");
        this._persistence_propertyChange("pkgtypedesc", this.pkgtypedesc, pkgtypedesc);
        this.pkgtypedesc = pkgtypedesc;
    }

    public String  _persistence_get_id1() {
        this._persistence_checkFetched("id1");
        return id1;
    }

    public void  _persistence_set_id1(String id1) {
        this._persistence_checkFetchedForSet("id1");
        this._persistence_propertyChange("id1", this.id1, id1);
        this.id1 = id1;
    }

    public int  _persistence_get_pkgtypecd() {
        this._persistence_checkFetched("pkgtypecd");
        return pkgtypecd;
    }

    public void  _persistence_set_pkgtypecd(int pkgtypecd) {
        this._persistence_checkFetchedForSet("pkgtypecd");
        // Boxing into new Integer objects gives distinct references, so propertyChange fires even
        // when the value is unchanged, e.g. setting 5 over 5.
        this._persistence_propertyChange("pkgtypecd", new Integer(this.pkgtypecd), new Integer(pkgtypecd));
        this.pkgtypecd = pkgtypecd;
    }

    public String  _persistence_get_pkgtypenm() {
        this._persistence_checkFetched("pkgtypenm");
        return pkgtypenm;
    }

    public void  _persistence_set_pkgtypenm(String pkgtypenm) {
        this._persistence_checkFetchedForSet("pkgtypenm");
        this._persistence_propertyChange("pkgtypenm", this.pkgtypenm, pkgtypenm);
        this.pkgtypenm = pkgtypenm;
    }

    public int  _persistence_get_version() {
        this._persistence_checkFetched("version");
        return version;
    }

    public void  _persistence_set_version(int version) {
        this._persistence_checkFetchedForSet("version");
        this._persistence_propertyChange("version", new Integer(this.version), new Integer(version));
        this.version = version;
    }

    public PropertyChangeListener  _persistence_getPropertyChangeListener() {
        return this._persistence_listener;
    }

    public void  _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        _persistence_listener = listener;
    }

    public void  _persistence_propertyChange(String property, Object oldValue, Object newValue) {
        // Uses reference comparison: passing the same String reference sends no event, but an
        // equal distinct string still fires one.
        if(_persistence_listener != null && oldValue != newValue) {
            _persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
        }
    }

    public Session  _persistence_getSession() {
        return _persistence_session;
    }

    public void  _persistence_setSession(Session session) {
        _persistence_session = session;
    }

    public FetchGroup  _persistence_getFetchGroup() {
        return _persistence_fetchGroup;
    }

    public void  _persistence_setFetchGroup(FetchGroup fetchGroup) {
        _persistence_fetchGroup = fetchGroup;
    }

    public boolean  _persistence_shouldRefreshFetchGroup(){
        return this._persistence_shouldRefreshFetchGroup;
    }

    public void  _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup){
        this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

    /**
     * Has no body, so resetting leaves the fetch group as it is.
     */
    public void  _persistence_resetFetchGroup() {
    }

    /**
     * A null fetch group means every attribute counts as fetched.
     */
    public boolean  _persistence_isAttributeFetched(String attribute){
        return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    /**
     * Hands an unfetched attribute to EntityManagerImpl before a getter reads the field.
     */
    public void  _persistence_checkFetched(String attribute){
        if (! _persistence_isAttributeFetched(attribute)) {
           EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    /**
     * The same check for setters, with EntityManagerImpl's set-specific handling.
     */
    public void  _persistence_checkFetchedForSet(String attribute){
        if (! _persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    public List  _persistence_getRelationships() {
        return _persistence_relationshipInfo;
    }

    public void  _persistence_setRelationships(List _persistence_relationshipInfo) {
        this._persistence_relationshipInfo = _persistence_relationshipInfo;
    }    
    
    
    
   public Link  _persistence_getHref() {
        return _persistence_href;
    }

    public void  _persistence_setHref(Link _persistence_href) {
        this._persistence_href = _persistence_href;
    }

    public ItemLinks _persistence_getLinks() {
        return _persistence_links;
    }

    public void _persistence_setLinks(ItemLinks _persistence_links) {
        this._persistence_links = _persistence_links;
    }

    /* Rethrows the given throwable unchanged without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged without being
        // declared. The return type only lets callers write throw sneakyThrow(t), since the method
        // never returns.
        throw (T) thrown;
    }
}
