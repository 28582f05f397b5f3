/*
 * Maps an owner row of table BRANDOWNER with four columns and the list of Brand objects whose
 * brandowner points here. Public accessors reject use after dispose and go through _persistence_
 * accessors that check the field is fetched and report old and new values before writing. The
 * brand list is edited only by internalAddToBrand and internalRemoveFromBrand, which
 * Brand.setBrandowner calls, so addToBrand, removeFromBrand and setBrand all work by changing the
 * link on the Brand side. Before deletion every brand is unlinked.
 */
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

@Entity
@Table(name = "BRANDOWNER")
public class Brandowner extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
	static final long serialVersionUID = -6341146013735534380L;
	public Brandowner() {
		super();
	}
	
	/**
	 * Throws a RuntimeException naming this object once it is disposed; called first by the column
	 * accessors and the add and remove helpers.
	 */
	private void checkDisposed(){
		if(isDisposed()){
            throw new RuntimeException("Object already disposed: " + this);
		}
	}
	/**
	 * A second call returns early instead of disposing again.
	 */
	@Dispose
	public void dispose(){
		if(isDisposed()){
			return;
		}
		super.dispose();
	}
	@Column(name="OWNERCD")
	private int ownercd;
	public int getOwnercd()  {
		checkDisposed();
		return _persistence_get_ownercd();
	}
	
	public void setOwnercd(int ownercd) {		
		checkDisposed();
		_persistence_set_ownercd(ownercd);
	}
	
	@DomainKey
	@Column(name="OWNERNM")
	private String ownernm;
	public String getOwnernm()  {
		checkDisposed();
		return _persistence_get_ownernm();
	}
	
	public void setOwnernm(String ownernm) {		
		checkDisposed();
		_persistence_set_ownernm(ownernm);
	}
	
	@Column(name="OWNERLINK")
	private String ownerlink;
	public String getOwnerlink()  {
		checkDisposed();
		return _persistence_get_ownerlink();
	}
	
	public void setOwnerlink(String ownerlink) {		
		checkDisposed();
		_persistence_set_ownerlink(ownerlink);
	}
	
	@Column(name="OWNERWIKIEN")
	private String ownerwikien;
	public String getOwnerwikien()  {
		checkDisposed();
		return _persistence_get_ownerwikien();
	}
	
	public void setOwnerwikien(String ownerwikien) {		
		checkDisposed();
		_persistence_set_ownerwikien(ownerwikien);
	}
	
	@OneToMany(mappedBy="brandowner")	
	@JoinColumn(name="BRAND_ID")	
	@AsTable
	private List<Brand> brand;
	/**
	 * Read-only view of the live list; an absent list is first replaced by an empty one.
	 */
	public List<Brand> getBrand()  {
		checkDisposed();
		return Collections.unmodifiableList(internalGetBrand());
	}
	
	/**
	 * Iterates over a copy because each removeFromBrand calls Brand.setBrandowner(null), which
	 * calls internalRemoveFromBrand on this owner and would otherwise change the list being looped
	 * over. A null argument throws only after the existing brands are already unlinked.
	 */
	public void setBrand(List<Brand> brand) {		
		List<Brand> _brandList = new java.util.ArrayList<Brand>(internalGetBrand());
		for (Brand _brand : _brandList) {
			removeFromBrand(_brand);
		}
		for (Brand _brand : brand) {
			addToBrand(_brand);
		}
	}
	/**
	 * Creates an empty list on first use through _persistence_set_brand, so the change is reported
	 * and callers never see null.
	 */
	public List<Brand> internalGetBrand() {		
		if (_persistence_get_brand() == null) {
			_persistence_set_brand(new ArrayList<Brand>());
		}
		return _persistence_get_brand();
	}
	
	/**
	 * Brand.setBrandowner does the list work: for a brand B held by owner O1, O2.addToBrand(B)
	 * removes B from O1's list and adds it to O2's. Re-adding a brand this owner already holds
	 * removes and then adds it, so no duplicate appears.
	 */
	public void addToBrand(Brand brand) {
		checkDisposed();
		brand.setBrandowner(this);
	}
	public void removeFromBrand(Brand brand) {
		checkDisposed();
		brand.setBrandowner(null);
	}
	/**
	 * Null is ignored; there is no duplicate check here, so a direct caller can add an entry
	 * twice.
	 */
	public void internalAddToBrand(Brand brand) {		
		if (brand == null) {
			return;
		}
		internalGetBrand().add(brand);
	}
	/**
	 * Removes the first equal entry, if any; otherwise nothing changes.
	 */
	public void internalRemoveFromBrand(Brand brand) {				
		internalGetBrand().remove(brand);
	}
	
	/**
	 * Unlinks every brand before this owner is deleted, looping over a copy for the same reason as
	 * setBrand; each brand's brandowner becomes null.
	 */
	@Override
	@PreRemove
	protected void preRemove() {		
		java.util.List<Brand> brandList = new java.util.ArrayList<Brand>(internalGetBrand());
		for (Brand _brand : brandList) {
			removeFromBrand(_brand);
		}
	}
	/**
	 * There are no value holders here, so only the inherited listener, fetch group, session and
	 * primary key are cleared on the clone.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
	public Object _persistence_new(
			org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
		return new Brandowner(original);
	}
	public Brandowner(
			org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
		super(original);
	}
	// property names arrive as interned constants, so identity comparison is used
	public Object _persistence_get(java.lang.String property) {
		if (property == "ownernm") {
			return this.ownernm;
		} 
		if (property == "ownerwikien") {
			return this.ownerwikien;
		} 
		if (property == "ownerlink") {
			return this.ownerlink;
		} 
		if (property == "ownercd") {
			return this.ownercd;
		} 
		if (property == "brand") {
			return this.brand;
		} 
		return super._persistence_get(property);
	}
	/**
	 * Direct write without reporting a change; a null value for ownercd throws
	 * NullPointerException on unboxing.
	 */
	public void _persistence_set(java.lang.String property, Object value) {
		if (property == "ownernm") {
			this.ownernm = (String) value;
			return;
		}
		if (property == "ownerwikien") {
			this.ownerwikien = (String) value;
			return;
		}
		if (property == "ownerlink") {
			this.ownerlink = (String) value;
			return;
		}
		if (property == "ownercd") {
			this.ownercd = (Integer) value;
			return;
		}
		if (property == "brand") {
			this.brand = (List<Brand>) value;
			return;
		}
			super._persistence_set(property, value);
	}
	public String _persistence_get_ownernm() {
		_persistence_checkFetched("ownernm");
		return this.ownernm;
	}
	public void _persistence_set_ownernm(String ownernm) {
		_persistence_checkFetchedForSet("ownernm");
		_persistence_propertyChange("ownernm", this.ownernm, ownernm);
		this.ownernm = ownernm;
	}
	public String _persistence_get_ownerwikien() {
		_persistence_checkFetched("ownerwikien");
		return this.ownerwikien;
	}
	public void _persistence_set_ownerwikien(String ownerwikien) {
		_persistence_checkFetchedForSet("ownerwikien");
		_persistence_propertyChange("ownerwikien", this.ownerwikien, ownerwikien);
		this.ownerwikien = ownerwikien;
	}
	public String _persistence_get_ownerlink() {
		_persistence_checkFetched("ownerlink");
		return this.ownerlink;
	}
	public void _persistence_set_ownerlink(String ownerlink) {
		_persistence_checkFetchedForSet("ownerlink");
		_persistence_propertyChange("ownerlink", this.ownerlink, ownerlink);
		this.ownerlink = ownerlink;
	}
	public int _persistence_get_ownercd() {
		_persistence_checkFetched("ownercd");
		return this.ownercd;
	}
	/**
	 * Both ints are boxed into Integer objects for the change call, as in the other int setter.
	 */
	public void _persistence_set_ownercd(int ownercd) {
		_persistence_checkFetchedForSet("ownercd");
		_persistence_propertyChange("ownercd", new Integer(this.ownercd), new Integer(ownercd));
		this.ownercd = ownercd;
	}
	public List _persistence_get_brand() {
		_persistence_checkFetched("brand");
		return this.brand;
	}
	public void _persistence_set_brand(List brand) {
		_persistence_checkFetchedForSet("brand");
		_persistence_propertyChange("brand", this.brand, brand);
		this.brand = brand;
	}
}
