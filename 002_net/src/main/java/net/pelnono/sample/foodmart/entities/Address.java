/*
 * Holds the parts of a postal address plus phone and fax as an embeddable value kept in its
 * owner's table, and carries its own change listener, fetch group and session state instead of
 * inheriting them. Public getters and setters throw once dispose has been called, then go through
 * _persistence_ accessors; these check that the attribute was fetched and, for setters, send a
 * PropertyChangeEvent to the registered listener before writing the field. The name-keyed
 * _persistence_get and _persistence_set reach the same fields with no fetch check and no event.
 * The dirty flag stands apart from all of this and changes only through setDirty.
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
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

@Embeddable
public class Address
		implements Serializable, IBean, Cloneable, PersistenceWeaved, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	/**
	 * isDisposed
	 */
	@Transient
	@Dispose
	private boolean disposed;

	/**
	 * Transient, so it is not serialized; no setter here sets it, only setDirty does.
	 */
	@Dirty
	private transient boolean dirty;

	@Basic
	private String country;

	@Basic
	private String stateProvince;

	@Basic
	private String postalCode;

	@Basic
	private String city;

	@Basic
	private String street;

	@Basic
	private String number;

	@Basic
	private String phone;

	@Basic
	private String fax;

	@Basic
	private String countryiso;

	/**
	 * keeps track of EclipseLink FetchGroups
	 */
	@Transient
	@XmlTransient
	protected FetchGroup _persistence_fetchGroup;

	/**
	 * Only stored and returned by the two methods further down; nothing here reads it to decide
	 * anything.
	 */
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	/**
	 * Transient, so a deserialized copy starts with no session until _persistence_setSession is
	 * called.
	 */
	protected transient Session _persistence_session;

	/**
	 * This field and the two below serve the PersistenceWeavedRest methods and are only stored and
	 * returned here.
	 */
	protected transient List _persistence_relationshipInfo;

	protected transient Link _persistence_href;

	protected transient ItemLinks _persistence_links;

	/**
	 * The flag starts false, and nothing here sets it back once dispose sets it, so disposal is
	 * one-way.
	 */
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
	 * The message uses Object's toString, since this class does not override it, so it shows the
	 * class name and a hash.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Repeated calls do nothing after the first; from then on every public getter and setter
	 * throws.
	 */
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		this.disposed = true;
	}

	/** getter for the attribute country **/
	public String getCountry() {
		// The dispose check comes first, so a disposed address throws even when the attribute was
		// never fetched.
		checkDisposed();
		return _persistence_get_country();
	}

	/** setter for the attribute country **/
	public void setCountry(String country) {
		checkDisposed();
		_persistence_set_country(country);
	}

	/** getter for the attribute stateProvince **/
	public String getStateProvince() {
		checkDisposed();
		return _persistence_get_stateProvince();
	}

	/** setter for the attribute stateProvince **/
	public void setStateProvince(String stateProvince) {
		checkDisposed();
		_persistence_set_stateProvince(stateProvince);
	}

	/** getter for the attribute postalCode **/
	public String getPostalCode() {
		checkDisposed();
		return _persistence_get_postalCode();
	}

	/** setter for the attribute postalCode **/
	public void setPostalCode(String postalCode) {
		checkDisposed();
		_persistence_set_postalCode(postalCode);
	}

	/** getter for the attribute city **/
	public String getCity() {
		checkDisposed();
		return _persistence_get_city();
	}

	/** setter for the attribute city **/
	public void setCity(String city) {
		checkDisposed();
		_persistence_set_city(city);
	}

	/** getter for the attribute street **/
	public String getStreet() {
		checkDisposed();
		return _persistence_get_street();
	}

	/** setter for the attribute street **/
	public void setStreet(String street) {
		checkDisposed();
		_persistence_set_street(street);
	}

	/** getter for the attribute number **/
	public String getNumber() {
		checkDisposed();
		return _persistence_get_number();
	}

	/** setter for the attribute number **/
	public void setNumber(String number) {
		checkDisposed();
		_persistence_set_number(number);
	}

	/** getter for the attribute phone **/
	public String getPhone() {
		checkDisposed();
		return _persistence_get_phone();
	}

	/** setter for the attribute phone **/
	public void setPhone(String phone) {
		checkDisposed();
		_persistence_set_phone(phone);
	}

	/** getter for the attribute fax **/
	public String getFax() {
		checkDisposed();
		return _persistence_get_fax();
	}

	/** setter for the attribute fax **/
	public void setFax(String fax) {
		checkDisposed();
		_persistence_set_fax(fax);
	}

	/** getter for the attribute countryiso **/
	public String getCountryiso() {
		checkDisposed();
		return _persistence_get_countryiso();
	}

	/** setter for the attribute countryiso **/
	public void setCountryiso(String countryiso) {
		checkDisposed();
		_persistence_set_countryiso(countryiso);
	}

	/**
	 * Clears the listener, fetch group and session on the copy so it is detached from the
	 * original's tracking; the REST fields and the refresh flag keep the copied values.
	 */
	public Object _persistence_post_clone() {
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		return this;
	}

	/**
	 * Object.clone copies every field, so the clone shares the same String and List instances as
	 * the original.
	 */
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable e) {
			// rethrow never returns normally; writing throw in front lets the method compile
			// without a return, and checked exceptions pass through unwrapped.
			throw rethrow(e);
		}
	}

	public Object _persistence_new(PersistenceObject original) {
		// The original is ignored; the result is a blank Address with every field null and
		// disposed false.
		return new Address();
	}

	/**
	 * Names are compared with ==, so only the same String instance, such as the same literal,
	 * matches.
	 */
	public Object _persistence_get(String name) {
		if (name == "country")
			return this.country;
		if (name == "number")
			return this.number;
		if (name == "countryiso")
			return this.countryiso;
		if (name == "city")
			return this.city;
		if (name == "phone")
			return this.phone;
		if (name == "street")
			return this.street;
		if (name == "postalCode")
			return this.postalCode;
		if (name == "stateProvince")
			return this.stateProvince;
		if (name == "fax")
			return this.fax;
		// An unknown name returns null, which looks the same as a known field that holds null.
		return null;
	}

	/**
	 * An unknown name is ignored without error; a value that is not a String throws
	 * ClassCastException from the cast.
	 */
	public void _persistence_set(String name, Object value) {
		if (name == "country") {
			this.country = (String) value;
			return;
		}
		if (name == "number") {
			this.number = (String) value;
			return;
		}
		if (name == "countryiso") {
			this.countryiso = (String) value;
			return;
		}
		if (name == "city") {
			this.city = (String) value;
			return;
		}
		if (name == "phone") {
			this.phone = (String) value;
			return;
		}
		if (name == "street") {
			this.street = (String) value;
			return;
		}
		if (name == "postalCode") {
			this.postalCode = (String) value;
			return;
		}
		if (name == "stateProvince") {
			this.stateProvince = (String) value;
			return;
		}
		if (name == "fax") {
			this.fax = (String) value;
			return;
		}
	}

	public String _persistence_get_country() {
		this._persistence_checkFetched("country");
		return this.country;
	}

	public void _persistence_set_country(String _persistence_country) {
		this._persistence_checkFetchedForSet("country");
		// The event is sent before the field is written so it carries the old value; for example
		// changing "Rome" to "Milan" reports old "Rome", new "Milan".
		this._persistence_propertyChange("country", this.country, _persistence_country);
		this.country = _persistence_country;
	}

	public String _persistence_get_number() {
		this._persistence_checkFetched("number");
		return this.number;
	}

	public void _persistence_set_number(String _persistence_number) {
		this._persistence_checkFetchedForSet("number");
		this._persistence_propertyChange("number", this.number, _persistence_number);
		this.number = _persistence_number;
	}

	public String _persistence_get_countryiso() {
		this._persistence_checkFetched("countryiso");
		return this.countryiso;
	}

	public void _persistence_set_countryiso(String _persistence_countryiso) {
		this._persistence_checkFetchedForSet("countryiso");
		this._persistence_propertyChange("countryiso", this.countryiso, _persistence_countryiso);
		this.countryiso = _persistence_countryiso;
	}

	public String _persistence_get_city() {
		this._persistence_checkFetched("city");
		return this.city;
	}

	public void _persistence_set_city(String _persistence_city) {
		this._persistence_checkFetchedForSet("city");
		this._persistence_propertyChange("city", this.city, _persistence_city);
		this.city = _persistence_city;
	}

	public String _persistence_get_phone() {
		this._persistence_checkFetched("phone");
		return this.phone;
	}

	public void _persistence_set_phone(String _persistence_phone) {
		this._persistence_checkFetchedForSet("phone");
		this._persistence_propertyChange("phone", this.phone, _persistence_phone);
		this.phone = _persistence_phone;
	}

	public String _persistence_get_street() {
		this._persistence_checkFetched("street");
		return this.street;
	}

	public void _persistence_set_street(String _persistence_street) {
		this._persistence_checkFetchedForSet("street");
		this._persistence_propertyChange("street", this.street, _persistence_street);
		this.street = _persistence_street;
	}

	public String _persistence_get_postalCode() {
		this._persistence_checkFetched("postalCode");
		return this.postalCode;
	}

	public void _persistence_set_postalCode(String _persistence_postalCode) {
		this._persistence_checkFetchedForSet("postalCode");
		this._persistence_propertyChange("postalCode", this.postalCode, _persistence_postalCode);
		this.postalCode = _persistence_postalCode;
	}

	public String _persistence_get_stateProvince() {
		this._persistence_checkFetched("stateProvince");
		return this.stateProvince;
	}

	public void _persistence_set_stateProvince(String _persistence_stateProvince) {
		this._persistence_checkFetchedForSet("stateProvince");
		this._persistence_propertyChange("stateProvince", this.stateProvince, _persistence_stateProvince);
		this.stateProvince = _persistence_stateProvince;
	}

	public String _persistence_get_fax() {
		this._persistence_checkFetched("fax");
		return this.fax;
	}

	public void _persistence_set_fax(String _persistence_fax) {
		this._persistence_checkFetchedForSet("fax");
		this._persistence_propertyChange("fax", this.fax, _persistence_fax);
		this.fax = _persistence_fax;
	}

	/**
	 * Transient and set only through _persistence_setPropertyChangeListener; while it is null, no
	 * events are sent.
	 */
	protected transient PropertyChangeListener _persistence_listener;

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		// Old and new are compared by reference: writing the same String instance sends nothing,
		// while an equal but distinct String still sends an event, and so does a change between
		// null and a value.
		if (_persistence_listener != null && oldValue != newValue) {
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

	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		_persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// With no fetch group every attribute counts as fetched; otherwise the group decides.
		return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// For an attribute missing from the group, EntityManagerImpl is handed the object and
			// name before the field is read.
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	/**
	 * The setter counterpart of the fetch check, so a write to an unfetched attribute is also
	 * passed to EntityManagerImpl first.
	 */
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	public List _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List _persistence_relationshipInfo) {
		this._persistence_relationshipInfo = _persistence_relationshipInfo;
	}

	public Link _persistence_getHref() {
		return _persistence_href;
	}

	public void _persistence_setHref(Link _persistence_href) {
		this._persistence_href = _persistence_href;
	}

	public ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}

	public void _persistence_setLinks(ItemLinks _persistence_links) {
		this._persistence_links = _persistence_links;
	}

	/**
	 * The unchecked cast to T makes any Throwable, checked or not, leave the method without being
	 * wrapped or declared.
	 */
	private static <T extends java.lang.Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	/**
	 * Fixes the serialized form's version number, so serialized copies still match this class when
	 * the class changes.
	 */
	static final long serialVersionUID = -1164485846834019147L;
}
