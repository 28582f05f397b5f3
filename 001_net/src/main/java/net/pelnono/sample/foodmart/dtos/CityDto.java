/*
 * Represents a city with a name that serves as domain key, four sales location texts, a district
 * reference, and two inverse lists of the stores and customers that reference it. Both lists
 * follow the same scheme. The constructor installs a lazy OppositeDtoList, a getter returns a
 * read-only view, and addTo and removeFrom methods only call setCity on the member. Internal
 * methods change the list and fire an event, and a set method detaches all current members before
 * attaching the new ones. setDistrict keeps the district's cities collection in step by detaching
 * this city from the old district and attaching it to the new one.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;

@SuppressWarnings("all")
public class CityDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * Default constructor. Create empty collections.
	 * 
	 */
	public CityDto() {
		// Installs the lazy lists at construction; without this the fields stay null, and
		// internalGetStores and internalGetCustomers would fall back to plain ArrayLists.
		installLazyCollections();

	}

	/**
	 * installs the lazy collection attributes.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		// Both lists are bound to the city.id path of their element type. They read this city's id
		// through a serializable lambda each time it is needed, so an id assigned after
		// construction is still used.
		stores = new OppositeDtoList(MappingContext.getCurrent(), StoreDto.class, "city.id", (Supplier<Object> & Serializable) () -> {
			return getId();
		}, this);
		customers = new OppositeDtoList(MappingContext.getCurrent(), CustomerDto.class, "city.id", (Supplier<Object> & Serializable) () -> {
			return getId();
		}, this);

	}

	/**
	 * Guards the relationship setters: any change after dispose throws a RuntimeException naming
	 * this object.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// A second dispose call returns here without running the base disposal again.
		if (isDisposed())
			return;
		super.dispose();
	}

	@DomainKey
	private String cityName;

	@Hidden
	private String salesStateProvince;

	@Hidden
	private String salesDistrict;

	@Hidden
	private String salesRegion;

	@Hidden
	private String salesCountry;

	@Valid
	@DomainReference
	@FilterDepth(depth = 0)
	private List<StoreDto> stores;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CustomerDto> customers;

	@DomainReference
	@FilterDepth(depth = 0)
	private DistrictDto district;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		String oldCityName = this.cityName;
		this.cityName = cityName;
		firePropertyChange("cityName", oldCityName, cityName);
	}

	public String getSalesStateProvince() {
		return salesStateProvince;
	}

	public void setSalesStateProvince(String salesStateProvince) {
		String oldSalesStateProvince = this.salesStateProvince;
		this.salesStateProvince = salesStateProvince;
		firePropertyChange("salesStateProvince", oldSalesStateProvince, salesStateProvince);
	}

	public String getSalesDistrict() {
		return salesDistrict;
	}

	public void setSalesDistrict(String salesDistrict) {
		String oldSalesDistrict = this.salesDistrict;
		this.salesDistrict = salesDistrict;
		firePropertyChange("salesDistrict", oldSalesDistrict, salesDistrict);
	}

	public String getSalesRegion() {
		return salesRegion;
	}

	public void setSalesRegion(String salesRegion) {
		String oldSalesRegion = this.salesRegion;
		this.salesRegion = salesRegion;
		firePropertyChange("salesRegion", oldSalesRegion, salesRegion);
	}

	public String getSalesCountry() {
		return salesCountry;
	}

	public void setSalesCountry(String salesCountry) {
		String oldSalesCountry = this.salesCountry;
		this.salesCountry = salesCountry;
		firePropertyChange("salesCountry", oldSalesCountry, salesCountry);
	}

	public List<StoreDto> getStores() {
		return Collections.unmodifiableList(internalGetStores());
	}

	public List<StoreDto> internalGetStores() {
		// A null field is replaced by a plain ArrayList, which the internal add and remove methods
		// then copy with new ArrayList.
		if (this.stores == null) {
			this.stores = new ArrayList<StoreDto>();
		}
		return this.stores;
	}

	public void addToStores(StoreDto storeDto) {
		checkDisposed();
		// The store's own setter owns the link, so this city's list is not touched here directly.
		storeDto.setCity(this);
	}

	public void removeFromStores(StoreDto storeDto) {
		checkDisposed();
		storeDto.setCity(null);
	}

	public void internalAddToStores(StoreDto storeDto) {

		// The old contents are captured before the add, so the event's old value is a separate
		// copy from the live list passed as the new value. In mapping mode the store is not added
		// and no event fires.
		if (!MappingContext.isMappingMode()) {
			List<StoreDto> oldList = null;
			Object oldValue = null;
			if (internalGetStores() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetStores()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetStores());
			}
			internalGetStores().add(storeDto);
			firePropertyChange("stores", oldValue, internalGetStores());
		}

	}

	public void internalRemoveFromStores(StoreDto storeDto) {

		if (!MappingContext.isMappingMode()) {
			List<StoreDto> oldList = null;
			Object oldValue = null;
			if (internalGetStores() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetStores()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetStores());
			}
			internalGetStores().remove(storeDto);
			firePropertyChange("stores", oldValue, internalGetStores());
		} else {
			// During mapping the store is still removed, but without an event.
			internalGetStores().remove(storeDto);
		}

	}

	public void setStores(List<StoreDto> stores) {
		checkDisposed();
		// Detaches members over an array copy, because each removal may shrink the list being
		// iterated. Calling internalGetStores first makes this.stores non-null before its size is
		// read.
		for (StoreDto dto : internalGetStores().toArray(new StoreDto[this.stores.size()])) {
			removeFromStores(dto);
		}
		// Null means clear only: for example, three current stores and a null argument leave zero
		// stores.
		if (stores == null) {
			return;
		}
		for (StoreDto dto : stores) {
			addToStores(dto);
		}
	}

	public List<CustomerDto> getCustomers() {
		return Collections.unmodifiableList(internalGetCustomers());
	}

	public List<CustomerDto> internalGetCustomers() {
		if (this.customers == null) {
			this.customers = new ArrayList<CustomerDto>();
		}
		return this.customers;
	}

	public void addToCustomers(CustomerDto customerDto) {
		checkDisposed();
		customerDto.setCity(this);
	}

	public void removeFromCustomers(CustomerDto customerDto) {
		checkDisposed();
		customerDto.setCity(null);
	}

	public void internalAddToCustomers(CustomerDto customerDto) {

		// Same rule as for stores: the copy is taken before the change, and mapping mode skips
		// both the add and the event.
		if (!MappingContext.isMappingMode()) {
			List<CustomerDto> oldList = null;
			Object oldValue = null;
			if (internalGetCustomers() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetCustomers()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetCustomers());
			}
			internalGetCustomers().add(customerDto);
			firePropertyChange("customers", oldValue, internalGetCustomers());
		}

	}

	public void internalRemoveFromCustomers(CustomerDto customerDto) {

		if (!MappingContext.isMappingMode()) {
			List<CustomerDto> oldList = null;
			Object oldValue = null;
			if (internalGetCustomers() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetCustomers()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetCustomers());
			}
			internalGetCustomers().remove(customerDto);
			firePropertyChange("customers", oldValue, internalGetCustomers());
		} else {
			internalGetCustomers().remove(customerDto);
		}

	}

	public void setCustomers(List<CustomerDto> customers) {
		checkDisposed();
		// Same snapshot loop as in setStores, applied to customers.
		for (CustomerDto dto : internalGetCustomers().toArray(new CustomerDto[this.customers.size()])) {
			removeFromCustomers(dto);
		}
		if (customers == null) {
			return;
		}
		for (CustomerDto dto : customers) {
			addToCustomers(dto);
		}
	}

	public DistrictDto getDistrict() {
		return district;
	}

	public void setDistrict(DistrictDto district) {
		checkDisposed();
		// The current district is detached before the field changes, because afterwards it can no
		// longer be reached; then the new district, if not null, receives this city.
		if (this.district != null) {
			this.district.internalRemoveFromCities(this);
		}
		internalSetDistrict(district);
		if (this.district != null) {
			this.district.internalAddToCities(this);
		}

	}

	/**
	 * Stores the value and fires the event without touching either district's collection.
	 */
	public void internalSetDistrict(DistrictDto district) {
		DistrictDto oldDistrict = this.district;
		this.district = district;
		firePropertyChange("district", oldDistrict, district);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}
}
