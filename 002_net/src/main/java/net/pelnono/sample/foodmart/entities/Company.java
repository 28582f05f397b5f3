package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.validation.Valid;
import javax.validation.constraints.Size;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.BeanOnTab;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;
import org.eclipse.osbp.runtime.common.validation.InfoSeverity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * Company entity on table COMPANY. Its four to-many lists are the inverse side and are changed
 * through each child's setCompany; plain accessors throw once the instance is disposed.
 */
@Entity
@Table(name="COMPANY")
public class Company extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

	@DomainKey
	@Column(name = "COMPANY_NAME")
	@Size(min=5, max=8, payload=InfoSeverity.class)
	private String companyName;
	
	@Column(name = "SIGNING_IMAGE")
	@UIGroup(name = "images")
    @Properties(properties={@Property(key="Blob",value="2")})
	private String signingImage;
	
	@Column(name = "COMPANY_IMAGE")
	@UIGroup(name = "images")
	@Properties(properties={@Property(key="Blob",value="2")})
	private String companyImage;
	
	@Column(name = "SLIDE_DELAY")
	@UIGroup(name = "images")
	@Properties(properties={ @Property(key = "type",value = "slider"),@Property(key="min", value="1000"),@Property(key="max", value="2000")})
	private int slideDelay;
	
	@Embedded
	@Valid
	@BeanOnTab
	@AttributeOverrides(value = { 
		@AttributeOverride(name = "country", column = @Column(name = "DELIVERY_COUNTRY") ),
		@AttributeOverride(name = "stateProvince", column = @Column(name = "DELIVERY_STATEPROVINCE") ),
		@AttributeOverride(name = "postalCode", column = @Column(name = "DELIVERY_POSTALCODE") ),	
		@AttributeOverride(name = "city", column = @Column(name = "DELIVERY_CITY") ),
		@AttributeOverride(name = "street", column = @Column(name = "DELIVERY_STREET") ),
		@AttributeOverride(name = "number", column = @Column(name = "DELIVERY_NUMBER") ),
		@AttributeOverride(name = "phone", column = @Column(name = "DELIVERY_PHONE") ),
		@AttributeOverride(name = "fax", column = @Column(name = "DELIVERY_FAX") ),
		@AttributeOverride(name = "countryiso", column = @Column(name = "DELIVERY_COUNTRYISO") )
			 })
	@Column(name = "DELIVERY")
	private Address delivery;

	/**
	 * The INVOICE_ prefix keeps these columns apart from the DELIVERY_ ones; renaming an attribute
	 * in Address needs a matching override in both blocks.
	 */
	@Embedded
	@Valid	
	@BeanOnTab	
	@AttributeOverrides(value = { 
		@AttributeOverride(name = "country", column = @Column(name = "INVOICE_COUNTRY") ),
		@AttributeOverride(name = "stateProvince", column = @Column(name = "INVOICE_STATEPROVINCE") ),
		@AttributeOverride(name = "postalCode", column = @Column(name = "INVOICE_POSTALCODE") ),	
		@AttributeOverride(name = "city", column = @Column(name = "INVOICE_CITY") ),
		@AttributeOverride(name = "street", column = @Column(name = "INVOICE_STREET") ),
		@AttributeOverride(name = "number", column = @Column(name = "INVOICE_NUMBER") ),
		@AttributeOverride(name = "phone", column = @Column(name = "INVOICE_PHONE") ),
		@AttributeOverride(name = "fax", column = @Column(name = "INVOICE_FAX") ),
		@AttributeOverride(name = "countryiso", column = @Column(name = "INVOICE_COUNTRYISO") )
			 })
	@Column(name = "INVOICE")
	private Address invoice;
	
	@Embedded
	@Valid	
	@BeanOnTab	
	@AttributeOverrides(value = {
		@AttributeOverride(name = "bankName", column = @Column(name = "BANK_BANKNAME") ),
		@AttributeOverride(name = "iban", column = @Column(name = "BANK_IBAN") ),
		@AttributeOverride(name = "bic", column = @Column(name = "BANK_BIC") ),			
	})
	@Column(name = "BANK")
	private Bank bank;
	
	@Column(name = "WELCOME_IMAGE")
	@UIGroup(name = "images")
    @Properties(properties={@Property(key="Blob",value="2")})
	private String welcomeImage;
	
	@Column(name = "ENTER_IMAGE")
	@UIGroup(name = "images")
    @Properties(properties={@Property(key="Blob",value="2")})
	private String enterImage;
	
	@AsTable
	@OneToMany(mappedBy = "company")
	@JoinColumn(name = "DEPARTMENTS_ID")
	private List<Department> departments;
	
	@AsTable
	@OneToMany(mappedBy = "company")
	@JoinColumn(name = "SLIDES_ID")
	private List<AdvertisingSlide> slides;
	
	@AsTable
	@OneToMany(mappedBy = "company")
	@JoinColumn(name = "STORES_ID")
	private List<Store> stores;
	
	@AsTable
	@OneToMany(mappedBy = "company")
	@JoinColumn(name = "SLIP_PRINTER_BITMAPS_ID")
	private List<SlipPrinterImage> slipPrinterBitmaps;
	
	/**
	 * Changing this value breaks deserialization of instances serialized with the current value.
	 */
	static final long serialVersionUID = -4591471105068750142L;

	/**
	 * JPA requires a no-argument constructor to create instances when loading rows.
	 */
	public Company() {
	}

	/**
	 * Throws a RuntimeException if this object has already been disposed.
	 */
	private void checkDisposed() {
		// Every public getter and setter calls this first, so a disposed instance fails fast
		// instead of reading or writing stale state. The message uses this object's toString.
		if (isDisposed()) {
			throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
		}
	}

	/**
	 * Disposes this instance unless it is already disposed.
	 */
	@Override
	@Dispose
	public void dispose() {
		// A second dispose call returns here, so super.dispose runs at most once per instance.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/** 
	 * This is the getter for the field companyName 
	 * 
	 * @return getCompanyName
	 */
	public String getCompanyName() {
		checkDisposed();
		return _persistence_get_companyName();
	}
	/** 
	 * This is the setter for the field companyName 
	 * 
	 * @param companyName
	 */
	public void setCompanyName(String companyName) {
		checkDisposed();
		_persistence_set_companyName(companyName);
	}

	/** 
	 * This is the getter for the field signingImage 
	 * 
	 * @return getSigningImage
	 */
	public String getSigningImage() {
		checkDisposed();
		return _persistence_get_signingImage();
	}
	/** 
	 * This is the setter for the field signingImage 
	 * 
	 * @param signingImage
	 */
	public void setSigningImage(String signingImage) {
		checkDisposed();
		_persistence_set_signingImage(signingImage);
	}

	/** 
	 * This is the getter for the field companyImage 
	 * 
	 * @return getCompanyImage
	 */
	public String getCompanyImage() {
		checkDisposed();
		return _persistence_get_companyImage();
	}
	/** 
	 * This is the setter for the field companyImage 
	 * 
	 * @param companyImage
	 */
	public void setCompanyImage(String companyImage) {
		checkDisposed();
		_persistence_set_companyImage(companyImage);
	}

	/** 
	 * This is the getter for the field slideDelay 
	 * 
	 * @return getSlideDelay
	 */
	public int getSlideDelay() {
		checkDisposed();
		return _persistence_get_slideDelay();
	}
	/** 
	 * This is the setter for the field slideDelay 
	 * 
	 * @param slideDelay
	 */
	public void setSlideDelay(int slideDelay) {
		checkDisposed();
		_persistence_set_slideDelay(slideDelay);
	}

	/** 
	 * This is the getter for the field delivery 
	 * 
	 * @return getDelivery
	 */
	public Address getDelivery() {
		checkDisposed();
		return _persistence_get_delivery();
	}
	/** 
	 * This is the setter for the field delivery 
	 * 
	 * @param delivery
	 */
	public void setDelivery(Address delivery) {
		checkDisposed();
		_persistence_set_delivery(delivery);
	}

	/** 
	 * This is the getter for the field invoice 
	 * 
	 * @return getInvoice
	 */
	public Address getInvoice() {
		checkDisposed();
		return _persistence_get_invoice();
	}
	/** 
	 * This is the setter for the field invoice 
	 * 
	 * @param invoice
	 */
	public void setInvoice(Address invoice) {
		checkDisposed();
		_persistence_set_invoice(invoice);
	}

	/** 
	 * This is the getter for the field bank 
	 * 
	 * @return getBank
	 */
	public Bank getBank() {
		checkDisposed();
		return _persistence_get_bank();
	}
	/** 
	 * This is the setter for the field bank 
	 * 
	 * @param bank
	 */
	public void setBank(Bank bank) {
		checkDisposed();
		_persistence_set_bank(bank);
	}

	/** 
	 * This is the getter for the field welcomeImage 
	 * 
	 * @return getWelcomeImage
	 */
	public String getWelcomeImage() {
		checkDisposed();
		return _persistence_get_welcomeImage();
	}
	/** 
	 * This is the setter for the field welcomeImage 
	 * 
	 * @param welcomeImage
	 */
	public void setWelcomeImage(String welcomeImage) {
		checkDisposed();
		_persistence_set_welcomeImage(welcomeImage);
	}

	/** 
	 * This is the getter for the field enterImage 
	 * 
	 * @return getEnterImage
	 */
	public String getEnterImage() {
		checkDisposed();
		return _persistence_get_enterImage();
	}
	/** 
	 * This is the setter for the field enterImage 
	 * 
	 * @param enterImage
	 */
	public void setEnterImage(String enterImage) {
		checkDisposed();
		_persistence_set_enterImage(enterImage);
	}

	/** 
	 * This method returns an unmodifiable List containing the references of the
	 * inverse relation. Instead of using this List to remove or add elements,
	 * go to the non-inverse side and remove or add them there.
	 * 
	 * @return getDepartments
	 */
	public List<Department> getDepartments() {
		checkDisposed();
		// The unmodifiable wrapper is a view, so it reflects later changes to the relation, but
		// any add or remove on it throws UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetDepartments());
	}
	/** 
	 * This method takes a List of elements that shall be the elements of the
	 * association. In difference to addTo and removeFrom methods for this
	 * association, that just modify the relation <i>directly</i>, this method
	 * only has <i>indirect</i> affects to this relation:
	 * <ul>
	 * <li>This List and the relation managed up to now are <i>unrelated</i> in
	 * the sense, that the managed relation isn't any longer modified by
	 * modifications of the List.</li>
	 * <li>Nevertheless the managed relation is indirectly modified, as at first
	 * the whole managed relation is removed, and then with the given List a new
	 * association relation is managed (simply spoken the associated elements in
	 * the managed relation are replaced by the elements in the given List).</li>
	 * </ul>
	 * 
	 * @param fresh
	 *            The new data to be set in this case
	 */
	public void setDepartments(List<Department> fresh) {
				// The loop runs over a copy because setCompany(null) may remove the element from
				// this same list, which would break iteration over the live list. All current
				// elements are detached before any new one is attached. An element present in both
				// the old and new lists therefore ends up attached again.
				for (Department existing : new ArrayList<Department>(internalGetDepartments())) {
			removeFromDepartments(existing);
		}
		// fresh must not be null, or this loop throws NullPointerException; an empty list leaves
		// the relation empty. A duplicate in fresh makes setCompany(this) run twice for that
		// element.
		for (Department newElem : fresh) {
			addToDepartments(newElem);
		}
		
	}
	/** 
	 * This method returns the value of the internal mapped attribute field. 
	 * Thus a modification on the returned List modifies the relation. For any 
	 * other reason than for the internal management of the relation it is better 
	 * to use getFoo().
	 * 
	 * @return internalGetDepartments
	 */
	public List<Department> internalGetDepartments() {
		// Lazily creates the list through the tracked setter, so the new empty list is recorded as
		// a change. The returned list is the live backing list.
		if (_persistence_get_departments() == null) {
			_persistence_set_departments(new ArrayList<Department>());
		}
		return _persistence_get_departments();
	}
	/* 
	 * Adds the given element to the inverse relation. 
	 *  
	 * @param department
	 */
	public void addToDepartments(Department department) {
		checkDisposed();
		// The list is not touched here; any change to it comes only through Department.setCompany.
		// A null department throws NullPointerException.
		department.setCompany(this);
	}
	/* 
	 * Removes the given element from the inverse relation. 
	 *  
	 * @param department
	 */
	public void removeFromDepartments(Department department) {
		checkDisposed();
		// Clears the child's reference instead of editing this list; the list changes only through
		// the child's setCompany.
		department.setCompany(null);
	}
	/* 
	 * Internal helper method for managing the inverse relation. Do not use directly!
	 * 
	 * @param department
	 */
	public void internalAddToDepartments(Department department) {
		// A null element is ignored rather than stored.
		if (department == null) {
			return;
		}
		// No duplicate check is made, so adding the same department twice stores it twice.
		internalGetDepartments().add(department);
	}
	/* 
	 * Internal helper method for managing the inverse relation. Do not use directly!
	 * 
	 * @param department
	 */
	public void internalRemoveFromDepartments(Department department) {
		// List.remove takes out only the first equal element, so a department added twice stays
		// once.
		this.internalGetDepartments().remove(department);
	}
	
	

	/** 
	 * This method returns an unmodifiable List containing the references of the
	 * inverse relation. Instead of using this List to remove or add elements,
	 * go to the non-inverse side and remove or add them there.
	 * 
	 * @return getSlides
	 */
	public List<AdvertisingSlide> getSlides() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetSlides());
	}
	/** 
	 * This method takes a List of elements that shall be the elements of the
	 * association. In difference to addTo and removeFrom methods for this
	 * association, that just modify the relation <i>directly</i>, this method
	 * only has <i>indirect</i> affects to this relation:
	 * <ul>
	 * <li>This List and the relation managed up to now are <i>unrelated</i> in
	 * the sense, that the managed relation isn't any longer modified by
	 * modifications of the List.</li>
	 * <li>Nevertheless the managed relation is indirectly modified, as at first
	 * the whole managed relation is removed, and then with the given List a new
	 * association relation is managed (simply spoken the associated elements in
	 * the managed relation are replaced by the elements in the given List).</li>
	 * </ul>
	 * 
	 * @param fresh
	 *            The new data to be set in this case
	 */
	public void setSlides(List<AdvertisingSlide> fresh) {
				// Same copy-then-replace order as setDepartments; fresh must not be null.
				for (AdvertisingSlide existing : new ArrayList<AdvertisingSlide>(internalGetSlides())) {
			removeFromSlides(existing);
		}
		for (AdvertisingSlide newElem : fresh) {
			addToSlides(newElem);
		}
		
	}
	/** 
	 * This method returns the value of the internal mapped attribute field. 
	 * Thus a modification on the returned List modifies the relation. For any 
	 * other reason than for the internal management of the relation it is better 
	 * to use getFoo().
	 * 
	 * @return internalGetSlides
	 */
	public List<AdvertisingSlide> internalGetSlides() {
		// Same lazy creation as internalGetDepartments; the list returned is the live one.
		if (_persistence_get_slides() == null) {
			_persistence_set_slides(new ArrayList<AdvertisingSlide>());
		}
		return _persistence_get_slides();
	}
	/* 
	 * Adds the given element to the inverse relation. 
	 *  
	 * @param advertisingSlide
	 */
	public void addToSlides(AdvertisingSlide advertisingSlide) {
		checkDisposed();
		advertisingSlide.setCompany(this);
	}
	/* 
	 * Removes the given element from the inverse relation. 
	 *  
	 * @param advertisingSlide
	 */
	public void removeFromSlides(AdvertisingSlide advertisingSlide) {
		checkDisposed();
		advertisingSlide.setCompany(null);
	}
	/* 
	 * Internal helper method for managing the inverse relation. Do not use directly!
	 * 
	 * @param advertisingSlide
	 */
	public void internalAddToSlides(AdvertisingSlide advertisingSlide) {
		// A null slide is ignored; duplicates are stored without a check.
		if (advertisingSlide == null) {
			return;
		}
		internalGetSlides().add(advertisingSlide);
	}
	/* 
	 * Internal helper method for managing the inverse relation. Do not use directly!
	 * 
	 * @param advertisingSlide
	 */
	public void internalRemoveFromSlides(AdvertisingSlide advertisingSlide) {
		this.internalGetSlides().remove(advertisingSlide);
	}
	
	

	/** 
	 * This method returns an unmodifiable List containing the references of the
	 * inverse relation. Instead of using this List to remove or add elements,
	 * go to the non-inverse side and remove or add them there.
	 * 
	 * @return getStores
	 */
	public List<Store> getStores() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetStores());
	}
	/** 
	 * This method takes a List of elements that shall be the elements of the
	 * association. In difference to addTo and removeFrom methods for this
	 * association, that just modify the relation <i>directly</i>, this method
	 * only has <i>indirect</i> affects to this relation:
	 * <ul>
	 * <li>This List and the relation managed up to now are <i>unrelated</i> in
	 * the sense, that the managed relation isn't any longer modified by
	 * modifications of the List.</li>
	 * <li>Nevertheless the managed relation is indirectly modified, as at first
	 * the whole managed relation is removed, and then with the given List a new
	 * association relation is managed (simply spoken the associated elements in
	 * the managed relation are replaced by the elements in the given List).</li>
	 * </ul>
	 * 
	 * @param fresh
	 *            The new data to be set in this case
	 */
	public void setStores(List<Store> fresh) {
				// Same copy-then-replace order as setDepartments; fresh must not be null.
				for (Store existing : new ArrayList<Store>(internalGetStores())) {
			removeFromStores(existing);
		}
		for (Store newElem : fresh) {
			addToStores(newElem);
		}
		
	}
	/** 
	 * This method returns the value of the internal mapped attribute field. 
	 * Thus a modification on the returned List modifies the relation. For any 
	 * other reason than for the internal management of the relation it is better 
	 * to use getFoo().
	 * 
	 * @return internalGetStores
	 */
	public List<Store> internalGetStores() {
		// Same lazy creation as internalGetDepartments; the list returned is the live one.
		if (_persistence_get_stores() == null) {
			_persistence_set_stores(new ArrayList<Store>());
		}
		return _persistence_get_stores();
	}
	/* 
	 * Adds the given element to the inverse relation. 
	 *  
	 * @param store
	 */
	public void addToStores(Store store) {
		checkDisposed();
		store.setCompany(this);
	}
	/* 
	 * Removes the given element from the inverse relation. 
	 *  
	 * @param store
	 */
	public void removeFromStores(Store store) {
		checkDisposed();
		store.setCompany(null);
	}
	/* 
	 * Internal helper method for managing the inverse relation. Do not use directly!
	 * 
	 * @param store
	 */
	public void internalAddToStores(Store store) {
		// A null store is ignored; duplicates are stored without a check.
		if (store == null) {
			return;
		}
		internalGetStores().add(store);
	}
	/* 
	 * Internal helper method for managing the inverse relation. Do not use directly!
	 * 
	 * @param store
	 */
	public void internalRemoveFromStores(Store store) {
		this.internalGetStores().remove(store);
	}
	
	

	/** 
	 * This method returns an unmodifiable List containing the references of the
	 * inverse relation. Instead of using this List to remove or add elements,
	 * go to the non-inverse side and remove or add them there.
	 * 
	 * @return getSlipPrinterBitmaps
	 */
	public List<SlipPrinterImage> getSlipPrinterBitmaps() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetSlipPrinterBitmaps());
	}
	/** 
	 * This method takes a List of elements that shall be the elements of the
	 * association. In difference to addTo and removeFrom methods for this
	 * association, that just modify the relation <i>directly</i>, this method
	 * only has <i>indirect</i> affects to this relation:
	 * <ul>
	 * <li>This List and the relation managed up to now are <i>unrelated</i> in
	 * the sense, that the managed relation isn't any longer modified by
	 * modifications of the List.</li>
	 * <li>Nevertheless the managed relation is indirectly modified, as at first
	 * the whole managed relation is removed, and then with the given List a new
	 * association relation is managed (simply spoken the associated elements in
	 * the managed relation are replaced by the elements in the given List).</li>
	 * </ul>
	 * 
	 * @param fresh
	 *            The new data to be set in this case
	 */
	public void setSlipPrinterBitmaps(List<SlipPrinterImage> fresh) {
				// Same copy-then-replace order as setDepartments; fresh must not be null.
				for (SlipPrinterImage existing : new ArrayList<SlipPrinterImage>(internalGetSlipPrinterBitmaps())) {
			removeFromSlipPrinterBitmaps(existing);
		}
		for (SlipPrinterImage newElem : fresh) {
			addToSlipPrinterBitmaps(newElem);
		}
		
	}
	/** 
	 * This method returns the value of the internal mapped attribute field. 
	 * Thus a modification on the returned List modifies the relation. For any 
	 * other reason than for the internal management of the relation it is better 
	 * to use getFoo().
	 * 
	 * @return internalGetSlipPrinterBitmaps
	 */
	public List<SlipPrinterImage> internalGetSlipPrinterBitmaps() {
		// Same lazy creation as internalGetDepartments; the list returned is the live one.
		if (_persistence_get_slipPrinterBitmaps() == null) {
			_persistence_set_slipPrinterBitmaps(new ArrayList<SlipPrinterImage>());
		}
		return _persistence_get_slipPrinterBitmaps();
	}
	/* 
	 * Adds the given element to the inverse relation. 
	 *  
	 * @param slipPrinterImage
	 */
	public void addToSlipPrinterBitmaps(SlipPrinterImage slipPrinterImage) {
		checkDisposed();
		slipPrinterImage.setCompany(this);
	}
	/* 
	 * Removes the given element from the inverse relation. 
	 *  
	 * @param slipPrinterImage
	 */
	public void removeFromSlipPrinterBitmaps(SlipPrinterImage slipPrinterImage) {
		checkDisposed();
		slipPrinterImage.setCompany(null);
	}
	/* 
	 * Internal helper method for managing the inverse relation. Do not use directly!
	 * 
	 * @param slipPrinterImage
	 */
	public void internalAddToSlipPrinterBitmaps(SlipPrinterImage slipPrinterImage) {
		// A null image is ignored; duplicates are stored without a check.
		if (slipPrinterImage == null) {
			return;
		}
		internalGetSlipPrinterBitmaps().add(slipPrinterImage);
	}
	/* 
	 * Internal helper method for managing the inverse relation. Do not use directly!
	 * 
	 * @param slipPrinterImage
	 */
	public void internalRemoveFromSlipPrinterBitmaps(SlipPrinterImage slipPrinterImage) {
		this.internalGetSlipPrinterBitmaps().remove(slipPrinterImage);
	}
	
	
	

	
	/**
	 * JPA PreRemove callback that clears the bidirectional relations of this entity.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// Detaches every child before this row is deleted, so no department, slide, store or
		// bitmap still points at this company. Each loop uses a copy for the same reason as in
		// setDepartments. If this instance is disposed and any list is non-empty, checkDisposed in
		// the first removeFrom call throws.
		for (Department existing : new ArrayList<Department>(internalGetDepartments())) {
			removeFromDepartments(existing);
		}
		for (AdvertisingSlide existing : new ArrayList<AdvertisingSlide>(internalGetSlides())) {
			removeFromSlides(existing);
		}
		for (Store existing : new ArrayList<Store>(internalGetStores())) {
			removeFromStores(existing);
		}
		for (SlipPrinterImage existing : new ArrayList<SlipPrinterImage>(internalGetSlipPrinterBitmaps())) {
			removeFromSlipPrinterBitmaps(existing);
		}
	
	}

	@Override
	public Object _persistence_post_clone() {
		// The clone drops the listener, fetch group, session and primary key, so it is not tied to
		// the source's change tracking or session and has no identity of its own until one is
		// assigned.
		super._persistence_post_clone();
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		// Factory used by the persistence layer to create a new instance through the
		// PersistenceObject constructor.
		return new Company(object);
	}

	public Company(PersistenceObject object) {
		super(object);
	}

	// attribute names are compared by identity, as the persistence layer passes interned names
	@Override
	public Object _persistence_get(String attribute) {
		// Names are matched with ==, so a name built at run time that equals one of these but is a
		// separate String object falls through to the superclass. The field is returned directly,
		// with no fetch check, and slideDelay is boxed to an Integer.
		if (attribute == "delivery") {
			return delivery;
		}
		if (attribute == "welcomeImage") {
			return welcomeImage;
		}
		if (attribute == "slides") {
			return slides;
		}
		if (attribute == "signingImage") {
			return signingImage;
		}
		if (attribute == "stores") {
			return stores;
		}
		if (attribute == "companyName") {
			return companyName;
		}
		if (attribute == "bank") {
			return bank;
		}
		if (attribute == "slipPrinterBitmaps") {
			return slipPrinterBitmaps;
		}
		if (attribute == "invoice") {
			return invoice;
		}
		if (attribute == "departments") {
			return departments;
		}
		if (attribute == "slideDelay") {
			return slideDelay;
		}
		if (attribute == "enterImage") {
			return enterImage;
		}
		if (attribute == "companyImage") {
			return companyImage;
		}
		// Names not handled here, such as inherited attributes, go to the superclass.
		return super._persistence_get(attribute);
	}

	@Override
	public void _persistence_set(String attribute, Object value) {
		// Assigns the field directly, without a fetch check or a change event. A value of the
		// wrong type throws ClassCastException, and a null for slideDelay throws
		// NullPointerException when unboxed.
		if (attribute == "delivery") {
			delivery = (Address) value;
			return;
		}
		if (attribute == "welcomeImage") {
			welcomeImage = (String) value;
			return;
		}
		if (attribute == "slides") {
			slides = (List) value;
			return;
		}
		if (attribute == "signingImage") {
			signingImage = (String) value;
			return;
		}
		if (attribute == "stores") {
			stores = (List) value;
			return;
		}
		if (attribute == "companyName") {
			companyName = (String) value;
			return;
		}
		if (attribute == "bank") {
			bank = (Bank) value;
			return;
		}
		if (attribute == "slipPrinterBitmaps") {
			slipPrinterBitmaps = (List) value;
			return;
		}
		if (attribute == "invoice") {
			invoice = (Address) value;
			return;
		}
		if (attribute == "departments") {
			departments = (List) value;
			return;
		}
		if (attribute == "slideDelay") {
			slideDelay = (Integer) value;
			return;
		}
		if (attribute == "enterImage") {
			enterImage = (String) value;
			return;
		}
		if (attribute == "companyImage") {
			companyImage = (String) value;
			return;
		}
		// Attribute names not matched here are passed on to the superclass.
		super._persistence_set(attribute, value);
	}

	public Address _persistence_get_delivery() {
		// On an instance loaded with a partial fetch group, this loads the attribute before it is
		// read, so the field is never returned unfetched.
		_persistence_checkFetched("delivery");
		return delivery;
	}

	public void _persistence_set_delivery(Address delivery) {
		// Runs before the change so that an attribute not yet fetched is loaded first and is not
		// later overwritten by the fetch.
		_persistence_checkFetchedForSet("delivery");
		// The old value is read before the field is overwritten; swapping these two lines would
		// report the new value as both old and new.
		_persistence_propertyChange("delivery", this.delivery, delivery);
		this.delivery = delivery;
	}

	public String _persistence_get_welcomeImage() {
		_persistence_checkFetched("welcomeImage");
		return welcomeImage;
	}

	public void _persistence_set_welcomeImage(String welcomeImage) {
		_persistence_checkFetchedForSet("welcomeImage");
		_persistence_propertyChange("welcomeImage", this.welcomeImage, welcomeImage);
		this.welcomeImage = welcomeImage;
	}

	public List _persistence_get_slides() {
		_persistence_checkFetched("slides");
		return slides;
	}

	public void _persistence_set_slides(List slides) {
		_persistence_checkFetchedForSet("slides");
		_persistence_propertyChange("slides", this.slides, slides);
		this.slides = slides;
	}

	public String _persistence_get_signingImage() {
		_persistence_checkFetched("signingImage");
		return signingImage;
	}

	public void _persistence_set_signingImage(String signingImage) {
		_persistence_checkFetchedForSet("signingImage");
		_persistence_propertyChange("signingImage", this.signingImage, signingImage);
		this.signingImage = signingImage;
	}

	public List _persistence_get_stores() {
		_persistence_checkFetched("stores");
		return stores;
	}

	public void _persistence_set_stores(List stores) {
		_persistence_checkFetchedForSet("stores");
		_persistence_propertyChange("stores", this.stores, stores);
		this.stores = stores;
	}

	public String _persistence_get_companyName() {
		_persistence_checkFetched("companyName");
		return companyName;
	}

	public void _persistence_set_companyName(String companyName) {
		_persistence_checkFetchedForSet("companyName");
		_persistence_propertyChange("companyName", this.companyName, companyName);
		this.companyName = companyName;
	}

	public Bank _persistence_get_bank() {
		_persistence_checkFetched("bank");
		return bank;
	}

	public void _persistence_set_bank(Bank bank) {
		_persistence_checkFetchedForSet("bank");
		_persistence_propertyChange("bank", this.bank, bank);
		this.bank = bank;
	}

	public List _persistence_get_slipPrinterBitmaps() {
		_persistence_checkFetched("slipPrinterBitmaps");
		return slipPrinterBitmaps;
	}

	public void _persistence_set_slipPrinterBitmaps(List slipPrinterBitmaps) {
		_persistence_checkFetchedForSet("slipPrinterBitmaps");
		_persistence_propertyChange("slipPrinterBitmaps", this.slipPrinterBitmaps, slipPrinterBitmaps);
		this.slipPrinterBitmaps = slipPrinterBitmaps;
	}

	public Address _persistence_get_invoice() {
		_persistence_checkFetched("invoice");
		return invoice;
	}

	public void _persistence_set_invoice(Address invoice) {
		_persistence_checkFetchedForSet("invoice");
		_persistence_propertyChange("invoice", this.invoice, invoice);
		this.invoice = invoice;
	}

	public List _persistence_get_departments() {
		_persistence_checkFetched("departments");
		return departments;
	}

	public void _persistence_set_departments(List departments) {
		_persistence_checkFetchedForSet("departments");
		_persistence_propertyChange("departments", this.departments, departments);
		this.departments = departments;
	}

	public int _persistence_get_slideDelay() {
		_persistence_checkFetched("slideDelay");
		return slideDelay;
	}

	public void _persistence_set_slideDelay(int slideDelay) {
		_persistence_checkFetchedForSet("slideDelay");
		// The change event takes objects, so both the old and new ints are boxed.
		_persistence_propertyChange("slideDelay", new Integer(this.slideDelay), new Integer(slideDelay));
		this.slideDelay = slideDelay;
	}

	public String _persistence_get_enterImage() {
		_persistence_checkFetched("enterImage");
		return enterImage;
	}

	public void _persistence_set_enterImage(String enterImage) {
		_persistence_checkFetchedForSet("enterImage");
		_persistence_propertyChange("enterImage", this.enterImage, enterImage);
		this.enterImage = enterImage;
	}

	public String _persistence_get_companyImage() {
		_persistence_checkFetched("companyImage");
		return companyImage;
	}

	public void _persistence_set_companyImage(String companyImage) {
		_persistence_checkFetchedForSet("companyImage");
		_persistence_propertyChange("companyImage", this.companyImage, companyImage);
		this.companyImage = companyImage;
	}
}
