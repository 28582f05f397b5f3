package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * Brandtype is the inverse side of its relation with Brand. The link is held by Brand, so the
 * brand list changes only through Brand.setBrandtype.
 */
@Entity
@Table(name="BRANDTYPE")
public class Brandtype extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
	static final long serialVersionUID = 4621554202729223938L;
	
	public Brandtype() {
	}
   
	@Column(name="BRANDTYPECD")
	private int brandtypecd;
   
	@DomainKey
	@Column(name="BRANDTYPENM")
	private String brandtypenm;
	
	@OneToMany(mappedBy="brandtype")
	@JoinColumn(name="BRAND_ID")
	@AsTable
	private List<Brand> brand;
	
	/**
	 * Throws a RuntimeException if this object is already disposed.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
		}
	}
	
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}
	
	/**
	 * brandtypecd's Getter 
	 */
	public int getBrandtypecd() {
		checkDisposed();
		return _persistence_get_brandtypecd();
	}

	/**
	 * brandtypecd's Setter 
	 */
	public void setBrandtypecd(int brandtypecd) {
		checkDisposed();
		this._persistence_set_brandtypecd(brandtypecd);
	}

	/**
	 * brandtypenm's Getter 
	 */
	public String getBrandtypenm() {
		checkDisposed();
		return _persistence_get_brandtypenm();
	}

	/**
	 * brandtypenm's Setter 
	 */
	public void setBrandtypenm(String brandtypenm) {
		checkDisposed();
		this._persistence_set_brandtypenm(brandtypenm);
	}

	/**
	 * brand's Getter 
	 */
	public List<Brand> getBrand(){
		checkDisposed();
		// Callers get a read-only view. Changes must go through addToBrand and removeFromBrand.
		return Collections.unmodifiableList(internalGetBrand());
	}
	
	/**
	 * brand's Setter 
	 */
	public void setBrand(List<Brand> brand) {
		// Iterates over a copy so the loop still works if detaching a Brand changes the internal
		// list.
		for (Brand oldelement : new ArrayList<Brand>(internalGetBrand())) {
			this.removeFromBrand(oldelement);
        }
        // A null argument throws NullPointerException here, after every old Brand has already been
        // detached.
        for (Brand newelement : brand) {
        this.addToBrand(newelement);
        }
	}
	
	/**
	 * 
 	 * The livecycle facet needs to know the type of the objects in its generated
     * collections, so it needs to know that Brandtype has a list of type Brand.
	 *
	 * @return the internal list
 	 */
	public  List<Brand> internalGetBrand() {
		// Creates the list on first use so callers never see null. The creation goes through the
		// tracked setter, so it is reported as a change.
		if (_persistence_get_brand() == null) {
			_persistence_set_brand(new ArrayList<Brand>());
        }
        return _persistence_get_brand();
	}
	
	
    /**
     * Add an element of type Brand for the 'brand' list. An internal
     * collection add operation will also be called.
     */
	public void addToBrand(Brand brand) {
		checkDisposed();
        // A null brand throws NullPointerException. The link is set on the Brand side, which holds
        // it.
        brand.setBrandtype(this);
	}
	
    /**
     * Remove an element of type Brand from the 'brand' list. An internal
     * collection remove operation will also be called.
     */
	public void removeFromBrand(Brand brand) {
		checkDisposed();
        brand.setBrandtype(null);
	}
	
    /**
     * Add an element of type Brand to the internal 'brand' list. 
     */
	public void internalAddToBrand(Brand brand) {
		// Null is ignored, but duplicates are not checked, so the same Brand can appear twice.
		if(brand == null) return;
		internalGetBrand().add(brand);	
	}
	
    /**
     * Remove an element of type Brand from the internal 'brand' list.
     */
	public void internalRemoveFromBrand(Brand brand) {
		internalGetBrand().remove(brand);
	}
	@Override
	@PreRemove
	protected void preRemove() {
		// Detaches every Brand before this row is deleted, so no Brand keeps a reference to it.
		for (Brand oldelement : new ArrayList<Brand>(internalGetBrand())) {
			this.removeFromBrand(oldelement);
        }
	}
	
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
	
	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new Brandtype(object);
	}
	
	public Brandtype(PersistenceObject object) {
		super(object);
	}
	
	@Override
	public Object _persistence_get(String s) {
		// Names are compared by reference, not equals, so only the interned field names select a
		// field. Any other string goes to the superclass.
		if (s == "brandtypecd") {
			return brandtypecd;
		}
		if (s == "brand") {
			return brand;
		}
		if (s == "brandtypenm") {
			return brandtypenm;
		}
		return super._persistence_get(s);
	}
	
	@Override
	public void _persistence_set(String s, Object o) {
		if (s == "brandtypecd") {
			brandtypecd = (Integer) o;
			return;
		}
		if (s == "brand") {
			brand = (List) o;
			return;
		}
		if (s == "brandtypenm") {
			brandtypenm = (String) o;
			return;
		}
		super._persistence_set(s, o);
	}
	
	public int _persistence_get_brandtypecd() {
		_persistence_checkFetched("brandtypecd");
		return brandtypecd;
	}
	
	public void _persistence_set_brandtypecd(int brandtypecd) {
		_persistence_checkFetchedForSet("brandtypecd");
		_persistence_propertyChange("brandtypecd", new Integer(this.brandtypecd), new Integer(brandtypecd));
		this.brandtypecd = brandtypecd;
	}
	
	public List _persistence_get_brand() {
		_persistence_checkFetched("brand");
		return brand;
	}
	
	public void _persistence_set_brand(List brand) {
		_persistence_checkFetchedForSet("brand");
		_persistence_propertyChange("brand", this.brand, brand);
		this.brand = brand;
	}
	
	public String _persistence_get_brandtypenm() {
		_persistence_checkFetched("brandtypenm");
		return brandtypenm;
	}
	
	public void _persistence_set_brandtypenm(String brandtypenm) {
		_persistence_checkFetchedForSet("brandtypenm");
		_persistence_propertyChange("brandtypenm", this.brandtypenm, brandtypenm);
		this.brandtypenm = brandtypenm;
	}
}
