/*
 * Maps one row of SLIP_PRINTER_IMAGE: a name, a bitmap index, an image string and a lazy link to
 * one Company. Each public getter and setter first calls checkDisposed, then goes through a
 * _persistence_get_ or _persistence_set_ accessor, which calls _persistence_checkFetched and, on
 * writes, _persistence_propertyChange before it changes the field. The company link is held in a
 * ValueHolder that is synced with the company field on every read and write. setCompany also keeps
 * the Company side current through its internal add and remove methods.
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

/**
 * The persistent class for the SLIP_PRINTER_IMAGE database table.
 * 
 */
@Entity
@Table(name="SLIP_PRINTER_IMAGE")
public class SlipPrinterImage extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking{

	/**
	 * System generated unique id
	 */
	static final long serialVersionUID = -834419002407838420L;

	
	@DomainKey
	@Column(name = "NAME")
	private String name;

	
	/**
	 * The min and max keys are annotation metadata only: setBitmapIndex accepts any int, and a new
	 * instance holds 0 until it is set.
	 */
	@Column(name = "BITMAP_INDEX")
	
	@Properties(properties={
		@Property(key = "min", value = "1"),
		@Property(key = "max", value = "99")
	})
	
	private int bitmapIndex;

	
	 
	@Column(name = "IMAGE")
	@Properties( properties = {@Property(key = "Blob", value = "2")})
	private String image;
	public SlipPrinterImage() {
	}

	/**
	 * Guards every public accessor; the exception message includes this object's toString().
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	/**
	 * A second call returns at once. The empty try still makes super.dispose() run in the finally
	 * block, since this class owns no collections to dispose first.
	 */
	@Dispose
	public void dispose(){
		if(isDisposed()){
			return;
		}
		try{
		}
		finally {
			super.dispose();
		}
	} 

	public String getName() {
		checkDisposed();
		return _persistence_get_name();
	}

	public void setName(final String name) {
		checkDisposed();
		_persistence_set_name(name);
	}

	/**
	 * Returns the bitmapIndex property.
	 *
	 * @return the bitmapIndex
	 */

	
	public int getBitmapIndex() {
		checkDisposed();
		return _persistence_get_bitmapIndex();
	}

	/**
	 * Sets the <code>bitmapIndex</code> property to this instance.
	 *
	 * @param bitmapIndex - the bitmapIndex to set
	 */

	
	public void setBitmapIndex(int bitmapIndex) {
		checkDisposed();
		_persistence_set_bitmapIndex(bitmapIndex);
	}
	
	

	/**
	 * Returns the image property or <b>null</b> if not present.
	 *
	 * @return the image
	 */
	
	public String getImage() {
		checkDisposed();
		return _persistence_get_image();
	}
	
	/**
	 * Sets the <code>image</code> property to this instance.
	 *
	 * @param image - the image to set
	 */
	
	public void setImage(final String image) {
		checkDisposed();
		_persistence_set_image(image);
	}
	
	

	// bi-directional many-to-one association to Company

	/**
	 * The company property or <b>null</b> if not present.
	 *
	 * 
	 */

	
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="COMPANY_ID")
	private Company company;

	

	public Company getCompany() {
		checkDisposed();
		return _persistence_get_company();
	}


	/**
	 * Order matters: the object leaves the old company's list before the field changes, then joins
	 * the new one. Passing null only detaches. Passing the current company removes and then
	 * re-adds it.
	 */
	public void setCompany(final Company company) {
		checkDisposed();
		
		if (this._persistence_get_company() != null) {
			this._persistence_get_company().internalRemoveFromSlipPrinterBitmaps(
					this);
		}
		
		this.internalSetCompany(company);
		
		if (this._persistence_get_company() != null) {
			this._persistence_get_company().internalAddToSlipPrinterBitmaps(
					this);
		}
	}
	
	
	/**
	 * Changes only this side of the link. Unlike setCompany, it skips checkDisposed and calls
	 * neither Company method.
	 */
	public void internalSetCompany(Company company){
		this._persistence_set_company(company);
	}
	

	

	
	

	// Callbacks for jpa entity lifecycle
	@PreRemove
	protected void preRemove(){
	}
	
	
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject parent){
		return new SlipPrinterImage(parent);            
	}
	public SlipPrinterImage(org.eclipse.persistence.internal.descriptors.PersistenceObject parent) {
		super(parent);
	}
	
	/**
	 * Names are compared with ==, so a caller must pass the same String instance, such as these
	 * literals. Other names fall through to the superclass. The int is boxed with Integer.valueOf.
	 */
	public Object _persistence_get(String string) {
		if ( string == "image" ) {
			return image;
		}
		if ( string == "bitmapIndex" ) {
			return Integer.valueOf(bitmapIndex);
		}
		if ( string == "name" ) {
			return name;
		}
		if ( string == "company" ) {
			return company;
		}
		return super._persistence_get( string );
	}
	

	/**
	 * Writes fields directly, with no fetch check and no change event. The Integer cast unboxes,
	 * so a null value for bitmapIndex throws NullPointerException.
	 */
	public void _persistence_set(String string, Object values) {
		if ( string == "image" ) {
			image = (String)values;
			return;
		}
		if ( string == "bitmapIndex" ) {
			bitmapIndex = (Integer)values;
			return;
		}
		if ( string == "name" ) {
			name = (String)values;
			return;
		}
		if ( string == "company" ) {
			company = (Company)values;
			return;
		}
		super._persistence_set( string, values );
	}
	

	public String _persistence_get_image() {
		this._persistence_checkFetched("image");
		return image;
	}
	
	public void _persistence_set_image(String image) {
		_persistence_checkFetchedForSet("image");
		_persistence_propertyChange("image", this.image, image);
		this.image = image;
	}
	
	
	public int _persistence_get_bitmapIndex() {
		this._persistence_checkFetched("bitmapIndex");
		return bitmapIndex;
	}
	
	public void _persistence_set_bitmapIndex(int bitmapIndex) {
		_persistence_checkFetchedForSet("bitmapIndex");
		// The old and new ints are boxed only for the change event. The event fires before the
		// assignment, so it still sees the old value.
		_persistence_propertyChange("bitmapIndex", new Integer(this.bitmapIndex), new Integer(bitmapIndex));
		this.bitmapIndex = (Integer)bitmapIndex;
	}
	
	
	public String _persistence_get_name() {
		this._persistence_checkFetched("name");
		return name;
	}
	
	public void _persistence_set_name(String name) {
		_persistence_checkFetchedForSet("name");
		_persistence_propertyChange("name", this.name, name);
		this.name = name;
	}
	
	

	
	
	@Transient
    @XmlTransient
    protected WeavedAttributeValueHolderInterface _persistence_company_vh;
    
    
    /**
     * Created lazily around the current company field and marked as newly woven. Every accessor
     * below calls this first, so the holder is never null when they use it.
     */
    protected void _persistence_initialize_company_vh() {
        if (_persistence_company_vh == null) {
            _persistence_company_vh = new ValueHolder(company);
            _persistence_company_vh.setIsNewlyWeavedValueHolder(true);
        }
    }
	
	/**
	 * When the holder is coordinated with the field or newly woven, the company is read back
	 * through _persistence_get_company. If it differs from the holder's value, it is written
	 * again, so both agree before the holder is returned.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_company_vh() {
        _persistence_initialize_company_vh();
        if (_persistence_company_vh.isCoordinatedWithProperty() || _persistence_company_vh.isNewlyWeavedValueHolder()) {
            Company new_company = _persistence_get_company();
            if (new_company != _persistence_company_vh.getValue()) {
                _persistence_set_company(new_company);
            }
        }
        return _persistence_company_vh;
    }

	/**
	 * An uninstantiated holder just clears the field and is not read. An instantiated one has its
	 * value copied in through _persistence_set_company, but only when that value differs from the
	 * current company.
	 */
	public void _persistence_set_company_vh(WeavedAttributeValueHolderInterface company_vh) {
        _persistence_company_vh = company_vh;
        if (!(company_vh.isInstantiated())) {
            this.company = null;
        } else {
            Company new_company = (Company) _persistence_company_vh.getValue();
            if (_persistence_get_company() != new_company) {
                _persistence_set_company(new_company);
            }
        }
    }

	/**
	 * The field is reloaded from the holder on every read, so the holder's value wins over any
	 * direct write to the field.
	 */
	public Company _persistence_get_company() {
        _persistence_checkFetched("company");
        _persistence_initialize_company_vh();
        this.company = (Company) _persistence_company_vh.getValue();
        return company;
    }

	/**
	 * The field is refreshed from the holder first, so the change event reports the holder's value
	 * as the old one. The new company then goes into both the field and the holder.
	 */
	public void _persistence_set_company(Company company) {
        _persistence_checkFetchedForSet("company");
        _persistence_initialize_company_vh();
        this.company = (Company) _persistence_company_vh.getValue();
        _persistence_propertyChange("company", this.company, company);
        this.company = company;
        _persistence_company_vh.setValue(company);
    }
	
	
    /**
     * The holder is cloned so the copy does not share it with the original. The listener, fetch
     * group, session and primary key are cleared so the clone carries none of the source's
     * tracking state.
     */
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        if (_persistence_company_vh != null) {
            _persistence_company_vh = ((WeavedAttributeValueHolderInterface)_persistence_company_vh.clone());
        }
        
        
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        
        return this;
    }
	
}
