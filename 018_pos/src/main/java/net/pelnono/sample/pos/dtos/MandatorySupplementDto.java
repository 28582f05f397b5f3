package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A supplement type that a supplement group requires.
 */
@SuppressWarnings("all")
public class MandatorySupplementDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private PositionSupplementTypeDto supplement;

	public MandatorySupplementDto() {
		installLazyCollections();
	}

	public PositionSupplementTypeDto getSupplement() {
		return this.supplement;
	}

	/**
	 * Leaves the old supplement's groups list, then joins the new one's; null only detaches.
	 */
	public void setSupplement(final PositionSupplementTypeDto supplement) {
		if (this.supplement != null) {
			this.supplement.internalRemoveFromGroups(this);
		}
		firePropertyChange("supplement", this.supplement, this.supplement = supplement);
		if (this.supplement != null) {
			this.supplement.internalAddToGroups(this);
		}
	}
}
