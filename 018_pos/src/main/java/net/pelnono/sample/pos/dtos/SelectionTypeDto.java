/*
 * Holds a selection type's supplement types in one list that stays null until
 * internalGetSupplements first runs, after which the same ArrayList is reused. Readers get an
 * unmodifiable view. Writes go through the add and remove methods, which snapshot the list first
 * and fire a supplements change.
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
 * A selection type with its supplement types.
 */
@SuppressWarnings("all")
public class SelectionTypeDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private List<PositionSupplementTypeDto> supplements;

	public SelectionTypeDto() {
		installLazyCollections();
	}

	/**
	 * Triggers the lazy creation as well, so even a plain read leaves the field non-null.
	 */
	public List<PositionSupplementTypeDto> getSupplements() {
		return Collections.unmodifiableList(internalGetSupplements());
	}

	public List<PositionSupplementTypeDto> internalGetSupplements() {
		if (this.supplements == null) {
			this.supplements = new ArrayList<PositionSupplementTypeDto>();
		}
		return this.supplements;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToSupplements(final PositionSupplementTypeDto positionSupplementTypeDto) {
		// Null is skipped with no event, but repeats are kept, so [t1] plus t1 is [t1, t1].
		if (positionSupplementTypeDto == null) {
			return;
		}
		List<PositionSupplementTypeDto> oldValues = new ArrayList<>(internalGetSupplements());
		internalGetSupplements().add(positionSupplementTypeDto);
		firePropertyChange("supplements", oldValues, internalGetSupplements());
	}

	/**
	 * Has no null guard and fires whether or not an element was found.
	 */
	public void internalRemoveFromSupplements(final PositionSupplementTypeDto positionSupplementTypeDto) {
		List<PositionSupplementTypeDto> oldValues = new ArrayList<>(internalGetSupplements());
		internalGetSupplements().remove(positionSupplementTypeDto);
		firePropertyChange("supplements", oldValues, internalGetSupplements());
	}
}
