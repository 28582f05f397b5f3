/*
 * Keeps a bundle's two reference lists, bundle prices and customer prices, each created empty the
 * first time its internal getter runs. Outside code reads them through read-only views and changes
 * them through the internalAddTo and internalRemoveFrom pairs. Each of those copies the list,
 * changes it, and then reports the copy as the old value and the live list as the new value, under
 * the property named after the field.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A product bundle with its prices.
 */
@SuppressWarnings("all")
public class MbundleDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private List<MbundlePriceDto> bprices;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<McustomerPriceDto> prices;

	public MbundleDto() {
		installLazyCollections();
	}

	/**
	 * Collections.unmodifiableList gives a view, not a snapshot: it follows later adds and
	 * removes, but calling add on it throws UnsupportedOperationException.
	 */
	public List<MbundlePriceDto> getBprices() {
		return Collections.unmodifiableList(internalGetBprices());
	}

	public List<MbundlePriceDto> internalGetBprices() {
		if (this.bprices == null) {
			this.bprices = new ArrayList<MbundlePriceDto>();
		}
		return this.bprices;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToBprices(final MbundlePriceDto mbundlePriceDto) {
		// Null is dropped silently, and there is no duplicate check, so adding one price twice
		// leaves it in the list twice.
		if (mbundlePriceDto == null) {
			return;
		}
		List<MbundlePriceDto> oldValues = new ArrayList<>(internalGetBprices());
		internalGetBprices().add(mbundlePriceDto);
		firePropertyChange("bprices", oldValues, internalGetBprices());
	}

	/**
	 * Removes only the first equal element, so [a, b, a] minus a is [b, a]; firePropertyChange is
	 * still called when nothing matched.
	 */
	public void internalRemoveFromBprices(final MbundlePriceDto mbundlePriceDto) {
		List<MbundlePriceDto> oldValues = new ArrayList<>(internalGetBprices());
		internalGetBprices().remove(mbundlePriceDto);
		firePropertyChange("bprices", oldValues, internalGetBprices());
	}

	public List<McustomerPriceDto> getPrices() {
		return Collections.unmodifiableList(internalGetPrices());
	}

	public List<McustomerPriceDto> internalGetPrices() {
		if (this.prices == null) {
			this.prices = new ArrayList<McustomerPriceDto>();
		}
		return this.prices;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToPrices(final McustomerPriceDto mcustomerPriceDto) {
		if (mcustomerPriceDto == null) {
			return;
		}
		List<McustomerPriceDto> oldValues = new ArrayList<>(internalGetPrices());
		internalGetPrices().add(mcustomerPriceDto);
		firePropertyChange("prices", oldValues, internalGetPrices());
	}

	public void internalRemoveFromPrices(final McustomerPriceDto mcustomerPriceDto) {
		List<McustomerPriceDto> oldValues = new ArrayList<>(internalGetPrices());
		internalGetPrices().remove(mcustomerPriceDto);
		firePropertyChange("prices", oldValues, internalGetPrices());
	}
}
