/*
 * Holds one sales district's text and numeric fields, its parent state or province, and its child
 * promotions and cities, and fires a property change event with old and new value for each change.
 * The constructor installs both child lists before any accessor runs. Child links are changed from
 * the child side: addToPromotions and addToCities hand the work to the child's setDistrict. The
 * parent link is changed by setStateProvince, which keeps the parent's districts collection in
 * step through its internal add and remove methods. Link-changing methods throw once the object is
 * disposed; the value setters do not check.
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
 * The DTO of District.
 */
@SuppressWarnings("all")
public class DistrictDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String districtName;

	private String salesStateProvince;

	private String salesRegion;

	private String salesCountry;

	private int salesDistrictId;

	/**
	 * Set in installLazyCollections to a lazily loaded list keyed on district.id;
	 * internalGetPromotions falls back to a plain ArrayList only if it is still null.
	 */
	private List<PromotionDto> promotions;

	/**
	 * Filled the same way as promotions, with CityDto children matched on district.id.
	 */
	private List<CityDto> cities;

	private StateProvinceDto stateProvince;

	public DistrictDto() {
		// Runs the override below, so both child lists exist before any getter or add method is
		// used.
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		// The id is read through the supplier each time the list needs it, so an id assigned after
		// construction is still used; the intersection cast makes the lambda serializable, in line
		// with this Serializable DTO.
		promotions = new OppositeDtoList<PromotionDto>(MappingContext.getCurrent(), PromotionDto.class, "district.id", (Supplier<Object> & Serializable) () -> getId(), this);
		cities = new OppositeDtoList<CityDto>(MappingContext.getCurrent(), CityDto.class, "district.id", (Supplier<Object> & Serializable) () -> getId(), this);
	}

	/**
	 * Guards only the link-changing methods; the plain value setters keep working after dispose.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// A repeated call returns here once the object reports itself disposed, so the superclass
		// dispose is not entered again.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getDistrictName() {
		return this.districtName;
	}

	public void setDistrictName(String districtName) {
		String oldDistrictName = this.districtName;
		this.districtName = districtName;
		firePropertyChange("districtName", oldDistrictName, districtName);
	}

	public String getSalesStateProvince() {
		return this.salesStateProvince;
	}

	public void setSalesStateProvince(String salesStateProvince) {
		String oldSalesStateProvince = this.salesStateProvince;
		this.salesStateProvince = salesStateProvince;
		firePropertyChange("salesStateProvince", oldSalesStateProvince, salesStateProvince);
	}

	public String getSalesRegion() {
		return this.salesRegion;
	}

	public void setSalesRegion(String salesRegion) {
		String oldSalesRegion = this.salesRegion;
		this.salesRegion = salesRegion;
		firePropertyChange("salesRegion", oldSalesRegion, salesRegion);
	}

	public String getSalesCountry() {
		return this.salesCountry;
	}

	public void setSalesCountry(String salesCountry) {
		String oldSalesCountry = this.salesCountry;
		this.salesCountry = salesCountry;
		firePropertyChange("salesCountry", oldSalesCountry, salesCountry);
	}

	public int getSalesDistrictId() {
		return this.salesDistrictId;
	}

	public void setSalesDistrictId(int salesDistrictId) {
		// The old int is boxed to Integer so it can be passed as the event's old value next to the
		// new one.
		Integer oldSalesDistrictId = this.salesDistrictId;
		this.salesDistrictId = salesDistrictId;
		firePropertyChange("salesDistrictId", oldSalesDistrictId, salesDistrictId);
	}

	public List<PromotionDto> getPromotions() {
		// Callers get a read-only view; changes go through addToPromotions, removeFromPromotions
		// or setPromotions, and later changes to the list show through the view.
		return Collections.unmodifiableList(internalGetPromotions());
	}

	public List<PromotionDto> internalGetPromotions() {
		if (this.promotions == null) {
			this.promotions = new ArrayList<PromotionDto>();
		}
		return this.promotions;
	}

	/**
	 * The link is made through the child's setDistrict, which adds it to this list.
	 */
	public void addToPromotions(PromotionDto promotionDto) {
		checkDisposed();
		promotionDto.setDistrict(this);
	}

	public void removeFromPromotions(PromotionDto promotionDto) {
		checkDisposed();
		// Unlinking works only by clearing the child's district; this list is not edited directly
		// here, and a null argument throws NullPointerException.
		promotionDto.setDistrict(null);
	}

	/**
	 * In mapping mode nothing is added and no event fires.
	 */
	public void internalAddToPromotions(PromotionDto promotionDto) {
		if (!MappingContext.isMappingMode()) {
			// The old value is a snapshot, a copy of the lazy list or a new ArrayList; without it
			// old and new would be the same live list. Example: with [p1], adding p2 fires old
			// [p1] and new [p1, p2].
			Object oldValue = internalGetPromotions() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<PromotionDto>) internalGetPromotions()).copy() : new ArrayList<>(internalGetPromotions());
			internalGetPromotions().add(promotionDto);
			firePropertyChange("promotions", oldValue, internalGetPromotions());
		}
	}

	/**
	 * In mapping mode the child is removed without an event.
	 */
	public void internalRemoveFromPromotions(PromotionDto promotionDto) {
		if (!MappingContext.isMappingMode()) {
			Object oldValue = internalGetPromotions() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<PromotionDto>) internalGetPromotions()).copy() : new ArrayList<>(internalGetPromotions());
			internalGetPromotions().remove(promotionDto);
			firePropertyChange("promotions", oldValue, internalGetPromotions());
		} else {
			internalGetPromotions().remove(promotionDto);
		}
	}

	public void setPromotions(List<PromotionDto> promotions) {
		checkDisposed();
		// Walks an array copy because removals may change the live list while it is being
		// iterated.
		for (PromotionDto dto : internalGetPromotions().toArray(new PromotionDto[0])) {
			removeFromPromotions(dto);
		}
		// A null list only clears the children; an empty list does the same.
		if (promotions == null) {
			return;
		}
		// Children are added one by one in the given order, each through the child's own
		// setDistrict.
		for (PromotionDto dto : promotions) {
			addToPromotions(dto);
		}
	}

	public List<CityDto> getCities() {
		return Collections.unmodifiableList(internalGetCities());
	}

	public List<CityDto> internalGetCities() {
		if (this.cities == null) {
			this.cities = new ArrayList<CityDto>();
		}
		return this.cities;
	}

	/**
	 * The link is made through the child's setDistrict, which adds it to this list.
	 */
	public void addToCities(CityDto cityDto) {
		checkDisposed();
		cityDto.setDistrict(this);
	}

	public void removeFromCities(CityDto cityDto) {
		checkDisposed();
		cityDto.setDistrict(null);
	}

	/**
	 * In mapping mode nothing is added and no event fires.
	 */
	public void internalAddToCities(CityDto cityDto) {
		if (!MappingContext.isMappingMode()) {
			// Same snapshot rule as for promotions, so listeners see distinct before and after
			// lists of cities.
			Object oldValue = internalGetCities() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<CityDto>) internalGetCities()).copy() : new ArrayList<>(internalGetCities());
			internalGetCities().add(cityDto);
			firePropertyChange("cities", oldValue, internalGetCities());
		}
	}

	/**
	 * In mapping mode the child is removed without an event.
	 */
	public void internalRemoveFromCities(CityDto cityDto) {
		if (!MappingContext.isMappingMode()) {
			Object oldValue = internalGetCities() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<CityDto>) internalGetCities()).copy() : new ArrayList<>(internalGetCities());
			internalGetCities().remove(cityDto);
			firePropertyChange("cities", oldValue, internalGetCities());
		} else {
			internalGetCities().remove(cityDto);
		}
	}

	public void setCities(List<CityDto> cities) {
		checkDisposed();
		// Array copy for the same reason as in setPromotions: each removal may change the live
		// cities list.
		for (CityDto dto : internalGetCities().toArray(new CityDto[0])) {
			removeFromCities(dto);
		}
		if (cities == null) {
			return;
		}
		for (CityDto dto : cities) {
			addToCities(dto);
		}
	}

	public StateProvinceDto getStateProvince() {
		return this.stateProvince;
	}

	/**
	 * Leaves the old stateProvince's districts and joins the new one's.
	 */
	public void setStateProvince(StateProvinceDto stateProvince) {
		checkDisposed();
		// The old parent is told first, while the field still points at it; after the switch it
		// could no longer be reached. Passing the current parent again removes and re-adds this
		// district, and null only detaches.
		if (this.stateProvince != null) {
			this.stateProvince.internalRemoveFromDistricts(this);
		}
		internalSetStateProvince(stateProvince);
		if (this.stateProvince != null) {
			this.stateProvince.internalAddToDistricts(this);
		}
	}

	public void internalSetStateProvince(StateProvinceDto stateProvince) {
		// Changes only this side of the link and fires the event; the parent's districts
		// collection is left as it is.
		StateProvinceDto oldStateProvince = this.stateProvince;
		this.stateProvince = stateProvince;
		firePropertyChange("stateProvince", oldStateProvince, stateProvince);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Forwards received events to the superclass only; this class adds no handling of its own.
		super.propertyChange(event);
	}
}
