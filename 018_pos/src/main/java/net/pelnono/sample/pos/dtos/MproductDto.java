/*
 * Keeps a product's customer prices in one list that is created empty on first use and exposed
 * read-only. It is changed through the add and remove methods, each of which reports, under the
 * name prices, the copy taken before the change and the live list after it.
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
 * A product with its customer prices.
 */
@SuppressWarnings("all")
public class MproductDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private List<McustomerPriceDto> prices;

	public MproductDto() {
		installLazyCollections();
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
		// Returns before any copy or event is made, so passing null costs nothing and notifies no
		// one.
		if (mcustomerPriceDto == null) {
			return;
		}
		List<McustomerPriceDto> oldValues = new ArrayList<>(internalGetPrices());
		internalGetPrices().add(mcustomerPriceDto);
		firePropertyChange("prices", oldValues, internalGetPrices());
	}

	/**
	 * Works by equals, so [p1, p2, p1] minus p1 becomes [p2, p1].
	 */
	public void internalRemoveFromPrices(final McustomerPriceDto mcustomerPriceDto) {
		List<McustomerPriceDto> oldValues = new ArrayList<>(internalGetPrices());
		internalGetPrices().remove(mcustomerPriceDto);
		firePropertyChange("prices", oldValues, internalGetPrices());
	}
}
