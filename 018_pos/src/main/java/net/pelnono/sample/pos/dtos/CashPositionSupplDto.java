/*
 * Stores one supplement on a position: a free-text parameter value, an int ordering and its
 * PositionSupplementTypeDto. setPType keeps that type's supplements list in step with the field.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A supplement written to a position: its parameter value and order.
 */
@SuppressWarnings("all")
public class CashPositionSupplDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String parameterValue;

	/**
	 * A plain int with Java's default of 0 and no range check, so negative or repeated orderings
	 * are stored as given.
	 */
	private int ordering;

	@DomainReference
	@FilterDepth(depth = 0)
	private PositionSupplementTypeDto pType;

	public CashPositionSupplDto() {
		installLazyCollections();
	}

	public String getParameterValue() {
		return this.parameterValue;
	}

	public void setParameterValue(final String parameterValue) {
		// Null is accepted and clears the value; the event gets the old value because it is read
		// before the assignment.
		firePropertyChange("parameterValue", this.parameterValue, this.parameterValue = parameterValue);
	}

	public int getOrdering() {
		return this.ordering;
	}

	public void setOrdering(final int ordering) {
		firePropertyChange("ordering", this.ordering, this.ordering = ordering);
	}

	public PositionSupplementTypeDto getPType() {
		return this.pType;
	}

	/**
	 * Leaves the old pType's supplements list, then joins the new one's; null only detaches.
	 */
	public void setPType(final PositionSupplementTypeDto pType) {
		if (this.pType != null) {
			this.pType.internalRemoveFromSupplements(this);
		}
		// The old pType has already been detached above, and the new one joins only after this
		// line stores it, so passing null ends with no owner.
		firePropertyChange("pType", this.pType, this.pType = pType);
		if (this.pType != null) {
			this.pType.internalAddToSupplements(this);
		}
	}
}
