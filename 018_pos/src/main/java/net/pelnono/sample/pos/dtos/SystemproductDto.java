package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A system product and its position supplement type.
 */
@SuppressWarnings("all")
public class SystemproductDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private PositionSupplementTypeDto possuppl;

	public SystemproductDto() {
		installLazyCollections();
	}

	public PositionSupplementTypeDto getPossuppl() {
		return this.possuppl;
	}

	/**
	 * Leaves the old possuppl's systemproducts list, then joins the new one's; null only detaches.
	 */
	public void setPossuppl(final PositionSupplementTypeDto possuppl) {
		if (this.possuppl != null) {
			this.possuppl.internalRemoveFromSystemproducts(this);
		}
		firePropertyChange("possuppl", this.possuppl, this.possuppl = possuppl);
		if (this.possuppl != null) {
			this.possuppl.internalAddToSystemproducts(this);
		}
	}
}
