package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;
import javax.validation.constraints.Size;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.BeanOnTab;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;
import org.eclipse.osbp.runtime.common.validation.InfoSeverity;

/**
 * DTO for a company. Its address and bank DTOs pass their changes on under prefixed names.
 * Departments, slides, stores and slip printer bitmaps are child collections whose ownership sits
 * on the child's company reference.
 */
@SuppressWarnings("all")
public class CompanyDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener  {

	/**
	 * companyName is the domain key. Its length must be 5 to 8 characters, and a violation carries
	 * an InfoSeverity payload.
	 */
	@DomainKey
	@Size(min=5,max=8,payload=InfoSeverity.class)
	private String companyName;

	@Properties(properties={@Property(key="Blob", value="2")})
	@UIGroup(name="images")
	private String signingImage;

	@Properties(properties={@Property(key="Blob", value="2")})
	@UIGroup(name="images")
	private String companyImage;

	/**
	 * The UI slider is limited to 1000 to 2000, but the field itself accepts any int.
	 */
	@Properties(properties={@Property(key="type", value="slider"),@Property(key="min", value="1000"),@Property(key="max", value="2000")})
	@UIGroup(name="images")
	private int slideDelay;

	@Valid
	@BeanOnTab 
	private AddressDto delivery;

	@Valid
	@BeanOnTab 
	private AddressDto invoice;

	@Valid
	@BeanOnTab 
	private BankDto bank;

	@Properties(properties={@Property(key="Blob", value="2")})
	@UIGroup(name="images")
	private String welcomeImage;

	@Properties(properties={@Property(key="Blob", value="2")})
	@UIGroup(name="images")
	private String enterImage;

	/**
	 * FilterDepth 0 and AsTable mark this child list for display as a table.
	 */
	@DomainReference
	@FilterDepth(depth=0)
	@AsTable 
	private List<DepartmentDto> departments;

	@DomainReference
	@FilterDepth(depth=0)
	@AsTable 
	private List<AdvertisingSlideDto> slides;

	@DomainReference
	@FilterDepth(depth=0)
	@AsTable 
	private List<StoreDto> stores;

	@DomainReference
	@FilterDepth(depth=0)
	@AsTable 
	private List<SlipPrinterImageDto> slipPrinterBitmaps;

	/**
	 * The constructor of CompanyDto
	 */
	public CompanyDto() {
		super();
		// This runs inside the constructor, so a subclass override would run before that
		// subclass's own field initializers.
		installLazyCollections();
	}

	protected void installLazyCollections() {
		super.installLazyCollections();
		// Each list selects children whose "company.id" matches this DTO's id. The id is read
		// through the lambda whenever it is needed, so an id assigned after construction is still
		// used. The intersection cast makes the lambda serializable along with this Serializable
		// DTO.
		this.departments = new OppositeDtoList<DepartmentDto>(MappingContext.getCurrent(), DepartmentDto.class, "company.id",(Supplier<Object> & Serializable) () -> getId(), this );
		this.slides = new OppositeDtoList<AdvertisingSlideDto>(MappingContext.getCurrent(), AdvertisingSlideDto.class, "company.id",(Supplier<Object> & Serializable) () -> getId(), this );
		this.stores = new OppositeDtoList<StoreDto>(MappingContext.getCurrent(), StoreDto.class, "company.id",(Supplier<Object> & Serializable) () -> getId(), this );
		this.slipPrinterBitmaps = new OppositeDtoList<SlipPrinterImageDto>(MappingContext.getCurrent(), SlipPrinterImageDto.class, "company.id",(Supplier<Object> & Serializable) () -> getId(), this );
	}

	/**
	 * internal helper method that throws an exception in case this is already disposed.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: "+ this);
		}
	}
	/**
	 * Disposes the CompanyDto
	 */
	@Dispose
	public void dispose() {
		// do nothing upon repeated calls
		if (isDisposed()) {
			return;
		}
		// The superclass dispose runs at most once because of the guard above.
		super.dispose();
	}

	/**
	 * returns the value of companyName
	 * @return value
	 */
	public String getCompanyName() {
		return this.companyName;
	}
	/**
	 * sets a new value for companyName
	 */
	public void setCompanyName(String companyName) {
		String old = this.companyName;
		this.companyName = companyName;
		firePropertyChange("companyName", old, companyName);
	}
	/**
	 * returns the value of signingImage
	 * @return value
	 */
	public String getSigningImage() {
		return this.signingImage;
	}
	/**
	 * sets a new value for signingImage
	 */
	public void setSigningImage(String signingImage) {
		String old = this.signingImage;
		this.signingImage = signingImage;
		firePropertyChange("signingImage", old, signingImage);
	}
	/**
	 * returns the value of companyImage
	 * @return value
	 */
	public String getCompanyImage() {
		return this.companyImage;
	}
	/**
	 * sets a new value for companyImage
	 */
	public void setCompanyImage(String companyImage) {
		String old = this.companyImage;
		this.companyImage = companyImage;
		firePropertyChange("companyImage", old, companyImage);
	}
	/**
	 * returns the value of slideDelay
	 * @return value
	 */
	public int getSlideDelay() {
		return this.slideDelay;
	}
	/**
	 * sets a new value for slideDelay
	 */
	public void setSlideDelay(int slideDelay) {
		// The value is boxed so the int can travel as an Object in the change event.
		Integer old = this.slideDelay;
		this.slideDelay = slideDelay;
		firePropertyChange("slideDelay", old, slideDelay);
	}
	/**
	 * returns the value of delivery
	 * @return value
	 */
	public AddressDto getDelivery() {
		// The getter never returns null. A lazily created address fires no change event and is not
		// registered as a listener, so its own edits are not relayed until it is passed through
		// setDelivery.
		if(this.delivery==null) {
			this.delivery = new AddressDto();
		}
		return this.delivery;
	}
	/**
	 * sets a new value for delivery
	 */
	public void setDelivery(AddressDto delivery) {
		// The old address is unhooked first so it stops relaying into this DTO. The new one is
		// hooked only after the swap event has fired.
		if(this.delivery!=null) {
			this.delivery.removePropertyChangeListener(this);
		}
		AddressDto old = this.delivery;
		this.delivery = delivery;
		firePropertyChange("delivery", old, delivery);
		if(this.delivery!=null) {
			this.delivery.addPropertyChangeListener(this);
		}
	}
	/**
	 * returns the value of invoice
	 * @return value
	 */
	public AddressDto getInvoice() {
		if(this.invoice==null) {
			this.invoice = new AddressDto();
		}
		return this.invoice;
	}
	/**
	 * sets a new value for invoice
	 */
	public void setInvoice(AddressDto invoice) {
		if(this.invoice!=null) {
			this.invoice.removePropertyChangeListener(this);
		}
		AddressDto old = this.invoice;
		this.invoice = invoice;
		firePropertyChange("invoice", old, invoice);
		if(this.invoice!=null) {
			this.invoice.addPropertyChangeListener(this);
		}
	}
	/**
	 * returns the value of bank
	 * @return value
	 */
	public BankDto getBank() {
		if(this.bank==null) {
			this.bank = new BankDto();
		}
		return this.bank;
	}
	/**
	 * sets a new value for bank
	 */
	public void setBank(BankDto bank) {
		if(this.bank!=null) {
			this.bank.removePropertyChangeListener(this);
		}
		BankDto old = this.bank;
		this.bank = bank;
		firePropertyChange("bank", old, bank);
		if(this.bank!=null) {
			this.bank.addPropertyChangeListener(this);
		}
	}
	/**
	 * returns the value of welcomeImage
	 * @return value
	 */
	public String getWelcomeImage() {
		return this.welcomeImage;
	}
	/**
	 * sets a new value for welcomeImage
	 */
	public void setWelcomeImage(String welcomeImage) {
		String old = this.welcomeImage;
		this.welcomeImage = welcomeImage;
		firePropertyChange("welcomeImage", old, welcomeImage);
	}
	/**
	 * returns the value of enterImage
	 * @return value
	 */
	public String getEnterImage() {
		return this.enterImage;
	}
	/**
	 * sets a new value for enterImage
	 */
	public void setEnterImage(String enterImage) {
		String old = this.enterImage;
		this.enterImage = enterImage;
		firePropertyChange("enterImage", old, enterImage);
	}
	/**
	 * returns an unmodifiable list of departments
	 *
	 * @return value
	 */
	public List<DepartmentDto> getDepartments() {
		// The caller gets a read-only view. Changes must go through addToDepartments and
		// removeFromDepartments so the child's company link stays in step.
		return Collections.unmodifiableList(internalGetDepartments());
	}
	/**
	 * returns the list of DepartmentDto
	 *
	 * @return departments
	 */
	public List<DepartmentDto> internalGetDepartments() {
		// If no list was installed, a plain list is used, which does not query children by company
		// id.
		if(this.departments==null) {
			this.departments = new ArrayList<>();
		}
		return this.departments;
	}
	/**
	 * adds a DepartmentDto to departments
	 */
	public void addToDepartments(DepartmentDto departmentDto) {
		checkDisposed();
		// Membership is kept on the child side: adding sets the child's company to this, and
		// nothing here touches the list.
		departmentDto.setCompany(this);
	}
	/**
	 * removes a DepartmentDto from departments
	 */
	public void removeFromDepartments(DepartmentDto departmentDto) {
		checkDisposed();
		// Removing clears the child's company reference to null instead of editing the list.
		departmentDto.setCompany(null);
	}
	/**
	 * internal mehtod that is not intended for direct use by clients!!
	 */
	public void internalAddToDepartments(DepartmentDto departmentDto) {
		// In mapping mode an add is skipped completely and fires no event, while a remove below
		// still takes place silently.
		if(!MappingContext.isMappingMode()) {
			List<DepartmentDto> oldList = null;
			Object oldItems;
			if(internalGetDepartments() instanceof AbstractOppositeDtoList) {
				// The snapshot is taken before the change so the event's old value holds the
				// previous contents. The new value is the live list itself.
				oldItems = ((AbstractOppositeDtoList<DepartmentDto>)internalGetDepartments()).copy();
			} else {
				oldItems = new ArrayList<DepartmentDto>(internalGetDepartments());
			}
			internalGetDepartments().add(departmentDto);
			firePropertyChange("departments", oldItems, internalGetDepartments());
		}
	}
	/**
	 * internal mehtod that is not intended for direct use by clients!!
	 */
	public void internalRemoveFromDepartments(DepartmentDto departmentDto) {
		if(!MappingContext.isMappingMode()) {
			List<DepartmentDto> oldList = null;
			Object oldItems;
			if(internalGetDepartments() instanceof AbstractOppositeDtoList) {
				oldItems = ((AbstractOppositeDtoList<DepartmentDto>)internalGetDepartments()).copy();
			} else {
				oldItems = new ArrayList<DepartmentDto>(internalGetDepartments());
			}
			internalGetDepartments().remove(departmentDto);
			firePropertyChange("departments", oldItems, internalGetDepartments());
		} else {
			// In mapping mode the item is still removed, but no change event is fired.
			internalGetDepartments().remove(departmentDto);
		}
	}
	/**
	 * sets a new value for departments.
	 * @param departments
	 */
	public void setDepartments(List<DepartmentDto> departments){
		checkDisposed();
		// The loop runs over an array copy because removing a child may change this list while it
		// is being walked.
		for(DepartmentDto dto: internalGetDepartments().toArray(new DepartmentDto[this.departments.size()])) {
			removeFromDepartments(dto);
		}
		// A null argument leaves the collection empty. An empty list has the same result.
		if(departments==null) {
			return;
		}

		for(DepartmentDto dto: departments) {
			addToDepartments(dto);
		}
	}
	/**
	 * returns an unmodifiable list of slides
	 *
	 * @return value
	 */
	public List<AdvertisingSlideDto> getSlides() {
		return Collections.unmodifiableList(internalGetSlides());
	}
	/**
	 * returns the list of AdvertisingSlideDto
	 *
	 * @return slides
	 */
	public List<AdvertisingSlideDto> internalGetSlides() {
		if(this.slides==null) {
			this.slides = new ArrayList<>();
		}
		return this.slides;
	}
	/**
	 * adds a AdvertisingSlideDto to slides
	 */
	public void addToSlides(AdvertisingSlideDto advertisingSlideDto) {
		checkDisposed();
		advertisingSlideDto.setCompany(this);
	}
	/**
	 * removes a AdvertisingSlideDto from slides
	 */
	public void removeFromSlides(AdvertisingSlideDto advertisingSlideDto) {
		checkDisposed();
		advertisingSlideDto.setCompany(null);
	}
	/**
	 * internal mehtod that is not intended for direct use by clients!!
	 */
	public void internalAddToSlides(AdvertisingSlideDto advertisingSlideDto) {
		if(!MappingContext.isMappingMode()) {
			List<AdvertisingSlideDto> oldList = null;
			Object oldItems;
			if(internalGetSlides() instanceof AbstractOppositeDtoList) {
				oldItems = ((AbstractOppositeDtoList<AdvertisingSlideDto>)internalGetSlides()).copy();
			} else {
				oldItems = new ArrayList<AdvertisingSlideDto>(internalGetSlides());
			}
			internalGetSlides().add(advertisingSlideDto);
			firePropertyChange("slides", oldItems, internalGetSlides());
		}
	}
	/**
	 * internal mehtod that is not intended for direct use by clients!!
	 */
	public void internalRemoveFromSlides(AdvertisingSlideDto advertisingSlideDto) {
		if(!MappingContext.isMappingMode()) {
			List<AdvertisingSlideDto> oldList = null;
			Object oldItems;
			if(internalGetSlides() instanceof AbstractOppositeDtoList) {
				oldItems = ((AbstractOppositeDtoList<AdvertisingSlideDto>)internalGetSlides()).copy();
			} else {
				oldItems = new ArrayList<AdvertisingSlideDto>(internalGetSlides());
			}
			internalGetSlides().remove(advertisingSlideDto);
			firePropertyChange("slides", oldItems, internalGetSlides());
		} else {
			internalGetSlides().remove(advertisingSlideDto);
		}
	}
	/**
	 * sets a new value for slides.
	 * @param slides
	 */
	public void setSlides(List<AdvertisingSlideDto> slides){
		checkDisposed();
		for(AdvertisingSlideDto dto: internalGetSlides().toArray(new AdvertisingSlideDto[this.slides.size()])) {
			removeFromSlides(dto);
		}
		if(slides==null) {
			return;
		}

		for(AdvertisingSlideDto dto: slides) {
			addToSlides(dto);
		}
	}
	/**
	 * returns an unmodifiable list of stores
	 *
	 * @return value
	 */
	public List<StoreDto> getStores() {
		return Collections.unmodifiableList(internalGetStores());
	}
	/**
	 * returns the list of StoreDto
	 *
	 * @return stores
	 */
	public List<StoreDto> internalGetStores() {
		if(this.stores==null) {
			this.stores = new ArrayList<>();
		}
		return this.stores;
	}
	/**
	 * adds a StoreDto to stores
	 */
	public void addToStores(StoreDto storeDto) {
		checkDisposed();
		storeDto.setCompany(this);
	}
	/**
	 * removes a StoreDto from stores
	 */
	public void removeFromStores(StoreDto storeDto) {
		checkDisposed();
		storeDto.setCompany(null);
	}
	/**
	 * internal mehtod that is not intended for direct use by clients!!
	 */
	public void internalAddToStores(StoreDto storeDto) {
		if(!MappingContext.isMappingMode()) {
			List<StoreDto> oldList = null;
			Object oldItems;
			if(internalGetStores() instanceof AbstractOppositeDtoList) {
				oldItems = ((AbstractOppositeDtoList<StoreDto>)internalGetStores()).copy();
			} else {
				oldItems = new ArrayList<StoreDto>(internalGetStores());
			}
			internalGetStores().add(storeDto);
			firePropertyChange("stores", oldItems, internalGetStores());
		}
	}
	/**
	 * internal mehtod that is not intended for direct use by clients!!
	 */
	public void internalRemoveFromStores(StoreDto storeDto) {
		if(!MappingContext.isMappingMode()) {
			List<StoreDto> oldList = null;
			Object oldItems;
			if(internalGetStores() instanceof AbstractOppositeDtoList) {
				oldItems = ((AbstractOppositeDtoList<StoreDto>)internalGetStores()).copy();
			} else {
				oldItems = new ArrayList<StoreDto>(internalGetStores());
			}
			internalGetStores().remove(storeDto);
			firePropertyChange("stores", oldItems, internalGetStores());
		} else {
			internalGetStores().remove(storeDto);
		}
	}
	/**
	 * sets a new value for stores.
	 * @param stores
	 */
	public void setStores(List<StoreDto> stores){
		checkDisposed();
		for(StoreDto dto: internalGetStores().toArray(new StoreDto[this.stores.size()])) {
			removeFromStores(dto);
		}
		if(stores==null) {
			return;
		}

		for(StoreDto dto: stores) {
			addToStores(dto);
		}
	}
	/**
	 * returns an unmodifiable list of slipPrinterBitmaps
	 *
	 * @return value
	 */
	public List<SlipPrinterImageDto> getSlipPrinterBitmaps() {
		return Collections.unmodifiableList(internalGetSlipPrinterBitmaps());
	}
	/**
	 * returns the list of SlipPrinterImageDto
	 *
	 * @return slipPrinterBitmaps
	 */
	public List<SlipPrinterImageDto> internalGetSlipPrinterBitmaps() {
		if(this.slipPrinterBitmaps==null) {
			this.slipPrinterBitmaps = new ArrayList<>();
		}
		return this.slipPrinterBitmaps;
	}
	/**
	 * adds a SlipPrinterImageDto to slipPrinterBitmaps
	 */
	public void addToSlipPrinterBitmaps(SlipPrinterImageDto slipPrinterImageDto) {
		checkDisposed();
		slipPrinterImageDto.setCompany(this);
	}
	/**
	 * removes a SlipPrinterImageDto from slipPrinterBitmaps
	 */
	public void removeFromSlipPrinterBitmaps(SlipPrinterImageDto slipPrinterImageDto) {
		checkDisposed();
		slipPrinterImageDto.setCompany(null);
	}
	/**
	 * internal mehtod that is not intended for direct use by clients!!
	 */
	public void internalAddToSlipPrinterBitmaps(SlipPrinterImageDto slipPrinterImageDto) {
		if(!MappingContext.isMappingMode()) {
			List<SlipPrinterImageDto> oldList = null;
			Object oldItems;
			if(internalGetSlipPrinterBitmaps() instanceof AbstractOppositeDtoList) {
				oldItems = ((AbstractOppositeDtoList<SlipPrinterImageDto>)internalGetSlipPrinterBitmaps()).copy();
			} else {
				oldItems = new ArrayList<SlipPrinterImageDto>(internalGetSlipPrinterBitmaps());
			}
			internalGetSlipPrinterBitmaps().add(slipPrinterImageDto);
			firePropertyChange("slipPrinterBitmaps", oldItems, internalGetSlipPrinterBitmaps());
		}
	}
	/**
	 * internal mehtod that is not intended for direct use by clients!!
	 */
	public void internalRemoveFromSlipPrinterBitmaps(SlipPrinterImageDto slipPrinterImageDto) {
		if(!MappingContext.isMappingMode()) {
			List<SlipPrinterImageDto> oldList = null;
			Object oldItems;
			if(internalGetSlipPrinterBitmaps() instanceof AbstractOppositeDtoList) {
				oldItems = ((AbstractOppositeDtoList<SlipPrinterImageDto>)internalGetSlipPrinterBitmaps()).copy();
			} else {
				oldItems = new ArrayList<SlipPrinterImageDto>(internalGetSlipPrinterBitmaps());
			}
			internalGetSlipPrinterBitmaps().remove(slipPrinterImageDto);
			firePropertyChange("slipPrinterBitmaps", oldItems, internalGetSlipPrinterBitmaps());
		} else {
			internalGetSlipPrinterBitmaps().remove(slipPrinterImageDto);
		}
	}
	/**
	 * sets a new value for slipPrinterBitmaps.
	 * @param slipPrinterBitmaps
	 */
	public void setSlipPrinterBitmaps(List<SlipPrinterImageDto> slipPrinterBitmaps){
		checkDisposed();
		for(SlipPrinterImageDto dto: internalGetSlipPrinterBitmaps().toArray(new SlipPrinterImageDto[this.slipPrinterBitmaps.size()])) {
			removeFromSlipPrinterBitmaps(dto);
		}
		if(slipPrinterBitmaps==null) {
			return;
		}

		for(SlipPrinterImageDto dto: slipPrinterBitmaps) {
			addToSlipPrinterBitmaps(dto);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		Object origin = event.getSource();
		// Sources are compared by identity, so only the instances currently held are relayed. For
		// example, a "city" change on the delivery address is passed on as "delivery_city". Every
		// other source goes to the superclass.
		if(origin==delivery){
			firePropertyChange(("delivery_" + event.getPropertyName()), event.getOldValue(), event.getNewValue());
		} else 		
		if(origin==invoice){
			firePropertyChange(("invoice_" + event.getPropertyName()), event.getOldValue(), event.getNewValue());
		} else 		if(origin==bank){
			firePropertyChange(("bank_" + event.getPropertyName()), event.getOldValue(), event.getNewValue());
		} else 		{
			super.propertyChange(event);
		}
	}
}
