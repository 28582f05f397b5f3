/*
 * Links a slip position to its PriceTypeDto, keeping the price type's positions list in step
 * through setPriceType.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A position on a slip.
 */
@SuppressWarnings("all")
public class CashPositionDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private PriceTypeDto priceType;

	public CashPositionDto() {
		installLazyCollections();
	}

	public PriceTypeDto getPriceType() {
		return this.priceType;
	}

	/**
	 * Leaves the old priceType's positions list, then joins the new one's; null only detaches.
	 */
	public void setPriceType(final PriceTypeDto priceType) {
		if (this.priceType != null) {
			this.priceType.internalRemoveFromPositions(this);
		}
		// The old value is read as an argument before the assignment inside the call, so the event
		// carries both the old and the new price type.
		firePropertyChange("priceType", this.priceType, this.priceType = priceType);
		if (this.priceType != null) {
			// Joining happens after the assignment, so the new price type receives this position
			// with priceType already pointing at it.
			this.priceType.internalAddToPositions(this);
		}
	}
}
