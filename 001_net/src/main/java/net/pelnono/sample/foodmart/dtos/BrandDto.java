/*
 * Brand data transfer object holding scalar brand fields, a domain key name, references to a brand
 * owner and a brand type, and a list of GTIN objects that point back at the brand. Each single
 * reference is kept two-sided: setBrandowner and setBrandtype take this brand out of the old
 * target's brand list, store the new value and fire an event, then add the brand to the new
 * target's list. The GTIN list is read through an unmodifiable view; public changes go through
 * GtinDto.setBrand, while the internal methods edit the list and report it as a whole.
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
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings({ "unused", "unchecked" })
public class BrandDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private int brandtypecd;

	private String bsin;

	@Properties(properties = { @Property(key = "Blob", value = "2"), @Property(key = "Blob", value = "2") })
	private String media;

	@DomainKey
	private String brandnm;

	private String brandlink;

	@DomainReference
	@FilterDepth(depth = 0)
	private BrandownerDto brandowner;

	@DomainReference
	@FilterDepth(depth = 0)
	private BrandtypeDto brandtype;

	@DomainReference
	@FilterDepth(depth = 0)
	@AsTable
	private List<GtinDto> gtin;

	public BrandDto() {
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
		// Binds the list to GtinDto objects whose brand.id matches; the id comes from a lambda
		// read on demand rather than copied now, and the intersection cast makes that lambda
		// serializable like the DTO.
		gtin = new OppositeDtoList<GtinDto>(MappingContext.getCurrent(), GtinDto.class, "brand.id",
				(Serializable & Supplier<Object>) () -> getId(), this);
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

	public int getBrandtypecd() {
		return this.brandtypecd;
	}

	public void setBrandtypecd(int brandtypecd) {
		Integer oldBrandtypecd = this.brandtypecd;
		this.brandtypecd = brandtypecd;
		firePropertyChange("brandtypecd", oldBrandtypecd, this.brandtypecd);
	}

	public String getBsin() {
		return this.bsin;
	}

	public void setBsin(String bsin) {
		String oldBsin = this.bsin;
		this.bsin = bsin;
		firePropertyChange("bsin", oldBsin, this.bsin);
	}

	public String getMedia() {
		return this.media;
	}

	public void setMedia(String media) {
		String oldMedia = this.media;
		this.media = media;
		firePropertyChange("media", oldMedia, this.media);
	}

	public String getBrandnm() {
		return this.brandnm;
	}

	public void setBrandnm(String brandnm) {
		String oldBrandnm = this.brandnm;
		this.brandnm = brandnm;
		firePropertyChange("brandnm", oldBrandnm, this.brandnm);
	}

	public String getBrandlink() {
		return this.brandlink;
	}

	public void setBrandlink(String brandlink) {
		String oldBrandlink = this.brandlink;
		this.brandlink = brandlink;
		firePropertyChange("brandlink", oldBrandlink, this.brandlink);
	}

	public BrandownerDto getBrandowner() {
		return this.brandowner;
	}

	public void setBrandowner(BrandownerDto brandowner) {
		checkDisposed();
		// Order matters: the old owner must be detached while this.brandowner still points at it.
		// Example: moving from owner A to owner B calls A.internalRemoveFromBrand, stores B and
		// fires, then calls B.internalAddToBrand; passing null only detaches A. A disposed brand
		// throws a RuntimeException before any change.
		if (this.brandowner != null) {
			this.brandowner.internalRemoveFromBrand(this);
		}
		internalSetBrandowner(brandowner);
		if (this.brandowner != null) {
			this.brandowner.internalAddToBrand(this);
		}
	}

	// Changes only this side and fires the event; unlike setBrandowner it leaves the owners' brand
	// lists untouched.
	public void internalSetBrandowner(BrandownerDto brandowner) {
		BrandownerDto oldBrandowner = this.brandowner;
		this.brandowner = brandowner;
		firePropertyChange("brandowner", oldBrandowner, this.brandowner);
	}

	public BrandtypeDto getBrandtype() {
		return this.brandtype;
	}

	public void setBrandtype(BrandtypeDto brandtype) {
		checkDisposed();
		// Same detach, store, attach sequence as setBrandowner, applied to the brand type's brand
		// list.
		if (this.brandtype != null) {
			this.brandtype.internalRemoveFromBrand(this);
		}
		internalSetBrandtype(brandtype);
		if (this.brandtype != null) {
			this.brandtype.internalAddToBrand(this);
		}
	}

	public void internalSetBrandtype(BrandtypeDto brandtype) {
		BrandtypeDto oldBrandtype = this.brandtype;
		this.brandtype = brandtype;
		firePropertyChange("brandtype", oldBrandtype, this.brandtype);
	}

	public List<GtinDto> getGtin() {
		// Read-only view over the live list; add or remove through it throws
		// UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetGtin());
	}

	public List<GtinDto> internalGetGtin() {
		// Falls back to a plain ArrayList if the field is null, so callers never receive null.
		if (this.gtin == null) {
			this.gtin = new ArrayList<GtinDto>();
		}
		return this.gtin;
	}

	public void addToGtin(GtinDto gtinDto) {
		checkDisposed();
		// Delegates to the GTIN side instead of editing the list here; the list itself is changed
		// by internalAddToGtin.
		gtinDto.setBrand(this);
	}

	public void removeFromGtin(GtinDto gtinDto) {
		checkDisposed();
		gtinDto.setBrand(null);
	}

	public void internalAddToGtin(GtinDto gtinDto) {
		// In mapping mode nothing is added and no event fires.
		if (!MappingContext.isMappingMode()) {
			List<GtinDto> oldList = null;
			Object oldValue;
			// The old value is a snapshot taken before the add, so old and new differ and
			// PropertyChangeSupport does not drop the event; an opposite list copies itself, any
			// other list is copied into an ArrayList.
			if (internalGetGtin() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<?>) internalGetGtin()).copy();
			} else {
				oldValue = new ArrayList<GtinDto>(internalGetGtin());
			}
			internalGetGtin().add(gtinDto);
			firePropertyChange("gtin", oldValue, internalGetGtin());
		}
	}

	public void internalRemoveFromGtin(GtinDto gtinDto) {
		if (!MappingContext.isMappingMode()) {
			List<GtinDto> oldList = null;
			Object oldValue;
			if (internalGetGtin() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<?>) internalGetGtin()).copy();
			} else {
				oldValue = new ArrayList<GtinDto>(internalGetGtin());
			}
			internalGetGtin().remove(gtinDto);
			firePropertyChange("gtin", oldValue, internalGetGtin());
		} else {
			// In mapping mode the element is still removed, only without an event, unlike
			// internalAddToGtin, which does nothing then.
			internalGetGtin().remove(gtinDto);
		}
	}

	public void setGtin(List<GtinDto> gtin) {
		checkDisposed();
		// internalGetGtin is evaluated before the array size is read, so this.gtin is non-null
		// there; looping over an array copy keeps iteration stable if removals reach back into
		// this list.
		for (GtinDto dto : internalGetGtin().toArray(new GtinDto[this.gtin.size()])) {
			removeFromGtin(dto);
		}
		// A null argument only clears the current GTINs.
		if (gtin == null) {
			return;
		}
		for (GtinDto dto : gtin) {
			addToGtin(dto);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}

}
