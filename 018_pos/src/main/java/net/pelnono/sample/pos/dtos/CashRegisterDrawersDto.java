package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A drawer of a register and its cashier.
 */
@SuppressWarnings("all")
public class CashRegisterDrawersDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private CashierDto cashier;

	@DomainReference
	@FilterDepth(depth = 0)
	private CashRegisterDto register;

	public CashRegisterDrawersDto() {
		installLazyCollections();
	}

	public CashierDto getCashier() {
		return this.cashier;
	}

	/**
	 * Leaves the old cashier's registerdrawers list, then joins the new one's; null only detaches.
	 */
	public void setCashier(final CashierDto cashier) {
		if (this.cashier != null) {
			this.cashier.internalRemoveFromRegisterdrawers(this);
		}
		firePropertyChange("cashier", this.cashier, this.cashier = cashier);
		if (this.cashier != null) {
			this.cashier.internalAddToRegisterdrawers(this);
		}
	}

	public CashRegisterDto getRegister() {
		return this.register;
	}

	/**
	 * Leaves the old register's drawers list, then joins the new one's; null only detaches.
	 */
	public void setRegister(final CashRegisterDto register) {
		if (this.register != null) {
			this.register.internalRemoveFromDrawers(this);
		}
		firePropertyChange("register", this.register, this.register = register);
		if (this.register != null) {
			this.register.internalAddToDrawers(this);
		}
	}
}
