/*
 * Models an advertising slide row in ADVERTISING_SLIDE: a domain-key text, an image string and a
 * lazily loaded link to a company. Each public getter and setter first rejects a disposed object,
 * then delegates to a _persistence_ accessor. That accessor checks that the attribute was fetched
 * and reports the change before writing the field. The company link lives in a value holder that
 * the company accessors read and write. setCompany also updates the slide sets on the old and new
 * company, so both sides of the relation stay in step.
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
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "ADVERTISING_SLIDE")
public class AdvertisingSlide extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	@DomainKey
	@Column(name = "SLIDE")
	private String slide;
	
	@Column(name = "IMAGE")
	@Properties(
			properties = { 
				@Property(key="Blob", value="2")
			}
		)
	private String image;
	
	/**
	 * Loaded lazily, so a direct read of this field can still be null; callers go through
	 * _persistence_get_company, which pulls the value from the holder.
	 */
	@ManyToOne(
			fetch = FetchType.LAZY
		)
	@JoinColumn(
			name = "COMPANY_ID"
		)
	private Company company;
	static final long serialVersionUID = 4849919130916141860L;
	 
	public AdvertisingSlide() {
		super();
	}
	
	/**
	 * Every public getter and setter calls this first, so once dispose has run any access throws.
	 */
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	@Override
	@Dispose
	public void dispose() {
		// A second call is a no-op, so dispose can be called more than once.
		if(isDisposed()) {
			return;
		}
		super.dispose();
		
	}
	
	public String getSlide() {
		checkDisposed();
		return this._persistence_get_slide();
	}
	
	public void setSlide(String slide) {
		checkDisposed();
		this._persistence_set_slide(slide);
	}
	
	public String getImage() {
		checkDisposed();
		return this._persistence_get_image();
	}
	
	public void setImage(String image) {
		checkDisposed();
		this._persistence_set_image(image);
	}
	
	/**
	 * Holds the lazily loaded company; it is not mapped or written to XML, and it is created on
	 * first need by _persistence_initialize_company_vh.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_company_vh;
	
	public Company getCompany() {
		checkDisposed();
		return this._persistence_get_company();
	}
	
	/**
	 * Order matters: detach from the old company, set the field, then attach to the new one.
	 * Moving from company A to B calls A.internalRemoveFromSlides(this), stores B, then calls
	 * B.internalAddToSlides(this). Passing null only detaches from A.
	 */
	public void setCompany(Company company) {
		checkDisposed();
		if(this._persistence_get_company() != null) {
				this._persistence_get_company().internalRemoveFromSlides(this);
		}
		this.internalSetCompany(company);
		if(this._persistence_get_company() != null) {
				this._persistence_get_company().internalAddToSlides(this);
		}
	
	}
		
	/**
	 * Writes only this side of the relation and skips the disposal check; setCompany wraps it to
	 * keep the company's slide set in step.
	 */
	public void internalSetCompany(Company company) {
		this._persistence_set_company(company);
	}
	
	@Override
	@PreRemove
	protected void preRemove() {
	}
	
	
	@Override()
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		// Gives the copy its own holder so lazy state is not shared with the source object; the
		// lines below also detach the copy from listener, fetch group, session and key.
		if(_persistence_company_vh != null) {
			_persistence_company_vh =(WeavedAttributeValueHolderInterface) _persistence_company_vh.clone();
		}
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}
	
	@Override()
	public Object _persistence_new(PersistenceObject  factory) {
		return new AdvertisingSlide(factory);
	}
	
	/**
	 * Used by _persistence_new to build fresh instances.
	 */
	public AdvertisingSlide(PersistenceObject  factory) {
		super(factory);
	}
	
	
	@Override()
	public Object _persistence_get(String string) {
		if(string == "image") {
			return image;
		} else if(string == "slide") {
			return slide;
		} else if(string == "company") {
			return company;
		}
		return super._persistence_get(string);
	}
	
	
	@Override()
	public void _persistence_set(String string, Object obj) {
		if(string == "image") {
			image = (String) obj;
			return;
		} else if(string == "slide") {
			slide = (String) obj;
			return;
		} else if(string == "company") {
			company = (Company) obj;
			return;
		}
		
		super._persistence_set(string, obj);
	}
	
	public String _persistence_get_image() {
		_persistence_checkFetched("image");
		return image;
	}
	/**
	 * Checks the fetch state first, then reports the change with the old value still in the field,
	 * and only then overwrites it.
	 */
	public void _persistence_set_image(String obj) {
		_persistence_checkFetchedForSet("image");
		_persistence_propertyChange("image",this.image,obj);
		this.image = obj;
		return;
	}
		
	public String _persistence_get_slide() {
		_persistence_checkFetched("slide");
		return slide;
	}
	public void _persistence_set_slide(String obj) {
		_persistence_checkFetchedForSet("slide");
		_persistence_propertyChange("slide",this.slide,obj);
		this.slide = obj;
		return;
	}
		
	/**
	 * Creates the holder at most once, seeded with the current field value and flagged as newly
	 * created.
	 */
	protected void _persistence_initialize_company_vh() {
		 if(_persistence_company_vh == null) {
		 	_persistence_company_vh = new ValueHolder(company);
		 	_persistence_company_vh.setIsNewlyWeavedValueHolder(true);
		 }
		 return;
	}
	public  WeavedAttributeValueHolderInterface  _persistence_get_company_vh() { 
		 _persistence_initialize_company_vh();
		 // For a coordinated or new holder, the field value is pushed back through the setter when
		 // it differs from what the holder has.
		 if(_persistence_company_vh.isCoordinatedWithProperty() || _persistence_company_vh.isNewlyWeavedValueHolder()) {
		 	Object  value = this._persistence_get_company();
		 	if(value != _persistence_company_vh.getValue()) {
		 		_persistence_set_company((Company) value);
		 	}
		 }
		 return _persistence_company_vh;
	}
	public  void  _persistence_set_company_vh(WeavedAttributeValueHolderInterface  value) { 
		 _persistence_company_vh = value;
		 // An instantiated holder's value is copied into the field through the setter, which fires
		 // a change event. Otherwise the field is cleared, so the next read goes through the
		 // holder.
		 if(value.isInstantiated()) {
		 	Object  oldPojoValue = this._persistence_get_company();
		 	Object newPojoValue = value.getValue();
		 	if(oldPojoValue != newPojoValue) {
		 		this._persistence_set_company((Company) newPojoValue);
		 	}
		 } else {
		 	this.company = null;
		 }
	}
	public Company  _persistence_get_company() { 
		 _persistence_checkFetched("company");
		 _persistence_initialize_company_vh();
		 // Re-reads the holder on every call, so the field always mirrors the holder's value.
		 company = (Company) _persistence_company_vh.getValue();
		 return company;
	}
	public void  _persistence_set_company(Company  value) { 
		 _persistence_checkFetchedForSet("company");
		 _persistence_initialize_company_vh();
		 // Refreshes the field from the holder first, so the change event carries the holder's
		 // real old value; then the field and the holder both take the new value.
		 company = (Company) _persistence_company_vh.getValue();
		 _persistence_propertyChange("company", this.company, value);
		 company = value;
		 _persistence_company_vh.setValue(value);
		 return;
	}
}
