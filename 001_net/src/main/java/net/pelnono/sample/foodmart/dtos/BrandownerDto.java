/*
 * Brand owner data transfer object holding an owner code, a domain key name, link fields and the
 * list of brands that reference this owner. The list is the opposite side of BrandDto.brandowner:
 * addToBrand and removeFromBrand call BrandDto.setBrandowner, which removes the brand from its
 * previous owner's list through internalRemoveFromBrand and appends it here through
 * internalAddToBrand, keeping both sides consistent. Outside mapping mode, each list edit fires a
 * brand event whose old value is a snapshot from before the change.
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
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings({ "unused", "unchecked" })
public class BrandownerDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private int ownercd;

	@DomainKey
	private String ownernm;

	private String ownerlink;

	private String ownerwikien;

	@DomainReference
	@FilterDepth(depth = 0)
	@AsTable
	private List<BrandDto> brand;

	public BrandownerDto() {
		installLazyCollections();
	}

	/**
	 * Do only install lazy collections in here. All java and jpa lists should
	 * be installed within this method.
	 * 
	 */
	@Override
	protected void installLazyCollections() {
		super.installLazyCollections();
		// Matches brands by brandowner.id, the path of BrandDto's owner reference; the
		// serializable lambda reads this owner's current id each time it is asked.
		brand = new OppositeDtoList<BrandDto>(MappingContext.getCurrent(), BrandDto.class, "brandowner.id", (Serializable & Supplier<Object>) () -> getId(), this);
	}

	/**
	 * Helper method to check the disposed state before calling an operation.
	 * 
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Disposes this object unless it is already disposed.
	 * 
	 */
	@Dispose
	@Override
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public int getOwnercd() {
		return this.ownercd;
	}

	public void setOwnercd(int ownercd) {
		Integer oldOwnercd = this.ownercd;
		this.ownercd = ownercd;
		firePropertyChange("ownercd", oldOwnercd, this.ownercd);
	}

	public String getOwnernm() {
		return this.ownernm;
	}

	public void setOwnernm(String ownernm) {
		String oldOwnernm = this.ownernm;
		this.ownernm = ownernm;
		firePropertyChange("ownernm", oldOwnernm, this.ownernm);
	}

	public String getOwnerlink() {
		return this.ownerlink;
	}

	public void setOwnerlink(String ownerlink) {
		String oldOwnerlink = this.ownerlink;
		this.ownerlink = ownerlink;
		firePropertyChange("ownerlink", oldOwnerlink, this.ownerlink);
	}

	public String getOwnerwikien() {
		return this.ownerwikien;
	}

	public void setOwnerwikien(String ownerwikien) {
		String oldOwnerwikien = this.ownerwikien;
		this.ownerwikien = ownerwikien;
		firePropertyChange("ownerwikien", oldOwnerwikien, this.ownerwikien);
	}

	public List<BrandDto> getBrand() {
		// Read-only view; changes go through addToBrand, removeFromBrand or setBrand.
		return Collections.unmodifiableList(internalGetBrand());
	}

	public List<BrandDto> internalGetBrand() {
		if (this.brand == null) {
			// Falls back to a plain ArrayList if the field is null, so callers never receive null.
			this.brand = new ArrayList<BrandDto>();
		}
		return this.brand;
	}

	public void addToBrand(BrandDto brandDto) {
		checkDisposed();
		// Example: for a brand owned by X, X's list loses the brand and this list gains it, all
		// inside BrandDto.setBrandowner; a disposed owner throws before that.
		brandDto.setBrandowner(this);
	}

	public void removeFromBrand(BrandDto brandDto) {
		checkDisposed();
		// Setting the brand's owner to null makes BrandDto call back internalRemoveFromBrand on
		// this owner.
		brandDto.setBrandowner(null);
	}

	public void internalAddToBrand(BrandDto brandDto) {
		// In mapping mode nothing is added and no event fires.
		if (!MappingContext.isMappingMode()) {
			List<BrandDto> oldList = null;
			Object oldValue;
			// Snapshot before the add so the event's old and new values differ and the event is
			// not suppressed.
			if (internalGetBrand() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<?>) internalGetBrand()).copy();
			} else {
				oldValue = new ArrayList<BrandDto>(internalGetBrand());
			}
			internalGetBrand().add(brandDto);
			firePropertyChange("brand", oldValue, internalGetBrand());
		}
	}

	public void internalRemoveFromBrand(BrandDto brandDto) {
		if (!MappingContext.isMappingMode()) {
			List<BrandDto> oldList = null;
			Object oldValue;
			if (internalGetBrand() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<?>) internalGetBrand()).copy();
			} else {
				oldValue = new ArrayList<BrandDto>(internalGetBrand());
			}
			internalGetBrand().remove(brandDto);
			firePropertyChange("brand", oldValue, internalGetBrand());
		} else {
			// In mapping mode the brand is still removed, silently.
			internalGetBrand().remove(brandDto);
		}
	}

	public void setBrand(List<BrandDto> brand) {
		checkDisposed();
		// Each removeFromBrand ends in internalRemoveFromBrand on this very list, which would
		// change it under a live iterator; the array copy avoids that.
		for (BrandDto dto : internalGetBrand().toArray(new BrandDto[this.brand.size()])) {
			removeFromBrand(dto);
		}
		// A null argument only detaches the current brands.
		if (brand == null) {
			return;
		}
		for (BrandDto dto : brand) {
			addToBrand(dto);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}

}
