/*
 * Persistent JPA entity stored in table GLN, holding string codes (gcp, gln, name), an embedded
 * address and contact that are flattened into prefixed columns, and sync data such as provider,
 * return code, source and sync date. Every public getter and setter first rejects use after
 * dispose through checkDisposed. It then routes through a matching _persistence_get_ or
 * _persistence_set_ method, which asks EclipseLink whether the attribute was fetched and, on
 * writes, reports the old and new value to the change listener before storing. The generic
 * _persistence_get and _persistence_set pick a field by attribute name and hand any name not
 * declared here to BaseUUID.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Date;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * isDisposed, super.dispose, _persistence_checkFetched, _persistence_propertyChange and the
 * _persistence_listener, fetch group, session and primary key fields are not declared here, so
 * they come from BaseUUID or its ancestors.
 */
@Entity
@Table(name="GLN")
public class GLN extends BaseUUID implements IEntity , PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking{

	/**
	 * Serialization version: changing it makes previously serialized GLN objects fail to
	 * deserialize.
	 */
	static final long serialVersionUID = -752219862883238989L;

	@Column(name="GCP" )
	private String gcp;
	
	@Column(name="GLN" )
	private String gln;
	
	@DomainKey
	@Column(name="NAME" )
	private String name;
	
	@Embedded
	@AttributeOverrides( { 
		@AttributeOverride(name="street", column=@Column(name="ADDRESS_STREET") ),
		@AttributeOverride(name="box", column=@Column(name="ADDRESS_BOX") ),
		@AttributeOverride(name="stateCode", column=@Column(name="ADDRESS_STATECODE") ),
		@AttributeOverride(name="postalcode", column=@Column(name="ADDRESS_POSTALCODE") ),
		@AttributeOverride(name="city", column=@Column(name="ADDRESS_CITY") ),
		@AttributeOverride(name="countryCode", column=@Column(name="ADDRESS_COUNTRYCODE") )} )
	@Column(name="ADDRESS" )
	@Valid
	private GLNAddress address;
	
	@Embedded
	@AttributeOverrides( { 
		@AttributeOverride(name="cname", column=@Column(name="CONTACT_CNAME") ),
		@AttributeOverride(name="tel", column=@Column(name="CONTACT_TEL") ),
		@AttributeOverride(name="hotline", column=@Column(name="CONTACT_HOTLINE") ),
		@AttributeOverride(name="fax", column=@Column(name="CONTACT_FAX") ),
		@AttributeOverride(name="mail", column=@Column(name="CONTACT_MAIL") ),
		@AttributeOverride(name="web", column=@Column(name="CONTACT_WEB") )} )
	@Column(name="CONTACT" )
	@Valid
	private Contact contact;
	
	@Column(name="LASTCHANGE" )
	private String lastchange;
	
	@Column(name="PROVIDER" )
	private String provider;
	
	@Column(name="SEARCHGTIN" )
	private String searchgtin;
	
	@Column(name="GEPIRGCP" )
	private String gepirgcp;
	
	@Column(name="ADDPARTYID" )
	private String addpartyid;
	
	/**
	 * Primitive int, so the field cannot hold null; a new GLN starts with 0.
	 */
	@Column(name="RETURNCODE" )
	private int returncode;
	
	@Column(name="SOURCE" )
	private String source;
	
	/**
	 * TemporalType.DATE keeps only the calendar date, so the time of day of a Date set here is not
	 * kept in the column.
	 */
	@Column(name="SYNCDT" )
	@Valid
	@Temporal(TemporalType.DATE)
	private Date syncdt;


	/**
	 * No-argument constructor that JPA needs in order to instantiate the entity when loading rows.
	 */
	public GLN() {
		super();
	}
		
	/**
	 * Guard that runs first in every public accessor below: once dispose has run, any get or set
	 * throws RuntimeException with the object's toString in the message. The _persistence_
	 * accessors skip this guard, so the persistence layer can still read and write a disposed
	 * object.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
			
	/**
	 * Idempotent: the isDisposed check makes a second call do nothing, instead of running
	 * BaseUUID's dispose again.
	 */
	@Dispose
	public void dispose() {
		if (!isDisposed()) {
			super.dispose();
		}
	}
									 

	/**
	 * Same shape as every getter here: the disposed guard, then _persistence_get_gcp, which runs
	 * the fetch check before returning the field.
	 */
	public String getGcp() {
		checkDisposed();
		return _persistence_get_gcp();
	}
						
	/**
	 * Same shape as every setter here: the write goes through _persistence_set_gcp rather than
	 * straight to the field, so the change listener sees the old and new value. Assigning the
	 * field directly would bypass change tracking.
	 */
	public void setGcp(String gcp) {
		checkDisposed();

		_persistence_set_gcp(gcp);
	}
							
	public String getGln() {
		checkDisposed();
		return _persistence_get_gln();
	}
						
	public void setGln(String gln) {
		checkDisposed();

		_persistence_set_gln(gln);
	}
								
	public String getName() {
		checkDisposed();
		return _persistence_get_name();
	}
						
	public void setName(String name) {
		checkDisposed();

		_persistence_set_name(name);
	}
															 

	/**
	 * Returns the embedded GLNAddress itself, not a copy. Changing it through its own setters
	 * reports to the address's listener, not to this entity's.
	 */
	public GLNAddress getAddress() {
		checkDisposed();
		return _persistence_get_address();
	}
						
	/**
	 * Replacing the whole address sends one change event for address on this entity, with the
	 * previous and new objects as the old and new values.
	 */
	public void setAddress(GLNAddress address) {
		checkDisposed();

		_persistence_set_address(address);
	}
															 

	public Contact getContact() {
		checkDisposed();
		return _persistence_get_contact();
	}
						
	public void setContact(Contact contact) {
		checkDisposed();

		_persistence_set_contact(contact);
	}
							
	public String getLastchange() {
		checkDisposed();
		return _persistence_get_lastchange();
	}
						
	public void setLastchange(String lastchange) {
		checkDisposed();

		_persistence_set_lastchange(lastchange);
	}
							
	public String getProvider() {
		checkDisposed();
		return _persistence_get_provider();
	}
						
	public void setProvider(String provider) {
		checkDisposed();

		_persistence_set_provider(provider);
	}
							
	public String getSearchgtin() {
		checkDisposed();
		return _persistence_get_searchgtin();
	}
						
	public void setSearchgtin(String searchgtin) {
		checkDisposed();

		_persistence_set_searchgtin(searchgtin);
	}
							
	public String getGepirgcp() {
		checkDisposed();
		return _persistence_get_gepirgcp();
	}
						
	public void setGepirgcp(String gepirgcp) {
		checkDisposed();

		_persistence_set_gepirgcp(gepirgcp);
	}
							
	public String getAddpartyid() {
		checkDisposed();
		return _persistence_get_addpartyid();
	}
						
	public void setAddpartyid(String addpartyid) {
		checkDisposed();

		_persistence_set_addpartyid(addpartyid);
	}
								
	public int getReturncode() {
		checkDisposed();
		return _persistence_get_returncode();
	}
						
	/**
	 * Example: with returncode 0, setReturncode(5) reports returncode changing from 0 to 5 and
	 * then stores 5.
	 */
	public void setReturncode(int returncode) {
		checkDisposed();

		_persistence_set_returncode(returncode);
	}
							
	public String getSource() {
		checkDisposed();
		return _persistence_get_source();
	}
						
	public void setSource(String source) {
		checkDisposed();

		_persistence_set_source(source);
	}
															 

	/**
	 * Returns the stored Date instance itself. A caller that mutates it changes the entity's field
	 * without any change event.
	 */
	public Date getSyncdt() {
		checkDisposed();
		return _persistence_get_syncdt();
	}
						
	public void setSyncdt(Date syncdt) {
		checkDisposed();

		_persistence_set_syncdt(syncdt);
	}
								
	@PreRemove
	protected void preRemove() {
	}

    /**
     * Runs on a copy after cloning. Clearing the listener, fetch group, session and primary key
     * makes the copy start without the source's change tracking and identity, instead of sharing
     * them. It returns the same object.
     */
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    /**
     * Makes a new GLN through the constructor below, which hands the source object to BaseUUID.
     */
    public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        return new GLN(original);
    }

    /**
     * Leaves every field declared in this class at its default.
     */
    public GLN(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        super(original);
    }

	/**
	 * Reads a field by attribute name straight from the field, skipping both the disposed guard
	 * and the fetch check. returncode comes back boxed as an Integer. Names not matched here go to
	 * BaseUUID's version.
	 */
	public Object _persistence_get(String attribute){
        if(attribute == "addpartyid") {
            return this.addpartyid;
        }
        if(attribute == "address") {
            return this.address;
        }
        if(attribute == "returncode") {
            return this.returncode;
        }
        if(attribute == "gln") {
            return this.gln;
        }
        if(attribute == "source") {
            return this.source;
        }
        if(attribute == "syncdt") {
            return this.syncdt;
        }
        if(attribute == "gepirgcp") {
            return this.gepirgcp;
        }
        if(attribute == "gcp") {
            return this.gcp;
        }
        if(attribute == "provider") {
            return this.provider;
        }
        if(attribute == "searchgtin") {
            return this.searchgtin;
        }
        if(attribute == "contact") {
            return this.contact;
        }
        if(attribute == "name") {
            return this.name;
        }
        if(attribute == "lastchange") {
            return this.lastchange;
        }
        return super._persistence_get(attribute);
	}
	
    /**
     * Writes a field by attribute name without sending a change event, unlike the
     * _persistence_set_ methods. The value must already have the field's type, or the cast throws
     * ClassCastException.
     */
    public void _persistence_set(String attribute, Object value) {
        if(attribute == "addpartyid") {
            this.addpartyid = (java.lang.String)value;
            return;
        }
        if(attribute == "address") {
            this.address = (net.pelnono.sample.foodmart.entities.GLNAddress)value;
            return;
        }
        if(attribute == "returncode") {
            // Cast to Integer and then unboxed: a null value throws NullPointerException, and
            // another number type such as Long throws ClassCastException.
            this.returncode = (java.lang.Integer)value;
            return;
        }
        if(attribute == "gln") {
            this.gln = (java.lang.String)value;
            return;
        }
        if(attribute == "source") {
            this.source = (java.lang.String)value;
            return;
        }
        if(attribute == "syncdt") {
            this.syncdt = (java.util.Date)value;
            return;
        }
        if(attribute == "gepirgcp") {
            this.gepirgcp = (java.lang.String)value;
            return;
        }
        if(attribute == "gcp") {
            this.gcp = (java.lang.String)value;
            return;
        }
        if(attribute == "provider") {
            this.provider = (java.lang.String)value;
            return;
        }
        if(attribute == "searchgtin") {
            this.searchgtin = (java.lang.String)value;
            return;
        }
        if(attribute == "contact") {
            this.contact = (net.pelnono.sample.foodmart.entities.Contact)value;
            return;
        }
        if(attribute == "name") {
            this.name = (java.lang.String)value;
            return;
        }
        if(attribute == "lastchange") {
            this.lastchange = (java.lang.String)value;
            return;
        }
        // Unknown names are passed up to BaseUUID.
        super._persistence_set(attribute, value);
    }

    /**
     * Used by getAddpartyid. The fetch check runs before the field read, so an attribute left out
     * of a partial load is handled before its value is returned.
     */
    public java.lang.String _persistence_get_addpartyid() {
        _persistence_checkFetched("addpartyid");
        return addpartyid;
    }

    /**
     * Order matters: the event is built from this.addpartyid before the assignment, so it carries
     * the true previous value.
     */
    public void _persistence_set_addpartyid(java.lang.String addpartyid) {
        _persistence_checkFetchedForSet("addpartyid");
        _persistence_propertyChange("addpartyid", this.addpartyid, addpartyid);
        this.addpartyid = addpartyid;
    }

    public net.pelnono.sample.foodmart.entities.GLNAddress _persistence_get_address() {
        _persistence_checkFetched("address");
        return address;
    }

    /**
     * The old and new values here are whole GLNAddress objects. A change made inside the same
     * address object never passes through this method.
     */
    public void _persistence_set_address(net.pelnono.sample.foodmart.entities.GLNAddress address) {
        _persistence_checkFetchedForSet("address");
        _persistence_propertyChange("address", this.address, address);
        this.address = address;
    }

    public int _persistence_get_returncode() {
        _persistence_checkFetched("returncode");
        return returncode;
    }

    /**
     * The int values are boxed so that they can travel in the event as objects.
     */
    public void _persistence_set_returncode(int returncode) {
        _persistence_checkFetchedForSet("returncode");
        _persistence_propertyChange("returncode", new Integer(this.returncode), new Integer(returncode));
        this.returncode = returncode;
    }

    public java.lang.String _persistence_get_gln() {
        _persistence_checkFetched("gln");
        return gln;
    }

    public void _persistence_set_gln(java.lang.String gln) {
        _persistence_checkFetchedForSet("gln");
        _persistence_propertyChange("gln", this.gln, gln);
        this.gln = gln;
    }

    public java.lang.String _persistence_get_source() {
        _persistence_checkFetched("source");
        return source;
    }

    public void _persistence_set_source(java.lang.String source) {
        _persistence_checkFetchedForSet("source");
        _persistence_propertyChange("source", this.source, source);
        this.source = source;
    }

    public java.util.Date _persistence_get_syncdt() {
        _persistence_checkFetched("syncdt");
        return syncdt;
    }

    /**
     * The event and the field hold the caller's Date instance, not a copy.
     */
    public void _persistence_set_syncdt(java.util.Date syncdt) {
        _persistence_checkFetchedForSet("syncdt");
        _persistence_propertyChange("syncdt", this.syncdt, syncdt);
        this.syncdt = syncdt;
    }

    public java.lang.String _persistence_get_gepirgcp() {
        _persistence_checkFetched("gepirgcp");
        return gepirgcp;
    }

    public void _persistence_set_gepirgcp(java.lang.String gepirgcp) {
        _persistence_checkFetchedForSet("gepirgcp");
        _persistence_propertyChange("gepirgcp", this.gepirgcp, gepirgcp);
        this.gepirgcp = gepirgcp;
    }

    public java.lang.String _persistence_get_gcp() {
        _persistence_checkFetched("gcp");
        return gcp;
    }

    public void _persistence_set_gcp(java.lang.String gcp) {
        _persistence_checkFetchedForSet("gcp");
        _persistence_propertyChange("gcp", this.gcp, gcp);
        this.gcp = gcp;
    }

    public java.lang.String _persistence_get_provider() {
        _persistence_checkFetched("provider");
        return provider;
    }

    public void _persistence_set_provider(java.lang.String provider) {
        _persistence_checkFetchedForSet("provider");
        _persistence_propertyChange("provider", this.provider, provider);
        this.provider = provider;
    }

    public java.lang.String _persistence_get_searchgtin() {
        _persistence_checkFetched("searchgtin");
        return searchgtin;
    }

    public void _persistence_set_searchgtin(java.lang.String searchgtin) {
        _persistence_checkFetchedForSet("searchgtin");
        _persistence_propertyChange("searchgtin", this.searchgtin, searchgtin);
        this.searchgtin = searchgtin;
    }

    public net.pelnono.sample.foodmart.entities.Contact _persistence_get_contact() {
        _persistence_checkFetched("contact");
        return contact;
    }

    public void _persistence_set_contact(net.pelnono.sample.foodmart.entities.Contact contact) {
        _persistence_checkFetchedForSet("contact");
        _persistence_propertyChange("contact", this.contact, contact);
        this.contact = contact;
    }

    public java.lang.String _persistence_get_name() {
        _persistence_checkFetched("name");
        return name;
    }

    public void _persistence_set_name(java.lang.String name) {
        _persistence_checkFetchedForSet("name");
        _persistence_propertyChange("name", this.name, name);
        this.name = name;
    }

    public java.lang.String _persistence_get_lastchange() {
        _persistence_checkFetched("lastchange");
        return lastchange;
    }

    /**
     * Last of the per-attribute pairs, which all share the same shape of check, notify and assign.
     * A new attribute needs a pair like this, plus branches in _persistence_get and
     * _persistence_set.
     */
    public void _persistence_set_lastchange(java.lang.String lastchange) {
        _persistence_checkFetchedForSet("lastchange");
        _persistence_propertyChange("lastchange", this.lastchange, lastchange);
        this.lastchange = lastchange;
    }
}
