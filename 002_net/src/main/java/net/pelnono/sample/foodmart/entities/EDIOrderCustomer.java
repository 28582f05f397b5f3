/*
 * Maps a row of EDI_ORDER_CUSTOMER: a user name used as domain key, first and last name, country,
 * and a lazily loaded link to its EDIOrderHeader. Public getters and setters reject a disposed
 * object, then go through the _persistence_ accessors, which run the fetch checks and report
 * changes before writing the field. setCustomerHeader keeps the header's customer collection in
 * step by calling its internal remove and add hooks around the field change. The header sits in a
 * value holder that the accessors keep synchronized with the plain field.
 */
package net.pelnono.sample.foodmart.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "EDI_ORDER_CUSTOMER")
public class EDIOrderCustomer extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	@Column(name = "USER_NAME")
	@DomainKey
	private String userName;
	@Column(name = "FIRST_NAME")
	private String firstName;
	@Column(name = "LAST_NAME")
	private String lastName;
	@Column(name = "COUNTRY")
	private String country;
	/**
	 * Owning side of the header link, since CUSTOMER_HEADER_ID is a column of this table; it is
	 * loaded lazily and read through _persistence_get_customerHeader.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CUSTOMER_HEADER_ID")
	private EDIOrderHeader customerHeader;
	static final long serialVersionUID = 6381963493264393600L;

	public EDIOrderCustomer() {
	}

	/**
	 * Guard for every public getter and setter; the internal and _persistence_ methods skip it and
	 * still work after disposal.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A repeated dispose returns at once, so super.dispose runs only for the first call.
		if (this.isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * Every getter and setter here checks disposal first, then delegates to the matching
	 * _persistence_ accessor.
	 */
	public String getUserName() {
		checkDisposed();
		return this._persistence_get_userName();
	}

	public void setUserName(String userName) {
		checkDisposed();
		this._persistence_set_userName(userName);
	}

	public String getFirstName() {
		checkDisposed();
		return this._persistence_get_firstName();
	}

	public void setFirstName(String firstName) {
		checkDisposed();
		this._persistence_set_firstName(firstName);
	}

	public String getLastName() {
		checkDisposed();
		return this._persistence_get_lastName();
	}

	public void setLastName(String lastName) {
		checkDisposed();
		this._persistence_set_lastName(lastName);
	}

	public String getCountry() {
		checkDisposed();
		return this._persistence_get_country();
	}

	public void setCountry(String country) {
		checkDisposed();
		this._persistence_set_country(country);
	}

	/**
	 * many to one
	 */
	public EDIOrderHeader getCustomerHeader() {
		checkDisposed();
		return this._persistence_get_customerHeader();
	}

	/**
	 * Sets aggregating object and maintains opposite reference
	 */
	public void setCustomerHeader(EDIOrderHeader customerHeader) {
		checkDisposed();
		// Detaches from the old header's collection before the field changes and attaches to the
		// new one afterwards. Example: moving from header H1 to H2 calls
		// H1.internalRemoveFromEdiOrderCustomer, stores H2, then H2.internalAddToEdiOrderCustomer;
		// passing null only detaches from H1.
		if (this._persistence_get_customerHeader() != null) {
			this._persistence_get_customerHeader().internalRemoveFromEdiOrderCustomer(this);
		}
		this.internalSetCustomerHeader(customerHeader);
		if (this._persistence_get_customerHeader() != null) {
			this._persistence_get_customerHeader().internalAddToEdiOrderCustomer(this);
		}
	}

	public void internalSetCustomerHeader(EDIOrderHeader customerHeader) {
		// Sets the field without updating any header's collection, so the caller must keep that
		// side in step itself.
		this._persistence_set_customerHeader(customerHeader);
	}

	/**
	 * Nothing is unlinked on removal: this entity holds no collections, and its header link is
	 * left as it is.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
	}

	/**
	 * Holder for the lazily loaded header, excluded from persistence and XML; created on first
	 * access by _persistence_initialize_customerHeader_vh.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_customerHeader_vh;

	
	@Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        // The copy gets its own holder so later changes do not reach the original's holder;
        // listener, fetch group, session and primary key are then cleared so the clone starts
        // unattached.
        if (_persistence_customerHeader_vh != null) {
            _persistence_customerHeader_vh = (WeavedAttributeValueHolderInterface) _persistence_customerHeader_vh.clone();
        }
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        // Return this for chaining.
        return this;
    }

    @Override
    public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        // Builds the instance through the constructor taking the original, which passes it to the
        // matching BaseUUID constructor.
        return new EDIOrderCustomer(original);
    }
    
    public EDIOrderCustomer(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        super(original);
    }

    @Override
    public Object _persistence_get(String attributeName) {
            // Returns the field named by attributeName or defers to BaseUUID; names are matched by
            // identity with ==, so only the same interned string constants are found.
            if (attributeName == "firstName") {
            return this.firstName;
        }
    if (attributeName == "lastName") {
            return this.lastName;
        }
    if (attributeName == "country") {
            return this.country;
        }
    if (attributeName == "userName") {
            return this.userName;
        }
    if (attributeName == "customerHeader") {
            return this.customerHeader;
        }
        return super._persistence_get(attributeName);

    }

    @Override
    public void _persistence_set(String attributeName, Object attributeValue) {
            // Assigns the raw field with no fetch check or change report; unknown names go to
            // BaseUUID.
            if (attributeName == "firstName") {
            this.firstName = (java.lang.String) attributeValue;
            return;
        }
    if (attributeName == "lastName") {
            this.lastName = (java.lang.String) attributeValue;
            return;
        }
    if (attributeName == "country") {
            this.country = (java.lang.String) attributeValue;
            return;
        }
    if (attributeName == "userName") {
            this.userName = (java.lang.String) attributeValue;
            return;
        }
    if (attributeName == "customerHeader") {
            this.customerHeader = (net.pelnono.sample.foodmart.entities.EDIOrderHeader) attributeValue;
            return;
        }
    super._persistence_set(attributeName, attributeValue);
    }

    /**
     * Pattern for each simple attribute: the getter runs _persistence_checkFetched before
     * returning the field; the setter runs _persistence_checkFetchedForSet, reports old and new
     * value through _persistence_propertyChange, then assigns.
     */
    public String _persistence_get_firstName() {
            _persistence_checkFetched("firstName");
        return this.firstName;
    }

    public void _persistence_set_firstName(String firstName) {
                    _persistence_checkFetchedForSet("firstName");
                _persistence_propertyChange("firstName", this.firstName, firstName);
            this.firstName = firstName;
    }

    public String _persistence_get_lastName() {
            _persistence_checkFetched("lastName");
        return this.lastName;
    }

    public void _persistence_set_lastName(String lastName) {
                    _persistence_checkFetchedForSet("lastName");
                _persistence_propertyChange("lastName", this.lastName, lastName);
            this.lastName = lastName;
    }

    public String _persistence_get_country() {
            _persistence_checkFetched("country");
        return this.country;
    }

    public void _persistence_set_country(String country) {
                    _persistence_checkFetchedForSet("country");
                _persistence_propertyChange("country", this.country, country);
            this.country = country;
    }

    public String _persistence_get_userName() {
            _persistence_checkFetched("userName");
        return this.userName;
    }

    public void _persistence_set_userName(String userName) {
                    _persistence_checkFetchedForSet("userName");
                _persistence_propertyChange("userName", this.userName, userName);
            this.userName = userName;
    }

    protected void _persistence_initialize_customerHeader_vh() {
        // Creates the holder once, seeded with the current field and flagged as new so
        // _persistence_get_customerHeader_vh will sync it.
        if (_persistence_customerHeader_vh == null) {
            _persistence_customerHeader_vh = new ValueHolder(this.customerHeader);
            _persistence_customerHeader_vh.setIsNewlyWeavedValueHolder(true);
        }
    }

    public WeavedAttributeValueHolderInterface _persistence_get_customerHeader_vh() {
        _persistence_initialize_customerHeader_vh();
        // This will force the initialization of the attribute.
        if (_persistence_customerHeader_vh.isCoordinatedWithProperty() || _persistence_customerHeader_vh.isNewlyWeavedValueHolder()) {
                            // For a new or coordinated holder, the header is read through the
                            // getter and written back through the setter when it differs from the
                            // holder's value, so field and holder agree before the holder is
                            // returned.
                            net.pelnono.sample.foodmart.entities.EDIOrderHeader tempObject = this._persistence_get_customerHeader();
                if (tempObject != _persistence_customerHeader_vh.getValue()) {
                                    this._persistence_set_customerHeader(tempObject);
                                }
            }
            return _persistence_customerHeader_vh;
    }

    public void _persistence_set_customerHeader_vh(WeavedAttributeValueHolderInterface customerHeader_vh) {
        _persistence_customerHeader_vh = customerHeader_vh;
        // An instantiated holder's value is copied into the field through the setter, which
        // reports the change; otherwise the field is cleared so the next read goes to the holder.
        if (_persistence_customerHeader_vh.isInstantiated()) {
                            net.pelnono.sample.foodmart.entities.EDIOrderHeader tempObject = this._persistence_get_customerHeader();
                if (tempObject != _persistence_customerHeader_vh.getValue()) {
                                    this._persistence_set_customerHeader((net.pelnono.sample.foodmart.entities.EDIOrderHeader)_persistence_customerHeader_vh.getValue());
                                }
            } else {
                            this.customerHeader = null;
            }
    }

    public net.pelnono.sample.foodmart.entities.EDIOrderHeader _persistence_get_customerHeader() {
                    _persistence_checkFetched("customerHeader");
                _persistence_initialize_customerHeader_vh();
        // The holder wins: the field is overwritten from its value on every read, which may
        // trigger the lazy load.
        this.customerHeader = (net.pelnono.sample.foodmart.entities.EDIOrderHeader) _persistence_customerHeader_vh.getValue();
        return this.customerHeader;
    }

    public void _persistence_set_customerHeader(net.pelnono.sample.foodmart.entities.EDIOrderHeader customerHeader) {
                    _persistence_checkFetchedForSet("customerHeader");
                    _persistence_initialize_customerHeader_vh();
            // The field is refreshed from the holder first so the change report carries the real
            // old header rather than a stale field; then field and holder both take the new value.
            this.customerHeader = (net.pelnono.sample.foodmart.entities.EDIOrderHeader) _persistence_customerHeader_vh.getValue();
                _persistence_propertyChange("customerHeader", this.customerHeader, customerHeader);
            this.customerHeader = customerHeader;
        _persistence_customerHeader_vh.setValue(customerHeader);
    }

}
