/*
 * Models a sales region that belongs to one country and owns a list of state or province records,
 * with change events for every property. Setting the country moves this region between countries'
 * regions lists. The state-province list changes through each child's setRegion, which reaches the
 * internal add and remove methods here. Those methods copy the old contents and fire a list event,
 * except in mapping mode. The child list begins as an opposite list keyed by region.id.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The DTO of Region.
 */
@SuppressWarnings("all")
public class RegionDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String regionName;

	private String salesCountry;

	private List<StateProvinceDto> stateProvinces;

	private CountryDto country;

	public RegionDto() {
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		// getId is read through a serializable supplier, so the query uses the id present when the
		// list loads, not the id at construction time.
		stateProvinces = new OppositeDtoList<StateProvinceDto>(MappingContext.getCurrent(), StateProvinceDto.class, "region.id", (Supplier<Object> & Serializable) () -> getId(), this);
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getRegionName() {
		return this.regionName;
	}

	public void setRegionName(String regionName) {
		String oldRegionName = this.regionName;
		this.regionName = regionName;
		firePropertyChange("regionName", oldRegionName, regionName);
	}

	public String getSalesCountry() {
		return this.salesCountry;
	}

	public void setSalesCountry(String salesCountry) {
		String oldSalesCountry = this.salesCountry;
		this.salesCountry = salesCountry;
		firePropertyChange("salesCountry", oldSalesCountry, salesCountry);
	}

	public List<StateProvinceDto> getStateProvinces() {
		// The view is read-only; use the add, remove and set methods so that each child's region
		// field changes with the list.
		return Collections.unmodifiableList(internalGetStateProvinces());
	}

	public List<StateProvinceDto> internalGetStateProvinces() {
		// A null field becomes an empty ArrayList, so callers never see null.
		if (this.stateProvinces == null) {
			this.stateProvinces = new ArrayList<StateProvinceDto>();
		}
		return this.stateProvinces;
	}

	/**
	 * The link is made through the child's setRegion, which adds it to this list.
	 */
	public void addToStateProvinces(StateProvinceDto stateProvinceDto) {
		checkDisposed();
		// A null argument fails with a NullPointerException when setRegion is called on it.
		stateProvinceDto.setRegion(this);
	}

	public void removeFromStateProvinces(StateProvinceDto stateProvinceDto) {
		checkDisposed();
		stateProvinceDto.setRegion(null);
	}

	/**
	 * In mapping mode nothing is added and no event fires.
	 */
	public void internalAddToStateProvinces(StateProvinceDto stateProvinceDto) {
		if (!MappingContext.isMappingMode()) {
			// A separate old snapshot is needed because the event's new value is the live list
			// itself.
			Object oldValue = internalGetStateProvinces() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<StateProvinceDto>) internalGetStateProvinces()).copy() : new ArrayList<>(internalGetStateProvinces());
			internalGetStateProvinces().add(stateProvinceDto);
			firePropertyChange("stateProvinces", oldValue, internalGetStateProvinces());
		}
	}

	/**
	 * In mapping mode the child is removed without an event.
	 */
	public void internalRemoveFromStateProvinces(StateProvinceDto stateProvinceDto) {
		if (!MappingContext.isMappingMode()) {
			Object oldValue = internalGetStateProvinces() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<StateProvinceDto>) internalGetStateProvinces()).copy() : new ArrayList<>(internalGetStateProvinces());
			internalGetStateProvinces().remove(stateProvinceDto);
			firePropertyChange("stateProvinces", oldValue, internalGetStateProvinces());
		} else {
			internalGetStateProvinces().remove(stateProvinceDto);
		}
	}

	public void setStateProvinces(List<StateProvinceDto> stateProvinces) {
		checkDisposed();
		// The loop iterates an array copy since each removal may change the live list. Example: a
		// region holding p and q that is given [r] detaches p and q, then attaches r; null just
		// empties it.
		for (StateProvinceDto dto : internalGetStateProvinces().toArray(new StateProvinceDto[0])) {
			removeFromStateProvinces(dto);
		}
		if (stateProvinces == null) {
			return;
		}
		for (StateProvinceDto dto : stateProvinces) {
			addToStateProvinces(dto);
		}
	}

	public CountryDto getCountry() {
		return this.country;
	}

	/**
	 * Leaves the old country's regions and joins the new one's.
	 */
	public void setCountry(CountryDto country) {
		// The old country must leave first, while this.country still refers to it. A null country
		// only detaches the region, and setting the same country removes the region and adds it
		// back.
		checkDisposed();
		if (this.country != null) {
			this.country.internalRemoveFromRegions(this);
		}
		internalSetCountry(country);
		if (this.country != null) {
			this.country.internalAddToRegions(this);
		}
	}

	/**
	 * Changes only this side of the country link and fires the event.
	 */
	public void internalSetCountry(CountryDto country) {
		CountryDto oldCountry = this.country;
		this.country = country;
		firePropertyChange("country", oldCountry, country);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Events go to the base class unchanged.
		super.propertyChange(event);
	}
}
