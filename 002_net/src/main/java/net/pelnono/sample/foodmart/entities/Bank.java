/*
 * Models an embeddable bank record with a bank name, an IBAN and a BIC, and carries its own
 * persistence tracking state because it has no base class. That state covers a disposed flag, a
 * dirty flag, a change listener, a fetch group, a session and REST link fields. Reads go from the
 * public getter to checkDisposed, then to _persistence_get_x and its fetch check, then to the
 * field. Writes follow the same path but fire a property change before the field changes. The
 * clone hooks copy every field, then clear the listener, fetch group and session on the copy.
 */
package net.pelnono.sample.foodmart.entities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Embeddable;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IBean;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;

@Embeddable
public class Bank implements Serializable, IBean, Cloneable, PersistenceWeaved, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	/**
	 * Not mapped; dispose sets it, and no code here ever clears it, so disposal is permanent.
	 */
	@Transient
	@Dispose
	private boolean disposed;
	
	/**
	 * Not serialized; only setDirty changes it, and the field setters here leave it alone.
	 */
	@Dirty
	private transient boolean dirty;
	
	@Basic
	private String bankName;
	
	@Basic
	private String iban;
	
	@Basic
	private String bic;

	

	static final long serialVersionUID = 1533080378551505142L;

	/**
	 * When null, _persistence_propertyChange sends nothing; clones have it cleared.
	 */
	protected transient PropertyChangeListener _persistence_listener;

	/**
	 * Null means every attribute counts as fetched (see _persistence_isAttributeFetched).
	 */
	@Transient
	@XmlTransient
	protected FetchGroup _persistence_fetchGroup;

	/**
	 * This and the relationship, href and link fields below are only stored and returned here;
	 * nothing else in the class reads them.
	 */
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	protected transient org.eclipse.persistence.sessions.Session _persistence_session;

	protected transient java.util.List _persistence_relationshipInfo;

	protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_href;

	protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_links;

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

	/**
	 * Guards each public getter and setter, which throw RuntimeException after dispose.
	 */
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	@Dispose
	public void dispose() {
		// Idempotent; it only sets the flag and leaves the field values in place.
		if(isDisposed()) {
			return;
		}
		this.disposed = true;
	}
	
	public String getBankName() {
		checkDisposed();
		return this._persistence_get_bankName();
	}
	
	public void setBankName(String bankName) {
		checkDisposed();
		this._persistence_set_bankName(bankName);
	}
	
	public String getIban() {
		checkDisposed();
		return this._persistence_get_iban();
	}
	
	public void setIban(String iban) {
		checkDisposed();
		this._persistence_set_iban(iban);
	}
	
	public String getBic() {
		checkDisposed();
		return this._persistence_get_bic();
	}
	
	public void setBic(String bic) {
		checkDisposed();
		this._persistence_set_bic(bic);
	}
	
	
	/**
	 * Runs on a shallow copy and clears the listener, fetch group and session, so the copy is not
	 * tied to the source's tracking. Dirty, relationship, href and link fields stay as copied.
	 */
	public Object _persistence_post_clone() {
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		return this;
	}
	
	public Object _persistence_shallow_clone() {
		try {
			// Object.clone copies field references; since the class is Cloneable, the catch is
			// reached only for unexpected errors, which go out unchecked through rethrow.
			return super.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * Ignores the factory and returns an empty Bank.
	 */
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		return new Bank();
	}
	
	/**
	 * Raw read by attribute name with no fetch check or disposal check; an unknown name returns
	 * null instead of failing.
	 */
	public Object _persistence_get(String string) {
		if(string == "iban") {
			return iban;
		} else if(string == "bankName") {
			return bankName;
		} else if(string == "bic") {
			return bic;
		}
		return null;
	}
	
	/**
	 * Raw write with no change event; an unknown name is silently ignored, and a non-String value
	 * fails with ClassCastException.
	 */
	public void _persistence_set(String string, Object obj) {
		if(string == "iban") {
			iban = (String) obj;
			return;
		} else if(string == "bankName") {
			bankName = (String) obj;
			return;
		} else if(string == "bic") {
			bic = (String) obj;
			return;
		}
	}
	
	public String _persistence_get_iban() {
		_persistence_checkFetched("iban");
		return iban;
	}
	/**
	 * Fetch check first, then the change event while the old value is still in the field, then the
	 * assignment; bankName and bic follow the same order.
	 */
	public void _persistence_set_iban(String obj) {
		_persistence_checkFetchedForSet("iban");
		_persistence_propertyChange("iban",this.iban,obj);
		this.iban = obj;
		return;
	}
		
	public String _persistence_get_bankName() {
		_persistence_checkFetched("bankName");
		return bankName;
	}
	public void _persistence_set_bankName(String obj) {
		_persistence_checkFetchedForSet("bankName");
		_persistence_propertyChange("bankName",this.bankName,obj);
		this.bankName = obj;
		return;
	}
		
	public String _persistence_get_bic() {
		_persistence_checkFetched("bic");
		return bic;
	}
	public void _persistence_set_bic(String obj) {
		_persistence_checkFetchedForSet("bic");
		_persistence_propertyChange("bic",this.bic,obj);
		this.bic = obj;
		return;
	}
		
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}
	
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}
	
	/**
	 * Fires only when a listener is set and the two values are different references. Old and new
	 * being the same String instance, or both null, fire nothing. Two distinct but equal strings
	 * do fire.
	 */
	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}
	
	public org.eclipse.persistence.sessions.Session _persistence_getSession() {
		return _persistence_session;
	}
	
	public void _persistence_setSession(org.eclipse.persistence.sessions.Session session) {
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
	}
	
	public boolean _persistence_isAttributeFetched(String attribute) {
		// For example, with a fetch group holding only "iban", "bic" counts as unfetched, while
		// with no group at all every attribute counts as fetched.
		return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
	}
	
	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Unfetched attributes are handed to the entity manager before the field is read, so
			// the getter does not return a value that was never loaded.
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute((FetchGroupTracker)this, attribute);
		}
	}
	
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Same as the read check, but it uses the set variant so that a write to an unfetched
			// attribute is handled first.
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttributeForSet((FetchGroupTracker)this, attribute);
		}
	}
	
	public java.util.List _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}
	
	public void _persistence_setRelationships(java.util.List relationshipInfo) {
		_persistence_relationshipInfo = relationshipInfo;
	}
	
	public org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_getHref() {
		return _persistence_href;
	}
	
	public void _persistence_setHref(org.eclipse.persistence.internal.jpa.rs.metadata.model.Link href) {
		_persistence_href = href;
	}
	
	public org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}
	
	public void _persistence_setLinks(org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks links) {
		_persistence_links = links;
	}
	
	// Rethrows any throwable unchecked, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
