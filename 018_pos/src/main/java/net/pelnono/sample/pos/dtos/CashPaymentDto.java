package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A payment on a slip.
 */
@SuppressWarnings("all")
public class CashPaymentDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private CurrencyDto curency;

	public CashPaymentDto() {
		installLazyCollections();
	}

	public CurrencyDto getCurency() {
		return this.curency;
	}

	/**
	 * Leaves the old curency's payments list, then joins the new one's; null only detaches.
	 */
	public void setCurency(final CurrencyDto curency) {
		if (this.curency != null) {
			this.curency.internalRemoveFromPayments(this);
		}
		firePropertyChange("curency", this.curency, this.curency = curency);
		if (this.curency != null) {
			this.curency.internalAddToPayments(this);
		}
	}
}
