package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A text printed on the slips of a register.
 */
@SuppressWarnings("all")
public class CashSlipParameterDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private CashRegisterDto register;

	public CashSlipParameterDto() {
		installLazyCollections();
	}

	public CashRegisterDto getRegister() {
		return this.register;
	}

	/**
	 * Leaves the old register's texts list, then joins the new one's; null only detaches.
	 */
	public void setRegister(final CashRegisterDto register) {
		if (this.register != null) {
			this.register.internalRemoveFromTexts(this);
		}
		firePropertyChange("register", this.register, this.register = register);
		if (this.register != null) {
			this.register.internalAddToTexts(this);
		}
	}
}
