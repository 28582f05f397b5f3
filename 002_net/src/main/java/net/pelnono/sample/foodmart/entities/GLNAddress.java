/*
 * Embeddable address with six string parts, stored as columns of the entity that embeds it; GLN
 * maps them to ADDRESS_ columns. It keeps its own persistence state in fields: the change
 * listener, fetch group, session, refresh flag and REST link data, each with a plain getter and
 * setter. Public accessors throw once dispose has set the disposed flag, and otherwise delegate to
 * _persistence_get_ and _persistence_set_ methods. Those setters check that the attribute is
 * fetched, send a PropertyChangeEvent to the listener when the old and new values are different
 * references, and then assign.
 */
package net.pelnono.sample.foodmart.entities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Embeddable;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IBean;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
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
 * Implements Cloneable so that the Object.clone call in _persistence_shallow_clone succeeds
 * instead of throwing CloneNotSupportedException.
 */
@SuppressWarnings("all")
@Embeddable
public class GLNAddress implements Serializable, IBean, java.lang.Cloneable , PersistenceWeaved, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest{
	
    @Transient
	@Dispose
	private boolean disposed;
	
	/**
	 * Java transient, so it is neither persisted by JPA nor serialized. Only setDirty changes it;
	 * the property setters here never set it.
	 */
	@Dirty
	private transient boolean dirty;
	 
	@Basic
	private String street;
	
	@Basic
	private String box;
	
	@Basic
	private String stateCode;
	
	@Basic
	private String postalcode;
	
	@Basic
	private String city;
	
	@Basic
	private String countryCode;


    static final long serialVersionUID = 4295737137608872441L;

    /**
     * Receives every property change from the setters. While it is null, the setters just assign.
     */
    protected transient PropertyChangeListener _persistence_listener;

    /**
     * Null means that every attribute counts as fetched; otherwise only the attributes in the
     * group do. It is kept out of persistence and XML binding but is serialized with the object.
     */
    @Transient
    @XmlTransient
    protected FetchGroup _persistence_fetchGroup;

    protected transient boolean _persistence_shouldRefreshFetchGroup;

    protected transient Session _persistence_session;

    protected transient List _persistence_relationshipInfo;

    protected transient Link _persistence_href;

    protected transient ItemLinks _persistence_links;


	@Dispose
	public boolean isDisposed() {
		return disposed;
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	/**
	 * One-way: nothing in this class resets disposed, so after this call every public getter and
	 * setter throws.
	 */
	@Dispose 
	public void dispose() {
		if (!isDisposed()) {
			this.disposed = true;
		}
	}

	/**
	 * No-argument constructor that JPA needs to instantiate the embeddable; every address part
	 * starts as null.
	 */
	public GLNAddress() {
		super();
	}
		

	 
	public String getStreet() {
		checkDisposed();
		return _persistence_get_street();
	}
						
	/**
	 * Example: with street null and a listener attached, setStreet("Main 1") sends street changing
	 * from null to "Main 1" and then stores it.
	 */
	public void setStreet(String street) {
		checkDisposed();

		_persistence_set_street(street);
	}
								 
	public String getBox() {
		checkDisposed();
		return _persistence_get_box();
	}
						
	public void setBox(String box) {
		checkDisposed();

		_persistence_set_box(box);
	}
								 
	public String getStateCode() {
		checkDisposed();
		return _persistence_get_stateCode();
	}
						
	public void setStateCode(String stateCode) {
		checkDisposed();

		_persistence_set_stateCode(stateCode);
	}
								 
	public String getPostalcode() {
		checkDisposed();
		return _persistence_get_postalcode();
	}
						
	public void setPostalcode(String postalcode) {
		checkDisposed();

		_persistence_set_postalcode(postalcode);
	}
								 
	public String getCity() {
		checkDisposed();
		return _persistence_get_city();
	}
						
	public void setCity(String city) {
		checkDisposed();

		_persistence_set_city(city);
	}
								 
	public String getCountryCode() {
		checkDisposed();
		return _persistence_get_countryCode();
	}
						
	public void setCountryCode(String countryCode) {
		checkDisposed();

		_persistence_set_countryCode(countryCode);
	}
								


    /**
     * Clears the listener, fetch group and session on a copy, so it neither reports into nor loads
     * through the source's tracking. The relationship info, links and refresh flag keep their
     * copied values.
     */
    public Object _persistence_post_clone() {
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        return this;
    }

    /**
     * Field-by-field copy through Object.clone: the strings and persistence fields are shared
     * references, not duplicates. Any failure is rethrown unchecked through sneakyThrow.
     */
    public Object _persistence_shallow_clone() {
        try {
            return super.clone();
        } catch(Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * Ignores the source object and returns a fresh, empty GLNAddress.
     */
    public Object _persistence_new(PersistenceObject original) {
        return new GLNAddress();
    }

	/**
	 * Reads a field by name with no dispose or fetch check. An unknown name yields null, the same
	 * result as an unset attribute.
	 */
	public Object _persistence_get(String attribute){
        if(attribute == "city") {
            return this.city;
        }
        if(attribute == "street") {
            return this.street;
        }
        if(attribute == "postalcode") {
            return this.postalcode;
        }
        if(attribute == "countryCode") {
            return this.countryCode;
        }
        if(attribute == "box") {
            return this.box;
        }
        if(attribute == "stateCode") {
            return this.stateCode;
        }
        return null;
	}
	
    /**
     * Writes a field by name without a change event. Unknown names are silently ignored, and a
     * non-String value throws ClassCastException.
     */
    public void _persistence_set(String attribute, Object value) {
        if(attribute == "city") {
            this.city = (java.lang.String)value;
            return;
        }
        if(attribute == "street") {
            this.street = (java.lang.String)value;
            return;
        }
        if(attribute == "postalcode") {
            this.postalcode = (java.lang.String)value;
            return;
        }
        if(attribute == "countryCode") {
            this.countryCode = (java.lang.String)value;
            return;
        }
        if(attribute == "box") {
            this.box = (java.lang.String)value;
            return;
        }
        if(attribute == "stateCode") {
            this.stateCode = (java.lang.String)value;
            return;
        }
    }

    public java.lang.String _persistence_get_city() {
        _persistence_checkFetched("city");
        return city;
    }

    /**
     * The event is built from this.city before the assignment, so the listener gets the real
     * previous value.
     */
    public void _persistence_set_city(java.lang.String city) {
        _persistence_checkFetchedForSet("city");
        _persistence_propertyChange("city", this.city, city);
        this.city = city;
    }

    public java.lang.String _persistence_get_street() {
        _persistence_checkFetched("street");
        return street;
    }

    public void _persistence_set_street(java.lang.String street) {
        _persistence_checkFetchedForSet("street");
        _persistence_propertyChange("street", this.street, street);
        this.street = street;
    }

    public java.lang.String _persistence_get_postalcode() {
        _persistence_checkFetched("postalcode");
        return postalcode;
    }

    public void _persistence_set_postalcode(java.lang.String postalcode) {
        _persistence_checkFetchedForSet("postalcode");
        _persistence_propertyChange("postalcode", this.postalcode, postalcode);
        this.postalcode = postalcode;
    }

    public java.lang.String _persistence_get_countryCode() {
        _persistence_checkFetched("countryCode");
        return countryCode;
    }

    public void _persistence_set_countryCode(java.lang.String countryCode) {
        _persistence_checkFetchedForSet("countryCode");
        _persistence_propertyChange("countryCode", this.countryCode, countryCode);
        this.countryCode = countryCode;
    }

    public java.lang.String _persistence_get_box() {
        _persistence_checkFetched("box");
        return box;
    }

    public void _persistence_set_box(java.lang.String box) {
        _persistence_checkFetchedForSet("box");
        _persistence_propertyChange("box", this.box, box);
        this.box = box;
    }

    public java.lang.String _persistence_get_stateCode() {
        _persistence_checkFetched("stateCode");
        return stateCode;
    }

    public void _persistence_set_stateCode(java.lang.String stateCode) {
        _persistence_checkFetchedForSet("stateCode");
        _persistence_propertyChange("stateCode", this.stateCode, stateCode);
        this.stateCode = stateCode;
    }

    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return _persistence_listener;
    }

    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        _persistence_listener = listener;
    }

    /**
     * Compares by reference: null to null or the same String instance sends nothing, while two
     * equal but distinct strings still send an event.
     */
    public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
        if (_persistence_listener != null && (oldValue != newValue)) {
            _persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
        }
    }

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

    /**
     * Stored flag only; this class never reads it itself.
     */
    public boolean _persistence_shouldRefreshFetchGroup() {
        return _persistence_shouldRefreshFetchGroup;
    }

    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
        this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

    public void _persistence_resetFetchGroup() {
    }

    /**
     * Example: with a fetch group that contains only city, city counts as fetched and street does
     * not, so reading street goes to processUnfetchedAttribute.
     */
    public boolean _persistence_isAttributeFetched(String attribute) {
        return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    /**
     * Hands an unfetched read to EntityManagerImpl; a fetched attribute returns without any call.
     */
    public void _persistence_checkFetched(String attribute) {
        if(!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    /**
     * Write counterpart of the check above, using EntityManagerImpl's separate handler for sets.
     */
    public void _persistence_checkFetchedForSet(String attribute) {
        if(!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    public List _persistence_getRelationships() {
        return _persistence_relationshipInfo;
    }

    public void _persistence_setRelationships(List relationships) {
        _persistence_relationshipInfo = relationships;
    }

    /**
     * Plain holders for REST link data; nothing in this class reads them.
     */
    public Link _persistence_getHref() {
        return _persistence_href;
    }

    public void _persistence_setHref(Link newHref) {
        _persistence_href = newHref;
    }

    public ItemLinks _persistence_getLinks() {
        return _persistence_links;
    }

    public void _persistence_setLinks(ItemLinks links) {
        _persistence_links = links;
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at runtime. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
