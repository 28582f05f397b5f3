/*
 * Maps a brand row of table BRAND to an object with scalar columns, a lazy link to a Brandowner
 * and to a Brandtype, and a list of Gtin rows. Public getters and setters first reject use after
 * dispose. They then go through the _persistence_get_ and _persistence_set_ accessors, which check
 * that the field is fetched and pass old and new values to _persistence_propertyChange before
 * writing. The two many-to-one links are read and written through value holders, so each field and
 * its holder must stay in step. Setting an owner or type also updates that object's brand list,
 * and lifecycle callbacks adjust media and detach gtins.
 */
package net.pelnono.sample.foodmart.entities;

import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PostLoad;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "BRAND")
public class Brand extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	static final long serialVersionUID = 4371888239863721603L;
	public Brand() {
		super();
	}
	
	/**
	 * Guard called at the start of the column and link getters and setters and of addToGtin and
	 * removeFromGtin; it throws a RuntimeException naming this object once isDisposed() is true.
	 */
	private void checkDisposed(){
		if(isDisposed()){
            throw new RuntimeException("Object already disposed: " + this);
		}
	}
	/**
	 * Disposing twice is harmless: the second call returns before reaching super.dispose().
	 */
	@Dispose
	public void dispose(){
		if(isDisposed()){
			return;
		}
		super.dispose();
	}
	@Column(name="BRANDTYPECD")
	private int brandtypecd;
	public int getBrandtypecd()  {
		checkDisposed();
		return _persistence_get_brandtypecd();
	}
	
	public void setBrandtypecd(int brandtypecd) {		
		checkDisposed();
		_persistence_set_brandtypecd(brandtypecd);
	}
	
	@Column(name="BSIN")
	private String bsin;
	public String getBsin()  {
		checkDisposed();
		return _persistence_get_bsin();
	}
	
	public void setBsin(String bsin) {		
		checkDisposed();
		_persistence_set_bsin(bsin);
	}
	
	@Column(name="MEDIA")
	@Properties(properties = {
	@Property(key = "Blob", value = "2"),
			@Property(key = "Blob", value = "2")
	})
	private String media;
	/**
	 * After a load or before a persist, changevals may have replaced this value with "#notset#".
	 */
	public String getMedia()  {
		checkDisposed();
		return _persistence_get_media();
	}
	
	public void setMedia(String media) {		
		checkDisposed();
		_persistence_set_media(media);
	}
	
	@DomainKey
	@Column(name="BRANDNM")
	private String brandnm;
	public String getBrandnm()  {
		checkDisposed();
		return _persistence_get_brandnm();
	}
	
	public void setBrandnm(String brandnm) {		
		checkDisposed();
		_persistence_set_brandnm(brandnm);
	}
	
	@Column(name="BRANDLINK")
	private String brandlink;
	public String getBrandlink()  {
		checkDisposed();
		return _persistence_get_brandlink();
	}
	
	public void setBrandlink(String brandlink) {		
		checkDisposed();
		_persistence_set_brandlink(brandlink);
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "BRANDOWNER_ID")
	private Brandowner brandowner;
	public Brandowner getBrandowner()  {
		checkDisposed();
		return _persistence_get_brandowner();
	}
	
	/**
	 * Keeps both sides of the link consistent: the brand is first taken out of the old owner's
	 * list, then the field is set, then the brand is added to the new owner's list. Example: with
	 * B owned by O1, B.setBrandowner(O2) calls O1.internalRemoveFromBrand(B), stores O2, then
	 * calls O2.internalAddToBrand(B); passing null only removes B from O1.
	 */
	public void setBrandowner(Brandowner brandowner) {		
		checkDisposed();
		if (_persistence_get_brandowner() != null) {
			_persistence_get_brandowner().internalRemoveFromBrand(this);
		} 
		internalSetBrandowner(brandowner);
		if (_persistence_get_brandowner() != null) {
			_persistence_get_brandowner().internalAddToBrand(this);
		}
	}
	/**
	 * Writes the link only, leaving every owner's brand list unchanged and skipping the disposal
	 * check.
	 */
	public void internalSetBrandowner(Brandowner brandowner) {		
		_persistence_set_brandowner(brandowner);
	}
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="BRANDTYPE_ID")	
	private Brandtype brandtype;
	public Brandtype getBrandtype()  {
		checkDisposed();
		return _persistence_get_brandtype();
	}
	
	/**
	 * Same three steps as setBrandowner, applied to the Brandtype's brand list.
	 */
	public void setBrandtype(Brandtype brandtype) {		
		checkDisposed();
		if (_persistence_get_brandtype() != null) {
			_persistence_get_brandtype().internalRemoveFromBrand(this);
		} 
		internalSetBrandtype(brandtype);
		if (_persistence_get_brandtype() != null) {
			_persistence_get_brandtype().internalAddToBrand(this);
		}
	}
	public void internalSetBrandtype(Brandtype brandtype) {		
		_persistence_set_brandtype(brandtype);
	}
	@OneToMany(mappedBy="brand")	
	@JoinColumn(name="GTIN_ID")	
	@AsTable
	private List<Gtin> gtin;
	/**
	 * Returns a read-only view of the live list, so later changes made through internalAddToGtin
	 * or internalRemoveFromGtin show through it; a null field is first replaced by an empty list.
	 */
	public List<Gtin> getGtin()  {
		checkDisposed();
		return Collections.unmodifiableList(internalGetGtin());
	}
	
	/**
	 * Iterates over a copy so the loop does not depend on whether removeFromGtin changes the live
	 * list. Every current gtin is detached before the new ones are attached; a null argument
	 * throws only after the old ones are already detached.
	 */
	public void setGtin(List<Gtin> gtin) {		
		List<Gtin> _gtinList = new java.util.ArrayList<Gtin>(internalGetGtin());
		for (Gtin _gtin : _gtinList) {
			removeFromGtin(_gtin);
		}
		for (Gtin _gtin : gtin) {
			addToGtin(_gtin);
		}
	}
	/**
	 * Puts an empty ArrayList into the field on first use, so callers never receive null; this
	 * write goes through _persistence_set_gtin and is reported as a change.
	 */
	public List<Gtin> internalGetGtin() {		
		if (_persistence_get_gtin() == null) {
			_persistence_set_gtin(new ArrayList<Gtin>());
		}
		return _persistence_get_gtin();
	}
	
	/**
	 * Only sets the link on the Gtin; this method does not touch the list itself, which is edited
	 * here only through internalAddToGtin and internalRemoveFromGtin.
	 */
	public void addToGtin(Gtin gtin) {
		checkDisposed();
		gtin.setBrand(this);
	}
	public void removeFromGtin(Gtin gtin) {
		checkDisposed();
		gtin.setBrand(null);
	}
	/**
	 * Null is ignored; a Gtin already present is added again, since the list does not check for
	 * duplicates.
	 */
	public void internalAddToGtin(Gtin gtin) {		
		if (gtin == null) {
			return;
		}
		internalGetGtin().add(gtin);
	}
	/**
	 * Removes the first equal entry if present; an absent or null Gtin leaves the list unchanged.
	 */
	public void internalRemoveFromGtin(Gtin gtin) {				
		internalGetGtin().remove(gtin);
	}
	
	/**
	 * Runs before insert and after load. When media equals bsin, including both being null, media
	 * is replaced by "#notset#"; for example media "X1" with bsin "X1" becomes "#notset#", while
	 * media null with bsin "X1" is left as it is.
	 */
	@PrePersist @PostLoad
	public void changevals(){
		boolean equal = Objects.equal(_persistence_get_media(), _persistence_get_bsin());
		if(equal){
			_persistence_set_media("#notset#");
		}
	}
	/**
	 * Before the entity is deleted each Gtin is detached through removeFromGtin; a copy of the
	 * list is iterated so the loop is independent of changes to the live list.
	 */
	@Override
	@PreRemove
	protected void preRemove() {		
		java.util.List<Gtin> gtinList = new java.util.ArrayList<Gtin>(internalGetGtin());
		for (Gtin _gtin : gtinList) {
			removeFromGtin(_gtin);
		}
	}
	/**
	 * Value holder for the brandtype link; transient so neither the persistence mapping nor XML
	 * binding treats it as data.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_brandtype_vh;
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_brandowner_vh;
	/**
	 * Gives the clone its own copies of the two value holders so it does not share link state with
	 * the source, then clears the inherited listener, fetch group, session and primary key.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (this._persistence_brandtype_vh != null) {
			_persistence_brandtype_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_brandtype_vh.clone();
		}
		if (this._persistence_brandowner_vh != null) {
			_persistence_brandowner_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_brandowner_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
	/**
	 * Builds a new instance through the copy constructor below, which passes the source on to
	 * BaseUUID.
	 */
	public Object _persistence_new(
			org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
		return new Brand(original);
	}
	public Brand(
			org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
		super(original);
	}
	// property names arrive as interned constants, so identity comparison is used
	public Object _persistence_get(java.lang.String property) {
		if (property == "brandtype") {
			return this.brandtype;
		} 
		if (property == "brandowner") {
			return this.brandowner;
		} 
		if (property == "gtin") {
			return this.gtin;
		} 
		if (property == "media") {
			return this.media;
		} 
		if (property == "brandtypecd") {
			return this.brandtypecd;
		} 
		if (property == "brandnm") {
			return this.brandnm;
		} 
		if (property == "bsin") {
			return this.bsin;
		} 
		if (property == "brandlink") {
			return this.brandlink;
		} 
		return super._persistence_get(property);
	}
	/**
	 * Writes fields directly without reporting a change; brandtypecd is unboxed, so a null value
	 * for it throws NullPointerException.
	 */
	public void _persistence_set(java.lang.String property, Object value) {
		if (property == "brandtype") {
			this.brandtype = (Brandtype) value;
			return;
		}
		if (property == "brandowner") {
			this.brandowner = (Brandowner) value;
			return;
		}
		if (property == "gtin") {
			this.gtin = (List<Gtin>) value;
			return;
		}
		if (property == "media") {
			this.media = (String) value;
			return;
		}
		if (property == "brandtypecd") {
			this.brandtypecd = (Integer) value;
			return;
		}
		if (property == "brandnm") {
			this.brandnm = (String) value;
			return;
		}
		if (property == "bsin") {
			this.bsin = (String) value;
			return;
		}
		if (property == "brandlink") {
			this.brandlink = (String) value;
			return;
		}
			super._persistence_set(property, value);
	}
	/**
	 * Creates the holder on first need, wrapping whatever the field holds now, and marks it newly
	 * created so _persistence_get_brandtype_vh resyncs it.
	 */
	protected void _persistence_initialize_brandtype_vh() {
		if (_persistence_brandtype_vh == null) {
			_persistence_brandtype_vh = new org.eclipse.persistence.indirection.ValueHolder(brandtype);
			_persistence_brandtype_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	/**
	 * When the holder is new or coordinated with the property, the current value is read and, if
	 * it differs by identity from the holder's, written back through the setter so field and
	 * holder agree.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_brandtype_vh() {
		_persistence_initialize_brandtype_vh();
		if (_persistence_brandtype_vh.isCoordinatedWithProperty() || _persistence_brandtype_vh.isNewlyWeavedValueHolder()) {
			Brandtype brandtype = _persistence_get_brandtype();
			if (brandtype != _persistence_brandtype_vh.getValue()) {
				_persistence_set_brandtype(brandtype);
			}
		}
		return _persistence_brandtype_vh;
	}
	/**
	 * An instantiated holder's value is copied into the field through the setter, which reports
	 * the change; an uninstantiated holder clears the field, so the next read takes the value from
	 * the holder.
	 */
	public void _persistence_set_brandtype_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface brandtype_vh) {
		this._persistence_brandtype_vh = brandtype_vh;
		if (brandtype_vh.isInstantiated()) {
			Object firstObject = _persistence_get_brandtype();
			Object newObject = brandtype_vh.getValue();
			if (firstObject != newObject) {
				_persistence_set_brandtype((Brandtype) newObject);
			}
		} else {
			this.brandtype = null;
		}
	}
	/**
	 * Same as the brandtype holder, for the brandowner link.
	 */
	protected void _persistence_initialize_brandowner_vh() {
		if (_persistence_brandowner_vh == null) {
			_persistence_brandowner_vh = new org.eclipse.persistence.indirection.ValueHolder(brandowner);
			_persistence_brandowner_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_brandowner_vh() {
		_persistence_initialize_brandowner_vh();
		if (_persistence_brandowner_vh.isCoordinatedWithProperty() || _persistence_brandowner_vh.isNewlyWeavedValueHolder()) {
			Brandowner brandowner = _persistence_get_brandowner();
			if (brandowner != _persistence_brandowner_vh.getValue()) {
				_persistence_set_brandowner(brandowner);
			}
		}
		return _persistence_brandowner_vh;
	}
	public void _persistence_set_brandowner_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface brandowner_vh) {
		this._persistence_brandowner_vh = brandowner_vh;
		if (brandowner_vh.isInstantiated()) {
			Object firstObject = _persistence_get_brandowner();
			Object newObject = brandowner_vh.getValue();
			if (firstObject != newObject) {
				_persistence_set_brandowner((Brandowner) newObject);
			}
		} else {
			this.brandowner = null;
		}
	}
	/**
	 * Each read refreshes the field from the holder, so the holder rather than the field is the
	 * source of the value.
	 */
	public Brandtype _persistence_get_brandtype() {
		_persistence_checkFetched("brandtype");
		_persistence_initialize_brandtype_vh();
		this.brandtype = (Brandtype) _persistence_brandtype_vh.getValue();
		return this.brandtype;
	}
	/**
	 * Refreshes the field from the holder first so that the old value passed to
	 * _persistence_propertyChange is the current one, then stores the new value in both field and
	 * holder.
	 */
	public void _persistence_set_brandtype(Brandtype brandtype) {
		_persistence_checkFetchedForSet("brandtype");
		_persistence_initialize_brandtype_vh();
		this.brandtype = (Brandtype) _persistence_brandtype_vh.getValue();
		_persistence_propertyChange("brandtype", this.brandtype, brandtype);
		this.brandtype = brandtype;
		_persistence_brandtype_vh.setValue(brandtype);
	}
	/**
	 * Same pattern as _persistence_get_brandtype, for the owner link.
	 */
	public Brandowner _persistence_get_brandowner() {
		_persistence_checkFetched("brandowner");
		_persistence_initialize_brandowner_vh();
		this.brandowner = (Brandowner) _persistence_brandowner_vh.getValue();
		return this.brandowner;
	}
	public void _persistence_set_brandowner(Brandowner brandowner) {
		_persistence_checkFetchedForSet("brandowner");
		_persistence_initialize_brandowner_vh();
		this.brandowner = (Brandowner) _persistence_brandowner_vh.getValue();
		_persistence_propertyChange("brandowner", this.brandowner, brandowner);
		this.brandowner = brandowner;
		_persistence_brandowner_vh.setValue(brandowner);
	}
	public List _persistence_get_gtin() {
		_persistence_checkFetched("gtin");
		return this.gtin;
	}
	public void _persistence_set_gtin(List gtin) {
		_persistence_checkFetchedForSet("gtin");
		_persistence_propertyChange("gtin", this.gtin, gtin);
		this.gtin = gtin;
	}
	public String _persistence_get_media() {
		_persistence_checkFetched("media");
		return this.media;
	}
	public void _persistence_set_media(String media) {
		_persistence_checkFetchedForSet("media");
		_persistence_propertyChange("media", this.media, media);
		this.media = media;
	}
	public int _persistence_get_brandtypecd() {
		_persistence_checkFetched("brandtypecd");
		return this.brandtypecd;
	}
	/**
	 * Both ints are boxed into Integer objects for the change call; changing 3 to 5 passes Integer
	 * 3 and Integer 5.
	 */
	public void _persistence_set_brandtypecd(int brandtypecd) {
		_persistence_checkFetchedForSet("brandtypecd");
		_persistence_propertyChange("brandtypecd", new Integer(this.brandtypecd), new Integer(brandtypecd));
		this.brandtypecd = brandtypecd;
	}
	public String _persistence_get_brandnm() {
		_persistence_checkFetched("brandnm");
		return this.brandnm;
	}
	public void _persistence_set_brandnm(String brandnm) {
		_persistence_checkFetchedForSet("brandnm");
		_persistence_propertyChange("brandnm", this.brandnm, brandnm);
		this.brandnm = brandnm;
	}
	public String _persistence_get_bsin() {
		_persistence_checkFetched("bsin");
		return this.bsin;
	}
	public void _persistence_set_bsin(String bsin) {
		_persistence_checkFetchedForSet("bsin");
		_persistence_propertyChange("bsin", this.bsin, bsin);
		this.bsin = bsin;
	}
	public String _persistence_get_brandlink() {
		_persistence_checkFetched("brandlink");
		return this.brandlink;
	}
	public void _persistence_set_brandlink(String brandlink) {
		_persistence_checkFetchedForSet("brandlink");
		_persistence_propertyChange("brandlink", this.brandlink, brandlink);
		this.brandlink = brandlink;
	}
}
